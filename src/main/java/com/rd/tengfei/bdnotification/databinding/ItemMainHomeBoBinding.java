/*
 * Holds typed references to the three required children of the item_main_home_bo layout, whose
 * root must be a LinearLayout. The inflate overloads build that layout and pass its root to bind,
 * which looks up progress_blood_oxygen, tv_blood_oxygen and tv_bmp in that order and returns a
 * binding only when all three are found.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.BorderProgressView;

public final class ItemMainHomeBoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BorderProgressView progressBloodOxygen;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvBmp;

  public ItemMainHomeBoBinding(@NonNull LinearLayout rootView,
      @NonNull BorderProgressView progressBloodOxygen, @NonNull TextView tvBloodOxygen,
      @NonNull TextView tvBmp) {
    this.rootView = rootView;
    this.progressBloodOxygen = progressBloodOxygen;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvBmp = tvBmp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeBoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with a non-null parent it still uses it to build the root's
    // layout params before the optional addView below.
    View root = inflater.inflate(R.layout.item_main_home_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeBoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.progress_blood_oxygen;
      BorderProgressView progressBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (progressBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen;
      TextView tvBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tv_bmp;
      TextView tvBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvBmp == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the layout's root is not a
      // LinearLayout; this happens only after all three children were found.
      return new ItemMainHomeBoBinding((LinearLayout) rootView, progressBloodOxygen,
          tvBloodOxygen, tvBmp);
    }
    // Only reached by a break, so id holds the ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
