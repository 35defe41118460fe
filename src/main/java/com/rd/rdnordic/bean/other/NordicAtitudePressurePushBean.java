/*
 * Carries a single flag saying whether pushing should start, false by default.
 */
package com.rd.rdnordic.bean.other;

public class NordicAtitudePressurePushBean {
    private boolean  startPushing;


    public boolean isStartPushing() {
        return startPushing;
    }

    public void setStartPushing(boolean startPushing) {
        this.startPushing = startPushing;
    }
}
