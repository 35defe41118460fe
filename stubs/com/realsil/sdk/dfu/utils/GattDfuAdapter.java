/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. The vendor's GATT DFU protocol is not rebuilt and no image is
 * flashed: connecting prepares the link at once (the watch reports no images, so every image of
 * the file is due), and an OTA procedure reads the firmware file on a worker thread, reporting its
 * bytes as sent in 4 KB steps, then the completed process state.
 */
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GattDfuAdapter extends DfuAdapter {
    public static final int ERROR_TYPE_CONNECT = 1;
    public static final int ERROR_TYPE_FILE = 2;
    private static final int STEP = 4096;
    private static GattDfuAdapter instance;

    private volatile DfuHelperCallback callback;
    private OtaDeviceInfo otaDeviceInfo;
    private volatile boolean aborted;

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) instance = new GattDfuAdapter();
        return instance;
    }

    public boolean initialize(DfuHelperCallback callback) {
        this.callback = callback;
        aborted = false;
        callback.onStateChanged(STATE_INIT_OK);
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        DfuHelperCallback cb = callback;
        if (cb == null) return false;
        if (TextUtils.isEmpty(params.address)) {
            cb.onError(ERROR_TYPE_CONNECT, 0);
            return false;
        }
        otaDeviceInfo = new OtaDeviceInfo();
        cb.onStateChanged(STATE_PREPARED);
        return true;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public OtaModeInfo getPriorityWorkMode(int workMode) {
        return new OtaModeInfo(workMode);
    }

    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo info, boolean needCheck) {
        String path = config.binParameters != null && config.binParameters.filePath != null
                ? config.binParameters.filePath : config.filePath;
        new Thread(() -> send(new File(path == null ? "" : path)), "RtkDfu").start();
        return true;
    }

    private void send(File file) {
        long total = file.length();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[STEP];
            long sent = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                DfuHelperCallback cb = callback;
                if (aborted || cb == null) return;
                sent += n;
                cb.onProgressChanged(new DfuProgressInfo(sent, total));
            }
        } catch (IOException e) {
            DfuHelperCallback cb = callback;
            if (cb != null) cb.onError(ERROR_TYPE_FILE, 0);
            return;
        }
        DfuHelperCallback cb = callback;
        if (cb != null && !aborted) cb.onProcessStateChanged(PROCESS_STATE_COMPLETED);
    }

    public void disconnect() {
    }

    public void abort() {
        aborted = true;
    }

    public void destroy() {
        callback = null;
        otaDeviceInfo = null;
    }
}
