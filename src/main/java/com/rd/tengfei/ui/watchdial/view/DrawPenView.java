/*
 * Draws and edits graffiti over an image. Pen strokes and decorations are DrawPoint entries in the
 * shared GraffitiOperationUtils undo list. Decoration bitmaps sit in a local map keyed by those
 * entries, and the single text item has its own field. Both addDecoration and a pen-down touch go
 * through add, which appends the entry, empties the redo list, posts "undo_redo" and redraws.
 * onTouchEvent either extends the newest stroke or drags whatever `moving` points at, and onDraw
 * replays the undo list in order before drawing the text.
 */
package com.rd.tengfei.ui.watchdial.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.rdutils.UnitUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.tengfei.ui.watchdial.bean.DrawPenPoint;
import com.rd.tengfei.ui.watchdial.bean.DrawPenStr;
import com.rd.tengfei.ui.watchdial.bean.DrawPoint;
import com.rd.tengfei.ui.watchdial.bean.DrawTextPoint;
import com.rd.tengfei.utils.GraffitiOperationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The image editor's drawing layer, over the background: the pen strokes and decorations of
 * GraffitiOperationUtils' undo list, in order, then the text. While drawing is enabled a touch
 * draws a stroke; otherwise it moves the last decoration or text put on.
 */
public class DrawPenView extends View {
    /**
     * Bitmaps of decoration entries, keyed by their DrawPoint; onDraw skips any undo entry that
     * has no pen point and no bitmap here. In this class only clear removes bitmaps, so an entry
     * that comes back into the undo list still finds its picture.
     */
    private final Map<DrawPoint, Bitmap> decorations = new HashMap<>();
    public DrawTextPoint text;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * What a drag moves while drawing is off: the last decoration added, or the text after
     * setText; after clear it is null and drags move nothing.
     */
    private Object moving;
    /**
     * Previous touch position; each move shifts the item by the difference, e.g. from (100, 200)
     * to (112, 195) moves it by (12, -5).
     */
    private float lastX, lastY;

    public DrawPenView(Context context) {
        this(context, null);
    }

    public DrawPenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Centre alignment makes the text's x its horizontal middle, so the width / 2 used in
        // setText centres it.
        textPaint.setTextSize(UnitUtils.dp2px(context, 24f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFE53935);
    }

    /**
     * Puts a decoration in the middle, as an undoable entry.
     */
    public void addDecoration(Bitmap bitmap) {
        DrawPoint point = new DrawPoint();
        point.setType(GraffitiOperationUtils.TYPE_DECORATION);
        DrawPenStr place = new DrawPenStr();
        // Uses the current size: before layout, width and height are 0 and the decoration lands at
        // (0, 0).
        place.setCenterPoint(new Point(getWidth() / 2, getHeight() / 2));
        point.setPenStr(place);
        decorations.put(point, bitmap);
        // Goes through add so it becomes undoable and clears redo; setting moving afterwards makes
        // the next drag move this new decoration.
        add(point);
        moving = point;
    }

    /**
     * Sets the text, put in the middle the first time.
     */
    public void setText(String content) {
        // Only the first call creates and places the text; later calls change just the content and
        // keep any dragged position.
        if (text == null) {
            text = new DrawTextPoint();
            text.setX(getWidth() / 2f);
            text.setY(getHeight() / 2f);
            text.setVisible(true);
        }
        text.setText(content);
        // The text takes the drag from any decoration added before it.
        moving = text;
        invalidate();
    }

    /**
     * Empties the undo and redo lists and drops the text.
     */
    public void clear() {
        // These lists belong to the shared singleton, so every user of it sees them emptied; the
        // event is posted after the change, as in add.
        GraffitiOperationUtils.getInstance().getUndoList().clear();
        GraffitiOperationUtils.getInstance().getRedoList().clear();
        decorations.clear();
        text = null;
        moving = null;
        EventDispatcher.getInstance().post("undo_redo");
        invalidate();
    }

    /**
     * A new entry empties the redo list, because redoing older entries on top of the new one would
     * break the order.
     */
    private void add(DrawPoint point) {
        GraffitiOperationUtils.getInstance().getUndoList().add(point);
        GraffitiOperationUtils.getInstance().getRedoList().clear();
        EventDispatcher.getInstance().post("undo_redo");
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        GraffitiOperationUtils utils = GraffitiOperationUtils.getInstance();
        float x = event.getX(), y = event.getY();
        // Returns true on down even when not drawing, so the view keeps receiving the following
        // move and up events for drags.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
            if (utils.drawEnabled) {
                // A fresh Paint per stroke freezes the current colour and size, so changing the
                // pen later leaves earlier strokes as they were.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(utils.getPaintColor());
                paint.setStrokeWidth(utils.getPaintSize());
                Path path = new Path();
                path.moveTo(x, y);
                DrawPenPoint penPoint = new DrawPenPoint();
                penPoint.setPaint(paint);
                penPoint.setPath(path);
                DrawPoint point = new DrawPoint();
                point.setType(GraffitiOperationUtils.TYPE_PEN);
                point.setPenPoint(penPoint);
                add(point);
            }
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            if (utils.drawEnabled) {
                int size = utils.getUndoList().size();
                // Ignores the move when the list is empty or the last entry is a decoration rather
                // than a stroke.
                if (size > 0 && utils.getUndoList().get(size - 1).getPenPoint() != null) {
                    utils.getUndoList().get(size - 1).getPenPoint().getPath().lineTo(x, y);
                }
            } else if (moving instanceof DrawPoint) {
                ((DrawPoint) moving).getPenStr().getCenterPoint().offset((int) (x - lastX), (int) (y - lastY));
            } else if (moving instanceof DrawTextPoint) {
                text.setX(text.getX() + x - lastX);
                text.setY(text.getY() + y - lastY);
            }
            // Updated after every move or up, so each next delta is measured from the previous
            // event and not from the down point.
            lastX = x;
            lastY = y;
            invalidate();
            return true;
        }
        // Other actions, such as cancel, get the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // List order is paint order, so later entries cover earlier ones; entries in the redo list
        // are not drawn.
        for (DrawPoint point : GraffitiOperationUtils.getInstance().getUndoList()) {
            if (point.getPenPoint() != null) {
                canvas.drawPath(point.getPenPoint().getPath(), point.getPenPoint().getPaint());
            } else if (decorations.containsKey(point)) {
                Bitmap bitmap = decorations.get(point);
                Point center = point.getPenStr().getCenterPoint();
                // Centres the bitmap on its point: an 80x60 bitmap at (200, 300) is drawn from
                // (160, 270).
                canvas.drawBitmap(bitmap, center.x - bitmap.getWidth() / 2f, center.y - bitmap.getHeight() / 2f, null);
            }
        }
        // Drawn after the loop so the text is always above strokes and decorations; its y is the
        // baseline.
        if (text != null && text.isVisible() && text.getText() != null) {
            canvas.drawText(text.getText(), text.getX(), text.getY(), textPaint);
        }
    }
}
