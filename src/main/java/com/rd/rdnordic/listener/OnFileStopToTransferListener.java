package com.rd.rdnordic.listener;

/**
 * The watch's answer to the end of a multi-file transfer.
 */
public interface OnFileStopToTransferListener {
    void onTransferSuccess();

    void onTransferFail();
}
