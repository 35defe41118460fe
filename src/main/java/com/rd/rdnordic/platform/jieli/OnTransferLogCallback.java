package com.rd.rdnordic.platform.jieli;

public interface OnTransferLogCallback {
    void onLog(String log);
}
