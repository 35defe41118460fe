/*
 * Asks the watch to send its MET history. It keeps no local state, and destroy does nothing.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.MetView;

/**
 * MET
 */
public class MetPresenter extends BasePresenter<MetView, MetPresenter> {
    public MetPresenter(MetView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 发送MET命令
     */
    public void sendMetCommand() {
        // Only sends the query; any data that arrives is handled outside this presenter.
        WatchSendUtils.queryHistoryMet();
    }
}
