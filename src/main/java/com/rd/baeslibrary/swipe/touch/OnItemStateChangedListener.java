package com.rd.baeslibrary.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when an item starts or stops being dragged or swiped (ItemTouchHelper's action states).
 */
public interface OnItemStateChangedListener {
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
