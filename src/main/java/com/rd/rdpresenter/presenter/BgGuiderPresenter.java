/*
 * Presenter for a BgGuiderView that adds nothing beyond BasePresenter; its onDestroy releases
 * nothing.
 */
package com.rd.rdpresenter.presenter;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.BgGuiderView;

public class BgGuiderPresenter extends BasePresenter<BgGuiderView, BgGuiderPresenter>{

    public BgGuiderPresenter(BgGuiderView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {

    }
}
