package com.rd.rdutils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Opens an activity from a service or other non-activity code (new task, on the main thread), and
 * tells whether one of the app's activities is in its task stack.
 */
public class StartActivityUtils {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public StartActivityUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start(Class<?> activityClass) {
        handler.post(() -> {
            Intent intent = new Intent(context, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        });
    }

    /** Drops a start that hasn't run yet. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    /** True when an activity with this simple class name is at the top or base of one of the app's tasks. */
    public static boolean isActivityRunning(Context context, String simpleName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (matches(info.topActivity, simpleName) || matches(info.baseActivity, simpleName)) return true;
        }
        return false;
    }

    private static boolean matches(ComponentName component, String simpleName) {
        return component != null && component.getClassName().endsWith("." + simpleName);
    }
}
