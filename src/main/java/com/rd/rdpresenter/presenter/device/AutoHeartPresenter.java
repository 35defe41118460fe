/*
 * Presenter for automatic heart-rate measurement: it loads the stored setting off the main thread
 * for display, and applying a setting saves it locally before sending it to the watch.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.AutoHeartView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class AutoHeartPresenter extends BasePresenter<AutoHeartView, AutoHeartPresenter> {
    public AutoHeartPresenter(AutoHeartView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }

    public void loadAutoHeart() {
        RxUtils.executeWithData(new RxCallbackWithData<AutoHeartBean>() {
            @Override
            public AutoHeartBean doInBackground(String param) {
                return view.getBleSpUtils().getAutoHeart();
            }

            @Override
            public void onComplete(AutoHeartBean result) {
                // Skipped if the view was detached before the background read finished.
                if (view != null) {
                    view.showAutoHeartSetting(result);
                }
            }
        }, "");

    }

    public boolean applyAutoHeart(AutoHeartBean bean) {
        // The setting is saved before sending, so the stored value changes even when the send
        // reports false.
        view.getBleSpUtils().saveAutoHeart(bean);
        return WatchSendUtils.setAutoHeart(bean);
    }
}
