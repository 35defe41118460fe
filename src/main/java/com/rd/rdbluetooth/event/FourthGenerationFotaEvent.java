/*
 * Wraps one int status value and tests it against four fixed codes from 0xFC to 0xFF. Unlike the
 * other events here, it does not extend EventBean.
 */
package com.rd.rdbluetooth.event;

public class FourthGenerationFotaEvent{
    private int value;
    /**
     * These are instance fields, not static. Each isX method compares value with one of them, so
     * 0xFE makes isSuccess true and any value below 0xFC matches none.
     */
    public final int IDLE=0xff;
    public final int SUCCESS=0xfe;
    public final int FAIL=0xfd;
    public final int VOLTE_UPDATING=0xFC;

    public FourthGenerationFotaEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isFail(){
        return value==FAIL;
    }

    public boolean isIdle(){
        return value==IDLE;
    }

    public boolean isSuccess(){
        return value==SUCCESS;
    }

    public boolean isVolteDownloading(){
        return value==VOLTE_UPDATING;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
