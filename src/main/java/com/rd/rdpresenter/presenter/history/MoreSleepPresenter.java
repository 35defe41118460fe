/*
 * Ties a MoreSleepView to BasePresenter; it loads nothing, and its onDestroy has nothing to
 * release.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.MoreSleepView;

public class MoreSleepPresenter extends BasePresenter<MoreSleepView, MoreSleepPresenter> {


    public MoreSleepPresenter(MoreSleepView moreSleepView) {
        super(moreSleepView);
    }

    @Override
    public void onDestroy() {

    }

}
