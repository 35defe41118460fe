/*
 * Callbacks fired by the decoration picker: a picked file, a bundled decoration resource id, and
 * changes in menu visibility.
 */
package com.rd.tengfei.ui.watchdial.Listener;

import java.io.File;

public interface OnDecorationListener {

    void onFileSelected(File file);

    void onDecorationSelected(int drawable);

    void onMenuShown();

    void onMenuHidden();
}
