/*
 * Holds typed references to the four required children of the fragment_main_home layout under its
 * ConstraintLayout root. The inflate overloads build the layout and hand its root to bind. bind
 * finds each child by ID, wraps the layout_step child in an ItemMainHomeStepBinding, and builds
 * the object only when all are present; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class FragmentMainHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView chatIcon;

    /**
     * Nested binding built from the child with ID layout_step, not the view itself.
     */
    @NonNull
    public final ItemMainHomeStepBinding stepLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View view;

    /**
     * Parameters follow the same order in which bind looks up the children.
     */
    public FragmentMainHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatIcon,
            @NonNull ItemMainHomeStepBinding stepLayout, @NonNull RecyclerView recyclerView, @NonNull View view) {
        this.rootView = rootView;
        this.chatIcon = chatIcon;
        this.stepLayout = stepLayout;
        this.recyclerView = recyclerView;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and then adds to parent, so bind always gets the layout root rather
        // than the parent.
        View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainHomeBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_chat;
            ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
            if (chatIcon == null) {
                break missingId;
            }

            id = R.id.layout_step;
            View layoutStep = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep == null) {
                break missingId;
            }
            // layout_step is checked for null before wrapping, so ItemMainHomeStepBinding.bind
            // never receives null from here.
            ItemMainHomeStepBinding stepLayout = ItemMainHomeStepBinding.bind(layoutStep);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; otherwise a
            // ClassCastException follows even with all children present.
            return new FragmentMainHomeBinding((ConstraintLayout) rootView, chatIcon, stepLayout, recyclerView, view);
        }
        // If iv_chat is absent, id still equals R.id.iv_chat, so the message names that entry and
        // no later lookup runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
