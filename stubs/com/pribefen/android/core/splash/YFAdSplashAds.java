package com.pribefen.android.core.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pribefen.android.model.YFAdError;

/**
 * Stand-in for the YFAds ad SDK's splash ad (an ad service; not rebuilt). No ad network answers:
 * loadOnly reports no fill through onAdFailed on the main thread, and showAds, having nothing
 * loaded, reports a render failure.
 */
public class YFAdSplashAds {
    public static final String NO_FILL = "no_fill";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private YFSplashListener listener;
    private View bottomView;

    public YFAdSplashAds(Activity activity, YFSplashListener listener) {
        this.listener = listener;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void loadOnly(String adId) {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdFailed(new YFAdError(NO_FILL, "no ad for " + adId));
            }
        });
    }

    public void showAds(Activity activity, ViewGroup container) {
        if (listener != null) {
            listener.onAdRenderFailed();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        bottomView = null;
    }
}
