/*
 * Presenter for the main screen that relays calls between the view, the Bluetooth service
 * commands, the watch send utilities and several HTTP endpoints. Each device found by a scan from
 * startScan goes to connectByScanCode, which stops the scan and connects only when the view is
 * connecting and the address matches targetDevice. The APN config flow is getApnConfigFile, then
 * downloadFile, then DownloadCallback, which imports the file and records the new version only
 * after that import. Log uploads list a directory and pass each file to uploadLogFile, which
 * deletes it after a 200 code. Most network callbacks stop once the view is detached, and
 * onDestroy ends downloads and scanning.
 */
package com.rd.rdpresenter.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.AtitudePressureBean;
import com.rd.rdbluetooth.bean.BSCalibrationBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.listener.ScanListener;
import com.rd.rdbluetooth.main.ServiceCommand;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdbluetooth.search.RDBleSearch;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.apn.ApnReq;
import com.rd.rdhttp.bean.http.apn.ApnRes;
import com.rd.rdhttp.bean.http.app.AdsConfigReq;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareReq;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterReq;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterRes;
import com.rd.rdhttp.bean.other.MetSettingData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.download.IDownloadCallback;
import com.rd.rdhttp.download.IDownloadInfo;
import com.rd.rdhttp.download.IDownloadManager;
import com.rd.rdhttp.impl.ApnImpl;
import com.rd.rdhttp.impl.AppImpl;
import com.rd.rdhttp.impl.DeviceImpl;
import com.rd.rdhttp.impl.LogImpl;
import com.rd.rdhttp.impl.RemoteControlImpl;
import com.rd.rdmap.location.MapSpUtils;
import com.rd.rdmap.location.RDMapLocation;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdnordic.platform.jieli.JLWatchLogcatManager;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.manager.ApnManager;
import com.rd.rdpresenter.view.MainView;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;

public class MainPresenter extends BasePresenter<MainView, MainPresenter> {
    private static final String TAG = "MainPresenter";
    /**
     * Created on the first startScan and reused after that; it stays null until then, and
     * cancelScan2 checks for that.
     */
    public RDBleSearch bleSearch;
    /**
     * Stops readDeviceLog from starting a second read; it is set before reading begins and cleared
     * only by the reader's success or fail callback.
     */
    public boolean readingLog = false;
    /**
     * Set by DownloadCallback.onSubscribed so onDestroy can dispose it; a later download replaces
     * the handle of an earlier one.
     */
    public Disposable downloadDisposable;
    /**
     * Device chosen by startScan; connectByScanCode compares each scan result against its address.
     */
    public BleBase targetDevice;
    /**
     * Used only to turn the ad-config response into JSON for a debug log line.
     */
    public final Gson gson = new Gson();


    public MainPresenter(MainView view) {
        super(view);
    }


    /**
     * Registered by startScan, so every scanned device is passed to connectByScanCode.
     */
    public final ScanListener scanListener = base -> connectByScanCode(base);

    /**
     * Runs once for each scan result. While the view reports connecting and a target is set, a
     * result with another address is ignored and scanning goes on. A matching result stops the
     * scan before ServiceCommand.connectDevice is called. If the view is not connecting or there
     * is no target, the first result that arrives just cancels the scan.
     */
    public final void connectByScanCode(BleBase base) {
        if (view.isConnecting() && targetDevice != null) {
            // String.equals is case sensitive, so the scanned address must match the stored one
            // exactly.
            if (targetDevice.getAddress().equals(base.getAddress())) {
                //连接
                cancelScan2();

                LogUtils.logErrorMessage("devuserMainPresenter---connectByScanCode---ServiceCommand.connect开始连接ble");
                ServiceCommand.connectDevice(view.getContext2(), base);
            }
        } else {
            LogUtils.logErrorMessage("devuserMainPresenter---connectByScanCode---cancelScan()---");
            cancelScan2();
        }

    }

