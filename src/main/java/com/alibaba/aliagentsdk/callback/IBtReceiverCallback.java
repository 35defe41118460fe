/*
 * Single-method callback that receives an incoming raw byte array.
 */
package com.alibaba.aliagentsdk.callback;

public interface IBtReceiverCallback {

    void onReceicerData(byte[] data);
}
