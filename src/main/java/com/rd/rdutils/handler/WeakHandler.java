/*
 * Android Handler that holds its HandlerCallback only through a weak reference. It forwards each
 * handled Message to onMessage, and once the callback has been garbage collected it drops messages
 * silently.
 */
package com.rd.rdutils.handler;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public final WeakReference<HandlerCallback> callbackRef;

    public WeakHandler(HandlerCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        HandlerCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onMessage(msg);
        }
    }

}
