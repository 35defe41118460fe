/*
 * Loads vivo ads in one of two modes and feeds them to the shared adapter base. In template mode a
 * UnifiedVivoNativeExpressAd delivers one VivoNativeExpressView; in native mode a VivoNativeAd
 * delivers a list of NativeResponse objects that bindData renders into AdBannerViewHolder views by
 * position. doLoadAD initializes the SDK, then startLoadAD picks the mode with isNative(). The SDK
 * callbacks store the result, set the ecpm from its price and report success or failure. Display,
 * bidding notices and event reports then read the stored view or list.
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
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.pribefen.ads.chanel.vivo.utls.ViVoUtil;
import com.pribefen.android.core.nat.YFNativeExpressSetting;
import com.pribefen.android.custom.NativeExpressCustomAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class ViVoNativeExpressAdapter extends NativeExpressCustomAdapter implements UnifiedVivoNativeExpressAdListener, NativeAdListener {

    /**
     * Native-mode loader, created on each native load; its results arrive in onADLoaded or onNoAD.
     */
    private VivoNativeAd mVivoNativeAd;

    /**
     * Template-mode loader created in loadBannerAd; doDestroy only drops this reference.
     */
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * Set by onAdReady; when non-null, doShowTemplateAd and both bidding methods use it.
     */
    private VivoNativeExpressView nativeExpressView;
    /**
     * Responses from onADLoaded; the position in bindData, getSize and isDownloadType, and the
     * index from getIndex, all refer to this list's order.
     */
    private List<NativeResponse> nativeAds;
    /**
     * Created only in doShowTemplateAd; the same object is reported for template show, click and
     * close, and also for native close, so it stays null if the template show never ran.
     */
    private ExpView expView;

    public ViVoNativeExpressAdapter(YFNativeExpressSetting setting) {
        super(setting);
    }

    @Override
    public void doLoadAD(Context context) {
        // Loading waits for SDK init: success continues into startLoadAD with the same context,
        // and failure goes straight to handleFailed with the init code and message.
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
        // Called right after init is requested, so it runs whether or not the init callbacks have
        // fired yet.
        sendInterruptMsg();
    }

    @Override
    public void startLoadAD(Context context) {
        // Only logs and returns when destroyed or without a setting, so neither success nor
        // failure is reported for this load.
        if (isDestroy || setting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        //自渲染
        if (isNative()) {
            loadBannerAdByNative(context);
        } else {
            loadBannerAd(context);
        }
    }

    private void loadBannerAd(Context context) {
        // Both loaders need an Activity; any other context fails with error 9923 and nothing is
        // requested.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Width is in dp: the screen width goes through px2dip by default, and any positive
            // setting width replaces it; e.g. a converted width of 360 is used unless
            // getViewWidth() returns something like 300.
            int viewWidth = ScreenUtil.px2dip(context, ScreenUtil.getScreenWidth(context));
            if (setting != null && setting.getViewWidth() > 0) {
                viewWidth = setting.getViewWidth();
            }
            YFLog.debug("startLoadAD width = " + viewWidth);
            // The adapter itself is the listener, so the load ends in onAdReady or onAdFailed.
            AdParams build = new AdParams.Builder(sdkSupplier.getPotId())
                    .setVideoPolicy(1)
                    .setNativeExpressWidth(viewWidth)
                    .setWxAppid(sdkSupplier.getWxAppId())
                    .build();
            nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, build, this);
            // 模板广告加载广告
            nativeExpressAd.loadAd();
        } else {
            handleFailed(YFAdError.parseErr("9923"));
        }
    }

    private void loadBannerAdByNative(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String positionId = sdkSupplier.getPotId();
            // Asks for setting.getAdsNumbers() ads; every response returned is kept in nativeAds.
            NativeAdParams build = new NativeAdParams.Builder(positionId)
                    .setAdCount(setting.getAdsNumbers()).build();
            // Passing this routes onADLoaded, onNoAD, onAdShow, onClick and onAdClose to this
            // adapter.
            mVivoNativeAd = new VivoNativeAd(activity, build, this);
            mVivoNativeAd.loadAd();
        } else {
            handleFailed(YFAdError.parseErr("9923"));
        }
    }

    @Override
    public void doShowAD(Activity activity) {
        // isTemplate is checked first; if neither mode matches nothing is shown. Any Throwable is
        // only printed, so a show error is not reported as an ad failure.
        try {
            if (isTemplate()) {
                doShowTemplateAd();
            } else if (isNative()) {
                doShowNativeAd(activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doDestroy() {
        // Only the template view is destroyed; nativeAds and mVivoNativeAd keep their values.
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.VIVO.getValue();
    }

    @Override
    public void bindData(Activity activity, BannerTemplateData bannerTemplateData, int position, AdBannerViewHolder viewHolder) {
        viewHolder.adLogoIcon.setVisibility(View.GONE);
        // Empty list or a position past the end gives null, and binding stops with only the logo
        // icon hidden.
        NativeResponse adResponse = getAdNative(position);
        if (adResponse == null) {
            YFLog.error("bindData error " + position);
            return;
        }
        viewHolder.adLogoIcon.setVisibility(View.GONE);
        // material modes 4 and 5 are video
        boolean isVideo = adResponse.getMaterialMode() == 4 || adResponse.getMaterialMode() == 5;
        YFLog.high(tag + " bindData isVideo " + isVideo);
        String text1;
        if (isVideo) {
            viewHolder.showStyleView(AdBaseViewHolder.Style.TYPE_VIDEO, false);
            // Video uses the first image only as a blurred background, or the local placeholder
            // when the list is empty or its first entry is null; showImg is left unset because the
            // media view shows the content.
            if (YFListUtils.isEmpty(adResponse.getImgUrl()) || adResponse.getImgUrl().get(0) == null) {
                ViewUtils.loadImageByLocal(R.mipmap.yf_ad_no_bg, viewHolder.imageBlur);
            } else {
                ViewUtils.loadBlurImage(adResponse.getImgUrl().get(0), viewHolder.imageBlur, 20);
            }
        } else {
            viewHolder.showStyleView(AdBaseViewHolder.Style.TYPE_IMG, false);
            // For images the first URL feeds both the blurred background and the main image; a
            // missing or empty URL leaves both untouched.
            if (!YFListUtils.isEmpty(adResponse.getImgUrl()) && adResponse.getImgUrl().get(0) != null) {
                text1 = adResponse.getImgUrl().get(0);
                if (!TextUtils.isEmpty(text1)) {
                    ViewUtils.loadBlurImage(text1, viewHolder.imageBlur, 20);
                    ViewUtils.loadImage(text1, viewHolder.showImg);
                }
            }
        }
        // Title and description stand in for each other: title "A" with an empty description puts
        // "A" in both titleDes and adDes, and two nulls give empty text.
        String text = TextUtils.isEmpty(adResponse.getTitle()) ? adResponse.getDesc() : adResponse.getTitle();
        text1 = TextUtils.isEmpty(adResponse.getDesc()) ? adResponse.getTitle() : adResponse.getDesc();
        if (bannerTemplateData.isShowTitleAndDes()) {
            viewHolder.titleDes.setText(text == null ? "" : text);
        }
        viewHolder.adDes.setText(text1 == null ? "" : text1);
        // A V3 shake template swaps the button for the download bar; otherwise the button label
        // depends on whether the response is an app download.
        if (bannerTemplateData.showDownloadBtn()) {
            if (bannerTemplateData.isTemplateV3() && bannerTemplateData.isShake()) {
                viewHolder.mDownload.setVisibility(View.GONE);
                viewHolder.mDownloadBar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDownload.setVisibility(View.VISIBLE);
                viewHolder.mDownload.setText(getContext().getString(isDownloadApp(adResponse) ? R.string.yf_default_download_text2 : R.string.yf_default_download_text));
            }
        } else {
            viewHolder.mDownload.setVisibility(View.GONE);
        }
        // Runs before the logo, icon, click and compliance steps, which then adjust the views it
        // has set up.
        viewHolder.updateShowView(getContext(), bannerTemplateData);
        updateLogo(adResponse, bannerTemplateData);

        //adicon
        if (bannerTemplateData.isShowAdIcon() && !TextUtils.isEmpty(adResponse.getIconUrl())) {
            viewHolder.adIcon.setVisibility(View.VISIBLE);
            // Corner value is scale * 15 / 100, e.g. scale 200 gives 30.
            ViewUtils.loadCircleImage(adResponse.getIconUrl(), viewHolder.adIcon, bannerTemplateData.scale * 15 / 100);
        }
        //close
        viewHolder.getCloseView(bannerTemplateData).setOnClickListener(v -> closeAds(position));
        //dislike
        if (activity != null) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            // The FragmentManager is taken at bind time; without an Activity the dislike button
            // gets no listener.
            viewHolder.dislikeBtn.setOnClickListener(v -> showFeedBackDialog(fragmentManager, "dislike"));
        }
        //点击注册
        registerViewForInteraction(viewHolder, isVideo, adResponse, bannerTemplateData, position);
        //合规
        complianceContent(viewHolder, bannerTemplateData, adResponse);

        //点击区域
        updateClickSize(viewHolder, bannerTemplateData);
    }

    @Override
    public void sendLossBiddingResult(SdkSupplier self, SdkSupplier winSdk) {
        // Each stored response and the template view get loss code 1 with this supplier's ecpm cut
        // to int; nothing is sent when self is null. Both blocks run if both fields are set.
        if (!YFListUtils.isEmpty(nativeAds)
                && self != null) {
            for (NativeResponse response : nativeAds) {
                response.sendLossNotification(1, (int) self.ecpm);
            }
            YFLog.high(tag + " sendLossBiddingResult ");
        }
        if (nativeExpressView != null && self != null) {
            nativeExpressView.sendLossNotification(1, (int) self.ecpm);
            YFLog.high(tag + " sendLossBiddingResult ");
        }
    }

    @Override
    public void sendSucBiddingResult(SdkSupplier secSdk) {
        // The win price is the second supplier's ecpm cut to int when given, otherwise each ad's
        // own price.
        if (!YFListUtils.isEmpty(nativeAds)) {
            for (NativeResponse response : nativeAds) {
                response.sendWinNotification(secSdk != null ? (int) secSdk.ecpm : response.getPrice());
            }
            YFLog.high(tag + " sendSucBiddingResult ");
        }
        if (nativeExpressView != null) {
            nativeExpressView.sendWinNotification(secSdk != null ? (int) secSdk.ecpm : nativeExpressView.getPrice());
            YFLog.high(tag + " sendSucBiddingResult ");
        }
    }

    /**
     * Gives -1 for an empty or null list or a response not in it, and that -1 is passed on to
     * exposure and click reporting.
     */
    private int getIndex(NativeResponse nativeResponse) {
        return !YFListUtils.isEmpty(nativeAds) ? nativeAds.indexOf(nativeResponse) : -1;
    }

    @Override
    public int getSize() {
        return nativeAds != null ? nativeAds.size() : 0;
    }

    @Override
    public boolean isDownloadType(int position) {
        // With a non-null list the position must lie inside it; a null list falls back to the base
        // class answer.
        if (nativeAds != null && nativeAds.get(position) != null) {
            return isDownloadApp(nativeAds.get(position));
        }
        return super.isDownloadType(position);
    }

    public void updateClickSize(AdBannerViewHolder adHolder, BaseTemplateData baseData) {
        try {
            // A positive ratio re-lays the parent of dyClickView centered in its parent, and a
            // ratio of exactly 1 also places it below the close button. The cast needs a
            // RelativeLayout parent; any exception is only printed.
            float clickRatio = baseData.getClickRatio();
            if (clickRatio > 0) {
                View adsRootView = (View) adHolder.dyClickView.getParent();
                if (adsRootView != null) {
                    RelativeLayout.LayoutParams viewLp = (RelativeLayout.LayoutParams) adsRootView.getLayoutParams();
                    viewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    if (clickRatio == 1) {
                        viewLp.addRule(RelativeLayout.BELOW, adHolder.mClose.getId());
                    }
                    adsRootView.setLayoutParams(viewLp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //原生广告
    @Override
    public ViewGroup getNativeAdContainer() {
        // bindImageViews and bindMediaView cast the holder's nativeAdContainer to
        // VivoNativeAdContainer, so the holder's container has to be created here.
        return new VivoNativeAdContainer(getContext());
    }

    @Override
    public void onADLoaded(List<NativeResponse> nativeAdList) {
        YFLog.high(tag + "onNativeAdLoad");
        try {
            // Success needs a non-empty list whose first item is non-null, and the ecpm comes from
            // that first item's price. Empty input fails with 9901, and an exception fails with
            // 9902.
            if (!YFListUtils.isEmpty(nativeAdList) && nativeAdList.get(0) != null) {
                this.nativeAds = nativeAdList;
                setEcpm(nativeAdList.get(0).getPrice());
                handleSucceed();
            } else {
                handleFailed("9901", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            handleFailed("9902", "");
        }
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        int index = getIndex(nativeResponse);
        YFLog.high(tag + "onAdShow = " + index);
        // Exposure is reported by list index, so a response not in nativeAds is reported as -1.
        handleExposure(index);
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        int index = getIndex(nativeResponse);
        YFLog.high(tag + "onClick = " + index);
        handleClick(index, false);
    }

    @Override
    public void onAdClose() {
        handleClose(expView);
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK's own code and message are passed through unchanged.
        handleFailed(adError.getErrorCode(), adError.getErrorMsg());
    }

    //模板广告
    @Override
    public void onAdReady(VivoNativeExpressView nativeExpressView) {
        // Keeps the view for showing and bidding, and uses its price as the ecpm before reporting
        // success.
        this.nativeExpressView = nativeExpressView;
        setEcpm(nativeExpressView.getPrice());
        handleSucceed();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // A null error falls back to the generic 9901 error.
        if (vivoAdError != null)
            handleFailed(vivoAdError.getCode(), vivoAdError.getMsg());
        else
            handleFailed(YFAdError.parseErr("9901"));
    }

    @Override
    public void onAdShow(VivoNativeExpressView nativeExpressView) {
        // The view the SDK passes is ignored; the wrapper built at show time is reported.
        handleExposure(expView);
    }

    @Override
    public void onAdClick(VivoNativeExpressView nativeExpressView) {
        handleClick(expView);
    }

    @Override
    public void onAdClose(VivoNativeExpressView nativeExpressView) {
        handleClose(expView);
    }

    private void doShowTemplateAd() {
        try {
            // adapterRenderSuccess is still called with an empty list when no template view was
            // loaded.
            List<ExpView> list = new ArrayList<>();
            if (nativeExpressView != null) {
                // Wraps the template's root view with this adapter's ad type, and keeps the
                // wrapper for later event reports.
                expView = new YFExpView(nativeExpressView.getRootView(), getAdType());
                list.add(expView);
            }
            if (setting != null) {
                setting.adapterRenderSuccess(sdkSupplier, list);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Click area priority: download button, then title/description area if the holder has one,
     * then the whole V3 viewGroup, else dyClickView. bindMediaView uses the same order.
     */
    private void bindImageViews(AdBannerViewHolder viewHolder, NativeResponse nativeResponse, BannerTemplateData bannerTemplateData) {
        VivoNativeAdContainer nativeAdContainer = (VivoNativeAdContainer) viewHolder.nativeAdContainer;
        //处理点击区域
        if (bannerTemplateData.isBtnClick()) {
            nativeResponse.registerView(nativeAdContainer, viewHolder.mDownload);
        } else if (bannerTemplateData.isOnlyTitleDesClick() && viewHolder.titleBtnArea != null) {
            nativeResponse.registerView(nativeAdContainer, viewHolder.titleBtnArea);
        } else if (bannerTemplateData.isTemplateV3()) {
            nativeResponse.registerView(nativeAdContainer, viewHolder.viewGroup);
        } else {
            nativeResponse.registerView(nativeAdContainer, viewHolder.dyClickView);
        }
    }

    private void bindMediaView(AdBannerViewHolder viewHolder, NativeResponse nativeResponse, BannerTemplateData bannerTemplateData) {
        // Each bind makes a new video view and clears the frame first, so the frame holds only
        // one; playback starts after registration.
        NativeVideoView nativeVideoView = new NativeVideoView(getContext());
        viewHolder.mediaViewFrame.removeAllViews();
        viewHolder.mediaViewFrame.addView(nativeVideoView);
        VivoNativeAdContainer nativeAdContainer = (VivoNativeAdContainer) viewHolder.nativeAdContainer;
        //处理点击区域
        if (bannerTemplateData.isBtnClick()) {
            nativeResponse.registerView(nativeAdContainer, viewHolder.mDownload, nativeVideoView);
        } else if (bannerTemplateData.isOnlyTitleDesClick() && viewHolder.titleBtnArea != null) {
            nativeResponse.registerView(nativeAdContainer, viewHolder.titleBtnArea, nativeVideoView);
        } else if (bannerTemplateData.isTemplateV3()) {
            nativeResponse.registerView(nativeAdContainer, viewHolder.viewGroup, nativeVideoView);
        } else {
            nativeResponse.registerView(nativeAdContainer, viewHolder.dyClickView, nativeVideoView);
        }
        nativeVideoView.start();
    }

    private void registerViewForInteraction(AdBannerViewHolder viewHolder, boolean isVideo, NativeResponse nativeD, BannerTemplateData bannerTemplateData, int position) {
        // This listener only logs; real clicks come through the registered views.
        viewHolder.onClickView.setOnClickListener(view -> YFLog.high("onClickView"));
        if (isVideo) {
            bindMediaView(viewHolder, nativeD, bannerTemplateData);
        } else {
            bindImageViews(viewHolder, nativeD, bannerTemplateData);
        }
    }

    private void updateLogo(NativeResponse nativeResponse, BannerTemplateData bannerTemplateData) {
        Context context = getContext();
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Logo placement depends on the template type: "600x400" puts it 8 dp down and 10 dp in
        // from the top-left. Unmatched types get wrap-content params with no margins or gravity.
        if ("600x400".equals(bannerTemplateData.type)) {
            frameLayoutParams.topMargin = ScreenUtil.dip2px(context, 8);
            frameLayoutParams.leftMargin = ScreenUtil.dip2px(context, 10);
            frameLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else if ("600x400D".equals(bannerTemplateData.type)) {
            frameLayoutParams.topMargin = ScreenUtil.dip2px(context, 47);
            frameLayoutParams.leftMargin = ScreenUtil.dip2px(context, 10);
            frameLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else if ("640x100".equals(bannerTemplateData.type) ||
                "600x150".equals(bannerTemplateData.type)) {
            frameLayoutParams.bottomMargin = ScreenUtil.dip2px(context, 5);
            frameLayoutParams.leftMargin = ScreenUtil.dip2px(context, 5);
            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if ("640x100R".equals(bannerTemplateData.type) ||
                "600x150R".equals(bannerTemplateData.type)) {
            frameLayoutParams.bottomMargin = ScreenUtil.dip2px(context, 5);
            frameLayoutParams.rightMargin = ScreenUtil.dip2px(context, 5);
            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        nativeResponse.bindLogoView(frameLayoutParams);
    }

    private NativeResponse getAdNative(int position) {
        if (!YFListUtils.isEmpty(nativeAds) && position < nativeAds.size()) {
            return nativeAds.get(position);
        }
        YFLog.error("bindData error " + position);
        return null;
    }

    private void complianceContent(AdBannerViewHolder adHolder, BannerTemplateData bannerTemplateData, NativeResponse nativeResponse) {
        // Compliance info is shown only for app downloads. The SDK's app info fills
        // DownloadAppInfo in this order: name, version, developer, description URL, permission
        // URL, privacy URL. Other ads hide the compliance area.
        if (isDownloadApp(nativeResponse)) {
            AppElement appElement = nativeResponse.getAppMiitInfo();
            DownloadAppInfo yfDownloadInfo = new DownloadAppInfo(
                    appElement.getName(), appElement.getVersionName(), appElement.getDeveloper(),
                    appElement.getDescriptionUrl(), appElement.getPermissionUrl(), appElement.getPrivacyPolicyUrl());
            complianceView(adHolder, bannerTemplateData, yfDownloadInfo);
        } else {
            adHolder.complianceContent.setVisibility(View.GONE);
        }
    }

    // ad type 2 is an app download ad
    private boolean isDownloadApp(NativeResponse nativeResponse) {
        return nativeResponse != null && nativeResponse.getAdType() == 2;
    }
}
