package com.rd.tengfei.ui.setting;

import android.widget.NumberPicker;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdpresenter.base.BaseView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the watch-setting screens share: their NumberPickers (times of day, or a list of values)
 * and the check that a watch is connected before a setting is sent.
 */
final class SettingPickers {
    private SettingPickers() {
    }

    static void init(NumberPicker picker, List<String> values, int index) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(index, values.size() - 1)));
    }

    /** A time of day to the minute (00:00 … 23:59), so what the watch reported goes back unchanged. */
    static void time(NumberPicker picker, int hours, int minutes) {
        List<String> times = new ArrayList<>();
        for (int i = 0; i < 24 * 60; i++) times.add(String.format(Locale.ENGLISH, "%02d:%02d", i / 60, i % 60));
        init(picker, times, hours * 60 + minutes);
    }

    static int hours(NumberPicker picker) {
        return picker.getValue() / 60;
    }

    static int minutes(NumberPicker picker) {
        return picker.getValue() % 60;
    }

    /** Shows values with value selected (the first one when value is not among them). */
    static void values(NumberPicker picker, List<String> values, int value) {
        init(picker, values, values.indexOf(String.valueOf(value)));
    }

    static int value(NumberPicker picker) {
        return Integer.parseInt(picker.getDisplayedValues()[picker.getValue()]);
    }

    /** False, with a toast, when no authenticated watch would take the setting. */
    static boolean isConnected(BaseView view) {
        ChangesDeviceEvent event = view.getChangesDeviceEvent3();
        if (event == null || event.getBleStatus() == null || !event.getBleStatus().isAuthenticated()) {
            RDToast.showToastRes(R.string.not_connected);
            return false;
        }
        return true;
    }
}
