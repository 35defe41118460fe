package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;

/**
 * One breathing-training time of the breathe screen's bottom row.
 */
public class BreatheTimeItem extends LinearLayout {
    public BreatheTimeItem(Context context) {
        this(context, null);
    }

    public BreatheTimeItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
