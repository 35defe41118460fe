/*
 * Turns the page's reply to doJsHttp into a new request and feeds it back through dispatch,
 * reusing the id of the request that was evaluated.
 */
package stripwidth;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import common.FileUtils2;
import common.Logger;
import util.ByteUtils2;

public class JsResultCallback implements ValueCallback<String> {
    public final HttpClientManager.JsExecuteTask owner;

    public JsResultCallback(HttpClientManager.JsExecuteTask owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String value) {
        Logger.debug("HttpClientManage", "onReceiveValue--value--" + value);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Removes quotes, square brackets and spaces from the returned string. For example, a
        // reply of "\"80abcdef0102\"" becomes 80abcdef0102, which passes the 10-character minimum;
        // dropping the first two hex digits then leaves five bytes to parse.
        String data = value.replaceAll("[\"\\[ \\]]", "");
        Logger.debug("HttpClientManage", "onReceiveValue--data--" + data);
        if (TextUtils.isEmpty(data) || data.equals("null") || data.length() < 10) {
            return;
        }
        byte[] httpResultDatas = ByteUtils2.hexToBytes(data.substring(2, data.length()));
        HttpRequestBean bean = FileUtils2.parseHttpRequest(httpResultDatas);
        bean.id = this.owner.pending.id;
        Logger.debug("HttpClientManage", "js result--" + bean.toString());
        this.owner.manager.dispatch(bean);
    }
}
