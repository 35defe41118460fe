package com.rd.baeslibrary.swipe;

/**
 * Told when a button of an open swipe menu is tapped.
 */
public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
