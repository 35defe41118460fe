/*
 * Binds the views of the layout_digit_watchdial layout to typed, final fields, so callers can
 * reach them without looking them up by id. An instance comes either from inflate, which builds
 * the view tree from the layout resource and passes its root to bind, or from bind directly, given
 * a tree that is already inflated. bind resolves each required child by id in a fixed order and
 * throws on the first one it cannot find. A binding that is returned therefore has all 38 child
 * fields set, plus the root. The instance holds only view references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.baeslibrary.colorseekbar.ColorSeekBar;
import com.rd.tengfei.bdnotification.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from. A new tree needs a new binding.
 */
public final class LayoutDigitWatchdialBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills it by casting the view it was given,
   * so that view must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlphet;

  @NonNull
  public final ConstraintLayout clHealth;

  /**
   * bind casts the found view to this library type when it assigns it, so the layout must declare
   * that same class at cs_saturation and cs_textcolor.
   */
  @NonNull
  public final ColorSeekBar csSaturation;

  @NonNull
  public final ColorSeekBar csTextcolor;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final SeekBar sbAlphet;

  @NonNull
  public final TextView tvAlphet;

  @NonNull
  public final TextView tvBo;

  @NonNull
  public final TextView tvBp;

  @NonNull
  public final TextView tvCal;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvDigitDefault;

  @NonNull
  public final TextView tvDigitType;

  @NonNull
  public final TextView tvHealthFunction;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvMile;

  @NonNull
  public final TextView tvStep;

  /**
   * There are ten RelativeLayout fields, vColor1 to vColor10, and each pairs with the ImageView
   * field of the same number plus Select. The pairs are declared and passed in name-sorted order,
   * which puts vColor10 right after vColor1.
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
   * Typed as plain View, so bind accepts any view class at v_space.
   */
  @NonNull
  public final View vSpace;

  public LayoutDigitWatchdialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlphet, @NonNull ConstraintLayout clHealth,
      @NonNull ColorSeekBar csSaturation, @NonNull ColorSeekBar csTextcolor,
      @NonNull LinearLayout llColor, @NonNull SeekBar sbAlphet, @NonNull TextView tvAlphet,
      @NonNull TextView tvBo, @NonNull TextView tvBp, @NonNull TextView tvCal,
      @NonNull TextView tvColor, @NonNull TextView tvDigitDefault, @NonNull TextView tvDigitType,
      @NonNull TextView tvHealthFunction, @NonNull TextView tvHeart, @NonNull TextView tvMile,
      @NonNull TextView tvStep, @NonNull RelativeLayout vColor1, @NonNull RelativeLayout vColor10,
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
    this.clAlphet = clAlphet;
    this.clHealth = clHealth;
    this.csSaturation = csSaturation;
    this.csTextcolor = csTextcolor;
    this.llColor = llColor;
    this.sbAlphet = sbAlphet;
    this.tvAlphet = tvAlphet;
    this.tvBo = tvBo;
    this.tvBp = tvBp;
    this.tvCal = tvCal;
    this.tvColor = tvColor;
    this.tvDigitDefault = tvDigitDefault;
    this.tvDigitType = tvDigitType;
    this.tvHealthFunction = tvHealthFunction;
    this.tvHeart = tvHeart;
    this.tvMile = tvMile;
    this.tvStep = tvStep;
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

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The layout params from the XML root therefore have
   * no parent to be built against until the caller adds the view to a container itself.
   */
  @NonNull
  public static LayoutDigitWatchdialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it.
   */
  @NonNull
  public static LayoutDigitWatchdialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the call returns the
    // layout's own root rather than parent. A non-null parent is still passed so the inflater can
    // build layout params that fit it.
    View root = inflater.inflate(R.layout.layout_digit_watchdial, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the new view, which
    // is the view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the layout lacks a required id. When attachToParent is true, the
    // view has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Builds a new binding on every call and caches nothing, so binding the same tree twice gives
   * two instances holding the same views.
   */
  @NonNull
  public static LayoutDigitWatchdialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump past the return straight to the throw below.
    // id keeps the value assigned just before the jump, which is how the message names the right
    // view.
    missingId: {
      // Lookups run in the order below, and the first failure stops the rest. If tv_bo and tv_bp
      // were both absent, only tv_bo would be reported, so reordering these steps changes which id
      // a broken layout reports.
      id = R.id.cl_alphet;
      ConstraintLayout clAlphet = ViewBindings.findChildViewById(rootView, id);
      if (clAlphet == null) {
        break missingId;
      }

      id = R.id.cl_health;
      ConstraintLayout clHealth = ViewBindings.findChildViewById(rootView, id);
      if (clHealth == null) {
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

      id = R.id.tv_bo;
      TextView tvBo = ViewBindings.findChildViewById(rootView, id);
      if (tvBo == null) {
        break missingId;
      }

      id = R.id.tv_bp;
      TextView tvBp = ViewBindings.findChildViewById(rootView, id);
      if (tvBp == null) {
        break missingId;
      }

      id = R.id.tv_cal;
      TextView tvCal = ViewBindings.findChildViewById(rootView, id);
      if (tvCal == null) {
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

      id = R.id.tv_heart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_mile;
      TextView tvMile = ViewBindings.findChildViewById(rootView, id);
      if (tvMile == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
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

      // Reached only when all 38 lookups have succeeded. The cast throws ClassCastException if the
      // tree passed to bind has a root of another type.
      return new LayoutDigitWatchdialBinding((ConstraintLayout) rootView, clAlphet, clHealth,
          csSaturation, csTextcolor, llColor, sbAlphet, tvAlphet, tvBo, tvBp, tvCal, tvColor,
          tvDigitDefault, tvDigitType, tvHealthFunction, tvHeart, tvMile, tvStep, vColor1, vColor10,
          vColor10Select, vColor1Select, vColor2, vColor2Select, vColor3, vColor3Select, vColor4,
          vColor4Select, vColor5, vColor5Select, vColor6, vColor6Select, vColor7, vColor7Select,
          vColor8, vColor8Select, vColor9, vColor9Select, vSpace);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_bp passes the eight lookups before it and then fails here,
    // with tv_bp's full name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
