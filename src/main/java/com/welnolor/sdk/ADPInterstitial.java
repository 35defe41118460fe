/*
 * Loads and shows one interstitial ad for a configured ad unit, starting from a source chosen by a
 * stored rotation index and falling back through the unit's other sources when one fails. load()
 * refreshes the config and guards with pending; prepareAd() validates the unit, picks the starting
 * source and builds sourceQueue; loadCurrentSource() then dispatches on the source string to a
 * per-network loader, which also sets adType. A failed load goes through advanceSource() while the
 * queue still has entries, and through notifyError() once it is empty; notifyError() clears
 * pending and reports to the listener. show() and isReady() branch on the adType left by the last
 * loader, so they only make sense after a load that reached that network.
 */
package com.welnolor.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welnolor.sdk.dto.AdList;
import com.welnolor.sdk.dto.SourceVO;
import com.welnolor.sdk.util.IPSharedPreferencesUtil;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;

import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

/**
 * 插屏广告
 */
public class ADPInterstitial extends AdBase {

    public final String testUnitId = "ADP_TEST_UNIT_ID";
    /**
     * The unit ID that prepareAd() matches against the Interstitial entries of the config;
     * setAdUnitId() writes it and originalAdUnitId together.
     */
    public String adUnitId = "";
    public String originalAdUnitId = "";
    public Context context;
    public AdList adList;
    /**
     * 1. admob广告 2. mintegral广告
     */
    public int adType = 1;
    /**
     * 广告加载状态
     */
    public boolean adReady = false;
    /**
     * 是否正在加载中
     */
    public boolean pending = false;
    /**
     * May be null; every callback below checks it before calling, so events with no listener are
     * still reported but not forwarded.
     */
    public AdViewListener listener;
    /**
     * Holds the SourceVO entries still to try after currentSource. load() clears it, prepareAd()
     * fills it from the config and advanceSource() drains it.
     */
    public ArrayList sourceQueue = new ArrayList();
    /**
     * The source being loaded or shown. The network callbacks read this field when they fire, not
     * when they were created, so a later advanceSource() changes which source their reports name.
     */
    public SourceVO currentSource;
    /**
     * Set when a Google ad is loaded or polled from the preload cache, and cleared on dismissal or
     * when showing fails.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd googleAd;
    public boolean loading = false;

    /**
     * 开启日志上报
     */
    public boolean logEnabled = true;
    /**
     * Created anew on each Mintegral load; isReady() and showMintegral() ask this handler directly
     * when adType is 2.
     */
    public MBNewInterstitialHandler mintegralHandler;
    /**
     * Reset by load() and set by advanceSource(), so it records whether the current load moved
     * past its first source.
     */
    public boolean sourceSkipped;

    /**
     * Non-null means a Pangle ad is ready; it is cleared before each Pangle request and again when
     * the ad is dismissed.
     */
    public PAGInterstitialAd pangleAd;

    /**
     * The context is used for string resources, shared preferences and every network loader, so
     * prepareAd() needs it to be non-null.
     */
    public ADPInterstitial(Context context) {
        this.context = context;
    }

    /**
     * Amazon readiness needs both this object and amazonLoaded, because the object exists as soon
     * as a bid response arrives, before its own onAdLoaded fires.
     */
    public DTBAdInterstitial amazonAd;
    public boolean amazonLoaded = false;
    public sg.bigo.ads.api.InterstitialAd bigoAd;
    public InterstitialAd facebookAd;
    /**
     * Empty means no Unity ad is ready; the load callback fills it and show completion empties it
     * again.
     */
    public String unityPlacementId = "";
    /**
     * Kept from show() so the Google dismissal callback can pass it to ADP.onFullScreenAdClosed().
     */
    public Activity activity = null;

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /**
     * 开始加载广告。
     */
    public void load() {
        // The config refresh runs before the pending check, so every call triggers it, even one
        // that is then ignored because a load is in progress.
        AdConfigManager.refreshConfig(context);
        // A second call while a load is pending returns at once. pending is cleared by
        // notifyError(), by show(), by the close callbacks and after each fallback step.
        if (pending) {
            return;
        }
        markLoadStart();
        pending = true;
        sourceSkipped = false;
        adReady = false;
        // A fresh queue makes prepareAd() rebuild the fallback list, because it only fills the
        // queue when it is empty.
        sourceQueue = new ArrayList();
        prepareAd();
    }


