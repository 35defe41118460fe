package com.rd.rdnordic.platform.jieli;

/**
 * Implementers must also handle onLog. The meaning of state is left to the caller.
 */
public interface OnTaskChangeCallback extends OnTransferLogCallback {
    void onTaskChanged(ITransferTask task, int state);
}
