/*
 * Drives the device screen for a connected watch, reading the current device event from the view
 * on each call. It fetches compatible dials and the connection-state image from the server, builds
 * the firmware update request and picks which upgrade prompt to show. It also forwards single
 * commands to the watch through WatchSendUtils and ServiceCommand. The OTA flow runs
 * requestOtaVersion, which uses buildFirmwareUpdateReq and isFirmwareUpgradeAllowed, and on a good
 * response hands off to checkOtaVersion2. Every network callback checks isViewDetached before
 * touching the view.
 */
package com.rd.rdpresenter.presenter;

import com.google.gson.Gson;
import com.rd.blelibrary.utils.BleUtils;
import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.main.ServiceCommand;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.WatchDialNewReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.other.ConStateImageData;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.DeviceImpl;
import com.rd.rdhttp.impl.WatchDialImpl;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.MainDeviceView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.firmware.FirmwareInfoBean;
import com.rd.rdutils.firmware.FirmwareUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.rdutils.rxjava3.RxTimer;
import com.rd.rdutils.rxjava3.RxTimerAction;

import java.util.ArrayList;
import java.util.Locale;

public class MainDevicePresenter extends BasePresenter<MainDeviceView, MainDevicePresenter> {

    private static final String TAG = "MainDevicePresenter";