    /**
     * 设置广告单元 ID。
     *
     * @param adUnitId 广告单元ID
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        this.originalAdUnitId = adUnitId;
    }

    /**
     * 返回广告加载状态
     *
     * @return 是否加载完成
     */
    public boolean isReady() {
        // adType defaults to 1, so before any load this returns adReady, which is false.
        if (adType == 1) {
            return adReady;
        }
        if (adType == 2) {
            return mintegralHandler.isReady();
        }
        if (adType == 3) {
            return bigoAd != null && !bigoAd.isExpired();
        }

        if (adType == 4) {
            return pangleAd != null;
        }
        if (adType == 5) {
            return amazonAd != null && amazonLoaded;
        }
        if (adType == 6) {
            // Unity readiness is only whether the load callback has recorded a placement ID;
            // nothing else about the ad is checked here.
            return unityPlacementId != null && unityPlacementId.length() > 0;
        }
        return false;
    }

    /**
     * 按当前广告源显示插屏广告。
     */
    public void show(Activity activity) {
        // pending is cleared before showing, so load() is accepted again while this ad is on
        // screen. If adType is outside 1 to 6, nothing is shown and no callback fires.
        pending = false;
        this.activity = activity;
        if (1 == adType) {
            showGoogle(activity);
            return;
        }
        if (2 == adType) {
            showMintegral(activity);
            return;
        }
        if (3 == adType) {
            showBigo(activity);
            return;
        }
        if (4 == adType) {
            showPangle(activity);
            return;
        }
        if (5 == adType) {
            showAmazon();
            return;
        }
        if (6 == adType) {
            showUnity(activity);
            return;
        }
    }


