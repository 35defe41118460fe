/*
 * Wraps one inflated title row: inflate loads R.layout.layout_device_title, can add it to a
 * parent, and always ends in bind. bind finds the status view and the scan image by id, then
 * stores them with the LinearLayout root, and all three fields stay fixed after that. Callers that
 * already hold an inflated view can call bind directly.
 */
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

import com.rd.tengfei.view.text.BLENameStatusView;

import com.rd.tengfei.bdnotification.R;

public final class LayoutDeviceTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BLENameStatusView statusView;

    @NonNull
    public final ImageView ivScan;

    public LayoutDeviceTitleBinding(@NonNull LinearLayout rootView, @NonNull BLENameStatusView statusView, @NonNull ImageView ivScan) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.ivScan = ivScan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeviceTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeviceTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root for bind to search, not the
        // parent; an attachToParent of true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_device_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeviceTitleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break leaves id naming the first view that
        // is missing.
        missingId: {
            id = R.id.status_view;
            BLENameStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) break missingId;

            id = R.id.iv_scan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) break missingId;

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new LayoutDeviceTitleBinding((LinearLayout) rootView, statusView, ivScan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
