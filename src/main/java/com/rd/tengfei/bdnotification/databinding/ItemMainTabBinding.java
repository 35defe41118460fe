/*
 * Binds the item_main_tab layout, rooted in a LinearLayout, to a CheckBox and a TextView: inflate
 * creates the tree, and bind finds both by ID and throws a NullPointerException naming the first
 * ID not found.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemMainTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Looked up with R.id.tv, not an ID matching the field name, so layout changes must keep that
     * ID for bind to succeed.
     */
    @NonNull
    public final TextView textView;

    public ItemMainTabBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_tab, parent, false);
        if (attachToParent) {
            // Added by hand because the inflater was told not to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) break missingId;

            id = R.id.tv;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) break missingId;

            // The cast needs the layout root to be a LinearLayout.
            return new ItemMainTabBinding((LinearLayout) rootView, checkBox, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
