package com.rd.rdutils.share;

import android.graphics.Bitmap;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/** Draws a whole RecyclerView, off-screen items included, for ShareTool; null when it can't. */
public interface RecyclerViewScreenshot {
    Bitmap takeScreenshot(RecyclerView recyclerView, Paint paint, int backgroundColor);
}
