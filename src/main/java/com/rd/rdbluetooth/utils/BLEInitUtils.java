/*
 * Starts the platform SDKs and passes each one its UUID list. The object from getInstance is
 * configured through the chained setters, and init3 then reads those fields. init3 first
 * initialises BleUtils, then runs setup for each enabled platform, passes the JieLi flag to
 * RDJieLiBase, and finally configures the foreground notification. Setters therefore take effect
 * only if called before init3. initDfu starts the RealTek DFU libraries separately.
 */
package com.rd.rdbluetooth.utils;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.rd.blelibrary.utils.BleUtils;
import com.rd.rdbluetooth.notification.ForegroundNotificationUtils;
import com.rd.rdmtk.MtkBase;
import com.rd.rdmtk.MtkUtils;
import com.rd.rdnordic.platform.jieli.RDJieLiBase;
import com.rd.rdnordic.platform.realtek.RDRealTekBase;
import com.rd.rdnordic.platform.realtek.RealTekManager;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

/**
 * Description：初始化一些SDK
 */
public class BLEInitUtils {
    /**
     * Passed to both RtkCore and RtkDfu in initDfu, so debug mode and log printing are off there.
     */
    private static final boolean IS_DEBUG = false;
    public boolean mtkEnabled = true;
    public boolean realTekEnabled = true;
    public boolean jieLiEnabled = true;
    /**
     * Default to empty arrays, so init3 passes empty lists when no setter has run.
     */
    public String[] mtkUuids = {};
    public String[] realTekUuids = {};
    public String[] jieLiUuids = {};

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    public static volatile BLEInitUtils instance;


    public static BLEInitUtils getInstance() {
        if (instance == null) {
            synchronized (BLEInitUtils.class) {
                if (instance == null) {
                    instance = new BLEInitUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 尽量在Application中初始化
     */
    public void init3(Context context, String activityClassName, String channelName, @DrawableRes int smallIcon) {
        // Runs before any platform setup, whatever the flags.
        BleUtils.getInstance().init(context);


        if (mtkEnabled) {
            //MTK平台
            MtkUtils.getInstance().initWearable();
            MtkBase.setUuidFilters(mtkUuids);
        }

        if (realTekEnabled) {
            //RealTek平台
            RDRealTekBase.setUuidStrList(realTekUuids);
            RealTekManager.getInstance().initOta(context);
        }

        if (jieLiEnabled) {
            //JieLi平台
            RDJieLiBase.setUuidStrList(jieLiUuids);

        }

        // Called outside the if, so setting jieLiEnabled to false also reaches RDJieLiBase.
        RDJieLiBase.setSupportJl(jieLiEnabled);

        //前台通知
        initForegroundNotification(context, activityClassName, channelName, smallIcon);
    }

    public final void initForegroundNotification(Context context, String activityClassName, String channelName, @DrawableRes int smallIcon) {
        ForegroundNotificationUtils notificationUtils = ForegroundNotificationUtils.getInstance(context);
        notificationUtils.setSmallIconRes(smallIcon);
        notificationUtils.setActivityClassName(activityClassName);
        notificationUtils.setTitle(channelName);
    }

    public final void initDfu(Context context) {
        RtkCore.initialize(context, new RtkConfigure.Builder()
                .debugEnabled(IS_DEBUG)
                .printLog(IS_DEBUG)
                .logTag("dfuRtl")
                .build());
        RtkDfu.initialize(context, IS_DEBUG);
    }


    public boolean isRealTekOrJieLiEnabled() {
        // True when either flag is set; mtkEnabled plays no part.
        return realTekEnabled || jieLiEnabled;
    }

    public boolean isJieLiEnabled() {
        return jieLiEnabled;
    }

    public boolean isMtkEnabled() {
        return mtkEnabled;
    }

    public boolean isRealTekEnabled() {
        return realTekEnabled;
    }

    /**
     * Assigns to this object but returns the static instance, so a chain should start from
     * getInstance().
     */
    public BLEInitUtils setJieLiUuids(String[] jieLiUuids) {
        this.jieLiUuids = jieLiUuids;
        return instance;
    }

    public BLEInitUtils setMtkUuids(String[] mtkUuids) {
        this.mtkUuids = mtkUuids;
        return instance;
    }

    public BLEInitUtils setRealTekUuids(String[] realTekUuids) {
        this.realTekUuids = realTekUuids;
        return instance;
    }

    public BLEInitUtils setJieLiEnabled(boolean jieLiEnabled) {
        this.jieLiEnabled = jieLiEnabled;
        return instance;
    }

    public BLEInitUtils setMtkEnabled(boolean mtkEnabled) {
        this.mtkEnabled = mtkEnabled;
        return instance;
    }

    public BLEInitUtils setRealTekEnabled(boolean realTekEnabled) {
        this.realTekEnabled = realTekEnabled;
        return instance;
    }
}
