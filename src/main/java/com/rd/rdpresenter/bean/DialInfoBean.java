/*
 * Pairs a dial preview bitmap with its WatchDialBean and a display scale.
 */
package com.rd.rdpresenter.bean;

import android.graphics.Bitmap;

import com.rd.rdbluetooth.bean.WatchDialBean;

public class DialInfoBean {
    public Bitmap preview;
    /**
     * The scale starts at 0.8 until setScale replaces it; preview and dialBean start null.
     */
    public float scale = 0.8f;

    public WatchDialBean dialBean;

    public Bitmap getPreview() {
        return preview;
    }

    public WatchDialBean getDialBean() {
        return dialBean;
    }

    public float getScale() {
        return scale;
    }

    public void setPreview(Bitmap preview) {
        this.preview = preview;
    }

    public void setDialBean(WatchDialBean dialBean) {
        this.dialBean = dialBean;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
