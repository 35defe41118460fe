/*
 * Presenter for the sport target screen; it only binds SportTargetView to the base presenter and
 * adds no logic of its own.
 */
package com.rd.rdpresenter.presenter.sport;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.sport.SportTargetView;

public class SportTargetPresenter extends BasePresenter<SportTargetView, SportTargetPresenter> {
    public SportTargetPresenter(SportTargetView view) {
        super(view);
    }


    @Override
    public void onDestroy() {

    }
}
