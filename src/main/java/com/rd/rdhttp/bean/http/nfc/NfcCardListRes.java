/*
 * Wraps the card list reply as a code, a message and a list of NfcCardImage entries. The defaults
 * 0, "" and an empty ArrayList mean a new object reads as empty, but setData can still replace the
 * list with null.
 */
package com.rd.rdhttp.bean.http.nfc;

import com.rd.rdhttp.bean.other.NfcCardImage;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>NFC卡片类型数据对象</p>
 */

public class NfcCardListRes {
    private int code = 0;
    private String message = "";

    private List<NfcCardImage> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<NfcCardImage> getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<NfcCardImage> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
