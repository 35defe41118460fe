/*
 * Two row callbacks: the main tap and a second action, such as MusicAdapter's delete area.
 */
package com.rd.tengfei.adapter.listener;

public interface OnItem2ClickListener {
    void onItemClick(int pos);

    void onItemSecondaryClick(int pos);
}
