/*
 * Presenter for the contact-selection screen; it only ties the view to the base presenter and has
 * no logic or cleanup of its own.
 */
package com.rd.rdpresenter.presenter.contact;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.contact.SelectContactsView;

/**
 * 选择联系人
 */

public class SelectContactsPresenter extends BasePresenter<SelectContactsView, SelectContactsPresenter> {
    public SelectContactsPresenter(SelectContactsView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }
}
