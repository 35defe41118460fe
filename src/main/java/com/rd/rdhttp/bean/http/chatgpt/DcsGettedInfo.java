/*
 * Pairs a directive type string with an int index; index is 0 when unset, which is
 * indistinguishable from a real first position.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * 找到的指令类型及其下标
 */
public class DcsGettedInfo {

    private String type;

    private int index;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
