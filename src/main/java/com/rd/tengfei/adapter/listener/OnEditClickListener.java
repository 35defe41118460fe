/*
 * Callback for an edit action on the row at a position.
 */
package com.rd.tengfei.adapter.listener;

public interface OnEditClickListener {
    void onEditClick(int pos);
}
