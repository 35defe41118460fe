/*
 * Holds three strings, logid, text and tts_optional, each stored and returned exactly as given;
 * every field stays null until its setter runs.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/***
 * 文言结构体
 * */
@SuppressWarnings("SpellCheckingInspection")
public class TtsInfo {
    
    /**
     * No setter trims or validates, so an empty or null value passes straight through.
     */
    private String logid;
    private String text;
    private String tts_optional;
    public String getLogid() {
        return logid;
    }
    
    public String getText() {
        return text;
    }
    
    public String getTts_optional() {
        return tts_optional;
    }
    
    public void setLogid(String logid) {
        this.logid = logid;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public void setTts_optional(String tts_optional) {
        this.tts_optional = tts_optional;
    }
}
