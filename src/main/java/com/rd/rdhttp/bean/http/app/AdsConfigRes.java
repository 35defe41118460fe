/*
 * Ad caching and update-reminder settings from the server: two on/off switches, a page resource
 * string and several periods whose unit, per the inline comments, is seconds.
 */
package com.rd.rdhttp.bean.http.app;

public class AdsConfigRes {
    /**
     * Primitive fields stay false or 0 if never set, so an absent setting reads as switched off or
     * as a zero-second period.
     */
    private boolean ce; //广告本地缓存：false：关；true：开
    private int ci;//广告缓存清理检测周期（单位：秒）
    private int ct; //广告缓存文件有效期（单位：秒）
    private boolean he;//广告更新提醒页开关:false：关；true：开
    private int hi;//广告更新检测周期（单位：秒）
    private String hr;//广告更新提醒页面资源地址
    private int ht; //广告更新存在时长（单位：秒）

    public int getCi() {
        return ci;
    }

    public int getCt() {
        return ct;
    }

    public int getHi() {
        return hi;
    }

    public String getHr() {
        return hr;
    }

    public int getHt() {
        return ht;
    }

    public boolean isCe() {
        return ce;
    }

    public boolean isHe() {
        return he;
    }

    public void setCe(boolean ce) {
        this.ce = ce;
    }

    public void setCi(int ci) {
        this.ci = ci;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public void setHe(boolean he) {
        this.he = he;
    }

    public void setHi(int hi) {
        this.hi = hi;
    }

    public void setHr(String hr) {
        this.hr = hr;
    }

    public void setHt(int ht) {
        this.ht = ht;
    }
}
