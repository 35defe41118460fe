/*
 * Adds no behaviour to SwitchCompat. Its two constructors chain together, so it can be created in
 * code or inflated from XML.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch of a settings row.
 */
public class MenuSwitch extends SwitchCompat {
    public MenuSwitch(Context context) {
        this(context, null);
    }

    public MenuSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
