/*
 * Drives a firmware update over GATT with the realsil DFU SDK. It takes the device address and
 * download URL from an intent, downloads a .bin or .zip file (a zip has its first entry written to
 * the bin path), then starts the DFU adapter. DfuCallback turns SDK state, progress and error
 * callbacks into Handler message codes, and handleMessage2 acts on them: state 258 leads to
 * connectDevice, 527 to initDfuConfig, 4097 to a reconnect. Before OTA starts, the images in the
 * file are compared with those on the device, and only the ones that differ stay enabled in the
 * bin filter. Calls run loadDownloadParams, then startDownload, then onDownloadSuccess; onDestroy
 * tears the adapter down.
 */
package com.rd.rdpresenter.presenter.device;

import android.content.Intent;
import android.os.Message;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdpresenter.base.BaseDownloadPresenter;
import com.rd.rdpresenter.bean.FileVersionInfo;
import com.rd.rdpresenter.view.device.RtkOtaView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.firmware.FirmwareInfoBean;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.i.a_2;
import com.realsil.sdk.dfu.image.BinIndicator;
import com.realsil.sdk.dfu.image.FirmwareLoaderX;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;
import com.realsil.sdk.dfu.image.wrapper.BinImageWrapper;
import com.realsil.sdk.dfu.image.wrapper.SocImageWrapper;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.BinParameters;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;
import com.realsil.sdk.dfu.model.ImageVersionInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

/**
 * OTA升级
 */
public class RtkOtaPresenter extends BaseDownloadPresenter<RtkOtaView, RtkOtaPresenter> {

    private static final String TAG = "OTA_RTK";

    // Handler 消息类型
    private static final int DFU_STATUS_PREPARED = 1;
    /**
     * What-codes posted by DfuCallback and read in handleMessage2; each value from 0 to 6 belongs
     * to one constant.
     */
    private static final int DFU_STATUS_OK = 0;
    private static final int DFU_STATUS_DISCONNECTED = 2;
    private static final int DFU_STATUS_PROGRESS_SUCCESS = 3;
    private static final int DFU_STATUS_PROCESSING_ERROR = 4;
    private static final int DFU_STATUS_PROCESSING_CHANGE = 6;
    private static final int DFU_STATUS_ERROR = 5;

    /**
     * Both stay null until initDfuConfig runs after the prepared state; startOta and
     * startOtaWithFilter do nothing while either is null.
     */
    public DfuConfig dfuConfig;
    public OtaDeviceInfo otaDeviceInfo;
    /**
     * Set by loadDownloadParams; its suffix decides in startDownload whether a zip or a bin is
     * fetched.
     */
    public String downloadUrl = "";
    /**
     * This is the bin target even for zip downloads, because the unzipped image is written here
     * and later read by the loader and by DfuConfig.
     */
    public String binFilePath = "";
    public String zipFilePath = "";
    /**
     * Set true when a download starts, and false on unzip failure, on a DFU error or on process
     * state 260; read through isRunning.
     */
    public boolean running = false;

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * @param baseInterface
     */
    public RtkOtaPresenter(RtkOtaView baseInterface) {
        super(baseInterface);
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        running = true;
        // getBinFile deletes any earlier bin, so a previous image is gone before the new download
        // begins.
        File file = getBinFile();
        binFilePath = file.getAbsolutePath();
        // Reset so that a bin download after an earlier zip is not unzipped.
        isZip = false;
        // The choice rests only on how the URL ends, so a URL such as .../fw.zip?t=1 takes the
        // error branch.
        if (downloadUrl.endsWith(".zip")) {
            isZip = true;
            file = getZipFile();
            zipFilePath = file.getAbsolutePath();
            // The base download gets the directory and file name separately; onDownloadSuccess
            // later uses the paths stored above.
            startDownload(downloadUrl, file.getParent(), file.getName());
        } else if (downloadUrl.endsWith(".bin")) {
            startDownload(downloadUrl, file.getParent(), file.getName());
        } else {
            LogUtils.logErrorMessage(TAG + " Error,下载的文件类型错误！");
            view.showDfuPrepare();
        }
    }


