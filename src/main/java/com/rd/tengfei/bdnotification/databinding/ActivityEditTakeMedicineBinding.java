/*
 * Binds the take-medicine editing layout, whose root is a ConstraintLayout holding a scroll view,
 * a list, a save button, an add card, a text field item and a weekday menu item under a title bar.
 * inflate produces the tree and passes it to bind, which resolves ten ids in order. The result
 * either holds all ten views plus the root or is never created, because the first unresolved id
 * ends the search with an exception.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.EditClearTextItem;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityEditTakeMedicineBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the incoming view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ConstraintLayout clClock;

  @NonNull
  public final CardView cvAdd;

  @NonNull
  public final EditClearTextItem editClearTextItem;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final MenuItem menuWeeks;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvAdd;

  /**
   * Only stores references; bind is the path that checks each view exists before calling this
   * constructor.
   */
  public ActivityEditTakeMedicineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull ConstraintLayout clClock, @NonNull CardView cvAdd,
      @NonNull EditClearTextItem editClearTextItem, @NonNull ImageView ivAdd,
      @NonNull MenuItem menuWeeks, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clClock = clClock;
    this.cvAdd = cvAdd;
    this.editClearTextItem = editClearTextItem;
    this.ivAdd = ivAdd;
    this.menuWeeks = menuWeeks;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBarItem = titleBarItem;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTakeMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTakeMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, if given, only shapes the root's layout params, and the
    // addView below does the attaching, failing if parent is null.
    View root = inflater.inflate(R.layout.activity_edit_take_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTakeMedicineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before every lookup is what lets the code after the block know which view was
      // missing.
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_clock;
      ConstraintLayout clClock = ViewBindings.findChildViewById(rootView, id);
      if (clClock == null) {
        break missingId;
      }

      id = R.id.cv_add;
      CardView cvAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.editClearTextItem;
      EditClearTextItem editClearTextItem = ViewBindings.findChildViewById(rootView, id);
      if (editClearTextItem == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.menu_weeks;
      MenuItem menuWeeks = ViewBindings.findChildViewById(rootView, id);
      if (menuWeeks == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // All ten lookups found a view. The root cast to ConstraintLayout comes last, after every id
      // has been checked.
      return new ActivityEditTakeMedicineBinding((ConstraintLayout) rootView, btSave, clClock,
          cvAdd, editClearTextItem, ivAdd, menuWeeks, recyclerView, scrollView, titleBarItem, tvAdd);
    }
    // For example, if cv_add is missing, bt_save and cl_clock are found, id stays at R.id.cv_add
    // and the message ends in id/cv_add; the seven later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
