/*
 * Groups one style category of dials: its style code, its title and the list of DialData entries
 * in it. The class is Serializable, so the DialData list it holds must be serializable too, which
 * DialData is. result starts as an empty ArrayList, but setResult can replace it with null.
 */
package com.rd.rdhttp.bean.http.watchdial;

import com.rd.rdhttp.bean.other.DialData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表盘列表 （按样式分类）
 */

public class DialMarketListRes implements Serializable {
    /**
     * 分类
     */
    private String dialStyle = "";
    /**
     * 表盘详情
     */
    private List<DialData> result = new ArrayList<>();
    /**
     * 分类名称
     */
    private String title = "";

    public String getDialStyle() {
        return dialStyle;
    }

    public List<DialData> getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setDialStyle(String dialStyle) {
        this.dialStyle = dialStyle;
    }

    public void setResult(List<DialData> result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
