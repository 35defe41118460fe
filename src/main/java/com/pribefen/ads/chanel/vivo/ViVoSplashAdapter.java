/*
 * Connects the vivo unified splash ad to the framework's SplashCustomAdapter. Loading first
 * initializes the vivo SDK through ViVoUtil, then startLoadAD, which needs an Activity context,
 * builds request parameters with a timeout, an orientation and a size. onAdReady keeps the view
 * vivo returns, and doShowAD later places it into the caller's container. An error counts as a
 * render failure once showing has started and as a load failure before that. A timeout and a skip
 * both close the ad, with a flag telling them apart.
 */
package com.pribefen.ads.chanel.vivo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.pribefen.ads.chanel.vivo.utls.ViVoUtil;
import com.pribefen.android.core.splash.YFSplashSetting;
import com.pribefen.android.custom.SplashCustomAdapter;
import com.pribefen.android.libs.utils.Util;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.util.Arrays;

/**
 * 开屏广告
 *
 * */
public class ViVoSplashAdapter extends SplashCustomAdapter implements UnifiedVivoSplashAdListener {

    /**
     * Replaced on each startLoadAD after the previous instance is destroyed; cleared in doDestroy.
     */
    private UnifiedVivoSplashAd splashAd;
    /**
     * Set only by onAdReady; doShowAD refuses to show while it is null.
     */
    private View adView;
    /**
     * Container saved each time doShowAD is called.
     */
    private ViewGroup viewGroup;
    public ViVoSplashAdapter(YFSplashSetting setting) {
        super(setting);
    }

    @Override
    public void doDestroy() {
        if(splashAd != null){
            splashAd.destroy();
            splashAd = null;
        }
        // Clearing the view makes a later doShowAD report a show failure.
        if(adView != null)
        {
            adView = null;
        }
    }

    @Override
    public void doLoadAD(Context context) {
        ViVoUtil.initVivo(tag, sdkSupplier, context, getInitBean(), new InitUtils.InitListener() {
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
    public void doShowAD(Activity activity, ViewGroup adContainer) {
        this.viewGroup = adContainer;
        // Showing needs both a live activity and a loaded view; if either is missing, a show
        // failure is reported instead.
        if (!Util.isActivityDestroyed(activity) && adView != null) {
            // The two-argument base-class overload attaches the view. Exposure is reported here,
            // not from onAdShow, which is empty.
            doShowAD(adContainer,adView);
            handleExposure();
        } else {
            handleShowFailed(tag + "doShowAD but activity is isActivityDestroyed~");
        }

    }

    @Override
    public void startLoadAD(Context context) {
        if (!isDestroy&&mSplashSetting!=null) {
            // The vivo splash constructor takes an Activity; any other context fails with
            // framework error 9923.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The earlier ad is destroyed before being replaced, so a reload does not leave it
                // alive.
                if (splashAd != null) {
                    splashAd.destroy();
                }
                // Element 0 is used as the width and element 1 as the height below.
                int[] sizes = getSizeDp();
                AdParams.Builder builder = new AdParams.Builder(sdkSupplier.getPotId());
                long requestTimeout = sdkSupplier.requestTimeout;
                // A positive supplier timeout is used as is, so 5000 stays 5000; zero or a
                // negative value falls back to 3000.
                builder.setFetchTimeout(requestTimeout > 0 ? (int) requestTimeout : 3000);
                builder.setWxAppid(sdkSupplier.getWxAppId());
                builder.setSplashOrientation(1);
                builder.setNativeExpressWidth(sizes[0]);
                builder.setNativeExpressHegiht(sizes[1]);
                AdParams params = builder.build();
                splashAd = new UnifiedVivoSplashAd(activity, this, params);
                splashAd.loadAd();
                YFLog.high(tag + "doLoadAD-- " + Arrays.toString(sizes) + " px, " + (mSplashSetting != null && mSplashSetting.isCustom()));
            } else {
                handleFailed(YFAdError.parseErr("9923"));
            }
        } else {
            YFLog.error(tag + " isDestroy or setting null");
        }
    }

    /**
     * 获取对应adn的Id
     * @return ReportAdnIdValue
     */
    @Override
    public int getAdnId(){
        return YFAdsConst.ReportAdnIdValue.VIVO.getValue();
    }

    @Override
    public void onAdReady(View view) {
        adView = view;
        // The vivo price becomes the eCPM before success is reported.
        setEcpm(splashAd.getPrice());
        handleSucceed();
    }


    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // Once showing has started, the error is a render failure, using the no-argument form when
        // vivo gives none; before that it is a load failure, with 9901 for a null error.
        if (isStartShow()) {
            if (vivoAdError != null) {
                handleRenderFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            } else {
                handleRenderFailed();
            }
        } else {
            if (vivoAdError != null) {
                handleFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            } else {
                handleFailed(YFAdError.parseErr("9901"));
            }
        }
    }

    @Override
    public void onAdTimeOver() {
        try {
            // When the display timer runs out, close is called with false; a user skip passes
            // true. Exceptions from close handling are only printed.
            handleClose(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdSkip() {
        try {
            handleClose(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClick() {
        handleClick();
    }

    @Override
    public void sendSucBiddingResult(SdkSupplier sdkSupplier) {
        if (splashAd != null) {
            // Same win-price rule as the reward adapter: the supplier's ecpm cast to int, else the
            // ad's own price.
            splashAd.sendWinNotification(sdkSupplier != null ? (int) sdkSupplier.ecpm : splashAd.getPrice());
            YFLog.high(tag + " sendSucBiddingResult ");
        }
    }

    @Override
    public void sendLossBiddingResult(SdkSupplier winSdk,SdkSupplier failSdk) {
        if (splashAd != null) {
            if(winSdk != null)
            {
                // A loss is reported only when a winner is known, with reason code 1.
                splashAd.sendLossNotification(1, (int) winSdk.ecpm);
                YFLog.high(tag + " sendLossBiddingResult ");
            }
        }
    }
}
