/*
 * Connects an EditImgView to the base presenter and adds no logic of its own; onDestroy does
 * nothing.
 */
package com.rd.rdpresenter.presenter.dial;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.dial.EditImgView;

public class EditImgPresenter extends BasePresenter<EditImgView, EditImgPresenter> {

    public EditImgPresenter(EditImgView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
