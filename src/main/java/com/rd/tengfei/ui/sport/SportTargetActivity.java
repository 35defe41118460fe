/*
 * Chooses the session target kept in SportTool's setting. initData loads the setting and wires
 * each of the four rows to a target, then showTargets shows the stored values and ticks the chosen
 * row. Picking a row makes its target the model and stores the value asked for in a number picker;
 * free running asks nothing. It then saves the whole setting and refreshes the rows.
 */
package com.rd.tengfei.ui.sport;

import android.app.AlertDialog;
import android.widget.NumberPicker;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdmap.sport.SportTool;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdmap.sport.enums.TargetEnum;
import com.rd.rdpresenter.presenter.sport.SportTargetPresenter;
import com.rd.rdpresenter.view.sport.SportTargetView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySportTargerBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.MenuItem;

/**
 * The session's target (sport settings' target row): none, a distance (in the user's unit), a time
 * in minutes or calories; a row picks its target and asks its value. The session screen tells
 * when it is reached.
 */
public class SportTargetActivity extends BasePresenterActivity<SportTargetPresenter, ActivitySportTargerBinding> implements SportTargetView {
    /**
     * Loaded in initData and changed in place by choose; every save writes this object.
     */
    private SportSettingBean setting;

    @Override
    public ActivitySportTargerBinding createBinding() {
        return ActivitySportTargerBinding.inflate(getLayoutInflater());
    }

    @Override
    public SportTargetPresenter createPresenter() {
        return new SportTargetPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.sport_target, true);
        binding.freeRunning.setName(R.string.sport_target_free);
        binding.distanceTarget.setName(R.string.sport_target_distance);
        binding.timeTarget.setName(R.string.sport_target_time);
        binding.calorieTarget.setName(R.string.sport_target_calorie);
    }

    @Override
    public void initData() {
        setting = SportTool.getSportSetting();
        bindRow(binding.freeRunning, TargetEnum.FreeRunning);
        bindRow(binding.distanceTarget, TargetEnum.DistanceTarget);
        bindRow(binding.timeTarget, TargetEnum.TimeTarget);
        bindRow(binding.calorieTarget, TargetEnum.CalorieTarget);
        showTargets();
    }

    private void bindRow(MenuItem row, TargetEnum target) {
        row.binding.menuSwitch.setClickable(false); // shows the chosen target; the row takes the tap
        row.setOnClickListener(v -> {
            if (target == TargetEnum.FreeRunning) {
                choose(target, 0);
                return;
            }
            NumberPicker picker = new NumberPicker(this);
            picker.setMinValue(1);
            // Whole numbers only: 1 to 2000 for calories, 1 to 300 for distance and minutes.
            picker.setMaxValue(target == TargetEnum.CalorieTarget ? 2000 : 300);
            // Opens on the stored value rounded, and never below 1: e.g. 5.6 opens as 6, and 0
            // opens as 1.
            picker.setValue(Math.max(1, Math.round(setting.getTarget(target))));
            new AlertDialog.Builder(this).setView(picker)
                    .setPositiveButton(R.string.confirm, (d, w) -> choose(target, picker.getValue()))
                    .setNegativeButton(R.string.cancel, null).show();
        });
    }

    /**
     * Free running stores only the model. The other targets keep their stored values, so those
     * values still show in the row hints.
     */
    private void choose(TargetEnum target, float value) {
        setting.setModel(target);
        if (target != TargetEnum.FreeRunning) {
            setting.setTarget(target, value);
        }
        // Saved on each choice; there is no separate save step.
        SportTool.saveSportSetting(setting);
        showTargets();
    }

    private void showTargets() {
        String distanceUnit = getString(getBleSpUtils().getUnitMeasure() == UnitEnum.Imperial ? R.string.mi_str : R.string.km_str);
        // Distance shows the stored float, e.g. "5.0 km"; time and calories are rounded to whole
        // numbers.
        binding.distanceTarget.setHint(setting.getTarget(TargetEnum.DistanceTarget) + " " + distanceUnit);
        binding.timeTarget.setHint(String.valueOf(Math.round(setting.getTarget(TargetEnum.TimeTarget))));
        binding.calorieTarget.setHint(String.valueOf(Math.round(setting.getTarget(TargetEnum.CalorieTarget))));
        // Only the row matching the stored model is ticked.
        binding.freeRunning.setCheck(setting.getModel() == TargetEnum.FreeRunning);
        binding.distanceTarget.setCheck(setting.getModel() == TargetEnum.DistanceTarget);
        binding.timeTarget.setCheck(setting.getModel() == TargetEnum.TimeTarget);
        binding.calorieTarget.setCheck(setting.getModel() == TargetEnum.CalorieTarget);
    }
}
