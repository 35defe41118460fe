/*
 * Adapts the CSJ reward video adapter to GroMore mediation. A load first initializes GroMore, then
 * runs the inherited load only when the context is an Activity, and otherwise fails with a parsed
 * error. Once a reward video exists, its price and request id are read from the mediation
 * manager's best eCPM, and reports carry the GroMore network id.
 */
package com.pribefen.ads.chanel.csj;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.chanel.csj.utils.CsjUtil;
import com.pribefen.android.core.reward.YFRewardVideoSetting;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

public class GroMoreRewardVideoAdapter extends CsjRewardVideoAdapter {

    public GroMoreRewardVideoAdapter(YFRewardVideoSetting setting) {
        super(setting);
    }

    @Override
    public void updPrice() {
        super.updPrice();
        // A non-numeric eCPM string throws here and is caught, leaving the price from
        // super.updPrice unchanged; a value of "8.99" would become "8".
        try {
            if (ttRewardVideoAd != null) {
                if (ttRewardVideoAd.getMediationManager() != null
                        && ttRewardVideoAd.getMediationManager().getBestEcpm() != null) {
                    ecpm = "" + (long) Double.parseDouble(ttRewardVideoAd.getMediationManager().getBestEcpm().getEcpm());
                    YFLog.high(tag + "updPrice load ep_" + ecpm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doLoadAD(Context context) {
        CsjUtil.initGroMore(tag, sdkSupplier, context, getInitBean(), new InitUtils.InitListener() {
            @Override
            public void success() {
                startLoadAD(context);
            }

            @Override
            public void fail(String code, String msg) {
                handleFailed(code, msg);
            }
        });
        // Sent as soon as initGroMore returns, without waiting on either listener callback.
        sendInterruptMsg();
    }

    @Override
    public void startLoadAD(Context context) {
        // GroMore loading requires an Activity context
        if (context instanceof Activity) {
            super.startLoadAD(context);
        } else {
            YFLog.error(tag + " groMore context " + context);
            handleFailed(YFAdError.parseErr("9924"));
        }
    }

    @Override
    public String getAdReqId(int ecpm) {
        // The ecpm argument is ignored; the id is read from the best-eCPM entry, or is empty
        // before a video loads.
        if (ttRewardVideoAd != null) {
            return CsjUtil.getMReqId(ttRewardVideoAd.getMediationManager().getBestEcpm());
        }
        return "";
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.CSJ_GROMORE.getValue();
    }
}
