package com.rd.tengfei.dialog;

import android.content.Context;

/**
 * The slot question of the delete/sort-capable watches ({@link CheckDialDialog}'s custom slots).
 */
public class CheckDialDialog1 extends CheckDialDialog {
    public CheckDialDialog1(Context context) {
        super(context);
    }
}
