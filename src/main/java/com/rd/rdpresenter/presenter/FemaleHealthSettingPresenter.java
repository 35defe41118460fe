/*
 * Sends a menstrual cycle setting to the connected watch through WatchSendUtils; the presenter
 * holds no state and onDestroy does nothing.
 */
package com.rd.rdpresenter.presenter;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.femalehealth.FemaleHealthSettingView;

public class FemaleHealthSettingPresenter extends BasePresenter<FemaleHealthSettingView, FemaleHealthSettingPresenter> {

    public FemaleHealthSettingPresenter(FemaleHealthSettingView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns whatever WatchSendUtils.setMenstrualCycle reports; the bean is not saved locally
     * here.
     */
    public boolean sendMenstrual(MenstrualBean bean) {
        return WatchSendUtils.setMenstrualCycle(bean);
    }
}
