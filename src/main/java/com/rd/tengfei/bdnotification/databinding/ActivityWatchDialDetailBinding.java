/*
 * Gives typed access to seventeen child views of the activity_watch_dial_detail layout, whose top
 * view is a ConstraintLayout: layouts, text views, an image, a card, a progress bar and the title
 * bar. inflate creates the tree from that resource and hands the root to bind, which resolves each
 * id in turn and passes every result to the constructor. All fields are final and nothing is
 * looked up again, so the holder reflects exactly the tree it was bound to.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityWatchDialDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and the view that bind searched; every other field refers to a view inside
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvInstall;

  /**
   * Typed as plain View, so it holds whatever widget the layout puts at v_divider; its id differs
   * from the field name.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivWatchDial;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlInstall;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlWatchBg;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final ProgressBar watchProgressBar;

  /**
   * Parameter order is not field order: divider comes after tvSize, just before watchProgressBar,
   * so a positional caller must follow this list, not the declarations above.
   */
  public ActivityWatchDialDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CardView cvInstall,
      @NonNull ImageView ivWatchDial, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout rlInstall, @NonNull RelativeLayout rlProgress,
      @NonNull RelativeLayout rlWatchBg, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvCost, @NonNull TextView tvInstall, @NonNull TextView tvName,
      @NonNull TextView tvNote, @NonNull TextView tvNoteContent, @NonNull TextView tvProgress,
      @NonNull TextView tvSize, @NonNull View divider, @NonNull ProgressBar watchProgressBar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvInstall = cvInstall;
    this.divider = divider;
    this.ivWatchDial = ivWatchDial;
    this.rlImg = rlImg;
    this.rlInstall = rlInstall;
    this.rlProgress = rlProgress;
    this.rlWatchBg = rlWatchBg;
    this.titleBarItem = titleBarItem;
    this.tvCost = tvCost;
    this.tvInstall = tvInstall;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvNoteContent = tvNoteContent;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
    this.watchProgressBar = watchProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchDialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchDialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the inflater never attaches, and a true attachToParent
    // adds the root by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_watch_dial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchDialDetailBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and its id is reported.
    int id;
    // Ids are checked in alphabetical order of their names, cl_content first and
    // watch_progress_bar last, so when several views are gone only the earliest in this sequence
    // is reported.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cv_install;
      CardView cvInstall = ViewBindings.findChildViewById(rootView, id);
      if (cvInstall == null) {
        break missingId;
      }

      id = R.id.iv_watch_dial;
      ImageView ivWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchDial == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rl_install;
      RelativeLayout rlInstall = ViewBindings.findChildViewById(rootView, id);
      if (rlInstall == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_watch_bg;
      RelativeLayout rlWatchBg = ViewBindings.findChildViewById(rootView, id);
      if (rlWatchBg == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_content;
      TextView tvNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The id is v_divider while the field is divider, so look for the id, not the field name,
      // when editing the layout.
      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.watch_progress_bar;
      ProgressBar watchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressBar == null) {
        break missingId;
      }

      // rootView must be the layout's top ConstraintLayout; any other root type throws
      // ClassCastException on this cast even after every child was found.
      return new ActivityWatchDialDetailBinding((ConstraintLayout) rootView, clContent, cvInstall,
          ivWatchDial, rlImg, rlInstall, rlProgress, rlWatchBg, titleBarItem, tvCost,
          tvInstall, tvName, tvNote, tvNoteContent, tvProgress, tvSize, divider, watchProgressBar);
    }
    // id still holds the failed lookup; for example, with tv_cost absent and the eight earlier ids
    // present, the message carries the full resource name of tv_cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
