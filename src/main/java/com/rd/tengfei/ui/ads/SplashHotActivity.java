/*
 * Shows a warm-start splash. On create it marks the splash as started and arms a 7-second timeout
 * that closes the screen. On each resume it either closes at once, if the shared manager reports
 * the splash finished, or asks the manager to show an ad in the container with the logo, receiving
 * the callbacks below. Exposure cancels the timeout, and a close or render failure finishes the
 * screen.
 */
package com.rd.tengfei.ui.ads;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.manager.HotSplashManager;
import com.rd.tengfei.ui.base.BaseActivity;

public class SplashHotActivity extends BaseActivity implements HotSplashManager.HotSplashShowCall {

    private static final String TAG = "SplashActivity";

    public ImmersionBar immersionBar;
    public FrameLayout splashContainer;
    public LinearLayout logoLayout;


    /**
     * Fallback that closes the splash if no ad callback does so within 7 seconds of initView.
     */
    public Runnable timeoutTask = () -> {
        finishSplash();
    };

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        HotSplashManager.getInstance().setSplashStart(true);
        setContentView(R.layout.activity_splash_hot_ads);
        initImmersionBar();
        splashContainer = findViewById(R.id.splash_container);
        logoLayout = findViewById(R.id.ll_logo);
        if (handler == null) {
            handler = new Handler();
        }

        handler.postDelayed(timeoutTask, 7000L);
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar()
                .init();
    }


    /**
     * Clears the timeout first so it cannot call finish again, then resets the shared started
     * flag.
     */
    private void finishSplash() {
        removeTimeout();
        HotSplashManager.getInstance().setSplashStart(false);
        finish();
    }

    /**
     * Nulls the handler after removing the task, so later calls do nothing.
     */
    private void removeTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            handler = null;
        }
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the splash already ended while this screen was away, it closes at once instead of
        // showing another ad.
        if (HotSplashManager.getInstance().isSplashFinished()) {
            finishSplash();
        } else {
            HotSplashManager.getInstance().showAd(this, splashContainer, logoLayout, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeTimeout();
    }

    @Override
    public void onAdRenderFailed() {
        finishSplash();
    }

    @Override
    public void onAdClose() {
        finishSplash();
    }

    @Override
    public void onAdExposure() {
        // The ad is visible, so the timeout is cancelled; closing now depends on onAdClose or
        // onAdRenderFailed.
        removeTimeout();
    }
}
