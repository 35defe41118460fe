/*
 * Defines an event that carries a state code plus optional payload fields: device mac, a float
 * progress, an index, a ProgressBean, JSON text and a boolean result. Both constructors set the
 * state and mac. Every other field is filled through setters and stays at Java defaults (0, 0f,
 * null, false) until set. Receivers read getState to tell events apart, comparing it against the
 * STATE_ constants declared here.
 */
package com.rd.blelibrary.main;

import com.rd.blelibrary.bean.ProgressBean;

public class OtherEventNew extends EventBeanNew {
    /**
     * These are identifiers compared against getState. Nothing in this class limits state to these
     * values.
     */
    public static final int STATE_UPDATE_ERROR = 0x07FF;
    public static final int STATE_707PUSH_TRACK_PROGRESS = 0x0806;//707push轨迹进度
    public static final int STATE_707PUSH_TRACK_SUCCESS = 0x0805;//707push轨迹结束

    public static final int STATE_GOOGLEMAP_CAN_SHOT = 0x0808;//Google map screenshot can be taken

    private int state;

    private String mac;
    /**
     * progress is a single float, while progressBean carries an integer pro/max pair. Either can
     * be set independently.
     */
    private float progress;
    private int index;
    private ProgressBean progressBean;
    private String json;
    private boolean result;

    public OtherEventNew(int state) {
        this.setState(state);
        // With the one-argument constructor, mac is an empty string rather than null.
        this.setMac("");
    }

    public OtherEventNew(int state, String mac) {
        this.setState(state);
        this.setMac(mac);
    }

    public int getIndex() {
        return index;
    }

    public String getJson() {
        return json;
    }

    public String getMac() {
        return mac;
    }

    public float getProgress() {
        return progress;
    }

    public ProgressBean getProgressBean() {
        return progressBean;
    }

    public int getState() {
        return state;
    }

    public boolean isResult() {
        return result;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setProgressBean(ProgressBean progressBean) {
        this.progressBean = progressBean;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setState(int state) {
        this.state = state;
    }
}
