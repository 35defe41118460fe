package com.pribefen.android.core.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the YFAds ad SDK's splash ad (an ad service; not rebuilt). No ad network is
 * contacted: loadOnly reports a plain placeholder ad as loaded, showAds puts it (the word "AD" on a
 * solid panel) into the container, reports it exposed and closes it after SHOW_MS; with no container
 * to show in, the render fails.
 */
public class YFAdSplashAds {
    public static final long SHOW_MS = 3000;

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
            if (listener != null) listener.onAdSuccess();
        });
    }

    public void showAds(Activity activity, ViewGroup container) {
        if (listener == null) return;
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextSize(48);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF3F51B5);
        ad.setGravity(Gravity.CENTER);
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        handler.post(() -> {
            if (listener != null) listener.onAdExposure();
        });
        handler.postDelayed(() -> {
            container.removeView(ad);
            if (listener != null) listener.onAdClosed();
        }, SHOW_MS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        bottomView = null;
    }
}
