/*
 * Binds an EditImgBackgroundView to the base presenter without adding behaviour, and onDestroy has
 * nothing to release.
 */
package com.rd.rdpresenter.presenter.dial;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.dial.EditImgBackgroundView;

public class EditImgBackgroundPresenter extends BasePresenter<EditImgBackgroundView, EditImgBackgroundPresenter> {

    public EditImgBackgroundPresenter(EditImgBackgroundView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
