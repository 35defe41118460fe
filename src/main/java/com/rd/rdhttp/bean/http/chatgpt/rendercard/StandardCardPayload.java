/*
 * Describes a card with content, title, token and type strings, plus optional nested parts: a deep
 * link, an image, a link, a list of RecommendsInfo and skill info. Every field is set and read
 * through plain accessors; any part left unset reads as null, so readers must check each one
 * before use.
 */
package com.rd.rdhttp.bean.http.chatgpt.rendercard;

import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class StandardCardPayload {
    
    
    public static final String STANDARDCARD = "standardcard";
    /**
     * Same text as TextCard.TEXTCARD, so a type string matching this value also matches that
     * constant; no setter limits type to these two values.
     */
    public static final String TEXTCARD = "textcard";
    private String content;
    private DeepLinkStructureInfo deepLink;
    private ImageStructureInfo image;
    private LinkStructureInfo link;
    private List<RecommendsInfo> recommends;
    private SkillInfoStructureInfo skillInfo;
    private String title;
    private String token;
    private String type;
    
    
    public String getContent() {
        return content;
    }
    
    public DeepLinkStructureInfo getDeepLink() {
        return deepLink;
    }
    
    public ImageStructureInfo getImage() {
        return image;
    }
    
    public LinkStructureInfo getLink() {
        return link;
    }
    
    public List<RecommendsInfo> getRecommends() {
        return recommends;
    }
    
    public SkillInfoStructureInfo getSkillInfo() {
        return skillInfo;
    }
    
    public String getTitle() {
        return title;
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
    
    public void setDeepLink(DeepLinkStructureInfo deepLink) {
        this.deepLink = deepLink;
    }
    
    public void setImage(ImageStructureInfo image) {
        this.image = image;
    }
    
    public void setLink(LinkStructureInfo link) {
        this.link = link;
    }
    
    /**
     * Keeps the caller's list reference; getRecommends may return null when this was never called,
     * and calling size on that would throw.
     */
    public void setRecommends(List<RecommendsInfo> recommends) {
        this.recommends = recommends;
    }
    
    public void setSkillInfo(SkillInfoStructureInfo skillInfo) {
        this.skillInfo = skillInfo;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}
