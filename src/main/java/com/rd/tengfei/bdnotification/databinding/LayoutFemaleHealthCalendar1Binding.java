/*
 * Gives typed access to the views of the layout_female_health_calendar1 layout: the
 * ConstraintLayout root, 16 views found under it by id, and llContainer, which is the root itself.
 * inflate inflates the layout and passes its root to bind. bind looks up each id in a fixed order
 * and stops with a NullPointerException naming the first one absent; otherwise it calls the
 * constructor. The fields are final and set once, so a binding stays tied to one view tree.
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

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.PointView;

public final class LayoutFemaleHealthCalendar1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivFertile;

    /**
     * Holds the same object as rootView: bind fills it by casting the root, not by an id lookup,
     * so the two fields are interchangeable.
     */
    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final LinearLayout llYm;

    /**
     * One of four PointView fields, each matched by id like the rest; this class only stores them.
     */
    @NonNull
    public final PointView pvFertilePeriod;

    @NonNull
    public final PointView pvMenstrual;

    @NonNull
    public final PointView pvSafePeriod;

    @NonNull
    public final PointView pvToday;

    @NonNull
    public final RelativeLayout rlState;

    @NonNull
    public final TextView tvFertile;

    @NonNull
    public final TextView tvFertilePeriod;

    @NonNull
    public final TextView tvMenstrual;

    @NonNull
    public final TextView tvMonthValue;

    @NonNull
    public final TextView tvSafePeriod;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvToday;

    @NonNull
    public final TextView tvYearValue;

    /**
     * Stores its arguments without checking them; bind passes only views it found. The parameters
     * are positional and eight TextView ones sit in a row, so swapping two still compiles and
     * binds the wrong views.
     */
    public LayoutFemaleHealthCalendar1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivArrow, @NonNull ImageView ivFertile,
            @NonNull ConstraintLayout llContainer, @NonNull LinearLayout llYm,
            @NonNull PointView pvFertilePeriod, @NonNull PointView pvMenstrual,
            @NonNull PointView pvSafePeriod, @NonNull PointView pvToday,
            @NonNull RelativeLayout rlState, @NonNull TextView tvFertile,
            @NonNull TextView tvFertilePeriod, @NonNull TextView tvMenstrual,
            @NonNull TextView tvMonthValue, @NonNull TextView tvSafePeriod,
            @NonNull TextView tvState, @NonNull TextView tvToday, @NonNull TextView tvYearValue) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivFertile = ivFertile;
        this.llContainer = llContainer;
        this.llYm = llYm;
        this.pvFertilePeriod = pvFertilePeriod;
        this.pvMenstrual = pvMenstrual;
        this.pvSafePeriod = pvSafePeriod;
        this.pvToday = pvToday;
        this.rlState = rlState;
        this.tvFertile = tvFertile;
        this.tvFertilePeriod = tvFertilePeriod;
        this.tvMenstrual = tvMenstrual;
        this.tvMonthValue = tvMonthValue;
        this.tvSafePeriod = tvSafePeriod;
        this.tvState = tvState;
        this.tvToday = tvToday;
        this.tvYearValue = tvYearValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFemaleHealthCalendar1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFemaleHealthCalendar1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attachment is done below so that bind
        // receives the layout root rather than the parent. With attachToParent true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_female_health_calendar1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout; when several views are missing, the first
     * failing id in the order below is the one reported.
     */
    @NonNull
    public static LayoutFemaleHealthCalendar1Binding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is named in the exception below.
        int id;
        // Each failed check breaks out of the labelled block with id holding the failing view's
        // id. Only a full pass reaches the return inside the block, so the lines after the block
        // run only on failure.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_fertile;
            ImageView ivFertile = ViewBindings.findChildViewById(rootView, id);
            if (ivFertile == null) {
                break missingId;
            }

            // llContainer skips the id check and is the root cast to ConstraintLayout. If iv_arrow
            // and iv_fertile exist and the root is another type, ClassCastException is thrown
            // here, before any later id is checked. If iv_arrow is absent, the missing-id message
            // comes first instead.
            ConstraintLayout llContainer = (ConstraintLayout) rootView;

            id = R.id.ll_ym;
            LinearLayout llYm = ViewBindings.findChildViewById(rootView, id);
            if (llYm == null) {
                break missingId;
            }

            id = R.id.pv_fertile_period;
            PointView pvFertilePeriod = ViewBindings.findChildViewById(rootView, id);
            if (pvFertilePeriod == null) {
                break missingId;
            }

            id = R.id.pv_menstrual;
            PointView pvMenstrual = ViewBindings.findChildViewById(rootView, id);
            if (pvMenstrual == null) {
                break missingId;
            }

            id = R.id.pv_safe_period;
            PointView pvSafePeriod = ViewBindings.findChildViewById(rootView, id);
            if (pvSafePeriod == null) {
                break missingId;
            }

            id = R.id.pv_today;
            PointView pvToday = ViewBindings.findChildViewById(rootView, id);
            if (pvToday == null) {
                break missingId;
            }

            id = R.id.rl_state;
            RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
            if (rlState == null) {
                break missingId;
            }

            id = R.id.tv_fertile;
            TextView tvFertile = ViewBindings.findChildViewById(rootView, id);
            if (tvFertile == null) {
                break missingId;
            }

            id = R.id.tv_fertile_period;
            TextView tvFertilePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvFertilePeriod == null) {
                break missingId;
            }

            id = R.id.tv_menstrual;
            TextView tvMenstrual = ViewBindings.findChildViewById(rootView, id);
            if (tvMenstrual == null) {
                break missingId;
            }

            id = R.id.tv_month_value;
            TextView tvMonthValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthValue == null) {
                break missingId;
            }

            id = R.id.tv_safe_period;
            TextView tvSafePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvSafePeriod == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_today;
            TextView tvToday = ViewBindings.findChildViewById(rootView, id);
            if (tvToday == null) {
                break missingId;
            }

            id = R.id.tv_year_value;
            TextView tvYearValue = ViewBindings.findChildViewById(rootView, id);
            if (tvYearValue == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument; the same object also goes
            // in as llContainer.
            return new LayoutFemaleHealthCalendar1Binding((ConstraintLayout) rootView, ivArrow,
                    ivFertile, llContainer, llYm, pvFertilePeriod, pvMenstrual, pvSafePeriod,
                    pvToday, rlState, tvFertile, tvFertilePeriod, tvMenstrual, tvMonthValue,
                    tvSafePeriod, tvState, tvToday, tvYearValue);
        }
        // The message gives the full resource name of the failing id, for example one ending in
        // id/tv_year_value when that is the only absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
