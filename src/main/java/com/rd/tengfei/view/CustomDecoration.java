/*
 * Reserves space after each list item in getItemOffsets and paints the divider drawable into that
 * space in onDraw, so both methods must agree on size and orientation. The margins inset the
 * divider along its length, measured from the list's padding. The offset setters are aliases of
 * the margin setters. Each item is checked against the adapter's last position, so nothing is
 * reserved or drawn after the final item.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable of the given size between the rows (or columns) of a list, with
 * optional margins at its two ends. No divider follows the last item.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final int size;
    private int leftMargin;
    private int rightMargin;

    /**
     * The drawable is loaded once. orientation is compared with RecyclerView.VERTICAL, and any
     * other value is treated as horizontal.
     */
    public CustomDecoration(Context context, int orientation, int drawableRes, int size) {
        this.divider = context.getResources().getDrawable(drawableRes, null);
        this.orientation = orientation;
        this.size = size;
    }

    public void setLeftMargin(int margin) {
        leftMargin = margin;
    }

    public void setRightMargin(int margin) {
        rightMargin = margin;
    }

    public void setLeftOffset(int offset) {
        setLeftMargin(offset);
    }

    public void setRightOffset(int offset) {
        setRightMargin(offset);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, no item counts as last.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) return;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            if (orientation == RecyclerView.VERTICAL) {
                // In a vertical list the divider spans the inner width less the margins and sits
                // in the size-tall gap under the child. For example, width 1080, padding 0 and
                // margins 48 give x from 48 to 1032.
                divider.setBounds(parent.getPaddingLeft() + leftMargin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - rightMargin, child.getBottom() + size);
            } else {
                // In a horizontal list the left and right margins inset the divider from the top
                // and bottom padding instead.
                divider.setBounds(child.getRight(), parent.getPaddingTop() + leftMargin,
                        child.getRight() + size, parent.getHeight() - parent.getPaddingBottom() - rightMargin);
            }
            divider.draw(c);
        }
    }
}
