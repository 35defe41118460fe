/*
 * Mutable holder for one custom dial entry: its file path, a bitmap, a display name and a checked
 * flag. Each field is public and also has a plain getter and setter.
 */
package com.rd.tengfei.ui.watchdial.bean;

import android.graphics.Bitmap;

public class CustomDialBean {

    public String path;

    /**
     * Held by reference only; nothing in this class decodes, copies or recycles the bitmap.
     */
    public Bitmap bitmap;

    public String name;

    public boolean checked;


    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
