/*
 * Lays out the first child across the full width and the second just past the right edge, then
 * reveals the second by scrolling this layout's content horizontally between 0 and the second
 * child's measured width. onInterceptTouchEvent claims a gesture once its horizontal movement
 * passes the touch slop. onTouchEvent then follows the finger and, on release, settles the row
 * open or closed. The settling runs through a Scroller that computeScroll steps once per frame.
 * The enable flag gates both touch paths.
 */
package com.rd.rdutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row that slides left to show its menu: the first child is the row, the second the menu
 * (e.g. delete) laid out just right of it. Dragging left past half the menu width opens it;
 * close() or a drag back closes it. setEnable(false) stops sliding.
 */
public class SlideLayout extends FrameLayout {
    /**
     * Animates scrollX for open and close; computeScroll reads its position on each frame.
     */
    private final Scroller scroller;
    /**
     * The system's minimum distance before a move counts as a drag.
     */
    private final int touchSlop;
    private boolean enable = true;
    /**
     * downX stays fixed at the down point for the slop test; lastX moves with each event so each
     * move scrolls by only the latest step.
     */
    private float downX, lastX;
    private boolean dragging;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int menuWidth() {
        // Without a second child the width is 0, so open() and dragging have no effect.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        View content = getChildAt(0);
        // The content takes the full layout width whatever width it measured, anchored at the top
        // left.
        if (content != null) content.layout(0, 0, width, content.getMeasuredHeight());
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu starts at x = width, so it stays off-screen until scrollX becomes positive.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    public boolean isOpen() {
        // Any partial scroll counts as open, including the middle of a drag.
        return getScrollX() > 0;
    }

    public void open() {
        smoothTo(menuWidth());
    }

    public void close() {
        smoothTo(0);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // Disabling also animates the row shut, because touch handling stops once enable is false.
        if (!enable) close();
    }

    private void smoothTo(int x) {
        // Moves over 200 ms from the current scroll to the target; dx is negative when closing.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Requests another frame until the Scroller reports that it has finished.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is tested, so vertical movement
                // never starts a drag and stays with the parent list.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Keeps the parent, such as a scrolling list, from taking the rest of this
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent, and the child under the
        // finger receives ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX: with lastX 300 and the event at x 280, the
                // content scrolls 20 px further open.
                int x = (int) (getScrollX() + lastX - event.getX());
                // Clamped so the row never scrolls right of its rest position or past the menu's
                // width.
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 160 px menu, releasing at scrollX 81 opens the row and releasing at 80
                // closes it.
                if (getScrollX() > menuWidth() / 2) open();
                else close();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
