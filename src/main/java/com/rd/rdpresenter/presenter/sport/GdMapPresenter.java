/*
 * Builds the route overlay for a live sport map and sends it to GdMapView. New smoothed points are
 * first merged into the recorded track, the whole track is cut into two-point polylines, and a
 * center point is chosen. This work runs in an RxUtils callback whose doInBackground result
 * reaches onComplete, which draws only while the view is still attached. The track list passed in
 * is extended in place, so the caller's list grows with every call.
 */
package com.rd.rdpresenter.presenter.sport;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdpresenter.R;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.LatLngParentBean;
import com.rd.rdpresenter.view.sport.GdMapView;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class GdMapPresenter extends BasePresenter<GdMapView, GdMapPresenter> {

    public GdMapPresenter(GdMapView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        detachView();
    }


    /**
     * trackPoints must be non-null and mutable, because mergeNewPoints appends to it directly.
     */
    public void drawRoute(List<LatLng> trackPoints, List<LatLng> smoothPoints) {
        LatLngParentBean bean = new LatLngParentBean();
        bean.setTrackPoints(trackPoints);
        bean.setSmoothPoints(smoothPoints);
        RxUtils.executeWithParam(new RxCallbackParam<LatLngParentBean, LatLngParentBean>() {
            @Override
            public LatLngParentBean doInBackground(LatLngParentBean bean) {
                // mergeTracks holds only the points newly added in this call; when nothing new
                // arrives, center and polylines are not set on the bean.
                List<LatLng> mergeTracks = mergeNewPoints(bean.getTrackPoints(), bean.getSmoothPoints());
                if (!mergeTracks.isEmpty()) {

                    // The map is centered on the last newly added point, not on the last point of
                    // the whole track.
                    bean.setCenter(mergeTracks.get(mergeTracks.size() - 1));
                    List<PolylineOptions> polylineOptionsList = new ArrayList<>(1);
                    // Segments cover the whole merged track, not just the new points: 4 track
                    // points give 3 segments, and fewer than 2 points give none.
                    for (int i = 0; i < bean.getTrackPoints().size() - 1; i++) {
                        LatLng fromLatLng = bean.getTrackPoints().get(i);
                        LatLng toLatLng = bean.getTrackPoints().get(i + 1);
                        //2个点的距离大于100米,就用虚线
                        PolylineOptions polylineOptions;
                        // calculateLineDistance returns metres, so a 150 m jump becomes a dotted
                        // segment and a 40 m step a solid one.
                        if (AMapUtils.calculateLineDistance(fromLatLng, toLatLng) > 100) {
                            polylineOptions = createPolylineOptions(true);
                        } else {
                            polylineOptions = createPolylineOptions(false);
                        }
                        polylineOptions.add(fromLatLng);
                        polylineOptions.add(toLatLng);
                        polylineOptionsList.add(polylineOptions);
                    }
                    bean.setPolylines(polylineOptionsList);
                }
                return bean;
            }

            @Override
            public void onComplete(LatLngParentBean data) {
                if(view!=null){
                    view.drawRoute(data.getPolylines(),data.getCenter());
                }
            }
        },bean);
    }


    private PolylineOptions createPolylineOptions(boolean isDottedLine) {
        PolylineOptions options = new PolylineOptions();
        // Solid and dotted segments share width 20 and the accent color, so only the dash style
        // tells them apart.
        options.width(20);
        options.color(ContextCompat.getColor(view.getContext2(), R.color.colorAccent));
        options.setDottedLine(isDottedLine);
        return options;
    }


    /**
     * 合并没有记录的点
     * @param oldPoints 原始数据
     * @param newPoints 新数据
     * @return 返回新添加的数据
     */
    private List<LatLng> mergeNewPoints(List<LatLng> oldPoints, List<LatLng> newPoints) {
        List<LatLng> addPoints = new ArrayList<>();
        // An empty track takes every new point, including repeats inside newPoints, and all of
        // them count as added.
        if (oldPoints.isEmpty()) {
            oldPoints.addAll(newPoints);
            addPoints.addAll(oldPoints);
            return addPoints;
        }
        for (LatLng latLng : newPoints) {
            // Otherwise a point is added only if LatLng equality finds no match in the track, so
            // resending the same smoothed points adds nothing.
            if (!oldPoints.contains(latLng)) {
                oldPoints.add(latLng);
                addPoints.add(latLng);

            }
        }
        return addPoints;
    }


}
