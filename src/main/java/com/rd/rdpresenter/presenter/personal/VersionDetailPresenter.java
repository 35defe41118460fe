/*
 * Fetches advertisement configuration from the server and caches it through the view's BleSpUtils.
 * loadAdsConfig builds an AdsConfigReq from the app marker, the connected watch's firmware version
 * when asked for and available, and the region code from the last cached map location, then sends
 * it through AppImpl. A successful list is stored with saveOverseaAdsConfig and nothing is passed
 * back to the view; failures and empty responses are only logged.
 */
package com.rd.rdpresenter.presenter.personal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AdsConfigReq;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.AppImpl;
import com.rd.rdmap.location.MapSpUtils;
import com.rd.rdmap.location.RDMapLocation;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.VersionDetailView;
import com.rd.rdutils.LogUtils;

import java.util.List;

/**
 * 设备信息相关
 */
public class VersionDetailPresenter extends BasePresenter<VersionDetailView, VersionDetailPresenter> {
    private static final String TAG = "VersionDetailPresenter";
    /**
     * Used only to render the request and the response as JSON for the log lines.
     */
    public Gson gson;

    public VersionDetailPresenter(VersionDetailView view) {
        super(view);
        this.gson = new Gson();
    }


    /**
     * 获取所有的广告
     * 批量
     */
    public void loadAdsConfig(boolean haveDevice) {
        AdsConfigReq adsConfigReq=new AdsConfigReq();
        adsConfigReq.setApp("1");
        // The firmware version is set only when haveDevice is true and the whole chain from
        // getChangesDeviceEvent3 down to a non-empty version string exists; otherwise the field
        // stays unset.
        if (haveDevice) {
            if (view.getChangesDeviceEvent3()!=null && view.getChangesDeviceEvent3().getBleBase()!=null && !TextUtils.isEmpty(view.getChangesDeviceEvent3().getBleBase().getFirmwareVersionInfo())) {
                LogUtils.logWarn(TAG+" getAdsConfig setFirmwareVersion");
                adsConfigReq.setFirmwareVersion(view.getChangesDeviceEvent3().getBleBase().getFirmwareVersionInfo());
            }
        }

        // The region code comes from the cached location's adCode; with no location or an empty
        // adCode the request goes out without a code.
        RDMapLocation location = MapSpUtils.getInstance().getLocation();
        String realCountryCode = "";
        if (location != null && !TextUtils.isEmpty(location.getAdCode())) {
            realCountryCode = location.getAdCode();
        }
        LogUtils.logWarn(TAG+" getAdsConfig realCountryCode:" + realCountryCode);
        if (!TextUtils.isEmpty(realCountryCode)) {
            adsConfigReq.setCode(realCountryCode);
        }
        LogUtils.logWarn(TAG+" getAdsConfig adsConfigReq:" + gson.toJson(adsConfigReq));
        AppImpl appImpl = new AppImpl();
        appImpl.requestAdsConfig(adsConfigReq, new NetworkCallback<Response<List<AdsConfigRes>>>() {
            @Override
            public void onFailure(FailBean fail) {
                if (isViewDetached()) {
                    return;
                }
                LogUtils.logWarn("getAdsConfig onFail:" + fail.getMessage());
            }

            @Override
            public void onSuccess(Response<List<AdsConfigRes>> data) {
                if (isViewDetached()) {
                    return;
                }
                // A null response or null list ends here with an error log, so any configuration
                // saved earlier is left as it was.
                if (data == null) {
                    LogUtils.logErrorMessage(TAG + " getAdsConfig data = null");
                    return;
                }
                if (data.getData() == null) {
                    LogUtils.logErrorMessage(TAG + " getAdsConfig data.getData() = null");
                    return;
                }
                LogUtils.logDebug(TAG + " List<AdsConfigRes>:" + gson.toJson(data));
                view.getBleSpUtils().saveOverseaAdsConfig(data.getData());
            }
        });
    }


    @Override
    public void onDestroy() {
    }
}
