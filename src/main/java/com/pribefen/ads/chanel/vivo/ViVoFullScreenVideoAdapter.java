/*
 * Adapts a vivo unified interstitial video ad to the full-screen video pipeline of the base
 * adapter. doLoadAD initializes the vivo SDK through ViVoUtil, and on success startLoadAD builds
 * the interstitial with this object as both ad and media listener. vivo callbacks are then
 * forwarded to the base class handlers for success, exposure, click, close, video completion and
 * failure. The vivoInterstitialAd field is the shared state: startLoadAD creates it and doDestroy
 * clears it. Until it exists, showing and bidding notifications do nothing.
 */
package com.pribefen.ads.chanel.vivo;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.pribefen.ads.chanel.vivo.utls.ViVoUtil;
import com.pribefen.android.core.full.YFFullScreenVideoSetting;
import com.pribefen.android.custom.FullScreenCustomAdapter;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

public class ViVoFullScreenVideoAdapter extends FullScreenCustomAdapter implements UnifiedVivoInterstitialAdListener, MediaListener {

    private UnifiedVivoInterstitialAd vivoInterstitialAd;

    public ViVoFullScreenVideoAdapter(YFFullScreenVideoSetting setting) {
        super(setting);
    }

    @Override
    public void doDestroy() {
        if (vivoInterstitialAd != null) {
            // Only the reference is dropped, which turns later show and bidding calls into no-ops.
            vivoInterstitialAd = null;
        }
    }

    @Override
    public void doLoadAD(final Context context) {
        ViVoUtil.initVivo(tag, sdkSupplier, context, getInitBean(), new InitUtils.InitListener() {
            @Override
            public void fail(String code, String msg) {
                handleFailed(code, msg);
            }

            @Override
            public void success() {
                startLoadAD(context);
            }
        });
        // This runs as soon as initVivo returns, whichever init callback fires.
        sendInterruptMsg();
    }

    @Override
    public void doShowAD(Activity activity) {
        // The ad is null if loading never reached an Activity, so nothing is shown then.
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(activity);
        }
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.VIVO.getValue();
    }

    @Override
    public void onAdClick() {
        handleClick();
    }

    @Override
    public void onAdClose() {
        handleClose();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        if (vivoAdError != null) {
            handleFailed(vivoAdError.getCode(), vivoAdError.getMsg());
        } else {
            // A null vivo error still reports a failure, using the fixed code 9901.
            handleFailed(YFAdError.parseErr("9901"));
        }
    }

    @Override
    public void onAdReady() {
        if (vivoInterstitialAd != null) {
            // The eCPM is set before handleSucceed so that the price is already recorded when
            // success is reported.
            setEcpm(vivoInterstitialAd.getPrice());
        }
        handleSucceed();
    }

    @Override
    public void onAdShow() {
        YFLog.high(tag + "onAdShow");
        handleExposure();
    }

    @Override
    public void onVideoCached() {
        YFLog.high(tag + "onVideoCached");
    }

    @Override
    public void onVideoCompletion() {
        YFLog.high(tag + "onVideoComplete");
        handleVideoComplete();
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        // Video errors are only logged and do not trigger a failure report.
        YFLog.high(tag + "onVideoError " + vivoAdError.getCode());
    }

    @Override
    public void onVideoPause() {
        YFLog.high(tag + "onVideoPause");
    }

    @Override
    public void onVideoPlay() {
        YFLog.high(tag + "onVideoPlay");
    }

    @Override
    public void onVideoStart() {
        YFLog.high(tag + "onVideoStart");
    }

    @Override
    public void sendLossBiddingResult(SdkSupplier winSupplier, SdkSupplier loserSupplier) {
        if (vivoInterstitialAd != null && winSupplier != null) {
            // The winner's eCPM is cast to int, so any fractional part is truncated before it is
            // sent.
            vivoInterstitialAd.sendLossNotification(1, (int) winSupplier.ecpm);
            YFLog.high(tag + " sendLossBiddingResult ");
        }
    }

    @Override
    public void sendSucBiddingResult(SdkSupplier supplier) {
        if (vivoInterstitialAd != null) {
            // Without a supplier, the win is reported at this ad's own price.
            vivoInterstitialAd.sendWinNotification(supplier != null ? (int) supplier.ecpm : vivoInterstitialAd.getPrice());
            YFLog.high(tag + " sendSucBiddingResult ");
        }
    }

    @Override
    public void startLoadAD(final Context context) {
        // This stops a load whose init callback arrives after destroy, or one with no setting.
        if (isDestroy || mFullSetting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        // The vivo interstitial is built from an Activity, so any other Context fails with code
        // 9923.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            AdParams.Builder builder = new AdParams.Builder(sdkSupplier.getPotId()).setWxAppid(sdkSupplier.getWxAppId());
            vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, builder.build(), this);
            // The media listener is attached before loadVideoAd, so video events from this load
            // reach the adapter.
            vivoInterstitialAd.setMediaListener(this);
            vivoInterstitialAd.loadVideoAd();
        } else {
            handleFailed(YFAdError.parseErr("9923"));
        }
    }
}
