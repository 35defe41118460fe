package com.alibaba.aliagentsdk.callback;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): the result of a send to the watch. */
public interface ISend2BtCallback {
}
