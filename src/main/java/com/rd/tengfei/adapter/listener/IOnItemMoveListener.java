package com.rd.tengfei.adapter.listener;

/**
 * Called while dragging; the adapter swaps the data at both adapter positions.
 */
public interface IOnItemMoveListener {
    /**
     * 交换position1和position2的内容
     *
     * @param position1
     * @param position2
     */
    void onItemMove(int position1, int position2);
}
