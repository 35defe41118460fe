/*
 * Asks the watch for its stored BS history through WatchSendUtils.queryHistoryBs; onDestroy has
 * nothing to release.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.BSView;

public class BSPresenter extends BasePresenter<BSView, BSPresenter> {
    public BSPresenter(BSView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void syncBs() {
        WatchSendUtils.queryHistoryBs();
    }

}
