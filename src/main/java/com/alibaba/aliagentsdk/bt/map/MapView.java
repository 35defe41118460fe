/*
 * An activity that shows the remote map H5 page in a WebView and exposes a MapJsBridge to its
 * scripts as "handleMapMessage". In onCreate it stores its WebView in the MapManager singleton so
 * that code outside the activity can reach the page, and onDestroy removes that reference. The
 * exit button closes the activity at once. The back button first walks back through the WebView
 * history and closes the activity only when no history is left.
 */
package com.alibaba.aliagentsdk.bt.map;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.map.MapChromeClient;
import app.map.MapJsBridge;
import app.map.MapManager;
import app.map.MapWebViewClient;

public class MapView extends AppCompatActivity {

    public String tag = "MapView";

    public TextView exitButton;
    public TextView backButton;
    public TextView titleView;

    public SeekBar progressSeek;


    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.alibaba.aliagentsdk.R.layout.activity_map_view);
        exitButton = (TextView) findViewById(com.alibaba.aliagentsdk.R.id.btn_exit);
        backButton = (TextView) findViewById(com.alibaba.aliagentsdk.R.id.btn_back);
        titleView = (TextView) findViewById(com.alibaba.aliagentsdk.R.id.map_title);

        progressSeek  = (SeekBar) findViewById(com.alibaba.aliagentsdk.R.id.mapProgressSeek);

        webView = (WebView)findViewById(com.alibaba.aliagentsdk.R.id.map_webview);
        // The reference is published before the page loads. A later MapView's onCreate overwrites
        // it.
        MapManager.getInstance().webView = webView;

        webView.loadUrl("https://aliosthings.console.aliyun.com/h5map");

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // No field keeps this bridge, unlike in DailView. Only the WebView holds it.
        webView.addJavascriptInterface(new MapJsBridge(webView,this,MapView.this) , "handleMapMessage");
        webView.setWebChromeClient(new MapChromeClient(MapView.this));
        webView.setWebViewClient(new MapWebViewClient(MapView.this));

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, after two in-page navigations, two presses step back through
                // history and a third press finishes the activity.
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance from clearing a WebView that a newer MapView
        // has already registered.
        if (MapManager.getInstance().webView == webView) {
            MapManager.getInstance().webView = null;
        }
        super.onDestroy();
    }
}
