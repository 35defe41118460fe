/*
 * Pushes an action name and a string payload to the H5 page.
 */
package com.alibaba.aliagentsdk.callback;

public interface IMapControl {
    void sendDataToH5(String action,String data);
}
