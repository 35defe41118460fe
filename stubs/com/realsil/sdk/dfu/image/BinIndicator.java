/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.image;

public final class BinIndicator {
    private BinIndicator() {
    }

    /** Sets or clears the bit of one image (its bit number) in the filter. */
    public static void updateFilterIndicator(byte[] indicator, int bitNumber, boolean selected) {
        int i = bitNumber / 8;
        if (i < 0 || i >= indicator.length) return;
        if (selected) indicator[i] |= (byte) (1 << (bitNumber % 8));
        else indicator[i] &= (byte) ~(1 << (bitNumber % 8));
    }
}
