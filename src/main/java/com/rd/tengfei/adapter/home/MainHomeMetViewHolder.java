/*
 * Shows the latest MET value as text and on a float progress bar with a maximum of 10, and opens
 * the MET history when tapped.
 */
package com.rd.tengfei.adapter.home;

import com.rd.rdlitepal.bean.table.MetBean;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeMetBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.met.MetActivity;

public class MainHomeMetViewHolder extends MainHomeBaseViewHolder {
    public ItemMainHomeMetBinding binding;

    public MainHomeMetViewHolder(BaseFragmentActivity activity, ItemMainHomeMetBinding binding) {
        super(activity, binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(v -> activity.launchActivity(MetActivity.class, false));
    }

    /**
     * Uses the same rule as the heart-rate card: null, an empty or null address, or a zero watch
     * date counts as invalid.
     */
    public final boolean isInvalid(MetBean data){
        if(data== null){
            return true;
        }
        if(StringUtils.isEmptyOrNull(data.getAddress())
                ||data.getWatchDate()==0){
            return true;
        }
        return false;
    }

    /**
     * Float mode and a maximum of 10 are set on every call, before the validity check. Invalid
     * data only sets the text to "0"; valid data draws the bar from 0 to the MET value.
     */
    public void updateMet(MetBean data) {
        binding.progressMetPressure.setFloat(true);
        binding.progressMetPressure.setMaxProgress(10);
        if (isInvalid(data)) {
            binding.tvMetValue.setText("0");
            return;
        }
        binding.tvMetValue.setText(String.valueOf(data.getWatchMet()));
        binding.progressMetPressure.setStartProgress(0);
        binding.progressMetPressure.setEndProgressFloat(data.getWatchMet());
    }
}
