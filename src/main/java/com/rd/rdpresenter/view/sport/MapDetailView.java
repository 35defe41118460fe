/*
 * Draws a track from a list of AMap PolylineOptions, reports map readiness and shows a SportBean's
 * details.
 */
package com.rd.rdpresenter.view.sport;

import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface MapDetailView extends BaseView {

    void drawTrack(List<PolylineOptions> optionsList);

    void onMapReady();

    void showSportDetail(SportBean sportBean);
}
