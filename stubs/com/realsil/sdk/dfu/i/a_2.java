/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.i;

/** An image's version as the SDK shows it (built by BinImageWrapper and SocImageWrapper). */
public class a_2 {
    private final String flashLayoutName;
    private final int imageVersion;

    public a_2(int imageId, int imageVersion) {
        this.flashLayoutName = "IMAGE_" + imageId;
        this.imageVersion = imageVersion;
    }

    public String getFlashLayoutName() {
        return flashLayoutName;
    }

    public int getImageVersion() {
        return imageVersion;
    }

    /** major.minor.revision.build from the version's four bytes. */
    public String getFormattedVersion() {
        return (imageVersion >>> 24) + "." + ((imageVersion >> 16) & 0xFF) + "." + ((imageVersion >> 8) & 0xFF) + "." + (imageVersion & 0xFF);
    }
}
