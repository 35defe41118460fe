/*
 * Binds the views of the layout_edit_img_graffiti layout into one object of final fields, so
 * callers can reach each child without doing their own lookups. Either inflate overload inflates
 * the layout and hands the root to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind looks up each required child by id in a fixed order. It stops at the first one
 * it cannot find and throws with that id's resource name; otherwise it passes every found view to
 * the constructor. The instance holds only these references.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.baeslibrary.colorseekbar.ColorSeekBar;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.MySeekBar;

/**
 * Implements ViewBinding, so getRoot returns the top-level ConstraintLayout that holds every other
 * view referenced here.
 */
public final class LayoutEditImgGraffitiBinding implements ViewBinding {
  /**
   * This is the layout's own root, and bind gets it by casting the view it receives rather than by
   * an id lookup, so that view must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every field below is non-null after bind returns, because bind throws instead of building the
   * object when any lookup comes back empty.
   */
  @NonNull
  public final ColorSeekBar csSaturation;

  @NonNull
  public final ColorSeekBar csTextcolor;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivPen;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final MySeekBar sbSize;

  @NonNull
  public final TextView tvColor;

  /**
   * The ten RelativeLayout fields vColor1 to vColor10 each pair with an ImageView named
   * vColorNSelect. Fields and constructor parameters run in sorted name order, so vColor10 and
   * vColor10Select sit between vColor1 and vColor1Select.
   */
  @NonNull
  public final RelativeLayout vColor1;

  @NonNull
  public final RelativeLayout vColor10;

  @NonNull
  public final ImageView vColor10Select;

  @NonNull
  public final ImageView vColor1Select;

  @NonNull
  public final RelativeLayout vColor2;

  @NonNull
  public final ImageView vColor2Select;

  @NonNull
  public final RelativeLayout vColor3;

  @NonNull
  public final ImageView vColor3Select;

  @NonNull
  public final RelativeLayout vColor4;

  @NonNull
  public final ImageView vColor4Select;

  @NonNull
  public final RelativeLayout vColor5;

  @NonNull
  public final ImageView vColor5Select;

  @NonNull
  public final RelativeLayout vColor6;

  @NonNull
  public final ImageView vColor6Select;

  @NonNull
  public final RelativeLayout vColor7;

  @NonNull
  public final ImageView vColor7Select;

  @NonNull
  public final RelativeLayout vColor8;

  @NonNull
  public final ImageView vColor8Select;

  @NonNull
  public final RelativeLayout vColor9;

  @NonNull
  public final ImageView vColor9Select;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View vSpace;

