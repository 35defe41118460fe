/*
 * Same shape as Art: a source template and a URL. Both are null until set, and the setters accept
 * any value unchecked.
 */
package com.rd.rdhttp.bean.http.chatgpt.renderplayerinfo;

public class Logo {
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
