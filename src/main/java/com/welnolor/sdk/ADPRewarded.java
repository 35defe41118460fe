/*
 * Loads and shows one rewarded ad unit through whichever ad network the remote configuration lists
 * next. loadAd runs selectSource, which checks the unit against AdConfigManager's config, time and
 * country rules, picks a starting source from a rotation index kept in shared preferences, and
 * builds a fallback queue. loadCurrentSource then dispatches on the source name to a per-network
 * loader. Each loader records adType, and on a load failure it usually calls advanceSource to try
 * the next queued source, or ends in onLoadFailed once the queue is empty. showAd later dispatches
 * on adType to the matching network's stored ad or SDK call. The SDK callbacks mutate the shared
 * state (currentSource, sourceQueue, adType, adReady and loading), and all results reach the
 * caller through the one AdViewListener.
 */
package com.welnolor.sdk;

import android.app.Activity;

import com.welnolor.sdk.dto.AdList;
import com.welnolor.sdk.dto.SourceVO;
import com.welnolor.sdk.util.IPSharedPreferencesUtil;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;
import java.util.Locale;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;
import sg.bigo.ads.controller.loader.AbstractAdLoader;

/**
 * 激励广告-广告操作对象
 */
public class ADPRewarded extends AdBase {

    private final String testUnitId = "ADP_TEST_UNIT_ID";

    /**
     * Ad unit id that selectSource matches against the Reward entries of the remote config, so it
     * must be set through setAdUnitId before loadAd.
     */
    private String adUnitId = "";

    private String lastAdUnitId = "";

    /**
     * Single receiver of load, show, reward and error callbacks; it may be null, so each call site
     * checks it before calling.
     */
    private AdViewListener listener;

    /**
     * Network chosen by the last load and read by showAd: 1 Google, 2 Mintegral, 3 Bigo, 4
     * IronSource, 5 Pangle, 6 Unity. It starts at 1, so a showAd before any load goes to
     * showGoogle and, with no googleAd, fails with B005.
     */
    private int adType = 1;

    /**
     * Activity given to the constructor, used for config checks, preferences, string resources,
     * reports and most SDK calls. Google and Pangle ads are shown on it whatever activity showAd
     * receives.
     */
    private Activity activity;

    private RewardedAd googleAd;

    private MBRewardVideoHandler mintegralHandler;

    private RewardVideoAd bigoAd;

    private PAGRewardedAd pangleAd;

    /**
     * Set true by a source's load success, and cleared by load failures and by some close, reward
     * and show-failure callbacks.
     */
    private boolean adReady = false;

    /**
     * Keeps loadAd from starting a second load while one is under way; onLoadFailed, several
     * loaders, showAd and the close callbacks clear it.
     */
    private boolean loading = false;

    private boolean pendingAd = false;

    /**
     * Source now being loaded; its index, stamped in selectSource, is how advanceSource finds and
     * drops it from sourceQueue.
     */
    private SourceVO currentSource;

    /**
     * Raw list of SourceVO fallbacks still to try for this load. advanceSource consumes it from
     * the front, and an empty queue makes the next load failure final.
     */
    private ArrayList sourceQueue = new ArrayList<>();

    /**
     * Set when an IronSource ad is first reported as loaded, so onAdAvailable notifies the
     * listener only once per load.
     */
    private boolean ironSourceReady = false;

    private boolean triedAll;

    /**
     * Copied from the unit's isOpenLogs in selectSource; when false, error reports are skipped,
     * but the listener still gets onError.
     */
    private boolean logsEnabled = true;
    /**
     * Placement id returned by Unity's load callback. It is cleared at each Unity load, and showAd
     * shows a Unity ad only when it is non-empty.
     */
    private String unityPlacement = "";
    /**
     * Reward unit matched in selectSource; it is also passed to AdConfigManager.recordImpression
     * on each impression.
     */
    private AdList rewardAdList;

    /**
     * The activity stored here serves every later load and most shows of this instance.
     */
    public ADPRewarded(Activity activity) {
        this.activity = activity;
    }

