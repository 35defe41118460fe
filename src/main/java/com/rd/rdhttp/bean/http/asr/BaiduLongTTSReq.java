/*
 * Request body for a long-text speech-synthesis task. The text is a list of strings, with format,
 * language, speed, voice and a subtitle switch as plain fields.
 */
package com.rd.rdhttp.bean.http.asr;

import java.util.List;

public class BaiduLongTTSReq {
    /**
     * An int rather than a boolean, and 0 if never set.
     */
    private int enable_subtitle;
    private String format;
    private String lang;
    private int speed;
    /**
     * Null until set. The setter stores the caller's list reference, so later changes to that list
     * show through.
     */
    private List<String> text;
    private int voice;

    public int getEnable_subtitle() {
        return enable_subtitle;
    }

    public String getFormat() {
        return format;
    }

    public String getLang() {
        return lang;
    }

    public int getSpeed() {
        return speed;
    }

    public List<String> getText() {
        return text;
    }

    public int getVoice() {
        return voice;
    }

    public void setEnable_subtitle(int enable_subtitle) {
        this.enable_subtitle = enable_subtitle;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }
}
