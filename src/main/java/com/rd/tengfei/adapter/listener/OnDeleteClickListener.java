/*
 * Callback for a delete action on the row at a position.
 */
package com.rd.tengfei.adapter.listener;

public interface OnDeleteClickListener {
    void onDeleteClick(int pos);
}
