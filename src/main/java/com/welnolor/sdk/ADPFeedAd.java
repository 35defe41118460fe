/*
 * Loads one native feed ad for a configured placement by picking an ad network source from the SDK
 * configuration and falling back through the remaining sources when a load fails. startLoading
 * checks the placement against AdConfigManager's ad info and picks a starting source with a
 * rotating index kept in shared preferences. It then builds a fallback queue and dispatches to the
 * Google, Pangle, Bigo or Mintegral loader by source name. Each loader wraps its result in an
 * ADPFeedAdView, reports request, load, impression and click through the AdBase report methods,
 * and forwards events to the AdViewListener. Failures go to switchToNextSource while the queue
 * holds sources and end in onAdError once it is empty, with currentSource and sourceQueue shared
 * by every network callback.
 */
package com.welnolor.sdk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.sdk.dto.AdError;
import com.welnolor.sdk.dto.AdList;
import com.welnolor.sdk.dto.SourceVO;
import com.welnolor.sdk.util.DisplayUtil;
import com.welnolor.sdk.util.IPSharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

public class ADPFeedAd extends AdBase {

  /**
   * Matched against the adUnitId of Feed-type units in the config; a null id fails with A001 when
   * loading starts.
   */
  public String placementId = "";
  public Activity activity;
  public AdViewListener listener;
  /**
   * Set when loadConfiguredAd finds the matching Feed unit; it supplies the style, the sources,
   * the log switch and the country filter to every loader.
   */
  public AdList adList;

  //google
  public AdLoader adLoader = null;
  /**
   * Read only by the Google loader, where true adds the custom-mute request to the native ad
   * options.
   */
  public boolean requestCustomMute;
  /**
   * Read only when sizing Mintegral ads; zero means the screen width, and a positive value is
   * converted from dp to pixels.
   */
  public int widthDp = 0;
  /**
   * Read only when sizing Mintegral ads; zero picks a default height of 240 dp, or 70 dp for the
   * imageLeft and imageRight styles.
   */
  public int heightDp = 0;


