package com.alibaba.aliagentsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import com.alibaba.aliagentsdk.api.IAliAgent;
import com.alibaba.aliagentsdk.api.IAliBt;
import com.alibaba.aliagentsdk.api.IGTDDataHandler;
import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

/**
 * Stand-in for the Alibaba AliAgent BT SDK's entry (not served by a registry; the first commit's
 * partial copy, src/main/java/com/alibaba/aliagentsdk/AliAgentSdk.java with app/* and stripwidth/*,
 * stays out of the build, see README). The agent certifies the watch through Alibaba's cloud
 * (the "LP" link), which can't be had: like a licence server, this agent refuses. The state check
 * asks the watch for its FGS state over the app's Bluetooth implementation and passes once the
 * watch's FGS answer comes back through it; every cloud connection fails, and other data from the
 * watch is carried no further. Callbacks arrive on the main thread, as the SDK's do.
 */
public class AliAgentSdk {
    /** The code of a refused cloud connection. */
    public static final int ERROR_NO_CLOUD = -1;

    private static AliAgentSdk sInstance;
    private Context context;
    private Agent agent;

    private AliAgentSdk() {
    }

    public static synchronized AliAgentSdk getInstance() {
        if (sInstance == null) sInstance = new AliAgentSdk();
        return sInstance;
    }

    public void init(Context context, boolean releaseFlag, boolean uploadLog) {
        this.context = context;
    }

    public IAliAgent getAgent() {
        if (agent == null) agent = new Agent();
        return agent;
    }

    private static final class Agent implements IAliAgent {
        private final Handler main = new Handler(Looper.getMainLooper());
        private IConnectCallback connectCallback;
        private IAliBt bt;
        private IGTDDataHandler gtdDataHandler;
        private IFgsStateCheckCallback fgsCallback;

        @Override
        public void connectLp() {
            final IConnectCallback callback = connectCallback;
            if (callback != null) main.post(() -> callback.onIotConnectFailure("cloud not reachable", ERROR_NO_CLOUD));
        }

        @Override
        public void disconnectLp() {
        }

        @Override
        public boolean connectState() {
            return false;
        }

        @Override
        public void setLpConnectedCallback(IConnectCallback connectCallback) {
            this.connectCallback = connectCallback;
        }

        @Override
        public void customGTDDataHandler(IGTDDataHandler gtdDataHandler) {
            this.gtdDataHandler = gtdDataHandler;
        }

        @Override
        public void customBtImpl(IAliBt aliBt) {
            bt = aliBt;
            aliBt.setBtDataUploadCallback(this::onWatchData);
        }

        /** The watch's FGS answer ends a state check; other data would go to the cloud: there is none, so it ends here. */
        private void onWatchData(byte[] data) {
            final IFgsStateCheckCallback callback = fgsCallback;
            try {
                if (callback == null || !"FGS".equalsIgnoreCase(new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("sid"))) return;
            } catch (Exception e) {
                return;
            }
            fgsCallback = null;
            main.post(callback::onFgsCheckSuccess);
        }

        @Override
        public void checkFgsState(IFgsStateCheckCallback callback) {
            fgsCallback = callback;
            if (bt != null) bt.sendData("{\"sid\":\"FGS\"}".getBytes(StandardCharsets.UTF_8), null);
        }
    }
}
