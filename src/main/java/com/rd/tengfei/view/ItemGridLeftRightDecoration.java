/*
 * Grid item decoration that puts spacing on both sides of each item and paints coloured strips
 * below and to the right of the attached children. getItemOffsets supplies the gaps. onDraw then
 * walks the attached children twice, once for the strips below and once for those on the right,
 * and asks isLastRow, isLastColumn and isLastItem whether a strip should shrink to zero size.
 * Those checks work on child indices among the attached views and on the span count of a
 * GridLayoutManager or StaggeredGridLayoutManager. spanSize above 1 makes the grid checks test an
 * index shifted back by one.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.core.content.res.ResourcesCompat;

public class ItemGridLeftRightDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public Drawable divider;
    public int columnCount = -1;
    public Paint dividerPaint;

    /**
     * Strip thickness and also half the horizontal gap, in the pixel units passed to Rect and
     * Canvas.
     */
    public int spacing = 5;

    /**
     * Values above 1 make isLastRow and isLastColumn step each index back by one before testing
     * it.
     */
    public int spanSize = 1;

    public ItemGridLeftRightDecoration(Context context) {
        init(context, 5, android.R.color.black);
    }

    public ItemGridLeftRightDecoration(Context context, int spacing, int color) {
        init(context, spacing, color);
    }

    public final void init(Context context, int spacing,  int color) {
        this.spacing = spacing;
        dividerPaint = new Paint();
        // color is a colour resource id, resolved once here.
        dividerPaint.setColor(context.getResources().getColor(color));

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = ResourcesCompat.getDrawable(context.getResources(), 2131230932, null);
        a.recycle();
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    //通过设置outRect.set()方法设置偏移量
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int spanCount = getSpanCount(parent);
        // Only left and right insets are set, so two neighbouring items end up 2 × spacing apart
        // (10 px with the default 5), and rows get no extra gap.
        outRect.set(spacing, 0, spacing, 0);
    }

    /**
     * 获取列数
     */
    public final int getSpanCount(RecyclerView parent) {
        // Stays -1 for any other layout manager; for those, the last-row and last-column checks
        // return false without using it.
        int spanCount = -1;
        //获取列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * 绘制水平分割线
     */
    public final void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // Rewritten on every draw pass, so columnCount holds the span count of the latest frame.
        columnCount = getSpanCount(parent);
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;

            // Example: a child ending at 200 with no bottom margin and spacing 5 gets a strip from
            // 200 to 205.
            int bottom = top + spacing;

            //如果是最后一行，则不需要绘制底部
            if (isLastRow(parent, i, columnCount, childCount)) {
                bottom = top;
            }

            //如果是最后一列，则不需要绘制右侧
            if (!isLastColumn(parent, i, columnCount, childCount)) {
                // Widening by spacing carries the strip across the gap to the next column, filling
                // the corner below this child's vertical strip.
                right = child.getRight() + params.rightMargin + spacing;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

            // The paint rectangle covers the same bounds after the drawable, so the configured
            // colour is what shows on top.
            c.drawRect(left, top, right, bottom, dividerPaint);

        }
    }

    /**
     * 绘制垂直的分割线
     */
    public final void drawVerticalDividers(Canvas c, RecyclerView parent) {
        columnCount = getSpanCount(parent);
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin ;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            // The strip sits in the gap to the right of the child and spans its full height,
            // margins included.
            int right = left + spacing;

            // Only the last attached child in a grid loses its right strip; other children at the
            // end of a row keep theirs.
            if(isLastItem(parent, i, childCount)){
                right = left;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }


    /**
     * Compares against the attached child count, not the adapter's item count, so the answer
     * refers to the last attached child.
     */
    public final boolean isLastItem(RecyclerView parent, int pos, int childCount) {
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            if (pos + 1 == childCount) {//如果是最后一个，则不需要绘制右边
                return true;
            }
        }
        return false;

    }

    /**
     * 是否是最后一列
     */
    public final boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            // With spanSize above 1, the index moves back one, and a negative result becomes 1.
            if (spanSize > 1) {
                pos--;
                if (pos < 0) {
                    pos = 1;
                }
            } else {
                if (pos > 0) {
                    GridLayoutManager manager = (GridLayoutManager) mLayoutManager;
                    GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
                    // A child whose span equals spanCount fills its row alone, so it counts as the
                    // last column.
                    if (lookup.getSpanSize(parent.getChildAdapterPosition(parent.getChildAt(pos))) == spanCount) {
                        return true;
                    }
                }
            }


            // Example with spanCount 3: indices 2 and 5 give 0 and are last. A lone child
            // (childCount 1) also counts as last.
            int fixNum = (pos + 1) % spanCount;
            //如果总数只有1，也是最后一个
            if (fixNum == 0) {
                return true;
            } else if (fixNum  == 1 && childCount  == 1) {
                return true;
            } else {
                return false;
            }

        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) mLayoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)
                {
                    return true;
                }

            } else {
                // In horizontal staggered grids the trailing partial group is last: with 7
                // children and spanCount 3, that is index 6 onward.
                if (pos >= childCount - childCount % spanCount)// 如果是最后一列
                {
                    return true;
                }
            }

        }

        return false;
    }


    /**
     * 判断是否是最后一行，注意需要考虑是否是瀑布流的情况，还有就是跨列跨行的情况。
     *
     * @param parent    Recyclerview
     * @param pos       current position
     * @param spanCount grid spanCount
     * @param childCount count
     */
    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            //计算出有效需要计算出的位置个数
            int fixPos = childCount % spanCount;
            if (fixPos == 0) {//说明总数正好能被整除
                fixPos = childCount - spanCount;
            } else {//说明最后一行有空出的格子,计算出最后带文字的 position
                fixPos = childCount - fixPos;
            }
            if (spanSize > 1) {
                pos--;
                if (pos < 0) {
                    pos = 0;
                }
            } else {
                // A full-width child at an index up to fixPos fills its row, so it is reported as
                // not being in the last row.
                if (pos > 0 && pos <= fixPos) {
                    GridLayoutManager manager = (GridLayoutManager) mLayoutManager;
                    GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
                    if (lookup.getSpanSize(parent.getChildAdapterPosition(parent.getChildAt(pos))) == spanCount) {
                        return false;
                    }
                }
            }

            if (pos >= fixPos) {
                return true;
            } else {
                return false;
            }

        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) mLayoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Marks the last partial row, or the last full row when the count divides evenly,
                // as the grid branch above does.
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                {
                    return true;
                }
            } else {
                // Horizontal staggered grids treat every spanCount-th index as ending a row; with
                // 3 spans, that is indices 2, 5 and 8.
                if ((pos + 1) % spanCount == 0)// 如果是最后一行，则不需要绘制底部
                {
                    return true;
                }
            }
        }

        return false;
    }
}
