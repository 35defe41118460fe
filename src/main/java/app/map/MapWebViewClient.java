/*
 * Keeps links followed from the map page loading inside the MapView's own WebView.
 */
package app.map;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.aliagentsdk.bt.map.MapView;

public class MapWebViewClient extends WebViewClient {
    public final MapView mapView;

    public MapWebViewClient(MapView activity) {
        this.mapView = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView that this load has already been handled here.
        mapView.webView.loadUrl(url);
        return true;
    }
}
