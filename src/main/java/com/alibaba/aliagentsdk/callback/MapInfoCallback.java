/*
 * Takes an IMapControl instance and receives string data through a second entry method.
 */
package com.alibaba.aliagentsdk.callback;

public interface MapInfoCallback {

    void setMapControl(IMapControl iMapControl);

    void IH5CurrentSdkToApp(String data);

}
