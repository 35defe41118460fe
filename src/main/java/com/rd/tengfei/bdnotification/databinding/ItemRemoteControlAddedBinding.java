/*
 * Binds the item_remote_control_added layout. Its ConstraintLayout root holds a LinearLayout
 * container, a ConstraintLayout image box, two ImageViews and a TextView. Both inflate overloads
 * route through bind. bind resolves the five children one at a time in a fixed order. It returns a
 * binding only when every child is present; otherwise it throws an exception naming the first id
 * that was not found. The fields then give direct access to each view without further tree
 * searches.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemRemoteControlAddedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ConstraintLayout clImg;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final TextView textView;

    public ItemRemoteControlAddedBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout containerLayout, @NonNull ConstraintLayout clImg, @NonNull ImageView imageView, @NonNull ImageView ivDel, @NonNull TextView textView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.clImg = clImg;
        this.imageView = imageView;
        this.ivDel = ivDel;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRemoteControlAddedBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, so no layout params from a parent, and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRemoteControlAddedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; the manual addView below runs just when
        // attachToParent is true and needs parent to be non-null then.
        View root = inflater.inflate(R.layout.item_remote_control_added, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRemoteControlAddedBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the error path after the labeled block can report it.
        int id;
        missingId: {
            // Order is container_layout, cl_img, image_view, iv_del, text_view; each lookup
            // searches below the root, and a missing iv_del is reported even if text_view is also
            // absent.
            id = R.id.container_layout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) break missingId;

            id = R.id.cl_img;
            ConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
            if (clImg == null) break missingId;

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;

            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) break missingId;

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) break missingId;

            // All five lookups succeeded; the root must be a ConstraintLayout, matching getRoot's
            // return type, or the cast throws.
            return new ItemRemoteControlAddedBinding((ConstraintLayout) rootView, containerLayout, clImg, imageView, ivDel, textView);
        }
        // Example: with cl_img missing, id was set to R.id.cl_img before the break, so the message
        // names that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
