/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.image.wrapper;

import com.realsil.sdk.dfu.i.a_2;

/** An image of the firmware file. */
public final class BinImageWrapper {
    private BinImageWrapper() {
    }

    public static class Builder {
        private int binId;
        private int imageVersion;

        public Builder setOtaVersion(int otaVersion) {
            return this;
        }

        public Builder icType(int icType) {
            return this;
        }

        public Builder bitNumber(int bitNumber) {
            return this;
        }

        public Builder binId(int binId) {
            this.binId = binId;
            return this;
        }

        public Builder imageVersion(int imageVersion, int indicator) {
            this.imageVersion = imageVersion;
            return this;
        }

        public a_2 build() {
            return new a_2(binId, imageVersion);
        }
    }
}