    public MainDevicePresenter(MainDeviceView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * True only when the event is present, its platform supports firmware upgrade and its BLE
     * status is authenticated; the first failing check returns false.
     */
    public final boolean isFirmwareUpgradeAllowed(ChangesDeviceEvent baseEvent) {
        if (baseEvent == null) {
            return false;
        }
        if (!baseEvent.getDevicePlatform().isFirmwareUpgrade()) {
            return false;
        }
        if (!baseEvent.getBleStatus().isAuthenticated()) {
            return false;
        }
        return true;
    }

    /**
     * Maps the chip family of the event's BleBase to the numeric device type sent with the dial
     * request. MTK gives 0, RTK gives 1, and JieLi gives 5 on the 707 platform and 2 otherwise. A
     * missing event, a missing BleBase or any other family gives -1.
     */
    public final int getDeviceType(ChangesDeviceEvent baseEvent) {
        if (baseEvent == null) {
            return -1;
        }
        BleBase bleBase = baseEvent.getBleBase();
        if (bleBase == null) {
            return -1;
        }
        if (bleBase.isMtkDevice()) {
            return 0;
        } else if (bleBase.isRtkDevice()) {
            return 1;
        } else if (bleBase.isJieLiDevice()) {
            if (BleMcuHelper.Companion.isJl707Platform()) {
                LogUtils.logErrorMessage("MainDevicePresenter getDeviceType---当前获取表盘的设备类型---杰里---5");
                return 5;
            } else {
                LogUtils.logErrorMessage("MainDevicePresenter getDeviceType---当前获取表盘的设备类型---杰里---2");
                return 2;
            }
        } else {
            return -1;
        }
    }

    /**
     * Runs only when the current event exists, its platform supports dials, the BLE status is
     * present and authenticated, a BleBase exists and dialInfo reports data. Any failed guard
     * returns without calling the view.
     */
    public void loadDialList(WatchDialBean dialInfo) {
        ChangesDeviceEvent baseEvent = view.getChangesDeviceEvent3();
        if (baseEvent == null) {
            return;
        }
        if (!baseEvent.getDevicePlatform().isDial()) {
            return;
        }
        if (baseEvent.getBleStatus() == null) {
            return;
        }
        BleBase bleBase = baseEvent.getBleBase();
        if (bleBase == null) {
            return;
        }
        if (!baseEvent.getBleStatus().isAuthenticated()) {
            return;
        }
        if (!dialInfo.isHaveData()) {
            return;
        }
        WatchDialNewReq watchDialReq = new WatchDialNewReq();
        // Screen size is sent as width*height; for example, width 240 and height 280 give
        // "240*280". Locale.ENGLISH keeps the digits ASCII whatever the phone's locale is.
        watchDialReq.setScreenSize(String.format(Locale.ENGLISH, "%d*%d", dialInfo.getWidth(), dialInfo.getHeight()));
        watchDialReq.setScreenType(String.valueOf(dialInfo.getShape()));
        // The event and BleBase were checked above, so -1 can come back here only when the chip
        // family matches none of the known ones.
        watchDialReq.setDeviceType(getDeviceType(baseEvent));
        watchDialReq.setAngleType(dialInfo.getScreenAngleType());
        watchDialReq.setMajorVersion(String.valueOf(dialInfo.getVersion()));
        watchDialReq.setFirmwareType(bleBase.getFirmwareVersionInfo());
        new WatchDialImpl().fetchNewDials(watchDialReq, new NetworkCallback<Response<ArrayList<DialData>>>() {
            @Override
            public void onFailure(FailBean fail) {
                if (isViewDetached()) {
                    return;
                }
                view.showDialList(null);
            }

            @Override
            public void onSuccess(Response<ArrayList<DialData>> response) {
                if (isViewDetached()) {
                    return;
                }
                // A missing body or any code other than ErrorCode.Ok is handled like a failure.
                // The view gets the dial list only on full success and null otherwise.
                if (response == null || response.getData() == null || response.getCode() != ErrorCode.Ok.getCode()) {
                    view.showDialList(null);
                } else {
                    view.showDialList(response.getData());
                }
            }
        });
    }

    /**
     * Only sends the dial info query to the watch; nothing is returned or shown here.
     */
    public void syncWatchSettings() {
        WatchSendUtils.getDialInfo();
    }

    /**
     * Returns null when upgrades aren't allowed, the BleBase is missing, the version can't be
     * parsed or has an empty firmware type, or anything throws. Each of these paths logs its own
     * numbered message, 1 to 5.
     */
    public final FirmwareUpdateReq buildFirmwareUpdateReq(ChangesDeviceEvent baseEvent) {
        FirmwareUpdateReq firmwareUpdateReq = null;
        try {
            if (!isFirmwareUpgradeAllowed(baseEvent)) {
                LogUtils.logErrorMessage("getFirmwareUpdateReq 1");
                return firmwareUpdateReq;
            }
            BleBase bleBase = baseEvent.getBleBase();
            if (bleBase == null) {
                LogUtils.logErrorMessage("getFirmwareUpdateReq 2");
                return firmwareUpdateReq;
            }
            FirmwareInfoBean info = null;
            // For JieLi devices flagged as OTA-interrupt, both the version stored for the bound
            // device and the version the watch reports are parsed. pickNewer keeps the newer of
            // the two.
            if (bleBase.isJieLiOtaInterruptDevice()) {
                String jieLiFW1 = BleSpUtils.getInstance().getBindingDevice().getFirmwareVersionInfo();
                FirmwareInfoBean jieLiinfo1 = FirmwareUtils.parse(jieLiFW1, BleMcuHelper.Companion.isJl707Platform());
                String jieLiFW2 = bleBase.getFirmwareVersionInfo();
                FirmwareInfoBean jieLiinfo2 = FirmwareUtils.parse(jieLiFW2, BleMcuHelper.Companion.isJl707Platform());
                info = FirmwareUtils.pickNewer(jieLiinfo1, jieLiinfo2);
            } else {
                String versionInfo = bleBase.getFirmwareVersionInfo();
                info = FirmwareUtils.parse(versionInfo, BleMcuHelper.Companion.isJl707Platform());
            }
            if (info == null) {
                LogUtils.logErrorMessage("getFirmwareUpdateReq 3");
                return firmwareUpdateReq;
            }
            // A null firmware type throws here, and the catch below turns that into a null return
            // as well.
            if (info.getFirmwareType().equals("")) {
                LogUtils.logErrorMessage("getFirmwareUpdateReq 4");
                return firmwareUpdateReq;
            }
            firmwareUpdateReq = new FirmwareUpdateReq();
            firmwareUpdateReq.setVersion(info.getFirmwareVersionInfo());
            // WareSoft is 6 or 4 for interrupt-flagged JieLi devices, depending on the 707
            // platform; otherwise it is the platform value the watch reports.
            if (bleBase.isJieLiOtaInterruptDevice()) {
                if (BleMcuHelper.Companion.isJl707Platform()) {
                    firmwareUpdateReq.setWareSoft(6);
                } else {
                    firmwareUpdateReq.setWareSoft(4);
                }
            } else {
                firmwareUpdateReq.setWareSoft(baseEvent.getBleBase().getFirmwarePlatform());
            }
            return firmwareUpdateReq;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logErrorMessage("getFirmwareUpdateReq 5");
            return null;
        }
    }

    /**
     * Returns true once the request is sent, not when an update exists. False means
     * buildFirmwareUpdateReq gave null and no request was made. The ware-soft value is written to
     * RdSpUtils as a string before the request goes out.
     */
    public boolean requestOtaVersion() {
        ChangesDeviceEvent baseEvent = view.getChangesDeviceEvent3();
        FirmwareUpdateReq bean = buildFirmwareUpdateReq(baseEvent);
        if (bean == null) {
            LogUtils.logErrorMessage("MainDevicePresenter---getOtaVersion,bean == null, return");
            return false;
        }
        int firmwarePlatform = bean.getWareSoft();
        LogUtils.logDebug("getOtaVersion 手表芯片平台:" + firmwarePlatform + "---RdSpUtils.getInstance().setFirmwarePlatform");
        RdSpUtils.getInstance().setFirmwarePlatform("" + firmwarePlatform);
        new DeviceImpl().requestFirmwareUpdate(bean, new NetworkCallback<Response<FirmwareUpdateRes>>() {
            @Override
            public void onFailure(FailBean fail) {
                LogUtils.logErrorMessage("getOtaVersion onFail,FailBean=" + fail.toString());
                if (isViewDetached()) {
                    return;
                }
                // A failed request only hides the loading indicator; no upgrade prompt is shown.
                view.hideLoading();
            }

            @Override
            public void onSuccess(Response<FirmwareUpdateRes> data) {
                if (isViewDetached()) {
                    LogUtils.logErrorMessage("getOtaVersion onResponse,isDestroyView,return");
                    return;
                }
                if (data == null || data.getData() == null || data.getCode() != ErrorCode.Ok.getCode()) {
                    LogUtils.logErrorMessage("getOtaVersion onResponse,baseView.resetOtaType");
                    view.hideLoading();
                    return;
                }
                String newVerInfo = data.getData().getVersion();
                LogUtils.logErrorMessage("newVerInfo:" + (newVerInfo == null ? "" : newVerInfo));
                // The server version is parsed with the same 707 platform flag as the device
                // version, so checkOtaVersion2 compares beans built the same way.
                FirmwareInfoBean newBean = FirmwareUtils.parse(newVerInfo, BleMcuHelper.Companion.isJl707Platform());
                LogUtils.logErrorMessage("getOtaVersion newBean:" + gson.toJson(newBean));
                checkOtaVersion2(newBean, data.getData().getFilePath(), data.getData().getForceUpgrade());
            }
        });
        return true;
    }

    /**
     * 比较服务器固件与设备固件版本，并提示相应的升级方式
     **/
    public final void checkOtaVersion2(FirmwareInfoBean newBean, String filePath, int forceUpgrade) {
        // For interrupt-flagged JieLi devices, the device platform and old version come from the
        // bound-device record, with the newer of stored and live versions kept. Otherwise they
        // come from the live BleBase, matching how buildFirmwareUpdateReq chose them.
        ChangesDeviceEvent baseEvent = view.getChangesDeviceEvent3();
        if (baseEvent == null) {
            view.hideLoading();
            return;
        }
        int devicePlatform = 0;
        if (baseEvent.getBleBase().isJieLiOtaInterruptDevice()) {
            devicePlatform = BleSpUtils.getInstance().getBindingDevice().getFirmwarePlatform();
            LogUtils.logWarn("MainDevicePresenter---isJlFirmwareIsUpdating,firmwarePlatform=" + devicePlatform);
        } else {
            devicePlatform = baseEvent.getBleBase().getFirmwarePlatform();
            LogUtils.logWarn("MainDevicePresenter---firmwarePlatform=" + devicePlatform);
        }
        String oldVersionInfo;
        if (baseEvent.getBleBase().isJieLiOtaInterruptDevice()) {
            String jlVersionInfo = BleSpUtils.getInstance().getBindingDevice().getFirmwareVersionInfo();
            FirmwareInfoBean jlBean = FirmwareUtils.parse(jlVersionInfo, BleMcuHelper.Companion.isJl707Platform());
            FirmwareInfoBean deviceBean = FirmwareUtils.parse(baseEvent.getBleBase().getFirmwareVersionInfo(), BleMcuHelper.Companion.isJl707Platform());
            oldVersionInfo = FirmwareUtils.pickNewer(jlBean, deviceBean).getFirmwareVersionInfo();
        } else {
            oldVersionInfo = baseEvent.getBleBase().getFirmwareVersionInfo();
        }
        FirmwareInfoBean oldBean = FirmwareUtils.parse(oldVersionInfo, BleMcuHelper.Companion.isJl707Platform());
        LogUtils.logWarn("checkOtaVersion() oldBean:" + gson.toJson(oldBean));
        LogUtils.logWarn("checkOtaVersion() newBean:" + gson.toJson(newBean));
        // Without a parsed old version no comparison is possible, so the flow stops after hiding
        // loading.
        if (oldBean == null) {
            LogUtils.logErrorMessage("checkOtaVersion() oldBean == null,return");
            view.hideLoading();
            return;
        }
        LogUtils.logWarn("checkOtaVersion() isFirmwareComplete:" + baseEvent.getBleBase().isFirmwareComplete());
        LogUtils.logWarn("checkOtaVersion() isVersionNew:" + FirmwareUtils.isNewer(newBean, oldBean));
        LogUtils.logWarn("checkOtaVersion() forceUpgrade:" + forceUpgrade);
        // Incomplete firmware always gets the update dialog, whether or not the server version is
        // newer. With complete firmware, a newer server version shows the progress screen when
        // forceUpgrade is above 0 and the upgrade tip otherwise. If the server version is not
        // newer, the device list is refreshed.
        if (!baseEvent.getBleBase().isFirmwareComplete()) {
            if (baseEvent.getBleBase().isJieLiDevice()) {
                view.showFirmwareUpdateDialog(devicePlatform, filePath, newBean, oldBean);
            } else {
                view.showFirmwareUpdateDialog(devicePlatform, filePath, newBean, oldBean);
            }
        } else {
            LogUtils.logWarn("checkOtaVersion()---222");
            if (FirmwareUtils.isNewer(newBean, oldBean)) {
                LogUtils.logWarn("checkOtaVersion()---222---isVersionNew，有新版本");
                if (forceUpgrade > 0) {
                    LogUtils.logWarn("checkOtaVersion()---222---isVersionNew，有新版本---baseView.serverForceUpgrade");
                    view.showFirmwareUpdateProgress(devicePlatform, filePath, newBean, oldBean, forceUpgrade);
                } else {
                    LogUtils.logWarn("checkOtaVersion()---222---isVersionNew，有新版本---baseView.otaIsUpdate");
                    view.showFirmwareUpgradeTip(devicePlatform, filePath, newBean, oldBean);
                }
            } else {
                LogUtils.logWarn("checkOtaVersion()---222---baseView.otaComplete");
                view.refreshDeviceList();
            }
        }
        // Each path through this method, including the two early returns, ends with hideLoading.
        view.hideLoading();
    }

    /**
     * Reads the delete-sort flag from the watch dial record in the view's BLE preferences.
     */
    public boolean isDeleteSortSupported() {
        return view.getBleSpUtils().getWatchDial().isSupportDeleteSort();
    }

    public void sendD6Command() {
        WatchSendUtils.setCameraOn();
    }

    /**
     * Schedules the bond removal and the status refresh on two separate RxTimers. Since both use
     * the same unit, the 1800 delay fires after the 1200 one, so the view hears about it only
     * after removal was requested. Only the view callback checks isViewDetached.
     */
    public void removeBond(final String mac) {
        new RxTimer().timer(1200, new RxTimerAction() {
            @Override
            public void action(long number) {
                BleUtils.getInstance().removeBtBond(mac);
            }
        });
        new RxTimer().timer(1800, new RxTimerAction() {
            @Override
            public void action(long number) {
                if (isViewDetached()) {
                    return;
                }
                view.showDeviceStatus(mac);
            }
        });
    }

    /**
     * Sends the screen-on duration to the watch and returns what setBrightTime reports.
     */
    public boolean isWatchFeatureSupported(int watchTipScreenSeconds) {
        return WatchSendUtils.setBrightTime(watchTipScreenSeconds);
    }

    /**
     * The setting is saved locally before it is sent, so it stays stored even if the send returns
     * false.
     */
    public boolean applyBrightness(HandBrightBean bean) {
        view.getBleSpUtils().saveHandBright(bean);
        return WatchSendUtils.setHandBright(bean);
    }

    /**
     * Sends the reminder mode to the watch and returns the send result.
     */
    public boolean isFeatureEnabled(int reminderType) {
        return WatchSendUtils.setRemindModel(reminderType);
    }

    /**
     * Triggers a weather sync only when bind is true; false does nothing.
     */
    public void setServiceRunning(boolean bind) {
        if (bind) {
            ServiceCommand.syncWeather(view.getContext2());
        }
    }

    /**
     * Unbinds the service for the current BleBase, but only while the view reports a connection
     * and a device event exists.
     */
    public void startDeviceService() {
        if (view.isDeviceConnected()) {
            if (view.getChangesDeviceEvent3() != null) {
                ServiceCommand.unbind(view.getContext2(), view.getChangesDeviceEvent3().getBleBase());
            }
        }
    }

    /**
     * Shared Gson instance, used only to log parsed firmware beans as JSON.
     */
    public final Gson gson = new Gson();

    /**
     * Sends the find-watch command to the watch.
     */
    public void syncDialSettings() {
        WatchSendUtils.findWatch();
    }

    /**
     * 获取手表连接状态图片
     **/
    public void loadConStateImage() {
        // Needs an authenticated BLE status, a BleBase and a parseable version with a non-empty
        // firmware type, which is the key for the server lookup. If any is missing, it returns
        // without touching the view.
        ChangesDeviceEvent baseEvent = view.getChangesDeviceEvent3();
        if (baseEvent == null) {
            return;
        }
        if (baseEvent.getBleStatus() == null) {
            return;
        }
        if (!baseEvent.getBleStatus().isAuthenticated()) {
            return;
        }
        BleBase bleBase = baseEvent.getBleBase();
        if (bleBase == null) {
            return;
        }
        FirmwareInfoBean infoBean = FirmwareUtils.parse(bleBase.getFirmwareVersionInfo(), BleMcuHelper.Companion.isJl707Platform());
        if (infoBean == null) {
            return;
        }
        String firmwareType = infoBean.getFirmwareType();
        if (StringUtils.isEmptyOrNull(firmwareType)) {
            return;
        }
        new DeviceImpl().requestConStateImage(firmwareType, new NetworkCallback<Response<ConStateImageData>>() {
            @Override
            public void onFailure(FailBean fail) {
                if (isViewDetached()) {
                    return;
                }
                // Failure and bad responses both pass an empty string, so the view gets a value on
                // every completed request.
                view.showDeviceName("");
            }

            @Override
            public void onSuccess(Response<ConStateImageData> data) {
                if (isViewDetached()) {
                    return;
                }
                if (data == null || data.getData() == null || data.getCode() != ErrorCode.Ok.getCode()) {
                    LogUtils.logDebug("MainDevicePresenter getDeviceInfo data == null || data.getData() == null || data.getCode() != ErrorCode.Ok.getCode()");
                    view.showDeviceName("");
                } else {
                    String conStateImagePath = data.getData().getImage();
                    LogUtils.logDebug("MainDevicePresenter getDeviceInfo conStateImagePath:" + conStateImagePath);
                    view.showDeviceName(conStateImagePath);
                }
            }
        });
    }
}
