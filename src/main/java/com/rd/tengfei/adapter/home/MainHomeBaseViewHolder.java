/*
 * Common base for home card holders: keeps the hosting activity so each card can open its detail
 * screen, and receives drag start and finish callbacks.
 */
package com.rd.tengfei.adapter.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.tengfei.adapter.listener.IOnDragVHListener;
import com.rd.tengfei.ui.base.BaseFragmentActivity;

public class MainHomeBaseViewHolder extends RecyclerView.ViewHolder implements IOnDragVHListener {
    public BaseFragmentActivity activity;

    public MainHomeBaseViewHolder(BaseFragmentActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;

    }

    @Override
    public void onDragStart() {

    }

    @Override
    public void onDragFinish() {

    }
}
