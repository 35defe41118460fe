package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;

/**
 * One sport's tile on the home screen's sport card.
 */
public class MotionRelativeLayoutItem extends RelativeLayout {
    public MotionRelativeLayoutItem(Context context) {
        this(context, null);
    }

    public MotionRelativeLayoutItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
