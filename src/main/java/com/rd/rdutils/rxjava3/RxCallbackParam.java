package com.rd.rdutils.rxjava3;

/**
 * Work for RxUtils on a typed parameter: doInBackground runs on an I/O thread, onComplete gets
 * its result on the main thread.
 */
public interface RxCallbackParam<R, P> {
    R doInBackground(P param);

    default void onComplete(R result) {
    }
}
