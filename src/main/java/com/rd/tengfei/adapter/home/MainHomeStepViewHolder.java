/*
 * Fills the home-screen step card from a StepBean. It shows the stored step goal, then either
 * zeros or the step count, goal percentage, calories, an estimated walking time and a distance in
 * the chosen unit. updateStepData reads the goal and unit settings on each call. While the stored
 * unbind flag is set, it updates only the goal. Tapping anywhere on the card opens
 * StepPartActivity.
 */
package com.rd.tengfei.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeStepBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.step.StepPartActivity;
import com.rd.tengfei.view.CircularProgressView;
import com.rd.tengfei.view.item.MainHomeTitleItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class MainHomeStepViewHolder extends MainHomeBaseViewHolder {
    public Context context;

    public final MainHomeTitleItem titleItem;
    public final CircularProgressView progressView;
    public final TextView goalText;
    public final TextView stepText;
    public final TextView percentText;
    public final TextView calorieText;
    public final TextView durationText;
    public final TextView distanceText;
    public final TextView unitText;

    public MainHomeStepViewHolder(BaseFragmentActivity activity, ItemMainHomeStepBinding binding) {
        super(activity, binding.getRoot());
        this.context = activity;

        titleItem = binding.homeTitleItem;
        progressView = binding.stepProgress;
        goalText = binding.tvTarget;
        stepText = binding.tvSteps;
        percentText = binding.tvProgress;
        calorieText = binding.tvKcal;
        durationText = binding.tvTime;
        distanceText = binding.tvDistance;
        unitText = binding.tvDistanceEnd;

        // The listener is set on the whole item view, so a tap anywhere on the card opens the step
        // history.
        itemView.setOnClickListener(view -> activity.openActivity(StepPartActivity.class, false));
    }

    /**
     * A bean counts as no data when it is null, has an empty device address or has a zero watch
     * date; updateStepData then shows zeros instead of reading its fields.
     */
    public final boolean isBeanInvalid(StepBean bean) {
        return bean == null || StringUtils.isEmpty(bean.getAddress()) || bean.getWatchDate() == 0L;
    }

    public void updateDeviceEvent(ChangesDeviceEvent event) {
        titleItem.setDeviceEvent(event);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void updateStepData(StepBean bean) {
        // The goal is written before the unbind check, so it stays current even when the rest of
        // the card is left as it was.
        int goal_step = BleSpUtils.getInstance().getUser().getStep_goal();
        goalText.setText(String.valueOf(goal_step));

        // After the user unbinds, the step, percentage, calorie, time and distance views keep
        // whatever they last showed.
        if (RdSpUtils.getInstance().isClickUnBind()) {
            LogUtils.logErrorMessage("tracer MainHomeStepViewHolder---当前设备已解绑，return 不刷新计步数据");
            return;
        }

        UnitEnum unit = BleSpUtils.getInstance().getUnitMeasure();
        if (isBeanInvalid(bean)) {
            stepText.setText("0");
            percentText.setText("0%");
            progressView.setProgress(0);
            calorieText.setText("0.00");
            // Locale.ENGLISH fixes the digit format, while the hour and minute words come from
            // string resources.
            durationText.setText(String.format(Locale.ENGLISH, "%s " + context.getResources().getString(R.string.hour) + " %s " + context.getResources().getString(R.string.minute), 0, 0));

            // The empty-data branch picks kilometres only for Metric and miles for every other
            // unit.
            if (unit == UnitEnum.Metric) {
                distanceText.setText("0.00");
                unitText.setText(activity.getString(R.string.km_str));
            } else {
                distanceText.setText("0.00");
                unitText.setText(activity.getString(R.string.mi_str));
            }
            LogUtils.logWarn("MainHomeFragment getWatchStep:null");
        } else {

            // The percentage is floored: 4567 steps against a goal of 8000 gives 57.0875, shown as
            // 57%.
            int pec = BigDecimal.valueOf(bean.getWatchStep() * 100.f / (goal_step)).setScale(0, RoundingMode.DOWN).intValue();
            // The cap keeps the ring full once the goal is passed: 9000 of 8000 gives 112, shown
            // as 100%.
            pec = Math.min(pec, 100);
            percentText.setText(pec + "%");
            progressView.setProgress(pec);

            LogUtils.logErrorMessage("tracer MainHomeStepViewHolder---upBean---当前步数=" + bean.getWatchStep());
            stepText.setText(String.valueOf(bean.getWatchStep()));
            // Calories are always shown with two decimals and a dot separator.
            calorieText.setText(String.format(Locale.ENGLISH, "%.2f", bean.getWatchCalorie()));

            // estimated walking time in minutes: 15 minutes per 1000 distance units
            float duration = bean.getWatchDistance() * 15.f/1000;

            BigDecimal hour  , min;
            // Above an hour both parts are rounded down: distance 5000 gives 75 minutes, shown as
            // 1 hour 15 minutes.
            if (duration > 60){
                hour = BigDecimal.valueOf(duration / 60).setScale(0, RoundingMode.DOWN);
                min = BigDecimal.valueOf(duration % 60).setScale(0, RoundingMode.DOWN);
            }else {
                hour = BigDecimal.valueOf(0);
                min = BigDecimal.valueOf(duration).setScale(0, RoundingMode.HALF_UP);

            }

            // After setScale(0) the BigDecimal values print as plain whole numbers, so %s yields
            // "1" rather than "1.25".
            durationText.setText(String.format(Locale.ENGLISH, "%s " + context.getResources().getString(R.string.hour) + " %s " + context.getResources().getString(R.string.minute),hour, min));

            // The filled branch shows miles only for Imperial; formatDistance gets true there and
            // false for kilometres.
            if (unit == UnitEnum.Imperial) {
                distanceText.setText(StringUtils.formatDistance(bean.getWatchDistance(), true));
                unitText.setText(activity.getString(R.string.mi_str));
            } else {
                distanceText.setText(StringUtils.formatDistance(bean.getWatchDistance(), false));
                unitText.setText(activity.getString(R.string.km_str));
            }
            LogUtils.logWarn("MainHomeFragment getWatchStep:" + bean.getWatchStep());
        }
    }
}
