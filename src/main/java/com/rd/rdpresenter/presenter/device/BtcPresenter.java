/*
 * Presenter for the Btc screen with no logic of its own; it only binds the view through the base
 * presenter.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.BtcView;

public class BtcPresenter extends BasePresenter<BtcView, BtcPresenter> {
    public BtcPresenter(BtcView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }
}
