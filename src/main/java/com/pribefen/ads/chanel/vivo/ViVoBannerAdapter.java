/*
 * Adapts the vivo ad SDK to the banner pipeline in two modes chosen by isNative(). In template
 * mode, UnifiedVivoBannerAd delivers a ready view that is stored and attached to the parent on
 * show. In native mode, VivoNativeAd loads one NativeResponse that bindData later renders into an
 * AdBannerViewHolder. doLoadAD initializes the SDK through ViVoUtil and only calls startLoadAD
 * from the init success callback. This class implements both SDK listener interfaces and forwards
 * their callbacks to the base handleSucceed, handleFailed, handleExposure and handleClick, while
 * bidding results are sent back through the stored native response.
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
import com.pribefen.ads.chanel.vivo.utls.ViVoUtil;
import com.pribefen.android.callback.BaseAdapterNativeSetting;
import com.pribefen.android.core.banner.YFBannerSetting;
import com.pribefen.android.custom.BannerCustomAdapter;
import com.pribefen.android.custom.view.AdBannerViewHolder;
import com.pribefen.android.custom.view.AdBaseViewHolder;
import com.pribefen.android.model.DownloadAppInfo;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.template.BannerTemplateData;
import com.pribefen.android.model.template.BaseTemplateData;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.ScreenUtil;
import com.pribefen.android.utils.ViewUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.util.List;

public class ViVoBannerAdapter extends BannerCustomAdapter implements UnifiedVivoBannerAdListener, NativeAdListener {
    /**
     * The self-rendered ad, taken from the first element of the native load result. It is null
     * until onADLoaded succeeds and is cleared on destroy; isDownloadType, bindData, compliance
     * info and the bidding notifications all read it.
     */
    private NativeResponse nativeAds;
    private VivoNativeAd mVivoNativeAd;
    private UnifiedVivoBannerAd vivoBannerAd;
    /**
     * Parent given to the template show path; onAdClose closes it and doDestroy empties it.
     */
    private ViewGroup viewGroup;
    /**
     * Template banner view delivered by onAdReady and attached only by showTemplateADs.
     */
    private View adView;

    public ViVoBannerAdapter(YFBannerSetting setting) {
        super(setting);
    }

    @Override
    public void doDestroy() {
        // The template banner is destroyed and the parent emptied before the native references are
        // dropped; exceptions are logged rather than propagated.
        try {
            if (vivoBannerAd != null) {
                vivoBannerAd.destroy();
                vivoBannerAd = null;
            }
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            if (mVivoNativeAd != null) {
                mVivoNativeAd = null;
            }
            if (nativeAds != null) {
                nativeAds = null;
            }
        } catch (Exception e) {
            YFLog.error(tag + " doDestroy " + e.getMessage());
        }
    }

    @Override
    public void doLoadAD(final Context context) {
        // An init failure reaches handleFailed with the init code, and loading starts only after
        // init succeeds.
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
        // sendInterruptMsg is called right after initialization starts, without waiting for its
        // callback.
        sendInterruptMsg();
    }

    @Override
    public void startLoadAD(Context context) {
        // Guards against init finishing after the adapter was destroyed or lost its setting.
        if (isDestroy || setting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        if (isNative()) {
            loadBannerAdByNative(context);
        } else {
            loadBannerAd(context);
        }
    }

    private void loadBannerAd(Context context) {
        // The SDK banner needs an Activity; any other context fails with error 9923, as the native
        // path does.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            AdParams.Builder builder = new AdParams.Builder(sdkSupplier.getPotId());
            YFLog.high(tag + " load banner setRefreshIntervalSeconds " + sdkSupplier.getRefreshInterval());
            builder.setRefreshIntervalSeconds(sdkSupplier.getRefreshInterval()).setWxAppid(sdkSupplier.getWxAppId());
            // The width defaults to the screen width passed through px2dip; a positive view width
            // from the setting replaces it.
            int width = ScreenUtil.px2dip(getContext(), ScreenUtil.getScreenWidth(getContext()));
            if (setting != null && setting.getViewWidth() > 0) {
                width = setting.getViewWidth();
            }
            builder.setNativeExpressWidth(width);
            // Any previous banner is destroyed before it is replaced, so only one
            // UnifiedVivoBannerAd reports to this adapter.
            if (this.vivoBannerAd != null) this.vivoBannerAd.destroy();
            this.vivoBannerAd = new UnifiedVivoBannerAd(activity, builder.build(), this);
            this.vivoBannerAd.loadAd();
        } else {
            handleFailed(YFAdError.parseErr("9923"));
        }
    }

    private void loadBannerAdByNative(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String adPotId = sdkSupplier.getPotId();
            NativeAdParams.Builder nativeAdParamsBuilder = new NativeAdParams.Builder(adPotId);
            // Only one ad is requested, and onADLoaded uses the first element.
            nativeAdParamsBuilder.setAdCount(1);
            NativeAdParams params = nativeAdParamsBuilder.build();
            mVivoNativeAd = new VivoNativeAd(activity, params, this);
            mVivoNativeAd.loadAd();
        } else {
            handleFailed(YFAdError.parseErr("9923"));
        }
    }

    @Override
    public void doShowAD(Activity activity, ViewGroup mParent) {
        if (isNative()) {
            showNativeADs(activity, mParent);
        } else {
            // Only the template path records the parent, which onAdClose later closes.
            this.viewGroup = mParent;
            showTemplateADs(mParent);
        }
    }

    private void showNativeADs(Activity activity, ViewGroup mParent) {
        if (nativeAds == null) {
            String errMsg = tag + " nativeAds is null, return. ";
            handleShowFailed(errMsg);
            return;
        }
        YFLog.debug(tag + " adId = " + sdkSupplier.getAdId() + " showNativeADs = " + nativeAds.getMaterialMode());
        // The native path wraps the ad in a new VivoNativeAdContainer and passes it to the base
        // addView.
        VivoNativeAdContainer vivoView = new VivoNativeAdContainer(getContext());
        addView(activity, mParent, vivoView);
    }

    private void showTemplateADs(ViewGroup mParent) {
        // The view is attached only if it has no parent, so repeated show calls don't add it
        // twice; nothing happens if onAdReady has not delivered a view yet.
        if (adView != null && adView.getParent() == null) {
            if (mParent != null) mParent.addView(adView);
        }
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        YFLog.high(tag + "onNativeAdLoad");
        try {
            // An empty list or a null first entry is a load failure with code 9901, and anything
            // thrown while reading the response maps to 9902.
            if (YFListUtils.isEmpty(list) || list.get(0) == null) {
                handleFailed("9901", "");
                return;
            }
            nativeAds = list.get(0);
            // The response price becomes the adapter's eCPM before success is signalled.
            setEcpm(nativeAds.getPrice());
            handleSucceed();
        } catch (Throwable e) {
            e.printStackTrace();
            handleFailed("9902", "");
        }
    }

    @Override
    public boolean isDownloadType() {
        // Until a native response exists, the base class decides.
        if (nativeAds != null) {
            return isDownloadApp(nativeAds);
        }
        return super.isDownloadType();
    }

    private boolean isDownloadApp(NativeResponse response) {
        // Ad type 2 marks a download ad; this choice selects the download button text and whether
        // compliance info is shown.
        return response != null && response.getAdType() == 2;
    }

    @Override
    public void onAdReady(View view) {
        // Template success: the view is stored for showTemplateADs, then success is signalled.
        this.adView = view;
        handleSucceed();
    }

    @Override
    public void onAdShow() {
        // Template exposure; the native path reports exposure through the overload that takes a
        // NativeResponse.
        YFLog.debug(tag + " onAdShow");
        handleExposure();
    }

    @Override
    public void onAdClose() {
        // 模版广告关闭按钮
        closeAds(viewGroup);
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // Template load failures, like native failures in onNoAD, pass the SDK's code and message
        // to handleFailed.
        handleFailed(vivoAdError.getCode(), vivoAdError.getMsg());
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        handleClick();
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        YFLog.debug(tag + " onAdShow nativeResponse ");
        handleExposure();
    }

    // 自渲染需要调用
    @Override
    public void onNoAD(AdError adError) {
        handleFailed(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onAdClick() {
        handleClick();
    }

    @Override
    public void bindData(Activity activity, BannerTemplateData templateData, ViewGroup mParent, AdBannerViewHolder holder) {
        // bindData needs a successful native load; without one the holder is left untouched.
        if (nativeAds == null) {
            YFLog.error(tag + " bindData, but is null, return.");
            return;
        }
        // 定制化需要把  logo屏蔽
        holder.adLogoIcon.setVisibility(View.GONE);
        boolean isVideo = false;
        // Material modes 4 and 5 are rendered as video; every other mode uses the image style.
        if (nativeAds.getMaterialMode() == 4 || nativeAds.getMaterialMode() == 5) {
            isVideo = true;
        }
        YFLog.high(tag + " bindData isVideo " + isVideo);
        if (!isVideo) {
            holder.showStyleView(AdBaseViewHolder.Style.TYPE_IMG, false);
            if (!YFListUtils.isEmpty(nativeAds.getImgUrl()) && nativeAds.getImgUrl().get(0) != null) {
                String imgUrl = nativeAds.getImgUrl().get(0);
                if (!TextUtils.isEmpty(imgUrl)) {
                    ViewUtils.loadBlurImage(imgUrl, holder.imageBlur, 20);
                    ViewUtils.loadImage(imgUrl, holder.showImg);
                }
            }
        } else {
            holder.showStyleView(AdBaseViewHolder.Style.TYPE_VIDEO, false);
            // Video uses the first image only as a blurred backdrop and falls back to a local
            // placeholder when there is none.
            if (!YFListUtils.isEmpty(nativeAds.getImgUrl()) && nativeAds.getImgUrl().get(0) != null) {
                String imgUrl = nativeAds.getImgUrl().get(0);
                ViewUtils.loadBlurImage(imgUrl, holder.imageBlur, 20);
            } else {
                ViewUtils.loadImageByLocal(R.mipmap.yf_ad_no_bg, holder.imageBlur);
            }
        }
        // Title and description fall back to each other, so a response with only a description
        // shows it in both fields; null text becomes an empty string.
        String adTitle = TextUtils.isEmpty(nativeAds.getTitle()) ? nativeAds.getDesc() : nativeAds.getTitle();
        String adDesc = TextUtils.isEmpty(nativeAds.getDesc()) ? nativeAds.getTitle() : nativeAds.getDesc();
        if (templateData.isShowTitleAndDes()) {
            holder.titleDes.setText(adTitle == null ? "" : adTitle);
        }
        holder.adDes.setText(adDesc == null ? "" : adDesc);

        if (templateData.showDownloadBtn()) {
            // With shake on a V3 template, the download bar replaces the button; otherwise the
            // button text depends on whether the ad is a download.
            if (templateData.isTemplateV3() && templateData.isShake()) {
                // 显示摇动手势
                holder.mDownload.setVisibility(View.GONE);
                holder.mDownloadBar.setVisibility(View.VISIBLE);
            } else {
                holder.mDownload.setVisibility(View.VISIBLE);
                boolean isDownload = isDownloadApp(nativeAds);
                holder.mDownload.setText(getContext().getString(isDownload ? R.string.yf_default_download_text2 : R.string.yf_default_download_text));
            }
        } else {
            holder.mDownload.setVisibility(View.GONE);
        }
        holder.updateShowView(getContext(), templateData);
        updateLogo(nativeAds, templateData);
        if (templateData.isShowAdIcon() && !TextUtils.isEmpty(nativeAds.getIconUrl())) {
            holder.adIcon.setVisibility(View.VISIBLE);
            // The icon corner value scales with the template, for example scale 200 gives 200 * 15
            // / 100 = 30.
            ViewUtils.loadCircleImage(nativeAds.getIconUrl(), holder.adIcon, templateData.scale * 15 / 100);
        }
        // The close view closes the holder's native container, while the template path closes
        // viewGroup in onAdClose.
        holder.getCloseView(templateData).setOnClickListener((View view) -> closeAds(holder.nativeAdContainer));
        if (activity != null) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            holder.dislikeBtn.setOnClickListener((View view) -> showFeedBackDialog(fragmentManager, "dislike"));
        }
        // Click registration, compliance info and click area sizing run after the title,
        // description, buttons and icon have been filled.
        registerViewForInteraction(holder, isVideo, nativeAds, templateData);
        complianceContent(holder, templateData);
        updateClickSize(holder, templateData);
    }

    public void updateClickSize(AdBannerViewHolder holder, BaseTemplateData data) {
        try {
            // A positive click ratio centers the click mask in its parent, and exactly 1 also
            // places it below the close button; the RelativeLayout cast is inside the try, so a
            // mismatch is only printed.
            float height = data.getClickRatio();
            if (height > 0) {
                View mask = (View) holder.dyClickView.getParent();
                if (mask != null) {
                    ViewGroup.LayoutParams params = mask.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    if (height == 1f) {
                        layoutParams.addRule(RelativeLayout.BELOW, holder.mClose.getId());
                    }
                    mask.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerViewForInteraction(AdBannerViewHolder holder, boolean isVideo, NativeResponse response, BannerTemplateData templateData) {
        // The click view's listener only logs; ad clicks come through the views registered with
        // the SDK container.
        holder.onClickView.setOnClickListener(view -> YFLog.debug("onClickView"));
        if (isVideo) {
            bindMediaView(holder, response, templateData);
        } else {
            bindImageViews(holder, response, templateData);
        }
    }

    private void bindImageViews(AdBannerViewHolder holder, NativeResponse response, BannerTemplateData templateData) {
        VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) holder.nativeAdContainer;
        // Click target priority: the download button, then the title area if present, then the
        // whole view group on V3 templates, otherwise the dynamic click view.
        if (templateData.isBtnClick()) {
            response.registerView(vivoNativeAdContainer, holder.mDownload);
        } else if (templateData.isOnlyTitleDesClick() && holder.titleBtnArea != null) {
            response.registerView(vivoNativeAdContainer, holder.titleBtnArea);
        } else if (templateData.isTemplateV3()) {
            response.registerView(vivoNativeAdContainer, holder.viewGroup);
        } else {
            response.registerView(vivoNativeAdContainer, holder.dyClickView);
        }
    }

    private void bindMediaView(AdBannerViewHolder holder, NativeResponse response, BannerTemplateData templateData) {
        // A new video view replaces whatever was in the media frame and is registered with the
        // same click target priority as images; playback then starts at once.
        NativeVideoView mNativeVideoView = new NativeVideoView(getContext());
        holder.mediaViewFrame.removeAllViews();
        holder.mediaViewFrame.addView(mNativeVideoView);
        VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) holder.nativeAdContainer;
        if (templateData.isBtnClick()) {
            response.registerView(vivoNativeAdContainer, holder.mDownload, mNativeVideoView);
        } else if (templateData.isOnlyTitleDesClick() && holder.titleBtnArea != null) {
            response.registerView(vivoNativeAdContainer, holder.titleBtnArea, mNativeVideoView);
        } else if (templateData.isTemplateV3()) {
            response.registerView(vivoNativeAdContainer, holder.viewGroup, mNativeVideoView);
        } else {
            response.registerView(vivoNativeAdContainer, holder.dyClickView, mNativeVideoView);
        }
        mNativeVideoView.start();
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.VIVO.getValue();
    }

    private void complianceContent(AdBannerViewHolder holder, BannerTemplateData templateData) {
        // Download ads build compliance info from the response's app element, and other ads hide
        // the compliance block.
        if (isDownloadApp(nativeAds)) {
            //VIVO的还是要用NativeResponse里的数据
            AppElement elements = nativeAds.getAppMiitInfo();
            DownloadAppInfo appInfo = new DownloadAppInfo(
                    elements.getName(),
                    elements.getVersionName(),
                    elements.getDeveloper(),
                    elements.getDescriptionUrl(),
                    elements.getPermissionUrl(),
                    elements.getPrivacyPolicyUrl()
            );
            complianceView(holder, templateData, appInfo);
        } else {
            holder.complianceContent.setVisibility(View.GONE);
        }
    }

    private void updateLogo(NativeResponse nativeAds, BannerTemplateData templateData) {
        Context context = getContext();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The logo position depends on the template type. Full templates go top-left with an 8 dp
        // or 47 dp top margin, title banners go bottom-left, and the R variants go bottom-right;
        // any other type keeps plain wrap-content params.
        if ("600x400".equals(templateData.type)) {
            // 全模版广告
            int topMargin = ScreenUtil.dip2px(context, 8);
            int lefrMargin = ScreenUtil.dip2px(context, 10);
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = lefrMargin;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else if ("600x400D".equals(templateData.type)) {
            // 底部全模版广告
            int topMargin = ScreenUtil.dip2px(context, 47);
            int lefrMargin = ScreenUtil.dip2px(context, 10);
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = lefrMargin;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else if ("640x100".equals(templateData.type) || "600x150".equals(templateData.type)) {
            // 带标题的通栏模版广告
            int bottomMargin = ScreenUtil.dip2px(context, 5);
            int leftMargin = ScreenUtil.dip2px(context, 5);
            layoutParams.bottomMargin = bottomMargin;
            layoutParams.leftMargin = leftMargin;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if ("640x100R".equals(templateData.type) || "600x150R".equals(templateData.type)) {
            // 右下角的小模版
            int bottomMargin = ScreenUtil.dip2px(context, 5);
            int leftMargin = ScreenUtil.dip2px(context, 5);
            layoutParams.bottomMargin = bottomMargin;
            layoutParams.rightMargin = leftMargin;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        nativeAds.bindLogoView(layoutParams);
    }

    @Override
    public void sendLossBiddingResult(SdkSupplier ownSdkSupplier, SdkSupplier lossSdkSupplier) {
        if (nativeAds != null && ownSdkSupplier != null) {
            // Only native ads send a loss notice, using the own supplier's ecpm cast to int.
            nativeAds.sendLossNotification(1, (int) ownSdkSupplier.ecpm);
            YFLog.high(tag + " sendLossBiddingResult ");
        }
    }

    @Override
    public void sendSucBiddingResult(SdkSupplier ownSdkSupplier) {
        if (nativeAds != null) {
            // The win price uses the own supplier's ecpm, or the response's own price when no
            // supplier is given.
            nativeAds.sendWinNotification(ownSdkSupplier != null ? (int) ownSdkSupplier.ecpm : nativeAds.getPrice());
            YFLog.high(tag + " sendSucBiddingResult ");
        }
    }
}
