/*
 * One brand entry of the brand lookup reply. The name is in bn, and id is held as a String even
 * though the sample value is the number 3.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * <p>根据设备类别获取品牌数据响应对象</p>
 */
public class BrandRes {
    private String bn;// "bn":"WOM333",//品牌名称_
    private String id;//"id":3//品牌ID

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
