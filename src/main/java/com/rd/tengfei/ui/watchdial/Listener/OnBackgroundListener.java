/*
 * Callbacks fired by the background picker: an add request, a chosen color, a bundled image
 * resource id, or a picked file.
 */
package com.rd.tengfei.ui.watchdial.Listener;

import java.io.File;

public interface OnBackgroundListener {

    void onAddRequested();

    void onColorSelected(int color);

    void onImageSelected(int drawable);

    void onFileSelected(File file);
}
