/*
 * Shows a help page bundled with the app in a WebView, under a titled bar with a back control.
 */
package com.rd.tengfei.ui.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityBackgroundGuiderBinding;
import com.rd.tengfei.ui.base.BaseActivity;

/**
 * How to keep the app running in the background (assets/html/background_guider.html), from
 * Settings.
 */
public class BackgroundGuiderActivity extends BaseActivity {
    /**
     * Assigned in onCreate and null before it runs.
     */
    public ActivityBackgroundGuiderBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated and set as the content view before the title bar and the web view are used.
        binding = ActivityBackgroundGuiderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarItem.init(this, R.string.background_guider, true);
        binding.webView.loadUrl("file:///android_asset/html/background_guider.html");
    }
}
