/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final long bytesSent;
    private final long totalBytes;

    public DfuProgressInfo(long bytesSent, long totalBytes) {
        this.bytesSent = bytesSent;
        this.totalBytes = totalBytes;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getProgress() {
        return totalBytes <= 0 ? 0 : (int) (bytesSent * 100 / totalBytes);
    }
}
