/*
 * Binds a RelativeLayout root to the ViewStub it contains under the googlemapview ID. bind finds
 * that stub, throws if it is absent and casts the root, so callers must pass a RelativeLayout.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutVsGooglemapviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ViewStub viewStub;

    public LayoutVsGooglemapviewBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ViewStub viewStub) {
        this.rootLayout = rootView;
        this.viewStub = viewStub;
    }

    @NonNull
    public static LayoutVsGooglemapviewBinding bind(@NonNull View rootView) {
        int id = R.id.googlemapview;
        // Searches rootView's children for the stub by ID; null means the inflated layout does not
        // contain it.
        ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
        if (viewStub == null) {
            // The resource name, rather than the raw int ID, makes the exception message name the
            // missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if rootView is not a RelativeLayout.
        return new LayoutVsGooglemapviewBinding((RelativeLayout) rootView, viewStub);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
