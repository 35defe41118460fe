/*
 * Inflates or wraps the activity_recycleview layout and keeps its root ConstraintLayout and five
 * child views, among them a RecyclerView and a TitleBarItem, as final fields. Callers use inflate,
 * which always ends in bind, or call bind directly on a view that already holds this layout. bind
 * resolves the five ids in a fixed order and throws if any is absent, so a holder returned by bind
 * has every field set.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityRecycleviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNoData;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final TextView tvNoData;

    public ActivityRecycleviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clNoData, @NonNull ImageView ivNoData,
            @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBarItem,
            @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.clNoData = clNoData;
        this.ivNoData = ivNoData;
        this.recyclerView = recyclerView;
        this.titleBarItem = titleBarItem;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params are derived from a parent, and the root is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached here; only the attachToParent branch below adds it, so a null
        // parent is allowed only when that flag is false.
        View root = inflater.inflate(R.layout.activity_recycleview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecycleviewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // If cl_no_data is missing, the first break leaves id at R.id.cl_no_data and none of the
        // later lookups run.
        missingId: {
            id = R.id.cl_no_data;
            ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
            if (clNoData == null) {
                break missingId;
            }

            id = R.id.iv_no_data;
            ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of another type
            // raises ClassCastException here even though all children were found.
            return new ActivityRecycleviewBinding((ConstraintLayout) rootView, clNoData, ivNoData,
                    recyclerView, titleBarItem, tvNoData);
        }
        // The numeric id is resolved to its full resource name so the exception names the view
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
