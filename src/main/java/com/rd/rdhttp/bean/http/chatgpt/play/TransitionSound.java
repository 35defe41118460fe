/*
 * Holds two URL strings, headUrl and tailUrl, with plain accessors; either may stay null when not
 * set, and neither is checked for URL form.
 */
package com.rd.rdhttp.bean.http.chatgpt.play;

@SuppressWarnings("SpellCheckingInspection")
public class TransitionSound {
    
    
    private String headUrl;
    private String tailUrl;
    
    public String getHeadUrl() {
        return headUrl;
    }
    
    public String getTailUrl() {
        return tailUrl;
    }
    
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
    
    public void setTailUrl(String tailUrl) {
        this.tailUrl = tailUrl;
    }
}
