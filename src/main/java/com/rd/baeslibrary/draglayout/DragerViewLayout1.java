/*
 * Lays out children like a RelativeLayout but lets the user drag any child with a ViewDragHelper,
 * keeping it a padding away from the parent's edges and outside a rounded exclusion area of radius
 * corner at each of the four corners. The left, top, right and bottom fields hold the dragged
 * child's margins to the parent's edges; restoreSavedPosition seeds them at the start of a drag,
 * and the clamp callbacks and the is*CornerClamped helpers read and rewrite them on every move. On
 * release, settleCapturedView animates a child that ended inside a corner back onto the arc. Every
 * position change is stored through SharedPreferencesUtil under the child's String tag as
 * "left#top", and onLayout re-applies those stored positions.
 */
package com.rd.baeslibrary.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class DragerViewLayout1 extends RelativeLayout {

    // directions to move views vertically or horizontally
    private static final int HORIZONTAL = 0x1;
    private static final int VERTICAL = 0x2;

    /**
     * Axis of the most recent clamp callback, HORIZONTAL or VERTICAL; while it is still 0,
     * settleCapturedView matches neither branch and moves nothing.
     */
    public int dragDirection = 0;
    public int corner;
    public int padding = 5;
    public ViewDragHelper dragHelper;

    public Context context;
    public int left;
    public int right;
    public int top;
    public int bottom;
    /**
     * Kept equal to corner * corner by setCorner, because every corner test compares a squared
     * distance against it.
     */
    public int cornerSquared;
    public boolean dragEnabled = true;
    /**
     * Margins of the dragged child to the parent's left, right, top and bottom edges, in pixels.
     */
    public int settleIndex = 0;
    public int settleCount = 0;

    public List<String> draggedTags = new ArrayList<>();
    /**
     * Set once margins have been loaded for the current drag; onViewReleased clears it so the next
     * drag loads again.
     */
    public boolean positionRestored = false;

    public DragerViewLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The field initializer makes this true here, so the helper is always created; disabling
        // later only bypasses it in the touch and scroll methods.
        if (dragEnabled) {
            dragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }
    }


    /**
     * @param corner the radius of the exclusion area corners.
     */

    public void setCorner(int corner) {
        this.corner = corner;
        // Both values change together so the cached square cannot lag behind the radius.
        this.cornerSquared = corner * corner;
    }

    public int getCorner() {
        return corner;
    }

    
    /**
     * default padding is 5px.
     *
     * @param padding the gap from the edge of its parent.
     */
    public void setPadding(int padding) {
        // Only stores the gap used by the clamp callbacks; the View's own padding is not changed
        // by this single-argument overload.
        this.padding = padding;
    }

    public int getPadding() {
        return padding;
    }


    public void setDragEnabled(boolean dragEnabled) {
        // Read on every touch and computeScroll call, so it takes effect from the next event.
        this.dragEnabled = dragEnabled;
    }



    public void setPreferenceNames(String preferenceKey,String key){
        // These are static fields of SharedPreferencesUtil, so the names apply to every instance
        // that stores positions through it.
        SharedPreferencesUtil.preferenceKey=preferenceKey;
        SharedPreferencesUtil.key =key;
    }


    @Override
    public void computeScroll() {
        // continueSettling returns true while a settle or slide animation is still running;
        // invalidate schedules another draw, which calls computeScroll again, advancing the
        // animation one frame at a time.
        if (dragEnabled && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled) return dragHelper.shouldInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) dragHelper.processTouchEvent(event);
        // Returning true keeps this layout as the receiver of the rest of the gesture.
        return true;
    }

    public void clearDraggedPositions(){

        // Writing "0" is the marker that restoreSavedPosition and onLayout read as no saved
        // position; only tags recorded in draggedTags are cleared.
        for(String tag:draggedTags){
            SharedPreferencesUtil.put(context,tag,"0");
        }
    }

    public final void restoreSavedPosition(View capturedChild){

        // Both clamp callbacks call this on every move, so without the flag margins would be
        // reloaded and overwritten mid-drag.
        if(positionRestored) return;

         // The child's tag must be a String; when nothing is stored the default "0" is returned.
         // Example: stored "40#120", parent 500 wide, child 100 wide gives left 40, top 120, right
         // 500 - (40 + 100) = 360.
         String data= (String) SharedPreferencesUtil.get(context,(String)capturedChild.getTag(),"0");
         if(!data.equals("0")){
             String[] splitData=data.split("#");
             // A value that does not split into exactly two parts leaves the margins from the
             // previous drag unchanged; parts that are not integers make parseInt throw.
             if(splitData.length==2) {
                 left=Integer.parseInt(splitData[0]);
                 top=Integer.parseInt(splitData[1]);
                 right = getMeasuredWidth() - (left + capturedChild.getMeasuredWidth());
                 bottom = getMeasuredHeight() - (top + capturedChild.getMeasuredHeight());
             }
         }else{
             // No saved position, so the child's current on-screen position is taken instead.
             left = (int) capturedChild.getX();
             top = (int) capturedChild.getY();
             right = getMeasuredWidth() - (left + capturedChild.getMeasuredWidth());
             bottom = getMeasuredHeight() - (top + capturedChild.getMeasuredHeight());
         }
         positionRestored=true;

    }
    
    

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child can be captured; bringToFront makes it draw above its siblings while
            // dragged.
            child.bringToFront();
            return true;
        }


        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Recorded so onViewReleased knows which axis to settle along.
            dragDirection = VERTICAL;

            restoreSavedPosition(child);

            // Past the bottom padding: pinned so the bottom margin equals padding. Example: parent
            // 800, child 100, padding 5, proposed top 710 gives 710 + 100 + 5 = 815 > 800, so top
            // becomes 695.
            if (top + child.getMeasuredHeight() + padding > getMeasuredHeight()) {
                DragerViewLayout1.this.top = (getMeasuredHeight() - child.getMeasuredHeight()) - padding;
                DragerViewLayout1.this.bottom = padding;
                return DragerViewLayout1.this.top;
            } else if ((left < corner || right < corner) && isBottomCornerClamped(getMeasuredHeight() - (top + child.getMeasuredHeight()), child.getHeight())) {
                return DragerViewLayout1.this.top;

            } else if (top <= padding) {
                DragerViewLayout1.this.top = padding;
                bottom = (getMeasuredHeight() - child.getMeasuredHeight()) - padding;

                return padding;
            } else {
                // Same corner test against the two top arcs; on a clamp the position it computed
                // replaces the proposed top.
                if ((left < corner || right < corner) && isTopCornerClamped(top, child.getHeight())){
                    return DragerViewLayout1.this.top;
                }

                DragerViewLayout1.this.top = top;
                bottom = getMeasuredHeight() - (top + child.getMeasuredHeight());
            }

            return top;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            dragDirection = HORIZONTAL;

            restoreSavedPosition(child);

            // Uses >= on this axis, so a child exactly touching the right padding is already
            // pinned to it.
            if (left + child.getMeasuredWidth() + padding >= getMeasuredWidth()) {
                DragerViewLayout1.this.left = (getMeasuredWidth() - child.getMeasuredWidth() - padding);
                right = padding;
                return DragerViewLayout1.this.left;
            } else if ((top < corner || bottom < corner) && isRightCornerClamped(getMeasuredWidth() - (left + child.getMeasuredWidth()), child.getMeasuredWidth())) {
                return DragerViewLayout1.this.left;
            } else {
                if (left <= padding) {
                    DragerViewLayout1.this.left = padding;
                    right = (getMeasuredWidth() - child.getMeasuredWidth()) - padding;
                    return padding;
                }

                // Then the left arcs; when neither clamps, the proposed left is accepted and both
                // horizontal margins follow it.
                if ((top < corner || bottom < corner) && isLeftCornerClamped(left, child.getMeasuredWidth())) {
                    return DragerViewLayout1.this.left;
                }

                DragerViewLayout1.this.left = left;
                right = getMeasuredWidth() - (left + child.getMeasuredWidth());
                return left;
            }
        }


        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive range tells ViewDragHelper the child can move on this axis, and it scales
            // the duration of settle animations.
            return getMeasuredHeight() - child.getMeasuredHeight() - padding;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getMeasuredWidth() - child.getMeasuredWidth() - padding;
        }


        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Cleared before settling so the next drag loads its margins afresh.
            positionRestored=false;
            // dragDirection still holds the axis of the last clamp call of this drag.
            settleCapturedView(releasedChild, dragDirection);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);

            String tag = (String) changedView.getTag();

            // The contains check keeps each tag once, so clearDraggedPositions resets it once.
            if (!draggedTags.contains(tag)) draggedTags.add(tag);

            // Stored on every frame, including frames of the settle animation, so the stored value
            // ends at the settled position.
            SharedPreferencesUtil.put(context, (String) changedView.getTag(),left+"#"+ top);
        }
    }


    public void settleAt(int finalLeft, int finalTop) {
        // ViewDragHelper only accepts this call while handling onViewReleased, which is where
        // settleCapturedView is reached from.
        dragHelper.settleCapturedViewAt(finalLeft, finalTop);
        invalidate();
    }

    public void slideTo(View child, int finalLeft, int finalTop, int dragDirection, int topBottomCornerOffset) {
        // Unlike settleAt, this works on any child without a drag in progress; invalidate starts
        // the computeScroll loop that drives the slide.
        dragHelper.smoothSlideViewTo(child, finalLeft, finalTop);

        String tag = (String) child.getTag();

        if (!draggedTags.contains(tag)) draggedTags.add(tag);

        invalidate();
    }

    /**
     * This is quite helpful when user continue to drop the dragged view.
     * This method was used to deal with those situation which dragged view was flying in the exclusion
     * areas.
     *
     * @param capturedView      the view user is currently dragging
     * @param dragDirection     horizontal or vertical
     */
    public final void settleCapturedView(View capturedView, int dragDirection) {
        // Truncated to int pixels; the squared-distance math below uses these truncated values.
        int capturedLeft = (int) capturedView.getX();
        int capturedTop = (int) capturedView.getY();

        // Left side: only a child within corner pixels of the left edge can be inside a left
        // corner area.
        if (capturedView.getX() < corner) {
            if (capturedView.getY() < corner) {
                // Distances from the corner circle's center at (corner, corner) to the child's
                // top-left point; if their squared sum exceeds cornerSquared that point is outside
                // the arc. Example: corner 100, x 20, y 30 gives 80² + 70² = 11300 > 10000.
                int top = corner - capturedTop;
                int topSquared = top * top;
                int left = corner - capturedLeft;
                int leftSquared = left * left;

                // leftTop
                if (leftSquared + topSquared > cornerSquared) {
                    if (dragDirection == HORIZONTAL) {
                        // Continuing the example: horizontal moves x to 100 - (int) sqrt(10000 -
                        // 4900) = 100 - 71 = 29 and keeps y; a vertical drag instead moves y to
                        // 100 - sqrt(10000 - 6400) = 40.
                        int finalLeft = corner - (int) Math.sqrt(cornerSquared - topSquared);
                        settleAt(finalLeft, capturedTop);
                    } else if (dragDirection == VERTICAL) {
                        int finalTop = corner - (int) Math.sqrt(cornerSquared - leftSquared);
                        settleAt(capturedLeft, finalTop);
                    }
                }
            }
            // leftBottom
            else if (capturedView.getY() + capturedView.getMeasuredHeight() + corner > getMeasuredHeight()) {
                // Here top measures how far the child's bottom edge reaches into the bottom corner
                // band, mirroring the top-left case.
                int top = corner - (int) (getMeasuredHeight() - capturedView.getY() - capturedView.getMeasuredHeight());
                int topSquared = top * top;

                int left = corner - capturedLeft;
                int leftSquared = left * left;

                if (leftSquared + topSquared > cornerSquared) {
                    if (dragDirection == HORIZONTAL) {
                        int finalLeft = corner - (int) Math.sqrt(cornerSquared - topSquared);
                        settleAt(finalLeft, capturedTop);
                    } else if (dragDirection == VERTICAL) {
                        // Mirrored about the bottom edge: the arc offset is added back up from the
                        // lowest allowed top.
                        int finalTop = getMeasuredHeight() - capturedView.getMeasuredHeight() - corner + (int) Math.sqrt(cornerSquared - leftSquared);
                        settleAt(capturedLeft, finalTop);
                    }
                }
            }
        }
        // right edge
        else if (capturedView.getX() + capturedView.getMeasuredWidth() + corner >= getMeasuredWidth()) {
            if (capturedView.getY() < corner) {
                int top = corner - capturedTop;
                int topSquared = top * top;
                // Here left measures how far the child's right edge reaches into the right corner
                // band.
                int left = corner - (getMeasuredWidth() - capturedLeft - capturedView.getMeasuredWidth());
                int leftSquared = left * left;

                // rightTop
                if (leftSquared + topSquared > cornerSquared) {
                    if (dragDirection == HORIZONTAL) {
                        // Mirrored about the right edge: the arc offset is added to the rightmost
                        // position inside the corner band.
                        int finalLeft = getMeasuredWidth() - capturedView.getMeasuredWidth() - corner + (int) Math.sqrt(cornerSquared - topSquared);
                        settleAt(finalLeft, capturedTop);
                    } else if (dragDirection == VERTICAL) {
                        int finalTop = corner - (int) Math.sqrt(cornerSquared - leftSquared);
                        settleAt(capturedLeft, finalTop);
                    }
                }
            }
            // rightBottom
            else if (capturedView.getY() + capturedView.getMeasuredHeight() + corner > getMeasuredHeight()) {
                int top = corner - (int) (getMeasuredHeight() - capturedView.getY() - capturedView.getMeasuredHeight());
                int topSquared = top * top;

                int left = corner - (getMeasuredWidth() - capturedLeft - capturedView.getMeasuredWidth());
                int leftSquared = left * left;

                if (leftSquared + topSquared > cornerSquared) {
                    if (dragDirection == HORIZONTAL) {
                        int finalLeft = getMeasuredWidth() - capturedView.getMeasuredWidth() - corner + (int) Math.sqrt(cornerSquared - topSquared);
                        settleAt(finalLeft, capturedTop);
                    } else if (dragDirection == VERTICAL) {
                        int finalTop = getMeasuredHeight() - capturedView.getMeasuredHeight() - corner + (int) Math.sqrt(cornerSquared - leftSquared);
                        settleAt(capturedLeft, finalTop);
                    }
                }
            }
        }

    }

    /**
     * @param newRight      new right margin
     * @param viewWidth     width of the dragged view
     * @return true if the position was pulled back out of a corner
     */
    public final boolean isRightCornerClamped(int newRight, int viewWidth) {
        // Uses the stored top margin with the proposed right margin; only when both are below
        // corner can the child reach the top-right arc.
        if (top < corner && newRight < corner) {
            int top = corner - this.top;
            int topSquared = top * top;
            int left = corner - newRight;
            int leftSquared = left * left;

            // rightTop
            if (leftSquared + topSquared > cornerSquared) {
                // The right margin is moved onto the arc at the current height, and left is
                // derived from it so the two stay consistent.
                right = corner - (int) Math.sqrt(cornerSquared - topSquared);
                this.left = getMeasuredWidth() - viewWidth - right;

                return true;
            }
        }

        // Same test against the bottom-right arc, using the bottom margin as the vertical
        // distance.
        if (bottom < corner && newRight < corner) {
            int top = corner - bottom;
            int topSquared = top * top;

            int left = corner - newRight;
            int leftSquared = left * left;

            if (leftSquared + topSquared > cornerSquared) {
                right = corner - (int) Math.sqrt(cornerSquared - topSquared);
                this.left = getMeasuredWidth() - viewWidth - right;

                return true;
            }
        }

        // No clamp: the proposed right margin is accepted and left updated, so this method changes
        // the margins even when it returns false.
        right = newRight;
        left = getMeasuredWidth() - viewWidth - right;

        return false;
    }

    /**
     * @param newLeft       new left margin
     * @param viewWidth     width of the dragged view
     * @return true if the position was pulled back out of a corner
     */
    public final boolean isLeftCornerClamped(int newLeft, int viewWidth) {
        // Top-left arc, using the stored top margin and proposed left. Example: corner 100, top
        // 30, newLeft 20 gives 70² + 80² > 10000, so left becomes 100 - 71 = 29.
        if (top < corner && newLeft < corner) {
            int top = corner - this.top;
            int topSquared = top * top;
            int left = corner - newLeft;
            int leftSquared = left * left;

            // leftTop
            if (leftSquared + topSquared > cornerSquared) {
                this.left = corner - (int) Math.sqrt(cornerSquared - topSquared);
                right = getMeasuredWidth() - viewWidth - this.left;

                return true;
            }

        }

        // Bottom-left arc, with the bottom margin as the vertical distance.
        if (bottom < corner && newLeft < corner) {
            int top = corner - bottom;
            int topSquared = top * top;

            int left = corner - newLeft;
            int leftSquared = left * left;

            if (leftSquared + topSquared > cornerSquared) {
                this.left = corner - (int) Math.sqrt(cornerSquared - topSquared);
                right = getMeasuredWidth() - viewWidth - this.left;

                return true;
            }
        }

        // No clamp: the proposed left margin is accepted and right recomputed.
        left = newLeft;
        right = getMeasuredWidth() - viewWidth - left;

        return false;
    }

    public final boolean isTopCornerClamped(int newTop, int viewHeight) {
        // Vertical counterpart: the stored left margin is fixed and the proposed top is tested
        // against the top-left arc; on a clamp top moves onto the arc at that horizontal distance.
        if (left < corner && newTop < corner) {
            int left = corner - this.left;
            int leftSquared = left * left;

            int top = corner - newTop;
            int topSquared = top * top;

            if (leftSquared + topSquared > cornerSquared) {
                this.top = corner - (int) Math.sqrt(cornerSquared - leftSquared);
                bottom = getMeasuredHeight() - viewHeight - this.top;

                return true;
            }
        }

        // Top-right arc, using the right margin as the horizontal distance.
        if (right < corner && newTop < corner) {
            int left = corner - right;
            int leftSquared = left * left;

            int top = corner - newTop;
            int topSquared = top * top;

            if (leftSquared + topSquared > cornerSquared) {
                this.top = corner - (int) Math.sqrt(cornerSquared - leftSquared);
                bottom = getMeasuredHeight() - viewHeight - this.top;
                return true;
            }
        }

        // No clamp: the proposed top is accepted and bottom follows it.
        top = newTop;
        bottom = getMeasuredHeight() - viewHeight - top;

        return false;
    }

    public final boolean isBottomCornerClamped(int newBottom, int viewHeight) {
        // Bottom arcs, measured by the proposed bottom margin; on a clamp bottom is placed on the
        // arc and top derived from it.
        if (left < corner && newBottom < corner) {
            int left = corner - this.left;
            int leftSquared = left * left;

            int top = corner - newBottom;
            int topSquared = top * top;

            if (leftSquared + topSquared > cornerSquared) {
                bottom = corner - (int) Math.sqrt(cornerSquared - leftSquared);
                this.top = getMeasuredHeight() - viewHeight - bottom;
                return true;
            }
        }

        if (right < corner && newBottom < corner) {
            int left = corner - right;
            int leftSquared = left * left;

            int top = corner - newBottom;
            int topSquared = top * top;

            if (leftSquared + topSquared > cornerSquared) {
                bottom = corner - (int) Math.sqrt(cornerSquared - leftSquared);
                this.top = getMeasuredHeight() - viewHeight - bottom;
                return true;
            }
        }

        // No clamp: the proposed bottom margin is accepted and top follows it.
        bottom = newBottom;
        top = getMeasuredHeight() - viewHeight - bottom;

        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout rules place the children first; any child with a stored "left#top" is
        // then moved there at its measured size, so dragged positions survive relayout.
        super.onLayout(changed, l, t, r, b);

        int count=getChildCount();
        for(int i=0;i<count;i++){
            View view=getChildAt(i);
            String data= (String) SharedPreferencesUtil.get(context,(String)view.getTag(),"0");
            if(!data.equals("0")){
                String[] splitData=data.split("#");
                if(splitData.length==2){
                    view.layout(Integer.parseInt(splitData[0]),Integer.parseInt(splitData[1]),Integer.parseInt(splitData[0])+view.getMeasuredWidth(),Integer.parseInt(splitData[1])+view.getMeasuredHeight());
                }
            }
        }
    }
}
