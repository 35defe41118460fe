/*
 * Binds the layout_me_level__code_item layout, a LinearLayout root with four required children, to
 * typed public fields. inflate creates the tree and calls bind. bind looks up the image, the two
 * LinearLayouts and the TextView in order, and either builds the binding or throws an exception
 * naming the first id it could not find.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutMeLevelCodeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivLevelImage;

  @NonNull
  public final LinearLayout lrLevel;

  @NonNull
  public final LinearLayout lrQcCode;

  @NonNull
  public final TextView tvLevel;

  /**
   * Stores the given views without checks; bind calls it only after every lookup has returned
   * non-null.
   */
  public LayoutMeLevelCodeItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivLevelImage,
      @NonNull LinearLayout lrLevel, @NonNull LinearLayout lrQcCode, @NonNull TextView tvLevel) {
    this.root = root;
    this.ivLevelImage = ivLevelImage;
    this.lrLevel = lrLevel;
    this.lrQcCode = lrQcCode;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMeLevelCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeLevelCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can derive layout params, and never attaches here, so the
    // result is always this layout's root.
    View root = inflater.inflate(R.layout.layout_me_level__code_item, parent, false);
    // parent is dereferenced when attachToParent is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeLevelCodeItemBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so that after a break it identifies the missing view for the error
    // message.
    int id;
    // A null lookup breaks out of this block and skips the return, leading only to the throw.
    missingId: {
      id = R.id.iv_level_image;
      ImageView ivLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelImage == null) {
        break missingId;
      }

      id = R.id.lr_level;
      LinearLayout lrLevel = ViewBindings.findChildViewById(rootView, id);
      if (lrLevel == null) {
        break missingId;
      }

      id = R.id.lr_qc_code;
      LinearLayout lrQcCode = ViewBindings.findChildViewById(rootView, id);
      if (lrQcCode == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutMeLevelCodeItemBinding((LinearLayout) rootView, ivLevelImage, lrLevel,
          lrQcCode, tvLevel);
    }
    // The message uses the package:type/entry form. If tv_level is absent after the other three
    // are found, for example, it ends in ":id/tv_level".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
