package com.rd.rdmtk.listener;

import com.rd.rdmtk.bean.agreement.MtkBean;

/**
 * Callback for each connection state change (old state, new state; MtkUtils hands on all but 0
 * and 1) and for each parsed bean.
 */
public interface MtkListener {

    void onProgress(int oldState, int newState);

    void onBeanReceived(MtkBean data);
}
