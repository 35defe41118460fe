/*
 * Describes one remote control to place on the watch: its name, numeric type, size and addr as
 * plain values, plus desc, a KeyRes holding its key data.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * 一个遥控器的按键数据及其在手表中的位置
 */
public class RcDetail {

    private String name;

    private int type;

    private int size;

    private String addr;

    /**
     * desc stays null until it is set, and getDesc returns the same KeyRes object that was last
     * stored.
     */
    private KeyRes desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public KeyRes getDesc() {
        return desc;
    }

    public void setDesc(KeyRes desc) {
        this.desc = desc;
    }
}
