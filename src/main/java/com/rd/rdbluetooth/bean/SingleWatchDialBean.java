/*
 * Plain holder for one watch dial's values: a name length, dial id, version, index and the dial
 * name string, each read and written through accessors.
 */
package com.rd.rdbluetooth.bean;

public class SingleWatchDialBean {


    /**
     * 名称长度
     */
    private int nameLength;

    /**
     * nameLength is stored on its own and is not derived from watchDialName. setWatchDialName
     * leaves it unchanged, so the two can disagree unless callers set both.
     */
    private int dialId;
    /***
     * 表盘版本
     */
    private int version;

    private int index;
    private String watchDialName;

    public int getDialId() {
        return dialId;
    }

    public int getIndex() {
        return index;
    }

    public int getNameLength() {
        return nameLength;
    }

    public int getVersion() {
        return version;
    }

    public String getWatchDialName() {
        return watchDialName;
    }

    public void setDialId(int dialId) {
        this.dialId = dialId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWatchDialName(String watchDialName) {
        this.watchDialName = watchDialName;
    }
}
