/*
 * Forwards QR code and medicine reminder beans from the view to the watch through WatchSendUtils
 * and returns each call's boolean result. Nothing is stored locally, and onDestroy has nothing to
 * release.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.bean.TakeMedicineBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.EditNucleicAcidCodeView;

public class EditNucleicAcidCodePresenter extends BasePresenter<EditNucleicAcidCodeView,EditNucleicAcidCodePresenter> {


    /**
     * 构造方法
     */
    public EditNucleicAcidCodePresenter(EditNucleicAcidCodeView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {

    }

    public boolean sendQrCode(QrCodeBean qrCodeBean) {
          return WatchSendUtils.sendQrCode(qrCodeBean);
    }

    /**
     * This is the same call EditTakeMedicinePresenter makes, so both screens send medicine
     * reminders the same way.
     */
    public boolean sendTakeMedicine(TakeMedicineBean takeMedicineBean) {
        return WatchSendUtils.setTakeMedicine(takeMedicineBean);
    }
}
