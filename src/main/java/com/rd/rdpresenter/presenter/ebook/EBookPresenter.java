/*
 * Ties an EBookView to the base presenter; it holds no state, and onDestroy is empty.
 */
package com.rd.rdpresenter.presenter.ebook;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.ebook.EBookView;

public class EBookPresenter extends BasePresenter<EBookView, EBookPresenter> {

    public EBookPresenter(EBookView view) {
        super(view);

    }

    @Override
    public void onDestroy() {

    }
}
