/*
 * initData loads the stored alarm list and builds a working copy of the chosen alarm, or a new one
 * that is switched on. It then sets the hour, AM/PM and minute pickers from that copy, and the
 * repeat dialog writes its days straight into it. save reads the pickers back into the copy; if
 * anything differs from the stored alarm, it asks the presenter whether the copy duplicates
 * another alarm. The answer arrives in setAlarmEnabled, which puts the copy into the list, sends
 * the list, and either keeps it or restores it.
 */
package com.rd.tengfei.ui.clock;

import android.view.LayoutInflater;
import android.view.View;

import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdpresenter.presenter.device.EditAlarmPresenter;
import com.rd.rdpresenter.view.device.EditAlarmView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityEditAlarmClockBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.utils.DataListUtils;

import java.util.ArrayList;

/**
 * Adds or edits one alarm ({@link #INDEX_KEY}: its place in the stored list, -1 for a new one):
 * time (AM/PM in 12-hour format) and repeat days. Save refuses a time and days another alarm
 * already has, else sends the list to the watch and keeps it.
 */
public class EditAlarmClockActivity extends BasePresenterActivity<EditAlarmPresenter, ActivityEditAlarmClockBinding>
        implements EditAlarmView {
    public static final String INDEX_KEY = "index";
    public int index;
    public boolean is24;
    public ClockBean clockBean;
    public ClockBean.clock clock;

    @Override
    public ActivityEditAlarmClockBinding createBinding() {
        return ActivityEditAlarmClockBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public EditAlarmPresenter createPresenter() {
        return new EditAlarmPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.alarm_clock, true);
        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(v -> save());
        binding.menuWeeks.setName(R.string.repeat);
        // Days chosen here go only into the working copy; the stored list stays as it was until a
        // send succeeds.
        binding.menuWeeks.setOnClickListener(v -> new ClockWeekDialog(this, clock.getWeeks(), weeks -> {
            clock.setWeeks(weeks);
            binding.menuWeeks.setHint(DataListUtils.describeWeekdays(this, weeks));
        }).show());
    }

    @Override
    public void initData() {
        index = getIntent().getIntExtra(INDEX_KEY, -1);
        clockBean = getBleSpUtils().getWatchClock();
        clock = new ClockBean.clock();
        clock.setClockCheck(true);
        // An index outside the stored list is reset to -1 and handled as a new alarm, so save and
        // setAlarmEnabled only index the list with a position it holds.
        if (index >= 0 && index < clockBean.getClocks().size()) {
            ClockBean.clock old = clockBean.getClocks().get(index);
            clock.setHours(old.getHours());
            clock.setMinutes(old.getMinutes());
            clock.setWeeks(old.getWeeks());
            clock.setClockLabel(old.getClockLabel());
            clock.setClockCheck(old.isClockCheck());
        } else {
            index = -1;
        }
        binding.menuWeeks.setHint(DataListUtils.describeWeekdays(this, clock.getWeeks()));
        is24 = DateUtils.is24HourFormat(this);
        binding.lrPm.setVisibility(is24 ? View.GONE : View.VISIBLE);
        int hours = clock.getHours();
        if (is24) {
            init(binding.npHour, DataListUtils.buildHours24().toArray(new String[0]), hours);
        } else {
            // Positions 0-11 of the hour picker show 01 to 12, and (hours + 11) % 12 selects the
            // right one: 0 gives 11 (12 AM), 15 gives 2 (03 PM) and 12 gives 11 (12 PM).
            init(binding.npHour, DataListUtils.buildHourOptionsForFormat(this).toArray(new String[0]), (hours + 11) % 12);
            init(binding.npPm, new String[]{getString(R.string.time_am), getString(R.string.time_pm)}, hours < 12 ? 0 : 1);
        }
        init(binding.npMinute, DataListUtils.buildMinutes60().toArray(new String[0]), clock.getMinutes());
    }

    /**
     * The range is set first so that it matches the length of the displayed values; value must lie
     * in 0 to values.length - 1.
     */
    private static void init(android.widget.NumberPicker picker, String[] values, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(value);
    }

    /** The hour (0-23) the pickers show; in 12-hour format the hour picker holds 01 … 12. */
    public int pickedHours() {
        if (is24) return binding.npHour.getValue();
        // Example: position 11 (12) with AM gives (11 + 1) % 12 + 0 = 0, and position 2 (03) with
        // PM gives 3 + 12 = 15.
        return (binding.npHour.getValue() + 1) % 12 + binding.npPm.getValue() * 12;
    }

    public void save() {
        // The copy's old time is compared with the pickers, and its days with the stored alarm.
        // For a new alarm (index -1) the first test is already true, so get(index) is never
        // reached.
        boolean changed = index < 0 || clock.getHours() != pickedHours() || clock.getMinutes() != binding.npMinute.getValue()
                || clock.getWeeks() != clockBean.getClocks().get(index).getWeeks();
        clock.setHours(pickedHours());
        clock.setMinutes(binding.npMinute.getValue());
        // An alarm kept as it was is not compared with itself.
        if (changed) {
            presenter.checkClockExists(clock);
        } else {
            // With nothing changed there is nothing to compare, so saving goes straight on as if
            // no duplicate had been found.
            setAlarmEnabled(false);
        }
    }

    /** The presenter's answer: true when another alarm has the same time and days. */
    @Override
    public void setAlarmEnabled(boolean isEnable) {
        if (isEnable) {
            RDToast.showToastRes(R.string.alarm_exists);
            return;
        }
        if (getChangesDeviceEvent3() == null || !getChangesDeviceEvent3().getBleStatus().isAuthenticated()) {
            RDToast.showToastRes(R.string.not_connected);
            return;
        }
        ArrayList<ClockBean.clock> clocks = clockBean.getClocks();
        // The replaced alarm is kept so that a failed send can put it back.
        ClockBean.clock old = index < 0 ? null : clocks.get(index);
        if (index < 0) clocks.add(clock);
        else clocks.set(index, clock);
        // Only a send the presenter accepts is stored and closes the screen. Otherwise the list
        // returns to how it was and the screen stays open, so save can be tried again.
        if (presenter.sendAlarm(clockBean)) {
            getBleSpUtils().saveWatchClock(clockBean);
            RDToast.showToastRes(R.string.save_success);
            finish();
        } else if (index < 0) {
            clocks.remove(clocks.size() - 1);
        } else {
            clocks.set(index, old);
        }
    }
}
