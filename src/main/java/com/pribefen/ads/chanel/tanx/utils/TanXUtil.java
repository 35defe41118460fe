/*
 * Initializes the Tanx ad SDK at most once per app ID, using the state kept by the inherited
 * InitUtils helpers. A missing bean or app ID fails the listener at once. An app ID that is
 * already initialized returns through isInitSuc, and one whose init is pending is queued through
 * isInQueue. Otherwise the method reads the "cup" and "cuaid" permission switches from the ad
 * config, builds a TanxConfig and starts TanxSdk.init asynchronously. The SDK callbacks settle the
 * app ID with queueSuccess or queueFail and, when a supplier is given, report start, success and
 * fail events.
 */
package com.pribefen.ads.chanel.tanx.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.SettingConfig;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.libs.utils.DeviceUtils;
import com.pribefen.android.model.InitBean;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

public class TanXUtil extends InitUtils {

    /**
     * Keys passed to printLog, so the log lists the same switches that are looked up by name
     * below.
     */
    private static final String[] METHODS = new String[]{
            "cuaid",
            "cup"
    };

    public static void initTanXAccount(final String tag, SdkSupplier sdkSupplier, Context context, InitBean initBean, InitListener listener) {
        // This check fails with code 9916 through the listener directly, before any queue call, so
        // nothing is queued for this app ID.
        if (initBean == null || TextUtils.isEmpty(initBean.appId)) {
            String errMsg = tag + " init failed AppID empty tanX";
            listener.fail("9916", errMsg);
            YFLog.error(errMsg);
            return;
        }
        // 用于后续初始化队列时取出当前appID的状态
        final String resultAppId = initBean.appId;
        // Any exception thrown while reading config or building and starting the SDK is routed to
        // queueFail for this app ID rather than propagating.
        try {
            final YFAdsConfig config = YFAdsManager.getInstance().getYFAdsConfig();
            // 已初始化成功，直接return
            if (isInitSuc(tag, resultAppId, listener)) {
                return;
            }
            // 返回true，当前正在加入初始化队列，直接return
            if (isInQueue(tag, listener, resultAppId)) {
                return;
            }
            // The start time lets the success log show the elapsed milliseconds, for example
            // |t_350 for a 350 ms init.
            final long time = System.currentTimeMillis();
            YFLog.high(tag + " init asy start tanX:" + resultAppId);
            if (sdkSupplier != null) {
                initReport(sdkSupplier, YFAdsConst.ReportETypeValue.ADS_INIT_START.getValue());
            }
            final YFAdsConst.ReportAdnIdValue adnIdValue = YFAdsConst.ReportAdnIdValue.TANX;
            final boolean[] permissionValues = getPermissionValues(adnIdValue, config, true);
            final boolean isReadImei = getPermissionValue(permissionValues, "cup", true);
            final boolean isOAID = getPermissionValue(permissionValues, "cuaid", true);
            printLog(adnIdValue, METHODS, isOAID, isReadImei);
            // The oaid field is filled from DeviceUtils.getDeviceId, while oaidSwitch and
            // imeiSwitch carry the permission results; the app key comes from initBean.addKey.
            TanxConfig tanxConfig = new TanxConfig.Builder()
                    .appName(config.getAppName())
                    .appId(initBean.appId)
                    .appKey(initBean.addKey)
                    .imei(config.getDevImei())
                    .oaid(DeviceUtils.getDeviceId(context))
                    .oaidSwitch(isOAID)
                    .imeiSwitch(isReadImei)
                    .dark(new SettingConfig().setNightConfig())
                    .build();
            // The SDK is initialized with the application from YFAdsManager; the passed context is
            // only used to fetch the device ID.
            TanxSdk.init(YFAdsManager.getInstance().getApplication(), tanxConfig, new TanxInitListener() {
                @Override
                public void succ() {
                    YFLog.high(tag + " init asy success tanX:" + resultAppId + "|t_" + (System.currentTimeMillis() - time));
                    if (sdkSupplier != null) {
                        initReport(sdkSupplier, YFAdsConst.ReportETypeValue.ADS_INIT_SUCCESS.getValue());
                    }
                    queueSuccess(tag, resultAppId);
                }

                @Override
                public void error(int code, String msg) {
                    YFLog.error(tag + " init fail tanX: code = " + code + " msg = " + msg);
                    if (sdkSupplier != null) {
                        initReport(sdkSupplier, YFAdsConst.ReportETypeValue.ADS_INIT_FAIL.getValue());
                    }
                    queueFail(tag, msg, resultAppId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            queueFail(tag, e.getMessage(), resultAppId);
        }
    }

    /**
     * Overload without a supplier, so no init events are reported.
     */
    public static void initTanXAccount(final String tag, Context context, InitBean initBean, InitListener listener) {
        initTanXAccount(tag, null, context, initBean, listener);
    }

    /**
     * Maps an ad type to an ID: 1 and 11 give 1, 2 gives 2, 3 gives 9, 9 gives 8, 4 gives 3, and
     * any other value, such as 7, gives 10.
     */
    private static int getAdnId(int adType) {
        int adnId = -1;
        switch (adType) {
            case 1:
            case 11:
                adnId = 1;
                break;
            case 2:
                adnId = 2;
                break;
            case 3:
                adnId = 9;
                break;
            case 9:
                adnId = 8;
                break;
            case 4:
                adnId = 3;
                break;
            default:
                adnId = 10;
                break;
        }
        return adnId;
    }

}
