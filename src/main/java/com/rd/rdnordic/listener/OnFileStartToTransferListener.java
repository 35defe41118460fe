package com.rd.rdnordic.listener;

/**
 * The watch's answer to a multi-file transfer request; status is the protocol it named.
 */
public interface OnFileStartToTransferListener {
    void onAgreeTransfer(int status);

    void onRejectTransfer(int status);
}
