/*
 * Watches the WebView: the script's console output is logged, and when loading first reaches 100
 * percent the manager's script file is injected through the page's addScript function.
 */
package stripwidth;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import common.Logger;

public class JsWebChromeClient extends WebChromeClient {
    public final HttpClientManager.WebInitTask initTask;

    public JsWebChromeClient(HttpClientManager.WebInitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        Logger.info("HttpClientManage", "httpJS---" + message);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100 && !this.initTask.manager.webOk) {
            Logger.debug("HttpClientManage", "reqWeb--addScript--");
            HttpClientManager.setWebOk(this.initTask.manager, true);
            String javaFileUrl = "file://" + this.initTask.manager.jsPath;
            this.initTask.manager.webView.evaluateJavascript("javascript:addScript('" + javaFileUrl + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }
}
