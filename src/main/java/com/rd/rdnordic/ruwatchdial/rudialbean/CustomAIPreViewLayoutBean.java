/*
 * Mirrors the preview layout's JSON shape: the top-level ver, width and height, plus a list of
 * Widgets. Each widget gives a type, a res value and a rectangle made of x, y, width and height.
 * Every value is a plain mutable int stored unchecked, so a new instance has zero size and an
 * empty widget list.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI dial preview layout written as JSON (layout.json) for the watch's preview builder:
 * version, size and the widgets (the preview image).
 */
public class CustomAIPreViewLayoutBean {
    private int ver;
    private int width;
    private int height;
    /**
     * Starts as an empty list. getWidgets returns this same list so entries can be added in place,
     * and setWidgets keeps the caller's list itself, so later edits to that list show here.
     */
    private List<Widgets> widgets = new ArrayList<>();

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<Widgets> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<Widgets> widgets) {
        this.widgets = widgets;
    }

    /**
     * The position and size are plain ints. For example, a widget covering a 240 by 240 layout
     * would be x 0, y 0, width 240 and height 240, and nothing checks that a widget fits inside
     * the layout.
     */
    public static class Widgets {
        private int type;
        /**
         * res is stored as a raw int, with no lookup done here.
         */
        private int res;
        private int x;
        private int y;
        private int width;
        private int height;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
