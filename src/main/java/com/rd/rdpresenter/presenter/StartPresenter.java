/*
 * Presenter for the start screen that only binds its view through BasePresenter and needs no
 * cleanup.
 */
package com.rd.rdpresenter.presenter;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.StartView;

public class StartPresenter extends BasePresenter<StartView, StartPresenter> {

    public StartPresenter(StartView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

}
