/*
 * Holds a GuestLoginView for the guest login screen but adds no requests or logic beyond the base
 * presenter.
 */
package com.rd.rdpresenter.presenter.login;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.login.GuestLoginView;

public class GuestLoginPresenter extends BasePresenter<GuestLoginView, GuestLoginPresenter> {

    public GuestLoginPresenter(GuestLoginView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