    /**
     * 下载成功
     */
    public void onDownloadSuccess() {
        if (view == null) return;
        LogUtils.logInfo(TAG + " downloadSuccess()!  isZip:" + isZip);
        // A zip must be unpacked into binFilePath before initDfuAdapter, since the image loader
        // and DfuConfig only read that path.
        if (isZip) {
            try {//解压缩
                ZipFile zipFile = new ZipFile(zipFilePath);
                List<FileHeader> list = zipFile.getFileHeaders();
                if (list.isEmpty()) {
                    LogUtils.logErrorMessage(TAG + " Error! zip null！");
                    view.showDfuPrepare();
                    return;
                }
                // Only the first entry is extracted; any other entries in the archive are ignored.
                FileUtils.copyStream(zipFile.getInputStream(list.get(0)), new FileOutputStream(binFilePath));
            } catch (IOException e) {
                // The error is printed and the failure reported; initDfuAdapter does not run.
                e.printStackTrace();
                LogUtils.logErrorMessage(TAG + " Error! unzip failed！");
                running = false;
                view.onDfuFailed();
                return;
            }
        }
        // Reached directly for bin downloads, and after extraction for zips.
        initDfuAdapter();
    }

    //bin准备完成后，图像解析

    public final List<FileVersionInfo> getNewImageVersions() {
        // Each failure below returns this list empty, which startUpgradeCheck treats as nothing to
        // flash.
        List<FileVersionInfo> fileVersionInfoList = new ArrayList<>();
        try {
            // The IC check is on while the section-size and version checks are off; versions are
            // compared later against the device in startUpgradeCheck.
            BinInfo mBinInfo = FirmwareLoaderX.loadImageBinInfo(new LoadParams.Builder()
                    .with(view.getContext2())
                    .setFilePath(binFilePath)
                    .setFileSuffix("bin")
                    .setIcCheckEnabled(true)
                    .setSectionSizeCheckEnabled(false)
                    .setVersionCheckEnabled(false)
                    .build());
            if (mBinInfo == null) {
                LogUtils.logErrorMessage(TAG + " getNewImageVersion() mBinInfo==null。");
                return fileVersionInfoList;
            }

            // 4096: 加载成功
            if (mBinInfo.status != 4096) {
                LogUtils.logErrorMessage(TAG + " getNewImageVersion() LoadFileException.SUCCESS Not!。");
                return fileVersionInfoList;
            }

            List<BaseBinInputStream> inputStreams = mBinInfo.supportBinInputStreams;
            if (inputStreams != null && inputStreams.size() <= 0) {
                LogUtils.logErrorMessage(TAG + " getNewImageVersion() supportBinInputStreams Null and Empty!");
                return fileVersionInfoList;
            }

            // Only the sub files for index 0 are read.
            List<SubFileInfo> subFileInfoList = mBinInfo.getSubFileInfos(0);
            if (subFileInfoList == null) {
                LogUtils.logErrorMessage(TAG + " getNewImageVersion() SubFileInfo Null!");
                return fileVersionInfoList;
            }

            if (subFileInfoList.isEmpty()) {
                LogUtils.logErrorMessage(TAG + " getNewImageVersion() SubFileInfo Empty!");
                return fileVersionInfoList;
            }
            List<FileTypeInfo> fileTypes = DfuAdapter.getSupportedFileContents(mBinInfo);
            for (int i = 0; i < subFileInfoList.size(); i++) {
                SubFileInfo fileInfo = subFileInfoList.get(i);
                BaseBinInputStream binInputStream = fileInfo.getBinInputStream(fileInfo.icType, 0);
                if (binInputStream != null) {
                    a_2 imageWrapper = new BinImageWrapper.Builder()
                            .setOtaVersion(binInputStream.otaVersion)
                            .icType(fileInfo.icType)
                            .bitNumber(fileInfo.wrapperBitNumber())
                            .binId(fileInfo.binId)
                            .imageVersion(fileInfo.imageVersion, 2)
                            .build();

                    FileVersionInfo info = new FileVersionInfo();
                    // File types are matched to sub files by position; when the list is shorter,
                    // later entries keep the default version code of FileVersionInfo.
                    if (i < fileTypes.size()) {
                        info.setVersionCode(fileTypes.get(i).getBitNumber());
                    }
                    // versionName holds the flash layout name and filePath holds the formatted
                    // version string, not a path; needsUpgrade compares exactly these two fields.
                    info.setVersionName(imageWrapper.getFlashLayoutName());
                    info.setFilePath(imageWrapper.getFormattedVersion());
                    fileVersionInfoList.add(info);

                    // The raw image version is logged as eight hex digits, e.g. 65538 becomes
                    // 0x00010002, next to its formatted form.
                    String format = "0x%08X (新:" + imageWrapper.getFormattedVersion() + ")";
                    String version = String.format(format, imageWrapper.getImageVersion());
                    LogUtils.logErrorMessage(TAG + " " + imageWrapper.getFlashLayoutName() + "----------------->" + version);
                }
            }
        } catch (DfuException e) {
            e.printStackTrace();
            return fileVersionInfoList;
        }
        return fileVersionInfoList;
    }

