package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines of the given width and colour resource between the cells of a grid of spanGroup
 * columns: a line right of every cell but the last in its row, and under every row but the last.
 */
public class ItemGridFullDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int lineWidth;
    private int spanGroup = 1;

    public ItemGridFullDecoration(Context context, int lineWidth, int colorRes) {
        this.lineWidth = lineWidth;
        paint.setColor(context.getResources().getColor(colorRes, null));
    }

    public void setSpanGroup(int spanGroup) {
        this.spanGroup = Math.max(1, spanGroup);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        int lastRowStart = (count - 1) / spanGroup * spanGroup;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (position % spanGroup != spanGroup - 1) {
                c.drawRect(child.getRight() - lineWidth, child.getTop(), child.getRight(), child.getBottom(), paint);
            }
            if (position < lastRowStart) {
                c.drawRect(child.getLeft(), child.getBottom() - lineWidth, child.getRight(), child.getBottom(), paint);
            }
        }
    }
}
