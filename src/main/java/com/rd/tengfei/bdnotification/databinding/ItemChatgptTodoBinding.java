/*
 * Inflates the item_chatgpt_todo layout, or wraps an existing one, and stores its LinearLayout
 * root with seven required child views in public final fields. Each inflate overload passes the
 * new root to bind. bind looks up the ids in order and either builds the object or throws naming
 * the first id that is absent.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemChatgptTodoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * container is a ConstraintLayout found by id under the root; it is a child view, not the root
     * itself, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvMy;

    @NonNull
    public final TextView tvChatgpt;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final ConstraintLayout clDelete;

    /**
     * Stores each view as given; only bind checks them for null before calling this.
     */
    public ItemChatgptTodoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView tvMy, @NonNull TextView tvChatgpt, @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clDelete) {
        this.rootView = rootView;
        this.container = container;
        this.tvMy = tvMy;
        this.tvChatgpt = tvChatgpt;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.clShare = clShare;
        this.clDelete = clDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatgptTodoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes
        // until it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatgptTodoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attachToRoot false returns the layout root, which is
        // what bind needs; the root is then added to parent by hand only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_chatgpt_todo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatgptTodoBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block with id still holding that view's id; e.g. a
        // layout missing tv_date reports tv_date even if tv_time and cl_delete are also absent,
        // because those are checked after it.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;

            id = R.id.tv_my;
            TextView tvMy = ViewBindings.findChildViewById(rootView, id);
            if (tvMy == null) break missingId;

            id = R.id.tv_chatgpt;
            TextView tvChatgpt = ViewBindings.findChildViewById(rootView, id);
            if (tvChatgpt == null) break missingId;

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) break missingId;

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;

            id = R.id.cl_share;
            ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) break missingId;

            id = R.id.cl_delete;
            ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
            if (clDelete == null) break missingId;

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemChatgptTodoBinding((LinearLayout) rootView, container, tvMy, tvChatgpt, tvDate, tvTime, clShare, clDelete);
        }
        // getResourceName turns the id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
