/*
 * Single callback that reports a new graffiti result as a path string.
 */
package com.rd.tengfei.ui.watchdial.Listener;

public interface OnEditImgGraffitiListener {

    void onGraffitiChanged(String path);
}