    public boolean isAdReady() {
        return adReady;
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // The config check runs before the loading guard, so it happens even when a load is
        // already in progress.
        AdConfigManager.checkConfig(activity);
        // While a load is in progress the call is ignored and no callback is sent.
        if (!loading) {
            this.prepareLoad();
            this.loading = true;
            triedAll = false;
            // A new empty queue makes selectSource build the fallback queue afresh for this load.
            sourceQueue = new ArrayList<>();
            selectSource();
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        lastAdUnitId = adUnitId;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /**
     * 展示广告
     */
    public void showAd(Activity paramActivity) {
        // ADP.beforeShow runs first on every show, whatever the ad type.
        ADP.beforeShow(paramActivity, 2);
        // Clearing loading here lets loadAd start the next load as soon as a show is attempted.
        loading = false;
        if (1 == adType) {
            showGoogle(paramActivity);
        } else if (2 == adType) {
            showMintegral(paramActivity);
        } else if (3 == adType) {
            // Bigo shows only a stored ad that has not expired; otherwise the caller gets B005.
            if (this.activity != null && bigoAd != null && !bigoAd.isExpired()) {
                bigoAd.show();
            } else {
                onLoadFailed("adpsdk", "B005", this.activity.getString(R.string.adp_B005));
            }
        } else if (4 == adType) {
            // IronSource keeps its ad inside its own SDK, so availability is asked of the SDK
            // rather than of a field here.
            if (this.activity != null && IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo();
            } else {
                onLoadFailed("adpsdk", "B005", this.activity.getString(R.string.adp_B005));
            }
        } else if (5 == adType) {
            // pangleAd is set only by a successful load and cleared on dismissal or reward, so
            // null here means nothing is ready.
            if (this.activity != null && pangleAd != null) {
                pangleAd.show(this.activity);
            } else {
                onLoadFailed("adpsdk", "B005", activity.getString(R.string.adp_B005));
            }
        }else if (6 == adType) {
            // unityPlacement is set only by a successful Unity load, so an empty value means no ad
            // is ready.
            if (this.activity != null && unityPlacement != null && unityPlacement.length() > 0) {
                showUnity(paramActivity);
            } else {
                onLoadFailed("adpsdk", "B005", this.activity.getString(R.string.adp_B005));
            }
        }
    }

    /**
     * 选择合适的广告，用于加载广告
     */
    private void selectSource() {

        // Checks run in order, and the first one that fails ends the load with its code. B001
        // means no unit id. B002 means the config is missing, empty or has a status other than
        // "0". B003 means no matching Reward unit, or later no sources. B004 means the unit is
        // disabled. B007 means a time limit applies, and B006 means the country is not allowed.
        if (this.adUnitId == null) {
            this.onLoadFailed("adpsdk", "B001", activity.getString(R.string.adp_B001));
            return;
        }
        AdInfo sourceAdInfo = AdConfigManager.adInfo;
        if (sourceAdInfo == null || sourceAdInfo.getAdUnits() == null || sourceAdInfo.getAdUnits().size() <= 0 || !"0".equals(sourceAdInfo.getStatus())) {
            this.onLoadFailed("adpsdk", "B002", activity.getString(R.string.adp_B002));
            return;
        }

        AdList matchedAdList = null;
        // The loop has no break, so if several Reward units share the id, the last one wins.
        for (AdList adUnitVO : sourceAdInfo.getAdUnits()) {//寻找 Reward 列表
            if ("Reward".equals(adUnitVO.getType())) {
                if (this.adUnitId.equals(adUnitVO.getAdUnitId())) {
                    matchedAdList = adUnitVO;
                }
            }
        }
        if (matchedAdList == null) {
            this.onLoadFailed("adpsdk", "B003", activity.getString(R.string.adp_B003));
            return;
        }
        this.rewardAdList = matchedAdList;
        if (!this.rewardAdList.isEnable()) {
            this.onLoadFailed("adpsdk", "B004", activity.getString(R.string.adp_B004));
            return;
        }
        //是否禁时
        String times = AdConfigManager.checkTimeLimit(this.rewardAdList, activity);
        // A non-null result from checkTimeLimit is itself the message passed along with B007.
        if (times != null) {
            this.onLoadFailed("adpsdk", "B007", times);
            return;
        }
        //是否禁地
        if (activity != null && this.rewardAdList.getCountrys() != null && this.rewardAdList.getCountrys().length() > 0) {
            // The device locale's country, upper-cased, must occur in the unit's countrys string.
            // For example, a country of "us" becomes "US" and passes when countrys is "US,GB". The
            // whole check is skipped when countrys is null or empty.
            Locale locale = activity.getResources().getConfiguration().locale;
            String countryCode = "" + locale.getCountry();
            countryCode = countryCode.toUpperCase();
            if (!this.rewardAdList.getCountrys().contains(countryCode)) {
                this.onLoadFailed("adpsdk", "B006", activity.getString(R.string.adp_B006));
                return;
            }
        }
        if (this.rewardAdList.getAdSource() == null || this.rewardAdList.getAdSource().isEmpty()) {
            this.onLoadFailed("adpsdk", "B003", activity.getString(R.string.adp_B003));
            return;
        }
        // Each source is stamped with its list position so advanceSource can match queue entries
        // by index.
        for (int i = 0; i < this.rewardAdList.getAdSource().size(); i++) {
            if (this.rewardAdList.getAdSource().get(i) != null) {
                ((SourceVO) this.rewardAdList.getAdSource().get(i)).setIndex(i);
            }
        }
        int currentIndex = 0;
        IPSharedPreferencesUtil sp = new IPSharedPreferencesUtil(activity);
        // The stored value names the source this load starts with. Example: a stored "2" that is
        // in range loads source 2 and saves "3". If 3 is out of range next time, isIndexOutOfRange
        // makes that load start at 0.
        String lastSource = sp.getString("rewarded_index", "0");
        int i = Integer.parseInt(lastSource);
        if (!AdUtils.isIndexOutOfRange(this.rewardAdList, i)) {//未超出轮询,选择轮询
            currentIndex = i;
        }
        // If isOpenLogs throws, logsEnabled keeps its previous value.
        try {
            this.logsEnabled = this.rewardAdList.isOpenLogs();
        } catch (Exception e) {

        }
        currentSource = AdUtils.getSource(this.rewardAdList, currentIndex, activity);
        if (currentSource == null) {
            this.onLoadFailed("adpsdk", "B003", activity.getString(R.string.adp_B003));
            return;
        }
        // loadAd() has cleared the queue, so each load builds its fallback queue afresh.
        if (sourceQueue.size() <= 0) {//无可用队列时重新生成可用队列
            sourceQueue = AdUtils.buildSourceQueue(this.rewardAdList, currentSource);
        }
        loadCurrentSource();
        // The saved index follows the starting source, not any fallback that loadCurrentSource may
        // already have moved to.
        currentIndex++;
        this.saveSourceIndex(currentIndex + "");
    }

    /**
     * 保存index
     */
    private void saveSourceIndex(String index) {
        // Without an activity no preferences can be opened, so the rotation index is not saved.
        if(activity==null){
            return;
        }
        IPSharedPreferencesUtil sp = new IPSharedPreferencesUtil(activity.getApplicationContext());
        sp.putString("rewarded_index", index);
    }

    /**
     * 加载指定对象
     */
    private void loadCurrentSource() {
        // Dispatches on the configured network name, which must match these lower-case strings
        // exactly.
        if ("google".equals(currentSource.getSource())) {
            loadGoogle(currentSource.getId());
        } else if ("mintegral".equals(currentSource.getSource())) {
            loadMintegral(currentSource.getId());
        } else if ("bigo".equals(currentSource.getSource())) {
            loadBigo(currentSource.getId());
        } else if ("pangle".equals(currentSource.getSource())) {
            loadPangle(currentSource.getId());
        } else if ("ironsource".equals(currentSource.getSource())) {
            loadIronSource(currentSource.getId());
        } else if ("unity".equals(currentSource.getSource())) {
            loadUnity(currentSource.getId());
        } else {
            // An unknown network name is skipped in favour of the next queued source, or fails
            // with -1 when the queue is empty.
            this.adReady = false;
            loading = false;
            if (sourceQueue != null && sourceQueue.size() == 0) {
                this.onLoadFailed("adpsdk", "-1", "type error ad timed out");
                return;
            }
            if (logsEnabled) {
                AdReporter.getInstance().reportError(activity, adUnitId, "adpsdk# ad type error", "3", "adpsdk");
            }
            advanceSource();
        }

    }
    private void loadUnity(String unityId) {
        // Unity is used only when ADP.unityReady is set; otherwise the source is skipped the same
        // way as an unknown name.
        if (unityId != null && ADP.unityReady) {
            // Clearing the placement first means a placement from an earlier load cannot be shown
            // while this one is pending.
            unityPlacement = "";
            adType = 6;
            reportRequest(activity, adUnitId, "unity", "3", currentSource);
            UnityAds.load(unityId, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    unityPlacement = placementId;
                    reportLoaded(activity, adUnitId, "unity", "3", currentSource);
                    adReady = true;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    if (logsEnabled) {
                        AdReporter.getInstance().reportError(activity, adUnitId, "unity#"+error.name() + message, "3", "unity");
                    }
                    adReady = false;
                    // Same fallback rule as the other loaders: with sources left, advanceSource
                    // starts the next load, and loading is cleared after it returns.
                    if (sourceQueue.size() <= 0) {
                        ADPRewarded.this.onLoadFailed("unity", "-1", error.name() + message);
                    } else {
                        advanceSource();
                        loading = false;
                    }
                }
            });
        } else {
            this.adReady = false;
            loading = false;
            if (sourceQueue != null && sourceQueue.size() == 0) {
                this.onLoadFailed("unity", "-1", "source error or timed out");
                return;
            }
            if (logsEnabled) {
                AdReporter.getInstance().reportError(activity, adUnitId, "unity# ad type error", "3", "unity");
            }
            advanceSource();
        }
    }

