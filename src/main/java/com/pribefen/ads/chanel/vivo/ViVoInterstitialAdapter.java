/*
 * Shows vivo SDK interstitial ads through the host InterstitialCustomAdapter in one of two modes
 * chosen by isNative(): a template interstitial that the SDK draws itself, or a native response
 * that this adapter lays out in its own view holders. doLoadAD initialises the SDK, and on success
 * startLoadAD picks the matching loader. The SDK then calls back into the listener methods, which
 * store the loaded object and report success, failure, click, exposure or close through the
 * inherited handle methods. In native mode, bindData fills a holder from the stored response,
 * registers its click area and video, and starts the countdown. The three SDK fields are shared by
 * loading, showing, bidding reports and doDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AppElement;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.view.IActionView;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.pribefen.ads.chanel.vivo.utls.ViVoUtil;
import com.pribefen.android.core.inter.YFInterstitialSetting;
import com.pribefen.android.custom.InterstitialCustomAdapter;
import com.pribefen.android.custom.view.AdBaseViewHolder;
import com.pribefen.android.custom.view.AdInterV2ViewHolder;
import com.pribefen.android.custom.view.AdInterV3ViewHolder;
import com.pribefen.android.model.DownloadAppInfo;
import com.pribefen.android.model.FeedBean;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.template.BaseTemplateData;
import com.pribefen.android.model.template.InterTemplateData;
import com.pribefen.android.model.template.InterV3TemplateData;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.ScreenUtil;
import com.pribefen.android.utils.ViewUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.util.List;

/**
 * The adapter passes itself as the listener to both loaders, so template callbacks (onAdReady,
 * onAdFailed, onAdClick, onAdClose, onAdShow()) and native callbacks (onADLoaded, onNoAD, onClick,
 * onAdShow(NativeResponse)) all arrive on this one object.
 */
