/*
 * Splits its height into equal cells, one for each entry of LETTERS, draws each letter centred in
 * its cell, and maps the touch Y to a cell index. The chosen field links touch and drawing: it
 * marks the highlighted cell while a finger is down and goes back to -1 on release. The listener
 * fires only when the finger enters a different cell.
 */
package com.rd.rdutils.view.dlsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z (and #) index bar beside a sorted list: touching or sliding over a letter reports it,
 * and the touched letter is highlighted.
 */
public class DLSideBar extends View {
    public interface SideBarTouchListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * The order sets the cells from top to bottom, and the array length sets the cell height.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SideBarTouchListener listener;
    /**
     * -1 means no letter is highlighted.
     */
    private int chosen = -1;

    public DLSideBar(Context context) {
        this(context, null);
    }

    public DLSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(SideBarTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        // Text is 80% of the cell height or of the width, whichever is smaller: height 540 and
        // width 30 give 20 px cells and 16 px text.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
            paint.setFakeBoldText(i == chosen);
            // The baseline sits 80% of the way down each cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Height 540 and y 100 give 100 / 540 × 27 = 5, which is "F"; an index outside the array,
        // from a touch below the bar, is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release clears the highlight without calling the listener.
                chosen = -1;
                invalidate();
                return true;
            default:
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
                    invalidate();
                }
                // Returns true even when the index is out of range, so the bar keeps receiving the
                // gesture.
                return true;
        }
    }
}
