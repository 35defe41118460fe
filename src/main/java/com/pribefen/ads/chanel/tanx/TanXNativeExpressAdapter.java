/*
 * Wraps Tanx feed ads for the shared native-express adapter framework, in two modes chosen by
 * isNative(): self-rendered ads (ITanxFeedAd) fetched through the core request loader and bound
 * into the host's view holders, or SDK-rendered template ads (ITanxFeedExpressAd) fetched through
 * the UI ad loader and returned as ExpView objects. doLoadAD initialises the Tanx account first,
 * and only its success callback reaches startLoadAD, which branches to loadNativeAd or
 * loadTemplate. Each loader stores its list in one of the two fields and reports through
 * handleSucceed or handleFailed. Later, doShowAD renders template views or bindData fills one
 * holder per position; bidding outcomes are pushed to every stored ad, and doDestroy destroys and
 * clears both lists.
 */
package com.pribefen.ads.chanel.tanx;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedVideoAdListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxVideoView;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.alimm.tanx.ui.TanxSdk;
import com.pribefen.ads.chanel.tanx.utils.TanXUtil;
import com.pribefen.android.core.nat.YFNativeExpressSetting;
import com.pribefen.android.custom.NativeExpressCustomAdapter;
import com.pribefen.android.custom.view.AdBannerViewHolder;
import com.pribefen.android.custom.view.AdBaseViewHolder;
import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.FeedBean;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.YFExpView;
import com.pribefen.android.model.template.BannerTemplateData;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.ViewUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one Tanx ad position. Which of the two ad lists gets filled depends on isNative() at
 * load time, so the show, bind and size methods only see ads when they run in the same mode.
 */
public class TanXNativeExpressAdapter extends NativeExpressCustomAdapter {

    /**
     * Template ads set by loadTemplate's onLoaded, and null until then. doShowTemplateAd, both
     * bidding methods and doDestroy read this list.
     */
    private List<ITanxFeedExpressAd> nativeFeedAds;
    /**
     * Self-rendered ads set by loadNativeAd's onSuccess. bindData indexes into this list by
     * position through getAdNative, and getSize reports its length.
     */
    private List<ITanxFeedAd> nativeCustomAds;

    public TanXNativeExpressAdapter(YFNativeExpressSetting setting) {
        super(setting);
    }

