/*
 * Binds the dialog_radio layout, which has a ConstraintLayout root and fifteen required children.
 * Four options (drive, moto, ride, walk) each come as a ConstraintLayout, an ImageView and a
 * TextView. The layout also has a type container, a title and a confirm text. inflate creates the
 * view tree and hands it to bind. bind looks up every child in a fixed order and either returns a
 * binding with all sixteen views or throws a NullPointerException naming the first missing id.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class DialogRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout driveLayout;

  @NonNull
  public final ConstraintLayout motoLayout;

  @NonNull
  public final ConstraintLayout rideLayout;

  /**
   * typeLayout is the only container without a matching icon and text. The other four containers
   * pair with an icon and a text by name.
   */
  @NonNull
  public final ConstraintLayout typeLayout;

  @NonNull
  public final ConstraintLayout walkLayout;

  @NonNull
  public final ImageView driveIcon;

  @NonNull
  public final ImageView motoIcon;

  @NonNull
  public final ImageView rideIcon;

  @NonNull
  public final ImageView walkIcon;

  /**
   * confirmText and titleText belong to no single option and sit beside the four option triples.
   */
  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView driveText;

  @NonNull
  public final TextView motoText;

  @NonNull
  public final TextView rideText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView walkText;

  /**
   * Parameters follow bind's lookup order: containers, then icons, then texts. Because they are
   * positional, swapping two arguments of the same type still compiles but silently mixes up the
   * fields.
   */
  public DialogRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout driveLayout, @NonNull ConstraintLayout motoLayout,
      @NonNull ConstraintLayout rideLayout, @NonNull ConstraintLayout typeLayout,
      @NonNull ConstraintLayout walkLayout, @NonNull ImageView driveIcon,
      @NonNull ImageView motoIcon, @NonNull ImageView rideIcon, @NonNull ImageView walkIcon,
      @NonNull TextView confirmText, @NonNull TextView driveText, @NonNull TextView motoText,
      @NonNull TextView rideText, @NonNull TextView titleText, @NonNull TextView walkText) {
    this.rootView = rootView;
    this.driveLayout = driveLayout;
    this.motoLayout = motoLayout;
    this.rideLayout = rideLayout;
    this.typeLayout = typeLayout;
    this.walkLayout = walkLayout;
    this.driveIcon = driveIcon;
    this.motoIcon = motoIcon;
    this.rideIcon = rideIcon;
    this.walkIcon = walkIcon;
    this.confirmText = confirmText;
    this.driveText = driveText;
    this.motoText = motoText;
    this.rideText = rideText;
    this.titleText = titleText;
    this.walkText = walkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so parent only supplies layout params here. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in sequence, and each one overwrites id before searching. If, say,
    // iv_ride is missing, the first eight lookups succeed and the ninth breaks with id set to
    // R.id.iv_ride, so the exception names iv_ride. Later ids such as iv_walk or tv_confirm are
    // never checked on that path.
    missingId: {
      id = R.id.cl_drive;
      ConstraintLayout driveLayout = ViewBindings.findChildViewById(rootView, id);
      if (driveLayout == null) {
        break missingId;
      }

      id = R.id.cl_moto;
      ConstraintLayout motoLayout = ViewBindings.findChildViewById(rootView, id);
      if (motoLayout == null) {
        break missingId;
      }

      id = R.id.cl_ride;
      ConstraintLayout rideLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideLayout == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ConstraintLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.cl_walk;
      ConstraintLayout walkLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkLayout == null) {
        break missingId;
      }

      // Icons are resolved as ImageView, so each id must belong to an ImageView or a subclass of
      // it in the layout.
      id = R.id.iv_drive;
      ImageView driveIcon = ViewBindings.findChildViewById(rootView, id);
      if (driveIcon == null) {
        break missingId;
      }

      id = R.id.iv_moto;
      ImageView motoIcon = ViewBindings.findChildViewById(rootView, id);
      if (motoIcon == null) {
        break missingId;
      }

      id = R.id.iv_ride;
      ImageView rideIcon = ViewBindings.findChildViewById(rootView, id);
      if (rideIcon == null) {
        break missingId;
      }

      id = R.id.iv_walk;
      ImageView walkIcon = ViewBindings.findChildViewById(rootView, id);
      if (walkIcon == null) {
        break missingId;
      }

      // The text lookups run in id order: tv_confirm, tv_drive, tv_moto, tv_ride, tv_title,
      // tv_walk. This matches the TextView parameter order of the constructor.
      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_drive;
      TextView driveText = ViewBindings.findChildViewById(rootView, id);
      if (driveText == null) {
        break missingId;
      }

      id = R.id.tv_moto;
      TextView motoText = ViewBindings.findChildViewById(rootView, id);
      if (motoText == null) {
        break missingId;
      }

      id = R.id.tv_ride;
      TextView rideText = ViewBindings.findChildViewById(rootView, id);
      if (rideText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_walk;
      TextView walkText = ViewBindings.findChildViewById(rootView, id);
      if (walkText == null) {
        break missingId;
      }

      // This point is reached only after all fifteen lookups returned non-null. The cast then
      // needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new DialogRadioBinding((ConstraintLayout) rootView, driveLayout, motoLayout, rideLayout,
          typeLayout, walkLayout, driveIcon, motoIcon, rideIcon, walkIcon, confirmText, driveText,
          motoText, rideText, titleText, walkText);
    }
    // Converts whichever id broke the block into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
