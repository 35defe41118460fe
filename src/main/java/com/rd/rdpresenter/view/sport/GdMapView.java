/*
 * Receives route segments as AMap PolylineOptions with a start LatLng to draw, and a map-ready
 * notice.
 */
package com.rd.rdpresenter.view.sport;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface GdMapView extends BaseView {

    void drawRoute(List<PolylineOptions> lines, LatLng startPoint);

    void onMapReady();
}
