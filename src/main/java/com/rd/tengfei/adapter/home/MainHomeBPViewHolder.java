/*
 * Shows the blood-pressure card as "high/low" text with a bar spanning from the low to the high
 * value; tapping the card opens BPActivity.
 */
package com.rd.tengfei.adapter.home;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeBpBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.BPActivity;
import com.rd.tengfei.view.BorderProgressView;

public class MainHomeBPViewHolder extends MainHomeBaseViewHolder {
    public final TextView valueText;
    public final BorderProgressView progressView;

    public MainHomeBPViewHolder(BaseFragmentActivity activity, ItemMainHomeBpBinding binding) {
        super(activity, binding.getRoot());
        this.valueText = binding.tvBloodPressure;
        this.progressView = binding.progressBloodPressure;
        itemView.setOnClickListener(view -> {
            activity.launchActivity(BPActivity.class, false);
        });
    }

    /**
     * Same missing-reading rule as the other cards: null, empty or null address, or a watch date
     * of 0.
     */
    public final boolean isInvalid(BPBean bean) {
        if (bean == null) return true;
        if (StringUtils.isEmptyOrNull(bean.getAddress()) || bean.getWatchDate() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(BPBean bean) {
        if (isInvalid(bean)) {
            // Missing readings reset the text to "0/0" and collapse the bar, since holders are
            // reused.
            valueText.setText("0/0");
            progressView.setStartProgress(0);
            progressView.setEndProgress(0);
            LogUtils.logWarn("MainHomeFragment BP:null");
        } else {
            // Example: high 120 and low 80 show "120/80" and draw the bar from 80 to 120; the log
            // below writes the pair low value first.
            valueText.setText(bean.getWatchHp() + "/" + bean.getWatchLp());
            progressView.setStartProgress(bean.getWatchLp());
            progressView.setEndProgress(bean.getWatchHp());
            LogUtils.logWarn("MainHomeFragment BP:" + bean.getWatchLp() + "/" + bean.getWatchHp());
        }
    }
}
