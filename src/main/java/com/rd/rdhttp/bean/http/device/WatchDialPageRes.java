/*
 * Response for a page of watch faces: a status code, a message, a list of DialData and the next
 * page number. The data list starts null, so callers must null-check it before iterating. code and
 * nextPage read 0 when they are not set.
 */
package com.rd.rdhttp.bean.http.device;

import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;

/**
 * 表盘列表响应
 */
public class WatchDialPageRes {
    private int code;

    private ArrayList<DialData> data;
    private String message;
    private int nextPage;

    public int getCode() {
        return code;
    }

    public ArrayList<DialData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<DialData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
