/*
 * Presenter for the AutoMonitorBs setting: it reads the stored setting in the background and shows
 * it, and applying a setting saves it locally and then sends it to the watch.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.AutoMonitorBsBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.AutoMonitorBsView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class AutoMonitorBsPresenter extends BasePresenter<AutoMonitorBsView, AutoMonitorBsPresenter> {
    public AutoMonitorBsPresenter(AutoMonitorBsView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }

    public void loadAutoMonitorBs() {
        RxUtils.executeWithData(new RxCallbackWithData<AutoMonitorBsBean>() {
            @Override
            public AutoMonitorBsBean doInBackground(String param) {
                return view.getBleSpUtils().getAutoMonitorBs();
            }

            @Override
            public void onComplete(AutoMonitorBsBean result) {
                // Only a null result is filtered here, so nothing is shown when no setting has
                // been stored yet.
                if (result != null) {
                    view.showAutoMonitorBs(result);
                }
            }
        }, "");

    }

    public boolean applyAutoMonitorBs(AutoMonitorBsBean bean) {
        // Saved first, so the local copy is updated even when the send returns false.
        view.getBleSpUtils().saveAutoMonitorBs(bean);
        return WatchSendUtils.setAutoMonitorBs(bean);
    }
}
