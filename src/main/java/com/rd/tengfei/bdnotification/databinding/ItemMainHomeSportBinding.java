/*
 * Binds the sport item layout to its five MotionRelativeLayoutItem children: inflate builds the
 * tree from R.layout.item_main_home_sport, and bind looks each child up by ID and then wraps them
 * with the root cast to LinearLayout. If any lookup fails, bind throws instead of returning, so a
 * constructed binding holds only found views.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MotionRelativeLayoutItem;

public final class ItemMainHomeSportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MotionRelativeLayoutItem motionCycling;

    @NonNull
    public final MotionRelativeLayoutItem motionIndoorRunning;

    @NonNull
    public final MotionRelativeLayoutItem motionMountaineering;

    @NonNull
    public final MotionRelativeLayoutItem motionRun;

    @NonNull
    public final MotionRelativeLayoutItem motionWalk;

    public ItemMainHomeSportBinding(@NonNull LinearLayout rootView,
            @NonNull MotionRelativeLayoutItem motionCycling,
            @NonNull MotionRelativeLayoutItem motionIndoorRunning,
            @NonNull MotionRelativeLayoutItem motionMountaineering,
            @NonNull MotionRelativeLayoutItem motionRun,
            @NonNull MotionRelativeLayoutItem motionWalk) {
        this.rootView = rootView;
        this.motionCycling = motionCycling;
        this.motionIndoorRunning = motionIndoorRunning;
        this.motionMountaineering = motionMountaineering;
        this.motionRun = motionRun;
        this.motionWalk = motionWalk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainHomeSportBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated with no layout parameters from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainHomeSportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_home_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainHomeSportBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block through break skips the return and falls to the error code
        // after it; finishing the block normally always returns, so that code runs only on a
        // failed lookup.
        missingId: {
            id = R.id.motion_cycling;
            // The result is typed by the variable it is assigned to, so a view with this ID of
            // another class fails here with a ClassCastException rather than being reported
            // missing.
            MotionRelativeLayoutItem motionCycling = ViewBindings.findChildViewById(rootView, id);
            if (motionCycling == null) break missingId;

            id = R.id.motion_indoor_running;
            MotionRelativeLayoutItem motionIndoorRunning = ViewBindings.findChildViewById(rootView, id);
            if (motionIndoorRunning == null) break missingId;

            id = R.id.motion_mountaineering;
            MotionRelativeLayoutItem motionMountaineering = ViewBindings.findChildViewById(rootView, id);
            if (motionMountaineering == null) break missingId;

            id = R.id.motion_run;
            MotionRelativeLayoutItem motionRun = ViewBindings.findChildViewById(rootView, id);
            if (motionRun == null) break missingId;

            id = R.id.motion_walk;
            MotionRelativeLayoutItem motionWalk = ViewBindings.findChildViewById(rootView, id);
            if (motionWalk == null) break missingId;

            // The cast needs the root of this layout to be a LinearLayout; bind on any other root
            // view type throws ClassCastException here.
            return new ItemMainHomeSportBinding((LinearLayout) rootView, motionCycling,
                    motionIndoorRunning, motionMountaineering, motionRun, motionWalk);
        }
        // getResourceName turns the failing numeric ID into its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
