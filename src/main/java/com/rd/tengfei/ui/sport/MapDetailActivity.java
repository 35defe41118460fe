/*
 * Shows one stored sport by its id. onMapReady, called right after the map is created, asks the
 * presenter to load the record, which comes back through showSportDetail. That method fills the
 * figures and hands the stored points to the presenter. The presenter answers with polylines,
 * which are drawn through SportStopActivity1.drawTrack. The activity's resume, pause, save and
 * destroy steps are forwarded to the map.
 */
package com.rd.tengfei.ui.sport;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdpresenter.presenter.sport.MapDetailPresenter;
import com.rd.rdpresenter.view.sport.MapDetailView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityMapDetails1Binding;
import com.rd.tengfei.bdnotification.databinding.LayoutMapDetailsCarItemBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.List;
import java.util.Locale;

/**
 * A stored sport with a track (a sport history row's tap): its track on the map with the
 * distance, time, pace and calories below it.
 */
public class MapDetailActivity extends BasePresenterActivity<MapDetailPresenter, ActivityMapDetails1Binding> implements MapDetailView {
    private MapView mapView;
    private AMap aMap;

    @Override
    public ActivityMapDetails1Binding createBinding() {
        return ActivityMapDetails1Binding.inflate(getLayoutInflater());
    }

    @Override
    public MapDetailPresenter createPresenter() {
        return new MapDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initView having set mapView during super.onCreate. The map is created before
        // the load starts, so the track has a map to land on.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        onMapReady();
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.sport_record, true);
        mapView = binding.gdMap.binding.rootMapView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onMapReady() {
        // The id comes from the tapped history row; -1 is the default when the extra is absent.
        presenter.loadSport(getIntent().getIntExtra("sportId", -1));
    }

    @Override
    public void showSportDetail(SportBean sport) {
        // Read on each call, so the record shows in the unit saved at the time it is shown.
        boolean imperial = getBleSpUtils().getUnitMeasure() == UnitEnum.Imperial;
        LayoutMapDetailsCarItemBinding car = binding.layoutMapCar;
        car.tvTime.setText(DateUtils.formatDateTime(sport.getWatchDate()));
        car.tvCompany.setText(StringUtils.mmToMetersText(sport.getDistance(), imperial));
        car.tvCompanyUnit.setText(imperial ? R.string.mi_str : R.string.km_str);
        car.sportTimeValueRun.setText(DateUtils.formatSecondsDuration(sport.getSportTime()));
        car.sportPeisuTitleRun.setText(imperial ? R.string.unit_min_mi_no : R.string.realtime_minutes_km_no);
        // The stored pace is per km: imperial converts it, metric shows it unchanged.
        car.peisuValueRun.setText(imperial ? SportUtils.convertSpeedToImperial(sport.getmCurrentSpeed()) : sport.getmCurrentSpeed());
        car.sportCaloriesValueRun.setText(String.format(Locale.ENGLISH, "%.2f", sport.getCalorie()));
        presenter.drawTrack(sport.getLatLngList());
    }

    @Override
    public void drawTrack(List<PolylineOptions> lines) {
        // Uses the shared drawing, which adds the lines and centres on the first point without
        // clearing the map.
        SportStopActivity1.drawTrack(aMap, lines);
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