    /**
     * Fills one recycled holder from the self-rendered ad at position. It does nothing when that
     * position has no ad or the ad carries no bid info, because every text and image below comes
     * from the bid info's creative item. Views are filled first; the click list and SDK listener
     * are bound next; holder.updateFeedView then receives the finished feedBean.
     */
    @Override
    public void bindData(Activity activity, BannerTemplateData config, int position, AdBannerViewHolder holder) {

        ITanxFeedAd adData = getAdNative(position);
        if (adData == null) {
            YFLog.error("nativeAds error, return.");
            return;
        }

        // ad types 11 and 13 are video creatives
        boolean isVideo = adData.getAdType() == 11 || adData.getAdType() == 13;
        YFLog.high(tag + " bindData isVideo " + isVideo);

        // getBidInfo() is dereferenced on the next line, so this return is what keeps an ad
        // without bid info from throwing.
        if (adData.getBidInfo() == null) {
            YFLog.error("bindData error, return.");
            return;
        }

        CreativeItem creativeItem = adData.getBidInfo().getCreativeItem();

        // feedBean is inherited state that is replaced on every bind, so it always describes the
        // most recently bound position.
        feedBean = new FeedBean(creativeItem.getTitle(), creativeItem.getDescription(), isVideo, config);
        feedBean.updateSupplerInfo(sdkSupplier);

        //配置Style
        if (isVideo) {
            // Video style shows a blurred backdrop from the cover image when one exists, otherwise
            // a bundled placeholder. imageUrl is set on feedBean only in the image branch.
            holder.showStyleView(AdBaseViewHolder.Style.TYPE_VIDEO, false);
            if (!TextUtils.isEmpty(creativeItem.getImageUrl())) {
                ViewUtils.loadBlurImage(creativeItem.getImageUrl(), holder.imageBlur, 20);
            } else {
                ViewUtils.loadImageByLocal(R.mipmap.yf_ad_no_bg, holder.imageBlur);
            }
        } else {
            feedBean.imageUrl = creativeItem.getImageUrl();
            holder.showStyleView(AdBaseViewHolder.Style.TYPE_IMG, false);
            ViewUtils.loadBlurImage(creativeItem.getImageUrl(), holder.imageBlur, 20);
            ViewUtils.loadImage(creativeItem.getImageUrl(), holder.showImg);
        }

        // Puts the Tanx ad logo on this template before updateShowView applies the config to the
        // holder.
        config.updAdLog(R.mipmap.ad_logo_tanx_v3);

        holder.updateShowView(getContext(), config);

        // Title and description fall back to each other, so a creative with only a description
        // shows it in both slots. When both are empty the value may be null, which the setText
        // calls below turn into "".
        String title = TextUtils.isEmpty(creativeItem.getTitle()) ? creativeItem.getDescription() : creativeItem.getTitle();
        String des = TextUtils.isEmpty(creativeItem.getDescription()) ? creativeItem.getTitle() : creativeItem.getDescription();// 描述
        if (config.isShowTitleAndDes()) {
            holder.titleDes.setText(title == null ? "" : title);
        }

        holder.adDes.setText(des == null ? "" : des);

        // For a V3 shake template, the download bar replaces the button. Otherwise the button
        // shows the creative's action text or a default string. feedBean keeps the raw action
        // text, so it can stay empty while the button shows the default.
        if (config.showDownloadBtn()) {
            if (config.isTemplateV3() && config.isShake()) {
                holder.mDownload.setVisibility(View.GONE);
                holder.mDownloadBar.setVisibility(View.VISIBLE);
            } else {
                holder.mDownload.setVisibility(View.VISIBLE);
                final String action = TextUtils.isEmpty(creativeItem.getActionText()) ? getContext().getString(R.string.yf_default_download_text) : creativeItem.getActionText();
                holder.mDownload.setText(action);
                if (feedBean != null) {
                    feedBean.actBtnString = creativeItem.getActionText();
                }
            }
        } else {
            holder.mDownload.setVisibility(View.GONE);
        }

        if (config.isShowAdIcon()) {
            holder.adIcon.setVisibility(View.VISIBLE);
            // The icon corner size is 15 scaled by config.scale as a percentage, e.g. a scale of
            // 200 gives 15 * 200 / 100 = 30.
            ViewUtils.loadCircleImage(creativeItem.getImgSm(), holder.adIcon, 15 * config.scale / 100);
        }

        // Exposure, click and close reporting for this position come only from the SDK listener
        // attached inside this call.
        registerViewForInteraction(holder, isVideo, adData, position, config);

        // The dislike dialog needs a FragmentManager from the activity, so with a null activity
        // the dislike button gets no handler and contextName stays unset.
        if (activity != null) {
            feedBean.contextName = activity.getLocalClassName();
            final FragmentManager fm = activity.getFragmentManager();
            holder.dislikeBtn.setOnClickListener(v -> showFeedBackDialog(fm, "dislike"));
        }

        // position is captured by the lambda, so the close button removes the ad that was bound
        // here even if the holder is rebound later.
        holder.mClose.setOnClickListener(v -> {
            YFLog.debug(tag + "closeAds");
            closeAds(position);
        });

        holder.updateFeedView(getContext(), feedBean);

        complianceContent(holder, config, adData);
    }


    /**
     * After the superclass teardown, each stored ad is destroyed and both lists are emptied, so
     * getSize then returns 0 and the bidding loops skip them.
     */
    @Override
    public void doDestroy() {
        super.doDestroy();
        if (nativeFeedAds != null && !nativeFeedAds.isEmpty()) {
            for (ITanxFeedExpressAd anEachAd : nativeFeedAds) {
                anEachAd.destroy();
            }
            nativeFeedAds.clear();
        }

        if (nativeCustomAds != null && !nativeCustomAds.isEmpty()) {
            for (ITanxFeedAd anEachAd : nativeCustomAds) {
                anEachAd.destroy();
            }
            nativeCustomAds.clear();
        }
    }


