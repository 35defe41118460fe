/*
 * Presenter for the sport settings screen; it only binds SportSettingView to the base presenter
 * and adds no logic of its own.
 */
package com.rd.rdpresenter.presenter.sport;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.sport.SportSettingView;

public class SportSettingPresenter extends BasePresenter<SportSettingView, SportSettingPresenter> {
    public SportSettingPresenter(SportSettingView view) {
        super(view);
    }


    @Override
    public void onDestroy() {

    }
}
