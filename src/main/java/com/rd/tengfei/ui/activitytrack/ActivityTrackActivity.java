/*
 * Shows one day of the watch's stored track on an AMap map. Picking a day, opening the screen or a
 * MySqlEvent 1022 runs loadDay, which asks the presenter for that day's parts. showTrackParts
 * receives the parts, turns them into map points and hands them back to the presenter's
 * buildTrackLines. drawTrackLine receives the finished lines and puts them on the map. The map
 * view must get the activity's lifecycle calls, so each lifecycle method passes its call on to it.
 */
package com.rd.tengfei.ui.activitytrack;

import android.app.DatePickerDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.GpsPartBean;
import com.rd.rdpresenter.presenter.activitytrack.ActivityTrackPresenter;
import com.rd.rdpresenter.view.activitytrack.ActivityTrackView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.GPSUtil;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityActivityTrackBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The watch's all-day track (Device tab menu): the points of the day picked under the map, today
 * at first, drawn as a line (dotted over gaps longer than 100 m). Opening it asks the watch for its
 * all-day GPS data; the day is drawn again when the watch's data is stored (MySqlEvent 1022).
 */
public class ActivityTrackActivity extends BasePresenterActivity<ActivityTrackPresenter, ActivityActivityTrackBinding> implements ActivityTrackView {
    private MapView mapView;
    private AMap aMap;
    /**
     * Day currently shown, as yyyy-MM-dd; the picker opens on it and the event handler reloads it.
     */
    private String day = DateUtils.getToday();

    @Override
    public ActivityActivityTrackBinding createBinding() {
        return ActivityActivityTrackBinding.inflate(getLayoutInflater());
    }

    @Override
    public ActivityTrackPresenter createPresenter() {
        return new ActivityTrackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs initView and initData, so mapView is already set when the next line
        // uses it; aMap is set only after that, which is why showTrackParts and drawTrackLine
        // check it for null.
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.activity_track, true);
        mapView = binding.gdMapview.binding.rootMapView;
        binding.layoutDateSelect.binding.contentLayout.setOnClickListener(v -> {
            // The picker's month is zero-based while the stored day's is not: a stored month of 03
            // opens the picker at 2, and picking that month gives m = 2, formatted back as 03.
            String[] ymd = day.split("-");
            new DatePickerDialog(this, (picker, y, m, d) -> loadDay(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                    Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])).show();
        });
        addEvent(handler -> {
            handler.registerEventHandler(MySqlEvent.class, event -> {
                if (event.getState() == 1022) {
                    loadDay(day);
                }
            });
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void initData() {
        presenter.requestAllDayGps();
        // Draws what is already stored while the watch's data is being asked for.
        loadDay(day);
    }

    /**
     * Locates the day's Wi-Fi and GSM parts first; the presenter then loads the GPS points.
     */
    private void loadDay(String ymd) {
        day = ymd;
        binding.layoutDateSelect.binding.dateText.setText(ymd);
        presenter.loadDayWifi(ymd);
        presenter.loadDayGsm(ymd);
    }

    /**
     * The parts come newest first in WGS-84; the line runs oldest to newest on the map's GCJ-02.
     */
    @Override
    public void showTrackParts(List<GpsPartBean> gpsList) {
        if (aMap != null) {
            aMap.clear();
        }
        if (gpsList.isEmpty()) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        // Walks from the end so the oldest part comes first: parts [c, b, a] become points a, b,
        // c.
        for (int i = gpsList.size() - 1; i >= 0; i--) {
            double[] gcj = GPSUtil.wgs84ToGcj02(gpsList.get(i).getLatitude(), gpsList.get(i).getLongitude());
            points.add(new LatLng(gcj[0], gcj[1]));
        }
        presenter.buildTrackLines(new ArrayList<>(), points);
    }

    @Override
    public void drawTrackLine(List<PolylineOptions> polylineOptionsList, LatLng centerLatLng) {
        // Nothing is drawn for a null list or before the map exists.
        if (aMap == null || polylineOptionsList == null) {
            return;
        }
        for (PolylineOptions options : polylineOptionsList) {
            aMap.addPolyline(options);
        }
        if (centerLatLng != null) {
            // Zoom 16 on the centre that comes with the lines; with no centre the camera stays
            // where it is.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 16));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs each of these lifecycle calls passed on from its activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
