/*
 * Lists blood-oxygen history entries from BOBean items in a RecyclerView, each row showing the
 * entry's time and its oxygen value. The adapter owns the items list: setData copies new entries
 * in and clearData empties it, and both are followed by a full refresh. Each holder reads items by
 * the position it is bound to. Clicks on a row go to the optional listener with the index recorded
 * during bind.
 */
package com.rd.tengfei.adapter.history;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.databinding.AdapterBoBinding;

import java.util.ArrayList;
import java.util.List;

public class BoAdapter extends RecyclerView.Adapter<BoAdapter.MyViewHolder> {
    /**
     * Read by MyViewHolder.bind through the outer instance, so its order defines the row order.
     */
    public List<BOBean> items = new ArrayList<>();

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterBoBinding binding = AdapterBoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<BOBean> data) {
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * May stay null. onClick checks it before calling, so without a listener rows simply ignore
     * taps.
     */
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AdapterBoBinding binding;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterBoBinding.bind(itemView);
            // The whole row is the click target, and the holder itself handles the click.
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            BOBean item = items.get(position);
            binding.tvDate.setText(DateUtils.formatTime(item.getWatchDate()));
            // The value is turned into text with String.valueOf, with no unit or rounding added.
            binding.tvData.setText(String.valueOf(item.getWatchBO()));
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }
}
