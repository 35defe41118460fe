/*
 * Connects the JieLi Bluetooth OTA manager to the app's two links: BLE through the shared
 * BleMcuHelper and classic SPP through BluetoothSPPManager. The constructor builds listeners that
 * pass link state, MTU changes and incoming packets into the manager. sendDataToDevice carries the
 * manager's outgoing packets to the JieLi write characteristic or the SPP manager. The useSpp
 * flag, settled during construction, picks the link in each overridden method. The expected order
 * is to construct, call configureOta to report an existing connection, call startOTA, and call
 * release to detach the listeners.
 */
package com.rd.rdnordic.platform.jieli;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.FileUtil;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.rd.blelibrary.listener.BleListener;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;
import com.rd.spplibrary.BluetoothSPPManager;

import java.io.File;
import java.util.UUID;

final class JLOtaOp extends BluetoothOTAManager {
    public final BleListener bleListener;
    public final BluetoothSPPManager.OnReceiveDataListener sppReceiveDataListener;
    public final BluetoothSPPManager.OnConnectListener sppConnectListener;
    /**
     * Stays null until initBleMcuHelper runs, so most methods check it before use.
     */
    public BleMcuHelper bleMcuHelper;
    public BluetoothSPPManager sppManager;
    /**
     * Chooses between the SPP and BLE branches in every transport method and sets the priority in
     * configureDefaultOta.
     */
    public boolean useSpp;
    private static final String TAG = "JLOtaOp";

    /**
     * Passes each upgrade event on to the wrapped callback, which may be null; the stop event also
     * removes the firmware file.
     */
    public final class CustomUpgradeCallback implements IUpgradeCallback {

        public final IUpgradeCallback callback;

        public CustomUpgradeCallback(IUpgradeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCancelOTA() {
            if (callback != null) {
                callback.onCancelOTA();
            }
        }

        @Override
        public void onError(BaseError error) {
            if (callback != null) {
                callback.onError(error);
            }
        }

        @Override
        public void onNeedReconnect(String addr, boolean bReconnect) {
            if (callback != null) {
                callback.onNeedReconnect(addr, bReconnect);
            }
        }

        @Override
        public void onProgress(int progress, float speed) {
            if (callback != null) {
                callback.onProgress(progress, speed);
            }
        }

        @Override
        public void onStartOTA() {
            if (callback != null) {
                callback.onStartOTA();
            }
        }

        @Override
        public void onStopOTA() {
            if (callback != null) {
                callback.onStopOTA();
            }
            // Runs after the caller has been told of the stop, so the firmware file at the
            // configured path is deleted once it is reported; a null path is skipped.
            String filePath = getBluetoothOption().getFirmwareFilePath();
            if (filePath != null) {
                FileUtil.deleteFile(new File(filePath));
            }
        }
    }

