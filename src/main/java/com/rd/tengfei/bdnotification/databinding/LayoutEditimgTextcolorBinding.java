/*
 * Gives typed access to the views of the layout_editimg_textcolor layout: the ConstraintLayout
 * root and 28 views under it, each held in a final field. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up every required id and calls the constructor only
 * after all of them are found, so a binding never exists with a view missing. A failed lookup ends
 * bind with a NullPointerException naming the first absent id. The fields are set once and never
 * reassigned, so a binding stays tied to the one view tree it was built from.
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
 * Each field mirrors one id in the layout. The fields, the constructor parameters and the lookups
 * in bind all follow the same order, which is the ASCII order of the ids, for example v_color1,
 * v_color10, v_color10_select, v_color1_select, v_color2.
 */
public final class LayoutEditimgTextcolorBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind obtains it by casting the view it was given,
     * not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAlphet;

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
    public final TextView tvColor;

    /**
     * Ten RelativeLayout slots, vColor1 to vColor10, each paired with an ImageView named
     * vColorNSelect. They are separate fields with no array, so code that handles all ten must
     * name each one.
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
     * Typed only as View, so any view class carrying the v_space id satisfies bind.
     */
    @NonNull
    public final View vSpace;

    public LayoutEditimgTextcolorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAlphet, @NonNull ColorSeekBar csSaturation,
            @NonNull ColorSeekBar csTextcolor, @NonNull LinearLayout llColor,
            @NonNull SeekBar sbAlphet, @NonNull TextView tvAlphet, @NonNull TextView tvColor,
            @NonNull RelativeLayout vColor1, @NonNull RelativeLayout vColor10,
            @NonNull ImageView vColor10Select, @NonNull ImageView vColor1Select,
            @NonNull RelativeLayout vColor2, @NonNull ImageView vColor2Select,
            @NonNull RelativeLayout vColor3, @NonNull ImageView vColor3Select,
            @NonNull RelativeLayout vColor4, @NonNull ImageView vColor4Select,
            @NonNull RelativeLayout vColor5, @NonNull ImageView vColor5Select,
            @NonNull RelativeLayout vColor6, @NonNull ImageView vColor6Select,
            @NonNull RelativeLayout vColor7, @NonNull ImageView vColor7Select,
            @NonNull RelativeLayout vColor8, @NonNull ImageView vColor8Select,
            @NonNull RelativeLayout vColor9, @NonNull ImageView vColor9Select,
            @NonNull View vSpace) {
        this.rootView = rootView;
        this.clAlphet = clAlphet;
        this.csSaturation = csSaturation;
        this.csTextcolor = csTextcolor;
        this.llColor = llColor;
        this.sbAlphet = sbAlphet;
        this.tvAlphet = tvAlphet;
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
        // Returns the same root on every call; this is the view to place on screen, and every
        // other field points into its tree.
        return rootView;
    }

    @NonNull
    public static LayoutEditimgTextcolorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the inflater has no parent to build the root's layout params
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditimgTextcolorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params, and attachment stays false. Inflating
        // with attachment on would return the parent instead of the layout root, and bind would
        // then search the wrong view.
        View root = inflater.inflate(R.layout.layout_editimg_textcolor, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException. The root is attached before bind checks its children, so a failed
        // bind still leaves the root in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation itself checks no ids; bind does, so a layout edited to drop one of these views
        // fails here.
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout. The root must be a ConstraintLayout, or the
     * cast at the end throws ClassCastException. That cast runs only after all 28 lookups succeed,
     * so a tree missing a view reports that view first.
     */
    @NonNull
    public static LayoutEditimgTextcolorBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is named in the exception below.
        int id;
        // Labelled block: each failed lookup breaks out with id still holding the failing id, and
        // a complete pass returns from inside the block, so the code after it runs only on
        // failure. The label and the String below both use the name missingId without conflict,
        // since Java keeps labels in their own namespace.
        missingId: {
            // The order of checks decides which id is reported: if cl_alphet and v_space are both
            // absent, the message names cl_alphet and v_space is never checked.
            id = R.id.cl_alphet;
            ConstraintLayout clAlphet = ViewBindings.findChildViewById(rootView, id);
            if (clAlphet == null) {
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

            id = R.id.tv_color;
            TextView tvColor = ViewBindings.findChildViewById(rootView, id);
            if (tvColor == null) {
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

            // All 28 lookups have succeeded by this point. The root is cast rather than looked up,
            // and the locals are passed in the constructor's parameter order.
            return new LayoutEditimgTextcolorBinding((ConstraintLayout) rootView, clAlphet,
                    csSaturation, csTextcolor, llColor, sbAlphet, tvAlphet, tvColor, vColor1,
                    vColor10, vColor10Select, vColor1Select, vColor2, vColor2Select, vColor3,
                    vColor3Select, vColor4, vColor4Select, vColor5, vColor5Select, vColor6,
                    vColor6Select, vColor7, vColor7Select, vColor8, vColor8Select, vColor9,
                    vColor9Select, vSpace);
        }
        // getResourceName gives the id in package:type/entry form, so a missing v_space yields a
        // message ending in id/v_space.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so bind declares no throws clause; callers that want to
        // recover from a layout mismatch must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
