package com.rd.rdhttp.bean.http.chatgpt.rendercard;

/**
 * One entry of a link card's list: the text shown for it.
 */
public class ListStructureInfo {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
