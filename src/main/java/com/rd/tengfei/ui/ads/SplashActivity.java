/*
 * Runs the cold-start splash screen and decides when and where to leave it. After a duplicate
 * launcher start is closed, it either shows the privacy dialog or, once agreement is stored, may
 * load a full-screen ad, and it schedules a delayed MSG_GO_MAIN on its handler as a fallback. Ad
 * events arrive through the nested listener, pass through static helpers, and restart, cancel or
 * replace that fallback. The paused, adClicked and adFinished flags defer navigation while another
 * screen covers this one, and goToMain releases the handler first so that the main screen opens
 * through one path only.
 */
package com.rd.tengfei.ui.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.rd.rdbluetooth.bean.FirmversionBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.ServiceCommand;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AdsCollect;
import com.rd.rdhttp.bean.http.chatgpt.AdsCollectReq;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.AdsImpl;
import com.rd.rdpresenter.utils.FunctionConfig;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.rdutils.rxjava3.RxCallback;
import com.rd.rdutils.rxjava3.RxUtils;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.PrivacyPolicyDialog;
import com.rd.tengfei.manager.AdManagerHelper;
import com.rd.tengfei.manager.HotSplashManager;
import com.rd.tengfei.ui.ads.listener.AbsListener;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.base.MyHandler;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;
import com.rd.tengfei.ui.useraccount.LoginActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import com.pribefen.android.core.splash.YFAdSplashAds;
import com.pribefen.android.core.splash.YFSplashListener;
import com.pribefen.android.model.YFAdError;

public class SplashActivity extends BaseActivity implements PrivacyPolicyDialog.OnDialogButtonClickListener {
    private static final String TAG = "TAG_Ads";

    /**
     * Message that means leave the splash; it is routed in onHandlerMessage.
     */
    private static final int MSG_GO_MAIN = 0;
    /**
     * Delays in milliseconds: 1000 after agreeing to the policy, 2000 when no ad is shown, and
     * 7000 as the fallback while an ad loads or is displayed.
     */
    private static final long TIME_GO = 1000;
    private static final long TIME_LONG_GO = TIME_GO * 2;
    private static final long TIME_DELAY_GO = TIME_GO * 7;

    public PrivacyPolicyDialog privacyDialog;

    public ImmersionBar immersionBar;
    public FrameLayout splashContainer;
    public YFAdSplashAds splashAds;

    /**
     * adClicked and adFinished record ad outcomes that arrive while paused, so that onResume can
     * complete navigation; paused is true between onPause and the next onResume.
     */
    public boolean adClicked = false;
    public boolean paused = false;
    public boolean adFinished = false;

    public MyHandler handler;
    public LinearLayout logoLayout;

