/*
 * Stand-in for the JieLi FAT file-system SDK (jl_fatfs vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String filePath);

    /** progress in percent. */
    void onProgress(float progress);

    /** result 0: done, else an error code. */
    void onStop(int result);
}
