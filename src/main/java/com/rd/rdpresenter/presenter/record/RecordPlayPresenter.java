/*
 * Presenter tying the record playback view to the base presenter; it holds no logic and frees
 * nothing when destroyed.
 */
package com.rd.rdpresenter.presenter.record;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.record.RecordPlayView;

public class RecordPlayPresenter extends BasePresenter<RecordPlayView, RecordPlayPresenter> {

    public RecordPlayPresenter(RecordPlayView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }
}
