package com.rd.baeslibrary.colorseekbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.rd.baeslibrary.colorseekbar.thumb.ThumbDrawer;
import com.rd.baeslibrary.colorseekbar.thumb.TriangleThumbDrawer;

/**
 * A ColorSeekBar whose thumb is a triangle below the bar, filled with the picked color.
 */
public class TriangleThumbSeekBar extends ColorSeekBar {

    public TriangleThumbSeekBar(Context context) {
        super(context);
    }

    public TriangleThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ThumbDrawer createThumbDrawer(int size) {
        return new TriangleThumbDrawer(size, Color.WHITE, Color.LTGRAY);
    }
}
