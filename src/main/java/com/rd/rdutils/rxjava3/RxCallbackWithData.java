package com.rd.rdutils.rxjava3;

/**
 * Work for RxUtils that yields a value: doInBackground gets the text handed to RxUtils (null when
 * none) and runs on an I/O thread; onComplete gets its result on the main thread.
 */
public interface RxCallbackWithData<T> {
    T doInBackground(String data);

    default void onComplete(T result) {
    }
}
