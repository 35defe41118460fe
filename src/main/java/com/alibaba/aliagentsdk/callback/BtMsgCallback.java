/*
 * Byte-array sender paired with a setter for the receiving-side callback.
 */
package com.alibaba.aliagentsdk.callback;

public interface BtMsgCallback {
    void toSend(byte[] bt);
    void setReceivedCallBack(IBtReceiverCallback receiverCallback);

}
