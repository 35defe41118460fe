/*
 * Holds the result of a key press: air-conditioner state as coded text, plus the infrared data to
 * play. Every value, including the temperature, is a String, so a caller must parse ctemp, for
 * example "26" to 26, before using it as a number.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * <p>遥控器SDK播放键码</p>
 */

public class KeyEventRes {
    private String cmode;   //模式（自动：0，制冷：1，除湿：2，送风：3，制热：4）

    private String conoff;    //开关（开：1，关：0）

    private String ctemp;    //温度（16-30）

    /**
     * The speed steps by 10, so level three arrives as "30"; divide the parsed value by 10 to get
     * the level.
     */
    private String cwind;    //风速（自动：0，一级：10，二级：20，三级：30，四级：40，五级：50）

    private String cwinddir; //风向

    /**
     * Stored as received; this class does not decode it.
     */
    private String irdata;    //红外数据

    public String getCmode() {
        return cmode;
    }

    public String getConoff() {
        return conoff;
    }

    public String getCtemp() {
        return ctemp;
    }

    public String getCwind() {
        return cwind;
    }

    public String getCwinddir() {
        return cwinddir;
    }

    public String getIrdata() {
        return irdata;
    }

    public void setCmode(String cmode) {
        this.cmode = cmode;
    }

    public void setConoff(String conoff) {
        this.conoff = conoff;
    }

    public void setCtemp(String ctemp) {
        this.ctemp = ctemp;
    }

    public void setCwind(String cwind) {
        this.cwind = cwind;
    }

    public void setCwinddir(String cwinddir) {
        this.cwinddir = cwinddir;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
