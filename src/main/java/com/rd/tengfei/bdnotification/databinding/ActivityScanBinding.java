/*
 * Inflates or wraps the activity_scan layout, whose root is a RelativeLayout, and holds it with
 * two children: a CusScanView and a TitleBarItem. inflate builds the tree and passes the root to
 * bind, which finds both children by id and throws naming the first one missing.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.camera.CusScanView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityScanBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CusScanView cusScanView;

    @NonNull
    public final TitleBarItem titleBarItem;

    public ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull CusScanView cusScanView,
            @NonNull TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.cusScanView = cusScanView;
        this.titleBarItem = titleBarItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The return type is RelativeLayout here, so callers get the root's concrete type without
        // casting.
        return rootView;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, never by the inflater, so bind always sees the
        // layout root.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Only two lookups: cusScanView first, then title_bar_item, so a layout lacking both
        // reports cusScanView.
        missingId: {
            id = R.id.cusScanView;
            CusScanView cusScanView = ViewBindings.findChildViewById(rootView, id);
            if (cusScanView == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; a different root type fails this cast.
            return new ActivityScanBinding((RelativeLayout) rootView, cusScanView, titleBarItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
