package com.rd.baeslibrary.swipe;

/**
 * What the click listener learns about a tapped menu button: which side (-1 right, 1 left), the
 * item's adapter position and the button's index; it closes the menu.
 */
public class SwipeMenuBridge {
    public final SwipeMenuRecyclerView recyclerView;
    public final int direction;
    public final int adapterPosition;
    public final int position;

    public SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int direction, int adapterPosition, int position) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    public void closeMenu() {
        recyclerView.smoothCloseMenu();
    }

    public int getDirection() {
        return direction;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public int getPosition() {
        return position;
    }
}
