/*
 * Drives drag-only reordering for a RecyclerView through ItemTouchHelper. View holders that
 * implement IOnDragVHListener are told when a drag starts and ends. Each move step passes the two
 * adapter positions to an adapter that implements IOnItemMoveListener, which swaps the data.
 * Swiping is turned off.
 */
package com.rd.tengfei.adapter.listener;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state counts as a drag start; with swiping disabled, that can only be
        // dragging.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof IOnDragVHListener) {
                ((IOnDragVHListener) viewHolder).onDragStart();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs once the dragged item is released and settles, so onDragFinish pairs with
        // the earlier onDragStart.
        if (viewHolder instanceof IOnDragVHListener) {
            ((IOnDragVHListener) viewHolder).onDragFinish();
        }
        super.clearView(recyclerView, viewHolder);

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //Grid模式的时候有四个方向，线性列表模式的时候只有上下
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager ?
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT :
                ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Zero swipe flags mean ItemTouchHelper never swipes an item, so onSwiped is left empty.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //交换的关键代码，在对应用的Adapter中对交换的两个item中的数据进行交换
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (recyclerView.getAdapter() instanceof IOnItemMoveListener) {
            ((IOnItemMoveListener) recyclerView.getAdapter()).onItemMove(fromPosition, toPosition);
        }
        // Returning true tells ItemTouchHelper the move happened, even when the adapter does not
        // implement IOnItemMoveListener.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

}
