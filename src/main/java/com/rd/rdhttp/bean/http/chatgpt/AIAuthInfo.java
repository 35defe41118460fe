/*
 * Holds the keys and settings for the AI features. There are separate ak strings for speech, chat,
 * overseas chat, drawing and local speech recognition, plus an sn, a token and the supported
 * languages.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class AIAuthInfo {
    /**
     * Every field is a String that stays null until set; nothing here validates or defaults any of
     * them.
     */
    private String ak;// 语音ak
    private String chatAk;// 聊天ak
    private String overSeaAk;// 国际聊天ak
    private String sn;// sn码
    /**
     * Kept as a raw JSON object string, so callers must parse it themselves to read individual
     * languages.
     */
    private String supportLanguages;// 当地语言支持，json对象字符串
    private String token;// 百度token鉴权
    private String txt2imgAk;// 绘图ak
    private String voiceAk;// 本地ASR语音ak

    public String getAk() {
        return ak;
    }

    public String getChatAk() {
        return chatAk;
    }

    public String getOverSeaAk() {
        return overSeaAk;
    }

    public String getSn() {
        return sn;
    }

    public String getSupportLanguages() {
        return supportLanguages;
    }

    public String getToken() {
        return token;
    }

    public String getTxt2imgAk() {
        return txt2imgAk;
    }

    public String getVoiceAk() {
        return voiceAk;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setChatAk(String chatAk) {
        this.chatAk = chatAk;
    }

    public void setOverSeaAk(String overSeaAk) {
        this.overSeaAk = overSeaAk;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSupportLanguages(String supportLanguages) {
        this.supportLanguages = supportLanguages;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTxt2imgAk(String txt2imgAk) {
        this.txt2imgAk = txt2imgAk;
    }

    public void setVoiceAk(String voiceAk) {
        this.voiceAk = voiceAk;
    }
}
