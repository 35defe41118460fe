/*
 * Adapts a TanX self-rendered feed ad to the host framework's banner slot. doLoadAD initialises
 * the TanX account, and on success startLoadAD requests one ad with this adapter as listener.
 * onSuccess, onError and onTimeOut then store the first ad in nativeAds or report a failure code.
 * doShowAD adds a TanxAdView to the container, and bindData fills the holder's views from the ad's
 * creative and picks the clickable views. It then binds either a video or an image view, with
 * listeners that forward exposure, click and close events. doShowAD and bindData read nativeAds,
 * so they depend on a successful load having run first.
 */
package com.pribefen.ads.chanel.tanx;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedVideoAdListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxVideoView;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.pribefen.ads.chanel.tanx.utils.TanXUtil;
import com.pribefen.android.core.banner.YFBannerSetting;
import com.pribefen.android.custom.BannerCustomAdapter;
import com.pribefen.android.custom.view.AdBannerViewHolder;
import com.pribefen.android.custom.view.AdBaseViewHolder;
import com.pribefen.android.model.FeedBean;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.template.BannerTemplateData;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.ViewUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc : @解释 自渲染
 **/
public class TanXBannerAdapter extends BannerCustomAdapter implements ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd> {
    /**
     * The one ad kept from the last successful request; only onSuccess sets it, and doShowAD and
     * bindData read it.
     */
    private ITanxFeedAd nativeAds;

    public TanXBannerAdapter(YFBannerSetting setting) {
        super(setting);
    }

    @Override
    public void doLoadAD(final Context context) {
        // Loading waits on account initialisation: success continues into startLoadAD, while
        // failure reports error 9916 and sends no request.
        TanXUtil.initTanXAccount(tag, sdkSupplier, context, getInitBean(), new InitUtils.InitListener() {
            @Override
            public void success() {
                startLoadAD(context);
            }

            @Override
            public void fail(String code, String msg) {
                handleFailed(YFAdError.parseErr("9916"));
            }
        });
        // Called right after the init call is issued, without waiting for either init callback to
        // fire.
        sendInterruptMsg();
    }

