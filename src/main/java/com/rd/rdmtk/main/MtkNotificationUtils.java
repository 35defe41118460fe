/*
 * Pushes phone notifications to the watch by filling a NotificationData and passing it to
 * NotificationController.E(context).M. sendNotificationForPackage builds one from a package name
 * and text lines, with a fixed app id and tag. forwardStatusBarNotification copies the id,
 * package, tag, ticker text and time from a posted StatusBarNotification. Both methods are static
 * and keep no state.
 */
package com.rd.rdmtk.main;

import android.app.Notification;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.ctrl.notification.NotificationData;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

public class MtkNotificationUtils {
    /**
     * Sent as the app id by both methods; TAG is used only by sendNotificationForPackage, because
     * forwarding keeps the original tag.
     */
    private final static String AppId = "MtkNotification";
    private static final String TAG = "MtkNotificationTag";


    /**
     * 发送通知消息
     */
    public static void sendNotificationForPackage(Context context, String packageName,
                                                  String[] messages) {
        // An empty package name is rejected before any data is built, so nothing reaches the
        // controller.
        if (StringUtils.isEmpty(packageName)) {
            LogUtils.error("Error! MtkNotificationUtils packageName isEmpty.");
            return;
        }
        //实例化可用于保存通知的相关信息：NotificationData
        NotificationData notificationData = new NotificationData();
        //设置Action，一般不设置
        notificationData.setActionsList(null);
        //设置App的标识
        notificationData.setAppID(AppId);
        // 设置消息序列号
        notificationData.setMsgId((int) (Math.random() * 1000000) + 1);
        //设置需要转发通知的App的包名
        notificationData.setPackageName(packageName);
        //设置tag
        notificationData.setTag(TAG);
        //设置通知显示的消息列表
        notificationData.setTextList(messages);
        //设置通知到来时在状态栏显示的文字
        notificationData.setTickerText("");
        //设置通知时间
        notificationData.setWhen(System.currentTimeMillis());
        //实例化NotificationController
        NotificationController notificationController =
                NotificationController.E(context);
        //发送notificationData
        notificationController.M(notificationData);
    }

    /**
     * 转发通知消息
     */
    public static void forwardStatusBarNotification(Context context,
                                                    StatusBarNotification statusBarNotification,
                                                    String[] messageList) {
        //实例化需要用于保存通知的相关信息：NotificationData
        NotificationData notificationData = new NotificationData();
        //设置Action，一般不设置
        notificationData.setActionsList(null);
        //设置App的标识
        notificationData.setAppID(AppId);
        //设置消息序列号
        int statusBarNotificationID = statusBarNotification.getId();
        // Math.random() * 1000000 truncates to 0 through 999999, so adding 1 gives an id from 1 to
        // 1000000. An id of 0 from the platform is replaced this way, and
        // sendNotificationForPackage uses the same formula, so neither method sends 0.
        if (0 == statusBarNotificationID) {
            //如果原始通知的ID为0，则重新随机一个序列值
            statusBarNotificationID = (int) (Math.random() * 1000000) + 1;
        }
        // Any non-zero id, negative ones included, is passed through unchanged, so repeated posts
        // of one notification keep a single id.
        notificationData.setMsgId(statusBarNotificationID);
        //设置需要转发通知的App的包名
        notificationData.setPackageName(statusBarNotification.getPackageName());
        //设置tag
        notificationData.setTag(statusBarNotification.getTag());
        //设置通知显示的消息列表
        notificationData.setTextList(messageList);
        //设置通知到来时在状态栏显示的文字
        Notification notification = statusBarNotification.getNotification();
        // A null tickerText is sent as an empty string.
        CharSequence tickerText = notification.tickerText;
        notificationData.setTickerText(tickerText == null ? "" : tickerText.toString());
        //设置通知时间
        notificationData.setWhen(notification.when);
        //实例化NotificationController
        NotificationController notificationController =
                NotificationController.E(context);
        //发送notificationData
        notificationController.M(notificationData);

    }


}
