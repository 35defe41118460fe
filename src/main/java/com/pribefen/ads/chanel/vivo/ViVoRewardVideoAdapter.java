/*
 * Connects the vivo unified reward-video ad to the framework's RewardCustomAdapter. doLoadAD asks
 * ViVoUtil to initialize the vivo SDK, and only its success callback calls startLoadAD, which
 * builds the ad with this object as both its load listener and its media listener. vivo callbacks
 * are then forwarded to the base-class handle methods for success, exposure, caching, reward,
 * completion, click and close. The single ad field is shared by loading, showing, price reporting,
 * bidding notices and doDestroy, which clears it.
 */
package com.pribefen.ads.chanel.vivo;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.pribefen.ads.chanel.vivo.utls.ViVoUtil;
import com.pribefen.android.core.reward.YFRewardServerCallBackInf;
import com.pribefen.android.core.reward.YFRewardVideoSetting;
import com.pribefen.android.custom.RewardCustomAdapter;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

/**
 * 激励视频广告
 * */
public class ViVoRewardVideoAdapter extends RewardCustomAdapter implements
        UnifiedVivoRewardVideoAdListener, MediaListener {
    /**
     * Created in startLoadAD and read by show, price and bidding code; null before loading and
     * after doDestroy, which is why those paths check it.
     */
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    public ViVoRewardVideoAdapter(YFRewardVideoSetting setting) {
        super(setting);
    }

    @Override
    public void doDestroy() {
        // Destroying twice, or before any load, does nothing; clearing the field afterwards turns
        // later show and bidding calls into no-ops.
        if (null != vivoRewardVideoAd) {
            vivoRewardVideoAd.destroy();
            vivoRewardVideoAd = null;
        }
    }

    @Override
    public void doLoadAD(Context context) {
        // Initialization may finish asynchronously; loading starts only on success, and an init
        // failure is passed on as a load failure with the init code and message.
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
        // Runs right after init is requested, without waiting for the init callback.
        sendInterruptMsg();
    }

    @Override
    public boolean isReady() {
        // The cached flag is set only in onVideoCached, so an ad that has loaded but not yet
        // cached its video is not reported as ready.
        return isVideoCached() && super.isReady();
    }

    @Override
    public void startLoadAD(Context context) {
        // When the adapter was destroyed while init was pending, or no setting exists, this only
        // logs, so no failure callback is sent.
        if (!isDestroy && rewardSetting != null) {
            AdParams.Builder builder = new AdParams.Builder(sdkSupplier.getPotId())
                    .setWxAppid(sdkSupplier.getWxAppId());
            // Passing this adapter here and registering it as media listener below routes both
            // callback sets into this object.
            vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(context, builder.build(), this);
            vivoRewardVideoAd.setMediaListener(this);
            vivoRewardVideoAd.loadAd();
        } else {
            YFLog.error(tag + " isDestroy or setting null");
        }
    }


    @Override
    public void doShowAD(Activity activity) {
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(activity);
        }
    }

    /**
     * 获取对应adn的Id
     *
     * @return ReportAdnIdValue
     */
    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.VIVO.getValue();
    }

    @Override
    public void onAdReady() {
        // The vivo price is stored as eCPM before success is reported, so later bidding steps see
        // it.
        setEcpm(vivoRewardVideoAd.getPrice());
        handleSucceed();
    }

    @Override
    public void onAdShow() {
        handleExposure();
    }

    @Override
    public void onAdClose() {
        handleClose();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // A null error is mapped to framework error code 9901.
        if (vivoAdError != null) {
            handleFailed(vivoAdError.getCode(), vivoAdError.getMsg());
        } else {
            handleFailed(YFAdError.parseErr("9901"));
        }
    }

    @Override
    public void onAdClick() {
        handleClick();
    }

    @Override
    public void onVideoCached() {
        YFLog.high(tag + " onVideoPlayClose");
        // Sets the flag that isReady checks, then notifies the framework that the video is cached.
        setVideoCached(true);
        handleCached();
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        // Video errors are only logged; no failure or close is reported from here.
        YFLog.high(tag + "onVideoError " + vivoAdError.getCode());
    }

    @Override
    public void onVideoStart() {
        YFLog.high(tag + "onVideoStart");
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
    public void onVideoCompletion() {
        YFLog.high(tag + "onVideoComplete");
        handleVideoComplete();
    }

    @Override
    public void onRewardVerify() {
        // Any exception in the reward path is printed and not thrown back into the SDK callback.
        try {
            YFLog.high(tag + " onReward");
            reportSdk(YFAdsConst.ReportETypeValue.SDK_REWARD.getValue());
            YFRewardServerCallBackInf rewardServerCallBackInf = new YFRewardServerCallBackInf();
            // The reward info is tagged with the VIVO type, and the app extra is copied from the
            // setting only when a setting exists.
            YFRewardServerCallBackInf.RewardInf rewardInf = new YFRewardServerCallBackInf.RewardInf(YFRewardServerCallBackInf.Type.VIVO);
            rewardServerCallBackInf.rewardInf = rewardInf;
            if(rewardSetting != null) {
                rewardInf.setAppExtra(rewardSetting.getAppExtra());
            }
            handleReward(rewardServerCallBackInf);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public void sendSucBiddingResult(SdkSupplier sdkSupplier) {
        if (vivoRewardVideoAd != null) {
            // The winning price sent is the supplier's ecpm with an int cast, or the ad's own
            // price when no supplier is given.
            vivoRewardVideoAd.sendWinNotification(sdkSupplier != null ? (int) sdkSupplier.ecpm : vivoRewardVideoAd.getPrice());
            YFLog.high(tag + " sendSucBiddingResult ");
        }
    }

    @Override
    public void sendLossBiddingResult(SdkSupplier winSdk,SdkSupplier failSdk) {
        if (vivoRewardVideoAd != null) {
            // A loss notice goes out only when a winner is known, with reason code 1 and the
            // winner's ecpm cast to int.
            if(winSdk != null)
            {
                vivoRewardVideoAd.sendLossNotification(1, (int) winSdk.ecpm);
                YFLog.high(tag + " sendLossBiddingResult ");
            }
        }
    }
}
