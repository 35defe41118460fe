package com.rd.rdnordic.listener;

/**
 * The watch's answer to one file announced in a multi-file transfer; status is the file index.
 */
public interface OnSingleFileTransferListener {
    void onSingleFileTransfer(int status);
}
