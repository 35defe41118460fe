/*
 * Adapts the CSJ draw adapter to ads served through GroMore mediation. A load first initializes
 * GroMore, then runs the inherited load only for an Activity context. Price and request id come
 * from the mediation manager's best eCPM, and reports carry the GroMore network id.
 */
package com.pribefen.ads.chanel.csj;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.chanel.csj.utils.CsjUtil;
import com.pribefen.android.core.draw.YFDrawSetting;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

public class GroMoreDrawAdapter extends CsjDrawAdapter {

    public GroMoreDrawAdapter(YFDrawSetting setting) {
        super(setting);
    }

    @Override
    public void updPrice() {
        super.updPrice();
        try {
            if (ad != null) {
                if (ad.getMediationManager() != null
                        && ad.getMediationManager().getBestEcpm() != null) {
                    ecpm = "" + ((long) Double.parseDouble(ad.getMediationManager().getBestEcpm().getEcpm()));
                    YFLog.high(tag + "updPrice ep_" + ecpm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doLoadAD(Context context) {
        // On success, loading continues into startLoadAD with the same context; a failure reports
        // the init code and message as the load failure.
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
        // The ecpm argument is ignored; before an ad exists the id is an empty string.
        if (ad != null) {
            return CsjUtil.getMReqId(ad.getMediationManager().getBestEcpm());
        }
        return "";
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.CSJ_GROMORE.getValue();
    }
}
