/*
 * Draws a fixed column of twenty-seven labels, A to Z then "#", spaced evenly down the view's
 * height and centred across its width, all in one anti-aliased gray paint.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;

/**
 * The A-to-Z index on the right of a list of names, letters spread over its height.
 */
public class SideBar extends View {
    /**
     * There are 27 entries, and onDraw divides the height by this length, so adding a label makes
     * every cell shorter.
     */
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color_text_gray, null));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        // The text size is 80% of either the cell height or the view width, whichever is smaller,
        // so letters fit both ways; e.g. a height of 540 px gives 20 px cells and 16 px text if
        // the width allows.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at 0.8 of each cell, so each letter's body fills its own cell; x
            // is the middle because the paint aligns text to CENTER.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }
}
