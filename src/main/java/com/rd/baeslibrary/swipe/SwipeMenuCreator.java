package com.rd.baeslibrary.swipe;

/**
 * Fills an item's left and right menus; called once per view type, before that type's first menu
 * is shown.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
