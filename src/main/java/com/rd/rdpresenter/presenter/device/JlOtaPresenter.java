/*
 * Runs a firmware update through JLUpgradeManager. handleStartIntent checks the connected device
 * and the intent extras. Interrupt devices then go down the download path: startJlOta2 and
 * prepareDownload, then onDownloadSuccess calls startOta2. Other devices whose firmware is not
 * complete only get the new version bytes, through startUpgrade2. The manager reports through
 * UpgradeListener, which posts each callback as a Message that handleMessage2 turns into view
 * updates. The upgrading flag is set when either path starts and cleared on completion, on error
 * or on a failed start.
 */
package com.rd.rdpresenter.presenter.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.listener.JLUpgradeListener;
import com.rd.rdnordic.platform.jieli.JLUpgradeManager;
import com.rd.rdpresenter.base.BaseDownloadPresenter;
import com.rd.rdpresenter.view.device.JlOtaView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.firmware.FirmwareInfoBean;

import java.io.File;
import java.lang.ref.WeakReference;

public class JlOtaPresenter extends BaseDownloadPresenter<JlOtaView, JlOtaPresenter> {

    private static final String TAG = "JlOtaPresenter";

    /**
     * These are the Message what codes; UpgradeListener.sendMessage2 writes them and
     * handleMessage2 reads them, so both sides must use the same values.
     */
    private static final int OTA_STATUS_START_RES = 0;
    private static final int OTA_STATUS_START_OTA = 1;
    private static final int OTA_STATUS_RES_PROGRESS = 2;
    private static final int OTA_STATUS_OTA_PROGRESS = 3;
    private static final int OTA_STATUS_ERROR = 4;
    private static final int OTA_STATUS_COMPLETE = 5;

    public JLUpgradeManager upgradeManager;
    public FirmwareInfoBean newFirmware;//新固件version

    public String downloadPath = "";//下载的固件地址
    /**
     * prepareDownload sets this to the absolute path of the created file, and startOta2 reads it;
     * it is empty until a download has been prepared.
     */
    public String firmwarePath = "";//自定义的保存地址

    /**
     * 正在升级中
     */
    public boolean upgrading = false;

    public JlOtaPresenter(JlOtaView baseView) {
        super(baseView);
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        int msgType = msg.what;
        Bundle bundle = msg.getData();
        // These keys match what sendMessage2 writes; a message with no data gives 0 for each of
        // them.
        int type = bundle.getInt("value1");
        int progress = bundle.getInt("value2");
        int resIndex = bundle.getInt("value3");
        if (msgType == OTA_STATUS_START_RES) {
            view.onOtaRetry();
        } else if (msgType == OTA_STATUS_START_OTA) {
            view.onStartOTA();
        } else if (msgType == OTA_STATUS_RES_PROGRESS) {
            //升级资源变化
            view.showOtaStatus(type, progress, resIndex);
        } else if (msgType == OTA_STATUS_OTA_PROGRESS) {
            //更新进度
            LogUtils.logErrorMessage(TAG + " onOtaProgress type:" + type + "---progress:" + progress);
            view.showOtaProgress(type, progress);
        } else if (msgType == OTA_STATUS_COMPLETE) {
            // This branch and the error branch both clear the flag, so isUpgrading reports false
            // once the manager has finished either way.
            upgrading = false;
            view.onUpdateComplete();
            LogUtils.logErrorMessage(TAG + " onHandleMessage onUpdateComplete");
        } else if (msgType == OTA_STATUS_ERROR) {
            //升级失败
            upgrading = false;
            LogUtils.logErrorMessage(TAG + " onHandleMessage onUpdateError 更新失败");
            view.onOtaPaused();
        }
    }

    @Override
    public void onDestroy() {
        // upgradeManager is set only by initJlOta, so it is null if the download path was never
        // started.
        if (upgradeManager != null) {
            upgradeManager.releaseUpgrade();
        }
    }

    public void onDownloadSuccess() {
        if (view == null) {
            LogUtils.logErrorMessage(TAG + " downloadSuccess, baseView == null！");
            return;
        }
        LogUtils.logErrorMessage(TAG + " downloadSuccess,startOta()");
        // This assumes the firmware has already been downloaded to firmwarePath. If startOta2
        // returns false (empty path, missing file, no manager or not a regular file), the view is
        // shown as paused and the flag is cleared.
        boolean isStart = startOta2();
        if (!isStart) {
            upgrading = false;
            LogUtils.logErrorMessage(TAG + " downloadSuccess onUpdateError 更新失败");
            view.onOtaPaused();
        }
    }


