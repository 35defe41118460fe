/*
 * Shows a saved phone sport. The intent gives the sport kind and date, and initData asks the view
 * model's sport handle for that record, which sportRecordLive hands to showSport. showSport fills
 * the five figure items and asks for the track's polylines; these arrive through polylinesLive and
 * are drawn by drawTrack. The map is looked up in initViews, created in onSavedStateReady, and
 * then given the activity's resume, pause and destroy.
 */
package com.rd.tengfei.ui.sport;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySportStop1Binding;
import com.rd.tengfei.ui.base.BaseModelFragmentActivity;
import com.rd.tengfei.view.item.SportStopDataItem;

import java.util.List;

/**
 * A finished phone sport's result (opened by the session screen after the save): the saved
 * record's figures and its track on the map (logic in SportViewModel).
 */
public class SportStopActivity1 extends BaseModelFragmentActivity<ActivitySportStop1Binding> {
    private SportViewModel viewModel;
    private MapView mapView;
    private AMap aMap;
    private SportModelEnum sportModel;
    private long sportDate;

    @NonNull
    @Override
    public ActivitySportStop1Binding inflateBinding() {
        return ActivitySportStop1Binding.inflate(getLayoutInflater());
    }

    @Override
    public void initBeforeCreate() {
        // The view model is scoped to this activity, so it survives configuration changes.
        viewModel = new ViewModelProvider(this).get(SportViewModel.class);
        sportModel = (SportModelEnum) getIntent().getSerializableExtra("SPORT_MODEL_EVENT_KEY");
        // 0 when the extra is absent.
        sportDate = getIntent().getLongExtra("SPORT_DATE_EVENT_KEY", 0);
    }

    @Override
    public void onSavedStateReady(Bundle savedInstanceState) {
        // Needs mapView from initViews. aMap stays null until this point, and drawTrack draws
        // nothing while it is null.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    @Override
    public void initViews() {
        getBinding().titleBarItem.initTitle(this, R.string.sport_record, true);
        mapView = getBinding().amapView.binding.rootMapView;
    }

    @Override
    public void initEvents() {
        // These observers follow this activity's lifecycle: values posted while it is stopped are
        // delivered when it starts again.
        viewModel.sportRecordLive.observe(this, this::showSport);
        viewModel.polylinesLive.observe(this, lines -> drawTrack(aMap, lines));
    }

    @Override
    public void initData() {
        // The date and the sport kind together select the record.
        viewModel.getSportHandle().getSportData(sportDate, sportModel.value());
    }

    private void showSport(SportBean sport) {
        boolean imperial = getBleSpUtils().getUnitMeasure() == UnitEnum.Imperial;
        getBinding().dateBinding.tvDate.setText(DateUtils.formatDateTime(sport.getWatchDate()));
        setItem(getBinding().distanceItem, R.string.sport_details_distance_text,
                StringUtils.mmToMetersText(sport.getDistance(), imperial), getString(imperial ? R.string.mi_str : R.string.km_str));
        // An empty unit hides the unit text; see setItem.
        setItem(getBinding().timeItem, R.string.sport_duration, DateUtils.formatSecondsDuration(sport.getSportTime()), "");
        setItem(getBinding().paceItem, imperial ? R.string.unit_min_mi_no : R.string.realtime_minutes_km_no,
                imperial ? SportUtils.convertSpeedToImperial(sport.getmCurrentSpeed()) : sport.getmCurrentSpeed(), "");
        setItem(getBinding().calorieItem, R.string.sport_calories, String.valueOf(StringUtils.roundFloat(sport.getCalorie(), 2)), "");
        setItem(getBinding().stepBpItem, R.string.steps, String.valueOf(sport.getStep()), "");
        // Second step of the chain: the lines come back through polylinesLive.
        viewModel.getSportHandle().getPolyline(sport.getLatLngList());
    }

    private void setItem(SportStopDataItem item, int title, String text, String end) {
        item.binding.title.setText(title);
        item.binding.text.setText(text);
        item.binding.textEnd.setText(end);
        // An empty unit takes no room (its start margin would be left as a gap after the value).
        item.binding.textEnd.setVisibility(end.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The track's lines on the map, the camera on its first point (the record's map screen draws the same way). */
    static void drawTrack(AMap aMap, List<PolylineOptions> lines) {
        if (aMap == null) {
            return;
        }
        // Lines are added to whatever is already on the map; nothing is cleared first.
        for (PolylineOptions options : lines) {
            aMap.addPolyline(options);
        }
        if (!lines.isEmpty()) {
            // Assumes the first line holds at least one point, and centres at zoom 16 on that
            // point.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lines.get(0).getPoints().get(0), 16));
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
    protected void onDestroy() {
        // The map is destroyed before the base class runs its own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }
}
