/*
 * Holds a custom RemoteViews notification body with a title line, a content line and a tap action
 * that opens an activity by class name. Title and content are kept in fields, so values set before
 * buildRemoteViews are applied when the views are first created. After that, the setters write
 * straight into the same RemoteViews.
 */
package com.rd.rdbluetooth.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.rd.rdbluetooth.R;

public class NotificationView {
    public RemoteViews remoteViews;
    public String title = "";
    public String content = "";
    public Context context;
    public String activityClassName;

    public NotificationView(Context context, String activityClassName) {
        this.context = context;
        this.activityClassName = activityClassName;
    }

    public final PendingIntent createContentIntent() {
        try {
            // An empty or unknown class name returns null here, and the click handler at R.id.lin
            // then receives that null.
            Intent intent = new Intent(context, Class.forName(activityClassName));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public RemoteViews buildRemoteViews(Context context, @NonNull String channelId) {
        // The views are built only once per instance; later calls, even with another channelId,
        // return them with their colours unchanged.
        if (null == remoteViews) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationlayout);
            remoteViews.setOnClickPendingIntent(R.id.lin, createContentIntent());
            try {
                // Text becomes white on a dark system background and black otherwise. If the check
                // throws, the layout's own colours stay.
                boolean darkBackground = NotificationTool.isDarkBackground(context, channelId);
                remoteViews.setTextColor(R.id.tv1, darkBackground ? Color.WHITE : Color.BLACK);
                remoteViews.setTextColor(R.id.tv2, darkBackground ? Color.WHITE : Color.BLACK);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                setContent(content);
            }
        }
        return remoteViews;
    }

    public void setTitle(String title) {
        if (null != remoteViews) {
            remoteViews.setTextViewText(R.id.tv1, title);
        }
        this.title = title;
    }

    public void setContent(String content) {
        if (null != remoteViews) {
            remoteViews.setTextViewText(R.id.tv2, content);
        }
        this.content = content;
    }
}
