/*
 * Provides a view binding whose root is a MapView; getRoot returns whatever MapView has been
 * assigned to the public field.
 */
package com.rd.tengfei.bdnotification.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

public final class LayoutGooglemapviewBinding implements ViewBinding {

    @NonNull
    public MapView mapView;

    @NonNull
    @Override
    public MapView getRoot() {
        return this.mapView;
    }
}
