/*
 * Connects the vivo ad SDK to the mixed-banner framework: it can load a unified banner ad or a
 * batch of native ads, and stores each result in a field (bannerView, nativeAds,
 * nativeExpressView). SDK callbacks on this object are forwarded to the base class handlers
 * (handleSucceed, handleFailed, handleExposure, handleClick, closeAds/handleClose). doLoadAD
 * initialises the SDK first and only calls the base startLoadAD after that succeeds. The show
 * methods wrap the stored view into viewList and report it to setting, while bindData fills a
 * template view holder from one native response. Bidding outcomes are sent to every loaded native
 * response and to the express view.
 */
package com.pribefen.ads.chanel.vivo;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AppElement;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.pribefen.ads.chanel.vivo.utls.ViVoUtil;
import com.pribefen.android.core.nat.YFNativeExpressSetting;
import com.pribefen.android.custom.MixBannerCustomAdapter;
import com.pribefen.android.custom.view.AdBannerViewHolder;
import com.pribefen.android.custom.view.AdBaseViewHolder;
import com.pribefen.android.model.DownloadAppInfo;
import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.YFExpView;
import com.pribefen.android.model.template.BannerTemplateData;
import com.pribefen.android.model.template.BaseTemplateData;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.ScreenUtil;
import com.pribefen.android.utils.ViewUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.util.List;

/**
 * One instance acts as the listener for both the express and the native SDK interfaces, so both
 * callback families share the same fields, including expView.
 */
public class ViVoMixBannerAdapter extends MixBannerCustomAdapter implements UnifiedVivoNativeExpressAdListener, NativeAdListener {
    private VivoNativeAd mVivoNativeAd;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView nativeExpressView;
    private UnifiedVivoBannerAd vivoBannerAd;
    private View bannerView;
    /**
     * Native responses from onADLoaded, stays null until then; positions in this list are the ad
     * indexes used by bindData, getIndex and the exposure and click handlers.
     */
    private List<NativeResponse> nativeAds;

    /**
     * Set only in doShowTemplateAd; the express callbacks pass it to the base handlers, so an
     * event arriving before that passes null.
     */
    private ExpView expView;

    public ViVoMixBannerAdapter(YFNativeExpressSetting setting) {
        super(setting);
    }

    @Override
    public int getAdType() {
        // Used as the type of every YFExpView this adapter builds.
        return 10;
    }