public class ViVoInterstitialAdapter extends InterstitialCustomAdapter implements UnifiedVivoInterstitialAdListener,
        MediaListener, NativeAdListener {

    //插屏
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    //信息流
    private VivoNativeAd mVivoNativeAd;
    /**
     * Holds the first response from onADLoaded. It is null before loading and after doDestroy, and
     * bindData, showNativeADs, complianceContent and the bidding reports all read it.
     */
    private NativeResponse nativeAds;

    public ViVoInterstitialAdapter(YFInterstitialSetting setting) {
        super(setting);
    }

    /**
     * Registers the click target and places the ad logo for image ads. For V2 holders, barView is
     * registered only when the template is both an action-click type and button-click; otherwise
     * dyClickView is registered. For V3 holders, the whole viewGroup is registered when
     * whole-click is set; otherwise an overlay built by createButtons is registered.
     */
    private void bindImageViews(AdBaseViewHolder viewHolder, NativeResponse nativeAds, InterTemplateData templateData) {
        if (viewHolder instanceof AdInterV2ViewHolder) {
            AdInterV2ViewHolder holder = (AdInterV2ViewHolder) viewHolder;
            VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) holder.nativeAdContainer;
            if (templateData.isActionClickType() && templateData.isBtnClick()) {
                nativeAds.registerView(vivoNativeAdContainer, holder.barView, null);
            } else {
                nativeAds.registerView(vivoNativeAdContainer, holder.dyClickView, null);
            }
            // Setting a listener makes onClickView clickable, so its taps are consumed here and
            // only logged instead of reaching the views beneath it.
            holder.onClickView.setOnClickListener(v -> YFLog.debug("onClickView"));
            FrameLayout.LayoutParams logoLayoutParams = createLogoLayout(templateData.isCloseLeft());
            nativeAds.bindLogoView(logoLayoutParams);
        } else {
            AdInterV3ViewHolder holder = (AdInterV3ViewHolder) viewHolder;
            VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) holder.nativeAdContainer;
            // If a V3 holder is paired with plain template data, the method returns without
            // registering any click view or logo.
            if (!(templateData instanceof InterV3TemplateData)) {
                return;
            }
            InterV3TemplateData v3TemplateData = (InterV3TemplateData) templateData;
            if (v3TemplateData.isWholeClick()) {
                nativeAds.registerView(vivoNativeAdContainer, holder.viewGroup, null);
            } else {
                View buttons = createButtons(holder);
                nativeAds.registerView(vivoNativeAdContainer, buttons, null);
            }
            FrameLayout.LayoutParams logoLayoutParams = createV3LogoLayout(v3TemplateData);
            nativeAds.bindLogoView(logoLayoutParams);
        }
    }

    /**
     * Video counterpart of bindImageViews. It uses the same click-target rules but passes a new
     * NativeVideoView as the media view, so the SDK can drive playback inside mediaViewFrame.
     */
    private void bindMediaView(AdBaseViewHolder viewHolder, NativeResponse nativeAds, InterTemplateData templateData) {
        NativeVideoView videoView = new NativeVideoView(getContext());
        // Clearing the frame first means that binding again replaces the old player instead of
        // stacking a second one.
        viewHolder.mediaViewFrame.removeAllViews();
        viewHolder.mediaViewFrame.addView(videoView);
        if (viewHolder instanceof AdInterV2ViewHolder) {
            AdInterV2ViewHolder holder = (AdInterV2ViewHolder) viewHolder;
            VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) holder.nativeAdContainer;
            if (templateData.isActionClickType() && templateData.isBtnClick()) {
                nativeAds.registerView(vivoNativeAdContainer, holder.barView, videoView);
            } else {
                nativeAds.registerView(vivoNativeAdContainer, viewHolder.dyClickView, videoView);
            }
            holder.onClickView.setOnClickListener(v -> YFLog.debug("onClickView"));
            FrameLayout.LayoutParams logoLayoutParams = createLogoLayout(templateData.isCloseLeft());
            nativeAds.bindLogoView(logoLayoutParams);
        } else {
            AdInterV3ViewHolder holder = (AdInterV3ViewHolder) viewHolder;
            VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) holder.nativeAdContainer;
            if (templateData instanceof InterV3TemplateData) {
                InterV3TemplateData v3TemplateData = (InterV3TemplateData) templateData;
                if (v3TemplateData.isWholeClick()) {
                    nativeAds.registerView(vivoNativeAdContainer, holder.viewGroup, videoView);
                } else {
                    View buttons = createButtons(holder);
                    nativeAds.registerView(vivoNativeAdContainer, buttons, videoView);
                }
                FrameLayout.LayoutParams logoLayoutParams = createV3LogoLayout(v3TemplateData);
                nativeAds.bindLogoView(logoLayoutParams);
            }
        }
        // Playback starts in every branch, including a V3 holder with non-V3 template data, where
        // nothing was registered.
        videoView.start();
    }

    /**
     * For download ads, this builds a DownloadAppInfo from the response's app element, shows it,
     * and copies name, version and developer into feedBean; all other ads hide the compliance
     * area. It must run after bindData has created feedBean.
     */
    private void complianceContent(AdBaseViewHolder viewHolder) {
        if (isDownloadApp(nativeAds)) {
            AppElement appMiitInfo = nativeAds.getAppMiitInfo();
            DownloadAppInfo info = new DownloadAppInfo(appMiitInfo.getName(), appMiitInfo.getVersionName(), appMiitInfo.getDeveloper(),
                    appMiitInfo.getDescriptionUrl(), appMiitInfo.getPermissionUrl(), appMiitInfo.getPrivacyPolicyUrl());
            complianceView(viewHolder, info);
            feedBean.updateAppInfo(appMiitInfo.getName(), appMiitInfo.getVersionName(), appMiitInfo.getDeveloper());
        } else {
            viewHolder.complianceContent.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an empty View sized from barView's layout params, centred inside a new LinearLayout.
     * That layout is added to bottomArea, aligned bottom-centre with the bar's bottom margin, so
     * the view sits over the bar as an invisible click target. If barView has no params, the view
     * is returned without being attached.
     */
    private View createButtons(AdInterV3ViewHolder viewHolder) {
        Context context = getContext();
        // barView's params must be RelativeLayout.LayoutParams or null; any other type makes this
        // cast throw.
        RelativeLayout.LayoutParams barLayoutParams = (RelativeLayout.LayoutParams) viewHolder.barView.getLayoutParams();
        View buttons = new View(context);
        if (barLayoutParams != null) {
            //父布局
            ViewGroup layout = new LinearLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(barLayoutParams.width, barLayoutParams.height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = barLayoutParams.bottomMargin;

            LinearLayout.LayoutParams LinearParams = new LinearLayout.LayoutParams(barLayoutParams.width, barLayoutParams.height);
            LinearParams.gravity = Gravity.CENTER;
            buttons.setLayoutParams(LinearParams);
            layout.addView(buttons);
            viewHolder.bottomArea.addView(layout, layoutParams);
        }
        return buttons;
    }

    /**
     * Puts the logo in the top corner opposite the close button. When isLeft is true the logo goes
     * top-right with a 5dp right margin; otherwise it goes top-left with a 5dp left margin. The
     * top margin is 5dp in both cases.
     */
    private FrameLayout.LayoutParams createLogoLayout(boolean isLeft) {
        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isLeft) {
            logoLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            logoLayoutParams.rightMargin = ScreenUtil.dip2px(getContext(), 5);
        } else {
            logoLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            logoLayoutParams.leftMargin = ScreenUtil.dip2px(getContext(), 5);
        }
        logoLayoutParams.topMargin = ScreenUtil.dip2px(getContext(), 5);
        return logoLayoutParams;
    }

    /**
     * Pins the logo bottom-right with a 12dp right margin. The bottom margin is 60% of popWidth,
     * so a popWidth of 300 gives a bottom margin of 180.
     */
    private FrameLayout.LayoutParams createV3LogoLayout(InterV3TemplateData v3TemplateData) {
        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLayoutParams.gravity = Gravity.BOTTOM;
        logoLayoutParams.gravity |= Gravity.RIGHT;
        logoLayoutParams.rightMargin = ScreenUtil.dip2px(getContext(), 12);
        logoLayoutParams.bottomMargin = (int) (v3TemplateData.popWidth * 0.60);
        return logoLayoutParams;
    }

    private boolean isDownloadApp(NativeResponse nativeResponse) {
        // A null response counts as not a download, so complianceContent hides the area instead of
        // reading app info.
        if (nativeResponse == null) {
            return false;
        }
        //2:下载应用
        return nativeResponse.getAdType() == 2;
    }

    /**
     * Template load. A context that is not an Activity fails at once with "9923". Otherwise a new
     * UnifiedVivoInterstitialAd replaces any earlier one, and its result arrives in onAdReady or
     * onAdFailed.
     */
    private void loadInterstitialAd(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String pot_id = sdkSupplier.getPotId();
            AdParams adParams = new AdParams.Builder(pot_id)
                    .setWxAppid(sdkSupplier.getWxAppId())
                    .build();
            vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, this);
            vivoInterstitialAd.loadAd();
        } else {
            handleFailed(YFAdError.parseErr("9923"));
        }
    }

    /**
     * Native load that asks for a single ad. Its result arrives in onADLoaded or onNoAD. A context
     * that is not an Activity fails the same way as the template path.
     */
    private void loadInterstitialAdByNative(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String pot_id = sdkSupplier.getPotId();
            final NativeAdParams nativeAdParams = new NativeAdParams.Builder(pot_id)
                    .setAdCount(1)
                    .build();
            mVivoNativeAd = new VivoNativeAd(activity, nativeAdParams, this);
            mVivoNativeAd.loadAd();
        } else {
            handleFailed(YFAdError.parseErr("9923"));
        }
    }

    /**
     * Chooses the video or image binding. Both register the response against the holder's
     * VivoNativeAdContainer, so the holder's nativeAdContainer must be one.
     */
    private void registerViewForInteraction(AdBaseViewHolder viewHolder, boolean isVideo, NativeResponse nativeAds, InterTemplateData templateData) {
        if (isVideo) {
            bindMediaView(viewHolder, nativeAds, templateData);
        } else {
            bindImageViews(viewHolder, nativeAds, templateData);
        }
    }

    /**
     * Reports a show failure when no response was loaded. Otherwise it hands a fresh
     * VivoNativeAdContainer to the inherited addView.
     */
    private void showNativeADs(Activity activity) {
        if (nativeAds == null) {
            handleShowFailed(tag + " nativeAds is null, return. ");
            return;
        }
        YFLog.debug(tag + " adId = " + sdkSupplier.getAdId() + " showNativeADs = " + nativeAds.getMaterialMode());
        VivoNativeAdContainer container = new VivoNativeAdContainer(getContext());
        addView(activity, container);
    }

    /**
     * Unlike the native path, a missing template ad returns silently here without reporting a show
     * failure.
     */
    private void showTemplateADs() {
        if (vivoInterstitialAd == null) {
            return;
        }
        vivoInterstitialAd.showAd();
    }

    /**
     * Fills a V2 or V3 holder from nativeAds in a fixed order: style and images, then texts and
     * icon, then the shake view, close and click registration, then dislike, compliance, click
     * size and finally the countdown. A missing response reports a show failure and binds nothing.
     */
    @Override
    public void bindData(Activity activity, InterTemplateData templateData, AdBaseViewHolder viewHolder) {
        if (nativeAds == null) {
            YFLog.error(tag + " nativeAds is null, return. ");
            handleShowFailed();
            return;
        }
        // Material modes 4 and 5 are treated as video; every other mode takes the image branch.
        boolean isVideo = nativeAds.getMaterialMode() == 4 || nativeAds.getMaterialMode() == 5;
        boolean v2Style = viewHolder instanceof AdInterV2ViewHolder;
        YFLog.high(tag + " bindData isVideo " + isVideo);
        feedBean = new FeedBean(nativeAds.getTitle(), nativeAds.getDesc(), isVideo, templateData);
        feedBean.updateSupplerInfo(sdkSupplier);
        // A value of 1 selects TYPE_SMALL and 0 selects TYPE_BIG below. It stays 1 for video and
        // for images without a URL. An image in mode 6 becomes 0 and gets TYPE_BIG; any other
        // image mode becomes 1, gets TYPE_SMALL, and on V2 also gets setHBackground on
        // showImageArea.
        int cMaterialMode = 1;
        if (isVideo) {
            viewHolder.showStyleView(AdBaseViewHolder.Style.TYPE_VIDEO);
            if (!YFListUtils.isEmpty(nativeAds.getImgUrl()) && nativeAds.getImgUrl().get(0) != null) {
                // The last argument is 20 for V2 holders and 0 for V3. Without a first image URL,
                // a bundled background is shown instead.
                ViewUtils.loadBlurImage(nativeAds.getImgUrl().get(0), viewHolder.imageBlur, v2Style ? 20 : 0);
            } else {
                ViewUtils.loadImageByLocal(R.mipmap.yf_ad_no_bg, viewHolder.imageBlur);
            }
        } else {
            viewHolder.showStyleView(AdBaseViewHolder.Style.TYPE_IMG);
            // The image area stays INVISIBLE, which keeps its space, until the loadImage callback
            // makes it VISIBLE, so an empty frame is never shown.
            viewHolder.showImageArea.setVisibility(View.INVISIBLE);
            //多图模式下，取第一张图片
            if (!YFListUtils.isEmpty(nativeAds.getImgUrl()) && nativeAds.getImgUrl().get(0) != null) {
                String imageUrl = nativeAds.getImgUrl().get(0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    feedBean.imageUrl = imageUrl;
                    ViewUtils.loadBlurImage(imageUrl, viewHolder.imageBlur, v2Style ? 20 : 0);
                    cMaterialMode = nativeAds.getMaterialMode();
                    if (cMaterialMode == 6) {
                        cMaterialMode = 0;
                    } else {
                        cMaterialMode = 1;
                        if (v2Style) {
                            setHBackground(viewHolder.showImageArea);
                        }
                    }
                    ViewUtils.loadImage(imageUrl, viewHolder.showImg, () -> {
                        viewHolder.showImageArea.setVisibility(View.VISIBLE);
                    });
                }
            }
        }
        // Title and description fall back to each other. If both are empty they may still be null,
        // which is why each setText below maps null to an empty string.
        String title = TextUtils.isEmpty(nativeAds.getTitle()) ? nativeAds.getDesc() : nativeAds.getTitle();
        String desc = TextUtils.isEmpty(nativeAds.getDesc()) ? nativeAds.getTitle() : nativeAds.getDesc();
        // Uses the icon URL if present, otherwise the ad-mark URL; the icon load is skipped only
        // when both are empty.
        String logoUrl = TextUtils.isEmpty(nativeAds.getIconUrl()) ? nativeAds.getAdMarkUrl() : nativeAds.getIconUrl();
        if (v2Style) {
            AdInterV2ViewHolder adInterV2ViewHolder = (AdInterV2ViewHolder) viewHolder;
            if (cMaterialMode != 0) {
                adInterV2ViewHolder.showImageStyle(AdInterV2ViewHolder.ImageStyle.TYPE_SMALL);
            } else {
                adInterV2ViewHolder.showImageStyle(AdInterV2ViewHolder.ImageStyle.TYPE_BIG);
            }
            if (!TextUtils.isEmpty(logoUrl)) {
                ViewUtils.loadCircleImage(logoUrl, adInterV2ViewHolder.adIcon, 20);
            }
            adInterV2ViewHolder.adIconName.setText(title == null ? "" : title);
        } else {
            AdInterV3ViewHolder holder = (AdInterV3ViewHolder) viewHolder;
            if (!TextUtils.isEmpty(logoUrl)) {
                ViewUtils.loadCircleImage(logoUrl, holder.adIcon, 20);
            }
            holder.updateFeedView(getContext(), holder.adIcon, feedBean);
            holder.adIconName.setText(title == null ? "" : title);
        }
        viewHolder.adDes.setText(desc == null ? "" : desc);
        // 将广告view适配控件，添加到布局中
        viewHolder.updateShowView(getContext(), templateData);
        //摇一摇和点击╋摇一摇
        if (templateData.isActionType(BaseTemplateData.InteractiveStyle.SHAKE.getValue(),
                BaseTemplateData.InteractiveStyle.CLICK_SHAKE.getValue())) {
            // The shake view is added only for SHAKE or CLICK_SHAKE templates and only when the
            // response supplies one. It is placed bottom-centre in viewGroup.
            final IActionView shakeView = nativeAds.getActionView();
            if (shakeView != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                viewHolder.viewGroup.addView(shakeView.getView(), layoutParams);
            }
        }
        viewHolder.adDes.setText(desc == null ? "" : desc);
        // Clicking the close view calls closeAds. Click registration comes after the layout is
        // updated, so the registered views are already in place.
        viewHolder.getCloseView(templateData).setOnClickListener(view -> closeAds());
        registerViewForInteraction(viewHolder, isVideo, nativeAds, templateData);
        // With a null activity, contextName is left unset and the dislike button gets no listener.
        if (activity != null) {
            feedBean.contextName = activity.getLocalClassName();
            FragmentManager fragmentManager = activity.getFragmentManager();
            viewHolder.dislikeBtn.setOnClickListener(view -> showFeedBackDialog(fragmentManager, "dislike"));
        }
        complianceContent(viewHolder);
        if (v2Style) {
            updateClickSize((AdInterV2ViewHolder) viewHolder, templateData);
        }
        // The countdown starts only after every view and click target is bound.
        startCountDown(viewHolder, templateData);
    }

    /**
     * Only clears the three references, so a later template show returns silently, a later native
     * show reports a failure, and bidding reports skip the cleared objects.
     */
    @Override
    public void doDestroy() {
        try {
            if (vivoInterstitialAd != null) {
                vivoInterstitialAd = null;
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

    /**
     * Loading happens in startLoadAD once initialisation succeeds; an init failure forwards its
     * code and message. sendInterruptMsg is called as soon as initVivo returns, not from inside
     * either callback.
     */
    @Override
    public void doLoadAD(Context context) {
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
        sendInterruptMsg();
    }

    /**
     * The base show logic runs first, then the mode-specific show.
     */
    @Override
    public void doShowAD(Activity activity) {
        super.doShowAD(activity);
        if (isNative()) {
            showNativeADs(activity);
        } else {
            showTemplateADs();
        }
    }


    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.VIVO.getValue();
    }

    /**
     * Keeps only the first response and sets ecpm from its price before reporting success. An
     * empty list or a null first entry fails with "9901", and any throwable during this work fails
     * with "9902".
     */
    @Override
    public void onADLoaded(List<NativeResponse> list) {
        YFLog.high(tag + "onNativeAdLoad");
        try {
            if (!YFListUtils.isEmpty(list) && list.get(0) != null) {
                nativeAds = list.get(0);
                setEcpm(nativeAds.getPrice());
                handleSucceed();
            } else {
                handleFailed("9901", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            handleFailed("9902", "");
        }
    }

    /**
     * Reports the click and then closes the ad after a delay; onClick does the same in native
     * mode.
     */
    @Override
    public void onAdClick() {
        handleClick();
        closeAdsDelay();
    }

    @Override
    public void onAdClose() {
        handleClose();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        handleFailed(vivoAdError.getCode(), vivoAdError.getMsg());
    }

    /**
     * The price is read only when the template object exists, but success is reported either way.
     */
    @Override
    public void onAdReady() {
        if (vivoInterstitialAd != null) {
            setEcpm(vivoInterstitialAd.getPrice());
        }
        handleSucceed();
    }


    @Override
    public void onAdShow() {
        handleExposure();
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        handleClick();
        closeAdsDelay();
    }

    @Override
    public void onNoAD(AdError adError) {
        handleFailed(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onVideoCompletion() {

    }

    /**
     * A video playback error goes through handleFailed, the same path as a load failure.
     */
    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        handleFailed(vivoAdError.getCode(), vivoAdError.getMsg());
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoPlay() {

    }

    /**
     * Sends a loss notice to whichever of the template ad and native response exists, passing 1
     * and failSupplier's ecpm cast to int. Nothing is sent when failSupplier is null.
     */
    @Override
    public void sendLossBiddingResult(SdkSupplier failSupplier, SdkSupplier highestSupplier) {
        if (vivoInterstitialAd != null && failSupplier != null) {
            vivoInterstitialAd.sendLossNotification(1, (int) failSupplier.ecpm);
            YFLog.high(tag + " sendLossBiddingResult ");
        }
        if (nativeAds != null && failSupplier != null) {
            nativeAds.sendLossNotification(1, (int) failSupplier.ecpm);
            YFLog.high(tag + " sendLossBiddingResult ");
        }

    }

    /**
     * Sends failSupplier's ecpm as the win price when it is given; otherwise each ad object
     * reports its own price.
     */
    @Override
    public void sendSucBiddingResult(SdkSupplier failSupplier) {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.sendWinNotification(failSupplier != null ? (int) failSupplier.ecpm : vivoInterstitialAd.getPrice());
            YFLog.high(tag + " sendSucBiddingResult ");
        }
        if (nativeAds != null) {
            nativeAds.sendWinNotification(failSupplier != null ? (int) failSupplier.ecpm : nativeAds.getPrice());
            YFLog.high(tag + " sendSucBiddingResult ");
        }
    }

    /**
     * If the adapter is already destroyed or has no setting, it only logs and returns, without
     * reporting any failure.
     */
    @Override
    public void startLoadAD(Context context) {
        YFLog.debug(tag + " startLoadAD success");
        if (isDestroy || setting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        if (isNative()) {
            loadInterstitialAdByNative(context);
        } else {
            loadInterstitialAd(context);
        }
    }

    @Override
    public void onVideoCached() {

    }

    /**
     * Width and height are only logged. For a clickRatio of 0.5 with popWidth 300 and popHeight
     * 400, they log as 150 and 200. Any positive ratio centres dyClickView's parent; a ratio of
     * exactly 1 also places it below the close view and above the compliance area. The parent's
     * params must be RelativeLayout ones, and any exception is caught and printed.
     */
    public void updateClickSize(AdInterV2ViewHolder viewHolder, BaseTemplateData templateData) {
        try {
            float clickRatio = templateData.getClickRatio();
            int width = (int) (clickRatio * templateData.popWidth);
            int height = (int) (clickRatio * templateData.popHeight);
            YFLog.debug("updateClickSize vivo width = " + width + " , height = " + height + " , clickRatio " + clickRatio);
            if (clickRatio > 0) {
                View child = (View) viewHolder.dyClickView.getParent();

                if (child != null) {
                    //设置子控件的位置
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) child.getLayoutParams();
                    p.addRule(RelativeLayout.CENTER_IN_PARENT);
                    if (clickRatio == 1) {
                        p.addRule(RelativeLayout.BELOW, viewHolder.mClose.getId());
                        p.addRule(RelativeLayout.ABOVE, viewHolder.comlianceArea.getId());
                    }
                    child.setLayoutParams(p);//更改子控件的信息
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Exposure callback for native mode; it reports the same way as the template onAdShow.
     */
    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        handleExposure();
    }
}