    /**
     * Creates the firmware directory if needed and deletes any earlier file of this fixed name, so
     * each call returns a path where no file exists yet.
     */
    public final File getBinFile() {
        File fileFirmware = FileUtils.getFirmwareDir(view.getContext2());
        File fileBin = new File(fileFirmware, "ru_firmware.bin");
        if (!fileFirmware.exists()) {
            fileFirmware.mkdirs();
        }
        if (fileBin.exists()) {
            fileBin.delete();
        }
        return fileBin;
    }

    /**
     * Same as getBinFile, for the zip download target.
     */
    public final File getZipFile() {
        File fileFirmware = FileUtils.getFirmwareDir(view.getContext2());
        File fileZip = new File(fileFirmware, "ru_firmware.zip");
        if (!fileFirmware.exists()) {
            fileFirmware.mkdirs();
        }
        if (fileZip.exists()) {
            fileZip.delete();
        }
        return fileZip;
    }

    /**
     * 获取设备当前的镜像版本信息
     */
    public final List<FileVersionInfo> getOldImageVersions() {

        List<FileVersionInfo> fileVersionInfoList = new ArrayList<>();
        // otaDeviceInfo is filled in initDfuConfig, so this list is empty if called earlier.
        if (otaDeviceInfo == null) {
            LogUtils.logErrorMessage(TAG + " getOldImageVersion() mOtaDeviceInfo==null。");
            return fileVersionInfoList;
        }
        List<ImageVersionInfo> list = otaDeviceInfo.getExistImageVersionInfos();
        if (list == null) {
            LogUtils.logErrorMessage(TAG + " getOldImageVersion() list==null");
            return fileVersionInfoList;
        }
        if (list.isEmpty()) {
            LogUtils.logErrorMessage(TAG + " getOldImageVersion() list.isEmpty()");
            return fileVersionInfoList;
        }
        for (int i = 0; i < list.size(); i++) {
            ImageVersionInfo versionInfo = list.get(i);
            // Device-side entries get the same layout-name and formatted-version pair as in
            // getNewImageVersions, so the two lists compare field for field; no version code is
            // set here.
            a_2 imageWrapper = new SocImageWrapper.Builder()
                    .setDeviceInfo(otaDeviceInfo)
                    .setImageId(versionInfo.getImageId())
                    .setImageVersion(versionInfo.getVersion())
                    .setBitNumber(versionInfo.getBitNumber())
                    .build();

            FileVersionInfo info = new FileVersionInfo();
            info.setVersionName(imageWrapper.getFlashLayoutName());
            info.setFilePath(imageWrapper.getFormattedVersion());
            fileVersionInfoList.add(info);

            String format = "0x%08X (旧:" + imageWrapper.getFormattedVersion() + ")";
            String version = String.format(format, imageWrapper.getImageVersion());
            LogUtils.logErrorMessage(TAG + " " + imageWrapper.getFlashLayoutName() + "----------------->" + version);
        }
        return fileVersionInfoList;
    }