    /**
     * Needs an Activity; otherwise it reports error 9923 without loading. It requests
     * setting.getAdsNumbers() ads for the supplier's pot id, and results arrive at onADLoaded or
     * onNoAD because this object is the listener.
     */
    private void loadBannerAdByNative(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String potId = sdkSupplier.getPotId();
            final NativeAdParams.Builder builder = new NativeAdParams.Builder(potId);
            builder.setAdCount(this.setting.getAdsNumbers());
            NativeAdParams nativeAdParams = builder.build();
            mVivoNativeAd = new VivoNativeAd(activity, nativeAdParams, this);
            mVivoNativeAd.loadAd();
        } else {
            handleFailed(YFAdError.parseErr("9923"));
        }
    }

    @Override
    public void loadBannerAd(Context context) {
        // Same Activity precondition and 9923 error as the native path.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            AdParams.Builder builder = new AdParams.Builder(sdkSupplier.getPotId());

            YFLog.high(tag + " load banner setRefreshIntervalSeconds " + sdkSupplier.getRefreshInterval());
            builder.setRefreshIntervalSeconds(sdkSupplier.getRefreshInterval())
                    .setWxAppid(sdkSupplier.getWxAppId());
            // The width defaults to the full screen width converted to dip; a positive view width
            // from setting replaces it, so a setting width of 0 keeps full screen.
            int width = ScreenUtil.px2dip(getContext(), ScreenUtil.getScreenWidth(getContext()));
            //默认全屏
            if (setting != null && setting.getViewWidth() > 0) {
                width = this.setting.getViewWidth();
            }
            builder.setNativeExpressWidth(width);
            // The previous banner is destroyed before a new one replaces it, so a reload does not
            // leave the old instance alive.
            if (vivoBannerAd != null) {
                vivoBannerAd.destroy();
            }
            vivoBannerAd = new UnifiedVivoBannerAd(activity, builder.build(), new UnifiedVivoBannerAdListener() {
                @Override
                public void onAdReady(View view) {
                    // Kept for doShowBannerAd, which reports render failure while this is still
                    // null.
                    bannerView = view;
                    handleSucceed();
                }

                @Override
                public void onAdShow() {
                    // A banner holds a single ad, so exposure, close and click all use index 0.
                    int index = 0;
                    handleExposure(index);
                }

                @Override
                public void onAdClose() {
                    int index = 0;
                    closeAds(index);
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    handleFailed(vivoAdError.getCode(), vivoAdError.getMsg());
                }

                @Override
                public void onAdClick() {
                    int index = 0;
                    handleClick(index, false);
                }
            });
            vivoBannerAd.loadAd();
        } else {
            handleFailed(YFAdError.parseErr("9923"));
        }
    }

    @Override
    public ViewGroup getNativeAdContainer() {
        // bindMediaView and bindImageViews cast holder.nativeAdContainer to VivoNativeAdContainer,
        // so the holder's container must be of this type.
        return new VivoNativeAdContainer(getContext());
    }

    @Override
    public void doDestroy() {
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
        if (mVivoNativeAd != null) {
            mVivoNativeAd = null;
        }
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        // Cleared whether or not a banner existed.
        vivoBannerAd = null;
        if (bannerView != null) {
            bannerView = null;
        }
    }


    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.VIVO.getValue();
    }


    /**
     * Loading starts only inside the init success callback, and an init failure is forwarded as
     * the load failure.
     */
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
        // Runs as soon as initVivo returns, without waiting for either init callback.
        sendInterruptMsg();
    }


    @Override
    public int getSize() {
        // Reports 0 until native ads have loaded.
        return nativeAds == null ? 0 : nativeAds.size();
    }


    /**
     * Uses the native response's ad type when an entry exists at adIndex, and falls back to the
     * base answer when no native list is loaded; adIndex must be within the list.
     */
    @Override
    public boolean isDownloadType(int adIndex) {
        if (nativeAds != null && nativeAds.get(adIndex) != null) {
            return isDownloadApp(nativeAds.get(adIndex));
        }
        return super.isDownloadType(adIndex);
    }


    /**
     * Fills the template holder for the native ad at index; when no response exists there it
     * returns after only hiding the logo and wiring the dislike button.
     */
    @Override
    public void bindData(Activity activity, BannerTemplateData data, int index, AdBannerViewHolder adViewHolder) {
        adViewHolder.adLogoIcon.setVisibility(View.GONE);
        if (activity != null) {
            // The dislike button is wired only when an activity is given, since the feedback
            // dialog needs its fragment manager.
            FragmentManager fragmentManager = activity.getFragmentManager();
            adViewHolder.dislikeBtn.setOnClickListener(view -> {
                showFeedBackDialog(fragmentManager, "dislike");
            });
        }

        NativeResponse nativeResponse = getAdNative(index);
        if (nativeResponse == null) {
            YFLog.error("bindData error " + index);
            return;
        }
        adViewHolder.adLogoIcon.setVisibility(View.GONE);
        int materialMode = nativeResponse.getMaterialMode();
        // Material modes 4 and 5 take the video layout; every other mode takes the image layout.
        boolean isVideo = materialMode == 4 || materialMode == 5;
        YFLog.high(tag + " bindData isVideo " + isVideo);
        String title = "";
        String description = "";

        if (isVideo) {
            adViewHolder.showStyleView(AdBaseViewHolder.Style.TYPE_VIDEO, false);
            List<String> imgUrlList = nativeResponse.getImgUrl();
            // For video, the first image url becomes a blurred background with radius 20; without
            // one a local placeholder is shown.
            if (!YFListUtils.isEmpty(imgUrlList) && imgUrlList.get(0) != null) {
                ViewUtils.loadBlurImage(imgUrlList.get(0), adViewHolder.imageBlur, 20);
            } else {
                ViewUtils.loadImageByLocal(R.mipmap.yf_ad_no_bg, adViewHolder.imageBlur);
            }
        } else {
            adViewHolder.showStyleView(AdBaseViewHolder.Style.TYPE_IMG, false);
            // For images, the first url feeds both the blurred background and the main image; a
            // null or empty url leaves both views untouched.
            if (!YFListUtils.isEmpty(nativeResponse.getImgUrl()) && nativeResponse.getImgUrl().get(0) != null) {
                String url = nativeResponse.getImgUrl().get(0);
                if (!TextUtils.isEmpty(url)) {
                    ViewUtils.loadBlurImage(url, adViewHolder.imageBlur, 20);
                    ViewUtils.loadImage(url, adViewHolder.showImg);
                }
            }
        }

        // Title and description fall back to each other, so an ad with only a description shows it
        // in both places.
        if (TextUtils.isEmpty(nativeResponse.getTitle())) {
            title = nativeResponse.getDesc();
        } else {
            title = nativeResponse.getTitle();
        }

        if (TextUtils.isEmpty(nativeResponse.getDesc())) {
            description = nativeResponse.getTitle();
        } else {
            description = nativeResponse.getDesc();
        }

        // The title is set only when the template asks for it, while the description is always
        // set; a null value becomes an empty string.
        if (data.isShowTitleAndDes()) {
            adViewHolder.titleDes.setText(title == null ? "" : title);
        }
        adViewHolder.adDes.setText(description == null ? "" : description);

        if (data.showDownloadBtn()) {
            // A V3 shake template shows the download bar instead of the button; otherwise the
            // button text depends on whether the ad downloads an app.
            if (data.isTemplateV3() && data.isShake()) {
                adViewHolder.mDownload.setVisibility(View.GONE);
                adViewHolder.mDownloadBar.setVisibility(View.VISIBLE);
            } else {
                adViewHolder.mDownload.setVisibility(View.VISIBLE);
                adViewHolder.mDownload.setText(getContext().getString(isDownloadApp(nativeResponse) ? R.string.yf_default_download_text2 : R.string.yf_default_download_text));
            }
        } else {
            adViewHolder.mDownload.setVisibility(View.GONE);
        }
        adViewHolder.updateShowView(getContext(), data);
        updateLogo(nativeResponse, data);
        if (data.isShowAdIcon() && !TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            adViewHolder.adIcon.setVisibility(View.VISIBLE);
            // The icon radius is 15 percent of data.scale with integer division, for example scale
            // 200 gives 30 and scale 50 gives 7.
            int radius = data.scale * 15 / 100;
            ViewUtils.loadCircleImage(nativeResponse.getIconUrl(), adViewHolder.adIcon, radius);
        }
        // Closing removes the ad at this same index.
        adViewHolder.getCloseView(data).setOnClickListener(view -> closeAds(index));
        // Registration, compliance and click sizing run after all views are filled.
        registerViewForInteraction(adViewHolder, isVideo, nativeResponse, data, index);
        complianceContent(adViewHolder, data, nativeResponse);
        updateClickSize(adViewHolder, data);
    }

    /**
     * Acts only for a positive click ratio: the parent of dyClickView is centred in its
     * RelativeLayout, and a ratio of exactly 1 also places it below the close button. The cast
     * assumes the parent uses RelativeLayout params; any exception is printed and the layout is
     * left as it was.
     */
    public void updateClickSize(AdBannerViewHolder view, BaseTemplateData data) {
        try {
            float ratio = data.getClickRatio();
            if (ratio > 0) {
                View dyClickView = view.dyClickView;
                View parent = (View) dyClickView.getParent();
                if (parent != null) {
                    // 获取父布局的 LayoutParams
                    RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();

                    // 设置父布局居中
                    parentParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    if (ratio == 1) {
                        parentParams.addRule(RelativeLayout.BELOW, view.mClose.getId());
                    }
                    // 设置父布局的 LayoutParams
                    parent.setLayoutParams(parentParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerViewForInteraction(AdBannerViewHolder holder, boolean isVideo, NativeResponse nativeResponse, BannerTemplateData data, int index) {
        // This listener only logs.
        holder.onClickView.setOnClickListener(v -> {
            YFLog.high("onClickView");
        });
        // The video or image path is chosen by the isVideo flag computed in bindData.
        if (isVideo) {
            bindMediaView(holder, nativeResponse, data);
        } else {
            bindImageViews(holder, nativeResponse, data);
        }
    }

    private void bindMediaView(AdBannerViewHolder holder, NativeResponse nativeResponse, BannerTemplateData data) {
        // A fresh NativeVideoView replaces whatever mediaViewFrame held, so binding again does not
        // stack players.
        NativeVideoView videoView = new NativeVideoView(getContext());
        holder.mediaViewFrame.removeAllViews();
        holder.mediaViewFrame.addView(videoView);
        VivoNativeAdContainer viewContainer = (VivoNativeAdContainer) holder.nativeAdContainer;
        // The clickable view is the download button when the template uses button clicks, then the
        // title area when only title and description are clickable and the area exists, and
        // dyClickView otherwise.
        if (data.isBtnClick()) {
            nativeResponse.registerView(viewContainer, holder.mDownload, videoView);
        } else {
            if (data.isOnlyTitleDesClick() && holder.titleBtnArea != null) {
                nativeResponse.registerView(viewContainer, holder.titleBtnArea, videoView);
            } else {
                nativeResponse.registerView(viewContainer, holder.dyClickView, videoView);
            }
        }

        // Playback starts only after the view is registered with the response.
        videoView.start();
    }

    private void bindImageViews(AdBannerViewHolder holder, NativeResponse nativeResponse, BannerTemplateData data) {
        VivoNativeAdContainer viewContainer = (VivoNativeAdContainer) holder.nativeAdContainer;
        // Same click view choice as bindMediaView, without a video view.
        if (data.isBtnClick()) {
            nativeResponse.registerView(viewContainer, holder.mDownload);
        } else {
            if (data.isOnlyTitleDesClick() && holder.titleBtnArea != null) {
                nativeResponse.registerView(viewContainer, holder.titleBtnArea);
            } else {
                nativeResponse.registerView(viewContainer, holder.dyClickView);
            }
        }
    }

    @Override
    public void doShowTemplateAd(Activity activity) {
        doShowTemplateAd();
    }

    /**
     * Rebuilds viewList from the express view's root and sets expView for the express callbacks;
     * without an express view it still reports success, with an empty list.
     */
    private void doShowTemplateAd() {
        try {
            viewList.clear();
            if (nativeExpressView != null) {
                expView = new YFExpView(nativeExpressView.getRootView(), getAdType());
                viewList.add(expView);
            }
            if (setting != null) {
                setting.adapterRenderSuccess(sdkSupplier, viewList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doShowBannerAd(Activity activity) {
        doShowBannerAd();
    }

    /**
     * Reports the banner view from onAdReady as a one-item list, or render failure when none
     * arrived; nothing is reported when setting is null.
     */
    private void doShowBannerAd() {
        try {
            if (bannerView != null) {
                if (setting != null) {
                    viewList.clear();
                    viewList.add(new YFExpView(bannerView, getAdType()));
                    setting.adapterRenderSuccess(sdkSupplier, viewList);
                }
            } else {
                if (setting != null) {
                    setting.adapterRenderFailed(sdkSupplier);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAdFailed(VivoAdError adError) {
        // A null error is reported as 9901.
        if (adError != null) {
            handleFailed(adError.getCode(), adError.getMsg());
        } else {
            handleFailed(YFAdError.parseErr("9901"));
        }
    }

    @Override
    public void onAdReady(VivoNativeExpressView nativeExpressADView) {
        nativeExpressView = nativeExpressADView;
        // The price becomes the ecpm before handleSucceed, so any bidding that follows sees it.
        setEcpm(nativeExpressView.getPrice());
        handleSucceed();
    }

    @Override
    public void onAdShow(VivoNativeExpressView nativeExpressADView) {
        // The express callbacks all refer to the view built in doShowTemplateAd, not to the view
        // the SDK passes in.
        handleExposure(expView);
    }

    @Override
    public void onAdClick(VivoNativeExpressView nativeExpressADView) {
        handleClick(expView);
    }

    @Override
    public void onAdClose(VivoNativeExpressView nativeExpressADView) {
        handleClose(expView);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Native load failure, forwarded with the SDK's code and message.
        handleFailed(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        YFLog.high(tag + "onNativeAdLoad");
        try {
            // An empty list or a null first entry fails with 9901, and any exception while storing
            // fails with 9902.
            if (YFListUtils.isEmpty(list) || list.get(0) == null) {
                handleFailed("9901", "");
                return;
            }
            this.nativeAds = list;
            NativeResponse nativeResponse = list.get(0);
            // Only the first response's price sets the ecpm for the whole batch.
            setEcpm(nativeResponse.getPrice());
            handleSucceed();
        } catch (Throwable e) {
            e.printStackTrace();
            handleFailed("9902", "");
        }
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        // The index comes from the response's position in nativeAds, and is -1 when no list is
        // loaded or the response is not in it.
        int index = getIndex(nativeResponse);
        YFLog.high(tag + "onClick = " + index);
        handleClick(index, false);
    }

    @Override
    public void onAdClose() {
        // This close callback also uses expView, like the express callbacks.
        handleClose(expView);
    }

    @Override
    public void onAdShow(NativeResponse response) {
        int index = getIndex(response);
        YFLog.high(tag + "onAdShow = " + index);
        handleExposure(index);
    }


    /**
     * Each loaded native response and the express view receive the loss with reason 1 and
     * lossSdk's ecpm cast to int; a null lossSdk sends nothing.
     */
    @Override
    public void sendLossBiddingResult(SdkSupplier lossSdk, SdkSupplier winSdk) {
        if (!YFListUtils.isEmpty(nativeAds) && lossSdk != null) {
            for (NativeResponse nativeResponse : nativeAds) {
                nativeResponse.sendLossNotification(1, (int) lossSdk.ecpm);
            }
            YFLog.high(tag + " sendLossBiddingResult ");
        }
        if (nativeExpressView != null && lossSdk != null) {
            nativeExpressView.sendLossNotification(1, (int) lossSdk.ecpm);
            YFLog.high(tag + " sendLossBiddingResult ");
        }
    }

    @Override
    public void sendSucBiddingResult(SdkSupplier winSdk) {
        if (!YFListUtils.isEmpty(nativeAds)) {
            for (NativeResponse nativeResponse : nativeAds) {
                // The win price is the winning supplier's ecpm cast to int, or each ad's own price
                // when winSdk is null.
                nativeResponse.sendWinNotification(winSdk != null ? (int) winSdk.ecpm : nativeResponse.getPrice());
            }
            YFLog.high(tag + " sendSucBiddingResult ");
        }
        if (nativeExpressView != null) {
            nativeExpressView.sendWinNotification(winSdk != null ? (int) winSdk.ecpm : nativeExpressView.getPrice());
            YFLog.high(tag + " sendSucBiddingResult ");
        }
    }

    /**
     * Returns null when no list is loaded or index is at or past its size.
     */
    private NativeResponse getAdNative(int index) {
        if (YFListUtils.isEmpty(nativeAds) || index >= this.nativeAds.size()) {
            YFLog.error("bindData error " + index);
            return null;
        }
        return this.nativeAds.get(index);
    }

    private int getIndex(NativeResponse nr) {
        if (!YFListUtils.isEmpty(nativeAds)) {
            return nativeAds.indexOf(nr);
        }
        return -1;
    }

    private boolean isDownloadApp(NativeResponse res) {
        // Ad type 2 counts as an app download; this drives the download button text,
        // isDownloadType and the compliance block.
        return res != null && res.getAdType() == 2;
    }

    /**
     * Download ads show the app's name, version, developer and its description, permission and
     * privacy links through complianceView; all others hide the compliance block.
     */
    private void complianceContent(final AdBannerViewHolder holder, final BannerTemplateData data, NativeResponse res) {
        if (isDownloadApp(res)) {
            AppElement appInfo = res.getAppMiitInfo();
            complianceView(holder, data, new DownloadAppInfo(appInfo.getName(), appInfo.getVersionName(), appInfo.getDeveloper(), appInfo.getDescriptionUrl(), appInfo.getPermissionUrl(), appInfo.getPrivacyPolicyUrl()));
        } else {
            holder.complianceContent.setVisibility(View.GONE);
        }
    }

    /**
     * The logo position depends on the template type: top-left for 600x400, lower for 600x400D,
     * bottom-left for the 640x100 and 600x150 types, and bottom-right for their R variants. Any
     * other type keeps wrap-content params with no gravity or margins.
     */
    private void updateLogo(NativeResponse ad, BannerTemplateData data) {
        Context context = getContext();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if ("600x400".equals(data.type)) {
            params.topMargin = ScreenUtil.dip2px(context, 8);
            params.leftMargin = ScreenUtil.dip2px(context, 10);
            params.gravity = Gravity.LEFT | Gravity.TOP;
        } else if ("600x400D".equals(data.type)) {
            params.topMargin = ScreenUtil.dip2px(context, 47);
            params.leftMargin = ScreenUtil.dip2px(context, 10);
            params.gravity = Gravity.LEFT | Gravity.TOP;
        } else if ("640x100".equals(data.type) || "600x150".equals(data.type)) {
            params.bottomMargin = ScreenUtil.dip2px(context, 5);
            params.leftMargin = ScreenUtil.dip2px(context, 5);
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        } else if ("640x100R".equals(data.type) || "600x150R".equals(data.type)) {
            params.bottomMargin = ScreenUtil.dip2px(context, 5);
            params.rightMargin = ScreenUtil.dip2px(context, 5);
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        }
        ad.bindLogoView(params);
    }
}
