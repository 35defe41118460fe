/*
 * Presenter binding the record list view to the base presenter; it adds no behaviour and releases
 * nothing on destroy.
 */
package com.rd.rdpresenter.presenter.record;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.record.RecordListView;

public class RecordListPresenter extends BasePresenter<RecordListView, RecordListPresenter> {

    public RecordListPresenter(RecordListView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }
}
