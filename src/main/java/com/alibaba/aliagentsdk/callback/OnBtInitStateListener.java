/*
 * Payload-free listener for the two init outcomes, success or failure.
 */
package com.alibaba.aliagentsdk.callback;

public interface OnBtInitStateListener {
    void onSuccess();
    void onFail();
}
