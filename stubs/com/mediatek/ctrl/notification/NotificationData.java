// Stand-in for com.mediatek.ctrl.notification.NotificationData of the MediaTek SmartDevice SDK
// (not served): the notification fields MtkNotificationUtils fills.
package com.mediatek.ctrl.notification;

public class NotificationData {
    public String[] actions;
    public String appId;
    public int msgId;
    public String packageName;
    public String tag;
    public String[] textList;
    public String tickerText;
    public long when;

    public void setActionsList(String[] actions) { this.actions = actions; }
    public void setAppID(String appId) { this.appId = appId; }
    public void setMsgId(int msgId) { this.msgId = msgId; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setTag(String tag) { this.tag = tag; }
    public void setTextList(String[] textList) { this.textList = textList; }
    public void setTickerText(String tickerText) { this.tickerText = tickerText; }
    public void setWhen(long when) { this.when = when; }
}
