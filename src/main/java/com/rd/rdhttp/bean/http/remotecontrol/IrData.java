/*
 * Holds infrared data for a remote: asr_key, a compatible string and a list of RcDetail entries,
 * with getters and setters only and no defaults, so each field is null until it is set.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

import java.util.List;

/**
 * <p>需要用到的数据</p>
 */

public class IrData {

    //    【asr_key】：（可以为空，但这个字段不能去掉）
    //    【compatible】：“GREE/GR30,GREE/GR60"
    private String asr_key;
    /**
     * Several codes are packed into one comma-separated string, so a caller must split it on
     * commas to get the individual entries.
     */
    private String compatible;
    //    【rc_detail】：（json格式存储）
    //    【rc_name】：键名 "POWER"
    //    【rc_id】：msgpack编码为base64格式
    //    【rc_data】：(json格式存储)
    //    【format】：ir' 红外
    //    【dec】：”GREE 十进制编码“
    //    【hex】：GREE 16进制编码_
    private List<RcDetail> rc_detail;

    public String getAsr_key() {
        return asr_key;
    }

    public String getCompatible() {
        return compatible;
    }

    public List<RcDetail> getRc_detail() {
        return rc_detail;
    }

    public void setAsr_key(String asr_key) {
        this.asr_key = asr_key;
    }

    public void setCompatible(String compatible) {
        this.compatible = compatible;
    }

    public void setRc_detail(List<RcDetail> rc_detail) {
        this.rc_detail = rc_detail;
    }
}
