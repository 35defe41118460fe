/*
 * Binds the item_remote_control_catecory layout, whose LinearLayout root holds an icon ImageView
 * and a name TextView. Each inflate overload ends in bind. bind resolves iv_icon first and then
 * tv_name. It returns a binding holding the root and both children, or throws an exception naming
 * the first child id it could not find below the root.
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

public final class ItemRemoteControlCatecoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    public ItemRemoteControlCatecoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRemoteControlCatecoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is created detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRemoteControlCatecoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Borrowing parent for layout params while attaching later by hand; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_remote_control_catecory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRemoteControlCatecoryBinding bind(@NonNull View rootView) {
        // Whatever id holds when the labeled block is left by break is the id reported as missing.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            // A null here means no descendant of the root has tv_name; the root itself is not
            // checked.
            if (tvName == null) break missingId;

            return new ItemRemoteControlCatecoryBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        // getResourceName expands the numeric id into its full resource name, which is appended to
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