    @Override
    public void startLoadAD(Context context) {
        // Stops the request if the adapter was destroyed or lost its setting before this ran, for
        // example when init finished late.
        if (isDestroy || setting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        // Only native slots send a request; any other slot just logs, and neither handleSucceed
        // nor handleFailed is called for it.
        if (this.isNative()) {
            //创建广告加载器
            final ITanxRequestLoader loader = TanxCoreSdk.getSDKManager().createRequestLoader(context);
            //构建广告请求
            final TanxAdSlot adslot = new TanxAdSlot.Builder()
                    .adCount(1)
                    .pid(getPotID())//广告位id
                    .setCacheUnderWifi(false)
                    .setPlayUnderWifi(false)
                    .setNotAutoPlay(false)
                    .setVideoParam(new VideoParam(sdkSupplier.isMute(), false))
                    .setFeedBackDialog(true)
                    .build();
            //发起广告请求
            loader.request(adslot, this);
        } else {
            YFLog.error(tag + " it's a template ad");
        }
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.TANX.getValue();
    }

    @Override
    public void doShowAD(Activity activity, ViewGroup container) {
        // With no loaded ad or no container there is nothing to render, so the show is reported as
        // failed instead.
        if (nativeAds == null || container == null) {
            handleShowFailed(tag + " nativeAds is null, return. ");
            return;
        }
        YFLog.debug(tag + " adId = " + sdkSupplier.getAdId());
        //自渲染广告展现
        TanxAdView tanxAdView = new TanxAdView(getContext());
        addView(activity, container, tanxAdView);
    }

    @Override
    public void onSuccess(List<ITanxFeedAd> ads) {
        //渲染的是列表里面的第一个对象
        if (YFListUtils.isEmpty(ads)) {
            // An empty result list is reported as load failure 9901, so nativeAds is never set
            // from an empty response.
            handleFailed("9901", "");
            return;
        }
        // The request asked for adCount(1), so only the first ad is kept and rendered.
        this.nativeAds = ads.get(0);
        // The bid price becomes the ECPM only when bid info exists; otherwise the ECPM is left
        // unchanged and success is still reported.
        if (null != this.nativeAds.getBidInfo()) {
            setEcpm(this.nativeAds.getBidInfo().getBidPrice());
        }
        handleSucceed();
    }

    @Override
    public void onError(TanxError error) {
        YFLog.high("onError");
        // The SDK's own error code and message are passed through unchanged.
        handleFailed(YFAdError.parseErr(error.getCode(), error.getMessage()));
    }

    @Override
    public void onTimeOut() {
        YFLog.high("onTimeOut");
        // A request timeout is mapped to failure code 9902.
        handleFailed(YFAdError.parseErr("9902"));
    }

    @Override
    public void bindData(Activity activity, final BannerTemplateData template, ViewGroup container, final AdBannerViewHolder holder) {
        // ad types 11 and 13 are video ads
        boolean showVideo = nativeAds.getAdType() == 11 || nativeAds.getAdType() == 13;
        // Title, images and action text all come from the bid's creative, so without bid info
        // binding stops and the holder views stay unfilled.
        if (null == nativeAds.getBidInfo()) {
            YFLog.error("bindData error, return.");
            return;
        }
        YFLog.high(tag + " bindData isVideo " + showVideo);
        CreativeItem item = nativeAds.getBidInfo().getCreativeItem();
        // feedBean is rebuilt on each bind from the creative's title and description, the video
        // flag and the template.
        this.feedBean = new FeedBean(item.getTitle(), item.getDescription(), showVideo, template);
        this.feedBean.updateSupplerInfo(sdkSupplier);
        // Video ads get only a blurred background, from the creative image or a local placeholder
        // when the URL is empty. Image ads also store the URL in feedBean and load it into
        // showImg.
        if (showVideo) {
            holder.showStyleView(AdBaseViewHolder.Style.TYPE_VIDEO, false);
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                ViewUtils.loadBlurImage(item.getImageUrl(), holder.imageBlur, 20);
            } else {
                ViewUtils.loadImageByLocal(R.mipmap.yf_ad_no_bg, holder.imageBlur);
            }
        } else {
            this.feedBean.imageUrl = item.getImageUrl();
            holder.showStyleView(AdBaseViewHolder.Style.TYPE_IMG, false);
            ViewUtils.loadBlurImage(item.getImageUrl(), holder.imageBlur, 20);
            ViewUtils.loadImage(item.getImageUrl(), holder.showImg);
        }
        template.updAdLog(R.mipmap.ad_logo_tanx_v3);
        holder.updateShowView(getContext(), template);
        // Title and description each fall back to the other. For example, an empty title with
        // description "X" shows "X" in both places, and if both are null the views get "".
        final String title = TextUtils.isEmpty(item.getTitle()) ? item.getDescription() : item.getTitle();
        final String desc = TextUtils.isEmpty(item.getDescription()) ? item.getTitle() : item.getDescription();
        if (template.isShowTitleAndDes()) {
            holder.titleDes.setText(title == null ? "" : title);
        }
        holder.adDes.setText(desc == null ? "" : desc);

        // V3 shake templates show the download bar instead of the button. Otherwise the button
        // uses the creative's action text, or the default download string when that is empty.
        if (template.showDownloadBtn()) {
            if (template.isTemplateV3() && template.isShake()) {
                holder.mDownload.setVisibility(View.GONE);
                holder.mDownloadBar.setVisibility(View.VISIBLE);
            } else {
                holder.mDownload.setVisibility(View.VISIBLE);
                holder.mDownload.setText(TextUtils.isEmpty(item.getActionText()) ? getContext().getString(R.string.yf_default_download_text) : item.getActionText());
                if (null != this.feedBean) {
                    this.feedBean.actBtnString = item.getActionText();
                }
            }
        } else {
            holder.mDownload.setVisibility(View.GONE);
        }
        if (template.isShowAdIcon()) {
            holder.adIcon.setVisibility(View.VISIBLE);
            ViewUtils.loadCircleImage(item.getImgSm(), holder.adIcon, 20);
        }
        // Clickable views are chosen and the SDK binding is made here, after the views have their
        // content.
        registerViewForInteraction(holder, showVideo, nativeAds, template);
        // The dislike button is wired only when an activity is given, because the feedback dialog
        // needs its FragmentManager.
        if (null != activity) {
            this.feedBean.contextName = activity.getLocalClassName();
            final FragmentManager fm = activity.getFragmentManager();
            holder.dislikeBtn.setOnClickListener(v -> {
                showFeedBackDialog(fm, "dislike");
            });
        }

        // complianceContent always hides the compliance area for this network.
        complianceContent(holder, template, nativeAds);
        holder.updateFeedView(getContext(), feedBean);
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
    }

    /**
     * Ignores the template and ad and hides the compliance view.
     */
    private void complianceContent(final AdBannerViewHolder holder, final BannerTemplateData template, final ITanxFeedAd nativeData) {
        holder.complianceContent.setVisibility(View.GONE);
    }

