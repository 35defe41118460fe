package com.rd.baeslibrary.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one side's menu, in order from the item's edge outwards.
 */
public class SwipeMenu {
    public final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public boolean hasMenuItems() {
        return !menuItems.isEmpty();
    }

    /** The width the menu takes when open. */
    public int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : menuItems) {
            width += item.width;
        }
        return width;
    }
}
