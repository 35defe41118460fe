/*
 * Sets up and tears down a process-wide entry point that links an agent to a Bluetooth message
 * layer, location tracking and an HTTP worker, all held in shared singletons. init must run first
 * with a Context: it stores it, prepares a storage folder and starts the HTTP worker and location
 * thread. setBtMsgCallback registers this object for incoming bytes and starts the send threads,
 * while initBtMsg installs a Bluetooth implementation into the agent, starts the receive, ack and
 * throughput threads and derives a 16-byte session key. Incoming bytes go through onReceicerData
 * to the receiver's data handler, and outgoing agent data is filtered by its sid before being sent
 * as file data. closeBtMsg empties the queues, handlers and timers of those singletons but leaves
 * their threads running, so a later initBtMsg reuses them.
 */
package com.alibaba.aliagentsdk;

import app.ble.AckQueue;
import app.ble.BleFileSender;
import app.ble.BleMsgManager;
import app.ble.CountdownTask;
import app.ble.KeyManager;
import app.ble.MapConfig;
import app.ble.MsgPackageManager;
import app.ble.ThroughputMonitor;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import app.digest.Sha256Util;
import app.map.MapManager;

import com.alibaba.aliagentsdk.api.IAliAgent;
import com.alibaba.aliagentsdk.api.IAliBt;
import com.alibaba.aliagentsdk.bt.map.MapView;
import com.alibaba.aliagentsdk.callback.BtMsgCallback;
import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback;
import com.alibaba.aliagentsdk.callback.IBtReceiverCallback;
import com.alibaba.aliagentsdk.callback.IFileSendProgressCallback;
import com.alibaba.aliagentsdk.callback.ISend2BtCallback;
import com.alibaba.aliagentsdk.callback.MapInfoCallback;
import com.alibaba.aliagentsdk.callback.OnBtInitStateListener;

import stripwidth.HttpClientManager;
import stripwidth.StripWidthManager;

import agent.AgentImpl;

import log.Logger;

