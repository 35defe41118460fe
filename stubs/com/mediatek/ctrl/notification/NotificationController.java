// Stand-in for com.mediatek.ctrl.notification.NotificationController of the MediaTek SmartDevice
// SDK (not served). Plain stand-in: M() sends the notification to the watch as one text frame
// "mtk_notification mtk_notification 0 0 <len> <msgId>|<package>|<tag>|<when>|<text>|<text>...".
package com.mediatek.ctrl.notification;

import android.content.Context;

import com.mediatek.wearable.Controller;

import java.nio.charset.StandardCharsets;

public class NotificationController extends Controller {
    private static NotificationController instance;

    private NotificationController() {
        super("NotificationController", 3);
    }

    public static synchronized NotificationController E(Context context) {
        if (instance == null) instance = new NotificationController();
        return instance;
    }

    /** Sends a notification. */
    public void M(NotificationData data) {
        StringBuilder sb = new StringBuilder();
        sb.append(data.msgId).append('|').append(data.packageName).append('|').append(data.tag)
                .append('|').append(data.when);
        if (data.textList != null) for (String t : data.textList) sb.append('|').append(t);
        byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);
        k("mtk_notification mtk_notification 0 0 " + body.length + " ", body, false, false, 0);
    }
}
