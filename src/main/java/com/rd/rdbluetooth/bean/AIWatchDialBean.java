/*
 * Holds three strings, each null until its setter is called; the getters return exactly what was
 * last set, with no checks on format or emptiness.
 */
package com.rd.rdbluetooth.bean;

public class AIWatchDialBean {
    private String path;
    private String name;
    private String address;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
