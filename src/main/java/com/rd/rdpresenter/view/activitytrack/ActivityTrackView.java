/*
 * View contract for track display. A presenter passes GpsPartBean segments for listing, and map
 * PolylineOptions with a LatLng center for drawing the route.
 */
package com.rd.rdpresenter.view.activitytrack;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdlitepal.bean.table.GpsPartBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface ActivityTrackView extends BaseView {

    void showTrackParts(List<GpsPartBean> gpsList);

    void drawTrackLine(List<PolylineOptions> polylineOptionsList, LatLng centerLatLng);
}
