package com.alibaba.aliagentsdk.callback;

/** Stand-in (Alibaba AliAgent BT SDK, not served by a registry): hands data from the watch to the agent. */
public interface IBtDataUploadCallback {
    void onDataUpload(byte[] data);
}
