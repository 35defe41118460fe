/*
 * Reads the stored nucleic acid code and hands it to the view, and forwards QR-code and
 * take-medicine beans to the device through WatchSendUtils. Loading goes through RxUtils:
 * doInBackground reads the view's BLE preferences and onComplete shows the result. The two send
 * methods run at once and return the send result.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.NucleicAcidCodeBean;
import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.bean.TakeMedicineBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.NucleicAcidCodeView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

/**
 * 核酸码
 */
public class NucleicAcidCodePresenter extends BasePresenter<NucleicAcidCodeView, NucleicAcidCodePresenter> {

    public NucleicAcidCodePresenter(NucleicAcidCodeView baseInterface) {
        super(baseInterface);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载核酸码数据
     */
    public void loadNucleicAcidCode() {
        RxUtils.execute(new RxCallbackWithData<NucleicAcidCodeBean>() {
            @Override
            public NucleicAcidCodeBean doInBackground(String s) {
                // A missing stored bean is replaced by an empty one, so onComplete never gets null
                // from this step.
                NucleicAcidCodeBean bean = view.getBleSpUtils().getNucleicAcidCode();
                if (bean != null) {
                    return bean;
                } else {
                    return new NucleicAcidCodeBean();
                }
            }

            @Override
            public void onComplete(NucleicAcidCodeBean bean) {
                // The view can be gone by the time the load completes; the update is then skipped.
                if (view == null) return;
                view.showNucleicAcidCode(bean);
            }
        }, "");
    }

    /**
     * Only sends; nothing is saved locally first, unlike saveAndSend in the sedentary presenter.
     */
    public boolean sendQrCode(QrCodeBean bean) {
        return WatchSendUtils.sendQrCode(bean);
    }

    public boolean sendTakeMedicine(TakeMedicineBean bean) {
        return WatchSendUtils.setTakeMedicine(bean);
    }
}
