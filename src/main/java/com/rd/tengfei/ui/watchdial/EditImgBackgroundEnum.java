package com.rd.tengfei.ui.watchdial;

/**
 * Item kinds of the image editor's grids (EditImg*Adapter): the add tile, the plain tile and the
 * custom tiles. getId is the view type, used as an index into values().
 */
public enum EditImgBackgroundEnum {
    Add, Pure, Custom;

    public int getId() {
        return ordinal();
    }
}
