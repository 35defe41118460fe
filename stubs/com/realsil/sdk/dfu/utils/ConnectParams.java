/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    public String address;

    public static class Builder {
        private final ConnectParams params = new ConnectParams();

        public Builder address(String address) {
            params.address = address;
            return this;
        }

        public Builder reconnectTimes(int times) {
            return this;
        }

        public Builder refreshCache(boolean refresh) {
            return this;
        }

        public ConnectParams build() {
            return params;
        }
    }
}
