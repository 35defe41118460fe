/*
 * Binds the item_main_home_title layout, whose root is a RelativeLayout, to two ImageViews, a
 * LinearLayout and a TextView found by ID. inflate builds the tree and passes it to bind, which
 * checks the four lookups in order and throws on the first missing view; otherwise it builds the
 * binding with the root cast to RelativeLayout.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemMainHomeTitleBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot returns that type and callers need no cast.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivShare;

    /**
     * Typed as LinearLayout; bind assigns the R.id.rl_title lookup to a LinearLayout variable, so
     * a view of another class with that ID throws ClassCastException there.
     */
    @NonNull
    public final LinearLayout rlTitle;

    @NonNull
    public final TextView tvBleStatus;

    public ItemMainHomeTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRefresh,
            @NonNull ImageView ivShare, @NonNull LinearLayout rlTitle,
            @NonNull TextView tvBleStatus) {
        this.rootView = rootView;
        this.ivRefresh = ivRefresh;
        this.ivShare = ivShare;
        this.rlTitle = rlTitle;
        this.tvBleStatus = tvBleStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_home_title, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainHomeTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) break missingId;

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) break missingId;

            id = R.id.rl_title;
            LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) break missingId;

            id = R.id.tv_ble_status;
            TextView tvBleStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBleStatus == null) break missingId;

            // Reached only after all four views were found.
            return new ItemMainHomeTitleBinding((RelativeLayout) rootView, ivRefresh, ivShare, rlTitle,
                    tvBleStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
