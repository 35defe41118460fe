/*
 * Keeps one shared foreground-service notification and the text it shows. The title, the content
 * text and the class name of the activity opened on a tap are held in fields and mirrored into a
 * private SharedPreferences file, so a new instance starts with the last saved values.
 * showNotification stores new content and then calls startForegroundNotification. On its first
 * call, that method creates the channel and the Notification.Builder; later calls only refresh the
 * title and text before promoting the service again. The icon and the tap target must therefore be
 * set before that first call, because later calls reuse the same builder.
 */
package com.rd.rdbluetooth.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.rd.rdutils.LogUtils;

public class ForegroundNotificationUtils {

    /**
     * Both values are fixed, so every call posts into the same channel and replaces the same
     * notification instead of adding a new one.
     */
    public final String channelId = "RDNotification";
    public final int notificationId = 1;
    public String title = "";
    public String contentText = "";
    public String activityClassName = "";
    public Notification.Builder builder;

    public ForegroundNotificationUtils(Context context) {
        // SETTING_INFOS and the key fields are declared further down, but they are initialized
        // before this constructor body runs, so the reads below use the right file and keys.
        preferences = context.getSharedPreferences(SETTING_INFOS, Context.MODE_PRIVATE);
        title = getSavedTitle();
        contentText = getSavedContentText();
        activityClassName = getSavedClassName();
    }

    private static final String SETTING_INFOS = "RDNotificationSharedPreferences";
    public SharedPreferences preferences;
    public String titleKey = "SpTitleName";
    public String contentKey = "SpContentName";
    public String classKey = "SpClassName";

    public void deleteChannel(Service service) {
        NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Deletion is skipped when the channel is not registered. The cached channel field is
        // kept, and startForegroundNotification registers it on every call, so the channel returns
        // with the next notification.
        if (null != mNotificationManager.getNotificationChannel(channelId)) {
            mNotificationManager.deleteNotificationChannel(channelId);
        }
    }

    public void setActivityClassName(String activityClassName) {
        if (!TextUtils.isEmpty(activityClassName)) {
            this.activityClassName = activityClassName;
            saveClassName(activityClassName);
        }
    }

    public void showNotification(Service service, String content) {
        // lastContentText records every value, even an empty one. setContentText2 ignores empty
        // text, so empty content leaves the previous text on screen.
        lastContentText = content;
        setContentText2(content);
        startForegroundNotification(service);
    }

    public NotificationChannel channel;

    /**
     * 创建通知渠道并将服务置于前台
     */
    @SuppressLint("ForegroundServiceType")
    public final void startForegroundNotification(Service service) {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            NotificationManager systemService = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel name is taken from title only when the channel is first created; later
            // title changes do not rename it.
            if (channel == null) {
                channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW);
                channel.enableLights(true);
                channel.setLightColor(Color.GREEN);
                channel.setShowBadge(false);
                channel.setDescription("");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.enableVibration(false);
                //声音为空
                channel.setSound(null, null);
            }

            systemService.createNotificationChannel(channel);
            if (builder == null) {
                // The tap intent and the icons are read only here. If smallIconRes or
                // activityClassName is set after this first build, the change never reaches the
                // notification; later calls change only title and text.
                builder = new Notification.Builder(service, channelId)
                        .setContentIntent(createContentIntent(service))
                        .setContentTitle(title)
                        .setContentText(contentText)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(smallIconRes)
                        .setLargeIcon(BitmapFactory.decodeResource(service.getResources(), smallIconRes));
            } else {
                builder.setContentTitle(title).setContentText(contentText);
            }
            // On Android 14 and later, a foreground service type is passed with the notification;
            // the health type is used here.
            if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                service.startForeground(notificationId,
                        builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH);
            } else {
                service.startForeground(notificationId,
                        builder.build());
            }
        } catch (Exception e) {
            // Any failure, including a refused startForeground, is only logged, so callers cannot
            // tell whether the service became foreground.
            LogUtils.logErrorMessage("dev" + "ForegroundNotificationUtils---startForegroundNotification---Exception=" + e);
            e.printStackTrace();
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final PendingIntent createContentIntent(Service service) {
        try {
            // An empty or unknown class name makes Class.forName throw, and the method returns
            // null, so the notification has no tap action. Request code 0 with FLAG_UPDATE_CURRENT
            // makes each call reuse and update the same pending intent.
            Intent intent = new Intent(service, Class.forName(activityClassName));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return PendingIntent.getActivity(service, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            saveTitle(title);
        }
    }

    public final String getSavedTitle() {
        // When nothing has been saved yet, the title falls back to "watch".
        return preferences.getString(titleKey, "watch");
    }

    public final boolean saveTitle(String title) {
        // commit writes synchronously and returns whether it succeeded; the setters in this class
        // ignore that result.
        return preferences.edit().putString(titleKey, title).commit();
    }

    public final String getSavedContentText() {
        return preferences.getString(contentKey, "");
    }

    public final String getSavedClassName() {
        return preferences.getString(classKey, "");
    }

    public final boolean saveContentText(String content) {
        return preferences.edit().putString(contentKey, content).commit();
    }

    public final boolean saveClassName(String className) {
        return preferences.edit().putString(classKey, className).commit();
    }

    public static ForegroundNotificationUtils instance;

    /**
     * Synchronized so that only one instance is created. The context of the first caller decides
     * which preferences are opened; contexts passed later are ignored.
     */
    public synchronized static ForegroundNotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ForegroundNotificationUtils(context);
        }
        return instance;
    }

    public String lastContentText = "";
    public NotificationView notificationView;

    @DrawableRes
    public int smallIconRes = 0;

    /**
     * This only takes effect if it is called before the builder is first created in
     * startForegroundNotification.
     */
    public void setSmallIconRes(@DrawableRes int smallIconRes) {
        this.smallIconRes = smallIconRes;
    }

    public void setContentText2(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.contentText = content;
            saveContentText(content);
        }
    }

}
