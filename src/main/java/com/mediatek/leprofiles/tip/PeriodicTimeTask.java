/*
 * A TimerTask that, on each run, passes the current wall-clock time in milliseconds and change
 * state 9 to i_markTimeStamp on the service's connectable GATT server.
 */
package com.mediatek.leprofiles.tip;

import java.util.TimerTask;

class PeriodicTimeTask extends TimerTask {

    public final TipService service;

    public PeriodicTimeTask(final TipService service) {
        this.service = service;
    }

    @Override
    public void run() {
        int changeState = 9;
        long currentTime = System.currentTimeMillis();
        TipService.getConnectableGattServer(this.service).i_markTimeStamp(currentTime, changeState);
    }
}
