/*
 * Pairs an Android Paint with the Path it strokes, so each pen stroke keeps its own style. Fields
 * are public and also have plain accessors.
 */
package com.rd.tengfei.ui.watchdial.bean;

import android.graphics.Paint;
import android.graphics.Path;

public class DrawPenPoint {

    public Paint paint;

    public Path path;

    public Paint getPaint() {
        return paint;
    }

    public Path getPath() {
        return path;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setPath(Path path) {
        this.path = path;
    }
}
