/*
 * Presenter for the sport countdown screen; it only binds SportCountDownView to the base presenter
 * and adds no logic of its own.
 */
package com.rd.rdpresenter.presenter.sport;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.sport.SportCountDownView;

public class SportCountDownPresenter extends BasePresenter<SportCountDownView, SportCountDownPresenter> {
    public SportCountDownPresenter(SportCountDownView view) {
        super(view);
    }


    @Override
    public void onDestroy() {

    }

}