    /**
     * Disposes the latest download subscription, pauses every download held by IDownloadManager,
     * unregisters the scanner and then calls view.showLoading2.
     */
    @Override
    public void onDestroy() {
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        IDownloadManager.getInstance().pauseAll();
        cancelScan2();
        view.showLoading2();
    }

    /**
     * Sends each entry of the FileUtils.getLogsDir directory through uploadLogFile, one request
     * per file without waiting for the previous one, so each upload that succeeds deletes its
     * file. listFiles returns null when the path is not a readable directory, and then nothing is
     * sent.
     */
    public void uploadWepayCertFiles() {
        File filePath = FileUtils.getLogsDir(view.getContext2());
        LogUtils.logDebug(TAG + " uploadWepayCertFile filePath:" + filePath.getAbsolutePath());
        File[] files = filePath.listFiles();
        LogUtils.logDebug(TAG + " uploadWepayCertFile files != null:" + (files != null));

        if (files != null) {
            LogUtils.logDebug(TAG + " uploadWepayCertFile files size:" + files.length);

            for (File file : files) {
                uploadLogFile(file);
            }
        }
    }

    public void syncWeather() {
        ServiceCommand.syncWeather(view.getContext2());
    }

    /**
     * Download listener for the APN config file. filePath is the full local path (directory,
     * separator, name), and version is the server version to store once the import finishes.
     */
    public class DownloadCallback implements IDownloadCallback {
        public String filePath;
        public String version;

        public DownloadCallback(String filePath, String version) {
            this.filePath = filePath;
            this.version = version;
        }

        /**
         * Hands the subscription to the outer presenter so onDestroy can cancel the transfer.
         */
        @Override
        public void onSubscribed(@NonNull Disposable diSposable) {
            downloadDisposable = diSposable;
        }

