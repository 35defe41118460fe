/*
 * Receives time updates as a TimeListener and, only while the client has notifications enabled,
 * hands each one to the server's handler as message 4, with the adjust reason in arg1 and the time
 * boxed in obj. Otherwise the update is dropped.
 */
package com.mediatek.leprofiles.tip;

import android.os.Message;

/**
 * Forward server time update to GATT Server
 */
class CtsTimeForwarder implements TimeListener {
    public final CtsGattServer server;

    public CtsTimeForwarder(CtsGattServer server) {
        this.server = server;
    }

    @Override
    public void onTimeUpdate(long time, int adjustReason) {
        if (CtsGattServer.isNotificationsEnabled(server)) {
            Message message = new Message();
            // time changed message
            message.what = 4;
            message.arg1 = adjustReason;
            message.obj = Long.valueOf(time);
            // Sending through the handler moves processing off the caller's thread onto the
            // handler's looper.
            CtsGattServer.getHandler(server).sendMessage(message);
        } else {
            CtsGattServer.isNotificationsEnabled(server);
        }
    }
}
