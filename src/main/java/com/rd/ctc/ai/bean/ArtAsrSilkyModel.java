/*
 * Carries speech recognition settings as strings and ints, and ArtAiGcBody holds it as its asr
 * part. The only default is vad_eos; every other field stays null or 0 until set, and setters
 * store values without checks.
 */
package com.rd.ctc.ai.bean;

public class ArtAsrSilkyModel {

    private String accent;
    private String domain;
    private String dwa;
    private String encoding;
    private String format;
    private String language;
    private int ptt;
    /**
     * Defaults to 2000, so an object that never calls setVad_eos still reports 2000, and setting 0
     * or a negative value is stored as given.
     */
    private int vad_eos = 2000;

    public String getAccent() {
        return accent;
    }

    public String getDomain() {
        return domain;
    }

    public String getDwa() {
        return dwa;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getFormat() {
        return format;
    }

    public String getLanguage() {
        return language;
    }

    public int getPtt() {
        return ptt;
    }

    public int getVad_eos() {
        return vad_eos;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDwa(String dwa) {
        this.dwa = dwa;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPtt(int ptt) {
        this.ptt=ptt;
    }

    public void setVad_eos(int vad_eos) {
        this.vad_eos = vad_eos;
    }

}
