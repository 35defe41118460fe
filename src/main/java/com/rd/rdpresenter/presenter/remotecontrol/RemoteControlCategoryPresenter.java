/*
 * Fetches the device categories that remote controls can be downloaded for and shows them in the
 * view. The request carries the stored remote-control download MAC as both sn and mac and is sent
 * asynchronously. Its outcome is only logged unless a non-null list comes back.
 */
package com.rd.rdpresenter.presenter.remotecontrol;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.remotecontrol.DeviceReq;
import com.rd.rdhttp.bean.http.remotecontrol.DeviceRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.RemoteControlImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.remotecontrol.RemoteControlCategoryView;
import com.rd.rdutils.LogUtils;

import java.util.List;

public class RemoteControlCategoryPresenter extends BasePresenter<RemoteControlCategoryView, RemoteControlCategoryPresenter> {
    /**
     * Prefix for every log line this presenter writes.
     */
    private final static String TAG = "RemoteControlCategoryPresenter";
    public RemoteControlCategoryPresenter(RemoteControlCategoryView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }

    public void loadDeviceList() {
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        LogUtils.logDebug(TAG + " getDeviceList sn=" + sn);

        DeviceReq deviceReq = new DeviceReq();
        deviceReq.setSn(sn);
        deviceReq.setMac(sn);

        new RemoteControlImpl().requestDevices(deviceReq, new NetworkCallback<List<DeviceRes>>() {
            @Override
            public void onFailure(FailBean failBean) {
                // A failed request only writes a debug log; the view keeps whatever it showed
                // before.
                LogUtils.logDebug(TAG + " getDeviceList onFail message:" + failBean.getMessage());
            }

            @Override
            public void onSuccess(List<DeviceRes> deviceRes) {
                // A null list is logged as an error and the view is left untouched, so
                // showCategoryDevices never receives null from here.
                if (deviceRes == null) {
                    LogUtils.logErrorMessage(TAG + " getDeviceList onResponse data = null");
                } else {
                    LogUtils.logDebug(TAG + " getDeviceList onResponse data size:" + deviceRes.size());
                    view.showCategoryDevices(deviceRes);
                }
            }
        });
    }
}
