package com.rd.rdnordic.listener;

/**
 * Told the protocol (agreement) version the watch reports.
 */
public interface AgreementVerListener {
    void onAgreementVerChange(long ver);
}
