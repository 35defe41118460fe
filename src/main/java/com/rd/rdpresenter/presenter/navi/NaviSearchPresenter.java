/*
 * Connects a NaviSearchView to the base presenter. It adds no behaviour of its own, and onDestroy
 * releases nothing.
 */
package com.rd.rdpresenter.presenter.navi;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.navi.NaviSearchView;

public class NaviSearchPresenter extends BasePresenter<NaviSearchView,NaviSearchPresenter> {

    public NaviSearchPresenter(NaviSearchView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
