/*
 * Fetches remote-control brand and model lists from the server for a selection screen and hands
 * them to SelectModelView. Both requests send the MAC stored in the view's BLE preferences as mac
 * and sn, add the caller's device id, and go through a new RemoteControlImpl. A non-null list on
 * success is passed to the view. Failures and null lists are only logged, so the view gets no call
 * in those cases.
 */
package com.rd.rdpresenter.presenter.remotecontrol;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.remotecontrol.BrandReq;
import com.rd.rdhttp.bean.http.remotecontrol.BrandRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelReq;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.RemoteControlImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.remotecontrol.SelectModelView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.lang.LanguageUtils;

import java.util.List;

public class SelectModelPresenter extends BasePresenter<SelectModelView, SelectModelPresenter> {
    private static final String TAG = "SelectModelPresenter";


    public SelectModelPresenter(SelectModelView view) {
        super(view);
    }


    @Override
    public void onDestroy() {

    }


    /**
     * 获取品牌列表
     */
    public void loadBrandList(String appName, String deviceId) {
        // The stored download MAC doubles as the serial number, so mac and sn always carry the
        // same value.
        String mac = view.getBleSpUtils().getRemoteControlDownloadMac();
        BrandReq brandReq = new BrandReq();
        brandReq.setMac(mac);
        brandReq.setSn(mac);
        brandReq.setDevice_id(deviceId);
        // Only the brand request carries the language code from LanguageUtils; the model request
        // sets none.
        brandReq.setLang(LanguageUtils.getLanguageCode());
        RemoteControlImpl controlImpl = new RemoteControlImpl();
        controlImpl.requestBrands(brandReq, new NetworkCallback<List<BrandRes>>() {
            @Override
            public void onFailure(FailBean failBeen) {
                // Failures are only logged at debug level, and the view receives no callback.
                LogUtils.logDebug(TAG + " onFail message:" + failBeen.getMessage());
            }

            @Override
            public void onSuccess(List<BrandRes> data) {
                // A null list ends here with an error log, so showBrandList is only called with a
                // real list, which may still be empty.
                if (data == null) {
                    LogUtils.logErrorMessage(TAG + " getBrandList data = null");
                    return;
                }
                LogUtils.logDebug(TAG + " getBrandList data size:" + data.size());
                view.showBrandList(data);
            }
        });
    }


    /**
     * 获取型号列表
     */
    public void loadModelList(String brandName, String deviceId, String brandId) {
        String mac = view.getBleSpUtils().getRemoteControlDownloadMac();
        ModelReq modelReq = new ModelReq();
        modelReq.setMac(mac);
        modelReq.setSn(mac);
        modelReq.setDevice_id(deviceId);
        // The brand id selects which brand's models are requested.
        modelReq.setBrand_id(brandId);
        RemoteControlImpl controlImpl = new RemoteControlImpl();
        LogUtils.logDebug(TAG + " getModelList brandId:" + brandId);
        controlImpl.requestModels(modelReq, new NetworkCallback<List<ModelRes>>() {
            @Override
            public void onFailure(FailBean failBeen) {
                LogUtils.logDebug(TAG + " getModelList onFail message:" + failBeen.getMessage());
            }

            @Override
            public void onSuccess(List<ModelRes> data) {
                // As with brands, a null list is logged and dropped, so showModelItems never
                // receives null.
                if (data == null) {
                    LogUtils.logErrorMessage(TAG + " getModelList onResponse data = null");
                    return;
                }
                view.showModelItems(data);
            }
        });
    }

    public void reset() {

    }
}
