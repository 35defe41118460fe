package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.text.AutoFitTextView;

/**
 * This class provides the binding for the view_battery layout.
 */
public final class ViewBatteryBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * ImageView representing the battery icon.
     */
    @NonNull
    public final ImageView ivBattery;

    /**
     * TextView displaying the battery value.
     */
    @NonNull
    public final AutoFitTextView tvBattery;

    /**
     * TextView displaying the battery status.
     */
    @NonNull
    public final AutoFitTextView tvBatteryStatus;

    /**
     * Constructor for ViewBatteryBinding.
     *
     * @param rootView        The root view of the layout.
     * @param ivBattery       ImageView representing the battery icon.
     * @param tvBattery       TextView displaying the battery value.
     * @param tvBatteryStatus TextView displaying the battery status.
     */
    public ViewBatteryBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageView ivBattery,
                              @NonNull AutoFitTextView tvBattery,
                              @NonNull AutoFitTextView tvBatteryStatus) {
        // Stores the views as given; no null checks are made here, so bind is the path that
        // guarantees every view is present.
        this.rootView = rootView;
        this.ivBattery = ivBattery;
        this.tvBattery = tvBattery;
        this.tvBatteryStatus = tvBatteryStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout for ViewBatteryBinding.
     *
     * @param inflater The LayoutInflater object.
     * @return The ViewBatteryBinding instance.
     */
    @NonNull
    public static ViewBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes are not turned into layout params until
        // the view is added to a container.
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflate the layout for ViewBatteryBinding.
     *
     * @param inflater       The LayoutInflater object.
     * @param parent         The parent view group.
     * @param attachToParent Whether to attach the inflated hierarchy to the parent.
     * @return The ViewBatteryBinding instance.
     */
    @NonNull
    public static ViewBatteryBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent but attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout root, which bind needs.
        @NonNull View root = inflater.inflate(R.layout.view_battery, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the layout to the provided root view.
     *
     * @param rootView The root view of the layout.
     * @return The ViewBatteryBinding instance.
     * @throws NullPointerException If any required view is missing.
     */
    @NonNull
    public static ViewBatteryBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so the exception names the first missing view.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first absent view, so later views are
            // never checked once one is missing.
            id = R.id.iv_battery;
            @Nullable ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.tv_battery;
            // A view with this ID that is not an AutoFitTextView fails the assignment with
            // ClassCastException, not the missing-view error.
            @Nullable AutoFitTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tv_battery_status;
            @Nullable AutoFitTextView tvBatteryStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryStatus == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ViewBatteryBinding((LinearLayout) rootView, ivBattery, tvBattery,
                    tvBatteryStatus);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
