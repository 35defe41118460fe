/*
 * Receives each Message that WeakHandler delivers while its callback is still reachable.
 */
package com.rd.rdutils.handler;

import android.os.Message;

public interface HandlerCallback {
    void onMessage(Message msg);
}
