package com.rd.tengfei.ui.watchdial;

/**
 * Item kinds of the my-dials grid (MyWatchDialAdapter): the add tile, the built-in dials and the
 * custom dials. getId is the view type, used as an index into values().
 */
public enum MyWatchDialEnum {
    Add, BuiltIn, Custom;

    public int getId() {
        return ordinal();
    }
}
