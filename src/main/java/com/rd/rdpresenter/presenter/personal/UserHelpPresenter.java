/*
 * Binds a UserHelpView to the base presenter and adds no behaviour; onDestroy has nothing to
 * release.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.UserHelpView;

public class UserHelpPresenter extends BasePresenter<UserHelpView,UserHelpPresenter> {

    public UserHelpPresenter(UserHelpView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
