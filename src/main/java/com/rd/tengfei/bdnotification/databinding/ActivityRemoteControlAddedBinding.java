/*
 * Inflates or wraps the activity_remote_control_added layout and holds its root ConstraintLayout
 * and eight child views: two nested ConstraintLayouts, an ImageView, a RecyclerView, a
 * TitleBarItem and three TextViews. Both inflate overloads funnel into bind, which is also the
 * entry point for a view inflated elsewhere. bind checks the eight ids in order, builds the holder
 * only when all are found, and otherwise throws a NullPointerException carrying the resource name
 * of the first missing one.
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

public final class ActivityRemoteControlAddedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNoData;

    @NonNull
    public final ConstraintLayout clRecyclerView;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvIrMydevices;

    @NonNull
    public final TextView tvNoData;

    /**
     * Parameters follow the field order and bind passes the found views positionally, so
     * reordering here must be mirrored there; same-typed neighbours would not be caught by the
     * compiler.
     */
    public ActivityRemoteControlAddedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clNoData, @NonNull ConstraintLayout clRecyclerView,
            @NonNull ImageView ivNoData, @NonNull RecyclerView recyclerView,
            @NonNull TitleBarItem titleBarItem, @NonNull TextView tvAdd,
            @NonNull TextView tvIrMydevices, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.clNoData = clNoData;
        this.clRecyclerView = clRecyclerView;
        this.ivNoData = ivNoData;
        this.recyclerView = recyclerView;
        this.titleBarItem = titleBarItem;
        this.tvAdd = tvAdd;
        this.tvIrMydevices = tvIrMydevices;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemoteControlAddedBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root has no parent and no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteControlAddedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so its return value is always the layout root
        // itself, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_remote_control_added, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoteControlAddedBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Each lookup overwrites id before checking, so on a break id equals the lookup that
        // failed: with tv_add missing, the five earlier views are found and id is R.id.tv_add.
        missingId: {
            id = R.id.cl_no_data;
            ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
            if (clNoData == null) {
                break missingId;
            }

            id = R.id.cl_recyclerView;
            ConstraintLayout clRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (clRecyclerView == null) {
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

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_ir_mydevices;
            TextView tvIrMydevices = ViewBindings.findChildViewById(rootView, id);
            if (tvIrMydevices == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null; the root is cast to
            // ConstraintLayout, the type this layout's root must have.
            return new ActivityRemoteControlAddedBinding((ConstraintLayout) rootView, clNoData,
                    clRecyclerView, ivNoData, recyclerView, titleBarItem, tvAdd, tvIrMydevices,
                    tvNoData);
        }
        // Labels and local variables occupy separate namespaces in Java, so reusing missingId as a
        // String name here does not clash with the block label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
