/*
 * Shows the latest heart-rate reading on a home card and opens the heart-rate history when tapped.
 */
package com.rd.tengfei.adapter.home;

import android.widget.TextView;

import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeHeartRateBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.HeartRateActivity;

public class MainHomeHrViewHolder extends MainHomeBaseViewHolder {
    public final TextView heartRateText;

    public MainHomeHrViewHolder(BaseFragmentActivity activity, ItemMainHomeHeartRateBinding binding) {
        super(activity, binding.getRoot());
        this.heartRateText = binding.tvHeartRate;
        itemView.setOnClickListener(v -> activity.launchActivity(HeartRateActivity.class, false));

    }

    /**
     * A reading is invalid when it is null, its address is empty or null, or its watch date is 0.
     */
    public final boolean isInvalid(HeartRateBean data){
        if(data== null){
            return true;
        }
        if (StringUtils.isEmptyOrNull(data.getAddress()) || data.getWatchDate()==0){
            return true;
        }
        return false;
    }
    /**
     * Invalid data always resets the text to "0", because that check runs before the unbind check.
     * Valid data is ignored while the unbind flag is set, which leaves the last shown value.
     */
    public void updateHeartRate(HeartRateBean data) {
        if (isInvalid(data)) {
            heartRateText.setText("0");
            LogUtils.logWarn("MainHomeFragment Heart:null");
            return;
        }
        if (RdSpUtils.getInstance().isClickUnBind()) {
            LogUtils.logErrorMessage("devlog MainHomeHrViewHolder---当前设备已解绑，return 不刷新心率数据");
            return;
        }
        heartRateText.setText(String.valueOf(data.getWatchHeartRate()));
        LogUtils.logWarn("MainHomeFragment Heart:" + data.getWatchHeartRate());
    }
}