    /**
     * Runs the checks in a fixed order, each ending the load with its own error code: B001 no unit
     * ID, B002 no usable config, B003 unit or sources missing, B004 unit disabled, B007 unit
     * rejected by the config manager, B006 country not allowed.
     */
    private void prepareAd() {
        if (adUnitId == null) {
            notifyError("adpsdk", "B001", context.getString(R.string.adp_B001));
            return;
        }
        AdInfo availableAdConfig = AdConfigManager.adInfo;

        // The config must be initialized, hold at least one ad unit and have status "0"; anything
        // else ends with B002.
        if (ADP.isInitialized() && availableAdConfig != null && availableAdConfig.getAdUnits() != null && availableAdConfig.getAdUnits().size() > 0 && "0".equals(availableAdConfig.getStatus())) {

        } else {
            notifyError("adpsdk", "B002", "" + context.getString(R.string.adp_B002));
            return;
        }
        AdList matchedAdList = null;
        // The loop does not break, so if two Interstitial entries share the unit ID the last one
        // wins.
        for (AdList adList1 : availableAdConfig.getAdUnits()) {
            if ("Interstitial".equals(adList1.getType()) && adUnitId.equals(adList1.getAdUnitId())) {
                matchedAdList = adList1;
            }
        }
        if (matchedAdList == null) {
            notifyError("adpsdk", "B003", "" + context.getString(R.string.adp_B003));
            return;
        }
        adList = matchedAdList;
        if (!adList.isEnable()) {
            notifyError("adpsdk", "B004", "" + context.getString(R.string.adp_B004));
            return;
        }
        String unitError = AdConfigManager.validateAdUnit(adList, context);
        if (unitError != null) {
            notifyError("adpsdk", "B007", unitError);
            return;
        }
        // The country check is a substring test on the configured string. For example, countrys
        // "US,GB" and a device locale country "us" becomes "US", which is contained, so loading
        // continues; an empty countrys string skips the check.
        if (context != null && adList.getCountrys() != null && adList.getCountrys().length() > 0) {
            String country = "" + context.getResources().getConfiguration().locale.getCountry();
            country = country.toUpperCase();
            if (!adList.getCountrys().contains(country)) {
                boolean isDebug = ADP.debug;
                notifyError("adpsdk", "B006", "" + context.getString(R.string.adp_B006));
                return;
            }
        }

        if (adList.getAdSource() == null || adList.getAdSource().isEmpty()) {
            String errorMessage = context.getString(R.string.adp_B003);
            notifyError("adpsdk", "B003", errorMessage);
            return;
        }
        // Each source gets its list position as its index, which advanceSource() later uses to
        // find and remove the failed source in the queue.
        for (int i2 = 0; i2 < adList.getAdSource().size(); i2++) {
            if (adList.getAdSource().get(i2) != null) {
                adList.getAdSource().get(i2).setIndex(i2);
            }
        }
        // The unit's log flag decides whether later errors are sent to AdReporter; if reading it
        // throws, the previous value stays.
        try {
            logEnabled = adList.isOpenLogs();
        } catch (Exception ignored) {
        }
        IPSharedPreferencesUtil saveUtil = new IPSharedPreferencesUtil(context);
        // The rotation position is shared by all interstitial units through one preference key,
        // defaulting to "0".
        String saveIndex = saveUtil.getString("intersititial_index", "0");
        int index = Integer.parseInt(saveIndex);

        // 保存的轮换位置无效时从第一个广告源开始
        if (AdUtils.isIndexInvalid(adList, index)) {
            index = 0;
        }
        currentSource = AdUtils.getSource(adList, index, context);
        if (currentSource == null) {
            String errorMessage = context.getString(R.string.adp_B003);
            notifyError("adpsdk", "B003", errorMessage);
            return;
        }
        // load() has cleared the queue, so each load builds its fallback queue afresh.
        if (sourceQueue.size() <= 0) {
            // The fallback queue is derived from currentSource, so its order follows from where
            // the rotation starts.
            sourceQueue = AdUtils.getFallbackSources(adList, currentSource);
        }
        loadCurrentSource();
        // The index is advanced as soon as loading starts, whatever the outcome. For example, a
        // stored "2" loads source 2 and saves "3"; if AdUtils.isIndexInvalid rejects 3 on the next
        // load, that load starts again from 0.
        index = index + 1;
        saveAdIndex("" + index);
    }

    /**
     * 移除当前广告源并加载下一个广告源。
     */
    private void advanceSource() {
        // Removes the entry whose index matches currentSource, searching from the end, then makes
        // the queue head the new current source and loads it. Example: current s0 failed with
        // queue [s1, s2]; nothing matches index 0, s1 becomes current and the queue is [s2]. If
        // the queue ends empty, currentSource is left unchanged and nothing is loaded.
        sourceSkipped = true;
        for (int i = sourceQueue.size() - 1; i >= 0; i--) {
            if (currentSource.getIndex() == ((SourceVO) sourceQueue.get(i)).getIndex()) {
                sourceQueue.remove(i);
                break;
            }
        }
        if (sourceQueue.size() > 0) {
            currentSource = (SourceVO) sourceQueue.get(0);
            sourceQueue.remove(0);
            this.loadCurrentSource();
        }
    }

    /**
     * Builds "network#code#message", for example "adpsdk#B003#" followed by the resource text,
     * reports it when logging is on and passes code and message to the listener. Clearing pending
     * first lets the next load() run.
     */
    private void notifyError(String adp, String errorB001, String errorMessage) {
        pending = false;
        String errorDetail = adp + "#" + errorB001 + "#" + errorMessage;
        if (logEnabled) {
            AdReporter.getInstance().reportError(context, adUnitId, errorDetail, "2", adp);
        }
        if (listener != null) {
            com.welnolor.sdk.dto.AdError adError = new com.welnolor.sdk.dto.AdError(errorB001, errorMessage);
            listener.onAdError2(adError);
        }
    }

