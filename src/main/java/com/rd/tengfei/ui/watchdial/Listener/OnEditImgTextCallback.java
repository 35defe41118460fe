/*
 * Hook through which a text-style listener is handed to whatever implements this.
 */
package com.rd.tengfei.ui.watchdial.Listener;

public interface OnEditImgTextCallback {

    void set(OnEditImgTextListener editImgTextListener);
}