    /**
     * Becomes true once releaseHandler has run and is never reset.
     */
    public boolean handlerReleased = false;

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A duplicate launch finishes here and returns before initView, so no layout, handler or
        // ad is created for it.
        if (finishDuplicateLaunch()) {
            if (RdSpUtils.getInstance().isAgreeToAgreement()) {
                LogUtils.log(TAG + " agreeAgreement checkTaskRoot");
            }
            return;
        }
        initView();
    }

    private void initView() {
        LogUtils.log(TAG + " initView");
        // Marks the splash as started in the shared manager; goToMain and the login route clear
        // the mark again.
        HotSplashManager.getInstance().setSplashStart(true);
        setContentView(R.layout.activity_splash_cold_ads);
        initImmersionBar();
        // The handler must exist before checkAgreement, which posts delayed messages on it.
        handler = new MyHandler(this);
        checkAgreement();
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar()
                .init();
    }


    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        if (msg.what == MSG_GO_MAIN) {
            if (FunctionConfig.getInstance().isAccountEnabled()) {
                if (UserAccountUnity.isLoggedIn(this)) {
                    UserBean userBean = getBleSpUtils().getUser();
                    if (userBean != null) {
                        RDApplication.getInstance().addHeader("token", userBean.getToken());
                    }
                    goToMain();
                } else {
                    if (FunctionConfig.getInstance().isLoginRequired()) {
                        HotSplashManager.getInstance().setSplashStart(false);
                        openActivity(LoginActivity.class, true);
                        ServiceCommand.startConnection(this);
                    } else {
                        goToMain();
                    }
                }
            } else {
                goToMain();
            }
        }

    }

    @Override
    public void onViewPolicy() {
        openActivity(PrivacyPolicyActivity.class, false);
    }

    @Override
    public void onDisagree() {
        finish();
    }

    @Override
    public void onAgree() {
        // Agreement is stored before initApp, so later launches take the ad or no-ad path in
        // checkAgreement instead of the dialog.
        RdSpUtils.getInstance().agreeToAgreement();
        super.getApp().initApp(1);
        // Leaves after one second; the ad path is not tried on the launch where the user first
        // agrees.
        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, TIME_GO);
    }



    /**
     * The ad container and logo are looked up only after agreement. If the ad manager allows a
     * cold ad, the ad is loaded and a 7-second fallback is posted in case no ad callback ever
     * reaches goToMain; otherwise the screen leaves after 2 seconds. Without agreement the privacy
     * dialog takes over and nothing is posted until onAgree.
     */
    public final void checkAgreement() {
        if (RdSpUtils.getInstance().isAgreeToAgreement()) {
            splashContainer = findViewById(R.id.splash_container);
            logoLayout = findViewById(R.id.ll_logo);
            LogUtils.log(TAG + " checkAgreeAgreement");
            if (AdManagerHelper.shouldShowAd(true)) {
                LogUtils.log(TAG + " checkAgreeAgreement show Ads");
                loadSplashAd("YOUR_SPLASH_AD_ID");
                handler.sendEmptyMessageDelayed(MSG_GO_MAIN, TIME_DELAY_GO);
                return;
            }
            LogUtils.log(TAG + " checkAgreeAgreement don't show Ads");
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, TIME_LONG_GO);
        } else {
            showPrivacyDialog();
        }

    }

    // Closes a second launcher start that lands on top of an already running task.
    public final boolean finishDuplicateLaunch() {
        // Only a non-root instance started with ACTION_MAIN and CATEGORY_LAUNCHER is closed; a
        // non-root start from any other intent goes on normally.
        if (!SplashActivity.this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }

    public final void goToMain(){
        // Releasing first drops any pending MSG_GO_MAIN, so the fallback timer cannot open the
        // main screen a second time after an ad callback already did.
        releaseHandler();
        HotSplashManager.getInstance().setSplashStart(false);
        openActivity(MainActivity.class, true);
        ServiceCommand.startConnection(this);
    }

    /**
     * Can run more than once: after the first call the handler is null and only the flag is set
     * again, as happens when onDestroy follows goToMain.
     */
    public final void releaseHandler() {
        handlerReleased = true;
        if (handler != null) {
            if (handler.hasMessages(MSG_GO_MAIN)) {
                handler.removeMessages(MSG_GO_MAIN);
            }
            handler.removeCallbacks(null);
            handler = null;
        }
    }


    public final void loadSplashAd(String adId) {
        // The listener gets this activity as its target; the ad is only loaded here and is shown
        // later from onAdSuccess through showSplashAd.
        splashAds = new YFAdSplashAds(this, new CYFSplashListener(this));
        splashAds.setBottomView(logoLayout);
        splashAds.loadOnly(adId);
    }

    /**
     * Receives ad events and forwards each one to the target activity, doing nothing when
     * getTarget returns null; most forwards go through the static helpers below.
     */
    public static class CYFSplashListener extends AbsListener<SplashActivity> implements YFSplashListener {
        public CYFSplashListener(SplashActivity activity) {
            super(activity);
        }

        @Override
        public void onAdSuccess() {
            LogUtils.log(TAG + " onAdSuccess");
            // Shows the loaded ad if the activity is still available, then reports the ad event in
            // the background whether or not a target remained.
            if (getTarget() != null) {
                callShowSplashAd(getTarget());
            }

            RxUtils.execute(new RxCallback() {
                @Override
                public void doInBackground() {

                    AdsImpl adsImpl = new AdsImpl();
                    AdsCollectReq adsCollectReq = new AdsCollectReq();
                    BleBase bleBase = BleSpUtils.getInstance().getBindingDevice();
                    FirmversionBean firmversionBean = BleSpUtils.getInstance().getUpgradeFirmversion();
                    // Status is 1 when the bound device has a non-empty address and 0 otherwise;
                    // type is always 0 here, and the firmware version is sent only when it is
                    // non-empty.
                    adsCollectReq.setStatus(TextUtils.isEmpty(bleBase.getAddress()) ? 0 : 1);
                    adsCollectReq.setType(0);
                    LogUtils.log("advertCollect adsCollectReq=" + adsCollectReq);
                    if (!TextUtils.isEmpty(firmversionBean.getVersion())) {
                        adsCollectReq.setFirmwareVersion(firmversionBean.getVersion());
                    }

                    // Both outcomes of the report are only logged; neither changes the splash
                    // flow.
                    adsImpl.collectAds(adsCollectReq, new NetworkCallback<Response<AdsCollect>>() {
                        @Override
                        public void onSuccess(Response<AdsCollect> data) {
                            LogUtils.log("advertCollect onResponse");
                        }

                        @Override
                        public void onFailure(FailBean failBean) {
                            LogUtils.log("advertCollect onFail");
                        }
                    });
                }

                @Override
                public void onComplete() {

                }
            });
        }

        @Override
        public void onAdFailed(YFAdError yfAdError) {
            LogUtils.log(TAG + " yfAdError msg:" + yfAdError.msg);
            if (getTarget() != null) {
                onSplashFailed(getTarget(), yfAdError);
            }
        }

        @Override
        public void onAdClosed() {
            LogUtils.log(TAG + " onAdClosed");
            if (getTarget() != null) {
                getTarget().onSplashClosed();
            }

        }

        @Override
        public void onAdExposure() {
            LogUtils.log(TAG + " onAdExposure");
            if (getTarget() != null) {
                onSplashExposed(getTarget());
            }

        }

        @Override
        public void onAdClicked() {
            LogUtils.log(TAG + " onAdClicked");
            if (getTarget() != null) {
                getTarget().onSplashClicked();
            }
        }

        @Override
        public void onAdRenderFailed() {
            LogUtils.log(TAG + " onAdRenderFailed");
            if (getTarget() != null) {
                onSplashRenderFailed(getTarget());
            }

        }
    }


    /**
     * Static bridges used by the nested listener; each passes straight to the matching instance
     * method.
     */
    public static void callShowSplashAd(SplashActivity splashActivity) {
        splashActivity.showSplashAd();
    }

    public static void onSplashExposed(SplashActivity activity) {
        // Exposure means the ad is on screen, so the fallback timer is cancelled; after this only
        // a close, a load or render failure, or a click followed by a resume leads to the main
        // screen.
        activity.releaseHandler();
    }

    public static void onSplashFailed(SplashActivity activity, YFAdError yfAdError) {
        activity.handleSplashError(yfAdError);
    }

    public static void onSplashRenderFailed(SplashActivity activity) {
        activity.onAdRenderFailed();
    }

    /**
     * Restarts the 7-second fallback from the moment the ad is ready, replacing the one posted in
     * checkAgreement, then records a cold ad showing and displays the ad in the splash container.
     * If the handler was already released, no new fallback is posted.
     */
    public final void showSplashAd() {
        if (handler != null) {
            if (handler.hasMessages(MSG_GO_MAIN)) {
                handler.removeMessages(MSG_GO_MAIN);
            }
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, TIME_DELAY_GO);
        }

        AdManagerHelper.updateColdAdShowed();
        if (splashAds != null) {
            splashAds.showAds(this, splashContainer);
        }
    }


    public void onSplashClosed() {
        // While paused, navigation is deferred to onResume, which sees adFinished and calls
        // goToMain.
        adFinished = true;
        if (paused) {
            return;
        }
        goToMain();
    }

    /**
     * Ad load errors take the same path as closing: mark the ad finished, then leave now or on
     * resume.
     */
    public final void handleSplashError(YFAdError yfAdError) {
        adFinished = true;
        if (paused) {
            return;
        }
        goToMain();
    }

    public void onSplashClicked() {
        // Only records the click; if the click leads away from this screen, the next onResume sees
        // adClicked and goes to main.
        adClicked = true;
    }

    private void onAdRenderFailed() {
        adFinished = true;
        if (paused) {
            return;
        }
        goToMain();
    }


    public final void showPrivacyDialog() {
        privacyDialog = new PrivacyPolicyDialog(this);
        privacyDialog.setListener(this);
        // Not cancelable, so touching outside or pressing back cannot dismiss it; the listener
        // callbacks decide what happens next.
        privacyDialog.setCancelable(false);
        privacyDialog.show();
    }


    // Back and home keys are swallowed while the splash is showing.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume neither flag is set and nothing happens; after an ad click or an ad
        // outcome deferred by onPause, this completes the navigation. paused is cleared only after
        // the check.
        if (adClicked || adFinished) {
            goToMain();
        }
        paused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashAds != null) {
            splashAds.destroy();
            splashAds = null;
        }

        if (null != immersionBar) {
            immersionBar.destroy();
        }

        if (privacyDialog != null) {
            // Detaching the listener before dismiss keeps a late dialog callback from reaching a
            // destroyed activity.
            privacyDialog.setListener(null);
            privacyDialog.dismiss();
        }

        // Drops any pending MSG_GO_MAIN so it cannot fire after destroy.
        releaseHandler();
    }


}
