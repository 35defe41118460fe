/*
 * Presenter for the drinking reminder: it loads the stored reminder setting in the background for
 * the view, and sending a setting saves it locally before pushing it to the watch.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.DrinkingView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

/**
 * 喝水提醒设置
 */

public class DrinkingPresenter extends BasePresenter<DrinkingView, DrinkingPresenter> {
    public DrinkingPresenter(DrinkingView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }

    public void loadDrinking() {
        RxUtils.executeWithData(new RxCallbackWithData<DrinkingBean>() {
            @Override
            public DrinkingBean doInBackground(String param) {
                return view.getBleSpUtils().getDrinking();
            }

            @Override
            public void onComplete(DrinkingBean result) {
                // Skipped when the view was detached before the background read finished.
                if (view != null) {
                    view.showDrinkingReminder(result);
                }
            }
        }, "");
    }

    public boolean sendDrinking(DrinkingBean bean) {
        // Saved before sending, so the stored setting changes even if the send returns false.
        view.getBleSpUtils().saveDrinking(bean);
        return WatchSendUtils.setDrinking(bean);
    }
}
