/*
 * Loads a saved sport record by id and turns its GPS points into styled polylines for
 * MapDetailView. drawTrack resolves the track color once, before starting the task. It then builds
 * one two-point polyline per consecutive pair of points, dotted when the pair is more than 100 m
 * apart. Both operations pass their result to the view only if the view is still attached when
 * onComplete runs.
 */
package com.rd.rdpresenter.presenter.sport;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdpresenter.R;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.sport.MapDetailView;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class MapDetailPresenter extends BasePresenter<MapDetailView, MapDetailPresenter> {

    /**
     * Accent color resolved in drawTrack; createPolylineOptions reads it, so it must be set before
     * any polyline is built.
     */
    private int trackColor;

    public MapDetailPresenter(MapDetailView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        detachView();
    }


    public void drawTrack(List<LatLng> points) {

        // Resolving the color here, before the task starts, means the segment loop needs no
        // Context.
        trackColor = ContextCompat.getColor(view.getContext2(), R.color.colorAccent);
        RxUtils.executeWithParam(new RxCallbackParam<List<PolylineOptions>, List<LatLng>>() {
            @Override
            public List<PolylineOptions> doInBackground(List<LatLng> points) {
                List<PolylineOptions> polylineOptionsList = new ArrayList<>(1);
                // Lists with 0 or 1 point produce an empty polyline list, since size() - 1 is then
                // at most 0.
                for (int i = 0; i < points.size() - 1; i++) {
                    LatLng fromLatLng = points.get(i);
                    LatLng toLatLng = points.get(i + 1);
                    //2个点的距离大于100米,就用虚线
                    PolylineOptions polylineOptions;
                    if (AMapUtils.calculateLineDistance(fromLatLng, toLatLng) > 100) {
                        polylineOptions = createPolylineOptions(true);
                    } else {
                        polylineOptions = createPolylineOptions(false);
                    }
                    polylineOptions.add(fromLatLng);
                    polylineOptions.add(toLatLng);
                    // Each pair gets its own PolylineOptions so the dotted style can change from
                    // one segment to the next.
                    polylineOptionsList.add(polylineOptions);
                }
                return polylineOptionsList;
            }

            @Override
            public void onComplete(List<PolylineOptions> polylineOptions) {
                if(view!=null){
                    view.drawTrack(polylineOptions);
                }
            }
        }, points);
    }

    private PolylineOptions createPolylineOptions(boolean isDottedLine) {
        PolylineOptions options = new PolylineOptions();
        options.width(20);
        options.color(trackColor);
        options.setDottedLine(isDottedLine);
        return options;
    }

    public void loadSport(int id) {
        RxUtils.executeWithParam(new RxCallbackParam<SportBean, Integer>() {
            @Override
            public SportBean doInBackground(Integer id) {
                // Whatever WatchSportDB returns for the id is passed to showSportDetail with no
                // null check.
                return WatchSportDB.getSportBeanForId(id);
            }

            @Override
            public void onComplete(SportBean sportBean) {
                if(view!=null){
                    view.showSportDetail(sportBean);
                }
            }
        },id);
    }



}
