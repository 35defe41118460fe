/*
 * Binds a SearchDeviceView through BasePresenter and adds no logic of its own; onDestroy has
 * nothing to release.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.SearchDeviceView;

public class SearchDevicePresenter extends BasePresenter<SearchDeviceView, SearchDevicePresenter> {

    public SearchDevicePresenter(SearchDeviceView baseInterface) {
        super(baseInterface);
    }

    @Override
    public void onDestroy() {

    }

}
