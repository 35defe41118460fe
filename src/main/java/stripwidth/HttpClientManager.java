/*
 * Runs HTTP-style requests that arrive over BLE and sends their answers back over BLE, routing
 * everything through one Handler on a dedicated looper thread. dispatch posts a request keyed by
 * its data type: types 0–6 start a RequestTask, 64 and 65 start a ResponseTask watched by a
 * download timeout, and 128–134 go to a script in a WebView whose reply is dispatched again.
 * Internal codes 1001–1006 bring worker results, WebView setup, script download and the timeout
 * back onto the same handler. context must be set before LooperThread starts.
 */
package stripwidth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.ble.BleFileSender;
import app.ble.BleMsgManager;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import common.Logger;
import oss.OssDownload;
import oss.OssDownloadHandler;
import util.ByteUtils2;

public class HttpClientManager {
    public static HttpClientManager instance;
    public Context context;
    public LooperThread looperThread;
    public Handler handler;
    /**
     * Filesystem path of the script the WebView loads; it is read from preferences at thread
     * start, or set to the bundled asset path when the download fails.
     */
    public String jsPath;
    public HttpRequestBean request;
    /**
     * Request bytes last sent to the script; JsExecuteTask resends them when it has no pending
     * request.
     */
    public byte[] result;
    public WebView webView;
    /**
     * Set once the page has loaded and the script has been injected, so injection happens only
     * once.
     */
    public boolean webOk = false;
    /**
     * Counter for response ids; sendResponse increments it before use, so the first id is 1.
     */
    public int id = 0;

    /**
     * Lazily creates the shared manager; the second null check inside the class lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the WebView in onPostExecute, which AsyncTask runs on the main thread after the empty
     * background step; the chrome client attached here later injects the script.
     */
    public class WebInitTask extends AsyncTask<Void, String, Void> {
        // Owning manager, read by the WebView callbacks
        public final HttpClientManager manager = HttpClientManager.this;

