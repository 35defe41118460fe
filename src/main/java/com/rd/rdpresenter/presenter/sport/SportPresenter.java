/*
 * Presenter for the main sport screen; it only ties SportView to the base presenter and defines no
 * logic of its own.
 */
package com.rd.rdpresenter.presenter.sport;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.sport.SportView;

public class SportPresenter extends BasePresenter<SportView, SportPresenter> {
    public SportPresenter(SportView view) {
        super(view);
    }


    @Override
    public void onDestroy() {

    }
}
