/*
 * Ties a MoreStepPartView to BasePresenter; it loads nothing, and its onDestroy has nothing to
 * release.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.MoreStepPartView;

public class MoreStepPartPresenter extends BasePresenter<MoreStepPartView, MoreStepPartPresenter> {
    public MoreStepPartPresenter(MoreStepPartView moreStepPartView) {
        super(moreStepPartView);
    }

    @Override
    public void onDestroy() {

    }
}