    /**
     * Releases only the Bigo and Facebook ad objects; the fields keep their references after
     * destroy().
     */
    public void destroyAds() {
        if (bigoAd != null) {
            bigoAd.destroy();
        }
        if (facebookAd != null) {
            facebookAd.destroy();
        }
    }

    /**
     * Delivered to the app for every network: load success, error (also used for show failures),
     * impression, click and close.
     */
    public interface AdViewListener {
        void onAdError2(com.welnolor.sdk.dto.AdError error);

        void onAdImpression2();

        void onAdClicked();

        void onAdClose();

        void onAdLoaded();
    }

    /**
     * Writes under the same key that prepareAd() reads, using the application context; nothing is
     * saved when context is null.
     */
    private void saveAdIndex(String index) {
        if (context == null) {
            return;
        }
        new IPSharedPreferencesUtil(context.getApplicationContext()).putString("intersititial_index", index);
    }

    private void loadCurrentSource() {
        // Dispatches on the source string; each loader sets adType itself, so the later show()
        // picks the matching network.
        if ("google".equals(currentSource.getSource())) {
            loadGoogle(currentSource.getId());
            return;
        }
        if ("mintegral".equals(currentSource.getSource())) {
            loadMintegral(currentSource.getId());
            return;
        }
        if ("bigo".equals(currentSource.getSource())) {
            loadBigo(currentSource.getId());
            return;
        }
        if ("pangle".equals(currentSource.getSource())) {
            loadPangle(currentSource.getId());
            return;
        }
        if ("amazon".equals(currentSource.getSource())) {
            loadAmazon(currentSource.getId());
            return;
        }
        if ("unity".equals(currentSource.getSource())) {
            loadUnity(currentSource.getId());
            return;
        }

        // An unknown source string is reported and then treated like a load failure: error when
        // nothing is left to try, otherwise the next source.
        if (logEnabled) {
            String msg = "adpsdk# ad type error";
            AdReporter.getInstance().reportError(context, adUnitId, msg, "2", "adpsdk");
        }
        adReady = false;
        pending = false;
        if (sourceQueue != null && sourceQueue.size() == 0) {
            notifyError("adpsdk", "-1", "type error ad timed out");
            return;
        }
        this.advanceSource();
    }

