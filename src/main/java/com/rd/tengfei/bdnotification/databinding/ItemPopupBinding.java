/*
 * Binds the item_popup layout, a LinearLayout root holding an ImageView and a TextView. Both
 * inflate overloads end in bind. bind looks up each required child by id and returns a binding
 * holding all three views. If a child is missing, it throws an exception naming the first one it
 * could not find.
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

import com.rd.tengfei.bdnotification.R;

public final class ItemPopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivItem;

    @NonNull
    public final TextView tvItem;

    public ItemPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.ivItem = ivItem;
        this.tvItem = tvItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params derived from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout params; the root is added by hand afterwards, so a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a break out of the labeled block leaves it
        // naming the missing view; findChildViewById searches only below rootView, never rootView
        // itself.
        int id;
        missingId: {
            id = R.id.iv_item;
            ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
            if (ivItem == null) break missingId;

            id = R.id.tv_item;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) break missingId;

            // The cast requires the layout's root to be a LinearLayout.
            return new ItemPopupBinding((LinearLayout) rootView, ivItem, tvItem);
        }
        // Example: if iv_item is found but tv_item is not, id is still R.id.tv_item here, and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