    public JLOtaOp(Context context) {
        super(context);
        useSpp = false;
        bleListener = new BleListener() {
            @Override
            public void onConnectChange(BluetoothDevice device, int status) {
                super.onConnectChange(device, status);
                // Events are forwarded only when no helper is set or the helper reports a JieLi
                // device, so other devices on the shared helper do not reach the OTA manager.
                if (bleMcuHelper == null || bleMcuHelper.isJieliDevice()) {
                    // BLE codes are converted to the manager's codes, so BLE status 3 arrives as 1
                    // and status 1 or 2 arrives as 3.
                    int connectStatus = RDJieLiBase.changeConnectStatus(status);
                    LogUtils.logWarn("JLOtaOp onConnectChange() connectStatus:" + connectStatus);
                    onBtDeviceConnection(device, connectStatus);
                }
            }

            @Override
            public void onMtuChange(BluetoothGatt gatt, int mtu, int state) {
                super.onMtuChange(gatt, mtu, state);
                if (bleMcuHelper == null || bleMcuHelper.isJieliDevice()) {
                    LogUtils.logDebug("onMtuChange mtu=" + mtu);
                    onMtuChanged(gatt, mtu, state);
                }
            }

            @Override
            public void onReceiveData(BluetoothDevice device, UUID characteristicsUUID, byte[] data) {

                super.onReceiveData(device, characteristicsUUID, data);
                if (bleMcuHelper == null || bleMcuHelper.isJieliDevice()) {
                    JL_Log.d("JL_OTA==>", "onReceiveData device:" + device.getAddress() + "  UUID:" + characteristicsUUID);
                    // Null checks come before the UUID comparison, so a packet with no
                    // characteristic or no payload is logged and dropped.
                    if (characteristicsUUID == null || data == null) {
                        LogUtils.logErrorMessage("JLOtaOp Error! onReceiveData() null");
                        return;
                    }
                    // Only notifications from the JieLi notify characteristic are fed to the
                    // manager; data from other characteristics is ignored.
                    if (characteristicsUUID.equals(RDJieLiBase.NOTIFY_CHAR_UUID_JL)) {
                        onReceiveDeviceData(device, data);
                        LogUtils.logDebug("onReceiveData device:" + device.getAddress() + "  UUID:" + characteristicsUUID + "  bytes:" + ByteUtils.bytesToSpacedHex(data));
                    }
                }
            }
        };
        // SPP data goes straight to the manager, with none of the device filtering the BLE
        // listener applies.
        sppReceiveDataListener = JLOtaOp.this::onReceiveDeviceData;
        sppConnectListener = new BluetoothSPPManager.OnConnectListener() {
            @Override
            public void onConnectSuccess(BluetoothDevice device) {
                // These are the same codes that changeConnectStatus produces: 1 for connected, 3
                // for connecting and 0 for disconnected.
                onBtDeviceConnection(device, 1);
            }

            @Override
            public void onConnecting(BluetoothDevice device) {
                onBtDeviceConnection(device, 3);
            }

            @Override
            public void onDisconnect(BluetoothDevice device) {
                onBtDeviceConnection(device, 0);
            }
        };
        LogUtils.logWarn("JLOtaOp()");
        // JieLi library logging is switched off and nothing is written to a log file.
        initLog(context, false, false);
        // SPP is kept only when the SPP manager is already connected; otherwise useSpp is cleared
        // and BLE is set up, so later calls take the BLE branch.
        if (useSpp) {
            sppManager = BluetoothSPPManager.getInstance();
            if (sppManager.isConnected()) {
                sppManager.setOnConnectListener(sppConnectListener);
                sppManager.setOnReceiveDataListener(sppReceiveDataListener);
            } else {
                useSpp = false;
                initBleMcuHelper();
            }
        } else {
            initBleMcuHelper();
        }
        // This runs last so the channel priority reflects the final value of useSpp after any
        // fallback.
        configureDefaultOta();
    }

    // 将当前已连接的设备状态同步给OTA管理器
    public void configureOta() {
        // Tells the manager about a link that was already up before this object existed, since
        // construction reported the device as disconnected.
        if (useSpp) {
            if (sppManager != null && sppManager.isConnected()) {
                LogUtils.logDebug("JLOtaOp  configureOTA() onBtDeviceConnection");
                onBtDeviceConnection(bleMcuHelper.getConnectedDevice(), 1);
            }
        } else {
            if (bleMcuHelper != null && bleMcuHelper.isConnected()) {
                LogUtils.logDebug("JLOtaOp  configureOTA() onBtDeviceConnection");
                onBtDeviceConnection(bleMcuHelper.getConnectedDevice(), 1);
                // On BLE the MTU is pushed right after the connection so the manager's packet size
                // matches the link.
                notifyMtuChanged();
            }
        }
    }

    public void initLog(Context context, boolean isOpenLog, boolean isSave) {
        JL_Log.setLog(isOpenLog);
        JL_Log.setIsSaveLogFile(context, isSave);
        // The output hook is installed only when logging is enabled.
        if (isOpenLog) JL_Log.setLogOutput(JL_Log::addLogOutput);
    }

    /**
     * Does nothing unless a helper exists and a connected GATT is available.
     */
    public final void notifyMtuChanged() {
        if (bleMcuHelper != null) {
            int mtu = bleMcuHelper.getMtuSize();
            if (getConnectedBluetoothGatt() != null) {
                LogUtils.logDebug("JLOtaOp  setTargetDevice() onMtuChanged() mtu:" + mtu);//使用onMtuChanged直接设置为和外设的mtu
                BluetoothGatt bluetoothGatt = getConnectedBluetoothGatt();
                // Three is added to the helper's MTU value, so a helper value of 244 reaches the
                // manager as 247.
                onMtuChanged(bluetoothGatt, mtu + 3, BluetoothGatt.GATT_SUCCESS);
            }
        }
    }

