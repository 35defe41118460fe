package com.alibaba.aliagentsdk.callback;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): the state of the agent's cloud link (LP). */
public interface IConnectCallback {
    void onIotConnected();

    void onIotDisconnected();

    void onIotConnectFailure(String msg, int code);
}
