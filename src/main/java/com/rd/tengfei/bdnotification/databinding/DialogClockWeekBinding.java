/*
 * Gives typed access to the dialog_clock_week layout: seven CheckBoxes, seven LinearLayouts with
 * the same suffixes, and cancel and confirm TextViews, all under a LinearLayout root. inflate
 * builds the view tree and passes it to bind. bind must find all sixteen child ids before it calls
 * the constructor; the first id it cannot find ends the search and is named in the thrown
 * exception. getRoot returns the same root that bind cast to LinearLayout.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class DialogClockWeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The CheckBox fields are sorted alphabetically by suffix (Fri, Mon, Sat, Sun, Thur, Tues, Wed),
   * and the constructor and bind use that same order.
   */
  @NonNull
  public final CheckBox ckFri;

  @NonNull
  public final CheckBox ckMon;

  @NonNull
  public final CheckBox ckSat;

  @NonNull
  public final CheckBox ckSun;

  @NonNull
  public final CheckBox ckThur;

  @NonNull
  public final CheckBox ckTues;

  @NonNull
  public final CheckBox ckWed;

  /**
   * The LinearLayout fields repeat the CheckBox suffixes in the same alphabetical order; each has
   * its own id and is looked up separately from the CheckBox that shares its suffix.
   */
  @NonNull
  public final LinearLayout linFri;

  @NonNull
  public final LinearLayout linMon;

  @NonNull
  public final LinearLayout linSat;

  @NonNull
  public final LinearLayout linSun;

  @NonNull
  public final LinearLayout linThur;

  @NonNull
  public final LinearLayout linTues;

  @NonNull
  public final LinearLayout linWed;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Fourteen arguments share just two types, so swapping two of them still compiles but binds the
   * wrong view; the argument order here and in the call at the end of bind must match the fields
   * one for one.
   */
  public DialogClockWeekBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckFri,
      @NonNull CheckBox ckMon, @NonNull CheckBox ckSat, @NonNull CheckBox ckSun,
      @NonNull CheckBox ckThur, @NonNull CheckBox ckTues, @NonNull CheckBox ckWed,
      @NonNull LinearLayout linFri, @NonNull LinearLayout linMon, @NonNull LinearLayout linSat,
      @NonNull LinearLayout linSun, @NonNull LinearLayout linThur, @NonNull LinearLayout linTues,
      @NonNull LinearLayout linWed, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ckFri = ckFri;
    this.ckMon = ckMon;
    this.ckSat = ckSat;
    this.ckSun = ckSun;
    this.ckThur = ckThur;
    this.ckTues = ckTues;
    this.ckWed = ckWed;
    this.linFri = linFri;
    this.linMon = linMon;
    this.linSat = linSat;
    this.linSun = linSun;
    this.linThur = linThur;
    this.linTues = linTues;
    this.linWed = linWed;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays unattached and gets
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the root by hand means it is added once at
    // most; passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_clock_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockWeekBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id pointing at the view that was not found;
    // later lookups never run, and only the first gap in this order is reported.
    missingId: {
      id = R.id.ck_fri;
      CheckBox ckFri = ViewBindings.findChildViewById(rootView, id);
      if (ckFri == null) {
        break missingId;
      }

      id = R.id.ck_mon;
      CheckBox ckMon = ViewBindings.findChildViewById(rootView, id);
      if (ckMon == null) {
        break missingId;
      }

      id = R.id.ck_sat;
      CheckBox ckSat = ViewBindings.findChildViewById(rootView, id);
      if (ckSat == null) {
        break missingId;
      }

      id = R.id.ck_sun;
      CheckBox ckSun = ViewBindings.findChildViewById(rootView, id);
      if (ckSun == null) {
        break missingId;
      }

      id = R.id.ck_thur;
      CheckBox ckThur = ViewBindings.findChildViewById(rootView, id);
      if (ckThur == null) {
        break missingId;
      }

      id = R.id.ck_tues;
      CheckBox ckTues = ViewBindings.findChildViewById(rootView, id);
      if (ckTues == null) {
        break missingId;
      }

      id = R.id.ck_wed;
      CheckBox ckWed = ViewBindings.findChildViewById(rootView, id);
      if (ckWed == null) {
        break missingId;
      }

      // From here on the LinearLayouts are looked up, so a missing check box is always reported
      // before a missing LinearLayout.
      id = R.id.lin_fri;
      LinearLayout linFri = ViewBindings.findChildViewById(rootView, id);
      if (linFri == null) {
        break missingId;
      }

      id = R.id.lin_mon;
      LinearLayout linMon = ViewBindings.findChildViewById(rootView, id);
      if (linMon == null) {
        break missingId;
      }

      id = R.id.lin_sat;
      LinearLayout linSat = ViewBindings.findChildViewById(rootView, id);
      if (linSat == null) {
        break missingId;
      }

      id = R.id.lin_sun;
      LinearLayout linSun = ViewBindings.findChildViewById(rootView, id);
      if (linSun == null) {
        break missingId;
      }

      id = R.id.lin_thur;
      LinearLayout linThur = ViewBindings.findChildViewById(rootView, id);
      if (linThur == null) {
        break missingId;
      }

      id = R.id.lin_tues;
      LinearLayout linTues = ViewBindings.findChildViewById(rootView, id);
      if (linTues == null) {
        break missingId;
      }

      id = R.id.lin_wed;
      LinearLayout linWed = ViewBindings.findChildViewById(rootView, id);
      if (linWed == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other view type throws
      // ClassCastException after all sixteen lookups have succeeded.
      return new DialogClockWeekBinding((LinearLayout) rootView, ckFri, ckMon, ckSat, ckSun,
          ckThur, ckTues, ckWed, linFri, linMon, linSat, linSun, linThur, linTues, linWed, tvCancel,
          tvConfirm);
    }
    // Example: if every check box and lin_fri are found but lin_mon is not, id holds R.id.lin_mon
    // and getResourceName turns it into a name of the form package:id/lin_mon for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
