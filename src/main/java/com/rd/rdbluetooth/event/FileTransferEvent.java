/*
 * Carries one boolean, agree, set at construction and read through isAgree; nothing can change it
 * later.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class FileTransferEvent extends EventBean {
    private boolean agree;

    public FileTransferEvent(boolean agree) {
        this.agree = agree;
    }

    public boolean isAgree() {
        return agree;
    }
}
