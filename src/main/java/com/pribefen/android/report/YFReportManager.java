/*
 * Builds and sends event reports for ad activity. report checks an on/off flag, then uploads at
 * once if the ads manager's init has succeeded, or otherwise schedules one upload on the main
 * handler 800 ms later. uploadData wraps a single event in a map of device and app fields and
 * serializes it with Gson. reqReport encrypts that JSON and posts it, only logging the outcome.
 * closeUpd switches reporting off for the shared singleton.
 */
package com.pribefen.android.report;

import android.content.Context;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.libs.net.NetCallBack;
import com.pribefen.android.libs.net.UrlConst;
import com.pribefen.android.libs.net.UrlHttpUtil;
import com.pribefen.android.libs.thirdpart.gson.Gson;
import com.pribefen.android.libs.utils.DeviceUtils;
import com.pribefen.android.libs.utils.Util;
import com.pribefen.android.model.EventData;
import com.pribefen.android.utils.YFLog;
import com.pribefen.android.utils.YFUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YFReportManager {

    private final static String TAG = "YFReportManager";
    private static final String URL = "http://trackpoint-gs.ads.example/api/v2/ads/batchUpload";


    public enum EType {
        INIT_HAS_READ(20000),
        AD_REQ(20001),
        AD_NO_REQ(20002),
        AD_CUSTOM_200003(20003),
        AD_CUSTOM_200004(20004),
        AD_CUSTOM_200005(20005),
        AD_CUSTOM_200006(20006),
        AD_CUSTOM_200007(20007),
        AD_CUSTOM_200008(20008),
        AD_CUSTOM_200009(20009);

        public final int eType;

        EType(int eType) {
            this.eType = eType;
        }
    }

    /**
     * Starts true. Once closeUpd clears it, report ignores every later call, and no code here sets
     * it back.
     */
    private boolean isUpd = true;

    public static YFReportManager getInstance() {
        return YFReportManagerHolder.INSTANCE;
    }

    /**
     * The holder defers creating the instance until getInstance first loads this class, so class
     * initialization yields one shared instance.
     */
    public static final class YFReportManagerHolder {
        private static final YFReportManager INSTANCE = new YFReportManager();

        private YFReportManagerHolder() {
        }
    }

    private void reqReport(String json) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Connection", "close");
        // The body is encrypted with Util.encryptAES7 using UrlConst's key, so the posted payload
        // is ciphertext, not the raw JSON.
        String des = Util.encryptAES7(json, UrlConst.getKey());
        UrlHttpUtil.postJson(URL, des, headers, new NetCallBack.NetCallBackString(true, UrlHttpUtil.IS_AES) {
            @Override
            public void onResponse(String response) {
                YFLog.info(TAG + " onResponse ");
            }

            @Override
            public void onFailure(int code, String error) {
                // Failures are logged with their code only, and the report is not retried.
                YFLog.warn(TAG + " onFailure " + code);
            }
        });
    }

    /**
     * 上报
     */
    private void uploadData(Context context, EType eType, String appid, String adunit) {
        // Each call sends a list holding exactly one event, carrying the enum's numeric code and
        // the ad unit as adId.
        List<EventData> events = new ArrayList<>();
        EventData event = new EventData();
        event.eType = eType.eType;
        event.adId = adunit;
        events.add(event);
        String deviceCode = DeviceUtils.getDeviceId(context);
        Map<String, Object> map = new HashMap<>();
        map.put("devID", deviceCode);
        map.put("appID", appid);
        map.put("devtype", 0);
        map.put("sdkVer", "");
        map.put("at", 0L);
        map.put("db", "");
        map.put("dm", "");
        map.put("dt", 1);
        map.put("IDFA", 1);
        map.put("events", events);
        map.put("appVer", "");
        map.put("buldle", "");

        Gson gson = new Gson();
        String json = gson.toJson(map);
        reqReport(json);
    }

    public void closeUpd() {
        isUpd = false;
    }

    public void report(Context context, EType eType, String appid, String adunit) {
        if (isUpd) {
            if (YFAdsManager.getInstance().isInitSuc()) {
                uploadData(context, eType, appid, adunit);
            } else {
                // The delayed upload checks neither init nor isUpd again, so it runs after 800 ms
                // whatever state they have reached by then.
                YFUtil.MAIN_HANDLER.postDelayed(() -> uploadData(context, eType, appid, adunit), 800);
            }
        }
    }

}
