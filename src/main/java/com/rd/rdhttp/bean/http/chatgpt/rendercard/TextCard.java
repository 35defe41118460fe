/*
 * Describes a text card with content, a LinkStructureInfo, a token and a type string, each read
 * and written unchanged.
 */
package com.rd.rdhttp.bean.http.chatgpt.rendercard;

/**
 * 文本卡片起泡
 */
@SuppressWarnings("SpellCheckingInspection")
public class TextCard {
    
    
    /**
     * Same text as StandardCardPayload.TEXTCARD; setType does not force type to equal it.
     */
    public static final String TEXTCARD = "textcard";
    /**
     * 主文案
     */
    private String content;
    
    /**
     * 跳转链接
     */
    private LinkStructureInfo link;
    
    /**
     * 卡片唯一标识
     */
    private String token;
    private String type;
    
    public String getContent() {
        return content;
    }
    
    public LinkStructureInfo getLink() {
        return link;
    }
    
    public String getToken() {
        return token;
    }
    
    public String getType() {
        return type;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    /**
     * Setting a link here does not touch content or token; each field is independent.
     */
    public void setLink(LinkStructureInfo link) {
        this.link = link;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}
