package com.rd.tengfei.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.rd.tengfei.ui.watchdial.bean.DrawPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The image editor's shared graffiti state: the pen (size and colour), whether drawing is on, and
 * the undo and redo lists of drawn items.
 */
public class GraffitiOperationUtils {
    private static final GraffitiOperationUtils instance = new GraffitiOperationUtils();

    public boolean drawEnabled;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<DrawPoint> undoList = new ArrayList<>();
    private final List<DrawPoint> redoList = new ArrayList<>();

    public static GraffitiOperationUtils getInstance() {
        return instance;
    }

    /**
     * A new editing session: empty lists and a red round pen of the smallest size.
     */
    public void init(Context context) {
        undoList.clear();
        redoList.clear();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);
    }

    public void setPaintSize(int size) {
        paint.setStrokeWidth(size);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public List<DrawPoint> getUndoList() {
        return undoList;
    }

    public List<DrawPoint> getRedoList() {
        return redoList;
    }
}
