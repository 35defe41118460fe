/*
 * Switches ECG measurement on the watch on or off and turns it off when the presenter is
 * destroyed.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.EcgView;

/**
 * 心电
 */
public class EcgPresenter extends BasePresenter<EcgView, EcgPresenter> {
    public EcgPresenter(EcgView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // Destroying the presenter always sends the ECG-off status to the watch.
        setEcgEnabled(false);
    }

    /**
     * 设置心电开关
     */
    public boolean setEcgEnabled(boolean on) {
        // Returns whatever WatchSendUtils.setEcgStatus reports for the request.
        return WatchSendUtils.setEcgStatus(on);
    }
}
