/*
 * Single callback that reports a new text size as an integer.
 */
package com.rd.tengfei.ui.watchdial.Listener;

public interface OnTextListener {

    void onTextSizeChanged(int size);
}