import util.ByteUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AliAgentSdk implements IBtReceiverCallback {
    private String TAG = "AliAgentSdk";
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static AliAgentSdk sInstance;
    private BtMsgCallback mBtMsgCallback;
    private AgentImpl mAliAgent;
    private Context mContext;
    private String sdkPath;
    /**
     * Set when the agent calls setBtDataUploadCallback on the implementation installed by
     * initBtMsg, then copied into MapConfig.
     */
    private IBtDataUploadCallback mBtDataUpload;
    /**
     * Becomes true at the start of initBtMsg and false in closeBtMsg; nothing else here changes
     * it.
     */
    private boolean deviceConnected = false;

    private AliAgentSdk() {
    }

    public static AliAgentSdk getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists, and the second
        // check stops two threads from both creating one.
        if (sInstance == null) {
            synchronized (AliAgentSdk.class) {
                if (sInstance == null) {
                    sInstance = new AliAgentSdk();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, boolean releaseFlag, boolean uploadLog) {
        Logger.debug(TAG, "init---context--" + context);
        this.mContext = context;
        // With a null context nothing else is set up, and sdkPath stays unset until getSdkPath
        // computes it.
        if (mContext == null) {
            return;
        }
        // A release build (releaseFlag true) turns debug logging off.
        Logger.debugEnabled = !releaseFlag;
        Logger.uploadLog = uploadLog;
        sdkPath = getFileRoot() + "/alibtsdk/";
        File file = new File(sdkPath);
        if (!file.exists()) {
            boolean mk = file.mkdirs();
            Logger.info("HttpUtil", "文件创建" + (mk ? "成功" : "失败") + "-" + sdkPath);
        }

        HttpClientManager httpManager = HttpClientManager.getInstance();
        httpManager.context = mContext;
        // The worker thread is started only once, so calling init again reuses it.
        if (httpManager.workerThread == null) {
            (httpManager.workerThread = httpManager.new WorkerThread()).start();
        }

        // Reads the strip width test asset only to log its size
        Context assetContext = StripWidthManager.getInstance().context = mContext;
        try {
            InputStream stream = assetContext.getAssets().open("tripwidthtest.txt");
            int available = stream.available();
            stream.read(new byte[available]);
            Logger.info("StripWidthTestManage", "readFile--" + available);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.info("StripWidthTestManage", "readFile---" + e.getMessage());
        }

        MapManager mapManager = MapManager.getInstance();
        Logger.debug("MapManage", "loaction---init");
        mapManager.context = mContext;
        mapManager.locationManager = (LocationManager) mContext.getSystemService("location");
        // Unlike the HTTP worker, a new LocationThread starts on every init call.
        mapManager.new LocationThread().start();
        // A result of 0 means the permission is granted; without it no GPS updates are requested.
        // Granted updates arrive at most every 1000 ms and after 2 metres of movement.
        if (PermissionChecker.checkCallingOrSelfPermission(mapManager.context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            Logger.debug("MapManage", "no ACCESS_FINE_LOCATION Permission");
        } else {
            mapManager.locationManager.requestLocationUpdates("gps", 1000L, 2.0F, mapManager.locationListener);
            Logger.debug("MapManage", "loaction---init");
        }

        int api_version = Build.VERSION.SDK_INT;

        Logger.debug(TAG, "api_version---" + api_version);
        String model = Build.MODEL;
        String brand = Build.BRAND;
        Logger.debug(TAG, "model---" + model + "--brand---" + brand);
        String product = Build.PRODUCT;
        String manufacturer = Build.MANUFACTURER;
        Logger.debug(TAG, "product---" + product + "--manufacturer---" + manufacturer);

    }

    public void initBtMsg(String sessionToken, OnBtInitStateListener initStateListener) {
        Logger.debug(TAG, "initBtMsg ");

        // Marks the device connected before any of the setup below has run.
        AliAgentSdk.getInstance().setDeviceConnected(true);
        // The agent's outgoing data goes through btVtransfersendData; the ISend2BtCallback it
        // passes is never called here.
        getAgent().customBtImpl(new IAliBt() {
            @Override
            public void sendData(byte[] bytes, ISend2BtCallback iSend2BtCallback) {
                Logger.debug(TAG, "setBtDataUploadCallback---data==> " + new String(bytes));
                btVtransfersendData(bytes);
            }

            @Override
            public void setBtDataUploadCallback(IBtDataUploadCallback iBtDataUploadCallback) {
                Logger.debug(TAG, "setBtDataUploadCallback---data==> ");
                mBtDataUpload = iBtDataUploadCallback;
            }
        });
        BleMsgManager.getInstance().initListener = initStateListener;

        MapConfig receiver = MapConfig.getInstance();
        // This holds whatever callback the agent has registered by this point; if
        // setBtDataUploadCallback has not been called yet, null is handed to MapConfig.
        IBtDataUploadCallback dataUpload = this.mBtDataUpload;
        Logger.debug("BtMsgReceiverHandler", "init ==> " + dataUpload);
        receiver.btDataUpload = dataUpload;
        // The three fixed entries overwrite themselves on repeated calls, so the map does not grow
        // with each init.
        receiver.deviceConfigs.put("PCAM10-PCAM10-OPPO-OPPO", "0200");
        receiver.deviceConfigs.put("begonia-Redmi Note 8 Pro-Redmi-Xiaomi", "0300");
        receiver.deviceConfigs.put("CET-AL00-CET-AL00-HUAWEI-HUAWEI", "0400");
        // The first call starts the receive thread; later calls only point MsgPackageManager back
        // at the existing message handler.
        if (receiver.receiveThread == null) {
            (receiver.receiveThread = receiver.new ReceiveThread()).start();
        } else {
            MsgPackageManager.getInstance().setHandler(receiver.msgHandler);
        }

        AckQueue ackQueue = AckQueue.getInstance();
        if (ackQueue.ackThread == null) {
            (ackQueue.ackThread = ackQueue.new AckThread()).start();
        }

        KeyManager keyManager = KeyManager.getInstance();
        keyManager.token = sessionToken;
        // A null or empty token is replaced with a fixed default, so the key below is always
        // derived from some token.
        if (TextUtils.isEmpty(sessionToken)) {
            keyManager.token = "aaabbb";
        }
        // nextKey is called five times, and the second and fourth results become firstKey and
        // secondKey; changing the number or order of calls changes both values.
        keyManager.nextKey();
        keyManager.firstKey = keyManager.nextKey();
        keyManager.nextKey();
        keyManager.secondKey = keyManager.nextKey();
        keyManager.nextKey();
        // The session key is derived from a fixed prefix, the token and a base label
        StringBuffer keySource = new StringBuffer("000102030405060708090A0B0C0D0E0F");
        // The token and the label are hex-encoded so that the whole string can be decoded back
        // into bytes for hashing. For example, a 6-byte token gives 32 + 12 + 24 = 68 hex
        // characters, which is 34 bytes hashed.
        keySource.append(ByteUtil.bytesToHex(keyManager.token.getBytes()));
        keySource.append(ByteUtil.bytesToHex("BLE_KEY_BASE".getBytes()));
        Logger.debug("KeyManager", "keyByteSb==" + keySource.length());
        byte[] hash = Sha256Util.digest(ByteUtil.hexToBytes(keySource.toString()));
        // SHA-256 yields 32 bytes, so only the first 16 are kept as the key; the else branch keeps
        // a digest that is already 16 bytes or shorter.
        if (hash.length > 16) {
            keyManager.key = new byte[16];
            System.arraycopy(hash, 0, keyManager.key, 0, 16);
        } else {
            keyManager.key = hash;
        }
        Logger.debug("KeyManager", "keyByteSb==key---" + keyManager.key.length);

        ThroughputMonitor monitor = ThroughputMonitor.getInstance();
        if (monitor.monitorThread == null) {
            (monitor.monitorThread = monitor.new MonitorThread()).start();
        }
        // Any previous timer is cancelled so that only one countdown task runs after repeated
        // calls. The new task starts at once and repeats every monitor.period milliseconds.
        if (monitor.timer != null) {
            monitor.timer.cancel();
        }
        monitor.timer = new Timer();
        CountdownTask countdownTask = new CountdownTask(monitor);
        monitor.timerTask = countdownTask;
        monitor.timer.schedule(countdownTask, 0L, monitor.period);

        // new Handler() binds to the calling thread's Looper, so initBtMsg must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the device has not reported ready within 2 seconds, command 79 is sent with a
                // fixed payload; otherwise nothing happens.
                if (!MapConfig.getInstance().deviceReady) {
                    BleMsgManager.getInstance().sendCommand(79, ByteUtil.hexToBytes("F10000"));
                }
            }
        }, 2000);
    }

    private void btVtransfersendData(byte[] data) {
        // The bytes are decoded with the platform default charset and parsed as a JSON object.
        String stringer = new String(data);
        Logger.debug(TAG, "btVtransfersendData--" + stringer);
        try {
            JSONObject mImageData = new JSONObject(stringer);
            Logger.debug(TAG, "stringer--" + mImageData.getString("sid"));
            String sid = mImageData.getString("sid");
            // Only the sids FGS, FND and GTD are sent, as file data of type 65; any other sid is
            // silently dropped.
            switch (sid) {
                case "FGS":
                case "FND":
                case "GTD":
                    Logger.debug(TAG, "stringer--发送FND-FGS-GTD");
                    BleMsgManager.getInstance().sendFileData(65, data);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Logger.debug(TAG, "btVtransfersendData--JSONException--" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    public void closeBtMsg() {
        Logger.debug(TAG, "closeBtMsg ");
        // The Bluetooth implementation is detached first, so the agent can send no more data while
        // the state below is reset.
        getAgent().customBtImpl(null);
        AliAgentSdk.getInstance().setDeviceConnected(false);

        BleMsgManager msgManager = BleMsgManager.getInstance();
        msgManager.ready = false;
        msgManager.sendIndex = 0;
        msgManager.retryCount = 0;
        // The current file is finished with code -4 before the queues are cleared.
        BleFileSender.getInstance().fileFinish(-4);
        msgManager.msgQueue.clear();
        msgManager.fileQueue.clear();
        msgManager.packetCache.clear();
        msgManager.busy = false;
        Handler msgHandler = msgManager.handler;
        if (msgHandler != null) {
            msgHandler.removeMessages(101);
            msgManager.handler.removeMessages(105);
            msgManager.handler.removeMessages(102);
            // This removes every remaining callback and message, not only the three codes removed
            // above.
            msgManager.handler.removeCallbacksAndMessages(null);
        }

        AliAgentSdk.getInstance().getAgent().disconnectLp();

        MapConfig receiver = MapConfig.getInstance();
        MsgPackageManager packageManager = MsgPackageManager.getInstance();
        packageManager.sendPackages.clear();
        packageManager.receivePackages.clear();
        receiver.receivedData.clear();
        BleFileSender.getInstance().currentFile = null;
        receiver.currentMsg = null;
        receiver.deviceReady = false;
        Handler dataHandler = receiver.dataHandler;
        // The receiver handlers are cleared only when both exist; if either is null, neither is
        // cleared.
        if (dataHandler != null && receiver.msgHandler != null) {
            dataHandler.removeCallbacksAndMessages(null);
            receiver.msgHandler.removeCallbacksAndMessages(null);
        }

        StripWidthManager.getInstance().reset();

        MapManager mapManager = MapManager.getInstance();
        mapManager.locations.clear();
        Handler mapHandler = mapManager.handler;
        if (mapHandler != null) {
            mapHandler.removeMessages(101);
        }

        AckQueue ackQueue = AckQueue.getInstance();
        Logger.debug("AckQueue", "clear--");
        ackQueue.queue.clear();
        ackQueue.pendingAcks.clear();
        ackQueue.retryCount = 0;
        ackQueue.waiting = false;
        Handler ackHandler = ackQueue.handler;
        if (ackHandler != null) {
            ackHandler.removeMessages(101);
        }

        ThroughputMonitor monitor = ThroughputMonitor.getInstance();
        Handler monitorHandler = monitor.handler;
        if (monitorHandler != null) {
            monitorHandler.removeMessages(102);
        }
        // The timer and task are nulled as well as cancelled, so the next initBtMsg schedules a
        // fresh Timer.
        Timer timer = monitor.timer;
        if (timer != null) {
            timer.cancel();
            monitor.timer = null;
        }
        TimerTask timerTask = monitor.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            monitor.timerTask = null;
        }
        // The counters go back to zero and the window to 20, the state a new session starts from.
        monitor.sentCount = 0;
        monitor.windowSize = 20;
        monitor.receivedCount = 0;
    }

    /**
     * Returns "" without a context, so the SDK path then becomes "/alibtsdk/". Otherwise it
     * prefers the app's external files folder when storage is mounted and that folder exists, and
     * falls back to internal storage.
     */
    private String getFileRoot() {
        if (mContext == null) {
            return "";
        }
        boolean sdCardExist = Environment.getExternalStorageState().equals
                (Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            File externalFilesDir = mContext.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        return mContext.getFilesDir().getAbsolutePath();
    }

    /**
     * The agent is created on first use with the current mContext; if that happens before init, it
     * keeps a null context because it is never recreated.
     */
    public IAliAgent getAgent() {
        if (mAliAgent == null) {
            mAliAgent = new AgentImpl(mContext);
        }
        return mAliAgent;
    }


    /**
     * The path is recomputed while it is empty, which covers calls made before init or after an
     * init with a null context.
     */
    public String getSdkPath() {
        if (TextUtils.isEmpty(sdkPath)) {
            sdkPath = getFileRoot() + "/alibtsdk/";
        }
        return sdkPath;
    }


    public boolean isDeviceConnected() {
        return deviceConnected;
    }

    public void setDeviceConnected(boolean deviceConnected) {
        this.deviceConnected = deviceConnected;
    }

    /**
     * The File object is discarded; only the path string is passed on.
     */
    public void sendFileToDevice(String filePath) {
        new File(filePath);
        BleFileSender.getInstance().sendFileToDevice(filePath);
    }

    @Override
    public void onReceicerData(byte[] received) {
        MapConfig receiver = MapConfig.getInstance();
        synchronized (receiver) {
            if (receiver.dataHandler == null) {
                Logger.debug("BtMsgReceiverHandler", "mDataHandler is null");
            } else {
                // Payloads over 100 bytes are logged by length only; shorter ones are logged as
                // hex.
                Logger.debug("BtMsgReceiverHandler", "onReceiverData--"
                        + (received.length > 100 ? String.valueOf(received.length) : ByteUtil.bytesToHex(received)));
                // Each received array becomes message 101 on the data handler, which does the
                // processing.
                Message message = new Message();
                message.what = 101;
                message.obj = received;
                receiver.dataHandler.sendMessage(message);
            }
        }
    }

    /**
     * Passing null clears only this field; the managers keep the callback they already had.
     */
    public void setBtMsgCallback(BtMsgCallback btMsgCallback) {
        this.mBtMsgCallback = btMsgCallback;
        if (mBtMsgCallback != null) {
            btMsgCallback.setReceivedCallBack(this);
            BleMsgManager msgManager = BleMsgManager.getInstance();
            BtMsgCallback callback = this.mBtMsgCallback;
            Logger.debug("BleMsgManager", "-----BleMsgManager---init--" + msgManager.sendThread);
            // Both send threads start only once, while the callback is replaced on every call.
            if (msgManager.sendThread == null) {
                (msgManager.sendThread = msgManager.new SendThread()).start();
            }
            msgManager.btMsgCallback = callback;
            BleFileSender fileSender = BleFileSender.getInstance();
            fileSender.btMsgCallback = callback;
            // The packet size is read from the current MTU when this is called and is not updated
            // here afterwards.
            fileSender.packetSize = BleMsgManager.getInstance().getMsgMtu();
            if (fileSender.sendThread == null) {
                (fileSender.sendThread = fileSender.new SendThread()).start();
            }
        }
    }

    public void setBtSendFileProgressListener(IFileSendProgressCallback progressListener) {
        BleFileSender.getInstance().progressListener = progressListener;
    }

    public void setMapCallback(MapInfoCallback mCallback) {
        MapManager mapManager = MapManager.getInstance();
        mapManager.mapCallback = mCallback;
        // MapManager itself is given to the callback as its map control.
        if (mCallback != null) {
            mCallback.setMapControl(mapManager);
        }
    }

    public void openMap(Context context) {
        // No new-task flag is added, so the context passed in should be an Activity.
        Intent intent = new Intent(context, MapView.class);
        context.startActivity(intent);
    }

}
