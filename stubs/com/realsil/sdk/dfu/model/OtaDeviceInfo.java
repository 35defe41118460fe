/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.model;

import java.util.ArrayList;
import java.util.List;

/** What the watch reported when the DFU link was prepared: its protocol and the images it holds. */
public class OtaDeviceInfo {
    public final List<ImageVersionInfo> images = new ArrayList<>();

    public int getProtocolType() {
        return 0;
    }

    public List<ImageVersionInfo> getExistImageVersionInfos() {
        return images;
    }
}
