/*
 * Tracks a file send: progress arrives as a max and a current value, then success or failure.
 */
package com.rd.rdpresenter.view.navi;

import com.rd.rdpresenter.base.BaseView;

public interface NaviView extends BaseView {

    void onSendFileFail();

    void onSendFileProgress(int max, int progress);

    void onSendFileSuccess();
}
