/*
 * Initializes the vivo SDK for an app id through the queue helpers inherited from InitUtils, and
 * builds the privacy controller vivo uses. initVivo first checks the app id, then stops early when
 * isInitSuc or isInQueue returns true. Otherwise it reports the start, builds a VAdConfig from the
 * global YFAdsConfig and calls doInit. doInit's callback settles the queue through queueSuccess or
 * queueFail and sends init reports when a supplier is given.
 */
package com.pribefen.ads.chanel.vivo.utls;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.model.InitBean;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFLocation;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

/**
 * VIVO 初始化类，相关处理
 * */
public class ViVoUtil extends InitUtils {
    /**
     * Permission keys, passed to printLog in the same order as the values read below.
     */
    private final static String[] methods ={"cul","cup","cua","cwe","lp"} ;

    private static VCustomController getCustomController(final YFAdsConfig fcAdsConfig){
        YFAdsConst.ReportAdnIdValue adnId = YFAdsConst.ReportAdnIdValue.VIVO;
        // Each key is read from the VIVO permission values with its own default: true for the
        // first four and false for lp.
        boolean[] values = getPermissionValues(adnId,fcAdsConfig,true);
        boolean cul = getPermissionValue(values, "cul",true);
        boolean cup = getPermissionValue(values, "cup",true);
        boolean cua = getPermissionValue(values, "cua",true);
        boolean cwe = getPermissionValue(values, "cwe",true);
        boolean lp = getPermissionValue(values, "lp",false);
        printLog(adnId,methods, cul, cup, cua, cwe, lp);
        // The four permission flags are fixed when the controller is built, while location and
        // IMEI are read from the config on every call.
        return new VCustomController() {
            @Override
            public boolean isCanUseWriteExternal() {
                return cwe;
            }

            @Override
            public boolean isCanUsePhoneState() {
                // cup governs both phone-state and IMSI access.
                return cup;
            }

            @Override
            public boolean isCanUseLocation() {
                return cul;
            }

            @Override
            public VLocation getLocation() {
                YFLocation yfLocation = fcAdsConfig.getLocation();
                // With no location configured, longitude and latitude are both passed as 0.0.
                double lon = yfLocation != null ? yfLocation.getLongitude() : 0.0, lat = yfLocation != null ? yfLocation.getLatitude() : 0.0;
                VLocation vLocation = new VLocation(lon, lat);
                return vLocation;
            }

            @Override
            public boolean isCanUseApplist() {
                return cua;
            }

            @Override
            public boolean isCanUseImsi() {
                return cup;
            }

            @Override
            public boolean isCanPersonalRecommend() {
                // lp is inverted: true turns personal recommendation off, and its default of false
                // leaves it on.
                return !lp;
            }


            @Override
            public String getImei() {
                return fcAdsConfig.getDevImei();
            }
        };
    }


    /**
     * Overload without a supplier, so no init reports are sent.
     */
    public static void initVivo(String tag, Context context,InitBean initSetting,InitListener listener) {
        initVivo(tag,null,context,initSetting,listener);
    }

    public static void initVivo(final String tag,final SdkSupplier sdkSupplier, Context context,InitBean initSetting,final InitListener listener) {

        // A missing setting or empty app id fails at once with 9901, before any queue check.
        if(initSetting == null || TextUtils.isEmpty(initSetting.appId)){
            String msg = tag + " init failed AppID empty vivo";
            YFLog.error(msg);
            listener.fail("9901",msg);
            return;
        }

        final String appId = initSetting.appId;
        try {
            // The init-success check comes before the queue check, and both receive the listener.
            if(isInitSuc(tag,appId,listener)){
                return;
            }
            if(isInQueue(tag,listener,appId)){
                return;
            }
            // Start time used to log how long init took, in milliseconds.
            final long time = System.currentTimeMillis();
            YFLog.high(tag + " init asy start vivo:" + appId);
            if(sdkSupplier!=null){
                initReport(sdkSupplier, YFAdsConst.ReportETypeValue.ADS_INIT_START.getValue());
            }

            Application application = YFAdsManager.getInstance().getApplication();
            final YFAdsConfig fcAdsConfig = YFAdsManager.getInstance().getYFAdsConfig();
            VAdConfig vAdConfig = new VAdConfig.Builder()
                    .setMediaId(appId)
                    .setDebug(fcAdsConfig.isDebug())
                    .setCustomController(getCustomController(fcAdsConfig))
                    .build();
            doInit(tag,sdkSupplier,application,vAdConfig,appId,time);
        }catch (Exception e){
            // Exceptions while building the config are passed to queueFail with the exception
            // message and app id.
            e.printStackTrace();
            queueFail(e.getMessage(),appId);
        }
    }


    private static void doInit(final String tag, final SdkSupplier sdkSupplier, Application application, VAdConfig vAdConfig, final String appId, final long time){
        // The result arrives asynchronously; success and failure each report first when a supplier
        // exists, then settle the queue for this app id.
        VivoAdManager.getInstance().init(application, vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                YFLog.high(tag + " init asy success vivo:" + appId + "|t_" + (System.currentTimeMillis() - time));
                if(sdkSupplier!=null){
                    initReport(sdkSupplier, YFAdsConst.ReportETypeValue.ADS_INIT_SUCCESS.getValue());
                }
                queueSuccess(tag,appId);
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                YFLog.error(tag + " init fail vivo: code = " +  vivoAdError.getCode() + " msg = " + vivoAdError.getMsg());
                if(sdkSupplier!=null){
                    initReport(sdkSupplier, YFAdsConst.ReportETypeValue.ADS_INIT_FAIL.getValue());
                }
                queueFail(tag,vivoAdError.getMsg(),appId);
            }
        });
    }
}
