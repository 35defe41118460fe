/*
 * Carries the parameters of a model lookup by device category and brand: ak, brand_id, device_id,
 * mac and sn, all held as text with no defaults, so each field stays null until it is set.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * <p>根据设备类别和品牌ID获取型号数据请求</p>
 */

public class ModelReq {
    private String ak;//调用Lltc平台的key
    /**
     * brand_id is text, so a String id from BrandRes.getId can be passed in without conversion.
     */
    private String brand_id;//品牌ID
    private String device_id; //  设备类别
    private String mac;//设备的mac地址
    private String sn;//WOM设备的sn码

    public String getAk() {
        return ak;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
