/*
 * Wraps one Tanx feed ad so it can be used through the app's native ad interface. The constructor
 * caches the ad's creative item, and most getters read it or return fixed defaults when it is
 * missing. renderAdContainer places the app's ad view inside a TanxAdView container.
 * registerViewForInteraction sorts the app's views into feedback, close and click views, then
 * binds that same container to the SDK, whose show, click and close callbacks become the base
 * class's events. The bidding methods report win or loss and the bid price through the ad's
 * bidding info, and onDestroy releases the ad.
 */
package com.pribefen.ads.chanel.tanx.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedVideoAdListener;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.pribefen.ads.chanel.tanx.R;
import com.pribefen.android.core.render.YFNativeAdView;
import com.pribefen.android.core.render.api.YFAdVideoPlayConfig;
import com.pribefen.android.core.render.api.YFAppDownloadListener;
import com.pribefen.android.core.render.api.YFNativeAd;
import com.pribefen.android.core.render.api.YFNativeCall;
import com.pribefen.android.core.render.impl.YFAbsNativeAd;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TanXNativeAds extends YFAbsNativeAd {
    private ITanxFeedAd nativeAd;
    private TanxAdView nativeAdContainer;
    private CreativeItem creativeItem;
    private Context context;
    private YFNativeAd.VideoPlayListener videoPlayListener;

    /**
     * The feed ad and its bid info must both be non-null, because both are dereferenced here. The
     * container is created once and reused for every render and bind.
     */
    public TanXNativeAds(Context context, ITanxFeedAd tanxFeedAd, YFNativeCall yfNativeCall) {
        super(yfNativeCall);
        this.context = context;
        this.nativeAd = tanxFeedAd;
        this.creativeItem = tanxFeedAd.getBidInfo().getCreativeItem();
        this.nativeAdContainer = new TanxAdView(context);
    }

    @Override
    public String getAdDescription() {
        if (creativeItem != null) {
            return creativeItem.getDescription();
        }
        return "";
    }

    @Override
    public String getActionDescription() {
        if (creativeItem != null) {
            return creativeItem.getActionText();
        }
        return "";
    }

    /**
     * The SDK bid price is cast to int. setBidEcpm writes through the same getBidInfo(), so a
     * price set there is what this returns.
     */
    @Override
    public int getECPM() {
        return (int) nativeAd.getBidInfo().getBidPrice();
    }

    @Override
    public int getInteractionType() {
        // Fixed values that are the same for every creative.
        return 0;
    }

    @Override
    public List<String> getImageList() {
        // Returns a one-element list holding the creative image URL, or an empty list when there
        // is no creative or its URL is empty. It never returns null.
        if (creativeItem != null && !TextUtils.isEmpty(creativeItem.getImageUrl())) {
            List<String> imageList = new ArrayList<>(1);
            imageList.add(creativeItem.getImageUrl());
            return imageList;
        }
        return new ArrayList<>();
    }

    @Override
    public int getMaterialType() {
        return 2;
    }

    @Override
    public String getVideoCoverImage() {
        if (creativeItem != null) {
            // The cover uses the same image URL that getImageList returns.
            return creativeItem.getImageUrl();
        }
        return "";
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /**
     * The SDK offers no app details here, so each of these getters returns an empty string.
     */
    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getCorporationName() {
        return "";
    }

    @Override
    public String getPermissionInfoUrl() {
        return "";
    }

    @Override
    public String getIntroductionInfoUrl() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppPrivacyUrl() {
        return "";
    }

    @Override
    public String getAppIconUrl() {
        if (creativeItem != null) {
            // The small image of the creative is used as the icon.
            return creativeItem.getImgSm();
        }
        return "";
    }

    @Override
    public int getAdSourceLogo() {
        return R.mipmap.ad_logo_tanx;
    }

    @Override
    public View getVideoView(Context context, YFAdVideoPlayConfig yfAdVideoPlayConfig) {
        // The video view comes from the SDK, and the listener only logs player events; nothing is
        // passed on to the caller.
        return nativeAd.getITanxVideoView(context).getVideoAdView(new ITanxFeedVideoAdListener<ITanxFeedAd>() {
            @Override
            public void onVideoLoad(ITanxFeedAd itTanxFeedAd) {
                YFLog.high("onVideoLoad");
            }

            @Override
            public void onVideoError(TanxPlayerError tanxPlayerError) {
                YFLog.high("onVideoError");
            }

            @Override
            public void onVideoAdStartPlay(ITanxFeedAd itTanxFeedAd) {
                YFLog.high("onVideoAdStartPlay");
            }

            @Override
            public void onVideoAdPaused(ITanxFeedAd itTanxFeedAd) {
                YFLog.high("onVideoAdPaused");
            }

            @Override
            public void onVideoComplete() {
                YFLog.high("onVideoComplete");
            }

            @Override
            public void onProgressUpdate(long l, long l1) {

            }

            @Override
            public void onError(TanxError tanxError) {
                YFLog.high("onError");
            }

            @Override
            public View onCustomPlayIcon() {
                return null;
            }

            @Override
            public View onCustomLoadingIcon() {
                return null;
            }
        });
    }

    @Override
    public void setDownloadListener(YFAppDownloadListener yfAppDownloadListener) {

    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (nativeAdContainer != null) {
            nativeAdContainer = null;
        }
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews, YFNativeAd.AdInteractionListener adInteractionListener) {
        // Only views mapped to type 0 end up in clickList and are bound as click areas. Views with
        // a null type are skipped, and any type other than 0, 2 or 3 is ignored.
        List<View> clickList = new ArrayList<>();
        if (!YFListUtils.isMapEmpty(clickViews)) {
            for (View v : clickViews.keySet()) {
                Integer type = clickViews.get(v);
                if (type == null) {
                    continue;
                }
                // 3: feedback, 2: close, 0: normal click
                switch (type) {
                    case 3:
                        // Feedback views are wired using the activity's fragment manager.
                        onFeedBack(activity.getFragmentManager(), v);
                        break;
                    case 2:
                        handleClose(v, adInteractionListener);
                        break;
                    case 0:
                        clickList.add(v);
                        break;
                }
            }
        }
        registerViewForInteraction(activity, clickList, adInteractionListener);
    }

    @Override
    public void renderAdContainer(YFNativeAdView nativeAdView, View adView) {
        if (nativeAdView == null || adView == null) {
            return;
        }
        // A view can have only one parent, so both the app's ad view and the reused container are
        // detached from any earlier parent before being nested again. This lets the same views be
        // rendered more than once without the add failing.
        nativeAdView.removeAllViews();
        //要处理  getAdView() 用了两次 addView addView
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (nativeAdContainer.getParent() != null) {
            ((ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
        }
        // The resulting nesting is nativeAdView holding the container, which holds adView. The
        // container is the view that the private registerViewForInteraction binds to the SDK.
        nativeAdContainer.addView(adView);
        nativeAdView.addView(nativeAdContainer);
    }

    public void sendLossNotification(Map<String, Object> biddingInfoMap) {
        // Any exception is caught and printed, including the NullPointerException that occurs if
        // this is called after onDestroy has set nativeAd to null; the same applies to
        // sendWinNotification and setBidEcpm.
        try {
            TanxBiddingInfo tanxBiddingInfo = nativeAd.getBiddingInfo();
            tanxBiddingInfo.setBidResult(false);
            nativeAd.setBiddingResult(tanxBiddingInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendWinNotification(Map<String, Object> biddingInfoMap) {
        try {
            TanxBiddingInfo tanxBiddingInfo = nativeAd.getBiddingInfo();
            tanxBiddingInfo.setBidResult(true);
            nativeAd.setBiddingResult(tanxBiddingInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBidEcpm(long ecpm) {
        try {
            // This overwrites the bid price stored in the ad's bid info.
            nativeAd.getBidInfo().setBidPrice(ecpm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVideoPlayListener(YFNativeAd.VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    private void registerViewForInteraction(Activity activity, List<View> clickList, YFNativeAd.AdInteractionListener adInteractionListener) {
        // The SDK's show, click and close callbacks go to handleExposure, handleClick and
        // handleClose. A dislike is only logged.
        nativeAd.bindFeedAdView(nativeAdContainer, clickList, null, new ITanxFeedInteractionListener() {
            @Override
            public void onAdDislike() {
                YFLog.high("onAdDislike");
            }

            @Override
            public void onAdShow(ITanxFeedAd iTanxFeedAd) {
                YFLog.high("onAdShow");
                handleExposure();
            }

            @Override
            public void onAdClicked(TanxAdView tanxAdView, ITanxFeedAd itTanxFeedAd) {
                YFLog.high("onAdClicked");
                handleClick();
            }

            @Override
            public void onAdClose() {
                YFLog.high("onAdClose");
                handleClose();
            }
        });
    }

}
