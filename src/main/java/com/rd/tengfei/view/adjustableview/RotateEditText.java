/*
 * An AppCompatEditText subclass that adds only the two standard constructors, so it behaves as a
 * plain AppCompat text field.
 */
package com.rd.tengfei.view.adjustableview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of a dial's text sticker.
 */
public class RotateEditText extends AppCompatEditText {
    public RotateEditText(Context context) {
        this(context, null);
    }

    public RotateEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