    public final void loadPangle(String id) {
        if (id == null) {
            notifyError("adpsdk", "-1", "adid is null");
            return;
        }
        // When the Pangle SDK is not initialized, the next source is tried instead. If
        // advanceSource() found nothing, currentSource is still the same object, and that identity
        // check is how the error case is detected.
        if (!ADP.pangleInitialized) {
            SourceVO skipped = currentSource;
            advanceSource();
            if (currentSource == skipped) {
                notifyError("pangle", "-1", "pangle not initialized");
            }
            return;
        }
        // adType is set before the request so that isReady() and show() use the Pangle path even
        // while it is loading.
        adType = 4;
        reportRequest(context, adUnitId, "pangle", "2", currentSource);
        pangleAd = null;
        PAGInterstitialAd.loadAd(id, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (logEnabled) {
                    AdReporter.getInstance().reportError(context, adUnitId, "pangle#" + message, "2", "pangle");
                }
                adReady = false;
                // A failure falls back to the next queued source if there is one; otherwise the
                // load ends with the Pangle message as the error.
                if (sourceQueue.size() <= 0) {
                    notifyError("pangle", "-1", "" + message);
                } else {
                    advanceSource();
                    pending = false;
                }
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                reportLoaded(context, adUnitId, "pangle", "2", currentSource);
                // Storing the ad is what makes isReady() true for adType 4; the interaction
                // listener is attached before the app hears of the load, so an immediate show() is
                // tracked.
                pangleAd = pagInterstitialAd;
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        // Each impression is reported and also recorded against the ad unit
                        // through AdConfigManager.
                        reportImpression(context, adUnitId, "pangle", "2", currentSource);
                        AdConfigManager.recordImpression(adList, context);
                        if (null != listener) {
                            listener.onAdImpression2();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (null != listener) {
                            listener.onAdClicked();
                        }
                        reportClick(context, adUnitId, "pangle", "2", currentSource);
                    }

                    @Override
                    public void onAdDismissed() {
                        // Dropping the reference after dismissal makes isReady() false, so each
                        // Pangle ad is shown once.
                        if (pangleAd != null) {
                            pangleAd = null;
                        }
                        if (null != listener) {
                            listener.onAdClose();
                        }
                        pending = false;
                    }
                });
                if (null != listener) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public final void loadUnity(String id) {
        // A missing ID or an uninitialized Unity SDK goes through handleFailure(), which tries the
        // next source or ends with an error.
        if (id == null || !ADP.unityInitialized) {
            handleFailure("unity", "-1", "Unity init error");
            return;
        }
        // Cleared before the request so isReady() stays false until this load succeeds.
        unityPlacementId = "";
        adType = 6;
        reportRequest(context, adUnitId, "unity", "2", currentSource);
        UnityAds.load(id, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                handleFailure("unity", "-1", "" + message);
            }

            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // The placement ID given by the callback is what showUnity() later passes to
                // UnityAds.show().
                unityPlacementId = placementId;
                reportLoaded(context, adUnitId, "unity", "2", currentSource);
                adReady = true;
                if (null != listener) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    private void loadAmazon(String id) {
        // Amazon loading also needs a non-empty Amazon entry in the global config, not only a
        // source ID.
        if (id == null || AdConfigManager.adInfo == null || AdConfigManager.adInfo.getAmazon() == null || AdConfigManager.adInfo.getAmazon().length() == 0) {
            handleFailure("amazon", "-1", "adid is null");
            return;
        }
        adType = 5;
        reportRequest(context, adUnitId, "amazon", "2", currentSource);
        amazonLoaded = false;
        // Builds a bid request sized as an interstitial for this ID; a successful response is then
        // wrapped in a DTBAdInterstitial whose listener drives amazonLoaded.
        DTBAdNetworkInfo adNetworkInfo = new DTBAdNetworkInfo(DTBAdNetwork.ADMOB);
        DTBAdRequest placeholderRequest = new DTBAdRequest(adNetworkInfo);
        placeholderRequest.setSizes(new DTBAdSize.DTBInterstitialAdSize(id));
        placeholderRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                // Bid failure goes through the shared fallback path like other load errors.
                handleFailure("amazon", adError.b() + "", adError.c() + "");
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                handleResponse(dtbAdResponse);
            }

            private void handleResponse(DTBAdResponse dtbAdResponse) {
                amazonAd = new DTBAdInterstitial(context, new DTBAdInterstitialListener() {
                    @Override
                    public void onAdLoaded(View view) {
                        // Only this callback sets amazonLoaded, so isReady() and showAmazon() wait
                        // for it rather than for the bid response.
                        amazonLoaded = true;
                        reportLoaded(context, adUnitId, "amazon", "2", currentSource);
                        if (null != listener) {
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdOpen(View view) {
                    }

                    @Override
                    public void onImpressionFired(View view) {
                        reportImpression(context, adUnitId, "amazon", "2", currentSource);
                        AdConfigManager.recordImpression(adList, context);
                        if (null != listener) {
                            listener.onAdImpression2();
                        }
                    }

                    @Override
                    public void onAdClicked(View view) {
                        if (null != listener) {
                            listener.onAdClicked();
                        }
                        reportClick(context, adUnitId, "amazon", "2", currentSource);
                    }

                    @Override
                    public void onAdClosed(View view) {
                        // Clearing both the flag and the object after close means a fresh load is
                        // needed before the next show.
                        amazonLoaded = false;
                        if (null != listener) {
                            listener.onAdClose();
                        }
                        pending = false;
                        if (amazonAd != null) {
                            amazonAd = null;
                        }
                    }

                    @Override
                    public void onAdLeftApplication(View view) {
                    }

                    @Override
                    public void onAdFailed(View view) {
                        // This failure ends the load through notifyError() directly and does not
                        // try the remaining sources.
                        String errorDetail = "amazon interstitial is onAdFailed ";
                        notifyError("amazon", "-1", errorDetail);
                    }

                });
                Bundle adContainer = dtbAdResponse.q();
                amazonAd.a(adContainer);
            }
        });
    }