    /**
     * 创建OTA固件local文件
     *
     * @param type 文件后缀
     * @return 固件文件
     */
    public final File createFirmwareFile(String type) {
        String fileName = "jl_firmware" + type;
        File firmwareDir = FileUtils.getFirmwareDir(view.getContext2());
        if (firmwareDir.exists()) {
            // Every entry in the firmware directory is deleted first so that only the new download
            // remains; File.delete does not remove a subdirectory that is not empty.
            File[] files = firmwareDir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    file.delete();
                }
            }
        }
        // The returned file is not created here, only named; the download writes it.
        File file = new File(firmwareDir, fileName);
        if (!firmwareDir.exists()) {
            firmwareDir.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        return file;
    }


    /**
     * 初始化杰理OTA工具
     */
    public final void initJlOta() {
       // This runs before any upgrade starts, because UpgradeListener delivers its callbacks
       // through this presenter's weakHandler.
       attachHandler(this);
       upgradeManager = JLUpgradeManager.getInstance();
       LogUtils.logErrorMessage(TAG + "  initJlOta jlManager.initUpgrade()");
       upgradeManager.initUpgrade(view.getContext2());
    }

    public void handleStartIntent(Intent intent) {
        // Each check below that fails shows the prepare state and returns without starting
        // anything.
        ChangesDeviceEvent changesDeviceEvent = view.getChangesDeviceEvent3();
        if (changesDeviceEvent == null) {
            LogUtils.logErrorMessage(TAG + " Error,deviceEvent == null");
            view.showOtaPrepare();
            return;
        }
        //判断ble蓝牙状态
        if (!changesDeviceEvent.getBleStatus().isAuthenticated()) {
            LogUtils.logErrorMessage(TAG + " Error,bleBase is not authenticated");
            view.showOtaPrepare();
            return;
        }
        //新固件
        newFirmware = (FirmwareInfoBean) intent.getSerializableExtra("NEW_FIRMWARE_VER_KEY");
        //旧固件
        FirmwareInfoBean oldFirmware = (FirmwareInfoBean) intent.getSerializableExtra("OLD_FIRMWARE_VER_KEY");
        //下载的地址
        downloadPath = intent.getStringExtra("FM_DOWNLOAD_PATH");
        LogUtils.logDebug(TAG + " downloadUrl " + downloadPath);

        if (newFirmware == null) {
            LogUtils.logErrorMessage(TAG + " Error,newBean == null");
            view.showOtaPrepare();
            return;
        }
        // Example: when oldFirmware is null and isJieLiOtaInterruptDevice is true, the check
        // passes and showOtaVersion later receives null for the old version.
        if (oldFirmware == null) {
            //杰理OTA中断的手表允许没有旧版本
            if (!changesDeviceEvent.getBleBase().isJieLiOtaInterruptDevice()) {
                LogUtils.logErrorMessage(TAG + " Error,oldBean == null");
                view.showOtaPrepare();
                return;
            }
        }

        if (StringUtils.isEmptyOrNull(downloadPath)) {
            LogUtils.logErrorMessage(TAG + " Error,downloadPath isEmpty!");
            view.showOtaPrepare();
            return;
        }

        //更新固件版本
        view.showOtaVersion(newFirmware, oldFirmware);

        // Interrupt devices take the download path and return here. Other devices run
        // startUpgrade2 only when the firmware is not complete; when it is complete, nothing
        // further happens after the versions are shown.
        if (changesDeviceEvent.getBleBase().isJieLiOtaInterruptDevice()) {
            LogUtils.logDebug(TAG + " initOta---startJlOta()");
            startJlOta2();
            return;
        }

        if (!changesDeviceEvent.getBleBase().isFirmwareComplete()) {
            LogUtils.logDebug(TAG + " initOta startUpgrade() 会 发送 01 11 命令");
            startUpgrade2();
        }
    }

    /**
     * 判断是否正在升级
     *
     * @return 是否正在升级
     */
    public boolean isUpgrading() {
        return upgrading;
    }

    public final void setFirmwareVersion(FirmwareInfoBean oldBean) {
        // getVersionBytes is called with no null check, so oldBean must not be null; startUpgrade2
        // checks for null before calling this.
        RDNordicSendUtils.setUpgradeFirmwareVersion(oldBean.getVersionBytes());
    }

    /**
     * 准备下载
     */
    public void prepareDownload() {
        // Example: a path ending in ".zip" gives type ".zip" and the file "jl_firmware.zip". A
        // path ending in ".bin" leaves type empty, shows the prepare state and downloads nothing.
        String type = "";
        if (downloadPath.endsWith(".zip")) {
            type = ".zip";
        } else if (downloadPath.endsWith(".ufw")) {
            type = ".ufw";
        } else {
            LogUtils.logErrorMessage(TAG + " Error,下载的文件类型错误！");
            view.showOtaPrepare();
        }

        if (!StringUtils.isEmptyOrNull(type)) {
            File file = createFirmwareFile(type);
            // The path is recorded before the download starts so that startOta2 can find the file
            // later.
            firmwarePath = file.getAbsolutePath();
            //下载固件
            startDownload(downloadPath, file.getParent(), file.getName());
        }
    }

    /**
     * 杰理手表单独处理
     */
    public void startJlOta2() {
        if (view != null) {
            view.onOtaFailed();
        }
        // initJlOta must run before prepareDownload so that upgradeManager exists by the time
        // startOta2 runs; startOta2 returns false while the manager is null.
        upgrading = true;

        //第一步，初始化OTA工具
        initJlOta();
        //第二步，下载固件
        prepareDownload();
    }

    /**
     * 开始/重新 开始 执行OTA升级
     */
    public final boolean startOta2() {
        // Returns true both when an upgrade is started and when the manager already reports one
        // running; false means nothing was started.
        if (StringUtils.isEmptyOrNull(firmwarePath)) {
            LogUtils.logErrorMessage(TAG + " startOta(), firmwarePath isEmpty!");
            return false;
        }
        File file = new File(firmwarePath);
        if (!file.exists()) {
            LogUtils.logErrorMessage(TAG + " startOta(), firmwarePath !exists.");
            return false;
        }

        if (upgradeManager == null) {
            LogUtils.logDebug(TAG + " startOta(), jlManager == null");
            return false;
        }
        if (file.isFile()) {
            if (!upgradeManager.isUpgrade()) {
                ChangesDeviceEvent changesDeviceEvent = DeviceEventCenter.getInstance().getChangesDeviceEvent();
                // firmwareComplete is only written to the log below; startUpgrade receives just
                // the path and a listener.
                boolean firmwareComplete = false;
                if (changesDeviceEvent != null) {
                    BleBase curve = changesDeviceEvent.getBleBase();
                    if (curve != null) {
                        firmwareComplete = curve.isFirmwareComplete();
                    }
                }
                LogUtils.logDebug(TAG + " startOta(),jlManager.startUpgrade firmwareComplete=" + firmwareComplete);
                // Each start creates a new listener, so resIndex and lastProgress begin at their
                // initial values.
                upgradeManager.startUpgrade(firmwarePath, new UpgradeListener(this));
            } else {
                //已在升级中
                LogUtils.logDebug(TAG + " startOta(), 固件升级中...");
            }
            return true;
        } else {
            LogUtils.logDebug(TAG + " startOta(), 文件类型错误！");
            return false;
        }
    }

    /**
     * 开始OTA升级
     */
    public void startUpgrade2() {
        // The flag is set first so it is already true during setFirmwareVersion; a null
        // newFirmware clears it again and sends nothing.
        upgrading = true;
        if (newFirmware == null) {
            LogUtils.logErrorMessage(TAG + " startUpgrade newBean = null，return");
            upgrading = false;
            return;
        }
        //设置固件版本信息
        setFirmwareVersion(newFirmware);
    }

    /**
     * Holds the presenter weakly so that the manager's reference to this listener does not keep
     * the presenter alive; once the presenter is collected, sendMessage2 drops callbacks.
     */
    public static class UpgradeListener implements JLUpgradeListener {

        public final WeakReference<JlOtaPresenter> presenterRef;

        /**
         * onStartRes sets this to resLength, and each resource progress message carries it.
         */
        public int resIndex = 0;
        /**
         * 上次发送的进度，相同进度不重复发送
         */
        public int lastProgress = -1;

        private UpgradeListener(JlOtaPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        public final void sendMessage2(int what, int type, int progress, int resIndex) {
            if (presenterRef.get() == null) {
                return;
            }

            Message message = new Message();
            message.what = what;
            Bundle bundle = new Bundle();
            bundle.putInt("value1", type);
            bundle.putInt("value2", progress);
            bundle.putInt("value3", resIndex);
            message.setData(bundle);
            presenterRef.get().weakHandler.sendMessage(message);
        }

        @Override
        public void onStartOTA() {
            // Resetting to -1 at the start of each phase lets the first progress value of 0 still
            // be sent.
            lastProgress = -1;
            sendMessage2(OTA_STATUS_START_OTA, 0, 0, 0);
        }

        @Override
        public void onStartRes(String resFile, int resLength) {
            lastProgress = -1;
            resIndex = resLength;
            sendMessage2(OTA_STATUS_START_RES, 0, 0, 0);
        }

        @Override
        public void onResProgress(int resType, String resFile, float resProgress) {
            // Fractions are cut off before the comparison, so 41.2 followed by 41.9 both become 41
            // and only the first is sent.
            int progress = (int) resProgress;
            if (progress == this.lastProgress) {
                return;
            }
            // The slots carry resIndex, resType and progress in that order, so showOtaStatus
            // receives them as its type, progress and resIndex arguments.
            sendMessage2(OTA_STATUS_RES_PROGRESS, resIndex, resType, progress);
            lastProgress = progress;
        }

        @Override
        public void onOtaProgress(int type, float progress) {
            // The value is cut to a whole number but stays a float, so 12.7 becomes 12.0, equals a
            // lastProgress of 12 and is skipped.
            progress = (int) progress;
            if (progress == this.lastProgress) {
                return;
            }
            sendMessage2(OTA_STATUS_OTA_PROGRESS, type, (int) progress, 0);
            lastProgress = (int) progress;
        }

        @Override
        public void onUpdateComplete() {
            sendMessage2(OTA_STATUS_COMPLETE, 0, 0, 0);
        }

        @Override
        public void onUpdateError(int code, String msg) {
            // code and msg are not passed on; handleMessage2 sees only the error type.
            sendMessage2(OTA_STATUS_ERROR, 0, 0, 0);
        }
    }
}
