/*
 * One watch-face banner, with a numeric id and image and url strings. When the response leaves a
 * field out, id stays 0 and the strings stay null.
 */
package com.rd.rdhttp.bean.http.watchdial;

/**
 * 表盘 Banner
 */
public class DialBannerRes {

    private int id;

    private String image;

    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
