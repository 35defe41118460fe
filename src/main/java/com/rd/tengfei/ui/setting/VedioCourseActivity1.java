/*
 * Loads the bundled course page into a WebView and hands its full-screen video requests to a
 * separate frame. The chrome client adds the video's view to that frame when the page goes full
 * screen, and empties and hides the frame when the page leaves full screen.
 */
package com.rd.tengfei.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityVedioCourseBinding;
import com.rd.tengfei.ui.base.BaseActivity;

/**
 * The video course page (assets/html/video_course.html), from the Me tab; a video played full
 * screen shows in fl_video over the page.
 */
public class VedioCourseActivity1 extends BaseActivity {
    public ActivityVedioCourseBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVedioCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarItem.init(this, R.string.video_course, true);
        // The page runs with scripts on. The chrome client is set before loadUrl so that it
        // receives full-screen requests from the page's start.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                binding.flVideo.addView(view);
                binding.flVideo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                // Removing every child leaves the frame empty, so the next full-screen request can
                // add its view afresh.
                binding.flVideo.removeAllViews();
                binding.flVideo.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl("file:///android_asset/html/video_course.html");
    }
}
