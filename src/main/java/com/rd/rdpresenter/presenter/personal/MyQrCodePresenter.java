/*
 * Lets a MyQrCodeView trigger a watch command: sendQrCode issues WatchSendUtils.queryRealStep and
 * does nothing else.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.MyQrCodeView;

public class MyQrCodePresenter extends BasePresenter<MyQrCodeView,MyQrCodePresenter> {
    public MyQrCodePresenter(MyQrCodeView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void sendQrCode() {
        WatchSendUtils.queryRealStep();
    }
}
