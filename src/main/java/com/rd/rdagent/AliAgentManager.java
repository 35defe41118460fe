/*
 * Drives device certification through the agent SDK over a custom Bluetooth transport. init lazily
 * creates the handler, the SDK and an RDDataTransport, routes the agent's Bluetooth traffic
 * through that transport, and arms a 15-second timeout. It then runs an FGS state check whose
 * success connects and either asks the listener for a certificate or ends certification. Bytes
 * passed to sendTransCode re-arm a 5-second timeout, are scanned for a needfetch status, and are
 * forwarded into the SDK. The SDK's outgoing data comes back through the transport as
 * onAliAgentResponse, onAliAgentSuccess and onAliAgentFail. Timeouts and failures all end in
 * handleCertFailure, which releases the SDK objects. The public flags are the state shared between
 * these paths.
 */
package com.rd.rdagent;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.aliagentsdk.AliAgentSdk;
import com.alibaba.aliagentsdk.api.IAliAgent;
import com.alibaba.aliagentsdk.api.IAliAgentDev;
import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.ID2Callback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;
import com.alibaba.aliagentsdk.callback.IRegisterCallback;
import com.alibaba.aliagentsdk.callback.ISend2BtCallback;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdutils.LogUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AliAgentManager implements RDDataTransport.OnAliAgentResponseListener {


    private static final String TAG = "AliAgentManager";
    public static AliAgentManager instance = null;


    public AliAgentSdk sdk;
    public IAliAgent agent;
    public IAliAgentDev devAgent;
    public RDDataTransport dataTransport;
    public onAliAgentCertListener certListener;
    public AliAgentHandler handler;
    /**
     * MSG_CERT_TIMEOUT is the only one of these codes the handler acts on, and it routes to
     * handleCertFailure. MSG_FGS_CHECK is only ever removed, by setFgsChecking and FGS success.
     */
    public final int MSG_FGS_CHECK = 0x1;
    public final int MSG_CERT_TIMEOUT = 0x2;
    public final int MSG_RETRY = 0x3;
    public final int checkTimeout = 2000;
    /**
     * This is reset to 0 by init and by a successful FGS check, and incremented after each connect
     * failure or FGS check error.
     */
    public int retryCount = 0;
    public boolean fgsChecking = false;
    /**
     * certificating is true from init until success, failure, disconnect, or an FGS success that
     * needs no certificate. Together with a non-null sdk, it makes init ignore repeated calls.
     */
    public boolean certificating = false;
    /**
     * Only parseTransResponse sets this, when it sees a needfetch status. Once it is true, further
     * parsing is skipped until init clears it.
     */
    public boolean needCertificate = false;
    public boolean certified = false;
    public boolean started = false;

    public AliAgentManager() {
    }

    /**
     * The instance is created lazily. The second null check inside the lock stops two threads from
     * each creating one.
     */
    public static AliAgentManager getInstance() {
        if (instance == null) {
            synchronized (AliAgentManager.class) {
                if (instance == null) {
                    instance = new AliAgentManager();
                }
            }
        }
        return instance;
    }


    public void setFgsChecking(boolean fgsChecking) {
        this.fgsChecking = fgsChecking;
        // Starting a check cancels any pending MSG_FGS_CHECK message. Clearing the flag leaves the
        // queue alone.
        if (fgsChecking) {
            if (handler != null && handler.hasMessages(MSG_FGS_CHECK)) {
                handler.removeMessages(MSG_FGS_CHECK);
            }
        }
    }

    public void setCertificating(boolean certificating) {
        LogUtils.logDebug(TAG + " setCertificating:" + certificating);
        this.certificating = certificating;
    }
    public void setCertListener(onAliAgentCertListener certListener) {
        this.certListener = certListener;
    }

    public void sendId2Test() {
        // This sends a fixed id with a 2000 ms timeout. All three outcomes are only logged.
        sendId2Data("YOUR_ID2_ID", 2000L, new ID2Callback() {
            @Override
            public void onError(String msg, int code) {
                LogUtils.logDebug(TAG + "id2Send onError s:" + msg + " i:" + code);
            }

            @Override
            public void onSuccess() {
                LogUtils.logDebug(TAG + "id2Send onSuccess");
            }

            @Override
            public void onTimeOut() {
                LogUtils.logDebug(TAG + "id2Send onTimeOut");
            }
        });
    }

    public void sendId2Data(String beidouId, long timeout, ID2Callback callback) {
        // This and the three methods below forward straight to devAgent, so devAgent must be
        // non-null before any of them is called.
        devAgent.testId2DataSend(beidouId, timeout, callback);
    }

    public void registerDevice(String productKey, String deviceName, String signature, IRegisterCallback callback) {
        devAgent.testRegister(productKey, deviceName, signature, callback);
    }

    public void registerDeviceFull(String productKey, String deviceName, String signature, String clientId, String productVersion, IRegisterCallback callback) {
        devAgent.testRegister(productKey, deviceName, signature, clientId, productVersion, callback);
    }

    public void sendDataToBt(String beidouId, String data, ISend2BtCallback callback) {
        devAgent.testSendData2Bt(beidouId, data, callback);
    }

    public final void registerAndSendId2() {
        // The ID2 test send runs only after registration succeeds. A failed registration is only
        // logged.
        registerDevice("YOUR_PRODUCT_KEY", "XSD-S19", "YOUR_PRODUCT_SECRET", new IRegisterCallback() {
            @Override
            public void onRegisterSuccess(String s, String s1, String s2, String s3, String s4) {
                LogUtils.logDebug(TAG + "onRegisterSuccess s:" + s + " s1:" + s1 + " s2:" + s2 + " s3:" + s3 + " s4:" + s4);
                sendId2Test();
            }

            @Override
            public void onRegisterFailed(String msg, int code) {
                LogUtils.logDebug(TAG + "onRegisterFailed s:" + msg + " i:" + code);
            }
        });
    }

    //收到证书认证应答
    @Override
    public void onAliAgentResponse() {
        LogUtils.logDebug(TAG + " onAliAgentResponse");
        // The transport calls this each time the SDK sends data, so outgoing traffic cancels the
        // pending certification timeout. It needs the handler that init creates.
        if (handler.hasMessages(MSG_CERT_TIMEOUT)) {
            handler.removeMessages(MSG_CERT_TIMEOUT);
        }
    }

    @Override
    public void onAliAgentSuccess() {
        LogUtils.logDebug(TAG + " onAliAgentSuccess");
        // Success ends certification and marks it certified before the listener is told.
        certificating = false;
        certified = true;
        if (certListener != null) {
            certListener.onCertSuccess2();
        }
    }

    @Override
    public void onAliAgentFail() {
        LogUtils.logDebug(TAG + " onAliAgentFail");
        certificating = false;
        certified = false;
        if(certListener != null){
            certListener.onCertFailed2();
        }
    }

    public void sendTransCode(byte[] data) {

        // Removing before re-posting keeps exactly one timeout queued. If no SDK send cancels it
        // within 5 seconds, handleCertFailure runs.
        if (handler != null) {
            if (handler.hasMessages(MSG_CERT_TIMEOUT)){
                handler.removeMessages(MSG_CERT_TIMEOUT);
            }
            handler.sendEmptyMessageDelayed(MSG_CERT_TIMEOUT, 5 * 1000);
        }

        if (dataTransport != null) {
            // The bytes are parsed before they are forwarded, so a needfetch status is already
            // recorded when the SDK receives them.
            parseTransResponse(data);
            dataTransport.forwardToLp(data);
        } else {
            // Before init or after release there is no transport, so the data is dropped and only
            // logged.
            LogUtils.logDebug(TAG + " sendTransCodeToLp null");
        }
    }

    public final void parseTransResponse(byte[] data) {
        // Once needCertificate is true, later messages are not inspected.
        if(!needCertificate){
            try {
                String iCloudMsg = new String(data, "utf-8");
                //格式化json数据
                iCloudMsg = iCloudMsg.replace("\\", "");
                iCloudMsg = iCloudMsg.replace("\"{", "{");
                iCloudMsg = iCloudMsg.replace("}\"", "}");
                try {
                    JSONObject jsonObject = new JSONObject(iCloudMsg);
                    if (jsonObject.has("sid")) {
                        String sid = jsonObject.getString("sid");
                        if (sid != null) {
                            // sid is compared ignoring case, and messages with any other sid are
                            // ignored.
                            if (sid.equalsIgnoreCase("FGS")) {
                                if (jsonObject.has("data")) {
                                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                    if (jsonObjectData != null) {
                                        String statuscode = null;
                                        if (jsonObjectData.has("tripplestatus")) {
                                            statuscode = jsonObjectData.getString("tripplestatus");
                                            if (statuscode != null) {
                                                LogUtils.logDebug(TAG + " trippleStatus:" + statuscode);
                                                // Only the exact lowercase text needfetch sets the
                                                // flag. Other statuses are just logged.
                                                if(TextUtils.equals(statuscode,"needfetch")){
                                                    needCertificate = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Decoding and parse errors are printed and swallowed, leaving needCertificate
                    // unchanged.
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void checkFgsState() {
        // Both results of this check are discarded. Unlike the check inside init, it neither
        // connects nor changes any flag.
        agent.checkFgsState(new IFgsStateCheckCallback() {
            @Override
            public void onFgsCheckSuccess() {

            }

            @Override
            public void onFgsCheckError(String msg, int code) {

            }
        });
    }

    public void release() {

        // This drops the handler, SDK, agent (after disconnecting it) and transport, so the next
        // init rebuilds them all. The flags certified, needCertificate and started are left as
        // they are.
        certificating = false;
        if (handler != null) {
            handler = null;
        }
        if (sdk != null) {
            sdk = null;
        }
        if (agent != null) {
            agent.disconnectLp();
            agent = null;
        }
        if (dataTransport != null) {
            dataTransport = null;
        }

    }
    public void connectLp2() {
        // This does nothing once release has cleared agent. The handler calls it for message code
        // 0.
        if (agent != null) {
            agent.connectLp();
        }
    }
    public void disconnectLp() {
        if (agent != null) {
            agent.disconnectLp();
        }
    }


    public void resetFlags(){
        // Only started and certified are cleared. certificating and needCertificate keep their
        // values.
        started = false;
        certified = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * onNeedCertificate fires after a successful FGS check if needfetch was seen. onCertFailed2
     * fires on a transport failure result, or from handleCertFailure when a certificate was
     * needed. onCertSuccess2 fires on a transport success result.
     */
    public interface onAliAgentCertListener {
        public void onNeedCertificate();

        public void onCertFailed2();

        public void onCertSuccess2();

    }

    public boolean isCertificating() {
        return certificating;
    }

    public boolean isCertified() {
        return certified;
    }

    public void init(Context context) {
        // A call made while a certification run is active, with the SDK still present, returns
        // without restarting or re-arming the timeout.
        if (certificating && sdk != null) {
            return;
        }
        retryCount = 0;
        fgsChecking = false;
        certificating = true;
        needCertificate = false;
        certified = false;
        started = true;
        // The no-argument Handler constructor binds to the calling thread's Looper, so the first
        // init must run on a thread that has one, such as the main thread.
        if (handler == null) {
            handler = new AliAgentHandler(this);
        }

        if (sdk == null) {
            sdk = AliAgentSdk.getInstance();
        }
        if (dataTransport == null) {
            dataTransport = new RDDataTransport();
            // Registering this manager as the listener routes the transport's response, success
            // and fail callbacks into this class.
            dataTransport.setOnAliAgentResponseListener(AliAgentManager.this);
        }
        sdk.init(context, false, false);
        agent = sdk.getAgent();
        // Handing the agent this transport makes its Bluetooth sends go through
        // RDDataTransport.sendData, and its uploads go through the callback used by forwardToLp.
        agent.customBtImpl(dataTransport);
        if (handler.hasMessages(MSG_CERT_TIMEOUT)) {
            handler.removeMessages(MSG_CERT_TIMEOUT);
        }
        // This is the overall deadline. If no SDK send or FGS success cancels it within 15
        // seconds, MSG_CERT_TIMEOUT runs handleCertFailure.
        handler.sendEmptyMessageDelayed(MSG_CERT_TIMEOUT, 15 * 1000);

        LogUtils.logDebug(TAG + " init");

        agent.setLpConnectedCallback(new IConnectCallback() {
            @Override
            public void onIotConnected() {
                LogUtils.logDebug(TAG + " onIotConnected");
            }

            @Override
            public void onIotDisconnected() {
                LogUtils.logDebug(TAG + " onIotDisconnected");
                // A disconnect only ends the certifying state. It does not release anything or
                // notify the listener.
                certificating = false;
            }

            @Override
            public void onIotConnectFailure(String msg, int code) {
                LogUtils.logDebug(TAG + " onIotConnectFailure msg:" + msg + " code:" + code);
                // handleCertFailure releases everything first, so the increment and flag reset
                // that follow act on an already released manager.
                handleCertFailure();
                retryCount++;
                certificating = false;
            }
        });
        agent.checkFgsState(new IFgsStateCheckCallback() {
            @Override
            public void onFgsCheckSuccess() {
                agent.connectLp();
                LogUtils.logDebug(TAG + " onFgsCheckSuccess needCertificate:" + needCertificate);
                if (handler.hasMessages(MSG_FGS_CHECK)) {
                    handler.removeMessages(MSG_FGS_CHECK);
                }
                retryCount = 0;
                fgsChecking = false;
                // needCertificate reflects any needfetch status seen by sendTransCode before this
                // point. In that case certificating and the timeout stay active while the listener
                // supplies the certificate.
                if (needCertificate) {
                    if (null != certListener) {
                        certListener.onNeedCertificate();
                    }
                } else {
                    // With no certificate needed, certification ends here and the deadline is
                    // cancelled.
                    certificating = false;
                    handler.removeMessages(MSG_CERT_TIMEOUT);
                }

            }

            @Override
            public void onFgsCheckError(String msg, int code) {
                LogUtils.logDebug(TAG + " onFgsCheckError msg:" + msg + " code:" + code);
                // An FGS check error follows the same failure path as a connect failure.
                handleCertFailure();
                retryCount++;
                certificating = false;
            }
        });
    }

    public void handleCertFailure() {
        // The timeout is cancelled and the SDK objects are released on every failure. Whether
        // anyone is told depends on needCertificate.
        certificating = false;
        if (handler != null && handler.hasMessages(MSG_CERT_TIMEOUT)) {
            handler.removeMessages(MSG_CERT_TIMEOUT);
        }
        release();
        // If no certificate was requested, the failure is silent: the device is not notified and
        // the listener is not called.
        if (!needCertificate) {
            return;
        }
        // Status 1 is sent to the device through RDNordicSendUtils before certified is cleared and
        // the listener is told.
        RDNordicSendUtils.notifyAligentCertState(1);
        certified = false;
        if (certListener != null) {
            certListener.onCertFailed2();
        }
    }


    /**
     * The manager is looked up through a weak reference, and the message is dropped if it is gone.
     * Code 0 reconnects, MSG_CERT_TIMEOUT fails certification, and all other codes are ignored.
     */
    public class AliAgentHandler extends Handler {

        public WeakReference<AliAgentManager> managerWeakReference;

        public AliAgentHandler(AliAgentManager manager) {
            managerWeakReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            AliAgentManager aliAgentManager = managerWeakReference.get();
            if (aliAgentManager == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    aliAgentManager.connectLp2();
                    break;
                case MSG_CERT_TIMEOUT:
                    aliAgentManager.handleCertFailure();
                    break;
            }
        }
    }


}
