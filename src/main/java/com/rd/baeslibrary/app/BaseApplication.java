package com.rd.baeslibrary.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.rd.rdbluetooth.utils.BLEInitUtils;
import com.rd.rdmap.map.MapNotificationUtils;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's base: sets up storage and the shared libraries, keeps the open activities in
 * front-to-back order, and asks the app for its platform settings (which watch chip families it
 * supports, their scan filters, the notification's target screen and icon).
 */
public abstract class BaseApplication extends Application {
    /** Open activities; the last one is the one in front. */
    private final List<Activity> activities = new ArrayList<>();

    public abstract boolean isSupportRtk();

    public abstract boolean isSupportJl();

    public abstract boolean isSupportMtk();

    public abstract String[] getJlFilterUUID();

    public abstract String[] getRtkFilterUUID();

    public abstract String[] getMtkFilterUUID();

    public abstract String getBuglyAppId();

    public abstract boolean isUploadCrashReport();

    /** Told after an activity is created and put on the list. */
    public abstract void onAddAct(Activity act);

    /** Told after a destroyed activity is taken off the list. */
    public abstract void onRemoveAct(Activity act);

    /** The activity that the foreground notification opens. */
    public abstract String getNotificationClassName();

    @DrawableRes
    public abstract int getAppIcon();

    @StringRes
    public abstract int getSportTitleText();

    @StringRes
    public abstract int getRunningText();

    /**
     * Storage comes up here, before the app reads its settings (the privacy consent among them);
     * everything that needs the user's consent waits for init().
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppProvider.init(this);
        MMKVUtils.getInstance().init(this);
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activities) {
                    activities.add(activity);
                }
                onAddAct(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A resumed activity is in front, even when it was created before the others.
                synchronized (activities) {
                    if (activities.remove(activity)) {
                        activities.add(activity);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                }
                onRemoveAct(activity);
            }
        });
    }

    /**
     * Starts the libraries that may only run once the user has agreed to the privacy policy. Runs
     * in every process of the app.
     */
    public void init() {
        LogUtils.init(this);
        // The watch platforms the app supports, and the service UUIDs that tell their watches apart.
        BLEInitUtils ble = BLEInitUtils.getInstance();
        ble.mtkEnabled = isSupportMtk();
        ble.realTekEnabled = isSupportRtk();
        ble.jieLiEnabled = isSupportJl();
        if (getMtkFilterUUID() != null) {
            ble.mtkUuids = getMtkFilterUUID();
        }
        if (getRtkFilterUUID() != null) {
            ble.realTekUuids = getRtkFilterUUID();
        }
        if (getJlFilterUUID() != null) {
            ble.jieLiUuids = getJlFilterUUID();
        }
        ble.init3(this, getNotificationClassName(), getApplicationInfo().loadLabel(getPackageManager()).toString(), getAppIcon());
        // The phone sport's background-location notification: the app's icon and its running text.
        MapNotificationUtils.getInstance().setNotificationRes(getRunningText(), getAppIcon());
        if (ble.realTekEnabled) {
            ble.initDfu(this);
        }
    }

    /** The activity in front, or null when none is open. */
    public Activity currentActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity, then ends the process. */
    public void exitApp() {
        for (Activity activity : snapshot()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        Process.killProcess(Process.myPid());
    }

    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private List<Activity> snapshot() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }
}
