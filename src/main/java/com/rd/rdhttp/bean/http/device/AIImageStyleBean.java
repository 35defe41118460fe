/*
 * Describes one image style for AI watch faces: an int id, a display name, a style string and a
 * tag.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * AI 表盘图片风格
 */
public class AIImageStyleBean {

    /**
     * An int, so an unset id reads as 0.
     */
    private int id;

    private String name;

    private String style;

    private String tag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
