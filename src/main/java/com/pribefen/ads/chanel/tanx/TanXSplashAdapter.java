/*
 * Adapts a Tanx SDK splash ad to the app's splash flow. doLoadAD initializes the Tanx account and,
 * on success, startLoadAD requests one preloaded splash ad; the SDK then answers through onLoaded,
 * onError or onTimeOut, which report back to the base adapter. The loaded ad is kept in
 * iTanxSplashExpressAd, which doShowAD puts on screen and the bidding-result methods report to.
 * The playback callbacks become click, exposure and close events, and doDestroy releases the ad.
 */
package com.pribefen.ads.chanel.tanx;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ITanxAdBidding;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.INewTanxExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdLoadType;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.pribefen.ads.chanel.tanx.utils.TanXUtil;
import com.pribefen.android.core.splash.YFSplashSetting;
import com.pribefen.android.custom.SplashCustomAdapter;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.util.List;

public class TanXSplashAdapter extends SplashCustomAdapter implements ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>, ITanxSplashExpressAd.OnSplashAdListener {
    /**
     * Holds the single ad taken from onLoaded; it stays null until a load succeeds and again after
     * doDestroy, and each method that uses it checks for null first.
     */
    ITanxSplashExpressAd iTanxSplashExpressAd;


    public TanXSplashAdapter(YFSplashSetting setting) {
        super(setting);
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.TANX.getValue();
    }

    @Override
    public void doDestroy() {
        YFLog.high(tag + "doDestroy");
        // The base cleanup runs first; nulling the ad afterwards makes any later show or bidding
        // call take its null branch instead of touching a destroyed ad.
        super.doDestroy();
        if (iTanxSplashExpressAd != null) {
            iTanxSplashExpressAd.destroy();
            iTanxSplashExpressAd = null;
        }
    }


    @Override
    public void doLoadAD(Context context) {
        if (context instanceof Activity) {
            // Account initialization may finish later, so the ad request is only started from the
            // success callback, and a failed init reports a load failure instead.
            TanXUtil.initTanXAccount(tag, sdkSupplier, context, getInitBean(), new InitUtils.InitListener() {
                @Override
                public void success() {
                    startLoadAD(context);
                }

                @Override
                public void fail(String errorCode, String errorMsg) {
                    handleFailed(YFAdError.parseErr("9916"));
                }
            });
            // This runs straight after init has been started, whether or not init has finished
            // yet.
            sendInterruptMsg();
        } else {
            YFLog.error("loadSplashAd context is not activity " + context);
            handleFailed(YFAdError.parseErr("9925"));
        }
    }

    @Override
    public void startLoadAD(Context context) {
        // The init callback can arrive after the adapter was destroyed or lost its setting, so
        // this guard drops such late requests quietly without reporting a failure.
        if (isDestroy || mSplashSetting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        TanxAdSlot tanxAdSlot = new TanxAdSlot.Builder().adCount(1)
                .pid(getPotID())
                .setFeedBackDialog(true) //设置是否显示反馈弹窗
                .setLoadType(TanxAdLoadType.PRELOAD)//请求类型，广告预加载设置
                .build();
        ITanxAdLoader adLoader = TanxSdk.getSDKManager().createAdLoader(context);
        // A positive supplier timeout is used as is, and zero or a negative value falls back to
        // 3000. For example, 5000 stays 5000 and 0 becomes 3000.
        long timeout = sdkSupplier.requestTimeout > 0 ? (int) sdkSupplier.requestTimeout : 3000;
        adLoader.loadSplashAd(tanxAdSlot, this, (int) timeout);
    }

    @Override
    public void doShowAD(Activity activity, ViewGroup splashContainer) {
        YFLog.high(tag + " doShowAD -- ");
        if (iTanxSplashExpressAd != null) {
            View adView = iTanxSplashExpressAd.getAdView(activity);
            // The ad view fills the whole splash container.
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            splashContainer.addView(adView);
            // The splash listener is attached only once the view has been added, so playback
            // callbacks come in after showing starts.
            iTanxSplashExpressAd.setOnSplashAdListener(this);
        } else {
            handleShowFailed(tag + " iTanxSplashExpressAd is null");
        }
    }

    @Override
    public void onAdClicked() {
        YFLog.high("onAdClicked");
        handleClick();
    }

    @Override
    public void onAdClosed() {
        YFLog.high("onAdClosed");
        // Close and finish both end the splash, but they pass different flags so that the base
        // handleClose can tell them apart.
        handleClose(true);
    }

    @Override
    public void onAdFinish() {
        YFLog.high("onAdFinish");
        handleClose(false);
    }

    @Override
    public void onAdRender(ITanxSplashExpressAd ad) {
        YFLog.high("onAdRender");
    }

    @Override
    public void onAdShake() {
        YFLog.high("onAdShake");
        // A shake interaction is counted as a click.
        handleClick();
    }

    @Override
    public void onAdShow() {
        YFLog.high("onAdShow");
        handleExposure();
    }

    @Override
    public void onError(TanxError tanxError) {
        YFLog.high("onError");
        handleFailed(YFAdError.parseErr(tanxError.getCode(), tanxError.getMessage()));
    }

    @Override
    public void onLoaded(List<ITanxSplashExpressAd> list) {
        // A null or empty result is treated as a load failure and stops here, so
        // iTanxSplashExpressAd is never set from an empty list.
        if (YFListUtils.isEmpty(list)) {
            handleFailed("9901", "");
            return;
        }
        // The slot asks for adCount(1), so only the first ad is used.
        iTanxSplashExpressAd = list.get(0);
        if (iTanxSplashExpressAd.getBidInfo() != null) {
            // The eCPM is set only when bid info is present, so an ad without bid info keeps
            // whatever eCPM the base already holds.
            setEcpm(iTanxSplashExpressAd.getBidInfo().getBidPrice());
        }
        handleSucceed();
    }

    @Override
    public void onShowError(TanxError tanxError) {
        YFLog.high("onShowError");
        // A show error is reported as a render failure only once showing has started; an error
        // before that point is just logged.
        if (isStartShow()) {
            handleRenderFailed(tanxError.getCode(), tanxError.getMessage());
        }
    }

    @Override
    public void onTimeOut() {
        YFLog.high("onTimeOut");
        handleFailed(YFAdError.parseErr("9902"));
    }


    @Override
    public void sendSucBiddingResult(SdkSupplier sdk) {
        if (iTanxSplashExpressAd != null) {
            TanxBiddingInfo biddingInfo = iTanxSplashExpressAd.getBiddingInfo();
            biddingInfo.setBidResult(true);
            iTanxSplashExpressAd.setBiddingResult(biddingInfo);
        }
    }

    @Override
    public void sendLossBiddingResult(SdkSupplier sdk, SdkSupplier failSdk) {
        if (iTanxSplashExpressAd != null) {
            TanxBiddingInfo biddingInfo = iTanxSplashExpressAd.getBiddingInfo();
            biddingInfo.setBidResult(false);
            if (sdk != null) {
                // When a winning supplier is known, its eCPM is passed to the SDK as the price
                // that beat this ad.
                biddingInfo.setWinPrice(sdk.ecpm);
            }
            iTanxSplashExpressAd.setBiddingResult(biddingInfo);
        }
    }
}