  /**
   * Common view slots for a feed ad item; a subclass fills them from its own layout.
   */
  public static abstract class FeedViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public Button callToActionButton;
    public ImageView dislikeView;
    public RelativeLayout adLogoContainer;
    public FeedViewHolder(final View itemView) {
      super(itemView);
    }
  }


  /**
   * Looks up the views of the Pangle feed item layout; an id missing from the layout leaves that
   * slot null, which addAdLogo and the media step check for.
   */
  public static class PangleViewHolder extends FeedViewHolder {
    public FrameLayout mediaContainer;
    public PangleViewHolder(final View itemView) {
      super(itemView);
      dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
      titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
      descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
      mediaContainer = itemView.findViewById(R.id.iv_listitem_video);
      iconView = itemView.findViewById(R.id.iv_listitem_icon);
      callToActionButton = itemView.findViewById(R.id.tt_creative_btn);
      adLogoContainer = itemView.findViewById(R.id.tt_ad_logo);
    }
  }

  //pangle
  public RequestManager imageLoader;

  public boolean isLoading = false;
  /**
   * The source currently being loaded; network callbacks read it when reporting, so after a
   * fallback the reports carry the new source.
   */
  public SourceVO currentSource;
  /**
   * Raw list of SourceVO fallbacks, consumed from the head by switchToNextSource; its size decides
   * whether a failure falls back or reaches onAdError.
   */
  public ArrayList sourceQueue = new ArrayList();
  /**
   * Replaced by the ad unit's open-logs flag once the unit is found, so errors before that point
   * are logged.
   */
  public boolean logsEnabled = true;
  public boolean compactLayout = false;

  /**
   * Kept so that destroy, onPause and onResume can reach the Mintegral handler; each Mintegral
   * load replaces it.
   */
  public MBNativeAdvancedHandler mintegralHandler;
  /**
   * Set on every fallback and cleared again by startLoading.
   */
  public boolean switching;

  /**
   * Also hands the activity to AdConfigManager, whose state is shared beyond this instance.
   */
  public ADPFeedAd(Activity activity, String pId, AdViewListener listener) {
    this.activity = activity;
    this.placementId = pId;
    this.listener = listener;
    AdConfigManager.setActivity(activity);
  }

  public void setHeightDp(int heightDp) {
    this.heightDp = heightDp;
  }

  public void setWidthDp(int widthDp) {
    this.widthDp = widthDp;
  }

  /**
   * Entry point for a load; clearing the queue here makes loadConfiguredAd build a fresh fallback
   * queue for this start.
   */
  public void startLoading() {
    this.resetState();
    this.switching = false;
    this.sourceQueue = new ArrayList();
    loadConfiguredAd();
  }

  /**
   * Runs its checks in a fixed order and stops at the first failure, each with its own error code:
   * placement id, SDK and config status, matching Feed unit, enabled flag,
   * AdConfigManager.checkAdList, country filter and a non-empty source list. Only after all of
   * them pass does it pick a source and start the load.
   */
  private void loadConfiguredAd() {
    if (placementId == null) {
      reportError("adpsdk", "A001", activity.getString(R.string.adp_B001));
      return;
    }

    AdInfo adInfo = AdConfigManager.adInfo;
    // The config must be initialized, hold at least one ad unit and carry the status "0".
    if (!ADP.isInitialized() || adInfo == null || adInfo.getAdUnits() == null || adInfo.getAdUnits().size() <= 0 || !"0".equals(adInfo.getStatus())) {
      reportError("adpsdk","A002", activity.getString(R.string.adp_B002));
      return;
    }
    // The loop keeps going after a match, so with duplicate ids the last matching Feed unit wins.
    for(AdList vo : adInfo.getAdUnits()) {
      if("Feed".equals(vo.getType())){
        if(placementId.equals(vo.getAdUnitId())) {
          adList = vo;
        }
      }
    }
    if(adList == null) {
      reportError("adpsdk", "A003", activity.getString(R.string.adp_B003));
      return;
    }

    if(!adList.isEnable()) {
      reportError("adpsdk","A004", activity.getString(R.string.adp_B004));
      return;
    }

    String adListValidationError = AdConfigManager.checkAdList(adList, activity);
    if (adListValidationError != null) {
      reportError("adpsdk", "B007", adListValidationError);
      return;
    }

    // The country filter is a substring test on the configured string: a device country "us",
    // uppercased to "US", passes for "US,GB" and fails for "GB,FR".
    if(activity!=null&&adList.getCountrys()!=null&&adList.getCountrys().length()>0){
      String country = ""+activity.getResources().getConfiguration().locale.getCountry();
      country = country.toUpperCase();
      if(!adList.getCountrys().contains(country)){
        reportError("adpsdk", "A006", activity.getString(R.string.adp_B006));
        return;
      }
    }

    if(adList.getAdSource()==null||adList.getAdSource().isEmpty()){
      reportError("adpsdk", "A003", activity.getString(R.string.adp_B003));
      return;
    }

    // Stamps each source with its list position; switchToNextSource matches sources by this index
    // rather than by reference.
    for(int i=0;i<adList.getAdSource().size();i++) {
      if(adList.getAdSource().get(i)!=null) {
        adList.getAdSource().get(i).setIndex(i);
      }
    }

    try {
      logsEnabled = adList.isOpenLogs();
    } catch (Exception e) {
    }

    if (activity == null) {
      reportError("adpsdk", "A001","context is null");
      return;
    }
    IPSharedPreferencesUtil ipSharedPreferencesUtil = new IPSharedPreferencesUtil(activity);
    // Rotating start position: a stored "2" that SourceSelector accepts starts from index 2, and
    // "3" is saved afterwards, so the next start begins one further on; an index it rejects
    // restarts from 0.
    int index = Integer.parseInt(ipSharedPreferencesUtil.getString("feedad_index", "0"));
    if (SourceSelector.isIndexInvalid(adList, index)) {
      index = 0;
    }
    currentSource = SourceSelector.selectSource(adList, index,activity);
    if (currentSource == null) {
      reportError("adpsdk","A003", activity.getString(R.string.adp_B003));
      return;
    }
    // startLoading() has cleared the queue, so each start builds its fallback queue afresh.
    if (sourceQueue.size() <= 0) {
      sourceQueue = SourceSelector.buildSourceQueue(adList, currentSource);
    }
    // The load starts before the new index is saved, so the index still advances when this load
    // fails at once.
    loadFromSource();
    index = index + 1;
    String nIndex = index + "";
    saveIndex(nIndex);
  }



  /**
   * Removes the current source from the queue, matching by index and scanning from the end, then
   * starts the head of the queue. Example: current index 0 with queue [1, 2] removes nothing,
   * makes 1 current and leaves [2]. With an empty queue it starts nothing and leaves currentSource
   * as it was, which the disabled-network checks rely on.
   */
  private void switchToNextSource() {
    switching = true;
    for (int i = sourceQueue.size() - 1; i >= 0; i--) {
      if (currentSource.getIndex() == ((SourceVO) sourceQueue.get(i)).getIndex()) {
        sourceQueue.remove(i);
        break;
      }
    }

    if (sourceQueue.size() > 0) {
      currentSource = (SourceVO) sourceQueue.get(0);
      sourceQueue.remove(0);
      loadFromSource();
    }
  }

  /**
   * Logs the error when logging is on and passes code and message to the listener; it never tries
   * another source.
   */
  private void reportError(String sourceType, String code, String message) {
    if (logsEnabled) {
      AdReporter.getInstance().logError(activity, placementId, message, "6", sourceType);
    }
    if (listener != null) {
      listener.onAdError(new AdError(code, message));
    }
  }

  /**
   * Chooses the loader by source name; a Mintegral exception is reported directly rather than
   * falling back. An unknown name fails with a timeout error when the queue is empty, and is
   * otherwise logged and skipped.
   */
  private void loadFromSource() {
    if ("google".equals(currentSource.getSource())) {
      loadGoogleAd(currentSource.getId());
      return;
    }

    if ("pangle".equals(currentSource.getSource())) {
      loadPangleAd(currentSource.getId());
      return;
    }

    if ("bigo".equals(currentSource.getSource())) {
      loadBigoAd(currentSource.getId());
      return;
    }

    if ("mintegral".equals(currentSource.getSource())) {
      try {
        loadMintegralAd(currentSource.getId());
      } catch (Exception e) {
        reportError("adpsdk","-1", "adp feed exception mbride:" + e.toString());
      }
      return;
    }

    if(sourceQueue!=null&&sourceQueue.size()==0) {
      reportError("adpsdk", "-1", "type error ad timed out");
      return;
    }
    if(logsEnabled){
      AdReporter.getInstance().logError(activity, placementId, "adpsdk# ad type error", "6", "adpsdk");
    }
    switchToNextSource();
  }

  /**
   * Stored in shared preferences under feedad_index, so the rotation carries over to later
   * instances and app runs.
   */
  private void saveIndex(String index) {
    if (this.activity == null) {
      return;
    }
    IPSharedPreferencesUtil ipSharedPreferencesUtil = new IPSharedPreferencesUtil(this.activity);
    ipSharedPreferencesUtil.putString("feedad_index", index);
  }

  /**
   * google
   */
  public final void loadGoogleAd(String id) {
    if (id == null || "".equals(id)) {
      reportError("adpsdk","A003", activity.getString(R.string.adp_B003));
      return;
    }
    // Created before the request so that every callback below passes this same view instance.
    final ADPFeedAdView adView = new ADPFeedAdView(activity, null, adList.getStyle(), compactLayout);
    reportRequest(activity, placementId, "google", "6", currentSource);
    AdLoader.Builder builder = new AdLoader.Builder(activity, id);
    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
      @Override
      public void onNativeAdLoaded(NativeAd nativeAd) {
        reportLoad(activity, placementId, "google", "6", currentSource);
        adView.setGoogleNativeAd(nativeAd);
        if (ADPFeedAd.this.listener != null) {
          ADPFeedAd.this.listener.onAdLoaded(adView);
        }
      }
    }).withAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
      }

      // Falls back while sources remain; only when the queue is empty does Google's own error code
      // reach onAdError.
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        if(logsEnabled){
          AdReporter.getInstance().logError(activity, placementId, "google#" + loadAdError.getMessage(), "6", "google");
        }
        if(sourceQueue.size()<=0) {
          reportError("google","" + loadAdError.getCode(), "" + loadAdError.getMessage());
          return;
        }
        switchToNextSource();
      }

      @Override
      public void onAdClicked() {
        if (ADPFeedAd.this.listener != null) {
          ADPFeedAd.this.listener.onAdClicked(adView);
        }
        reportClick(activity, placementId, "google", "6", currentSource);
      }

      @Override
      public void onAdClosed() {
        if (ADPFeedAd.this.listener != null) {
          ADPFeedAd.this.listener.onAdClosed(adView);
        }
      }

      // Besides the listener and the report, each impression is counted through
      // AdConfigManager.recordImpression, as the other networks also do.
      @Override
      public void onAdImpression() {
        if (ADPFeedAd.this.listener != null) {
          ADPFeedAd.this.listener.onAdImpression(adView);
        }
        reportImpression(activity, placementId, "google", "6", currentSource);
        AdConfigManager.recordImpression(adList, activity);
      }

      @Override
      public void onAdOpened() {
      }
    });

    // Video starts unmuted in both option sets; the mute flag only adds the custom-mute request.
    VideoOptions videoOptions = new VideoOptions.Builder()
      .setStartMuted(false)
      .build();

    NativeAdOptions adOptions;
    if (requestCustomMute) {
      adOptions =
        new NativeAdOptions.Builder()
          .setRequestCustomMuteThisAd(true)
          .setVideoOptions(videoOptions)
          .build();
    } else {
      adOptions =
        new NativeAdOptions.Builder()
          .setVideoOptions(videoOptions)
          .build();
    }

    builder.withNativeAdOptions(adOptions);

    adLoader = builder.build();
    adLoader.loadAd(new AdRequest.Builder().build());
  }

  //region::mintegral
  public final void loadMintegralAd(final String newId) {
    // Needs the Mintegral SDK initialized for the application, an activity and a loaded ad unit;
    // each missing item ends in its own "-1" error without falling back.
    if(!SdkInitializer.isInitialized(activity.getApplication())){
      reportError("adpsdk", "-1", "not init");
      return;
    }
    if (activity == null) {
      reportError("adpsdk","-1", "activity is null");
      return;
    }
    if (adList == null) {
      reportError("adpsdk","-1", "advo is null");
      return;
    }

    String newid = "" + newId;

    // The id holds two parts joined by "#": "123#456" gives unit id "123" and placement id "456",
    // and anything after a second "#" is dropped.
    if (!newid.contains("#")) {
      reportError("adpsdk","-1", "mintegral id is exception");
      return;
    }
    String unitId = newId.split("#")[0];
    String mintegralPlacementId = newId.split("#")[1];

    MBNativeAdvancedHandler nativeExpressHandler = new MBNativeAdvancedHandler(activity, mintegralPlacementId, unitId);
    mintegralHandler = nativeExpressHandler;
    String adSize = adList.getStyle();
    // adView stays null until f builds it from the handler's view group; b, c and g pass whatever
    // adView holds when they run.
    final NativeAdvancedAdListener adListener = new NativeAdvancedAdListener() {
      private ADPFeedAdView adView = null;
      @Override
      public void a(MBridgeIds mBridgeIds) {
      }

      @Override
      public void b(MBridgeIds mBridgeIds) {
        if(ADPFeedAd.this.listener!=null){
          ADPFeedAd.this.listener.onAdClicked(adView);
        }
        reportClick(activity, placementId, "mintegral", "6", currentSource);
      }

      @Override
      public void c(MBridgeIds mBridgeIds) {
        if(ADPFeedAd.this.listener!=null){
          ADPFeedAd.this.listener.onAdClosed(adView);
        }
      }

      @Override
      public void d(MBridgeIds mBridgeIds) {
      }

      // Logs the message, then falls back while sources remain, or else passes the message to
      // onAdError with code "-1".
      @Override
      public void e(MBridgeIds mBridgeIds, String s) {
        if (logsEnabled) {
          AdReporter.getInstance().logError(activity, placementId, "mintegral#" + s, "6", "mintegral");
        }
        if (sourceQueue.size() <= 0) {
          reportError("mintegral", "-1",  s);
        }else{
          switchToNextSource();
        }
      }

      @Override
      public void f(MBridgeIds mBridgeIds) {
        reportLoad(activity, placementId, "mintegral", "6", currentSource);
        adView = new ADPFeedAdView(activity, nativeExpressHandler.getAdViewGroup());
        if (ADPFeedAd.this.listener != null) {
          ADPFeedAd.this.listener.onAdLoaded(adView);
        }
      }

      @Override
      public void g(MBridgeIds mBridgeIds) {
        if (ADPFeedAd.this.listener != null) {
          ADPFeedAd.this.listener.onAdImpression(adView);
        }
        reportImpression(activity, placementId, "mintegral", "6", currentSource);
        AdConfigManager.recordImpression(adList, activity);
      }

      @Override
      public void h(MBridgeIds mBridgeIds) {
      }
    };
    // Sizes are set in pixels. With heightDp 0 and style imageLeft the height is 70 dp before
    // dip2px; with heightDp 100 it stays 100 dp for any style.
    int width = DisplayUtil.getScreenWidth(activity);
    if (widthDp > 0) {
      width = DisplayUtil.dip2px(activity, widthDp);
    }
    int height = 240;
    if (heightDp > 0) {
      height = heightDp;
    }
    if (("imageLeft".equals(adSize) || "imageRight".equals(adSize))) {
      if (heightDp <= 0) {
        height = 70;
      }
    }
    height = DisplayUtil.dip2px(activity, height);
    nativeExpressHandler.setNativeViewSize(width, height);
    nativeExpressHandler.setCloseButtonState(MBMultiStateEnum.positive);
    nativeExpressHandler.setPlayMuteState(1);
    nativeExpressHandler.autoLoopPlay(3);
    nativeExpressHandler.setAdListener(adListener);
    nativeExpressHandler.load();
    reportRequest(activity, placementId, "mintegral", "6", currentSource);
  }
  //endregion


  public void destroy() {
    // Only the Mintegral handler is released here; the other loaders keep no handle in this class.
    if(mintegralHandler != null){
      mintegralHandler.release();
    }
  }

  /**
   * Shared failure path for the Pangle and Bigo callbacks: log with the source prefix, report to
   * the listener when the queue is empty, otherwise move to the next source.
   */
  public final void handleFailureFor(String code, String message, String source) {
    if (logsEnabled) {
      AdReporter.getInstance().logError(activity, placementId, "" + source + "#" + message, "6", source);
    }
    if(sourceQueue.size()<=0){
      reportError("google", "" + code, "" + message);
      return;
    }
    switchToNextSource();
  }

  public void setRequestCustomMute(boolean requestCustomMute) {
    this.requestCustomMute = requestCustomMute;
  }

  public void setCompactLayout(boolean compactLayout) {
    this.compactLayout = compactLayout;
  }

  /**
   * Passes the host's lifecycle on to the Mintegral handler when one exists.
   */
  public void onPause() {
    if (mintegralHandler != null) {
      mintegralHandler.onPause();
    }
  }

  public void onResume() {
    if (mintegralHandler != null) {
      mintegralHandler.onResume();
    }
  }

  /**
   * pangle
   */
  public final void bindPangleView(FeedViewHolder holder, List<View> clickViewList, PAGNativeAd pangleNativeAd, PAGNativeAdData nativeAdData, ADPFeedAdView view) {
    // The whole item is registered as the creative area and only the call-to-action button as the
    // click target, with dislikeView passed as the dismiss view.
    addAdLogo(holder,pangleNativeAd.getNativeAdData());
    List<View> creativeViewList = new ArrayList<>();
    creativeViewList.add(holder.itemView);
    List<View> clickViewList1 = new ArrayList<>();
    clickViewList1.add(holder.callToActionButton);

    pangleNativeAd.registerViewForInteraction((ViewGroup) holder.itemView, creativeViewList,
      clickViewList1, holder.dislikeView, new PAGNativeAdInteractionListener() {
        @Override
        public void onAdClicked() {
          if (ADPFeedAd.this.listener != null) {
            ADPFeedAd.this.listener.onAdClicked(view);
          }
          reportClick(activity, placementId, "pangle", "6", currentSource);
        }

        @Override
        public void onAdDismissed() {
          if (ADPFeedAd.this.listener != null) {
            ADPFeedAd.this.listener.onAdClosed(view);
          }
        }

        @Override
        public void onAdShowed() {
          if (ADPFeedAd.this.listener != null) {
            ADPFeedAd.this.listener.onAdImpression(view);
          }
          reportImpression(activity, placementId, "pangle", "6", currentSource);
          AdConfigManager.recordImpression(adList, activity);
        }
      });
    if (holder.dislikeView != null) {
      holder.dislikeView.setVisibility(View.VISIBLE);
    }

    if (nativeAdData != null) {
      holder.titleView.setText(nativeAdData.getTitle());
      holder.descriptionView.setText(nativeAdData.getDescription());

      // Icon loading goes through imageLoader, which loadPangleAd sets before the request, so
      // binding needs that call first.
      PAGImageItem icon = nativeAdData.getIcon();

      if (icon != null) {
        RequestManager rm = imageLoader;
        rm.load(icon.getImageUrl())
          .into(holder.iconView);
      }
      holder.callToActionButton.setText(nativeAdData.getButtonText());
    }
  }

  public final void loadPangleAd(String id) {
    if (id == null || "".equals(id)) {
      reportError("adpsdk", "A003", activity.getString(R.string.adp_B003));
      return;
    }
    // When pangle is disabled, the load skips straight to the next queued source, or fails when
    // none is left.
    if (!ADP.pangleEnabled) {
      SourceVO skipped = currentSource;
      switchToNextSource();
      // switchToNextSource leaves currentSource untouched when no source is left, so an unchanged
      // reference means no other load was started.
      if (currentSource == skipped) {
        reportError("pangle", "-1", "pangle disabled");
      }
      return;
    }
    // A missing or finishing activity ends the load with no listener callback and no fallback.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    // Glide request manager bound to the activity; bindPangleView uses it for the icon.
    imageLoader = Glide.with(activity);
    PAGNativeRequest request = new PAGNativeRequest();
    reportRequest(activity, placementId, "pangle", "6", currentSource);

    try {
      PAGNativeAd.loadAd(id, request, new PAGNativeAdLoadListener() {
        @Override
        public void onError(int errorCode, String message) {
          handleFailureFor("" + errorCode, message, "pangle");
        }

        @Override
        public void onAdLoaded(PAGNativeAd ad) {
          if (ad == null || ad.getNativeAdData() == null) {
            handleFailureFor("-1", "pangle ad is nu;ll", "pangle");
            return;
          }
          // Inflated without a parent; the host attaches it through the returned ADPFeedAdView.
          PangleViewHolder personalHolder = new PangleViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.adp_new_api_listitem_pangle_feed_ad_view,
              null));
          final ADPFeedAdView view = new ADPFeedAdView(activity, personalHolder.itemView);
          PAGNativeAdData pangleNativeAdData = ad.getNativeAdData();
          List<View> triggerViewList = new ArrayList<>();
          triggerViewList.add(personalHolder.mediaContainer);
          bindPangleView(personalHolder,triggerViewList, ad, pangleNativeAdData, view);

          if (personalHolder.mediaContainer != null) {
            View videoView = pangleNativeAdData.getMediaView();
            // An Android view can have only one parent, so the media view is added only while it
            // is not attached elsewhere.
            if (videoView != null && videoView.getParent() == null) {
              personalHolder.mediaContainer.removeAllViews();
              personalHolder.mediaContainer.addView(videoView);
            }
          }
          reportLoad(activity, placementId, "pangle", "6", currentSource);
          if (ADPFeedAd.this.listener != null) {
            ADPFeedAd.this.listener.onAdLoaded(view);
          }
        }
      });
    } catch (Exception e) {
      // An exception while starting the request takes the shared failure path, so it falls back
      // like a network error.
      e.printStackTrace();
      handleFailureFor("-1", " 异常" + e.toString(), "adpsdk");
    }
  }
  public final void addAdLogo(FeedViewHolder holder, PAGNativeAdData pagNativeAdData) {
    if (holder == null || pagNativeAdData == null) {
      return;
    }
    // The logo view is cast to ImageView and added to fill the whole logo container.
    ImageView adLogoView = (ImageView) pagNativeAdData.getAdLogoView();
    if (holder.adLogoContainer != null && adLogoView != null) {
      holder.adLogoContainer.addView(adLogoView, new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  /**
   * bigo
   */
  private void loadBigoAd(String adReqId) {
    if (adReqId == null || "".equals(adReqId)) {
      reportError("adpsdk", "A003", activity.getString(R.string.adp_B003));
      return;
    }
    // When bigo is disabled, the load skips straight to the next queued source, or fails when
    // none is left.
    if (!ADP.bigoEnabled) {
      // Same skip rule as Pangle: a disabled Bigo moves to the next source, or reports an error
      // when none is left.
      SourceVO skipped = currentSource;
      switchToNextSource();
      if (currentSource == skipped) {
        reportError("bigo", "-1", "bigo disabled");
      }
      return;
    }
    if (activity == null || activity.isFinishing()) {
      return;
    }
    reportRequest(activity, placementId, "bigo", "6", currentSource);


    // Create an ad request
    try {
      NativeAdRequest request =
        new NativeAdRequest.Builder()
          .withSlotId(adReqId)
          .build();
// Load ad
      NativeAdLoader adLoader =
        new NativeAdLoader.Builder()
          .withAdLoadListener(new AdLoadListener<sg.bigo.ads.api.NativeAd>() {
            @Override
            public void onAdLoaded(sg.bigo.ads.api.NativeAd ad) {
              // onAdLoaded reaches the listener before setupInteraction attaches the event
              // listener; any exception in this block is treated as a load failure through
              // handleFailureFor.
              try {
                reportLoad(activity, placementId, "bigo", "6", currentSource);
                final ADPFeedAdView view = new ADPFeedAdView(activity, ad, adList.getStyle());
                if (listener != null) {
                  listener.onAdLoaded(view);
                }
                setupInteraction(ad, view);
              } catch (Exception e) {
                handleFailureFor("-1", e.toString() + "bigo", "adpsdk");
              }
            }

            @Override
            public void onError(sg.bigo.ads.api.AdError error) {
              handleFailureFor("" + error.getCode(), error.getMessage(), "bigo");
            }

            private void setupInteraction(sg.bigo.ads.api.NativeAd nativeAd, ADPFeedAdView view) {
              nativeAd.setAdInteractionListener(new AdInteractionListener() {
                @Override
                public void onAdError(sg.bigo.ads.api.AdError error) {
                  reportError("bigo","" + error.getCode(), "" + error.getMessage());
                }

                @Override
                public void onAdImpression() {
                  if (listener != null) {
                    listener.onAdImpression(view);
                  }
                  reportImpression(activity, placementId, "bigo", "6", currentSource);
                  AdConfigManager.recordImpression(adList, activity);
                }

                @Override
                public void onAdClicked() {
                  if (listener != null) {
                    listener.onAdClicked(view);
                  }
                  reportClick(activity, placementId, "bigo", "6", currentSource);
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                  if (listener != null) {
                    listener.onAdClosed(view);
                  }
                }
              });
            }
          })
          .build();
      adLoader.loadAd(request);
    } catch (Exception e) {
      e.printStackTrace();
      handleFailureFor("-1", " 异常" + e.toString(), "adpsdk");
    }

  }

  /**
   * Callbacks receive the ADPFeedAdView built by the network that served the ad. onAdError gets
   * A001 to A006 or B007 from the config checks, "-1" for SDK-side problems, or the network's own
   * code.
   */
  public interface AdViewListener {
    void onAdLoaded(ADPFeedAdView view);

    void onAdClicked(ADPFeedAdView view);

    void onAdClosed(ADPFeedAdView view);

    void onAdImpression(ADPFeedAdView view);

    void onAdError(AdError error);
  }

}