  /**
   * Takes thirty-one views, most of them sharing a type, so the compiler cannot catch two swapped
   * arguments; callers must pass them in exactly this parameter order, as bind does.
   */
  public LayoutEditImgGraffitiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorSeekBar csSaturation, @NonNull ColorSeekBar csTextcolor,
      @NonNull ImageView ivEraser, @NonNull ImageView ivPen, @NonNull ImageView ivRedo,
      @NonNull ImageView ivUndo, @NonNull LinearLayout llColor, @NonNull MySeekBar sbSize,
      @NonNull TextView tvColor, @NonNull RelativeLayout vColor1, @NonNull RelativeLayout vColor10,
      @NonNull ImageView vColor10Select, @NonNull ImageView vColor1Select,
      @NonNull RelativeLayout vColor2, @NonNull ImageView vColor2Select,
      @NonNull RelativeLayout vColor3, @NonNull ImageView vColor3Select,
      @NonNull RelativeLayout vColor4, @NonNull ImageView vColor4Select,
      @NonNull RelativeLayout vColor5, @NonNull ImageView vColor5Select,
      @NonNull RelativeLayout vColor6, @NonNull ImageView vColor6Select,
      @NonNull RelativeLayout vColor7, @NonNull ImageView vColor7Select,
      @NonNull RelativeLayout vColor8, @NonNull ImageView vColor8Select,
      @NonNull RelativeLayout vColor9, @NonNull ImageView vColor9Select, @NonNull View vSpace) {
    this.rootView = rootView;
    this.csSaturation = csSaturation;
    this.csTextcolor = csTextcolor;
    this.ivEraser = ivEraser;
    this.ivPen = ivPen;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.llColor = llColor;
    this.sbSize = sbSize;
    this.tvColor = tvColor;
    this.vColor1 = vColor1;
    this.vColor10 = vColor10;
    this.vColor10Select = vColor10Select;
    this.vColor1Select = vColor1Select;
    this.vColor2 = vColor2;
    this.vColor2Select = vColor2Select;
    this.vColor3 = vColor3;
    this.vColor3Select = vColor3Select;
    this.vColor4 = vColor4;
    this.vColor4Select = vColor4Select;
    this.vColor5 = vColor5;
    this.vColor5Select = vColor5Select;
    this.vColor6 = vColor6;
    this.vColor6Select = vColor6Select;
    this.vColor7 = vColor7;
    this.vColor7Select = vColor7Select;
    this.vColor8 = vColor8;
    this.vColor8Select = vColor8Select;
    this.vColor9 = vColor9;
    this.vColor9Select = vColor9Select;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static LayoutEditImgGraffitiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutEditImgGraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the inflater build the root's layout params from the
    // parent, while the adding is left to the step below.
    View root = inflater.inflate(R.layout.layout_edit_img_graffiti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere, as long as it is a ConstraintLayout that contains every id
   * looked up below; the lookups run before the root is cast.
   */
  @NonNull
  public static LayoutEditImgGraffitiBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the first view that was not
    // found.
    int id;
    // A labeled block replaces a chain of nested checks: any failed lookup breaks out to the throw
    // after the block, and only a full run reaches the return inside it.
    missingId: {
      // Lookups run in field order, so if both cs_saturation and iv_pen were absent, only
      // cs_saturation would be reported.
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

      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      // Example: if iv_pen is absent, the three lookups above succeed, id is set to R.id.iv_pen,
      // the null check breaks out, and the message ends with the resource name of iv_pen.
      id = R.id.iv_pen;
      ImageView ivPen = ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.sb_size;
      MySeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      // The ten color entries and their select images are looked up one by one with the same
      // pattern; adding an eleventh needs a new field, parameter, lookup and constructor argument,
      // each in a matching position.
      id = R.id.v_color1;
      RelativeLayout vColor1 = ViewBindings.findChildViewById(rootView, id);
      if (vColor1 == null) {
        break missingId;
      }

      id = R.id.v_color10;
      RelativeLayout vColor10 = ViewBindings.findChildViewById(rootView, id);
      if (vColor10 == null) {
        break missingId;
      }

      id = R.id.v_color10_select;
      ImageView vColor10Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor10Select == null) {
        break missingId;
      }

      id = R.id.v_color1_select;
      ImageView vColor1Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor1Select == null) {
        break missingId;
      }

      id = R.id.v_color2;
      RelativeLayout vColor2 = ViewBindings.findChildViewById(rootView, id);
      if (vColor2 == null) {
        break missingId;
      }

      id = R.id.v_color2_select;
      ImageView vColor2Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor2Select == null) {
        break missingId;
      }

      id = R.id.v_color3;
      RelativeLayout vColor3 = ViewBindings.findChildViewById(rootView, id);
      if (vColor3 == null) {
        break missingId;
      }

      id = R.id.v_color3_select;
      ImageView vColor3Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor3Select == null) {
        break missingId;
      }

      id = R.id.v_color4;
      RelativeLayout vColor4 = ViewBindings.findChildViewById(rootView, id);
      if (vColor4 == null) {
        break missingId;
      }

      id = R.id.v_color4_select;
      ImageView vColor4Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor4Select == null) {
        break missingId;
      }

      id = R.id.v_color5;
      RelativeLayout vColor5 = ViewBindings.findChildViewById(rootView, id);
      if (vColor5 == null) {
        break missingId;
      }

      id = R.id.v_color5_select;
      ImageView vColor5Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor5Select == null) {
        break missingId;
      }

      id = R.id.v_color6;
      RelativeLayout vColor6 = ViewBindings.findChildViewById(rootView, id);
      if (vColor6 == null) {
        break missingId;
      }

      id = R.id.v_color6_select;
      ImageView vColor6Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor6Select == null) {
        break missingId;
      }

      id = R.id.v_color7;
      RelativeLayout vColor7 = ViewBindings.findChildViewById(rootView, id);
      if (vColor7 == null) {
        break missingId;
      }

      id = R.id.v_color7_select;
      ImageView vColor7Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor7Select == null) {
        break missingId;
      }

      id = R.id.v_color8;
      RelativeLayout vColor8 = ViewBindings.findChildViewById(rootView, id);
      if (vColor8 == null) {
        break missingId;
      }

      id = R.id.v_color8_select;
      ImageView vColor8Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor8Select == null) {
        break missingId;
      }

      id = R.id.v_color9;
      RelativeLayout vColor9 = ViewBindings.findChildViewById(rootView, id);
      if (vColor9 == null) {
        break missingId;
      }

      id = R.id.v_color9_select;
      ImageView vColor9Select = ViewBindings.findChildViewById(rootView, id);
      if (vColor9Select == null) {
        break missingId;
      }

      // This is the last lookup, and since vSpace is declared as a plain View, any view type with
      // this id is accepted.
      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutEditImgGraffitiBinding((ConstraintLayout) rootView, csSaturation,
          csTextcolor, ivEraser, ivPen, ivRedo, ivUndo, llColor, sbSize, tvColor, vColor1, vColor10,
          vColor10Select, vColor1Select, vColor2, vColor2Select, vColor3, vColor3Select, vColor4,
          vColor4Select, vColor5, vColor5Select, vColor6, vColor6Select, vColor7, vColor7Select,
          vColor8, vColor8Select, vColor9, vColor9Select, vSpace);
    }
    // Turns the failing numeric id into its resource name so the message is readable; this runs
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, like the null lookup that caused it; callers can tell
    // which view was missing only from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