    private void loadMintegral(String id) {
        if (id == null) {
            notifyError("adpsdk", "-1", "adid is null");
            return;
        }
        String str_id = "" + id;
        // The ID must hold two parts joined by "#"; for example "123#456" gives unit "123" and
        // placement "456". Only the first two parts are used.
        if (!str_id.contains("#")) {
            notifyError("adpsdk", "-1", "mintegral id is exception");
            return;
        }
        String unitId = id.split("#")[0];
        String placementId = id.split("#")[1];
        adType = 2;
        reportRequest(context, adUnitId, "mintegral", "2", currentSource);
        mintegralHandler = new MBNewInterstitialHandler(context, unitId, placementId);
        mintegralHandler.playVideoMute(1);
        mintegralHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            // This body reports the load and tells the listener, without changing adReady;
            // readiness for adType 2 comes from the handler.
            public void h(MBridgeIds mBridgeIds) {
                reportLoaded(context, adUnitId, "mintegral", "2", currentSource);
                if (null != listener) {
                    listener.onAdLoaded();
                }
            }


            public void j(MBridgeIds mBridgeIds) {
            }


            @Override
            public void a(MBridgeIds mBridgeIds) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                reportClick(context, adUnitId, "mintegral", "2", currentSource);
            }

            @Override
            public void b(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (listener != null) {
                    listener.onAdClose();
                }
                pending = false;
            }

            @Override
            public void c(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

            }

            @Override
            public void d(MBridgeIds mBridgeIds) {
                reportImpression(context, adUnitId, "mintegral", "2", currentSource);
                AdConfigManager.recordImpression(adList, context);
                if (listener != null) {
                    listener.onAdImpression2();
                }
            }

            @Override
            public void e(MBridgeIds mBridgeIds) {

            }

            @Override
            public void f(MBridgeIds mBridgeIds) {

            }

            @Override
            public void g(MBridgeIds mBridgeIds, String s) {
                if (logEnabled) {
                    AdReporter.getInstance().reportError(context, adUnitId, "mintegral#" + s, "2", "mintegral");
                }
                adReady = false;
                if (sourceQueue.size() <= 0) {
                    notifyError("mintegral", "-1", "" + s);
                } else {
                    advanceSource();
                    pending = false;
                }
            }

