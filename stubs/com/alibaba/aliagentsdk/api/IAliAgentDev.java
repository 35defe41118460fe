package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.callback.ID2Callback;
import com.alibaba.aliagentsdk.callback.IRegisterCallback;
import com.alibaba.aliagentsdk.callback.ISend2BtCallback;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): the agent's test entry points (device registration, ID2 data). */
public interface IAliAgentDev {
    void testRegister(String productKey, String deviceName, String signature, IRegisterCallback callback);

    void testRegister(String productKey, String deviceName, String signature, String clientId, String productVersion, IRegisterCallback callback);

    void testId2DataSend(String id2, long timeout, ID2Callback callback);

    void testSendData2Bt(String id2, String data, ISend2BtCallback callback);
}
