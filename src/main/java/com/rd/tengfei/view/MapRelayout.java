package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.RelativeLayout;

/**
 * The frame of the map on the sport-stop screens.
 */
public class MapRelayout extends RelativeLayout {
    public MapRelayout(Context context) {
        this(context, null);
    }

    public MapRelayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