    @Override
    public void errorEventCallback(BaseError error) {
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        if (useSpp) {
            // On SPP the result of the SPP manager's send is returned directly.
            return sppManager.sendData(data);
        }
        if (bleMcuHelper == null) {
            LogUtils.logErrorMessage("sendDataToDevice() mBleMcuHelper == null");
            return false;
        }
        LogUtils.logFileOnly("sendDataToDevice() data.length=" + data.length);
        // Every send logs its length, but the hex dump is written only for packets under 100
        // bytes.
        if (data.length < 100) {
            LogUtils.logFileOnly("sendDataToDevice() data=" + ByteUtils.bytesToSpacedHex(data));
        }
        bleMcuHelper.sendData(RDJieLiBase.SERVICE_UUID_JL, RDJieLiBase.WRITE_CHAR_UUID_JL, data);
        // True is returned whenever a helper exists; the outcome of the write itself is not
        // checked here.
        return true;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        LogUtils.logErrorMessage("JLOtaOp---connectBluetoothDevice() Address:" + device.getAddress());
        if (useSpp) {
            if (sppManager != null) {
                LogUtils.logErrorMessage("JLOtaOp---connectBluetoothDevice()---bluetoothSPPManager.connect---");
                // SPP connects by the device's address.
                sppManager.connect(device.getAddress());
            }
        } else {
            if (bleMcuHelper == null) {
                LogUtils.logErrorMessage("JLOtaOp---connectBluetoothDevice() mBleMcuHelper == null");
                return;
            }
            if (!bleMcuHelper.isConnected(device.getAddress())) {// 当前没有该地址的连接
                LogUtils.logErrorMessage("JLOtaOp---connectBluetoothDevice()---mBleMcuHelper.setJlOtaSuspendReconnect(false)---");
            }
        }
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        // The device argument is not used; whatever link is current on the chosen transport is
        // disconnected.
        if (useSpp) {
            if (sppManager != null) {
                sppManager.disconnect();
            }
        } else {
            if (bleMcuHelper != null) {
                bleMcuHelper.disconnectDevice();
            } else {
                LogUtils.logErrorMessage("disconnectBluetoothDevice() mBleMcuHelper == null");
            }
        }
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        // The GATT always comes from the BLE helper whatever useSpp says, and is null when there
        // is no helper.
        if (bleMcuHelper != null) {
            return bleMcuHelper.getConnectedBluetoothGatt();
        }
        LogUtils.logErrorMessage("getConnectedBluetoothGatt() mBleMcuHelper == null");
        return null;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        // Returns null when the chosen transport's manager has not been created.
        if (useSpp) {
            if (sppManager != null) {
                return sppManager.getConnectedDevice();
            }
        } else {
            if (bleMcuHelper != null) {
                return bleMcuHelper.getConnectedDevice();
            }
            LogUtils.logErrorMessage("getConnectedDevice() mBleMcuHelper == null");
        }
        return null;
    }

    /**
     * Reports the currently connected BLE device to the manager as disconnected (0), so the
     * manager starts from a known state; configureOta later reports it as connected.
     */
    public final void resetWatchState() {
        if (bleMcuHelper != null && bleMcuHelper.getConnectedDevice() != null) {
            LogUtils.logDebug("JLOtaOp resetWatchState");
            onBtDeviceConnection(bleMcuHelper.getConnectedDevice(), 0);
        }
    }

    @Override
    public void release() {
        // The base release runs first, then this object's listeners are detached so no further
        // link events reach the released manager.
        super.release();
        if (useSpp) {
            if (sppManager != null) {
                sppManager.setOnConnectListener(null);
                sppManager.setOnReceiveDataListener(null);
            }
        } else {
            if (bleMcuHelper != null) {
                LogUtils.logErrorMessage("JLOtaOp---release---mBleMcuHelper.removeBLEListener，取消ble监听");
                bleMcuHelper.removeBLEListener(bleListener);
            } else {
                LogUtils.logErrorMessage("JLOtaOp---release---BleMcuHelper为空，没有取消ble监听");
            }
        }
    }

    @Override
    public void startOTA(IUpgradeCallback callback) {
        // The MTU is refreshed before the upgrade starts, and the caller's callback is wrapped so
        // the firmware file is deleted when the upgrade stops.
        notifyMtuChanged();
        super.startOTA(new CustomUpgradeCallback(callback));
    }

    public void configureDefaultOta() {
        // Uses channel priority 1 for SPP and 0 for BLE, a 20-byte default MTU, and no MTU change,
        // device authentication or reconnect.
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        configure.setPriority(useSpp ? 1 : 0)// 升级使用传输通道
                .setNeedChangeMtu(false)// 设置升级前是否需要变更mtu
                .setMtu(20)// 设置BLE连接默认通信mtu
                .setUseAuthDevice(false)// 设置是否使用验证设备
                .setUseReconnect(false);
        configure(configure);
    }

    public final void initBleMcuHelper() {
        bleMcuHelper = BleMcuHelper.getInstance();
        LogUtils.logErrorMessage("JLOtaOp---initBleMcuHelper--- mBleMcuHelper.addBLEListener(bleListener),添加ble监听");
        // The listener is registered before the state reset, so link events after the reset are
        // not missed.
        bleMcuHelper.addBLEListener(bleListener);
        resetWatchState();
    }
}
