/*
 * Shows the breathing card: the breathe time as a number, plus that time as a percentage of the
 * configured second limit, both on a border bar and as text; tapping the card opens
 * BreatheActivity.
 */
package com.rd.tengfei.adapter.home;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdpresenter.utils.FunctionConfig;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeBreathBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.breathe.BreatheActivity;
import com.rd.tengfei.view.BorderProgressView;

public class MainHomeBreatheViewHolder extends MainHomeBaseViewHolder {
    public final BorderProgressView progressView;
    public final TextView timeText;
    public final TextView percentText;

    public MainHomeBreatheViewHolder(BaseFragmentActivity activity, ItemMainHomeBreathBinding binding) {
        super(activity, binding.getRoot());
        this.progressView = binding.breathProgress;
        this.timeText = binding.tvBreath;
        this.percentText = binding.tvBreathPro;
        itemView.setOnClickListener(view->{
            activity.launchActivity(BreatheActivity.class,false);
        });
    }

    /**
     * A reading is missing when null, when its address is empty or null, or when its watch date is
     * 0.
     */
    public final boolean isInvalid(BreatheBean bean) {
        if (bean == null) return true;
        if (StringUtils.isEmptyOrNull(bean.getAddress()) || bean.getWatchDate() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(BreatheBean bean) {
        // The bar always starts at 0; only its end depends on the reading.
        progressView.setStartProgress(0);
        if (isInvalid(bean)) {
            timeText.setText("0");
            progressView.setEndProgress(0);
            percentText.setText("0%");
        } else {
            int breatheTime = bean.getBreatheTime();
            timeText.setText(String.valueOf(breatheTime));
            // Multiplying by 1f makes the division floating point; with ints 45 / 60 would be 0.
            // Example: 45 seconds with a limit of 60 gives 0.75 * 100 = 75, shown as "75%". A
            // limit of 0 gives infinity, which the int cast turns into the largest int and the
            // clamp cuts to 100; 0 over 0 is NaN and casts to 0.
            int progress = (int) (breatheTime / (1f * FunctionConfig.getInstance().getSecondLimit()) * 100);
            // Times beyond the limit are capped, so the bar and text never go past 100%.
            if (progress > 100) progress = 100;
            progressView.setEndProgress(progress);
            percentText.setText(progress + "%");
        }
    }
}
