/*
 * Pairs anchorText with a url string, the same shape as LinkStructureInfo but a separate type, so
 * one cannot be passed where the other is expected.
 */
package com.rd.rdhttp.bean.http.chatgpt.rendercard;

@SuppressWarnings("SpellCheckingInspection")
public class DeepLinkStructureInfo {
    private String anchorText;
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
    
    public void setUrl(String url) {
        this.url = url;
    }
}
