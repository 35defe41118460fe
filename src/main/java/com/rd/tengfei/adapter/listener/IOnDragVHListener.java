/*
 * Lets a view holder react when a drag on it begins and ends.
 */
package com.rd.tengfei.adapter.listener;

public interface  IOnDragVHListener {
    void onDragStart();

    void onDragFinish();

}
