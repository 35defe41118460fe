/*
 * Presenter for editing an emergency contact; it only binds the view through the base presenter
 * and holds no logic or cleanup of its own.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.AddressBookEditView;

/**
 * 编辑紧急联系人
 */

public class AddressBookEditPresenter extends BasePresenter<AddressBookEditView, AddressBookEditPresenter> {
    public AddressBookEditPresenter(AddressBookEditView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }
}
