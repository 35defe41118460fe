/*
 * Binds a ScanView through BasePresenter and adds no behaviour; onDestroy has nothing to release.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.ScanView;

/**
 * @desc 扫码页面
 */

public class ScanPresenter extends BasePresenter<ScanView, ScanPresenter> {

    public ScanPresenter(ScanView baseInterface) {
        super(baseInterface);
    }

    @Override
    public void onDestroy() {

    }

}
