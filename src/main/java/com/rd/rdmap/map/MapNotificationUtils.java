/*
 * Builds the notification used while location runs in the background. A shared instance holds the
 * text and icon resources set through setNotificationRes. createNotification creates the system
 * NotificationManager and a silent, low-importance channel keyed by the package name once,
 * registers the channel, then builds a notification titled with the app name. Manager and channel
 * are static, so later calls reuse them. Any exception is printed and null is returned, so callers
 * must cope with a null notification.
 */
package com.rd.rdmap.map;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.rd.rdutils.RomUtils;

public class MapNotificationUtils {
    /**
     * Set lazily by getInstance; there is no locking around the null check.
     */
    public static MapNotificationUtils instance;

    private static final int NOTIFY_ID = 2001;
    private static final String NOTIFICATION_CHANNEL_NAME = "AMapBackgroundLocation";

    /**
     * Static, so the manager and channel are created on the first createNotification call and
     * reused by every later call.
     */
    public static NotificationManager notificationManager = null;
    public static NotificationChannel notificationChannel = null;

    /**
     * Resource ids start at 0 until setNotificationRes runs; getString(0) throws, the catch
     * swallows it, and createNotification then returns null.
     */
    @StringRes
    public int contentTextRes = 0;

    @DrawableRes
    public int iconRes = 0;


    public static MapNotificationUtils getInstance() {
        if (instance == null) {
            instance = new MapNotificationUtils();
        }
        return instance;
    }

    public Notification createNotification(Context context) {
        Notification notification = null;
        try {
            Context appContext = context.getApplicationContext();
            if (notificationManager == null) {
                notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The same id is passed to the Builder below, so the notification is posted into this
            // channel.
            String channelId = appContext.getPackageName();
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setShowBadge(false);
                notificationChannel.setDescription("");
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
            }
            // Runs on every call; registering an id that already exists does not add a second
            // channel.
            notificationManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(appContext, channelId);
            builder.setSmallIcon(iconRes).setContentTitle(RomUtils.getAppName(context))
                    .setContentText(context.getResources().getString(contentTextRes))
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Still null when any step above threw.
        return notification;
    }

    /**
     * Returns the same constant every time, so posting again with it updates one notification
     * instead of adding another.
     */
    public int getNotifyId() {
        return NOTIFY_ID;
    }

    /**
     * Must run before createNotification, which reads both fields.
     */
    public void setNotificationRes(int contentTextRes, int iconRes) {
        this.contentTextRes = contentTextRes;
        this.iconRes = iconRes;
    }
}
