/*
 * Holds a source template string and a URL for artwork. Both start null, and the setters store
 * whatever is passed, including null.
 */
package com.rd.rdhttp.bean.http.chatgpt.renderplayerinfo;

public class Art {
    private String srcTemplate;
    private String url;

    public String getSrcTemplate() {
        return srcTemplate;
    }

    public String getUrl() {
        return url;
    }

    public void setSrcTemplate(String srcTemplate) {
        this.srcTemplate = srcTemplate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
