/*
 * Binds the color saturation layout, giving typed access to its two ColorSeekBar controls from
 * com.rd.baeslibrary, the saturation bar and the text color bar, inside a root ConstraintLayout.
 * inflate builds the layout, and bind checks both ids before constructing the holder, so a
 * constructed binding always has both bars set.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.baeslibrary.colorseekbar.ColorSeekBar;
import com.rd.tengfei.bdnotification.R;

public final class LayoutColorSaturationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ColorSeekBar csSaturation;

  @NonNull
  public final ColorSeekBar csTextcolor;

  public LayoutColorSaturationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorSeekBar csSaturation, @NonNull ColorSeekBar csTextcolor) {
    this.rootView = rootView;
    this.csSaturation = csSaturation;
    this.csTextcolor = csTextcolor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorSaturationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorSaturationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params without attaching; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_color_saturation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorSaturationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // csSaturation is searched first, so when both bars are missing the exception names
      // cs_saturation.
      id = R.id.cs_saturation;
      ColorSeekBar csSaturation = ViewBindings.findChildViewById(rootView, id);
      if (csSaturation == null) {
        break missingId;
      }

      id = R.id.cs_textcolor;
      ColorSeekBar csTextcolor = ViewBindings.findChildViewById(rootView, id);
      if (csTextcolor == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException otherwise, after
      // both bars have been found.
      return new LayoutColorSaturationBinding((ConstraintLayout) rootView, csSaturation,
          csTextcolor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
