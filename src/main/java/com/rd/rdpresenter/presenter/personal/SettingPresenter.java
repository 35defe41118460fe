/*
 * Presenter for the settings view whose only logic forwards a unit choice to WatchSendUtils.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.SettingView;

public class SettingPresenter extends BasePresenter<SettingView,SettingPresenter> {

    public SettingPresenter(SettingView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns exactly what WatchSendUtils.setUnit reports for the new unit and the sport unit;
     * nothing is checked here.
     */
    public boolean isSameUnit(UnitEnum newUnitEnum, UnitEnum sportUnitEnum) {
        return WatchSendUtils.setUnit(newUnitEnum, sportUnitEnum);
    }
}
