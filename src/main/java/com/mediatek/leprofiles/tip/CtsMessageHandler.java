/*
 * Runs time-change work on the looper thread of the thread that created the handler. Message code
 * 4, posted by CtsTimeForwarder, carries the time as a Long in obj and the adjust reason in arg1,
 * and is passed on to CtsGattServer.handleTimeUpdate.
 */
package com.mediatek.leprofiles.tip;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/*
 * Handler to receive time change messages
 */
class CtsMessageHandler extends Handler {
    public final CtsGattServer server;

    public CtsMessageHandler(CtsGattServer server) {
        super();
        this.server = server;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // time changed message
            case 4:
                // Unboxes the Long that CtsTimeForwarder stores in obj.
                long time = ((Long)message.obj).longValue();
                int reason = message.arg1;
                CtsGattServer.handleTimeUpdate(server, time, reason);
                break;
            default:
                Log.e("CtsGattServer", "mHanderThread, unknown message type");
        }
    }
}
