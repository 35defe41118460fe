/*
 * Banner list response holding a code, a message and a list of BannerImage entries.
 */
package com.rd.rdhttp.bean.http.banner;

import com.rd.rdhttp.bean.other.BannerImage;

import java.util.ArrayList;
import java.util.List;

/**
 * banner获取返回值
 */
public class BannerListRes {
    private int code = 0;
    private String message = "";
    /**
     * Starts as an empty list, so a fresh instance can be iterated without a null check; setData
     * can still replace it with null.
     */
    private List<BannerImage> data = new ArrayList<BannerImage>();

    public int getCode() {
        return code;
    }

    public List<BannerImage> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<BannerImage> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
