/*
 * Binds an EBookView to the base presenter; it adds no behaviour and onDestroy releases nothing.
 */
package com.rd.rdpresenter.presenter.photo;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.ebook.EBookView;

public class PhotoPresenter extends BasePresenter<EBookView,PhotoPresenter> {

    public PhotoPresenter(EBookView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
