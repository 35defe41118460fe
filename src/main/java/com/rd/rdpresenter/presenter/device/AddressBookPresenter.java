/*
 * Presenter that forwards a whole address book, or a single SOS contact, to the watch through
 * WatchSendUtils and returns whatever that call reports. Neither method stores anything locally.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.AddressBookView;

public class AddressBookPresenter extends BasePresenter<AddressBookView, AddressBookPresenter> {
    public AddressBookPresenter(AddressBookView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }

    public boolean pushAddressBook(AddressBookBean bean) {
        return WatchSendUtils.sendAddressBook(bean);
    }

    public boolean sendSosContact(AddressBookBean.Contact bean) {
        return WatchSendUtils.sendSosContact(bean);
    }
}
