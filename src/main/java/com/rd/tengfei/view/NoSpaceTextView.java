package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view without the font's extra top and bottom padding, so that its text sits tight in
 * chat bubbles and calendar cells.
 */
public class NoSpaceTextView extends AppCompatTextView {
    public NoSpaceTextView(Context context) {
        this(context, null);
    }

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
