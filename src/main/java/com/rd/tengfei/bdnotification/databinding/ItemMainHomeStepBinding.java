/*
 * Binds the step item layout: inflate builds the tree from R.layout.item_main_home_step, and bind
 * collects a MainHomeTitleItem, a CircularProgressView and ten TextViews by ID, then passes them
 * with the root cast to LinearLayout to the constructor. bind checks each lookup in declaration
 * order and stops at the first missing one, so the exception always names the earliest absent view
 * in that order. The binding keeps only these final references.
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
import com.rd.tengfei.view.CircularProgressView;
import com.rd.tengfei.view.item.MainHomeTitleItem;

public final class ItemMainHomeStepBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; every other field was found as a view
     * under it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MainHomeTitleItem homeTitleItem;

    @NonNull
    public final CircularProgressView stepProgress;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvDistanceEnd;

    @NonNull
    public final TextView tvKcal;

    @NonNull
    public final TextView tvKcalEnd;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvSteps;

    @NonNull
    public final TextView tvStepsEnd;

    @NonNull
    public final TextView tvTarget;

    @NonNull
    public final TextView tvTargetEnd;

    @NonNull
    public final TextView tvTime;

    public ItemMainHomeStepBinding(@NonNull LinearLayout rootView,
            @NonNull MainHomeTitleItem homeTitleItem, @NonNull CircularProgressView stepProgress,
            @NonNull TextView tvDistance, @NonNull TextView tvDistanceEnd,
            @NonNull TextView tvKcal, @NonNull TextView tvKcalEnd, @NonNull TextView tvProgress,
            @NonNull TextView tvSteps, @NonNull TextView tvStepsEnd, @NonNull TextView tvTarget,
            @NonNull TextView tvTargetEnd, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.homeTitleItem = homeTitleItem;
        this.stepProgress = stepProgress;
        this.tvDistance = tvDistance;
        this.tvDistanceEnd = tvDistanceEnd;
        this.tvKcal = tvKcal;
        this.tvKcalEnd = tvKcalEnd;
        this.tvProgress = tvProgress;
        this.tvSteps = tvSteps;
        this.tvStepsEnd = tvStepsEnd;
        this.tvTarget = tvTarget;
        this.tvTargetEnd = tvTargetEnd;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainHomeStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the result is detached and its root gets
        // no container layout parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Use this form when parent is known, so the layout root gets layout parameters from parent;
     * with attachToParent true, a null parent makes parent.addView throw.
     */
    @NonNull
    public static ItemMainHomeStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled below rather than by the inflater, so root is always the layout's
        // own root view and not parent.
        View root = inflater.inflate(R.layout.item_main_home_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainHomeStepBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.home_title_item;
            // Lookups go through ViewBindings.findChildViewById under rootView; each null result
            // breaks out with id still set to the ID just tried.
            MainHomeTitleItem homeTitleItem = ViewBindings.findChildViewById(rootView, id);
            if (homeTitleItem == null) break missingId;

            id = R.id.step_progress;
            CircularProgressView stepProgress = ViewBindings.findChildViewById(rootView, id);
            if (stepProgress == null) break missingId;

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) break missingId;

            id = R.id.tv_distance_end;
            TextView tvDistanceEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceEnd == null) break missingId;

            id = R.id.tv_kcal;
            TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
            if (tvKcal == null) break missingId;

            id = R.id.tv_kcal_end;
            TextView tvKcalEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvKcalEnd == null) break missingId;

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) break missingId;

            id = R.id.tv_steps;
            TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
            if (tvSteps == null) break missingId;

            id = R.id.tv_steps_end;
            TextView tvStepsEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvStepsEnd == null) break missingId;

            id = R.id.tv_target;
            TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvTarget == null) break missingId;

            id = R.id.tv_target_end;
            TextView tvTargetEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetEnd == null) break missingId;

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;

            // Reached only when all twelve lookups succeeded; the LinearLayout cast can still
            // throw if bind was given a root of another type.
            return new ItemMainHomeStepBinding((LinearLayout) rootView, homeTitleItem, stepProgress,
                    tvDistance, tvDistanceEnd, tvKcal, tvKcalEnd, tvProgress, tvSteps, tvStepsEnd,
                    tvTarget, tvTargetEnd, tvTime);
        }
        // getResourceName converts the failing numeric ID into its resource name for the error
        // message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
