/*
 * Draws each item whose row falls near the view, placed relative to the selected index plus the
 * current drag offset, with two lines framing the middle row. A drag only adds to offset. On
 * release the offset is converted into whole rows, the new index is clamped to the list, and the
 * listener is called. selected and offset are the state shared between touch handling, drawing and
 * the setters.
 */
package com.rd.rdutils.view.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: five rows show, the middle one is the selection. Dragging scrolls it and
 * on release it snaps to the nearest item and tells the listener.
 */
public class LoopView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selected;
    private float offset; // drag distance in pixels, positive = content moved down
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // Keeps the current index but clamps it into the new list; an empty list gives 0.
        selected = Math.min(selected, Math.max(0, items.size() - 1));
        invalidate();
    }

    public void setCurrentPosition(int position) {
        // Positions outside the list are ignored, and any drag offset is discarded.
        if (position >= 0 && position < items.size()) {
            selected = position;
            offset = 0;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selected;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // Before layout the height is 0, so one row falls back to twice the text size.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for ten text heights: 18 sp at scaledDensity 3 is 54 px text, so 540 px are wanted,
        // and resolveSize lets an exact or at-most limit from the parent win.
        int wanted = (int) (paint.getTextSize() * 2 * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        for (int i = 0; i < items.size(); i++) {
            // Rows are placed relative to the selected one at the centre: with 100 px rows,
            // selected 3 and item 5, the item sits 200 px below the centre, shifted by offset.
            float y = centerY + (i - selected) * row + offset;
            // Items more than one row outside the view are skipped.
            if (y < -row || y > getHeight() + row) continue;
            // The selected item is shown black only when no drag offset is pending.
            paint.setColor(i == selected && offset == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(items.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down increases offset and moves the content toward earlier items.
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An offset of +230 with 100 px rows rounds to 2 and selects two items earlier;
                // dragging up selects later items.
                int target = selected - Math.round(offset / rowHeight());
                // Clamped into the list; for an empty list min gives -1 and max then gives 0.
                selected = Math.max(0, Math.min(items.size() - 1, target));
                offset = 0;
                invalidate();
                // Fires on every release, even when the selection did not change, but not when the
                // list is empty.
                if (listener != null && !items.isEmpty()) listener.onItemSelected(selected);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