    /**
     * 载入指定的ironsource
     */
    private void loadIronSource(String id) {
        // A null id fails the load at once, without trying the remaining sources.
        if (id == null) {
            this.onLoadFailed("adpsdk", "-1", "adid is null");
            return;
        }
        adType = 4;
        adReady = false;
        reportRequest(activity, adUnitId, "ironsource", "3", currentSource);
        // The configured id is passed to IronSource.init as the app key for rewarded video, on
        // every IronSource load.
        IronSource.init(activity, id, IronSource.AD_UNIT.REWARDED_VIDEO);

        IronSource.onPause(activity);
        loading = false;
        ironSourceReady = false;
        // The listener is registered before loadRewardedVideo so that callbacks for this load
        // reach it. It is set on the IronSource SDK as a whole, so it replaces the one from any
        // earlier load.
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {

            @Override
            public void onAdAvailable(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
                // Availability counts only while adType is still 4, so IronSource callbacks that
                // arrive after a switch to another network are ignored.
                if (adType == 4) {
                    if (!ironSourceReady) {
                        ironSourceReady = true;
                        adReady = true;
                        reportLoaded(activity, adUnitId, "ironsource", "3", currentSource);
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    } else {
                        adReady = false;
                    }
                }
            }

            @Override
            public void onAdUnavailable() {
                // Unavailability and show failure both go through handleFailure, so a failed
                // IronSource show also moves on to loading the next source.
                handleFailure("-1", "广告不可用");
            }

            @Override
            public void onAdOpened(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
                reportImpression(activity, adUnitId, "ironsource", "3", currentSource);
                // The impression is recorded against the matched unit before the listener hears of
                // it.
                AdConfigManager.recordImpression(rewardAdList, activity);
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
                handleFailure("" + ironSourceError.getErrorCode(), ironSourceError.getErrorMessage() + "");
            }

            @Override
            public void onAdClicked(Placement placement, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                reportClick(activity, adUnitId, "ironsource", "3", currentSource);
            }

            @Override
            public void onAdRewarded(Placement placement, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
                if (listener != null) {
                    listener.onUserEarnedReward();
                }
                reportReward(activity, adUnitId, "ironsource", "3", currentSource);
            }

            @Override
            public void onAdClosed(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
                if (listener != null) {
                    listener.onAdClose();
                }
                loading = false;
            }

            // Unlike the other loaders, IronSource errors are reported through reportSourceError
            // with the current source attached.
            private void handleFailure(String code, String message) {
                if (logsEnabled) {
                    AdReporter.getInstance().reportSourceError(activity, adUnitId, "ironsource#" + code, "3", "ironsource", currentSource);
                }
                adReady = false;
                if (sourceQueue.size() <= 0) {
                    ADPRewarded.this.onLoadFailed("ironsource", code + "", message + "");
                } else {
                    advanceSource();
                    loading = false;
                }
            }
        });
        IronSource.loadRewardedVideo();
        // If the SDK already holds an ad, the load counts as done at once, and no loaded report is
        // sent on this path. ironSourceReady keeps the later onAdAvailable from notifying the
        // listener a second time.
        if (IronSource.isRewardedVideoAvailable()) {
            ironSourceReady = true;
            adReady = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }

    /**
     * 载入指定的pangle
     */
    private void loadPangle(String id) {
        if (id == null) {
            this.onLoadFailed("adpsdk", "-1", "adid is null");
            return;
        }
        // Without an initialised Pangle SDK, the source is skipped and no request is reported.
        // When no other source is left, the load fails.
        if (!ADP.pangleReady) {
            SourceVO skipped = currentSource;
            advanceSource();
            if (currentSource == skipped) {
                this.onLoadFailed("pangle", "-1", "pangle not initialized");
            }
            return;
        }
        reportRequest(activity, adUnitId, "pangle", "3", currentSource);
        loading = false;
        // adType is set only after the readiness check, so a skipped Pangle source leaves it as
        // the next loader sets it.
        adType = 5;
        PAGRewardedAd.loadAd(id, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(PAGRewardedAd ad) {
                reportLoaded(activity, adUnitId, "pangle", "3", currentSource);
                adReady = true;
                // pangleAd must be stored before setInteractionListener runs, because that method
                // dereferences it.
                pangleAd = ad;
                setInteractionListener();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
            private void setInteractionListener() {
                pangleAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        AdConfigManager.recordImpression(rewardAdList, activity);
                        reportImpression(activity, adUnitId, "pangle", "3", currentSource);
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }
                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        reportClick(activity, adUnitId, "pangle", "3", currentSource);
                    }
                    @Override
                    public void onAdDismissed() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                        loading = false;
                        // Dropping the ad after dismissal makes showAd fail with B005 until a new
                        // load succeeds.
                        pangleAd = null;
                    }
                    @Override
                    public void onUserEarnedReward(PAGRewardItem rewardItem) {
                        if (listener != null) {
                            listener.onUserEarnedReward();
                        }
                        reportReward(activity, adUnitId, "pangle", "3", currentSource);
                        // The ad is also dropped on reward, so it cannot be shown a second time.
                        pangleAd = null;
                    }

                    @Override
                    public void onUserEarnedRewardFail(int errorCode, String errorMsg) {
                        // A failed reward reaches the listener as a close, without
                        // onUserEarnedReward.
                        if (listener != null) {
                            listener.onAdClose();
                        }
                        loading = false;
                    }
                });
            }
            @Override
            public void onError(int code, String message) {
                if (logsEnabled) {
                    AdReporter.getInstance().reportError(activity, adUnitId, "pangle#" + message, "3", "pangle");
                }
                adReady = false;
                if (sourceQueue.size() <= 0) {
                    ADPRewarded.this.onLoadFailed("pangle", code + "", message + "");
                } else {
                    loading = false;
                    advanceSource();
                }
            }
        });
    }

    /**
     * 加载指定的bigo id
     */
    private void loadBigo(final String id) {

        if (id == null) {
            this.onLoadFailed("adpsdk", "-1", "adid is null");
            return;
        }
        // Any earlier Bigo ad is destroyed before the new request so its resources are released.
        if (bigoAd != null) {
            bigoAd.destroy();
            bigoAd = null;
        }
        adReady = false;
        adType = 3;
        RewardVideoAdRequest adRequest = new RewardVideoAdRequest.Builder()
                .withSlotId(id)
                .build();

        AbstractAdLoader adLoader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<RewardVideoAd>() {
                    @Override
                    public void onError(AdError adError) {
                        if (logsEnabled) {
                            AdReporter.getInstance().reportError(activity, adUnitId, "bigo#" + adError.getMessage(), "3", "bigo");
                        }
                        adReady = false;
                        if (sourceQueue.size() <= 0) {
                            ADPRewarded.this.onLoadFailed("bigo", adError.getCode() + "", adError.getMessage() + "");
                        } else {
                            advanceSource();
                            loading = false;
                            if (bigoAd != null) {
                                bigoAd.destroy();
                                bigoAd = null;
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(RewardVideoAd ad) {
                        reportLoaded(activity, adUnitId, "bigo", "3", currentSource);
                        // bigoAd must be set before setInteractionListener, which reads it.
                        bigoAd = ad;
                        adReady = true;
                        setInteractionListener();
                        if (listener != null) {
                            listener.onAdLoaded();
                        }

                    }

                    private void setInteractionListener() {
                        bigoAd.setAdInteractionListener(new RewardAdInteractionListener() {
                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdError(AdError adError) {
                                if (logsEnabled) {
                                    AdReporter.getInstance().reportError(activity, adUnitId, "bigo#" + adError.getMessage(), "3", "bigo");
                                }
                                adReady = false;
                                // An error during a Bigo show ends in onLoadFailed without trying
                                // other sources, and the ad is destroyed.
                                ADPRewarded.this.onLoadFailed("bigo", adError.getCode() + "", adError.getMessage() + "");
                                loading = false;
                                if (bigoAd != null) {
                                    bigoAd.destroy();
                                    bigoAd = null;
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                if (listener != null) {
                                    listener.onAdClose();
                                }
                                loading = false;
                                if (bigoAd != null) {
                                    // Destroying the ad on close makes a later showAd fail with
                                    // B005 until a new load.
                                    bigoAd.destroy();
                                    bigoAd = null;
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                if (listener != null) {
                                    listener.onAdClicked();
                                }
                                reportClick(activity, adUnitId, "bigo", "3", currentSource);
                            }

                            @Override
                            public void onAdImpression() {
                                AdConfigManager.recordImpression(rewardAdList, activity);
                                reportImpression(activity, adUnitId, "bigo", "3", currentSource);
                                if (listener != null) {
                                    listener.onAdImpression();
                                }
                            }

                            @Override
                            public void onAdRewarded() {
                                if (listener != null) {
                                    listener.onUserEarnedReward();
                                }
                                reportReward(activity, adUnitId, "bigo", "3", currentSource);
                            }
                        });
                    }
                }).build();
        // The request is reported after the loader is built and just before the load starts.
        reportRequest(activity, adUnitId, "bigo", "3", currentSource);
        adLoader.loadAd(adRequest);

    }

    /**
     * 加载指定的google id
     */
    private void loadGoogle(String id) {
        // Unlike the other loaders, a null id is not rejected here but passed straight to the
        // Google calls.
        adType = 1;
        // When ADP.canPollAd allows it, an ad taken from RewardedAd.pollAd is used at once, and no
        // request or loaded report is sent. A null result falls through to a normal load.
        boolean isPull = ADP.canPollAd(activity, id);
        if (isPull) {
            RewardedAd adPull = RewardedAd.pollAd(activity, id);
            if (adPull != null) {
                googleAd = adPull;
                adReady = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
        }
        reportRequest(activity, adUnitId, "google", "3", currentSource);
        // A default request with no extra targeting.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        RewardedAd.load(activity, id, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                reportLoaded(activity, adUnitId, "google", "3", currentSource);
                googleAd = ad;
                adReady = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (logsEnabled) {
                    AdReporter.getInstance().reportError(activity, adUnitId, "google#" + loadAdError.getMessage(), "3", "google");
                }
                adReady = false;
                if (sourceQueue.size() <= 0) {
                    ADPRewarded.this.onLoadFailed("google", loadAdError.getCode() + "", loadAdError.getMessage() + "");
                } else {
                    advanceSource();
                    loading = false;
                }
            }
        });
    }

    /**
     * 加载指定的mintegral
     */
    private void loadMintegral(String id) {
        if (id == null) {
            this.onLoadFailed("adpsdk", "-1", "adid is null");
            return;
        }
        // Mintegral ids carry two parts joined by '#'. For "111#222" the unit id is "111" and the
        // placement id is "222".
        if (!("" + id).contains("#")) {
            this.onLoadFailed("adpsdk", "-1", "mintegral id is exception");
            return;
        }
        String unitId = id.split("#")[0];
        String placementId = id.split("#")[1];
        adType = 2;
        reportRequest(activity, adUnitId, "mintegral", "3", currentSource);
        mintegralHandler = new MBRewardVideoHandler(activity, unitId, placementId);
        mintegralHandler.playVideoMute(2);
        mintegralHandler.setRewardPlus(true);
        // The listener is attached before load so the load result reaches it.
        mintegralHandler.setRewardVideoListener(new RewardVideoListener() {
            // 加载成功
            @Override
            public void i(MBridgeIds mBridgeIds) {
                reportLoaded(activity, adUnitId, "mintegral", "3", currentSource);
                adReady = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            // 加载失败
            @Override
            public void h(MBridgeIds mBridgeIds, String message) {
                if (logsEnabled) {
                    AdReporter.getInstance().reportError(activity, adUnitId, "mintegral#" + message, "3", "mintegral");
                }
                adReady = false;
                // With sources left the next one is loaded; otherwise the Mintegral message
                // becomes the final error with code -1.
                if (sourceQueue.size() <= 0) {
                    ADPRewarded.this.onLoadFailed("mintegral", "-1", message + "");
                } else {
                    advanceSource();
                    loading = false;
                }

            }

            // 展示
            @Override
            public void b(MBridgeIds mBridgeIds) {
                reportImpression(activity, adUnitId, "mintegral", "3", currentSource);
                AdConfigManager.recordImpression(rewardAdList, activity);
                if (listener != null) {
                    listener.onAdImpression();
                }

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                googleAd = null;
                if (listener != null) {
                    listener.onAdClose();
                }
                loading = false;
                adReady = false;
            }

            @Override
            public void c(MBridgeIds mBridgeIds) {

            }

            @Override
            public void d(MBridgeIds mBridgeIds) {

            }

            // 获得奖励
            @Override
            public void g(MBridgeIds mBridgeIds) {
                if (listener != null) {
                    listener.onUserEarnedReward();
                }
                reportReward(activity, adUnitId, "mintegral", "3", currentSource);
                // adReady is cleared after the reward, but showMintegral asks the handler's own
                // isReady rather than this flag.
                adReady = false;
            }

            // 点击
            @Override
            public void f(MBridgeIds mBridgeIds) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                reportClick(activity, adUnitId, "mintegral", "3", currentSource);
            }

            @Override
            public void e(MBridgeIds mBridgeIds, String s) {

            }
        });
        mintegralHandler.load();
    }

    /**
     * Drops the current source's entry from the queue if it is there, then takes the head and
     * loads it. Example: with queue [A0, B1, C2] and current A, the queue becomes [B1, C2], B is
     * taken and removed, and [C2] is left. With an empty queue nothing happens and currentSource
     * stays the same, which is how loadPangle detects that no source is left.
     */
    private void advanceSource() {
        triedAll = true;
        for (int i = sourceQueue.size() - 1; i >= 0; i--) {
            if (currentSource.getIndex() == ((SourceVO) sourceQueue.get(i)).getIndex()) {
                sourceQueue.remove(i);
                break;
            }
        }
        if (sourceQueue.size() > 0) {
            currentSource = (SourceVO) sourceQueue.get(0);
            if (sourceQueue.size() > 0) {
                sourceQueue.remove(0);
            }
            loadCurrentSource();
        }

    }

    /**
     * 展示google
     */
    private void showGoogle(Activity activity) {
        if (googleAd != null) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            googleAd = null;
                            adReady = false;
                            ADPRewarded.this.onLoadFailed("google", "" + adError.getCode(), adError.getMessage());
                            loading = false;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            googleAd = null;
                            if (listener != null) {
                                listener.onAdClose();
                            }
                            loading = false;
                        }

                        @Override
                        public void onAdImpression() {
                            reportImpression(ADPRewarded.this.activity, adUnitId, "google", "3", currentSource);
                            AdConfigManager.recordImpression(rewardAdList, ADPRewarded.this.activity);
                            if (listener != null) {
                                listener.onAdImpression();
                            }

                        }

                        @Override
                        public void onAdClicked() {
                            reportClick(ADPRewarded.this.activity, adUnitId, "google", "3", currentSource);
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }
                    };
            // The callback is attached before show so this ad's impression, click, dismissal and
            // show-failure events are received.
            googleAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown on the constructor's activity, not on the one passed to showAd.
            googleAd.show(this.activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem item) {
                    if (listener != null) {
                        listener.onUserEarnedReward();
                    }
                    loading = false;
                    reportReward(ADPRewarded.this.activity, adUnitId, "google", "3", currentSource);
                    IPSharedPreferencesUtil sp = null;
                    try {
                        sp = new IPSharedPreferencesUtil(ADPRewarded.this.activity);
                        // Records the time of the last Google reward, as milliseconds since the
                        // epoch stored in a string; storage errors are ignored.
                        sp.putString("rewarded_time", System.currentTimeMillis() + "");
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            this.onLoadFailed("adpsdk", "B005", this.activity.getString(R.string.adp_B005));
        }
    }

    private void showUnity(Activity activity) {

        // Unity is shown on the activity passed to showAd, with default show options.
        UnityAds.show(activity, unityPlacement, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                adReady = false;
                loading = false;
                // A show failure ends in onLoadFailed without trying another source.
                ADPRewarded.this.onLoadFailed("unity", "-1", error.name() + message);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                reportImpression(ADPRewarded.this.activity, adUnitId, "unity", "3", currentSource);
                AdConfigManager.recordImpression(rewardAdList, ADPRewarded.this.activity);
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                reportClick(ADPRewarded.this.activity, adUnitId, "unity", "3", currentSource);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Only a COMPLETED show grants the reward; any other completion state produces no
                // reward callback.
                if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    if (listener != null) {
                        listener.onUserEarnedReward();
                    }
                    loading = false;
                    reportReward(ADPRewarded.this.activity, adUnitId, "unity", "3", currentSource);
                }
            }
        });

    }

    /**
     * 展示mintegral
     */
    private void showMintegral(Activity activity) {

        // Readiness is taken from the Mintegral handler itself, since the handler keeps the loaded
        // ad.
        if (mintegralHandler != null && mintegralHandler.isReady()) {
            mintegralHandler.show();
        } else {
            this.onLoadFailed("adpsdk", "B005", this.activity.getString(R.string.adp_B005));
        }
    }

    /**
     * 加载广告失败回调
     */
    private void onLoadFailed(String source, String erroeCode, String erroelabel) {
        // loading is cleared first so the caller may start a new load from inside onError.
        loading = false;
        // Report label joining source, code and message with '#'; for example "adpsdk#B005#"
        // followed by the resource message.
        String label = source + "#" + erroeCode + "#" + erroelabel;
        if (logsEnabled) {
            AdReporter.getInstance().reportError(activity, adUnitId, label, "4", source);
        }
        if (this.listener != null) {
            listener.onError(new com.welnolor.sdk.dto.AdError(erroeCode, erroelabel));
        }
    }

    /**
     * 广告加载监听器
     */
    public interface AdViewListener {

        /**
         * Receives the code and message of the final load failure or of a show failure.
         */
        void onError(com.welnolor.sdk.dto.AdError error);

        /**
         * Called when the shown ad registers an impression, after it has been recorded against the
         * unit.
         */
        void onAdImpression();

        void onAdClose();

        void onAdClicked();

        /**
         * Called once a source has an ad ready; showAd may then be called.
         */
        void onAdLoaded();

        /**
         * Called when the network reports that the user earned the reward; for Unity, only on a
         * completed show.
         */
        void onUserEarnedReward();

    }

}
