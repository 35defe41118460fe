/*
 * Follows a running session live. On creation it shows the snapshot passed in the intent, then
 * listens for posted SportEvents and routes each one by state to the figures, the timer or the
 * track. Track drawing goes through the presenter: it is given the kept point list with each new
 * batch and calls back drawRoute with the lines to draw. The MapView is looked up in initView and
 * created in onCreate, and each lifecycle step of the activity is forwarded to it.
 */
package com.rd.tengfei.ui.sport;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.rdpresenter.presenter.sport.GdMapPresenter;
import com.rd.rdpresenter.view.sport.GdMapView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityGdMap1Binding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The running session's live map (the session screen's map button): the track so far, extended
 * as the session posts new points, with distance, pace, calories and time below it.
 */
public class GdMapActivity1 extends BasePresenterActivity<GdMapPresenter, ActivityGdMap1Binding> implements GdMapView {
    /**
     * The points received so far, handed to the presenter with every track update; the activity
     * owns this list but never reads it itself.
     */
    private final List<LatLng> trackPoints = new ArrayList<>();
    private MapView mapView;
    private AMap aMap;
    /**
     * Set once in initData from the saved unit; showData reads it for the distance and pace text.
     */
    private boolean imperial;

    @Override
    public ActivityGdMap1Binding createBinding() {
        return ActivityGdMap1Binding.inflate(getLayoutInflater());
    }

    @Override
    public GdMapPresenter createPresenter() {
        return new GdMapPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initView, so that has to have run inside super.onCreate. The
        // map must be created before getMap and before the snapshot is drawn below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        onMapReady();
    }

    @Override
    public void initView() {
        mapView = binding.map.binding.rootMapView;
        binding.backButton.setOnClickListener(v -> finish());
        // Receives the SportEvents posted while this screen is registered, so its figures follow
        // the session.
        addEvent(handler -> {
            handler.registerEventHandler(SportEvent.class, this::showEvent);
            return null;
        });
    }

    @Override
    public void initData() {
        imperial = getBleSpUtils().getUnitMeasure() == UnitEnum.Imperial;
        binding.carItem.tvCompanyUnit.setText(imperial ? R.string.mi_str : R.string.km_str);
        binding.carItem.sportPeisuTitleRun.setText(imperial ? R.string.unit_min_mi_no : R.string.realtime_minutes_km_no);
    }

    @Override
    public void onMapReady() {
        SportEvent event = getIntent().getParcelableExtra("SPORT_DATA_EVENT_KEY");
        if (event != null) {
            // Each posted event is a copy of the session's one snapshot: its data and time are
            // current whatever its state, so the screen opens with all its figures.
            showData(event.getSportEventData());
            showTime(event.getSportTime());
            showEvent(event);
        }
    }

    private void showEvent(SportEvent event) {
        // State 2 carries new figures, 4 the elapsed seconds and 6 new track points; any other
        // state changes nothing here.
        switch (event.getState()) {
            case 2:
                showData(event.getSportEventData());
                break;
            case 4:
                showTime(event.getSportTime());
                break;
            case 6:
                presenter.drawRoute(trackPoints, event.getPointsList());
                break;
        }
    }

    private void showData(SportDataEvent data) {
        if (data == null) {
            return; // no data yet: left as the running screen leaves it
        }
        // The distance is shown in the chosen unit, and the pace is converted only when the unit
        // is imperial.
        binding.carItem.tvCompany.setText(StringUtils.mmToMetersText(data.getMile(), imperial));
        binding.carItem.peisuValueRun.setText(imperial ? SportUtils.toImperialPace(data.getCurrentSpeed()) : data.getCurrentSpeed());
        // Calories always show two decimals with an English decimal point whatever the phone's
        // locale, e.g. 12.5 becomes "12.50".
        binding.carItem.sportCaloriesValueRun.setText(String.format(Locale.ENGLISH, "%.2f", data.getCalorie()));
    }

    private void showTime(int sportTime) {
        binding.carItem.sportTimeValueRun.setText(DateUtils.formatSecondsDuration(sportTime));
    }

    @Override
    public void drawRoute(List<PolylineOptions> lines, LatLng startPoint) {
        // Without a map nothing is drawn, and the call is simply dropped.
        if (aMap == null) {
            return;
        }
        // Clearing first makes each call redraw the whole track, instead of stacking new lines
        // over the old ones.
        aMap.clear();
        for (PolylineOptions options : lines) {
            aMap.addPolyline(options);
        }
        if (startPoint != null) {
            // Centres at zoom 16 on the start point when the presenter gives one; otherwise the
            // camera stays where it was.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 16));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
