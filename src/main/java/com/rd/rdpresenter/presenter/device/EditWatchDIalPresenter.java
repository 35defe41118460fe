/*
 * Ties the watch dial editing view to the presenter base class without adding behavior; onDestroy
 * has nothing to release.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.EditWatchDialView;

public class EditWatchDIalPresenter extends BasePresenter<EditWatchDialView,EditWatchDIalPresenter> {

    public EditWatchDIalPresenter(EditWatchDialView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {

    }

}
