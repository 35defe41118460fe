/*
 * A FrameLayout subclass with only the two standard constructors; its content comes from its
 * layout file or from callers.
 */
package com.rd.tengfei.view.adjustableview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.FrameLayout;

/**
 * A dial sticker's frame that holds its text.
 */
public class AdjustableView2 extends FrameLayout {
    public AdjustableView2(Context context) {
        this(context, null);
    }

    public AdjustableView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
