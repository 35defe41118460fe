package com.rd.rdbluetooth.main

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationManagerCompat
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.Notify.NotifyPakUtils

/**
 * The notification collector: forwards each posted notification of an app the user switched on
 * (the watch's app list or the other-apps list) to the watch. Calls and SMS reach the watch
 * through PhoneStateListenerUtils and SmsContentObserver, so their apps are left out here.
 */
class AppNotificationListenerService : NotificationListenerService() {

    companion object {
        private const val TAG = "AppNotificationListenerService"

        /** True while the system holds the listener bound. */
        @Volatile
        var connected = false
            private set

        private fun component(context: Context) = ComponentName(context, AppNotificationListenerService::class.java)

        /** Whether the user granted this app notification access. */
        @JvmStatic
        fun isEnabled(context: Context): Boolean =
            NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

        /** With access granted but the listener unbound, disabling and enabling it makes the system bind it again. */
        @JvmStatic
        fun ensureCollectorRunning2(context: Context) {
            if (!isEnabled(context) || connected) return
            LogUtils.logDebug("$TAG ensureCollectorRunning2 toggle")
            val pm = context.packageManager
            pm.setComponentEnabledSetting(component(context), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            pm.setComponentEnabledSetting(component(context), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }

        /** Asks the system to bind the listener when access is granted and it is not bound. */
        @JvmStatic
        fun startCollector(context: Context) {
            if (!isEnabled(context) || connected) return
            LogUtils.logDebug("$TAG startCollector requestRebind")
            requestRebind(component(context))
        }

        /**
         * Whether a notification of the package goes to the watch: its app's row in the watch's app
         * list is checked, or the package is checked in the other-apps list.
         */
        @JvmStatic
        fun isForwarded(context: Context, packageName: String): Boolean {
            val key = NotifyPakUtils.getPlatVp(context, packageName)
            if (key == NotifyPakUtils.PHONE_PACKAGES[0] || key == NotifyPakUtils.VOIP_PACKAGES[0] || key == NotifyPakUtils.SMS_PACKAGES[0]) return false
            val sp = BleSpUtils.getInstance()
            if (sp.getAppNotificationList().list.any { it.pageName == key && it.isCheck }) return true
            return sp.getOtherNotificationList().list.any { it.pageName == packageName && it.isCheck }
        }
    }

    override fun onListenerConnected() {
        connected = true
    }

    override fun onListenerDisconnected() {
        connected = false
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn == null || sbn.packageName == packageName || sbn.isOngoing) return
        val notification = sbn.notification ?: return
        // A group summary repeats the messages posted on their own.
        if (notification.flags and Notification.FLAG_GROUP_SUMMARY != 0) return
        if (!isForwarded(this, sbn.packageName)) return
        val extras = notification.extras
        val title = extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        val text = (extras?.getCharSequence(Notification.EXTRA_BIG_TEXT)
            ?: extras?.getCharSequence(Notification.EXTRA_TEXT)
            ?: notification.tickerText)?.toString()
        if (text.isNullOrEmpty()) return
        LogUtils.logDebug("$TAG forward ${sbn.packageName}")
        WatchSendUtils.sendNotify(sbn.packageName, title, text)
    }
}
