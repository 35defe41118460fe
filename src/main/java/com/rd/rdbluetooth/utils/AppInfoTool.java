/*
 * Builds, in the background, the list of user-installed launcher apps whose notifications can be
 * offered, and answers icon and label lookups by package name. The constructor captures the
 * package manager, this app's own package and an excluded-package list, then starts the task at
 * once. doInBackground filters the launcher apps, records each kept app in resolveInfos and
 * appends apps not yet known to the shared other-app list. onPostExecute then stores the result
 * and calls the listener, which is the signal that the shared list has been extended.
 */
package com.rd.rdbluetooth.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.rd.rdbluetooth.R;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean;
import com.rd.rdbluetooth.listener.OnAppNotificationListener;
import com.rd.rdutils.Notify.NotifyPakUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.VersionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppInfoTool extends AsyncTask<Object, Integer, HashMap<String, ResolveInfo>> {
    public final WeakReference<Context> contextRef;

    public final OnAppNotificationListener listener;

    public final AppNotificationOtherListBean otherListBean;
    /**
     * Keyed by package name, so a package with several launcher activities keeps only the last one
     * seen.
     */
    public HashMap<String, ResolveInfo> resolveInfos = new HashMap<>();
    public String ownPackageName;
    public final PackageManager packageManager;
    /**
     * Packages never offered, from NotifyPakUtils; left null when the context is already gone at
     * construction.
     */
    public ArrayList<String> packageNames;

    /**
     * Calls execute() itself, so a caller must not execute it again; an AsyncTask instance can run
     * only once.
     */
    public AppInfoTool(Context context, AppNotificationOtherListBean otherListBean, OnAppNotificationListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.otherListBean = otherListBean;
        if (contextRef.get() != null) {
            this.ownPackageName = VersionUtil.getPackageInfo(contextRef.get()).packageName;
            this.packageNames = NotifyPakUtils.getExcludedPackageNames(contextRef.get());

        }

        this.packageManager = context.getPackageManager();
        //执行
        execute();
    }

    @Override
    public HashMap<String, ResolveInfo> doInBackground(Object[] objects) {
        // Only activities reachable from the launcher are queried, so apps without a launcher
        // entry never appear.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);

            ArrayList<AppNotificationOtherBean> newApps = new ArrayList<>();
            for (ResolveInfo info : apps) {
            // The try sits inside the loop so one app that throws is skipped instead of ending the
            // scan.
            try {
                String packageName = info.activityInfo.packageName;
                String appLabel = info.loadLabel(packageManager).toString();

                if (StringUtils.isEmptyOrNull(appLabel)) continue;

                if (isSystemApp(info)) continue;
                //排除自身
                if (ownPackageName.equals(packageName)) continue;
                //排除不需要的的app
                if (packageNames.contains(packageName)) continue;
                resolveInfos.put(packageName, info);
                // Checked against both the saved list and this run's new entries; a package with
                // two launcher activities therefore yields one bean.
                if (!containsPackage(otherListBean.getList(), packageName) && !containsPackage(newApps, packageName)) {
                    newApps.add(new AppNotificationOtherBean(packageName, appLabel));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // New apps are appended after the scan, so existing entries keep their position and
        // settings; this changes the list object passed in by the caller.
        otherListBean.getList().addAll(newApps);
        return resolveInfos;
    }


    /**
     * Returns null without a context, and the bundled default notification icon when the package
     * is not installed.
     */
    public Drawable getAppIcon(String packageName) {
        if (contextRef.get() == null) return null;

            try {
                return contextRef.get().getPackageManager().getApplicationIcon(packageName);
            } catch ( PackageManager.NameNotFoundException e) {
                e.printStackTrace();
             return    ContextCompat.getDrawable(contextRef.get(), R.mipmap.notification_other);

            }
    }

    /**
     * Returns an empty string when the context is gone or the package is not installed.
     */
    public String getAppLabel(String packageName) {

        if (contextRef.get() == null) return "";
            PackageManager packageManager = contextRef.get().getPackageManager();
            ApplicationInfo appInfo;
            try {
                appInfo = packageManager.getApplicationInfo(packageName, 0);
                if (appInfo != null) {
                    return (String) packageManager.getApplicationLabel(appInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "";
            }

        return "";
    }

/**
 * Linear scan comparing each bean's getPageName() with the package name; an empty list is false.
 */
public final boolean containsPackage(ArrayList<AppNotificationOtherBean> list,String packageName){
        if (list.isEmpty())return false;
        for (AppNotificationOtherBean bean:list){
            if (bean.getPageName().equals(packageName)){
                return true;
            }

        }
        return false;
}

    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags; such apps are left out of the list.
     */
    public boolean isSystemApp(ResolveInfo resolveInfo) {
        // 判断应用是否为系统应用
        return (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @Override
    public void onPostExecute(HashMap<String, ResolveInfo> stringResolveInfoHashMap) {
        this.resolveInfos = stringResolveInfoHashMap;
        super.onPostExecute(stringResolveInfoHashMap);
        listener.onNotification();
    }
}
