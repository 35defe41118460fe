/*
 * Presenter for a BreathePartView that only hands the view to BasePresenter and does nothing on
 * destroy.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.BreathePartView;

/**
 * 呼吸训练
 */
public class BreathePartPresenter extends BasePresenter<BreathePartView, BreathePartPresenter> {
    public BreathePartPresenter(BreathePartView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
