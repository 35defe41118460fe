/*
 * Connects a QrCodeView to the base presenter without adding any behaviour; onDestroy is empty.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.QrCodeView;

public class QrCodePresenter extends BasePresenter<QrCodeView,QrCodePresenter> {
    public QrCodePresenter(QrCodeView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