    /**
     * Loading is two-stage: the account init reports back through the listener, and only success
     * triggers startLoadAD. A failed init maps to error "9916". sendInterruptMsg is called as soon
     * as initTanXAccount returns, not from inside either callback.
     */
    @Override
    public void doLoadAD(Context context) {
        TanXUtil.initTanXAccount(tag, sdkSupplier, context, getInitBean(), new InitUtils.InitListener() {
            @Override
            public void fail(String code, String msg) {
                handleFailed(YFAdError.parseErr("9916"));
            }

            @Override
            public void success() {
                startLoadAD(context);
            }
        });

        sendInterruptMsg();
    }


    /**
     * Dispatches on the same isNative() flag used at load time. Any Throwable from rendering is
     * printed and swallowed, so a show failure never reaches the caller.
     */
    @Override
    public void doShowAD(Activity activity) {
        YFLog.high(tag + " doShowAD -- ");
        try {
            if (isNative()) {
                doShowNativeAd(activity);
            } else {
                doShowTemplateAd(activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns 14, and doShowTemplateAd passes this same value into each YFExpView it creates.
     */
    @Override
    public int getAdType() {
        return 14;
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.TANX.getValue();
    }

    /**
     * bindImageViews and bindMediaView cast holder.nativeAdContainer to TanxAdView, so the
     * container used with this adapter has to be of that type.
     */
    @Override
    public ViewGroup getNativeAdContainer() {
        return new TanxAdView(getContext());
    }

    /**
     * Counts only self-rendered ads, so in template mode this returns 0 even after a successful
     * load.
     */
    @Override
    public int getSize() {
        return nativeCustomAds != null ? nativeCustomAds.size() : 0;
    }

    /**
     * Marks every loaded ad in both lists as a lost bid. When a winner is known, its ecpm is
     * attached as the win price; with a null winSdk, only the loss flag is sent.
     */
    @Override
    public void sendLossBiddingResult(SdkSupplier winSdk, SdkSupplier secondSdk) {

        if (!YFListUtils.isEmpty(nativeFeedAds)) {
            for (ITanxFeedExpressAd each : nativeFeedAds) {
                TanxBiddingInfo biddingInfo = each.getBiddingInfo();
                biddingInfo.setBidResult(false);

                if (winSdk != null) {
                    biddingInfo.setWinPrice(winSdk.ecpm);
                }

                each.setBiddingResult(biddingInfo);
            }
            YFLog.high(tag + " sendLossBiddingResult size=" + nativeFeedAds.size());
        }

        if (!YFListUtils.isEmpty(nativeCustomAds)) {
            for (ITanxFeedAd each : nativeCustomAds) {
                TanxBiddingInfo biddingInfo = each.getBiddingInfo();
                biddingInfo.setBidResult(false);

                if (winSdk != null) {
                    biddingInfo.setWinPrice(winSdk.ecpm);
                }

                each.setBiddingResult(biddingInfo);
            }
            YFLog.high(tag + " sendLossBiddingResult size=" + nativeCustomAds.size());
        }
    }

    /**
     * Marks every loaded ad in both lists as a won bid and sends it back through setBiddingResult;
     * no price is set on this path.
     */
    @Override
    public void sendSucBiddingResult(SdkSupplier sdk) {

        if (!YFListUtils.isEmpty(nativeFeedAds)) {
            for (ITanxFeedExpressAd each : nativeFeedAds) {
                TanxBiddingInfo biddingInfo = each.getBiddingInfo();
                biddingInfo.setBidResult(true);

                each.setBiddingResult(biddingInfo);
            }
            YFLog.high(tag + " sendSucBiddingResult size=" + nativeFeedAds.size());
        }

        if (!YFListUtils.isEmpty(nativeCustomAds)) {
            for (ITanxFeedAd each : nativeCustomAds) {
                TanxBiddingInfo biddingInfo = each.getBiddingInfo();
                biddingInfo.setBidResult(true);

                each.setBiddingResult(biddingInfo);
            }
            YFLog.high(tag + " sendSucBiddingResult size=" + nativeCustomAds.size());
        }

    }

    /**
     * Entry point after a successful init. It stops when the adapter is already destroyed or has
     * no setting, because both loaders read setting.getAdsNumbers().
     */
    @Override
    public void startLoadAD(Context context) {
        if (isDestroy || setting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }

        if (isNative()) {
            loadNativeAd(context);
        } else {
            loadTemplate(context);
        }
    }

    /**
     * Returns one ExpView per template ad, in list order, e.g. three loaded ads give three
     * YFExpViews reported together in a single adapterRenderSuccess call. An empty or missing list
     * is reported as a render failure instead. Each view gets its own TanXExpViewListener, so
     * later events identify which view they came from.
     */
    private void doShowTemplateAd(Activity activity) {
        try {
            if (nativeFeedAds == null || nativeFeedAds.isEmpty()) {
                if (setting != null) {
                    setting.adapterRenderFailed(sdkSupplier);
                }
                return;
            }

            List<ExpView> expViewList = new ArrayList<>();

            for (ITanxFeedExpressAd each : nativeFeedAds) {
                View adView = each.getAdView(activity);
                ExpView view = new YFExpView(adView, getAdType());
                each.setOnFeedAdListener(new TanXExpViewListener(view, this));

                expViewList.add(view);
            }

            if (setting != null) {
                setting.adapterRenderSuccess(sdkSupplier, expViewList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests self-rendered ads. The slot takes the ad count and position id from settings and
     * the mute flag from the supplier, with looping off. An empty result is reported as error
     * "9901" and a timeout as "9902". The first ad's bid price becomes the ecpm whenever bid info
     * exists, whether or not this is a bidding slot.
     */
    private void loadNativeAd(Context context) {
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .adCount(setting.getAdsNumbers())
                .pid(getPotID())
                .setCacheUnderWifi(false)       //非wifi下是否可下载
                .setPlayUnderWifi(false)        //非wifi下是否可播放
                .setNotAutoPlay(false)          //是否自动播放
                .setVideoParam(new VideoParam(sdkSupplier.isMute(), false))  //是否静音播放，是否循环播放
                .setFeedBackDialog(true)
                .build();

        ITanxRequestLoader requestLoader = TanxCoreSdk.getSDKManager().createRequestLoader(context);
        requestLoader.request(adSlot, new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {
            @Override
            public void onError(TanxError tanxError) {
                YFLog.high("onError");
                //请求失败
                handleFailed(YFAdError.parseErr(tanxError.getCode(), tanxError.getMessage()));
            }

            @Override
            public void onSuccess(List<ITanxFeedAd> list) {

                if (YFListUtils.isEmpty(list)) {
                    handleFailed("9901", "");
                    return;
                }

                nativeCustomAds = list;

                if (nativeCustomAds.get(0).getBidInfo() != null) {
                    setEcpm(nativeCustomAds.get(0).getBidInfo().getBidPrice());
                }

                handleSucceed();
            }

            @Override
            public void onTimeOut() {
                YFLog.high("onTimeOut");
                //请求超时
                handleFailed(YFAdError.parseErr("9902"));
            }
        });
    }

    /**
     * Requests SDK-rendered template ads sized to the configured view width. Errors map the same
     * way as in loadNativeAd, but here the first ad's bid price sets the ecpm only when
     * isBidding() is true.
     */
    private void loadTemplate(Context context) {
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .adCount(setting.getAdsNumbers())
                .pid(getPotID())
                .setExpressViewAcceptedSize(setting.getViewWidth())
                .build();

        ITanxAdLoader adLoader = TanxSdk.getSDKManager().createAdLoader(getContext());
        adLoader.loadFeedAd(adSlot, new ITanxAdLoader.OnAdLoadListener<ITanxFeedExpressAd>() {
            @Override
            public void onError(TanxError tanxError) {
                YFLog.high("onError");
                handleFailed(YFAdError.parseErr(tanxError.getCode(), tanxError.getMessage()));
            }

            @Override
            public void onLoaded(List<ITanxFeedExpressAd> expView) {

                if (YFListUtils.isEmpty(expView)) {
                    handleFailed("9901", "");
                    return;
                }

                nativeFeedAds = expView;

                if (isBidding() && nativeFeedAds.get(0).getBidInfo() != null) {
                    setEcpm(nativeFeedAds.get(0).getBidInfo().getBidPrice());
                }

                handleSucceed();
            }

            @Override
            public void onTimeOut() {
                YFLog.high("onTimeOut");
                handleFailed(YFAdError.parseErr("9902"));
            }
        });
    }

    /**
     * Returns null when no ads are loaded or position is past the end, e.g. with 2 ads, position 2
     * gives null and bindData stops.
     */
    private ITanxFeedAd getAdNative(int position) {
        if (YFListUtils.isEmpty(nativeCustomAds) || position >= nativeCustomAds.size()) {
            YFLog.error("bindData error " + position);
            return null;
        }
        return nativeCustomAds.get(position);
    }

    /**
     * Builds the click list from the config. V3 templates add the whole card (only when
     * whole-click is on) and always add the delayed-close view; older templates add dyClickView if
     * present. The CTA is added when CTA clicks are on, preferring the download bar for V3 shake.
     * Title and description are added when title/description clicks are on. Video and image ads
     * then differ only in the media binding.
     */
    private void registerViewForInteraction(AdBannerViewHolder holder, boolean isVideo, ITanxFeedAd adData, int position, BannerTemplateData config) {

        List<View> clickableViews = new ArrayList<>();

        if (config.isTemplateV3()) {
            if (config.isWholeClick()) {
                clickableViews.add(holder.viewGroup);
            }
            clickableViews.add(holder.adCloseDelay);
        } else {
            if (holder.dyClickView != null) {
                clickableViews.add(holder.dyClickView);
            }
        }
        if (config.isCtaClick()) {
            if (config.isTemplateV3() && config.isShake()) {
                if (holder.mDownloadBar != null) {
                    clickableViews.add(holder.mDownloadBar);
                } else {
                    clickableViews.add(holder.mDownload);
                }
            } else {
                clickableViews.add(holder.mDownload);
            }
        }

        if (config.isTitleDesClick()) {
            if (holder.adDes != null) {
                clickableViews.add(holder.adDes);
            }
            if (holder.titleDes != null) {
                clickableViews.add(holder.titleDes);
            }
        }

        if (isVideo) {
            bindMediaView(holder, config, position, adData, clickableViews, config.isMute());
        } else {
            bindImageViews(holder, config, position, adData, clickableViews);
        }
    }

    /**
     * Binds the image ad to the Tanx container. The SDK's show event reports exposure for this
     * position, a click reports handleClick(position, false), and both close and dislike remove
     * the ad through closeAds.
     */
    private void bindImageViews(AdBannerViewHolder holder, BannerTemplateData config, int position, ITanxFeedAd adData, List<View> clickableViews) {
        adData.bindFeedAdView((TanxAdView) holder.nativeAdContainer, clickableViews, holder.getCloseView(config),
                new ITanxFeedInteractionListener() {
                    @Override
                    public void onAdShow(ITanxFeedAd tanxFeedAd) {
                        YFLog.high("onAdShow");
                        handleExposure(position);
                    }

                    @Override
                    public void onAdClicked(TanxAdView tanxAdView, ITanxFeedAd tanxFeedAd) {
                        YFLog.high("onAdClicked");
                        handleClick(position, false);
                    }

                    @Override
                    public void onAdClose() {
                        YFLog.high("onAdClose");
                        closeAds(position);
                    }

                    @Override
                    public void onAdDislike() {
                        YFLog.high("onAdDislike");
                        closeAds(position);
                    }
                });
    }

    /**
     * Gets the SDK video view and places it in the media frame, then binds the same interaction
     * listener as image ads. The video callbacks only log and feed nothing back to the adapter.
     * The mute setting is applied last, after binding.
     */
    private void bindMediaView(AdBannerViewHolder holder, BannerTemplateData config, int position, ITanxFeedAd adData, List<View> clickableViews, boolean mute) {

        final ITanxVideoView tanxVideoView = adData.getITanxVideoView(getContext());
        View videoAdView = tanxVideoView.getVideoAdView(new ITanxFeedVideoAdListener<ITanxFeedAd>() {
            @Override
            public View onCustomLoadingIcon() {
                return null;
            }

            @Override
            public View onCustomPlayIcon() {
                return null;
            }

            @Override
            public void onError(TanxError tanxError) {
                YFLog.high("onError");
            }

            @Override
            public void onProgressUpdate(long currentPosition, long duration) {

            }

            @Override
            public void onVideoAdPaused(ITanxFeedAd tanxFeedAd) {
                YFLog.high("onVideoAdPaused");
            }

            @Override
            public void onVideoAdStartPlay(ITanxFeedAd tanxFeedAd) {
                YFLog.high("onVideoAdStartPlay");
            }

            @Override
            public void onVideoComplete() {
                YFLog.high("onVideoComplete");
            }

            @Override
            public void onVideoError(TanxPlayerError tanxPlayerError) {
                YFLog.high("onVideoError");
            }

            @Override
            public void onVideoLoad(ITanxFeedAd tanxFeedAd) {
                YFLog.high("onVideoLoad");
            }
        });

        // An Android view can have only one parent, so the video view is added only when it is not
        // attached elsewhere. The frame is cleared first so a recycled holder never shows two
        // videos.
        if (videoAdView != null && videoAdView.getParent() == null) {
            holder.mediaViewFrame.removeAllViews();
            holder.mediaViewFrame.addView(videoAdView);
        }

        adData.bindFeedAdView((TanxAdView) holder.nativeAdContainer, clickableViews, holder.getCloseView(config), new ITanxFeedInteractionListener() {
            @Override
            public void onAdShow(ITanxFeedAd tanxFeedAd) {
                YFLog.high("onAdShow");
                handleExposure(position);
            }

            @Override
            public void onAdClicked(TanxAdView tanxAdView, ITanxFeedAd tanxFeedAd) {
                YFLog.high("onAdClicked");
                handleClick(position, false);
            }

            @Override
            public void onAdClose() {
                YFLog.high("onAdClose");
                closeAds(position);
            }

            @Override
            public void onAdDislike() {
                YFLog.high("onAdDislike");
                closeAds(position);
            }
        });

        // The mute argument comes from config.isMute(), not from the supplier's mute flag used in
        // the load request.
        if (mute) {
            tanxVideoView.mute();
        } else {
            tanxVideoView.resumeVolume();
        }
    }

    /**
     * Template-ad listener that forwards show, render error, click and close events to the
     * adapter, together with the ExpView it was created for. Each callback does nothing when
     * getAdapter() returns null.
     */
    public static class TanXExpViewListener extends NativeExpressCustomAdapter.ExpViewListener<TanXNativeExpressAdapter> implements ITanxFeedExpressAd.OnFeedAdListener {
        private final ExpView expView;

        public TanXExpViewListener(ExpView expView, TanXNativeExpressAdapter adapter) {
            super(adapter);
            this.expView = expView;
        }

        @Override
        public void onAdShow(ITanxAd tanxAd) {
            YFLog.high("onAdShow");
            if (getAdapter() != null) {
                getAdapter().handleExposure(expView);
            }
        }

        @Override
        public void onError(String s) {
            YFLog.high("onError " + s);
            if (getAdapter() != null) {
                getAdapter().handleRenderFailed(expView);
            }
        }

        @Override
        public void onClick(ITanxAd tanxAd) {
            YFLog.high("onClick");
            if (getAdapter() != null) {
                getAdapter().handleClick(expView);
            }
        }

        @Override
        public void onAdClose(ITanxAd tanxAd) {
            YFLog.high("onAdClose");
            if (getAdapter() != null) {
                getAdapter().handleClose(expView);
            }
        }
    }

    /**
     * Hides the holder's compliance area on every bind; the config and ad arguments are not read.
     */
    private void complianceContent(AdBannerViewHolder holder, BannerTemplateData config, ITanxFeedAd adData) {
        holder.complianceContent.setVisibility(View.GONE);
    }
}
