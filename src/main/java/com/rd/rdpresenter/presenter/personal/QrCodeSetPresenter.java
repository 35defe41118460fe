/*
 * Passes a QrCodeBean to the watch through WatchSendUtils.sendQrCode and returns that call's
 * boolean result unchanged to the caller.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.QrCodeSetView;

public class QrCodeSetPresenter extends BasePresenter<QrCodeSetView, QrCodeSetPresenter> {
    public QrCodeSetPresenter(QrCodeSetView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public boolean sendQrCodeSetting(QrCodeBean qrCodeBean) {

        return WatchSendUtils.sendQrCode(qrCodeBean);
    }
}
