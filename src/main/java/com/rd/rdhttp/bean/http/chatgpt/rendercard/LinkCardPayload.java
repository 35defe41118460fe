/*
 * Holds a link card: one LinkStructureInfo, a list of ListStructureInfo entries, a token and a
 * type string, all with plain accessors.
 */
package com.rd.rdhttp.bean.http.chatgpt.rendercard;

import java.util.List;

/**
 * 桥卡片
 */
@SuppressWarnings("SpellCheckingInspection")
public class LinkCardPayload {
    
    /**
     * Fixed text listcard; setType does not enforce it, so type may hold any string.
     */
    public static final String LISTCARD = "listcard";
    private LinkStructureInfo link;
    private List<ListStructureInfo> list;
    private String token;
    private String type;
    
    public LinkStructureInfo getLink() {
        return link;
    }
    
    public List<ListStructureInfo> getList() {
        return list;
    }
    
    public String getToken() {
        return token;
    }
    
    public String getType() {
        return type;
    }
    
    public void setLink(LinkStructureInfo link) {
        this.link = link;
    }
    
    /**
     * Stores the caller's list itself, not a copy, so later edits to it show through getList.
     */
    public void setList(List<ListStructureInfo> list) {
        this.list = list;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}
