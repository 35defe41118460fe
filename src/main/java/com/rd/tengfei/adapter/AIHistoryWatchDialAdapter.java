/*
 * Lists AIWatchDialBean entries as cells that each hold an image and a name. Each image is decoded
 * from the file path the bean holds and is sized to the width and height given at construction.
 * The adapter owns its list: the constructor and setData copy the entries in, so later changes to
 * the caller's list are not seen until setData is called again. Taps go to an OnItem2ClickListener
 * that can be set at any time, or left unset.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.AIWatchDialBean;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.databinding.ItemHistoryWatchdialBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI dials already pushed to this watch: each cell the dial's picture (its file) at the given
 * size, and its name; a tap hands on the position.
 */
public class AIHistoryWatchDialAdapter extends RecyclerView.Adapter<AIHistoryWatchDialAdapter.Holder> {
    private final Context context;
    /**
     * The list is cleared and refilled rather than replaced, which keeps this final reference
     * usable for the adapter's whole life.
     */
    private final List<AIWatchDialBean> data = new ArrayList<>();
    private final int itemWidth;
    private final int itemHeight;
    private OnItem2ClickListener listener;

    public AIHistoryWatchDialAdapter(Context context, List<AIWatchDialBean> list, int itemWidth, int itemHeight, int dialWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        if (list != null) data.addAll(list);
    }

    public void setData(List<AIWatchDialBean> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnItem2ClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemHistoryWatchdialBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AIWatchDialBean bean = data.get(position);
        // getLayoutParams returns the image view's own params object. Every cell is forced to
        // itemWidth by itemHeight (for example 200 by 240) whatever size the bitmap decodes to.
        // setLayoutParams then applies the change.
        ViewGroup.LayoutParams params = holder.binding.image.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.binding.image.setLayoutParams(params);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the image is
        // then left empty.
        holder.binding.image.setImageBitmap(BitmapFactory.decodeFile(bean.getPath()));
        holder.binding.textView.setText(bean.getName());
        holder.binding.getRoot().setOnClickListener(v -> {
            // The position is read at tap time, so it is current even after the list has shifted.
            // Nothing happens while no listener is set.
            if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ItemHistoryWatchdialBinding binding;

        Holder(ItemHistoryWatchdialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
