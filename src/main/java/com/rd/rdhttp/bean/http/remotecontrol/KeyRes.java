/*
 * Holds a remote's key data reply: the brand, the key list, the download address in keyvalue, kfid
 * and Rtype. It adds one derived check, haveScreen, which reads Rtype.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

import android.text.TextUtils;

import java.util.List;

/**
 * <p>遥控器SDK按键数据响应</p>
 */

public class KeyRes {
    private String brand; //品牌名称_
    private List<String> keylist;// 键位 11,12,13
    private String keyvalue; // 返回下载地址
    private String kfid;// 遥控器类型
    private String Rtype;// 类型，"1"、"2"、"6" 视为有屏

    public String getBrand() {
        return brand;
    }

    public List<String> getKeylist() {
        return keylist;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public String getKfid() {
        return kfid;
    }

    public String getRtype() {
        return Rtype;
    }

    /**
     * TextUtils.equals accepts null, so an unset Rtype returns false instead of throwing. For
     * example, "6" returns true and "3" returns false. The match is exact, so " 1" with a leading
     * space also returns false.
     */
    public boolean haveScreen() {
        return TextUtils.equals(Rtype, "1") || TextUtils.equals(Rtype, "2") || TextUtils.equals(Rtype, "6");
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setKeylist(List<String> keylist) {
        this.keylist = keylist;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
    }

    public void setKfid(String kfid) {
        this.kfid = kfid;
    }

    public void setRtype(String rtype) {
        Rtype = rtype;
    }
}
