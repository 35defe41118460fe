package com.rd.tengfei.utils;

import android.content.Context;

import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.ui.watchdial.bean.DrawPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The image editor's shared graffiti state: the pen's colour and size, whether touches draw, and
 * the undo and redo lists of what was put on the image (DrawPoint type 1 a pen stroke, 2 a
 * decoration). DrawPenView draws and fills them; the graffiti page moves entries between them.
 */
public class GraffitiOperationUtils {
    public static final int TYPE_PEN = 1;
    public static final int TYPE_DECORATION = 2;

    private static GraffitiOperationUtils instance;

    public boolean drawEnabled;
    private int paintColor = 0xFFE53935;
    private int paintSize;
    private final List<DrawPoint> undoList = new ArrayList<>();
    private final List<DrawPoint> redoList = new ArrayList<>();

    public static synchronized GraffitiOperationUtils getInstance() {
        if (instance == null) {
            instance = new GraffitiOperationUtils();
        }
        return instance;
    }

    /**
     * Gives the pen its starting size (5dp) the first time; later calls keep the chosen size.
     */
    public void init(Context context) {
        if (paintSize == 0) {
            paintSize = UnitUtils.dp2px(context, 5f);
        }
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public int getPaintSize() {
        return paintSize;
    }

    public void setPaintSize(int paintSize) {
        this.paintSize = paintSize;
    }

    public List<DrawPoint> getUndoList() {
        return undoList;
    }

    public List<DrawPoint> getRedoList() {
        return redoList;
    }
}
