/*
 * Passes each step of a cycling path, in order, to RouteOverlay.addStep and draws the line in a
 * colour of its own.
 */
package com.rd.tengfei.ui.navi.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

/**
 * A cycling route.
 */
public class RideRouteOverlay extends RouteOverlay {
    public RideRouteOverlay(Context context, AMap aMap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        for (RideStep step : path.getSteps()) {
            addStep(step.getPolyline(), step.getInstruction());
        }
    }

    @Override
    protected int getLineColor() {
        // Read by addToMap when the polyline is drawn; without this override the base class colour
        // applies.
        return Color.parseColor("#FF4CAF50");
    }
}
