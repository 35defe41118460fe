/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls. The 4G module's firmware is streamed to the watch through the watch
 * session's writes in 200-byte pieces, with progress in percent.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.network.OnNetworkOTACallback;
import com.jieli.jl_rcsp.model.network.OTAParam;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class NetworkOpImpl {
    private static NetworkOpImpl instance;
    private final WatchOpImpl watchOp;
    private volatile boolean networkOTA;

    private NetworkOpImpl(WatchOpImpl watchOp) {
        this.watchOp = watchOp;
    }

    public static synchronized NetworkOpImpl instance(WatchOpImpl watchOp) {
        if (instance == null || instance.watchOp != watchOp) instance = new NetworkOpImpl(watchOp);
        return instance;
    }

    public boolean isNetworkOTA() {
        return networkOTA;
    }

    public void startNetworkOTA(BluetoothDevice device, OTAParam param, OnNetworkOTACallback callback) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(param.getPath()).toPath());
        } catch (Exception e) {
            callback.onError(1, "cannot read " + param.getPath());
            return;
        }
        networkOTA = true;
        callback.onStart();
        for (int off = 0; off < data.length; off += 200) {
            if (!watchOp.sendDataToDevice(device, Arrays.copyOfRange(data, off, Math.min(data.length, off + 200)))) {
                networkOTA = false;
                callback.onError(2, "write failed");
                return;
            }
            callback.onProgress((int) ((off + 200L > data.length ? data.length : off + 200L) * 100 / Math.max(1, data.length)));
        }
        networkOTA = false;
        callback.onStop();
    }
}
