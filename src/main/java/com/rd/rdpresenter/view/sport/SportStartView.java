/*
 * Start and readiness callbacks, plus a query for whether sport is running.
 */
package com.rd.rdpresenter.view.sport;

import com.rd.rdpresenter.base.BaseView;

public interface SportStartView extends BaseView {

    void onSportStarted();

    void onStartReady();

    boolean isSportRunning();
}