    private void registerViewForInteraction(final AdBannerViewHolder holder, final boolean showVideo,
                                            final ITanxFeedAd nativeAd, final BannerTemplateData template) {
        // Collects the views the SDK treats as clickable. V3 adds the whole view group when
        // whole-click is on, and always adds adCloseDelay. Other templates add dyClickView only if
        // it exists.
        List<View> clickableViews = new ArrayList<>();
        if (template.isTemplateV3()) {
            if (template.isWholeClick()) {
                clickableViews.add(holder.viewGroup);
            }
            clickableViews.add(holder.adCloseDelay);
        } else {
            final View clickV = holder.dyClickView;
            if (clickV != null) {
                clickableViews.add(clickV);
            }
        }
        // With CTA click on, V3 shake templates register the download bar and fall back to the
        // download button if the bar is null; all others register the button.
        if (template.isCtaClick()) {
            if (template.isTemplateV3() && template.isShake()) {
                if (null != holder.mDownloadBar) {
                    clickableViews.add(holder.mDownloadBar);
                } else {
                    clickableViews.add(holder.mDownload);
                }
            } else {
                clickableViews.add(holder.mDownload);
            }
        }
        // Title and description become clickable only when the template allows it, and null views
        // are skipped.
        if (template.isTitleDesClick()) {
            if (holder.adDes != null) {
                clickableViews.add(holder.adDes);
            }
            if (holder.titleDes != null) {
                clickableViews.add(holder.titleDes);
            }
        }
        // The video flag from bindData chooses media binding, which also applies the template's
        // mute setting, or plain image binding.
        if (showVideo) {
            bindMediaView(holder, template, nativeAd, clickableViews, template.isMute());
        } else {
            bindImageViews(holder, template, nativeAd, clickableViews);
        }
    }


    private void bindMediaView(final AdBannerViewHolder holder, final BannerTemplateData template,
                               final ITanxFeedAd nativeTanxFeedAd, final List<View> clickableViews, final boolean isMute) {
        // The video view comes from the ad itself; its listener only logs player events and
        // supplies no custom play or loading icons.
        ITanxVideoView iTanxVideoView = nativeTanxFeedAd.getITanxVideoView(getContext());
        View videoView = iTanxVideoView.getVideoAdView(new ITanxFeedVideoAdListener<ITanxFeedAd>() {

            @Override
            public View onCustomPlayIcon() {
                return null;
            }

            @Override
            public View onCustomLoadingIcon() {
                return null;
            }

            @Override
            public void onVideoLoad(ITanxFeedAd data) {
                YFLog.high("onVideoLoad");
            }

            @Override
            public void onError(TanxError error) {
                YFLog.high("onError");
            }

            @Override
            public void onVideoAdStartPlay(ITanxFeedAd data) {
                YFLog.high("onVideoAdStartPlay");
            }

            @Override
            public void onVideoAdPaused(ITanxFeedAd data) {
                YFLog.high("onVideoAdPaused");
            }

            @Override
            public void onVideoComplete() {
                YFLog.high("onVideoComplete");
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }

            @Override
            public void onVideoError(TanxPlayerError error) {
                YFLog.high("onVideoError");
            }
        });
        // A view that already has a parent would make addView throw, so it is added only when
        // detached. The frame is cleared first so it holds just this one video view.
        if (null != videoView && videoView.getParent() == null) {
            holder.mediaViewFrame.removeAllViews();
            holder.mediaViewFrame.addView(videoView);
        }
        // Binds the ad to the native container. Close goes to handleClose, dislike removes the
        // container through closeAds, clicks go to handleClick, and a show counts as exposure.
        nativeTanxFeedAd.bindFeedAdView((TanxAdView) holder.nativeAdContainer, clickableViews, holder.getCloseView(template), new ITanxFeedInteractionListener() {
            @Override
            public void onAdClose() {
                YFLog.high("onAdClose");
                TanXBannerAdapter.this.handleClose();
            }

            @Override
            public void onAdDislike() {
                YFLog.high("onAdDislike");
                TanXBannerAdapter.this.closeAds(holder.nativeAdContainer);
            }

            @Override
            public void onAdClicked(TanxAdView adView, ITanxFeedAd ad) {
                YFLog.high("onAdClicked");
                TanXBannerAdapter.this.handleClick();
            }

            @Override
            public void onAdShow(ITanxFeedAd ad) {
                YFLog.high("onAdShow");
                TanXBannerAdapter.this.handleExposure();
            }
        });

        // Volume is applied after binding, muting or restoring sound per the template's mute flag.
        if (isMute) {
            iTanxVideoView.mute();
        } else {
            iTanxVideoView.resumeVolume();
        }
    }

    private void bindImageViews(final AdBannerViewHolder holder, final BannerTemplateData template,
                                final ITanxFeedAd nativeAd, final List<View> clickableViews) {
        // Same binding as the video path, except that close also removes the container through
        // closeAds instead of calling handleClose.
        nativeAd.bindFeedAdView((TanxAdView) holder.nativeAdContainer, clickableViews, holder.getCloseView(template), new ITanxFeedInteractionListener() {
            @Override
            public void onAdClose() {
                YFLog.high("onAdClose");
                TanXBannerAdapter.this.closeAds(holder.nativeAdContainer);
            }

            @Override
            public void onAdDislike() {
                YFLog.high("onAdDislike");
                TanXBannerAdapter.this.closeAds(holder.nativeAdContainer);
            }

            @Override
            public void onAdClicked(TanxAdView adView, ITanxFeedAd ad) {
                YFLog.high("onAdClicked");
                TanXBannerAdapter.this.handleClick();
            }

            @Override
            public void onAdShow(ITanxFeedAd ad) {
                YFLog.high("onAdShow");
                TanXBannerAdapter.this.handleExposure();
            }
        });
    }
}
