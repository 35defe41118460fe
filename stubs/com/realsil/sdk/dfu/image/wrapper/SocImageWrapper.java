/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.image.wrapper;

import com.realsil.sdk.dfu.i.a_2;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

/** An image the watch already holds. */
public final class SocImageWrapper {
    private SocImageWrapper() {
    }

    public static class Builder {
        private int imageId;
        private int imageVersion;

        public Builder setDeviceInfo(OtaDeviceInfo info) {
            return this;
        }

        public Builder setImageId(int imageId) {
            this.imageId = imageId;
            return this;
        }

        public Builder setImageVersion(int imageVersion) {
            this.imageVersion = imageVersion;
            return this;
        }

        public Builder setBitNumber(int bitNumber) {
            return this;
        }

        public a_2 build() {
            return new a_2(imageId, imageVersion);
        }
    }
}
