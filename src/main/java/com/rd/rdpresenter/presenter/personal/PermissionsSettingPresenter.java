/*
 * Forwards the permission screen's two actions to ServiceCommand, each using the view's
 * getContext2: start calls openPhoneService and stop calls smsPermissionChange.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdbluetooth.main.ServiceCommand;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.PermissionSettingView;

public class PermissionsSettingPresenter extends BasePresenter<PermissionSettingView,PermissionsSettingPresenter> {


    public PermissionsSettingPresenter(PermissionSettingView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void startServiceCommand(){
        ServiceCommand.openPhoneService(view.getContext2());
    }

    public void stopServiceCommand(){
        ServiceCommand.smsPermissionChange(view.getContext2());
    }

}
