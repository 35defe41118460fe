/*
 * Holds a handleType string and a long value, the same shape as ArtResultHandle; an unset value
 * reads as 0.
 */
package com.rd.ctc.ai.bean;

public class ArtPropertyHandle {

    private String handleType;
    private long value;

    public String getHandleType() {
        return handleType;
    }

    public long getValue() {
        return value;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public void setValue(long value) {
        this.value = value;
    }

}
