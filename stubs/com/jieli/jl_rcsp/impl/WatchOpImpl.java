/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls. The vendor's RCSP engine is not rebuilt: a connection (status 1) opens
 * the watch session at once; bytes written go out through sendDataToDevice; bytes received
 * answer the pending custom command, or else reach the OnRcspCallbacks as a custom command (type
 * 0) from the watch.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.constant.RcspErrorCode;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WatchOpImpl {
    private final int func;
    private final CopyOnWriteArrayList<OnWatchCallback> watchCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnRcspCallback> rcspCallbacks = new CopyOnWriteArrayList<>();
    private BluetoothDevice device;
    private boolean watchSystemOk;
    private CustomCmd pending;
    private RcspCommandCallback<CustomCmd> pendingCallback;

    public WatchOpImpl(int func) {
        this.func = func;
    }

    public int getFunc() {
        return func;
    }

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public BluetoothDevice getConnectedDevice() {
        return device;
    }

    public BluetoothDevice getTargetDevice() {
        return getConnectedDevice();
    }

    public boolean isWatchSystemOk() {
        return watchSystemOk;
    }

    /** status 1: connected, 0: disconnected. */
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        for (OnWatchCallback c : watchCallbacks) c.onConnectStateChange(device, status);
        if (status == 1) {
            this.device = device;
            for (OnWatchCallback c : watchCallbacks) c.onRcspInit(device, true);
            watchSystemOk = true;
            for (OnWatchCallback c : watchCallbacks) c.onWatchSystemInit(0);
        } else {
            watchSystemOk = false;
            this.device = null;
            failPending(device);
        }
    }

    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (data == null) return;
        CustomCmd cmd = pending;
        RcspCommandCallback<CustomCmd> callback = pendingCallback;
        if (cmd != null) {
            pending = null;
            pendingCallback = null;
            cmd.setResponse(new CustomCmd.Data(data));
            cmd.setStatus(0);
            if (callback != null) callback.onCommandResponse(device, cmd);
            return;
        }
        CustomCmd fromWatch = new CustomCmd(0, new CustomCmd.Data(data));
        for (OnRcspCallback c : rcspCallbacks) c.onRcspCommand(device, fromWatch);
    }

    @SuppressWarnings("unchecked")
    public <T> void sendRcspCommand(BluetoothDevice device, CommandBase<?, ?> cmd, RcspCommandCallback<T> callback) {
        if (!(cmd instanceof CustomCmd) || !(cmd.getParam() instanceof CustomCmd.Data)) {
            if (callback != null) callback.onErrCode(device, new BaseError(12292, RcspErrorCode.getErrorDesc(12292)));
            return;
        }
        CustomCmd custom = (CustomCmd) cmd;
        boolean waits = custom.getType() == 2 || custom.getType() == 3;
        if (waits) {
            failPending(device);
            pending = custom;
            pendingCallback = (RcspCommandCallback<CustomCmd>) callback;
        }
        if (!sendDataToDevice(device, ((CustomCmd.Data) custom.getParam()).getData())) {
            if (waits) {
                pending = null;
                pendingCallback = null;
            }
            if (callback != null) callback.onErrCode(device, new BaseError(12292, RcspErrorCode.getErrorDesc(12292)));
        } else if (!waits && callback != null) {
            callback.onCommandResponse(device, (T) custom);
        }
    }

    /** Answers a command from the watch: its status byte, then the response data if any. */
    public void sendCommandResponse(BluetoothDevice device, CommandBase<?, ?> cmd, CustomCmd.Data response) {
        byte[] body = response == null ? new byte[0] : response.getData();
        byte[] out = new byte[body.length + 1];
        out[0] = (byte) cmd.getStatus();
        System.arraycopy(body, 0, out, 1, body.length);
        sendDataToDevice(device, out);
    }

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (callback != null && !watchCallbacks.contains(callback)) watchCallbacks.add(callback);
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        watchCallbacks.remove(callback);
    }

    public void registerOnRcspCallback(OnRcspCallback callback) {
        if (callback != null && !rcspCallbacks.contains(callback)) rcspCallbacks.add(callback);
    }

    public void unregisterOnRcspCallback(OnRcspCallback callback) {
        rcspCallbacks.remove(callback);
    }

    public void release() {
        failPending(device);
        watchCallbacks.clear();
        rcspCallbacks.clear();
        watchSystemOk = false;
    }

    private void failPending(BluetoothDevice device) {
        RcspCommandCallback<CustomCmd> callback = pendingCallback;
        pending = null;
        pendingCallback = null;
        if (callback != null) callback.onErrCode(device, new BaseError(12289, RcspErrorCode.getErrorDesc(12289)));
    }
}