            @Override
            public void i(MBridgeIds mBridgeIds, String s) {
                notifyError("mintegral", "-1", "" + s);
            }
        });
        mintegralHandler.load();
    }


    private void loadBigo(String id) {
        if (id == null) {
            notifyError("adpsdk", "-1", "adid is null");
            return;
        }
        // Same fallback as for Pangle: skip to the next source, and report an error only when
        // advanceSource() left currentSource unchanged.
        if (!ADP.bigoInitialized) {
            SourceVO skipped = currentSource;
            advanceSource();
            if (currentSource == skipped) {
                notifyError("bigo", "-1", "bigo not initialized");
            }
            return;
        }
        adType = 3;
        reportRequest(context, adUnitId, "bigo", "2", currentSource);
        // The source ID is used as the Bigo slot ID; the listener below handles both load results.
        InterstitialAdRequest adRequest = new InterstitialAdRequest.Builder().withSlotId(id).build();
        InterstitialAdLoader.Builder builder = new InterstitialAdLoader.Builder();
        builder.withAdLoadListener(new AdLoadListener() {
            public void onInterstitialLoaded(sg.bigo.ads.api.InterstitialAd interstitialAd) {
                reportLoaded(context, adUnitId, "bigo", "2", currentSource);
                bigoAd = interstitialAd;
                bindInteractionListener(interstitialAd);
                if (null != listener) {
                    listener.onAdLoaded();
                }
            }

            // Attached on load so impressions, clicks, close and show errors of this ad reach the
            // app and the reporter.
            private void bindInteractionListener(sg.bigo.ads.api.InterstitialAd interstitialAd) {
                interstitialAd.setAdInteractionListener(new AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (null != listener) {
                            listener.onAdClicked();
                        }
                        reportClick(context, adUnitId, "bigo", "2", currentSource);
                    }

                    @Override
                    public void onAdImpression() {
                        reportImpression(context, adUnitId, "bigo", "2", currentSource);
                        AdConfigManager.recordImpression(adList, context);
                        if (null != listener) {
                            listener.onAdImpression2();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                        // The ad is destroyed and dropped on close, which makes isReady() false
                        // for adType 3 until the next load.
                        if (bigoAd != null) {
                            bigoAd.destroy();
                            bigoAd = null;
                        }
                        if (null != listener) {
                            listener.onAdClose();
                        }
                        pending = false;
                    }

                    @Override
                    public void onAdError(sg.bigo.ads.api.AdError adError) {
                        // A Bigo error after loading is passed straight to notifyError() with code
                        // "-1", without fallback.
                        String errorDetail = "" + adError.getMessage();
                        notifyError("bigo", "-1", errorDetail);
                    }
                });
            }

            @Override
            public void onAdLoaded(sg.bigo.ads.api.Ad ad) {
                // The generic load callback is routed to the interstitial handler by casting, so
                // both paths store and bind the ad the same way.
                onInterstitialLoaded((sg.bigo.ads.api.InterstitialAd) ad);
            }

            @Override
            public void onError(sg.bigo.ads.api.AdError adError) {
                if (logEnabled) {
                    AdReporter.getInstance().reportError(context, adUnitId, "bigo#" + adError.getMessage(), "2", "bigo");
                }
                adReady = false;
                // Load failure falls back to the next source while the queue has entries.
                if (sourceQueue.size() <= 0) {
                    notifyError("bigo", "-1", "" + adError.getMessage());
                } else {
                    advanceSource();
                    pending = false;
                }
            }
        });
        InterstitialAdLoader loader = builder.build();
        loader.loadAd(adRequest);
    }

    public final void showUnity(Activity activity) {
        IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // Show failure uses the Unity error name as the code, for example the enum
                // constant's name text.
                notifyError("unity", error.name(), message);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                reportImpression(context, adUnitId, "unity", "2", currentSource);
                AdConfigManager.recordImpression(adList, context);
                if (null != listener) {
                    listener.onAdImpression2();
                }
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                reportClick(context, adUnitId, "unity", "2", currentSource);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Completion clears the placement ID so isReady() is false until Unity loads
                // again.
                unityPlacementId = "";
                if (null != listener) {
                    listener.onAdClose();
                }
                pending = false;
            }
        };
        // Shows whatever placement the last successful load recorded.
        UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), showListener);
    }

    public final void showPangle(Activity activity) {
        if (null != pangleAd) {
            // Without a loaded Pangle ad, show reports B005 instead.
            pangleAd.show(activity);
        } else {
            notifyError("adpsdk", "B005", context.getString(R.string.adp_B005));
        }
    }


    /**
     * Shared failure path for Unity and Amazon: report when logging is on, end with the network's
     * code if no source is left, otherwise advance and clear pending.
     */
    private void handleFailure(String network, String errorCode, String errorMessage) {
        if (logEnabled) {
            String msg = "" + errorMessage;
            String network_id = "" + network;
            AdReporter.getInstance().reportError(context, adUnitId, network_id + "#" + msg, "2", network_id);
        }
        adReady = false;
        if (sourceQueue.size() <= 0) {
            String error_message = "" + errorMessage;
            notifyError(network, errorCode, error_message);
            return;
        }
        this.advanceSource();
        pending = false;
    }

    private void showAmazon() {
        // Both the object and the loaded flag are needed; otherwise B005 is reported.
        if (amazonAd != null && amazonLoaded) {
            amazonAd.o();
            return;
        }
        String errorDetail = context.getString(R.string.adp_B005);
        notifyError("adpsdk", "B005", errorDetail);
    }

    public final void showGoogle(Activity activity) {
        // googleAd is cleared on dismissal or show failure, so a second show() without a new load
        // reports B005.
        if (googleAd != null) {
            googleAd.show(activity);
            return;
        }
        notifyError("adpsdk", "B005", context.getString(R.string.adp_B005));
    }

    public final void showMintegral(Activity activity) {
        // The handler must exist and report ready; otherwise B005 is reported.
        if (mintegralHandler != null && mintegralHandler.isReady()) {
            mintegralHandler.show();
            return;
        }
        notifyError("adpsdk", "B005", context.getString(R.string.adp_B005));
    }

    public final void showBigo(Activity activity) {
        // An expired Bigo ad is treated like a missing one and reports B005.
        if (bigoAd != null && !bigoAd.isExpired()) {
            bigoAd.show();
            return;
        }
        notifyError("adpsdk", "B005", context.getString(R.string.adp_B005));
    }

    private void loadGoogle(String id) {
        // adType is set before the cache check, so even a cached ad is shown through the Google
        // path.
        adType = 1;
        // When preloading is enabled for this ID, a cached ad is used at once: no request is
        // reported, the listener is told first and the content callback is attached afterwards.
        if (ADP.isPreloadEnabled(context, id)) {
            com.google.android.gms.ads.interstitial.InterstitialAd tryAd = com.google.android.gms.ads.interstitial.InterstitialAd.pollAd(context, id);
            if (tryAd != null) {
                googleAd = tryAd;
                adReady = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                setGoogleCallback(googleAd);
                return;
            }
        }
        // Without a cached ad, a normal request is made; on success the callback is attached
        // before the listener is told.
        reportRequest(context, adUnitId, "google", "2", currentSource);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                reportLoaded(context, adUnitId, "google", "2", currentSource);
                googleAd = interstitialAd;
                adReady = true;
                setGoogleCallback(interstitialAd);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (logEnabled) {
                    AdReporter.getInstance().reportError(context, adUnitId, "google" + "#" + loadAdError.getMessage(), "2", "google");
                }
                adReady = false;
                // A Google load failure ends with the Google error code when no source is left,
                // otherwise moves to the next source.
                if (sourceQueue.size() <= 0) {
                    notifyError("google", loadAdError.getCode() + "", loadAdError.getMessage() + "");
                } else {
                    advanceSource();
                    pending = false;
                }
            }
        });
    }

    /**
     * Attaches the full-screen callback that reports the ad's lifecycle and resets state when it
     * ends.
     */
    public final void setGoogleCallback(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // After dismissal the ad reference and flags are cleared, then ADP is told using
                // the activity saved by show().
                if (null != listener) {
                    listener.onAdClose();
                }
                googleAd = null;
                adReady = false;
                pending = false;
                ADP.onFullScreenAdClosed(activity, 3);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // A show failure clears readiness and the ad, so the app must call load() again.
                adReady = false;
                notifyError("google", adError.getCode() + "", adError.getMessage());
                googleAd = null;
                pending = false;
            }

            @Override
            public void onAdImpression() {
                // The impression is recorded for the ad unit before it is reported and passed to
                // the listener.
                AdConfigManager.recordImpression(adList, context);
                reportImpression(context, adUnitId, "google", "2", currentSource);
                if (null != listener) {
                    listener.onAdImpression2();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdClicked() {
                reportClick(context, adUnitId, "google", "2", currentSource);
                if (null != listener) {
                    listener.onAdClicked();
                }
            }
        });
    }
}
