/*
 * Connects a PrivacyPolicyView to the base presenter. It has no behaviour of its own, and
 * onDestroy releases nothing.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.PrivacyPolicyView;

public class PrivacyPolicyPresenter extends BasePresenter<PrivacyPolicyView,PrivacyPolicyPresenter> {

    public PrivacyPolicyPresenter(PrivacyPolicyView view) {
        super(view);
    }
    @Override
    public void onDestroy() {

    }
}
