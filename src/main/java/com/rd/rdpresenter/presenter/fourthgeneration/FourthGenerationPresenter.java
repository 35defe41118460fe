/*
 * Drives the watch's 4G network features. It queries the watch over Bluetooth through
 * WatchSendUtils, asks the server through ApnImpl for FOTA and VoLTE download URLs, and downloads
 * and installs a network firmware file through JLNetworkUpgradeManager. startDownload empties the
 * firmware directory and records filePath. startUpgrade later reads that path and reports progress
 * and outcome through upgradeListener. initUpgradeManager must run before startUpgrade, because
 * upgradeManager is only assigned there, and onDestroy releases it. Server replies go to the view,
 * and requestVolte also forwards a found URL to the watch through setVolteFota.
 */
package com.rd.rdpresenter.presenter.fourthgeneration;

import android.content.Context;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.ApnBean;
import com.rd.rdbluetooth.bean.VolteFotaBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.apn.FotaReq;
import com.rd.rdhttp.bean.http.apn.FotaRes;
import com.rd.rdhttp.bean.http.apn.VolteReq;
import com.rd.rdhttp.bean.http.apn.VolteRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.ApnImpl;
import com.rd.rdnordic.platform.jieli.JLNetworkUpgradeManager;
import com.rd.rdpresenter.base.BaseDownloadPresenter;
import com.rd.rdpresenter.view.FourthGeneration.FouthGenerationView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;

import java.io.File;

public class FourthGenerationPresenter extends BaseDownloadPresenter<FouthGenerationView, FourthGenerationPresenter> {

    private static final String TAG = "FourthGenerationPresenter";

    /**
     * Null until initUpgradeManager runs; onDestroy checks for null, but startUpgrade uses it
     * directly.
     */
    public JLNetworkUpgradeManager upgradeManager;

    /**
     * Absolute path of the target file from the last accepted startDownload; it stays empty until
     * then, so startUpgrade called first passes an empty path.
     */
    public String filePath = "";

    public FourthGenerationPresenter(FouthGenerationView view) {
        super(view);
    }

    /**
     * Packs the type and URL into a VolteFotaBean and sends it to the watch; requestVolte calls
     * this with type 1 once the server returns a URL.
     */
    public void setVolteFota(int type, String url) {
        VolteFotaBean volteFotaBean = new VolteFotaBean();
        volteFotaBean.setType(type);
        volteFotaBean.setDownloadUrl(url);
        LogUtils.logDebug(TAG + " setVolteFota type:" + type + " url:" + url);
        WatchSendUtils.setVolteFota(volteFotaBean);
    }

