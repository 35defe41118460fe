/*
 * Stand-in for the JieLi Bluetooth OTA SDK (jl_bt_ota vendor AAR, not served by any registry):
 * only the members the app calls. The vendor's OTA protocol is not rebuilt: startOTA streams the
 * firmware file to the connected watch through the subclass's sendDataToDevice, on its own thread:
 * first 'U' + file length (4 bytes big-endian) + UTF-8 file name, then the content in pieces of
 * the MTU less 3, reporting start, progress in percent, and stop or error. A watch without a
 * backup bank ({@link #doubleBackup} false, set by a run) takes it in two stages: after the
 * head it reboots into its loader (its link drops), the manager asks for a reconnect
 * (onNeedReconnect with the old address, new way: the loader comes back under the next address)
 * and streams the content once a device is connected again.
 */
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BluetoothOTAManager {
    public static final int ERR_NOT_CONNECTED = 0x4001;
    public static final int ERR_FILE = 0x4002;
    public static final int ERR_SEND = 0x4003;
    public static final int ERR_UNSUPPORTED = 0x4004;

    private final CopyOnWriteArrayList<BtEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private BluetoothOTAConfigure option = BluetoothOTAConfigure.createDefault();
    private BluetoothDevice device;
    private int mtu;
    private volatile boolean ota;
    private volatile boolean cancelled;
    private volatile CountDownLatch reconnected;

    /** Whether the watch keeps a backup bank (one stage, no reboot); a run may set a watch without. */
    public static volatile boolean doubleBackup = true;

    public BluetoothOTAManager(Context context) {
    }

    public abstract void errorEventCallback(BaseError error);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract BluetoothDevice getConnectedDevice();

    public void configure(BluetoothOTAConfigure configure) {
        if (configure != null) option = configure;
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    /** status 1: connected, 3: connecting, 0: disconnected. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        this.device = status == 1 ? device : null;
        CountDownLatch waiting = reconnected;
        if (status == 1 && waiting != null) waiting.countDown();
        for (BtEventCallback c : callbacks) c.onConnection(device, status);
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) this.mtu = mtu;
    }

    /** The stand-in watch's answers are not parsed: the stream needs none. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    public boolean isOTA() {
        return ota;
    }

    /** The stand-in watch reports no target info, so nothing is cached. */
    public TargetInfoResponse getDeviceInfo() {
        return null;
    }

    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
        if (callback != null) callback.onError(new BaseError(ERR_UNSUPPORTED, 0, "target info not supported"));
    }

    public void startOTA(IUpgradeCallback callback) {
        BluetoothDevice target = device;
        String path = option.getFirmwareFilePath();
        if (target == null) {
            callback.onError(new BaseError(ERR_NOT_CONNECTED, 0, "device not connected"));
            return;
        }
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            callback.onError(new BaseError(ERR_FILE, 0, "firmware file not found: " + path));
            return;
        }
        ota = true;
        cancelled = false;
        new Thread(() -> run(target, file, callback), "BluetoothOTAManager").start();
    }

    private void run(BluetoothDevice target, File file, IUpgradeCallback callback) {
        callback.onStartOTA();
        byte[] name = file.getName().getBytes(StandardCharsets.UTF_8);
        long length = file.length();
        byte[] head = new byte[5 + name.length];
        head[0] = 'U';
        for (int i = 0; i < 4; i++) head[1 + i] = (byte) (length >> (24 - 8 * i));
        System.arraycopy(name, 0, head, 5, name.length);
        if (!sendDataToDevice(target, head)) {
            fail(callback, "write failed");
            return;
        }
        if (!doubleBackup) {
            reconnected = new CountDownLatch(1);
            disconnectBluetoothDevice(target);
            callback.onNeedReconnect(target.getAddress(), true);
            try {
                if (!reconnected.await(30, TimeUnit.SECONDS) || device == null) {
                    fail(callback, "reconnect timed out");
                    return;
                }
            } catch (InterruptedException e) {
                fail(callback, "reconnect interrupted");
                return;
            } finally {
                reconnected = null;
            }
            target = device;
        }
        int piece = Math.max(20, (mtu > 0 ? mtu : option.getMtu() + 3) - 3);
        byte[] buf = new byte[piece];
        long sent = 0;
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buf)) > 0) {
                if (cancelled) {
                    ota = false;
                    callback.onCancelOTA();
                    return;
                }
                byte[] out = new byte[n];
                System.arraycopy(buf, 0, out, 0, n);
                if (!sendDataToDevice(target, out)) {
                    fail(callback, "write failed");
                    return;
                }
                sent += n;
                callback.onProgress(0, sent * 100f / Math.max(1, length));
            }
        } catch (Exception e) {
            ota = false;
            callback.onError(new BaseError(ERR_FILE, 0, String.valueOf(e.getMessage())));
            return;
        }
        ota = false;
        callback.onStopOTA();
    }

    public void cancelOTA() {
        cancelled = true;
    }

    private void fail(IUpgradeCallback callback, String message) {
        ota = false;
        BaseError error = new BaseError(ERR_SEND, 0, message);
        errorEventCallback(error);
        callback.onError(error);
    }

    public void release() {
        callbacks.clear();
        device = null;
    }
}