        @Override
        public void onDownloadUpdated(@NonNull IDownloadInfo downloadInfo) {
            // The getCacheDir value picks the state: "over" imports the file, "error" only logs,
            // and any other value is ignored.
            switch (downloadInfo.getCacheDir()) {
                case "over":
                    LogUtils.logDebug(TAG + " onDownloadSuccess url:" + filePath);
                    // The XML import runs through RxUtils.execute with a null parameter; its
                    // returned string and onComplete are not used.
                    RxUtils.execute(new RxCallbackWithData<String>() {
                        @Override
                        public String doInBackground(String params) {
                            // The version is saved and the current APN bean is read again only
                            // inside the import callback, so if the import fails the stored
                            // version stays the same and the next getApnConfigFile call fetches
                            // the file again.
                            ApnManager.getInstance().importXmlFile(view.getContext2(), filePath, () -> {
                                view.getBleSpUtils().setApnConfigFileVersion(version);
                                ApnManager.getInstance().pullCurrentApnBean();
                            });
                            return "";
                        }

                        @Override
                        public void onComplete(String response) {

                        }
                    }, null);
                    break;
                case "error":
                    LogUtils.logDebug(TAG + " onDownloadFail");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts an IDownloadManager download into saveFileDir/fileName. The callback gets the joined
     * path: for example "/cache" and "apns_config5" become "/cache/apns_config5" on Android.
     */
    public void downloadFile(String url, String saveFileDir, String fileName, String version) {
        IDownloadManager.getInstance().download(view.getContext2(), url, saveFileDir,
                fileName, new DownloadCallback(saveFileDir + File.separator + fileName, version));
    }

    /**
     * From here to checkWatchCalibrationList, each method is a single delegation. The
     * ServiceCommand calls pass the view's context, and the WatchSendUtils and BleMcuHelper calls
     * pass their arguments through and return any result as is.
     */
    public void startWatchLink() {
        ServiceCommand.autoConnect(view.getContext2());
    }

    public void resetWatchLink() {
        ServiceCommand.updateMtu(view.getContext2());
    }

    public void startWatchService() {
        ServiceCommand.smsPermissionChange(view.getContext2());
    }

    public void stopWatchService() {
        ServiceCommand.dualDeviceReconnect(view.getContext2());
    }

    public void sendWatchInt(int data) {
        WatchSendUtils.askDebugData(data);
    }

    public void sendWatchText(String text) {
        WatchSendUtils.setRemoteControlAsrKey(text);
    }

    public void setWeather(WeatherNowRes weather) {
        WatchSendUtils.setWeather(weather);
    }

    public void sendWatchSync() {
        WatchSendUtils.findPhoneCancel();
    }

    public void sendWatchCommandK() {
        WatchSendUtils.queryWatchRecordType();
    }

    public void sendWatchCommandB() {
        WatchSendUtils.getRemoteControlAsrKey();
    }

    public void sendDelayCommand(boolean isUp, long startTime) {
        BleMcuHelper.getInstance().sendDelay(isUp, startTime);
    }

    public boolean setWatchAtitudePressure(AtitudePressureBean bean) {
        return WatchSendUtils.setAtitudePressure(bean);
    }

    public boolean isWatchConnected() {
        return BleMcuHelper.getInstance().isConnected();
    }

    public boolean checkWatchCalibrationList(List<BSCalibrationBean> beans) {
        return WatchSendUtils.setBsCalibration(beans);
    }

    public boolean sendWatchCommand() {
        return WatchSendUtils.startAtitudePressurePush();
    }

    /**
     * Builds an ad-config request with app set to "1". It adds the connected device's firmware
     * version only when setFirmwareVersion is true and that version is non-empty, and it adds the
     * stored location's ad code when there is one. A non-null data list is saved through
     * saveOverseaAdsConfig; failures and empty responses are only logged.
     */
    public void getAdsConfig(boolean setFirmwareVersion) {
        LogUtils.logWarn("getAdsConfig");
        AdsConfigReq req = new AdsConfigReq();
        req.setApp("1");

        // Each getter in the chain is null-checked before the next one is called, so a missing
        // device or an empty version just leaves the field unset.
        if (setFirmwareVersion && view.getChangesDeviceEvent3() != null
                && view.getChangesDeviceEvent3().getBleBase() != null
                && !TextUtils.isEmpty(view.getChangesDeviceEvent3().getBleBase().getFirmwareVersionInfo())) {
            LogUtils.logWarn("getAdsConfig setFirmwareVersion");
            req.setFirmwareVersion(view.getChangesDeviceEvent3().getBleBase().getFirmwareVersionInfo());
        }

        RDMapLocation location = MapSpUtils.getInstance().getLocation();

        String realCountryCode = "";
        if (location != null && !TextUtils.isEmpty(location.getAdCode())) {
            realCountryCode = location.getAdCode();
        }

        LogUtils.logWarn("getAdsConfig realCountryCode:" + realCountryCode);
        // An empty code means setCode is skipped and the request goes out without a code.
        if (!TextUtils.isEmpty(realCountryCode)) {
            req.setCode(realCountryCode);
        }
        AppImpl appImpl = new AppImpl();
        appImpl.requestAdsConfig(req, new NetworkCallback<Response<List<AdsConfigRes>>>() {

            @Override
            public void onFailure(FailBean fail) {
                // Once the view is detached, nothing more is done, so no view or storage call is
                // made for a screen that has gone away.
                if (isViewDetached()) {
                    return;
                }
                LogUtils.logWarn("getAdsConfig onFail:" + fail.getMessage());
            }

            @Override
            public void onSuccess(Response<List<AdsConfigRes>> response) {
                if (isViewDetached()) {
                    return;
                }

                if (response == null) {
                    LogUtils.logErrorMessage(TAG + " getAdsConfig data = null");
                    return;
                }
                if (response.getData() == null) {
                    LogUtils.logErrorMessage(TAG + " getAdsConfig data.getData() = null");
                    return;
                }
                LogUtils.logDebug(TAG + " List<AdsConfigRes>:" + gson.toJson(response));
                view.getBleSpUtils().saveOverseaAdsConfig(response.getData());
            }
        });
    }


    /**
     * Sends the stored APN file version and downloads the returned file only when the server's
     * version is numerically greater. A response with no body, no version or no file path stops
     * with a log line.
     */
    public void getApnConfigFile() {
        ApnReq req = new ApnReq();
        req.setVersion(view.getBleSpUtils().getApnConfigFileVersion());
        ApnImpl apnImpl = new ApnImpl();
        apnImpl.requestApn(req, new NetworkCallback<Response<ApnRes>>() {

            @Override
            public void onFailure(FailBean fail) {
                if (isViewDetached()) {
                    return;
                }
                LogUtils.logWarn("getApnConfigFile onFail:" + fail.getMessage());
            }

            @Override
            public void onSuccess(Response<ApnRes> response) {
                if (isViewDetached()) {
                    return;
                }

                if (response == null) {
                    LogUtils.logErrorMessage(TAG + " getApnConfigFile data = null");
                    return;
                }
                if (response.getData() == null) {
                    LogUtils.logErrorMessage(TAG + " getApnConfigFile data.getData() = null");
                    return;
                }
                if (TextUtils.isEmpty(response.getData().getVersion())) {
                    LogUtils.logErrorMessage(TAG + " getApnConfigFile data.getData().getVersion() isEmpty");
                    return;
                }
                if (TextUtils.isEmpty(response.getData().getFilePath())) {
                    LogUtils.logErrorMessage(TAG + " getApnConfigFile data.getData().getFilePath() isEmpty");
                    return;
                }


                String lastVersion = view.getBleSpUtils().getApnConfigFileVersion();

                LogUtils.logWarn("getApnConfigFile version:" + response.getData().getVersion() + " filePath:"
                        + response.getData().getFilePath() + " lastVersion:" + lastVersion);

                // Both versions are read as decimal integers: a stored "3" and a server "5" give 5
                // > 3, so the download starts, while an equal or lower version does nothing. A
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                if (Integer.parseInt(response.getData().getVersion())
                        > Integer.parseInt(lastVersion)) {

                    String savePath = view.getContext2().getCacheDir().getAbsolutePath();
                    // Adding the current millisecond count gives each download its own file name
                    // in the app cache directory.
                    String saveName = "apns_config" + System.currentTimeMillis();

                    downloadFile(response.getData().getFilePath(),
                            savePath, saveName, response.getData().getVersion());
                }

            }
        });
    }

    /**
     * Runs ApnManager.pullApnBean for the given MCC and MNC through RxUtils.execute; the returned
     * string is ignored.
     */
    public void installApnConfig(String version, final String mcc, final String mnc) {

        RxUtils.execute(new RxCallbackWithData<String>() {
            @Override
            public String doInBackground(String params) {
                ApnManager.getInstance().pullApnBean(mcc, mnc);
                return "";
            }

            @Override
            public void onComplete(String response) {

            }
        }, null);
    }

    /**
     * Queries the firmware endpoint with pid and vid each converted by ByteUtils.shortToHexString
     * and joined pid first with no separator, plus the given version. The firmware info is shown
     * only when the view is attached, the data is non-null and the code equals ErrorCode.Ok;
     * failures are only logged.
     */
    public void getJlFirmware(int pid, int vid, String version) {
        JLFirmwareReq firmwareReq = new JLFirmwareReq();
        String pidHex = ByteUtils.shortToHexString(pid);
        String vidHex = ByteUtils.shortToHexString(vid);
        StringBuffer buffer = new StringBuffer();
        buffer.append(pidHex);
        buffer.append(vidHex);
        firmwareReq.setPidVid(buffer.toString());
        firmwareReq.setVersion(version);
        LogUtils.logDebug("getJLFirmware PidVid:" + buffer.toString() + " versionName: " + version);
        DeviceImpl deviceImpl = new DeviceImpl();
        deviceImpl.requestJlFirmware(firmwareReq, new NetworkCallback<Response<JLFirmwareRes>>() {


            @Override
            public void onFailure(FailBean fail) {
                LogUtils.logDebug("getJLFirmware onFail " + fail.getMessage());
            }

            @Override
            public void onSuccess(Response<JLFirmwareRes> response) {
                // The log line comes before the detach check, so it is written even after the view
                // has gone.
                LogUtils.logDebug("getJLFirmware onResponse " + response.getMessage());
                if (isViewDetached()) {
                    return;
                }

                if (response.getData() == null) {
                    return;
                }
                if (response.getCode() == ErrorCode.Ok.getCode()) {
                    view.showFirmwareInfo(response.getData());
                }

            }
        });
    }

    /**
     * Fetches the MetSettingData list and passes it to view.showMetSettings when the view is
     * attached and the data is non-null; failures do nothing.
     */
    public void getMetSettings() {
        DeviceImpl deviceImpl = new DeviceImpl();
        deviceImpl.requestMetSettings(new NetworkCallback<Response<List<MetSettingData>>>() {


            @Override
            public void onFailure(FailBean fail) {

            }

            @Override
            public void onSuccess(Response<List<MetSettingData>> response) {
                if (isViewDetached()) {
                    return;
                }
                if (response == null || response.getData() == null) {
                    LogUtils.logErrorMessage(TAG + " getMetSettings data = null");
                    return;
                }

                response.getData().size();
                view.showMetSettings(response.getData());
            }
        });
    }

    public void requestWatchDisconnect() {
        ServiceCommand.disconnect(view.getContext2());
    }

    /**
     * Reads the watch logcat through JLWatchLogcatManager for the current device address without
     * colons, and uploads the device crash-log directory when the read succeeds. A call made while
     * a read is running returns at once. view.getChangesDeviceEvent3() and its BleBase must be
     * non-null, because they are used here without a check.
     */
    public void readDeviceLog() {
        if (readingLog) {
            LogUtils.logDebug(TAG + " readingLog");
            return;
        }
        readingLog = true;
        JLWatchLogcatManager manager = JLWatchLogcatManager.getInstance();
        manager.init(view.getContext2(), view.getChangesDeviceEvent3().getBleBase().getAddressWithoutColon());
        manager.readLogcat(new JLWatchLogcatManager.OnReadLogListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onLog(String msg) {

            }

            @Override
            public void onSuccess() {
                // The flag is cleared before uploading, so a new read can start while earlier
                // uploads are still running.
                readingLog = false;
                //上传设备日志
                uploadDeviceLogFiles();
            }

            @Override
            public void onFail() {
                readingLog = false;
            }
        });
    }

    public void setAiWatchDialStyle(String styleId) {
        RDNordicSendUtils.putAIWatchDialStyle(styleId);
    }


    /**
     * Registers with the remote-control service, using the device MAC without colons as both mac
     * and sn. If no device address is known, the request is sent with neither field set. On
     * success, ir_key, its mac and audio_key must all be present; then the audio key is stored and
     * both values go to view.showVersionInfo.
     */
    public void registerRemoteControl() {
        RegisterReq req = new RegisterReq();
        if (view.getChangesDeviceEvent3() != null
                && view.getChangesDeviceEvent3().getBleBase() != null
                && view.getChangesDeviceEvent3().getBleBase().getAddress() != null) {
            String mac = view.getChangesDeviceEvent3().getBleBase().getAddressWithoutColon();
            req.setMac(mac);
            req.setSn(mac);
        }
        RemoteControlImpl impl = new RemoteControlImpl();
        impl.registerRemote(req, new NetworkCallback<RegisterRes>() {


            @Override
            public void onFailure(FailBean fail) {
                LogUtils.logErrorMessage(TAG + " registerRemoteControl onFail message:" + fail.getMessage());
            }

            @Override
            public void onSuccess(RegisterRes data) {
                if (data == null) {
                    LogUtils.logErrorMessage(TAG + " registerRemoteControl data = null");
                    return;
                }
                if (data.getIr_key() == null) {
                    LogUtils.logErrorMessage(TAG + " registerRemoteControl data.getIr_key() = null");
                    return;
                }
                if (data.getIr_key().getMac() == null) {
                    LogUtils.logErrorMessage(TAG + " registerRemoteControl data.getIr_key().getMac() = null");
                    return;
                }

                if (data.getAudio_key() == null) {
                    LogUtils.logErrorMessage(TAG + " registerRemoteControl data.getAudio_key() = null");
                    return;
                }
                LogUtils.logDebug(TAG + " registerRemoteControl mac:" + data.getIr_key().getMac());
                view.getBleSpUtils().setRemoteControlAudioKey(data.getAudio_key());
                view.showVersionInfo(data.getIr_key().getMac(), data.getAudio_key());
            }
        });
    }

    /**
     * 上传设备日志
     */
    public void uploadDeviceLogFiles() {
        // Works the same way as uploadWepayCertFiles but on FileUtils.getDeviceCrashLogDir;
        // readDeviceLog calls it after a successful read.
        File filePath = FileUtils.getDeviceCrashLogDir(view.getContext2());
        LogUtils.logDebug(TAG + " uploadDeviceLogFile filePath:" + filePath.getAbsolutePath());
        File[] files = filePath.listFiles();
        LogUtils.logDebug(TAG + " uploadDeviceLogFile files != null:" + (files != null));

        if (files != null) {
            LogUtils.logDebug(TAG + " uploadDeviceLogFile files size:" + files.length);

            for (File file : files) {
                uploadLogFile(file);
            }
        }
    }

    /**
     * Uploads one file through LogImpl. The file is deleted only when the view is still attached
     * and the code is 200; if the view is detached, the file is kept even after an upload that
     * succeeded, so it is sent again on the next pass. Any other code logs the response data and
     * keeps the file.
     */
    public final void uploadLogFile(File file) {
        LogUtils.logDebug(TAG + " uploadLogFile");
        LogImpl logImpl = new LogImpl();
        logImpl.uploadLog(file, new NetworkCallback<Response<String>>() {

            @Override
            public void onFailure(FailBean fail) {
                if (isViewDetached()) {
                    LogUtils.logWarn(TAG + " onFail isDestroyView");
                    return;
                }
                LogUtils.logWarn("uploadLogFile onFail:" + fail.getMessage());
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) {
                    LogUtils.logWarn(TAG + " onResponse isDestroyView");
                    return;
                }

                if (response.getCode() == 200) {
                    //上传日志完成后，删除文件
                    LogUtils.logWarn(TAG + " uploadLogFile Code = 200");
                    if (file != null) {
                        // The result of delete is ignored, so a file that cannot be deleted stays
                        // for the next upload pass.
                        file.delete();
                    }
                } else {
                    if (response.getData() == null) {
                        LogUtils.logWarn(TAG + " uploadLogFile data.getData() = null");
                        return;
                    }
                    LogUtils.logWarn(TAG + " uploadLogFile msg:" + response.getData());
                }
            }
        });
    }


    /**
     * Does nothing until startScan has created bleSearch; onDestroy and connectByScanCode can call
     * it at any time.
     */
    public void cancelScan2() {
        if (bleSearch != null) {
            bleSearch.unregister();
        }
    }

    /**
     * The target is set before the listener is registered, so every result is compared with the
     * new device. Unregistering first ends any earlier scan before the new registration.
     */
    public void startScan(BleBase base) {
        if (bleSearch == null) {
            bleSearch = new RDBleSearch();
        }
        targetDevice = base;
        bleSearch.unregister();
        bleSearch.register(scanListener);
    }
}
