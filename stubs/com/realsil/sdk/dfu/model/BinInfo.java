/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.model;

import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;

import java.util.ArrayList;
import java.util.List;

public class BinInfo {
    public static final int STATUS_LOADED = 4096;
    public int status;
    public List<BaseBinInputStream> supportBinInputStreams = new ArrayList<>();
    public final List<SubFileInfo> subFileInfos = new ArrayList<>();

    public List<SubFileInfo> getSubFileInfos(int bank) {
        return subFileInfos;
    }
}
