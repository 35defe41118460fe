/*
 * Reports a row's new checked state together with its position.
 */
package com.rd.tengfei.adapter.listener;

public interface OnItemCheckedListener {
    void onItemChecked(int pos, boolean checked);
}
