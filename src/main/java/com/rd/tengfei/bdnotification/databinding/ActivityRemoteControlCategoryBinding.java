/*
 * Inflates or wraps the activity_remote_control_category layout and holds its root
 * ConstraintLayout and twelve child views as final fields: three nested ConstraintLayouts, three
 * ImageViews, three TextViews, a LinearLayout, a TitleEBookBarItem and a plain View. The title bar
 * here is typed as TitleEBookBarItem, so the view with id title_bar_item in this layout must be of
 * that type or the assignment in bind fails with ClassCastException. inflate produces the tree and
 * bind finds each child by id, building the holder only when all twelve are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleEBookBarItem;

public final class ActivityRemoteControlCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAirConditioner;

    @NonNull
    public final ConstraintLayout clFan;

    @NonNull
    public final ConstraintLayout clProjector;

    @NonNull
    public final ImageView ivAirConditioner;

    @NonNull
    public final ImageView ivFan;

    @NonNull
    public final ImageView ivProjector;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TitleEBookBarItem titleBarItem;

    @NonNull
    public final TextView tvAirConditioner;

    @NonNull
    public final TextView tvFan;

    @NonNull
    public final TextView tvProjector;

    /**
     * vDivider is typed as the base View class, so no widget-specific methods are available on it
     * without a cast.
     */
    @NonNull
    public final View vDivider;

    /**
     * Thirteen parameters in field order; bind passes them positionally, so same-typed neighbours
     * such as the three ConstraintLayouts could be swapped silently if the order changes.
     */
    public ActivityRemoteControlCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAirConditioner, @NonNull ConstraintLayout clFan,
            @NonNull ConstraintLayout clProjector, @NonNull ImageView ivAirConditioner,
            @NonNull ImageView ivFan, @NonNull ImageView ivProjector, @NonNull LinearLayout llItem,
            @NonNull TitleEBookBarItem titleBarItem, @NonNull TextView tvAirConditioner,
            @NonNull TextView tvFan, @NonNull TextView tvProjector, @NonNull View vDivider) {
        this.rootView = rootView;
        this.clAirConditioner = clAirConditioner;
        this.clFan = clFan;
        this.clProjector = clProjector;
        this.ivAirConditioner = ivAirConditioner;
        this.ivFan = ivFan;
        this.ivProjector = ivProjector;
        this.llItem = llItem;
        this.titleBarItem = titleBarItem;
        this.tvAirConditioner = tvAirConditioner;
        this.tvFan = tvFan;
        this.tvProjector = tvProjector;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemoteControlCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteControlCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here; attaching happens below so bind
        // receives the layout root.
        View root = inflater.inflate(R.layout.activity_remote_control_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoteControlCategoryBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Twelve lookups run in this order and the first missing one in sequence wins: if iv_fan
        // and v_divider are both absent, id is R.id.iv_fan after the break.
        missingId: {
            id = R.id.cl_air_conditioner;
            ConstraintLayout clAirConditioner = ViewBindings.findChildViewById(rootView, id);
            if (clAirConditioner == null) {
                break missingId;
            }

            id = R.id.cl_fan;
            ConstraintLayout clFan = ViewBindings.findChildViewById(rootView, id);
            if (clFan == null) {
                break missingId;
            }

            id = R.id.cl_projector;
            ConstraintLayout clProjector = ViewBindings.findChildViewById(rootView, id);
            if (clProjector == null) {
                break missingId;
            }

            id = R.id.iv_air_conditioner;
            ImageView ivAirConditioner = ViewBindings.findChildViewById(rootView, id);
            if (ivAirConditioner == null) {
                break missingId;
            }

            id = R.id.iv_fan;
            ImageView ivFan = ViewBindings.findChildViewById(rootView, id);
            if (ivFan == null) {
                break missingId;
            }

            id = R.id.iv_projector;
            ImageView ivProjector = ViewBindings.findChildViewById(rootView, id);
            if (ivProjector == null) {
                break missingId;
            }

            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            // The generic lookup casts to the declared local type, so a view of another class
            // under this id throws ClassCastException rather than reaching the null branch.
            TitleEBookBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_air_conditioner;
            TextView tvAirConditioner = ViewBindings.findChildViewById(rootView, id);
            if (tvAirConditioner == null) {
                break missingId;
            }

            id = R.id.tv_fan;
            TextView tvFan = ViewBindings.findChildViewById(rootView, id);
            if (tvFan == null) {
                break missingId;
            }

            id = R.id.tv_projector;
            TextView tvProjector = ViewBindings.findChildViewById(rootView, id);
            if (tvProjector == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // The last lookup; a plain View local accepts any widget type under this id.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // All twelve locals are non-null here; rootView must be a ConstraintLayout for the
            // cast to pass.
            return new ActivityRemoteControlCategoryBinding((ConstraintLayout) rootView,
                    clAirConditioner, clFan, clProjector, ivAirConditioner, ivFan, ivProjector,
                    llItem, titleBarItem, tvAirConditioner, tvFan, tvProjector, vDivider);
        }
        // The resource name, not the raw integer, goes into the message so the missing view can be
        // traced to the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
