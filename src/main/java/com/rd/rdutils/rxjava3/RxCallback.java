package com.rd.rdutils.rxjava3;

/**
 * Work for RxUtils: doInBackground runs on an I/O thread, then onComplete on the main thread.
 */
public interface RxCallback {
    void doInBackground();

    default void onComplete() {
    }
}
