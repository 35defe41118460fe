/*
 * Inflates the item_color layout, or wraps an existing one, and holds its FrameLayout root and two
 * required ImageViews, bg and ivSelected. Both inflate overloads end in bind, which returns the
 * binding only if both ids resolve and otherwise throws naming the missing one.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemColorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ImageView ivSelected;

    /**
     * Keeps the references as passed; bind ensures both are non-null first.
     */
    public ItemColorBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg, @NonNull ImageView ivSelected) {
        this.rootView = rootView;
        this.bg = bg;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the item's own root for bind; attaching, if
        // requested, happens by hand next.
        View root = inflater.inflate(R.layout.item_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColorBinding bind(@NonNull View rootView) {
        int id;
        // bg is checked first, so if both views are absent, the message names bg.
        missingId: {
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) break missingId;

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) break missingId;

            // Unlike most item layouts nearby, the root here must be a FrameLayout; any other root
            // type throws ClassCastException on this cast.
            return new ItemColorBinding((FrameLayout) rootView, bg, ivSelected);
        }
        // The id left over from the failed lookup is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
