package com.rd.baeslibrary.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked when a dragged item would move onto another (true lets it move), and told when an item is
 * swiped away.
 */
public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
