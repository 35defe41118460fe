/*
 * Answers, for a plain BaseView, whether the watch dial info stored in the device preferences
 * allows deleting and sorting dials.
 */
package com.rd.rdpresenter.presenter.dial;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.base.BaseView;

public class WatchDialPresenter extends BasePresenter<BaseView, WatchDialPresenter> {

    public WatchDialPresenter(BaseView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }

    public boolean isDeleteSortSupported() {
        return view.getBleSpUtils().getWatchDial().isSupportDeleteSort();
    }


}
