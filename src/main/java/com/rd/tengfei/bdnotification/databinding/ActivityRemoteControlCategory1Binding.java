/*
 * Inflates or wraps the activity_remote_control_category1 layout and exposes its root
 * ConstraintLayout with a nested ConstraintLayout, an ImageView, a RecyclerView, a TitleBarItem
 * and a TextView. inflate creates the view tree and bind resolves the five children by id, so
 * every holder from either path has all fields found. A missing child stops construction with a
 * NullPointerException naming its resource.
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

public final class ActivityRemoteControlCategory1Binding implements ViewBinding {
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

    public ActivityRemoteControlCategory1Binding(@NonNull ConstraintLayout rootView,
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
        // Returns the stored root; the covariant ConstraintLayout return type lets callers use it
        // without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityRemoteControlCategory1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteControlCategory1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView so that inflate always returns the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_remote_control_category1, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoteControlCategory1Binding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The lookups run in the order cl_no_data, iv_no_data, recyclerView, title_bar_item,
        // tv_no_data; if recyclerView is missing, id stays at R.id.recyclerView and title_bar_item
        // and tv_no_data are never searched.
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

            // Only reached when no break occurred, so all five locals are non-null.
            return new ActivityRemoteControlCategory1Binding((ConstraintLayout) rootView, clNoData,
                    ivNoData, recyclerView, titleBarItem, tvNoData);
        }
        // Control lands here solely via a break, and id then holds the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