    /**
     * Returns true only when some old entry has the same layout name and the same formatted
     * version as newInfo, meaning the image is already on the device. A null or empty old list, a
     * null newInfo, or no name match gives false.
     */
    public final boolean needsUpgrade(List<FileVersionInfo> oldList, FileVersionInfo newInfo) {
        if (oldList == null) {
            return false;
        }
        if (oldList.isEmpty()) {
            return false;
        }
        if (newInfo == null) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            FileVersionInfo old = oldList.get(i);
            if (old != null) {
                if (!StringUtils.isEmptyOrNull(old.getVersionName())
                        && !StringUtils.isEmptyOrNull(newInfo.getVersionName())) {
                    if (old.getVersionName().equals(newInfo.getVersionName())) {
                        if (old.getFilePath().equals(newInfo.getFilePath())) {
                            LogUtils.logErrorMessage(TAG + " 不需要升级:" + old.getVersionName() + " " + old.getFilePath() +
                                    "----" + newInfo.getVersionName() + " " + newInfo.getFilePath());
                            return true;
                        } else {
                            LogUtils.logErrorMessage(TAG + " 需要升级:" + old.getVersionName() + " " + old.getFilePath() +
                                    "----" + newInfo.getVersionName() + " " + newInfo.getFilePath());
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Puts the per-image filter into new BinParameters that point at binFilePath and starts the
     * procedure; initDfuConfig must have set both fields first.
     */
    public final void startOtaWithFilter(byte[] filterPara) {
        if (dfuConfig == null || otaDeviceInfo == null) {
            LogUtils.logErrorMessage(TAG + " startOta--------------->null");
            return;
        }
        BinParameters binParameters = new BinParameters.Builder().filter(true, filterPara).build();
        binParameters.setFilePath(binFilePath);
        dfuConfig.setBinParameters(binParameters);
        dfuAdapter.startOtaProcedure(dfuConfig, otaDeviceInfo, true);
    }

    public final void startUpgradeCheck() {
        List<FileVersionInfo> newLIst = getNewImageVersions();
        List<FileVersionInfo> oldList = getOldImageVersions();
        // With no readable image in the file, OTA is not started and the view gets onDfuStarted
        // directly.
        if (newLIst.size() == 0) {
            view.onDfuStarted();
        } else {
            // Copied so that updateFilterIndicator never changes the shared FILTER_INDICATOR_ALL
            // array.
            byte[] indicator = Arrays.copyOf(BinParameters.FILTER_INDICATOR_ALL,
                    BinParameters.FILTER_INDICATOR_ALL.length);
            // If the device reports no images, every image in the file is sent.
            if (oldList.size() == 0) {
                startOtaWithFilter(indicator);
            } else {
                // Set to 0 on the first pass; since the new list is not empty here, only bits set
                // below remain.
                int needUpgrade = 0xFFFF;
                for (int i = 0; i < newLIst.size(); i++) {
                    if (i == 0) {
                        needUpgrade = 0x0000;
                    }
                    FileVersionInfo newInfo = newLIst.get(i);
                    // A match means the image is already present, so it is filtered out. Otherwise
                    // its bit is set, e.g. version code 3 sets 1 << 3 = 8, and the image is
                    // enabled in the filter.
                    if (needsUpgrade(oldList, newInfo)) {
                        BinIndicator.updateFilterIndicator(indicator, newInfo.getVersionCode(), false);
                    } else {
                        LogUtils.logWarn(TAG + " 需要升级:" + newInfo.getVersionName() + " " + newInfo.getFilePath());
                        needUpgrade |= 1 << (newInfo.getVersionCode());
                        BinIndicator.updateFilterIndicator(indicator, newInfo.getVersionCode(), true);
                    }
                }
                // No image differs, so no OTA runs and the view gets onDfuStarted.
                if (needUpgrade == 0) {
                    view.onDfuStarted();
                } else {
                    startOtaWithFilter(indicator);
                }
            }
        }
    }

    /**
     * OTA 初始化
     */
    public final void initDfuConfig() {
        // Runs once per presenter; a repeated prepared message neither rebuilds the config nor
        // re-runs the upgrade check.
        if (dfuConfig != null) {
            LogUtils.logErrorMessage(TAG + " mDfuConfig != null");
            return;
        }
        dfuConfig = new DfuConfig();
        // The protocol falls back to 0 when the adapter gives no device info. In that case
        // startOtaWithFilter returns early, so the check below cannot start OTA.
        otaDeviceInfo = dfuAdapter.getOtaDeviceInfo();
        if (otaDeviceInfo != null) {
            dfuConfig.setProtocolType(otaDeviceInfo.getProtocolType());
        } else {
            int protoco = 0;
            dfuConfig.setProtocolType(protoco);
        }
        int entryWorkMode = 0;
        // The work mode is the adapter's priority mode for entry mode 0; mode 0 also waits for the
        // disconnect when entering OTA mode, below.
        OtaModeInfo otaModeInfo = dfuAdapter.getPriorityWorkMode(entryWorkMode);
        dfuConfig.setOtaWorkMode(otaModeInfo.getWorkmode());
        dfuConfig.setChannelType(0);
        dfuConfig.setFilePath(binFilePath);

        dfuConfig.setAutomaticActiveEnabled(true);
        dfuConfig.setBreakpointResumeEnabled(true);
        dfuConfig.setVersionCheckEnabled(false);
        dfuConfig.setBatteryCheckEnabled(false);
        // address must already be set by loadDownloadParams.
        dfuConfig.setAddress(address);
        dfuConfig.setConParamUpdateLatencyEnabled(true);
        // Latency timeout is 30 * 6 * 1000 = 180000, reconnect retries are 10 * 2 = 20, and the
        // handover timeout is 12.
        int latencyTimeout = 30 * 6 * 1000;
        dfuConfig.setLatencyTimeout(latencyTimeout);
        int tryTime = 10 * 2;
        dfuConfig.setRetransConnectTimes(tryTime);
        int handoverTimeout = 12;
        dfuConfig.setHandoverTimeout(handoverTimeout);
        if (dfuConfig.getOtaWorkMode() == 0) {
            dfuConfig.setWaitDisconnectWhenEnterOtaMode(true);
        }
        LogUtils.logWarn(TAG + " mac:" + address);
        // The config is complete here, so the version comparison can start OTA straight away.
        startUpgradeCheck();
    }

    public final void connectDevice() {
        // Tries up to 10 reconnects and asks for a cache refresh; called both on state 258 and
        // after the disconnected state 4097.
        ConnectParams.Builder builder = new ConnectParams.Builder();
        builder.address(address);
        builder.reconnectTimes(10);
        builder.refreshCache(true);
        dfuAdapter.connectDevice(builder.build());
    }

    /**
     * Starts with the current dfuConfig and sets no filter.
     */
    public final void startOta() {
        if (dfuConfig == null || otaDeviceInfo == null) {
            LogUtils.logErrorMessage(TAG + " startOta--------------->null");
            return;
        }
        dfuAdapter.startOtaProcedure(dfuConfig, otaDeviceInfo, true);
    }

    public final void onDfuStatus(int dfuStatusOk) {
    }

    public final void initDfuAdapter() {
        // The handler is attached before initialize, since every callback posts to weakHandler.
        attachHandler(this);
        dfuAdapter = GattDfuAdapter.getInstance(view.getContext2());
        dfuCallback = new DfuCallback(this);
        dfuAdapter.initialize(dfuCallback);
    }

    @Override
    public void handleMessage2(Message message) {
        // Codes 0 and 2 both lead to connectDevice, and 1 builds the config and runs the upgrade
        // check.
        super.handleMessage2(message);
        int what = message.what;
        if (what == DFU_STATUS_OK) {
            connectDevice();
        } else if (what == DFU_STATUS_PREPARED) {
            initDfuConfig();
        } else if (what == DFU_STATUS_DISCONNECTED) {
            connectDevice();
        } else if (what == DFU_STATUS_PROGRESS_SUCCESS) {
            // Process state 258 reaches the view as a pause.
            view.onDfuPaused();
        } else if (what == DFU_STATUS_PROCESSING_ERROR) {
            // Process state 260 ends the run and reaches the view as finished.
            running = false;
            view.onDfuFinished();
        } else if (what == DFU_STATUS_ERROR) {
            running = false;
            view.onDfuFailed();
        } else if (what == DFU_STATUS_PROCESSING_CHANGE) {
            // obj carries the DfuProgressInfo set in onProgressChanged.
            DfuProgressInfo info = (DfuProgressInfo) message.obj;
            view.showDfuProgress(info);
        }
    }


    /**
     * Created in initDfuAdapter and set back to null in onDestroy.
     */
    public GattDfuAdapter dfuAdapter;
    /**
     * Set from the BLE base in loadDownloadParams and used by DfuConfig and connectDevice.
     */
    public String address;//mac

    public DfuCallback dfuCallback;
    /**
     * Chosen in startDownload from the URL suffix and read in onDownloadSuccess.
     */
    public boolean isZip = false;

    @Override
    public void onDestroy() {
        // Teardown runs only once. Clearing the weak reference means callbacks that still arrive
        // find no presenter and post nothing.
        if (dfuAdapter != null) {
            dfuAdapter.disconnect();
            dfuAdapter.abort();
            dfuAdapter.destroy();
            dfuCallback.clearPresenter();
            dfuAdapter = null;
        }
    }


    /**
     * Holds the presenter weakly, so the SDK's hold on this callback does not keep the presenter
     * alive. Each handler posts a message code rather than touching the view, and handleMessage2
     * does the view work.
     */
    public static class DfuCallback extends DfuAdapter.DfuHelperCallback {
        public final WeakReference<RtkOtaPresenter> presenterWeakReference;

        private DfuCallback(RtkOtaPresenter otaPresenter) {
            presenterWeakReference = new WeakReference<>(otaPresenter);
        }

        public void clearPresenter() {
            presenterWeakReference.clear();
        }

        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            LogUtils.logErrorMessage(TAG + " onError type=" + type + " code=" + code);
            RtkOtaPresenter presenter = presenterWeakReference.get();
            if (presenter != null) {
                // Every error type and code maps to the same failure message.
                presenter.weakHandler.sendEmptyMessage(DFU_STATUS_ERROR);
            }
        }

        @Override
        public void onProcessStateChanged(int state) {
            super.onProcessStateChanged(state);
            LogUtils.logErrorMessage(TAG + " onProcessStateChanged()----->" + state);
            RtkOtaPresenter presenter = presenterWeakReference.get();
            if (presenter != null) {
                // Only process states 258 and 260 are forwarded; other states are only logged.
                if (state == 258) {
                    presenter.weakHandler.sendEmptyMessage(DFU_STATUS_PROGRESS_SUCCESS);
                } else if (state == 260) {
                    presenter.weakHandler.sendEmptyMessage(DFU_STATUS_PROCESSING_ERROR);
                }
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo info) {
            super.onProgressChanged(info);
            RtkOtaPresenter presenter = presenterWeakReference.get();
            if (presenter != null) {
                // The progress object travels as msg.obj to the DFU_STATUS_PROCESSING_CHANGE
                // branch.
                Message msg = presenter.weakHandler.obtainMessage();
                msg.what = DFU_STATUS_PROCESSING_CHANGE;
                msg.obj = info;
                presenter.weakHandler.sendMessage(msg);
            }
        }

        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            RtkOtaPresenter presenter = presenterWeakReference.get();
            if (presenter != null) {
                // States 258, 527 and 4097 map to the connect, prepared and disconnected codes;
                // any other state is ignored.
                if (state == 258) {
                    presenter.weakHandler.sendEmptyMessage(DFU_STATUS_OK);
                } else if (state == 527) {
                    presenter.weakHandler.sendEmptyMessage(DFU_STATUS_PREPARED);
                } else if (state == 4097) {
                    presenter.weakHandler.sendEmptyMessage(DFU_STATUS_DISCONNECTED);
                }
            }
        }
    }


    /**
     * 加载数据
     *
     * @param data 数据
     */
    public void loadDownloadParams(Intent data) {
        // Each failed check logs, calls showDfuPrepare and returns. showDfuVersion is reached only
        // with an event, a BLE base, a non-empty address, both firmware beans and a download URL.
        ChangesDeviceEvent event = view.getChangesDeviceEvent3();
        if (event == null) {
            LogUtils.logErrorMessage(TAG + " Error,deviceEvent == null");
            view.showDfuPrepare();
            return;
        }

        BleBase bleBase = event.getBleBase();
        if (bleBase == null) {
            LogUtils.logErrorMessage(TAG + " Error,bleBase == null");
            view.showDfuPrepare();
            return;
        }

        address = bleBase.getAddress();//mac
        if (address.equals("")) {
            LogUtils.logErrorMessage(TAG + " Error,mac.equals(\"\")");
            view.showDfuPrepare();
            return;
        }

        // The intent must carry both firmware beans under these keys and the download URL; the URL
        // kept here is the one startDownload later uses.
        FirmwareInfoBean newBean = (FirmwareInfoBean) data.getSerializableExtra("NEW_FIRMWARE_VER_KEY");
        FirmwareInfoBean oldBean = (FirmwareInfoBean) data.getSerializableExtra("OLD_FIRMWARE_VER_KEY");
        downloadUrl = data.getStringExtra("FM_DOWNLOAD_PATH");


        if (newBean == null || oldBean == null) {
            LogUtils.logErrorMessage(TAG + " Error,newBean and oldBean == null");
            view.showDfuPrepare();
            return;
        }

        if (StringUtils.isEmptyOrNull(downloadUrl)) {
            LogUtils.logErrorMessage(TAG + " Error,downloadPath isEmpty!");
            view.showDfuPrepare();
            return;
        }
        view.showDfuVersion(newBean, oldBean);
    }

}
