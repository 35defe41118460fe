/*
 * Passes a medicine reminder bean to the watch through WatchSendUtils.setTakeMedicine and returns
 * that call's boolean result unchanged. Nothing is stored locally, and onDestroy has nothing to
 * release.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.TakeMedicineBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.EditTakeMedicineView;

public class EditTakeMedicinePresenter extends BasePresenter<EditTakeMedicineView,EditTakeMedicinePresenter> {


    /**
     * 构造方法
     */
    public EditTakeMedicinePresenter(EditTakeMedicineView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {

    }


    public boolean sendTakeMedicine(TakeMedicineBean takeMedicineBean) {
        return WatchSendUtils.setTakeMedicine(takeMedicineBean);
    }

}
