/*
 * Stand-in for the JieLi file-browse SDK (jl_filebrowse vendor AAR, not served by any registry):
 * only the members the app calls. One storage device of the watch: type (0 SD card, 2/4 flash)
 * and its device handle.
 */
package com.jieli.jl_filebrowse.bean;

public class SDCardBean {
    private final int type;
    private final int devHandler;
    private final int index;

    public SDCardBean(int type, int devHandler) {
        this(type, devHandler, 0);
    }

    public SDCardBean(int type, int devHandler, int index) {
        this.type = type;
        this.devHandler = devHandler;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public int getDevHandler() {
        return devHandler;
    }
}
