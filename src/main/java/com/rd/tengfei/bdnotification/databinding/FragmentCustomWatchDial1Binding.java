/*
 * Maps the fragment_custom_watch_dial1 resource onto typed final fields, including two ViewStub
 * placeholders and several project view classes. inflate builds the tree and hands its root to
 * bind. bind looks up eighteen child views by id in a fixed order and passes them, with the root
 * cast to ConstraintLayout, to the constructor. bind throws on the first view it cannot find, so a
 * returned instance has every field set. The stubs are bound as stubs: views from their layouts
 * exist only after a caller inflates a stub, and none of them is among these fields.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.baeslibrary.draglayout.DragerViewLayout1;
import com.rd.baeslibrary.view.VerticalSeekBar;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.watchdial.view.LayoutHealthFunction1;
import com.rd.tengfei.view.EditWatchDialView;

public final class FragmentCustomWatchDial1Binding implements ViewBinding {
  /**
   * Root of the tree, typed as ConstraintLayout because bind casts its argument to that class
   * after all lookups succeed; another root type throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout clBgWatchdial;

  @NonNull
  public final ConstraintLayout clWatchface;

  @NonNull
  public final ImageView dialScaleImg;

  /**
   * Typed as DragerViewLayout1 from the base library; the class check happens when bind assigns
   * the lookup result, so a view of another class with this id throws ClassCastException in bind.
   */
  @NonNull
  public final DragerViewLayout1 dragerViewLayout;

  @NonNull
  public final EditWatchDialView editWatchDialView;

  @NonNull
  public final ImageView idLuminance;

  @NonNull
  public final ImageView ivDateTime;

  @NonNull
  public final ImageView ivHM;

  @NonNull
  public final LayoutHealthFunction1 layoutHealthFunction;

  @NonNull
  public final VerticalSeekBar sbBgAlphet;

  @NonNull
  public final TextView tvChangeBg;

  @NonNull
  public final TextView tvDigitDial;

  @NonNull
  public final TextView tvNull;

  @NonNull
  public final TextView tvPointDial;

  @NonNull
  public final TextView tvWatchfaceType;

  /**
   * Refers to the ViewStub itself; inflating it removes the stub from the hierarchy and puts its
   * layout in its place, after which this reference points at a detached stub and a second inflate
   * throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsDigitWatchdial;

  /**
   * Same stub rules as vsDigitWatchdial: views from this stub's layout are not bound here and must
   * be found after inflating it.
   */
  @NonNull
  public final ViewStub vsPointerWatchdial;

  /**
   * Stores the views unchecked; bind is what ensures each argument is non-null.
   */
  public FragmentCustomWatchDial1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardview, @NonNull ConstraintLayout clBgWatchdial,
      @NonNull ConstraintLayout clWatchface, @NonNull ImageView dialScaleImg,
      @NonNull DragerViewLayout1 dragerViewLayout, @NonNull EditWatchDialView editWatchDialView,
      @NonNull ImageView idLuminance, @NonNull ImageView ivDateTime, @NonNull ImageView ivHM,
      @NonNull LayoutHealthFunction1 layoutHealthFunction, @NonNull VerticalSeekBar sbBgAlphet,
      @NonNull TextView tvChangeBg, @NonNull TextView tvDigitDial, @NonNull TextView tvNull,
      @NonNull TextView tvPointDial, @NonNull TextView tvWatchfaceType,
      @NonNull ViewStub vsDigitWatchdial, @NonNull ViewStub vsPointerWatchdial) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.clBgWatchdial = clBgWatchdial;
    this.clWatchface = clWatchface;
    this.dialScaleImg = dialScaleImg;
    this.dragerViewLayout = dragerViewLayout;
    this.editWatchDialView = editWatchDialView;
    this.idLuminance = idLuminance;
    this.ivDateTime = ivDateTime;
    this.ivHM = ivHM;
    this.layoutHealthFunction = layoutHealthFunction;
    this.sbBgAlphet = sbBgAlphet;
    this.tvChangeBg = tvChangeBg;
    this.tvDigitDial = tvDigitDial;
    this.tvNull = tvNull;
    this.tvPointDial = tvPointDial;
    this.tvWatchfaceType = tvWatchfaceType;
    this.vsDigitWatchdial = vsDigitWatchdial;
    this.vsPointerWatchdial = vsPointerWatchdial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomWatchDial1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the parent, if any, only supplies LayoutParams and bind receives the
   * layout root rather than the parent; the separate addView attaches it, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentCustomWatchDial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_watch_dial1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomWatchDial1Binding bind(@NonNull View rootView) {
    // The first required child that is not found ends the block; its id names it in the exception.
    int id;
    missingId: {
      // Assigning id ahead of each search, rather than after a failure, is what lets one throw
      // site below serve all eighteen lookups.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cl_bg_watchdial;
      ConstraintLayout clBgWatchdial = ViewBindings.findChildViewById(rootView, id);
      if (clBgWatchdial == null) {
        break missingId;
      }

      id = R.id.cl_watchface;
      ConstraintLayout clWatchface = ViewBindings.findChildViewById(rootView, id);
      if (clWatchface == null) {
        break missingId;
      }

      id = R.id.dialScaleImg;
      ImageView dialScaleImg = ViewBindings.findChildViewById(rootView, id);
      if (dialScaleImg == null) {
        break missingId;
      }

      id = R.id.dragerViewLayout;
      DragerViewLayout1 dragerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragerViewLayout == null) {
        break missingId;
      }

      id = R.id.editWatchDialView;
      EditWatchDialView editWatchDialView = ViewBindings.findChildViewById(rootView, id);
      if (editWatchDialView == null) {
        break missingId;
      }

      id = R.id.id_luminance;
      ImageView idLuminance = ViewBindings.findChildViewById(rootView, id);
      if (idLuminance == null) {
        break missingId;
      }

      id = R.id.iv_date_time;
      ImageView ivDateTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDateTime == null) {
        break missingId;
      }

      id = R.id.iv_h_m;
      ImageView ivHM = ViewBindings.findChildViewById(rootView, id);
      if (ivHM == null) {
        break missingId;
      }

      id = R.id.layoutHealthFunction;
      LayoutHealthFunction1 layoutHealthFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthFunction == null) {
        break missingId;
      }

      id = R.id.sb_bg_alphet;
      VerticalSeekBar sbBgAlphet = ViewBindings.findChildViewById(rootView, id);
      if (sbBgAlphet == null) {
        break missingId;
      }

      id = R.id.tv_change_bg;
      TextView tvChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBg == null) {
        break missingId;
      }

      id = R.id.tv_digit_dial;
      TextView tvDigitDial = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitDial == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      id = R.id.tv_point_dial;
      TextView tvPointDial = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDial == null) {
        break missingId;
      }

      id = R.id.tv_watchface_type;
      TextView tvWatchfaceType = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchfaceType == null) {
        break missingId;
      }

      id = R.id.vs_digit_watchdial;
      // A stub leaves the tree when it is inflated, so calling bind on a tree whose stubs were
      // already inflated finds no view with this id unless the inflated view carries it.
      ViewStub vsDigitWatchdial = ViewBindings.findChildViewById(rootView, id);
      if (vsDigitWatchdial == null) {
        break missingId;
      }

      id = R.id.vs_pointer_watchdial;
      ViewStub vsPointerWatchdial = ViewBindings.findChildViewById(rootView, id);
      if (vsPointerWatchdial == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; the root cast happens here, last.
      return new FragmentCustomWatchDial1Binding((ConstraintLayout) rootView, cardview,
          clBgWatchdial, clWatchface, dialScaleImg, dragerViewLayout, editWatchDialView,
          idLuminance, ivDateTime, ivHM, layoutHealthFunction, sbBgAlphet, tvChangeBg, tvDigitDial,
          tvNull, tvPointDial, tvWatchfaceType, vsDigitWatchdial, vsPointerWatchdial);
    }
    // Example: if tv_null is absent, the thirteen lookups before it succeed, id still holds
    // R.id.tv_null, the four after it never run, and the message ends with a name of the form
    // package:id/tv_null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
