/*
 * Shows the BS card as a number and a float-mode bar on a scale of 10; tapping the card opens
 * BSActivity.
 */
package com.rd.tengfei.adapter.home;

import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeBsBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.bs.BSActivity;

public class MainHomeBSViewHolder extends MainHomeBaseViewHolder {
    public ItemMainHomeBsBinding binding;

    public MainHomeBSViewHolder(BaseFragmentActivity activity, ItemMainHomeBsBinding binding) {
        super(activity, binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(v -> {
            activity.launchActivity(BSActivity.class, false);
        });
    }

    /**
     * A reading is missing when null, when its address is empty or null, or when its watch date is
     * 0.
     */
    public final boolean isInvalid(BSBean bean) {
        if (bean == null) return true;
        if (StringUtils.isEmptyOrNull(bean.getAddress()) || bean.getWatchDate() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void bind(BSBean bean) {
        // Float mode and the maximum of 10 are set on every bind, before either branch writes a
        // value.
        binding.progressBsPressure.setFloat(true);
        binding.progressBsPressure.setMaxProgress(10);
        if (isInvalid(bean)) {
            // Missing readings show "0" and an empty bar.
            binding.tvBsValue.setText("0");
            binding.progressBsPressure.setStartProgress(0);
            binding.progressBsPressure.setEndProgressFloat(0);
        } else {
            binding.tvBsValue.setText(String.valueOf(bean.getWatchBs()));
            binding.progressBsPressure.setStartProgress(0);
            // The end goes through the float setter to match the float mode set above.
            binding.progressBsPressure.setEndProgressFloat(bean.getWatchBs());
        }
    }
}