        public WebInitTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A throwaway WebView is created and destroyed first; any failure there is only
            // logged, so the real WebView below is still built.
            try {
                Logger.debug("HttpClientManage", "init reqWeb");
                WebView tmp = new WebView(HttpClientManager.this.context);
                tmp.destroy();
            } catch (Exception e) {
                Logger.debug("HttpClientManage", "init reqWeb error==> " + e.getMessage());
                e.printStackTrace();
            }
            HttpClientManager.this.webView = new WebView(HttpClientManager.this.context);
            HttpClientManager.this.webView.loadUrl("file:///android_asset/httpbyjs.html");
            HttpClientManager.this.webView.getSettings().setAllowFileAccess(true);
            HttpClientManager.this.webView.getSettings().setAllowFileAccessFromFileURLs(true);
            HttpClientManager.this.webView.getSettings().setJavaScriptEnabled(true);
            // The chrome client gets this task so it can reach the manager and inject the script
            // once loading reaches 100 percent.
            HttpClientManager.this.webView.setWebChromeClient(new JsWebChromeClient(this));
        }
    }

    /**
     * Evaluates one request in the page. On the main thread it stores the pending request's bytes
     * as the current result and request, then calls the page's doJsHttp with those bytes as hex;
     * JsResultCallback turns the reply into a new request.
     */
    public class JsExecuteTask extends AsyncTask<Void, String, Void> {
        // Owning manager, read by the JS result callback
        public final HttpClientManager manager = HttpClientManager.this;
        // Request this task evaluates, read by the JS result callback
        public HttpRequestBean pending;

        public JsExecuteTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // With no pending request the previous result is sent again; the handler branch that
            // creates this task always sets pending before executing it.
            if (this.pending != null) {
                HttpClientManager.this.result = this.pending.datas;
                HttpClientManager.this.request = this.pending;
            }
            HttpClientManager.this.webView.evaluateJavascript("javascript:doJsHttp('" + ByteUtils2.bytesToHex(HttpClientManager.this.result) + "')", new JsResultCallback(this));
        }
    }

    /**
     * Posts the request to the looper thread with its dataType as the message code, so the data
     * type selects the handler branch; requests that arrive before the handler exists are dropped
     * without notice.
     */
    public synchronized void dispatch(HttpRequestBean request) {
        if (this.handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = request.dataType;
        msg.obj = request;
        this.handler.sendMessage(msg);
    }

    /**
     * Acknowledges a download request. It bumps the counter and sends command 67 to request.id
     * with a payload of one type byte, a four-byte timeout of 3000, a two-byte id length and the
     * id as decimal text. For example, when the counter reaches 7 the id is "7" and the payload is
     * 1 + 4 + 2 + 1 = 8 bytes.
     */
    public static void sendResponse(HttpClientManager manager, HttpRequestBean request) {
        manager.id++;
        String idStr = "" + manager.id;
        byte[] typeDatas = ByteUtils2.intToBytes(request.dataType, 1);
        byte[] timeOut = ByteUtils2.intToByteArray(3000, 4);
        byte[] idbLen = ByteUtils2.intToByteArray(idStr.length(), 2);
        byte[] idb = idStr.getBytes();
        byte[] respDatas = ByteUtils2.concat(ByteUtils2.concat(typeDatas, timeOut), ByteUtils2.concat(idbLen, idb));
        BleMsgManager.getInstance().sendAnswerMsg(67, request.id, respDatas);
    }

    /**
     * Sets the flag and returns the same value, so the caller can use it inline.
     */
    public static boolean setWebOk(HttpClientManager manager, boolean webOk) {
        manager.webOk = webOk;
        return webOk;
    }

    /**
     * Owns the handler: run creates it on this thread's looper, queues the first setup message and
     * then blocks in Looper.loop to serve all later messages.
     */
    public class LooperThread extends Thread {
        public LooperThread() {
        }

        @Override
        public void run() {
            Looper.prepare();
            HttpClientManager.this.handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    HttpRequestBean request = null;
                    // The cast is wrapped because internal codes such as 1001 carry a String in
                    // obj; for those, request stays null and the branch reads the msg fields
                    // directly.
                    try {
                        request = (HttpRequestBean) msg.obj;
                    } catch (Exception e) {
                    }
                    switch (msg.what) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            if (request == null) {
                                return;
                            }
                            // The worker posts its answer back as message 1001 on this same
                            // handler.
                            new Thread(new RequestTask(request, 1001, HttpClientManager.this.handler)).start();
                            return;
                        case 64:
                            if (request == null) {
                                return;
                            }
                            Logger.debug("HttpClientManage", "0x40--" + request.toString());
                            new Thread(new ResponseTask(request, 1002, HttpClientManager.this.handler)).start();
                            // Each progress report pushes the 1006 timeout another 60 seconds out,
                            // so a download fails only after a full minute with no progress.
                            DownloadHelper.progressListener = new DownloadHelper.ProgressListener() {
                                @Override
                                public void onProgressChange(int percent) {
                                    HttpClientManager.this.handler.removeMessages(1006);
                                    HttpClientManager.this.handler.sendEmptyMessageDelayed(1006, 60000L);
                                }
                            };
                            // Unlike the other branches, which return, break falls through to
                            // sendResponse after the switch, so only 64 and 65 get an immediate
                            // acknowledgment.
                            break;
                        case 65:
                            if (request == null) {
                                return;
                            }
                            Logger.debug("HttpClientManage", "0x41--" + request.toString());
                            new Thread(new ResponseTask(request, 1004, HttpClientManager.this.handler)).start();
                            DownloadHelper.progressListener = new DownloadHelper.ProgressListener() {
                                @Override
                                public void onProgressChange(int percent) {
                                    HttpClientManager.this.handler.removeMessages(1006);
                                    HttpClientManager.this.handler.sendEmptyMessageDelayed(1006, 60000L);
                                }
                            };
                            break;
                        case 128:
                        case 129:
                        case 130:
                        case 131:
                        case 132:
                        case 133:
                        case 134:
                            if (request != null) {
                                // Script requests are dropped until the WebView exists.
                                if (HttpClientManager.this.webView == null) {
                                    return;
                                }
                                JsExecuteTask task = new JsExecuteTask();
                                task.pending = request;
                                task.execute(new Void[0]);
                            }
                            return;
                        case 1001:
                            int dataType = msg.arg1;
                            int lengthLen = msg.arg2;
                            String dataStr = (String) msg.obj;
                            StringBuffer response = new StringBuffer();
                            // The answer is lengthLen as one hex byte followed by the worker's hex
                            // string, sent as command 67 with arg1 as the second field.
                            response.append(ByteUtils2.bytesToHex(ByteUtils2.intToByteArray(lengthLen, 1)));
                            response.append(dataStr);
                            BleMsgManager.getInstance().sendAnswerMsg(67, dataType, ByteUtils2.hexToBytes(response.toString()));
                            return;
                        case 1002:
                        case 1004:
                            // A finished download cancels the pending timeout first. An arg2 of
                            // 3001 means obj is a file path to push to the device; otherwise the
                            // hex reply stored under reqAck in the bundle is sent with arg1.
                            HttpClientManager.this.handler.removeMessages(1006);
                            if (msg.arg2 == 3001) {
                                BleFileSender.getInstance().sendFileToDevice((String) msg.obj);
                                return;
                            }
                            Bundle bundle = msg.getData();
                            String httpJsonResultStr = bundle.getString("reqAck");
                            int result = msg.arg1;
                            BleMsgManager.getInstance().sendAnswerMsg(67, result, ByteUtils2.hexToBytes(httpJsonResultStr));
                            return;
                        case 1003:
                            new WebInitTask().execute(new Void[0]);
                            return;
                        case 1005:
                            Context context = HttpClientManager.this.context;
                            OssDownload.OssDownloadCallback callback = new OssDownload.OssDownloadCallback() {
                                @Override
                                public void onFailure() {
                                    Logger.debug("HttpClientManage", "-----OSSDownLoad-----fail----");
                                    // On failure the bundled asset script is used instead, and
                                    // WebView setup still goes ahead through message 1003.
                                    HttpClientManager.this.jsPath = "/android_asset/ble_analyze.js";
                                    if (HttpClientManager.this.handler == null) {
                                        return;
                                    }
                                    HttpClientManager.this.handler.sendEmptyMessage(1003);
                                }
                            };
                            Logger.debug(OssDownload.TAG, "do OSSDownLoad");
                            OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider("YOUR_ACCESS_KEY_ID",
                                    "YOUR_ACCESS_KEY_SECRET", "");
                            // The script object is fetched asynchronously; OssDownloadHandler
                            // receives the outcome together with the failure callback above.
                            new OSSClient(context, "https://oss-cn-shanghai.aliyuncs.com", provider)
                                    .asyncGetObject(new GetObjectRequest("wangyiyun-js", "ble_analyze.js"),
                                            new OssDownloadHandler(context, callback));
                            return;
                        case 1006:
                            Logger.debug("HttpClientManage", "-----MSG_HTTP_DOWNLOAD_TIMEOUT---------");
                            // Reached when 60 seconds pass without download progress; it ends the
                            // file transfer with code 1.
                            BleFileSender.getInstance().sendFileOver(1);
                            return;
                        default:
                            return;
                    }
                    HttpClientManager.sendResponse(HttpClientManager.this, request);
                }
            };
            // A stored script path skips the download and goes straight to WebView setup, while an
            // empty or missing one starts the download first. Both messages are queued before
            // Looper.loop, so they run as soon as the loop starts.
            SharedPreferences sp = HttpClientManager.this.context.getSharedPreferences("deviceAuthInfo", 0);
            HttpClientManager.this.jsPath = sp.getString("HttpJsPath", null);
            Logger.debug("HttpClientManage", "HttpJsPath==> " + HttpClientManager.this.jsPath);
            if (TextUtils.isEmpty(HttpClientManager.this.jsPath)) {
                HttpClientManager.this.handler.sendEmptyMessage(1005);
            } else {
                HttpClientManager.this.handler.sendEmptyMessage(1003);
            }
            Looper.loop();
        }
    }
}
