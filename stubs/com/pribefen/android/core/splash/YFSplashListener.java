package com.pribefen.android.core.splash;

import com.pribefen.android.model.YFAdError;

/**
 * Stand-in for the YFAds ad SDK's splash callbacks (an ad service; not rebuilt).
 */
public interface YFSplashListener {
    void onAdSuccess();

    void onAdFailed(YFAdError yfAdError);

    void onAdRenderFailed();

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}