    private File prepareDownloadFile(String url) {
        // The file is named "jl_network" plus the URL's extension, so ".../fw.bin" becomes
        // "jl_network.bin". A URL whose last path segment has no '.' gives no extension.
        int dotIndex = url.lastIndexOf(".");
        String fileName = "jl_network" + (dotIndex > url.lastIndexOf("/") ? url.substring(dotIndex) : "");
        File file = FileUtils.getFirmwareDir(view.getContext2());
        //存在则删除
        if (file.exists()) {
            // Every file in the directory is removed, not just an older copy with the same name,
            // so only the new download is kept there.
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File oldFile : files) {
                    oldFile.delete();
                }
            }
        }
        File downloadFile = new File(file, fileName);
        // The directory is only created after the clean-up step, when it does not exist yet.
        if (!file.exists()) {
            file.mkdirs();
        }
        //文件存在
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        return downloadFile;
    }

    /**
     * A null or empty URL is logged and ignored, leaving filePath as it was; otherwise the
     * inherited three-argument overload downloads into the prepared file's directory under its
     * name.
     */
    public void startDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.logErrorMessage(TAG + " startDownload");
            return;
        }
        File downloadFile = prepareDownloadFile(url);
        filePath = downloadFile.getAbsolutePath();
        startDownload(url, downloadFile.getParent(), downloadFile.getName());
    }

    /**
     * Uses whatever filePath holds at call time, so the download for that path has to be complete
     * first.
     */
    public void startUpgrade() {
        upgradeManager.startUpgrade(filePath, upgradeListener);
    }

    /**
     * Maps upgrade events onto the view: failure shows the APN error, each progress value goes to
     * showSignalStrength, and success calls onApnSwitched; onStart does nothing.
     */
    public final JLNetworkUpgradeManager.OnUpgradeListener upgradeListener = new JLNetworkUpgradeManager.OnUpgradeListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFail() {
            view.showApnError();
        }

        @Override
        public void onUpgradeProgress(int progress) {
            view.showSignalStrength(progress);

        }

        @Override
        public void onSuccess() {
            view.onApnSwitched();
        }
    };

    @Override
    public void onDestroy() {
        if (upgradeManager != null) {
            upgradeManager.release();
        }
    }

    /**
     * Only sends the query; the watch's answer is not handled in this class.
     */
    public void queryFotaInfo() {
        WatchSendUtils.query4GStatus();
    }

    /**
     * The ICCID goes into the request's type field. A network failure shows the APN error; a null
     * reply, null data or empty URL calls onApnReset. A usable URL is passed to showApnName.
     */
    public void requestFota(String ICCID, String version) {
        FotaReq fotaReq = new FotaReq();
        fotaReq.setType(ICCID);
        fotaReq.setVersion(version);
        new ApnImpl().requestFotaUpdate(fotaReq, new NetworkCallback<Response<FotaRes>>() {
            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.logDebug(TAG + " onFail message:" + failBean.getMessage());
                if (view != null) view.showApnError();
            }

            @Override
            public void onSuccess(Response<FotaRes> fotaResResponse) {
                if (fotaResResponse == null) {
                    LogUtils.logDebug(TAG + " getFota onResponse data = null");
                    view.onApnReset();
                    return;
                }
                if (fotaResResponse.getData() == null) {
                    LogUtils.logDebug(TAG + " getFota onResponse data.getData() = null");
                    view.onApnReset();
                    return;
                }
                if (TextUtils.isEmpty(fotaResResponse.getData().getUrl())) {
                    LogUtils.logDebug(TAG + " getFota onResponse url isEmpty");
                    view.onApnReset();
                    return;
                }
                LogUtils.logDebug(TAG + " getFota onResponse url:" + fotaResResponse.getData().getUrl());
                view.showApnName(fotaResResponse.getData().getUrl());
            }
        });
    }

    /**
     * Sends the IMSI query to the watch; the reply arrives elsewhere.
     */
    public void sendApnStatusQuery() {
        WatchSendUtils.queryImsiInfo();
    }

    /**
     * Unlike requestFota, a network failure here is only logged and the view is not told. Null or
     * URL-less replies call onApnReset. A URL is sent to the watch as type 1, and then the view
     * shows the APN settings.
     */
    public void requestVolte(String mcc, String mnc, int version) {
        LogUtils.logDebug(TAG + " getVolte mcc:" + mcc + " mnc:" + mnc);
        VolteReq volteReq = new VolteReq();
        volteReq.setMcc(mcc);
        volteReq.setMnc(mnc);
        volteReq.setVersion(version);
        new ApnImpl().requestVolte(volteReq, new NetworkCallback<Response<VolteRes>>() {
            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.logDebug(TAG + " onFail message:" + failBean.getMessage());
            }

            @Override
            public void onSuccess(Response<VolteRes> volteResResponse) {
                if (volteResResponse == null) {
                    LogUtils.logErrorMessage(TAG + " getVolte onResponse data = null");
                    view.onApnReset();
                    return;
                }
                if (volteResResponse.getData() == null) {
                    LogUtils.logErrorMessage(TAG + " getVolte onResponse data.getData() = null");
                    view.onApnReset();
                    return;
                }

                if (TextUtils.isEmpty(volteResResponse.getData().getUrl())) {
                    LogUtils.logErrorMessage(TAG + " getVolte onResponse url isEmpty");
                    view.onApnReset();
                    return;
                }

                LogUtils.logDebug(TAG + " getVolte onResponse url:" + volteResResponse.getData().getUrl());
                setVolteFota(1, volteResResponse.getData().getUrl());
                view.showApnSettings();
            }
        });
    }

    /**
     * Returns the boolean from WatchSendUtils.setApn for this bean unchanged.
     */
    public boolean checkApn(ApnBean apnBean) {
        return WatchSendUtils.setApn(apnBean);
    }

    /**
     * Takes the manager singleton, stores it for startUpgrade and onDestroy, and initialises it
     * with the given context.
     */
    public void initUpgradeManager(Context context) {
        JLNetworkUpgradeManager upgradeManager = JLNetworkUpgradeManager.getInstance();
        this.upgradeManager = upgradeManager;
        upgradeManager.initUpgrade(context);
    }

    /**
     * Sends the FOTA status query to the watch.
     */
    public void sendSyncCommand() {
        WatchSendUtils.queryFotaStatus();
    }
}
