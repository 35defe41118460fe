package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.SportStopDataItemBinding;

/**
 * One figure of a finished sport: icon, title, value and unit.
 */
public class SportStopDataItem extends FrameLayout {
    public SportStopDataItemBinding binding;

    public SportStopDataItem(Context context) {
        this(context, null);
    }

    public SportStopDataItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = SportStopDataItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
