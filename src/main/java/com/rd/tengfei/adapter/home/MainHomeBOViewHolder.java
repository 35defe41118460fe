/*
 * Shows the blood-oxygen card as a number and a border bar filled from 0 to the reading; tapping
 * the card opens BOActivity.
 */
package com.rd.tengfei.adapter.home;

import android.widget.TextView;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeBoBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.BOActivity;
import com.rd.tengfei.view.BorderProgressView;

public class MainHomeBOViewHolder extends MainHomeBaseViewHolder {
    public final TextView valueText;
    public final BorderProgressView progressView;

    public MainHomeBOViewHolder(BaseFragmentActivity activity, ItemMainHomeBoBinding binding) {
        super(activity, binding.getRoot());
        this.valueText = binding.tvBloodOxygen;
        this.progressView = binding.progressBloodOxygen;
        itemView.setOnClickListener(view -> {
            activity.launchActivity(BOActivity.class, false);
        });
    }

    /**
     * A reading counts as missing when it is null, has an empty or null address, or has a watch
     * date of 0.
     */
    public final boolean isInvalid(BOBean bean) {
        if (bean == null) return true;
        if (StringUtils.isEmptyOrNull(bean.getAddress()) || bean.getWatchDate() == 0) {
            return true;
        } else {
            return false;
        }
    }


    public void bind(BOBean bean) {
        if (isInvalid(bean)) {
            // Missing readings show "0" and an empty bar, so a reused holder does not keep an
            // earlier card's values.
            valueText.setText("0");
            progressView.setStartProgress(0);
            progressView.setEndProgress(0);
            LogUtils.logWarn("MainHomeFragment BO:null");
        } else {
            // Example: a reading of 97 shows "97" and fills the bar from 0 to 97.
            valueText.setText(String.valueOf(bean.getWatchBO()));
            progressView.setStartProgress(0);
            progressView.setEndProgress(bean.getWatchBO());
            LogUtils.logWarn("MainHomeFragment BO" + bean.getWatchBO());
        }
    }
}
