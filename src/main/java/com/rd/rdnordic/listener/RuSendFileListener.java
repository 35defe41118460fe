package com.rd.rdnordic.listener;

/**
 * Progress and end of an RD-protocol file push (RDNordicSendFile).
 */
public interface RuSendFileListener {
    void onSendFileProgress(int curr, int max);

    void onSendFileSuccess();

    void onSendFileFail();
}
