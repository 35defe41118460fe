/*
 * Passes WebView page events to a MapView: loading progress drives its progressSeek bar, the page
 * title fills its titleView, and JavaScript console output goes to the logger under the view's
 * tag.
 */
package app.map;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.aliagentsdk.bt.map.MapView;

import logging.Logger;

public class MapChromeClient extends WebChromeClient {
    public final MapView mapView;

    public MapChromeClient(MapView activity) {
        this.mapView = activity;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        //加载进度条
        if (newProgress >= 95) {
            // At 95 or more the bar is hidden before loading reaches 100; at 94 it stays visible
            // and shows 94.
            mapView.progressSeek.setVisibility(View.GONE);
        }else{
            mapView.progressSeek.setVisibility(View.VISIBLE);
            mapView.progressSeek.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        //显示h5 title
        super.onReceivedTitle(view, title);
        mapView.titleView.setText(title);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
            // The mapJS--- prefix marks page console output in the log; line number and source id
            // are not logged.
            Logger.info(mapView.tag,   "mapJS---"+message);
    }
}
