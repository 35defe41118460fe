package com.rd.rdmtk.listener;

import com.rd.rdmtk.bean.agreement.MtkBean;

/**
 * Callback for progress, given together with its max, and for each parsed bean.
 */
public interface MtkListener {

    void onProgress(int progress, int max);

    void onBeanReceived(MtkBean data);

    /** Connection state changes other than 0 and 1 (see MtkUtils); does nothing unless overridden. */
    default void onStateChanged(int oldState, int newState) {
    }
}
