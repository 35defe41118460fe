/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.model;

public class ImageVersionInfo {
    private final int imageId;
    private final int version;

    public ImageVersionInfo(int imageId, int version) {
        this.imageId = imageId;
        this.version = version;
    }

    public int getImageId() {
        return imageId;
    }

    public int getVersion() {
        return version;
    }

    public int getBitNumber() {
        return imageId;
    }
}
