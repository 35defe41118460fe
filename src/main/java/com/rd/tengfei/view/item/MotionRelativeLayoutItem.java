package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.databinding.HomeMotionItemBinding;

import java.util.Locale;

/**
 * One sport's tile on the home screen's sport card.
 */
public class MotionRelativeLayoutItem extends RelativeLayout {
    public HomeMotionItemBinding binding;

    public MotionRelativeLayoutItem(Context context) {
        this(context, null);
    }

    public MotionRelativeLayoutItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = HomeMotionItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The sport's distance (km) and time (minutes); no record shows zeros.
     */
    public void setSportData(SportBean bean) {
        binding.tvDistance.setText(bean == null ? "0.00" : StringUtils.formatDistance(bean.getDistance(), false));
        binding.tvTime.setText(String.format(Locale.ENGLISH, "%d", bean == null ? 0 : bean.getSportTime() / 60));
    }
}
