/*
 * Fetches the remote-control brands for a chosen device from the network and hands them to the
 * view. The request is keyed by the remote-control download MAC read from the view's BLE settings
 * helper, and the result arrives asynchronously through a callback.
 */
package com.rd.rdpresenter.presenter.remotecontrol;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.remotecontrol.BrandReq;
import com.rd.rdhttp.bean.http.remotecontrol.BrandRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.RemoteControlImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.remotecontrol.RemoteControlBrandView;

import java.util.List;

public class RemoteControlBrandPresenter extends BasePresenter<RemoteControlBrandView, RemoteControlBrandPresenter> {

    public RemoteControlBrandPresenter(RemoteControlBrandView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }

    public void loadBrands(String category_id, String device_id) {
        // The same stored MAC fills both the mac and sn fields of the request.
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        BrandReq req = new BrandReq();
        req.setMac(sn);
        req.setSn(sn);
        req.setDevice_id(device_id);
        new RemoteControlImpl().requestBrands(req, new NetworkCallback<List<BrandRes>>() {
            @Override
            public void onFailure(FailBean failBean) {

            }

            // The brand list goes to the view unchanged; on failure the view is not updated.
            @Override
            public void onSuccess(List<BrandRes> brandRes) {
                view.showBrandList(brandRes);
            }
        });
    }
}
