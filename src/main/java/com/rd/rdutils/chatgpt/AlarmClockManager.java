/*
 * Schedules exact wake-up alarms that each broadcast a caller-given action, and forwards received
 * actions to a single listener. register must run first: it stores the context and listener,
 * registers receiver with an IntentFilter that starts empty, and obtains the AlarmManager.
 * scheduleAlarm then adds the new action to that filter, re-registers the receiver so it hears
 * that action, and records the PendingIntent. cancelAll unregisters the receiver and cancels every
 * recorded PendingIntent.
 */
package com.rd.rdutils.chatgpt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟管理类
 */
public class AlarmClockManager {
    private static final String TAG = "AlarmClockManager";

    // 单例实例
    public static volatile AlarmClockManager instance;

    public Context context;
    public AlarmManager alarmManager;
    public List<PendingIntent> pendingIntents = new ArrayList<>();
    public List<String> scheduledActions = new ArrayList<>();
    public IntentFilter intentFilter;

    public OnAlarmClockListener listener;

    public static AlarmClockManager getInstance() {
        if (instance == null) {
            synchronized (AlarmClockManager.class) {
                if (instance == null) {
                    instance = new AlarmClockManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册广播接收器，监听闹钟事件
     */
    public void register(Context context, OnAlarmClockListener listener) {
        this.context = context;
        this.listener = listener;
        intentFilter = new IntentFilter();

        // 注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a runtime receiver must be flagged exported or not exported;
            // RECEIVER_EXPORTED lets broadcasts from outside this app with a matching action reach
            // it too.
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 取消广播接收器
     */
    public void cancelAll() {
        context.unregisterReceiver(receiver);
        for (PendingIntent pendingIntent : pendingIntents) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * 设置闹钟，到时发送指定 Action 的广播
     *
     * @param date   日期
     * @param time   时间
     * @param action 闹钟提示的Action
     */
    public void scheduleAlarm(String date, String time, String action) {
        // A changed IntentFilter does not affect an already registered receiver, so the receiver
        // is unregistered, the action is added, and the receiver is registered again.
        // unregisterReceiver throws if the receiver is not registered, for example after
        // cancelAll.
        context.unregisterReceiver(receiver);
        String dateTime = date + " " + time;
        intentFilter.addAction(action);
        // 注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }

        // 定义闹钟的时间
        long scheduledTime;
        long currentTime = System.currentTimeMillis();

        // The date and time are joined with one space before DateUtils.parseDateMinuteMillis
        // parses them into epoch milliseconds.
        scheduledTime = DateUtils.parseDateMinuteMillis(dateTime);
        long timeDiff = scheduledTime - currentTime;

        Intent intent = new Intent(action);
        // With request code 0 and the action as the Intent's only content, each action maps to one
        // PendingIntent. Scheduling the same action again reuses that PendingIntent, and
        // AlarmManager replaces the earlier alarm for it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The wall-clock gap is moved onto the elapsed-realtime clock: if the parsed moment is
        // 60000 ms after now, the alarm fires 60000 ms after the current elapsedRealtime. A moment
        // already past gives a negative gap, which AlarmManager fires right away.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeDiff, pendingIntent);
        scheduledActions.add(action);
        pendingIntents.add(pendingIntent);
    }

    /**
     * Each broadcast matching the filter is logged and its action is passed to listener, if one is
     * set.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到广播后的操作
            LogUtils.logDebug(TAG + " onReceive action:" + intent.getAction());
            if (listener != null) {
                listener.onAlarm(intent.getAction());
            }
        }
    };

    public interface OnAlarmClockListener {
        void onAlarm(String action);
    }
}
