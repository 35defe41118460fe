/*
 * Holds a row of three views under a LinearLayout root: a watch ImageView, an AutoFitTextView for
 * the name and a plain TextView for the status. Both inflate overloads load
 * R.layout.view_ble_name_status and pass its root to bind. bind resolves the children in a fixed
 * order and stops at the first one that is absent, so an instance exists only when every view was
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.view.text.AutoFitTextView;

import com.rd.tengfei.bdnotification.R;

public final class ViewBleNameStatusBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivWatch;

    @NonNull
    public final AutoFitTextView tvBleName;

    @NonNull
    public final TextView tvBleStatus;

    public ViewBleNameStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWatch, @NonNull AutoFitTextView tvBleName, @NonNull TextView tvBleStatus) {
        this.rootView = rootView;
        this.ivWatch = ivWatch;
        this.tvBleName = tvBleName;
        this.tvBleStatus = tvBleStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBleNameStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBleNameStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; adding the view is done by
        // hand just below.
        View root = inflater.inflate(R.layout.view_ble_name_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBleNameStatusBinding bind(@NonNull View rootView) {
        int id;
        // The order is iv_watch, then tv_ble_name, then tv_ble_status: if only the status text is
        // missing, id is left at R.id.tv_ble_status and the error names that view.
        missingId: {
            id = R.id.iv_watch;
            ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
            if (ivWatch == null) break missingId;

            id = R.id.tv_ble_name;
            AutoFitTextView tvBleName = ViewBindings.findChildViewById(rootView, id);
            if (tvBleName == null) break missingId;

            id = R.id.tv_ble_status;
            TextView tvBleStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBleStatus == null) break missingId;

            return new ViewBleNameStatusBinding((LinearLayout) rootView, ivWatch, tvBleName, tvBleStatus);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. An
        // id unknown to these resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
