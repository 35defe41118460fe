/*
 * An activity that hosts a WebView showing the remote dial H5 page and connects it to native code
 * through a MapJsBridge exposed to page script as "handleDailMessage". Image-pick results that
 * come back to this activity are turned into a file path and sent back to the page as an
 * "onImgResult" action through the same bridge.
 */
package com.alibaba.aliagentsdk.bt.dail;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.map.MapJsBridge;

import dail.ActivityHolder;
import dail.DailChromeClient;
import dail.DailWebClient;

import util.FilePathHelper;

public class DailView extends AppCompatActivity {
    public String tag = "DailView";

    public WebView webView;
    public MapJsBridge bridge;


    @Override
    public void onActivityResult(int requestCode,int resultCode,@Nullable Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Results that are not OK, such as a cancelled pick, are dropped here, before data is
        // read.
        if(resultCode!=RESULT_OK){
            return;
        }
        // 1001 is the only request code acted on, and results for any other code are ignored.
        if(requestCode == 1001) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            // Only the DATA column is requested. A null cursor ends the method without telling the
            // page anything.
            Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
            if (actualimagecursor == null) {
                return;
            }
            String imgPath;
            try {
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // An empty cursor also returns silently. The finally block below still closes the
                // cursor on this path.
                if (!actualimagecursor.moveToFirst()) {
                    return;
                }
                imgPath = actualimagecursor.getString(actual_image_column_index);
            } finally {
                // The cursor is closed on every exit from the try, including the early return and
                // a thrown getColumnIndexOrThrow.
                actualimagecursor.close();
            }
            // The path is resolved through FilePathHelper after the cursor is closed, so the raw
            // column value is not sent to the page.
            String absolutePath = FilePathHelper.resolvePath(imgPath);
            bridge.sendActionToH5("onImgResult", absolutePath);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.alibaba.aliagentsdk.R.layout.activity_dail_view);

        webView = (WebView)findViewById(com.alibaba.aliagentsdk.R.id.dail_webview);
        webView.loadUrl("https://pre-aliosthings.console.aliyun.com/h5dial");

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        // Plain file access stays on, but scripts loaded from file URLs can reach neither other
        // files nor other origins.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // The bridge is kept in a field so that onActivityResult can reach it later. It exists
        // only after onCreate has run.
        bridge = new MapJsBridge(webView,this,DailView.this);
        webView.addJavascriptInterface(bridge , "handleDailMessage");
        webView.setWebChromeClient(new DailChromeClient(DailView.this));
        webView.setWebViewClient(new DailWebClient(DailView.this));

        // activityHost is set after the bridge is built and registered, so the bridge has no
        // holder until this line.
        bridge.activityHost = new ActivityHolder(DailView.this);
    }
}
