/*
 * Drives a data sync by issuing MtkSendUtils requests in a fixed order: language, time and dial
 * info first, then each data request the MtkWatchInfoBean allows. DataAnalysisUtils parses a GET
 * code 0 reply into that MtkWatchInfoBean, and syncDefaultData issues getSetting0.
 */
package com.rd.rdmtk.main;

import android.content.Context;

import com.rd.rdmtk.bean.agreement.MtkWatchInfoBean;

public class MtkSyncDataUtils {

    public static volatile MtkSyncDataUtils instance;

    /**
     * Double-checked locking on the volatile field lazily creates one shared instance.
     */
    public static MtkSyncDataUtils getInstance() {
        if (instance == null) {
            synchronized (MtkSyncDataUtils.class) {
                if (instance == null) {
                    instance = new MtkSyncDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 同步数据
     */
    public void syncWatchData(Context context, MtkWatchInfoBean info) {

        //设置语言
        MtkSendUtils.setLanguage(context);

        //设置时间
        MtkSendUtils.syncTime(context);

        //获取当前表盘信息
        MtkSendUtils.getSetting80(context);

        //步数
        if (info.isStepSupported()) {
            //获取一天的总步数
            MtkSendUtils.getSetting20(context);

            //获取分段步数
            MtkSendUtils.getSetting21(context);
        }


        //睡眠
        if (info.isSleepSupported() && info.getSleepCount() > 0) {
            // Sleep, heart, blood pressure and blood oxygen are requested only when supported and
            // their count is above zero; steps and the QR list need only support.
            MtkSendUtils.getSetting23(context);
        }


        //心率
        if (info.isHeartSupported() && info.getHeartCount() > 0) {

            //获取手环心率数据
            MtkSendUtils.getSetting24(context);
        }

        //血压
        if (info.isBpSupported() && info.getBpCount() > 0) {

            MtkSendUtils.getSetting51(context);

        }

        //血氧
        if (info.isBoSupported() && info.getBoCount() > 0) {
            MtkSendUtils.getSetting52(context);
        }

        //二维码应用列表
        if (info.isQrCodeSupported()) {
            MtkSendUtils.getSetting85(context);
        }

    }

    public void syncDefaultData(Context context) {

        //获取手表数据
        MtkSendUtils.getSetting0(context);
    }

}
