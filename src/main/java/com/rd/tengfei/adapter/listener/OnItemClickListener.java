/*
 * Callback for a tap on the row at a position.
 */
package com.rd.tengfei.adapter.listener;

public interface OnItemClickListener {
    void onItemClick(int pos);
}
