/*
 * Loads and saves the hand bright setting. Loading reads the stored bean in a background callback
 * and hands it to the view. Saving writes the bean to the view's BLE preferences and then sends it
 * to the watch.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.HandBrightView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class HandBrightPresenter extends BasePresenter<HandBrightView, HandBrightPresenter> {

    public HandBrightPresenter(HandBrightView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载抬手亮屏设置
     */
    public void loadHandBright() {
        RxUtils.executeWithData(new RxCallbackWithData<HandBrightBean>() {

            @Override
            public HandBrightBean doInBackground(String param) {
                return view.getBleSpUtils().getHandBright();
            }

            @Override
            public void onComplete(HandBrightBean bean) {
                view.showHandBright(bean);
            }
        }, "");
    }

    public boolean saveHandBright(HandBrightBean bean) {
        //保存设置
        view.getBleSpUtils().saveHandBright(bean);
        // The local copy is written before this send, so a false return means only the send to the
        // watch failed and the setting stays saved.
        return WatchSendUtils.setHandBright(bean);
    }
}
