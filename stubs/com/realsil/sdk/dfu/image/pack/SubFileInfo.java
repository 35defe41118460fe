/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.image.pack;

import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;

public class SubFileInfo {
    public int icType;
    public int binId;
    public int imageVersion;
    public long size;
    public BaseBinInputStream stream;

    public BaseBinInputStream getBinInputStream(int icType, int index) {
        return stream;
    }

    public int wrapperBitNumber() {
        return binId;
    }
}
