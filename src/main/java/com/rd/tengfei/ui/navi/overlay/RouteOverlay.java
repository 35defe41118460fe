/*
 * Draws a route in four steps: the constructor turns start and end into map coordinates and each
 * subclass then feeds its steps to addStep, which builds the point list. Callers then use addToMap
 * for the line and end markers, showRouteInfo for step markers, zoomToSpan for the camera and
 * removeFromMap to take it all off. Every marker it adds is kept in one list, so a single removal
 * clears them all.
 */
package com.rd.tengfei.ui.navi.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.rd.tengfei.bdnotification.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A searched route on the map: its line from start to end with the two end markers, one marker
 * per step carrying the step's instruction, and the camera framing the whole route.
 */
public abstract class RouteOverlay {
    protected final Context context;
    protected final AMap aMap;
    protected final LatLng start;
    protected final LatLng end;
    /**
     * Every point of every kept step, in step order; stepStarts and instructions are parallel
     * lists with one entry per kept step.
     */
    protected final List<LatLng> points = new ArrayList<>();
    protected final List<LatLng> stepStarts = new ArrayList<>();
    protected final List<String> instructions = new ArrayList<>();
    /**
     * Collects the markers from both addToMap and showRouteInfo so removeFromMap can drop them
     * together.
     */
    protected final List<Marker> markers = new ArrayList<>();
    protected Polyline polyline;

    protected RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
    }

    /**
     * The point must be non-null; latitude and longitude are copied across unchanged.
     */
    protected static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Each subclass hands its path's steps here, in order.
     */
    protected void addStep(List<LatLonPoint> polyline, String instruction) {
        // A step with no geometry is dropped together with its instruction, which keeps stepStarts
        // and instructions the same length.
        if (polyline == null || polyline.isEmpty()) {
            return;
        }
        stepStarts.add(toLatLng(polyline.get(0)));
        instructions.add(instruction);
        for (LatLonPoint point : polyline) {
            points.add(toLatLng(point));
        }
    }

    protected int getLineColor() {
        return Color.parseColor("#FF2196F3");
    }

    public void addToMap() {
        // The line runs from start, through all step points, to end: two steps of 3 and 4 points
        // give 1 + 7 + 1 = 9 vertices.
        List<LatLng> line = new ArrayList<>();
        line.add(start);
        line.addAll(points);
        line.add(end);
        polyline = aMap.addPolyline(new PolylineOptions().addAll(line).width(18).color(getLineColor()));
        markers.add(aMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.mipmap.start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.mipmap.end))));
    }

    public void showRouteInfo() {
        // The same index pairs each step's first point with its instruction, which holds because
        // addStep adds to both lists together.
        for (int i = 0; i < stepStarts.size(); i++) {
            markers.add(aMap.addMarker(new MarkerOptions().position(stepStarts.get(i)).title(instructions.get(i))
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).alpha(0.8f)));
        }
    }

    public void zoomToSpan() {
        // The bounds cover start, end and every step point, and 100 is the padding passed with
        // them to the camera update.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(start).include(end);
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Before addToMap the polyline is null and the list empty, so nothing is removed; the list is
     * emptied but the polyline field keeps its reference.
     */
    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
