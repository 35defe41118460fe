/*
 * Holds the two parts of a link, anchorText and url, stored and returned unchanged; both start
 * null.
 */
package com.rd.rdhttp.bean.http.chatgpt.rendercard;

/**
 * 桥卡片属性
 */
@SuppressWarnings("SpellCheckingInspection")
public class LinkStructureInfo {
    
    /**
     * 展示文案
     */
    private String anchorText;
    /**
     * 直达 url 的 schema
     */
    private String url;
    
    public String getAnchorText() {
        return anchorText;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setAnchorText(String anchorText) {
        this.anchorText = anchorText;
    }
    
    /**
     * No check that the url is well formed or non-empty.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
