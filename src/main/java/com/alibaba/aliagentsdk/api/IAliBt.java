/*
 * Bluetooth contract that adds a status-upload callback setter to the sender interface, plus a
 * permission error code.
 */
package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback;

/**
 * 蓝牙功能的抽象
 */
public interface IAliBt extends IAliBtSender {

     int ERROR_CODE_NO_PERMISSION=1001;

     /**
     * 上报蓝牙状态变更
     * @param callback
     */
     void setBtDataUploadCallback(IBtDataUploadCallback callback);
}
