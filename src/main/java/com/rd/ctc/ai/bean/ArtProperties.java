/*
 * Wraps a single ArtPropertyHandle for ArtAsrResult; an unset handle reads as null.
 */
package com.rd.ctc.ai.bean;

public class ArtProperties {

    private ArtPropertyHandle propertyHandle;

    public ArtPropertyHandle getPropertyHandle() {
        return propertyHandle;
    }

    public void setPropertyHandle(ArtPropertyHandle propertyHandle) {
        this.propertyHandle = propertyHandle;
    }

}
