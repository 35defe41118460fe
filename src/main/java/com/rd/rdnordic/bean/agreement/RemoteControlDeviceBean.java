/*
 * Mutable holder for one device entry. RemoteControlListBean fills in deviceId, brandId, modelId
 * and name from a parsed frame. enabled starts false and changes only through setEnabled.
 */
package com.rd.rdnordic.bean.agreement;

public class RemoteControlDeviceBean{
    public String name;
    public String brandId;
    public String deviceId;
    public String modelId ;
    public boolean enabled = false;


    public String getBrandId() {
        return brandId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getName() {
        return name;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setName(String name) {
        this.name = name;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
