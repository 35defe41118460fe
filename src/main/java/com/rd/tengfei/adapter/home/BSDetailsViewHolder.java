/*
 * Bare RecyclerView holder that wraps the given item view and adds no fields or binding logic.
 */
package com.rd.tengfei.adapter.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BSDetailsViewHolder extends RecyclerView.ViewHolder {
    public BSDetailsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
