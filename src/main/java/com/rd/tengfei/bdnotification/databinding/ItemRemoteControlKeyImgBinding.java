/*
 * Binds the item_remote_control_key_img layout, whose LinearLayout root holds one icon ImageView.
 * Each inflate overload ends in bind. bind looks up iv_icon among the root's descendants and wraps
 * it with the root. If the icon is missing, bind throws an exception carrying that id's resource
 * name.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemRemoteControlKeyImgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    public ItemRemoteControlKeyImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRemoteControlKeyImgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent-derived layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRemoteControlKeyImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent lends layout params; the explicit addView is used only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_remote_control_key_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRemoteControlKeyImgBinding bind(@NonNull View rootView) {
        // id keeps the id of the lookup in progress so the code after the labeled block can name
        // it.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;

            // Reached only with a non-null iv_icon; the root must be a LinearLayout for the cast.
            return new ItemRemoteControlKeyImgBinding((LinearLayout) rootView, ivIcon);
        }
        // Example: with no iv_icon below the root, the message is the fixed prefix followed by the
        // full resource name of R.id.iv_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
