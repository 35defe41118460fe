/*
 * Event object that carries one image path, given at construction and changeable later through
 * setPath.
 */
package com.rd.tengfei.ui.watchdial.event;

public class EditImgEvent {

    public String path;

    public EditImgEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
