/*
 * Mutable holder for one NordicAskDebugBean. The field stays null until setNordicAskDebugBean is
 * called, so the getter returns null on a freshly built event.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdnordic.bean.agreement.NordicAskDebugBean;

public class AskDebugEvent extends EventBean {
    private NordicAskDebugBean nordicAskDebugBean;

    public NordicAskDebugBean getNordicAskDebugBean() {
        return nordicAskDebugBean;
    }

    public void setNordicAskDebugBean(NordicAskDebugBean nordicAskDebugBean) {
        this.nordicAskDebugBean = nordicAskDebugBean;
    }
}
