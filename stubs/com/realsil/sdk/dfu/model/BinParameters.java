/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.model;

/** Which images of the file are sent: one bit per image, all set in FILTER_INDICATOR_ALL. */
public class BinParameters {
    public static final byte[] FILTER_INDICATOR_ALL = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    public byte[] filter = FILTER_INDICATOR_ALL;
    public String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public static class Builder {
        private final BinParameters params = new BinParameters();

        public Builder filter(boolean enabled, byte[] indicator) {
            if (enabled) params.filter = indicator;
            return this;
        }

        public BinParameters build() {
            return params;
        }
    }
}
