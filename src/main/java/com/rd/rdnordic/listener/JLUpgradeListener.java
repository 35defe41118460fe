package com.rd.rdnordic.listener;

/**
 * 杰理OTA升级回调: firmware stage, resource stage, end and error.
 */
public interface JLUpgradeListener {
    void onStartOTA();

    void onOtaProgress(int type, float progress);

    void onStartRes(String resFile, int resLength);

    void onResProgress(int resType, String resFile, float resProgress);

    void onUpdateComplete();

    void onUpdateError(int code, String msg);
}
