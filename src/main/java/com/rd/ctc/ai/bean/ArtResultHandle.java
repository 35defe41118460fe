/*
 * Pairs a handleType string with a long value for ArtAsrResult; it has the same fields as
 * ArtPropertyHandle but is a separate type.
 */
package com.rd.ctc.ai.bean;

public class ArtResultHandle {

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
