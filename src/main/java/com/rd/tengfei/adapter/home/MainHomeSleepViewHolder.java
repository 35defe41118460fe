/*
 * Shows one day's sleep as hours and minutes for three durations on a home card, and opens the
 * sleep history when tapped.
 */
package com.rd.tengfei.adapter.home;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeSleepBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.sleep.SleepActivity;

import java.util.Locale;

public class MainHomeSleepViewHolder extends MainHomeBaseViewHolder {
    /**
     * The first, second and third hour/minute pairs are bound to the binding's light-sleep,
     * deep-sleep and sleep-time views. bind fills them from the light, deep and total minute
     * counts.
     */
    public final TextView firstHoursText;
    public final TextView firstMinutesText;
    public final TextView secondHoursText;
    public final TextView secondMinutesText;
    public final TextView thirdHoursText;
    public final TextView thirdMinutesText;

    public MainHomeSleepViewHolder(BaseFragmentActivity activity, ItemMainHomeSleepBinding binding) {
        super(activity, binding.getRoot());
        this.firstHoursText = binding.tvLightSleepH;
        this.firstMinutesText = binding.tvLightSleepM;
        this.secondHoursText = binding.tvDeepSleepH;
        this.secondMinutesText = binding.tvDeepSleepM;
        this.thirdHoursText = binding.tvSleepTimeH;
        this.thirdMinutesText = binding.tvSleepTimeM;
        itemView.setOnClickListener(v -> activity.launchActivity(SleepActivity.class, false));
    }

    /**
     * Each value is a minute count split into hours and minutes, each padded to two digits, so 437
     * minutes gives "07" and "17". Locale.ENGLISH keeps ASCII digits whatever the device locale
     * is.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bind(SleepDayBean mainSleepBean) {
        if (mainSleepBean != null) {
            LogUtils.logWarn("MainHomeFragment AllSleep:" + mainSleepBean.getSleepTotal());
            // Only a positive total is drawn. While the unbind flag is set, the method returns
            // early and keeps the previous texts instead of falling through to the zero reset.
            if (mainSleepBean.getSleepTotal() > 0) {
                if (RdSpUtils.getInstance().isClickUnBind()) {
                    LogUtils.logErrorMessage("devlog MainHomeSleepViewHolder---当前设备已解绑，return 不刷新睡眠数据");
                    return;
                }
                firstHoursText.setText(String.format(Locale.ENGLISH, "%02d", mainSleepBean.getLightSleep() / 60));
                firstMinutesText.setText(String.format(Locale.ENGLISH, "%02d", mainSleepBean.getLightSleep() % 60));
                secondHoursText.setText(String.format(Locale.ENGLISH, "%02d", mainSleepBean.getDeepSleep() / 60));
                secondMinutesText.setText(String.format(Locale.ENGLISH, "%02d", mainSleepBean.getDeepSleep() % 60));
                thirdHoursText.setText(String.format(Locale.ENGLISH, "%02d", mainSleepBean.getSleepTotal() / 60));
                thirdMinutesText.setText(String.format(Locale.ENGLISH, "%02d", mainSleepBean.getSleepTotal() % 60));
                return;
            }
        }
        // Reached for a null bean or a total of zero or below: all six fields become an unpadded
        // "0".
        firstHoursText.setText("0");
        firstMinutesText.setText("0");
        secondHoursText.setText("0");
        secondMinutesText.setText("0");
        thirdHoursText.setText("0");
        thirdMinutesText.setText("0");
        LogUtils.logWarn("MainHomeFragment AllSleep:null");
    }
}
