/*
 * One entry of the model lookup reply, with bn and id held as text; it has the same shape as
 * BrandRes.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * <p>根据设备类别和品牌ID获取型号数据响应</p>
 */
public class ModelRes {
    private String bn;//品牌名称
    private String id;//品牌id

    public String getBn() {
        return bn;
    }

    public String getId() {
        return id;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setId(String id) {
        this.id = id;
    }
}
