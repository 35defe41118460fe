package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.callback.ISend2BtCallback;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): sends the agent's bytes to the watch. */
public interface IAliBtSender {
    void sendData(byte[] data, ISend2BtCallback callback);
}
