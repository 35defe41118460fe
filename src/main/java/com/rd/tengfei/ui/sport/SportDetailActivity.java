/*
 * Shows a stored sport's figures. initView fixes the unit and the unit labels, then initData asks
 * the presenter for the record whose id came in the intent, and showSportDetail fills every value.
 * All pace values pass through pace(), so they use the same unit as the labels.
 */
package com.rd.tengfei.ui.sport;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdpresenter.presenter.sport.SportDetailPresenter;
import com.rd.rdpresenter.view.sport.SportDetailView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySportDetailBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.Locale;

/**
 * A stored sport without a track, e.g. one the watch synced (a sport history row's tap): distance,
 * time, steps, pace, calories, and the highest, average and lowest heart rate, cadence and pace.
 */
public class SportDetailActivity extends BasePresenterActivity<SportDetailPresenter, ActivitySportDetailBinding> implements SportDetailView {
    /**
     * Set in initView and read by pace() and the distance text, so it must be set before the
     * record arrives.
     */
    private boolean imperial;

    @Override
    public ActivitySportDetailBinding createBinding() {
        return ActivitySportDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public SportDetailPresenter createPresenter() {
        return new SportDetailPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.sport_record, true);
        imperial = getBleSpUtils().getUnitMeasure() == UnitEnum.Imperial;
        // Either "/km" or "/mi"; it is the suffix shown after the highest, average and lowest
        // pace.
        String perDistance = "/" + getString(imperial ? R.string.mi_str : R.string.km_str);
        binding.showDicUp.setText(imperial ? R.string.mi_str : R.string.km_str);
        binding.detailPeisuUp.setText(imperial ? R.string.unit_min_mi_no : R.string.realtime_minutes_km_no);
        binding.detailZgpsUp.setText(perDistance);
        binding.detailPjpsUp.setText(perDistance);
        binding.detailZdpsUp.setText(perDistance);
    }

    @Override
    public void initData() {
        // -1 is the default when no id was passed.
        presenter.loadSportDetail(getIntent().getIntExtra("sportId", -1));
    }

    @Override
    public void showSportDetail(SportBean sport) {
        binding.totalLength.setText(DateUtils.formatDateTime(sport.getWatchDate()));
        binding.showDic.setText(StringUtils.mmToMetersText(sport.getDistance(), imperial));
        binding.showTime.setText(DateUtils.formatSecondsDuration(sport.getSportTime()));
        binding.detailBushu.setText(String.valueOf(sport.getStep()));
        binding.detailPeisu.setText(pace(sport.getmCurrentSpeed()));
        // Always two decimals with an English decimal point, e.g. 8.3 becomes "8.30".
        binding.detailXiaohao.setText(String.format(Locale.ENGLISH, "%.2f", sport.getCalorie()));
        binding.detailZgxl.setText(String.valueOf(sport.getMaxHeartRate()));
        binding.detailPjxl.setText(String.valueOf(sport.getAveHeartRate()));
        binding.detailZdxl.setText(String.valueOf(sport.getMinHeartRate()));
        binding.detailZgbp.setText(String.valueOf(sport.getMaxBp()));
        binding.detailPjbp.setText(String.valueOf(sport.getAveBp()));
        binding.detailZdbp.setText(String.valueOf(sport.getMinBp()));
        binding.detailZgps.setText(pace(sport.getMaxCurrentSpeed()));
        binding.detailPjps.setText(pace(sport.getAveCurrentSpeed()));
        binding.detailZdps.setText(pace(sport.getMinCurrentSpeed()));
    }

    /** A stored pace (per km) in the user's unit. */
    private String pace(String pace) {
        // Metric returns the stored text unchanged.
        return imperial ? SportUtils.convertSpeedToImperial(pace) : pace;
    }
}
