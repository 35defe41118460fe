/*
 * Provides typed access to the activity_record layout, which has a ConstraintLayout root with a
 * nested ConstraintLayout, an ImageView, a SwipeMenuRecyclerView, a TitleBarItem and a TextView.
 * inflate builds the tree and delegates to bind. bind finds each of the five children by id and
 * constructs the binding, or throws NullPointerException with the resource name of the first child
 * it fails to find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.baeslibrary.swipe.SwipeMenuRecyclerView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNoData;

    @NonNull
    public final ImageView ivNoData;

    /**
     * This field is typed as SwipeMenuRecyclerView from the project's library, so the element at
     * recyclerView must be that class or a subclass; a plain RecyclerView there would make bind
     * throw ClassCastException.
     */
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final TextView tvNoData;

    public ActivityRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clNoData, @NonNull ImageView ivNoData,
            @NonNull SwipeMenuRecyclerView recyclerView, @NonNull TitleBarItem titleBarItem,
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
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attaching is left to the
        // check below, so the tree is never added twice.
        View root = inflater.inflate(R.layout.activity_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // cl_no_data is tried first, so it is the id reported if the layout lacks every child.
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
            SwipeMenuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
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

            // The cast is the last check: rootView must be a ConstraintLayout for the constructor
            // call to succeed.
            return new ActivityRecordBinding((ConstraintLayout) rootView, clNoData, ivNoData,
                    recyclerView, titleBarItem, tvNoData);
        }
        // At this point id holds the id of the failed lookup, and getResourceName turns it into a
        // readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
