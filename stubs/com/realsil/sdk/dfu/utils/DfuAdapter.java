/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class DfuAdapter {
    /** States the adapter reports (the values RtkOtaPresenter acts on). */
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_DISCONNECTED = 4097;
    /** Process states: the image is sent and the watch restarts into it. */
    public static final int PROCESS_STATE_COMPLETED = 260;

    /** One type per image of the file, numbered by its bit. */
    public static List<FileTypeInfo> getSupportedFileContents(BinInfo binInfo) {
        List<FileTypeInfo> types = new ArrayList<>();
        for (int i = 0; i < binInfo.getSubFileInfos(0).size(); i++) {
            types.add(new FileTypeInfo(binInfo.getSubFileInfos(0).get(i).binId));
        }
        return types;
    }

    public static class DfuHelperCallback {
        public void onError(int type, int code) {
        }

        public void onProcessStateChanged(int state) {
        }

        public void onProgressChanged(DfuProgressInfo info) {
        }

        public void onStateChanged(int state) {
        }
    }
}
