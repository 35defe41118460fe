/*
 * Gives typed access to the views of layout_pointer_watchdial, whose ConstraintLayout root holds
 * three nested ConstraintLayout sections, two ColorSeekBar controls, a SeekBar, a RecyclerView,
 * several TextView labels and ten RelativeLayout swatches, each paired with an ImageView. Either
 * inflate method ends in bind, which looks up all thirty-four children by id, one after another,
 * and passes them to the constructor only when every lookup succeeds. The first lookup that fails
 * ends binding with a NullPointerException naming that id, so no field of a constructed holder is
 * null.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.baeslibrary.colorseekbar.ColorSeekBar;
import com.rd.tengfei.bdnotification.R;

public final class LayoutPointerWatchdialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three ConstraintLayout fields cl_alphet, colorLayout and dialScaleLayout are nested
   * sections found by their own ids; unlike rootView they are looked up, not cast from the root.
   */
  @NonNull
  public final ConstraintLayout clAlphet;

  @NonNull
  public final ConstraintLayout colorLayout;

  /**
   * Both ColorSeekBar fields are bound like any other view; the lookup result is assigned to the
   * exact class, so the layout must declare that type for these ids or the assignment throws a
   * ClassCastException.
   */
  @NonNull
  public final ColorSeekBar csSaturation;

  @NonNull
  public final ColorSeekBar csTextcolor;

  @NonNull
  public final ConstraintLayout dialScaleLayout;

  /**
   * The holder only keeps this reference and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView dialScaleRecyclerView;

  @NonNull
  public final LinearLayout llColor;

  /**
   * The SeekBar uses id sb_alphet; tvAlphet below is the TextView with the matching tv_alphet id,
   * and nothing in this class connects the two.
   */
  @NonNull
  public final SeekBar sbAlphet;

  @NonNull
  public final TextView tvAlphet;

  @NonNull
  public final TextView tvColor;

  /**
   * The TextView fields use ids tv_digit_default, tv_digit_type and tv_health_function; the holder
   * sets no text on any of them.
   */
  @NonNull
  public final TextView tvDigitDefault;

  @NonNull
  public final TextView tvDigitType;

  @NonNull
  public final TextView tvHealthFunction;

  /**
   * Ten swatches, vColor1 to vColor10, each a RelativeLayout with an ImageView partner named
   * vColorNSelect; the pairing rests only on the shared number in their ids, and nothing in this
   * class links them.
   */
  @NonNull
  public final RelativeLayout vColor1;

  @NonNull
  public final RelativeLayout vColor10;

  /**
   * Fields, constructor parameters and lookups place vColor10 and vColor10Select right after
   * vColor1, matching the text order of their ids (v_color1, v_color10, v_color10_select,
   * v_color1_select, v_color2); a new swatch must keep the same position in the constructor
   * signature and in its call.
   */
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
   * Bound as a plain View, so any view class declared with id v_space satisfies the lookup.
   */
  @NonNull
  public final View vSpace;

  /**
   * Stores the thirty-five references as passed, without checks; arguments are positional and many
   * share a type, so swapping two RelativeLayout or ImageView arguments compiles and binds the
   * wrong view.
   */
  public LayoutPointerWatchdialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlphet, @NonNull ConstraintLayout colorLayout,
      @NonNull ColorSeekBar csSaturation, @NonNull ColorSeekBar csTextcolor,
      @NonNull ConstraintLayout dialScaleLayout, @NonNull RecyclerView dialScaleRecyclerView,
      @NonNull LinearLayout llColor, @NonNull SeekBar sbAlphet, @NonNull TextView tvAlphet,
      @NonNull TextView tvColor, @NonNull TextView tvDigitDefault, @NonNull TextView tvDigitType,
      @NonNull TextView tvHealthFunction, @NonNull RelativeLayout vColor1,
      @NonNull RelativeLayout vColor10, @NonNull ImageView vColor10Select,
      @NonNull ImageView vColor1Select, @NonNull RelativeLayout vColor2,
      @NonNull ImageView vColor2Select, @NonNull RelativeLayout vColor3,
      @NonNull ImageView vColor3Select, @NonNull RelativeLayout vColor4,
      @NonNull ImageView vColor4Select, @NonNull RelativeLayout vColor5,
      @NonNull ImageView vColor5Select, @NonNull RelativeLayout vColor6,
      @NonNull ImageView vColor6Select, @NonNull RelativeLayout vColor7,
      @NonNull ImageView vColor7Select, @NonNull RelativeLayout vColor8,
      @NonNull ImageView vColor8Select, @NonNull RelativeLayout vColor9,
      @NonNull ImageView vColor9Select, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clAlphet = clAlphet;
    this.colorLayout = colorLayout;
    this.csSaturation = csSaturation;
    this.csTextcolor = csTextcolor;
    this.dialScaleLayout = dialScaleLayout;
    this.dialScaleRecyclerView = dialScaleRecyclerView;
    this.llColor = llColor;
    this.sbAlphet = sbAlphet;
    this.tvAlphet = tvAlphet;
    this.tvColor = tvColor;
    this.tvDigitDefault = tvDigitDefault;
    this.tvDigitType = tvDigitType;
    this.tvHealthFunction = tvHealthFunction;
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

  @NonNull
  public static LayoutPointerWatchdialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointerWatchdialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view; attachment happens through addView below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pointer_watchdial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointerWatchdialBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after any break it still holds the id whose
    // lookup returned null, and the message names that id.
    int id;
    // Lookups run in field order and stop at the first miss; if both cl_alphet and v_space are
    // absent, only cl_alphet is reported and the remaining 33 lookups never run.
    missingId: {
      id = R.id.cl_alphet;
      ConstraintLayout clAlphet = ViewBindings.findChildViewById(rootView, id);
      if (clAlphet == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      ConstraintLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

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

      id = R.id.dialScaleLayout;
      ConstraintLayout dialScaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialScaleLayout == null) {
        break missingId;
      }

      id = R.id.dialScaleRecyclerView;
      RecyclerView dialScaleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialScaleRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.sb_alphet;
      SeekBar sbAlphet = ViewBindings.findChildViewById(rootView, id);
      if (sbAlphet == null) {
        break missingId;
      }

      id = R.id.tv_alphet;
      TextView tvAlphet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphet == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_digit_default;
      TextView tvDigitDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitDefault == null) {
        break missingId;
      }

      id = R.id.tv_digit_type;
      TextView tvDigitType = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitType == null) {
        break missingId;
      }

      id = R.id.tv_health_function;
      TextView tvHealthFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthFunction == null) {
        break missingId;
      }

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

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Only the root is cast, not looked up; a root that is not a ConstraintLayout fails here
      // with a ClassCastException even after all 34 children were found.
      return new LayoutPointerWatchdialBinding((ConstraintLayout) rootView, clAlphet, colorLayout,
          csSaturation, csTextcolor, dialScaleLayout, dialScaleRecyclerView, llColor, sbAlphet,
          tvAlphet, tvColor, tvDigitDefault, tvDigitType, tvHealthFunction, vColor1, vColor10,
          vColor10Select, vColor1Select, vColor2, vColor2Select, vColor3, vColor3Select, vColor4,
          vColor4Select, vColor5, vColor5Select, vColor6, vColor6Select, vColor7, vColor7Select,
          vColor8, vColor8Select, vColor9, vColor9Select, vSpace);
    }
    // getResourceName gives the full name of the id in the form package:id/entry, so a missing
    // v_space ends the message in id/v_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
