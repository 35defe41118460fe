/*
 * Feeds blood-pressure history rows from a list of BPBean into a RecyclerView, one row per bean
 * showing its time plus high and low readings. setData or clearData replace the shared items list
 * and trigger a full rebind. onCreateViewHolder inflates a row, and onBindViewHolder hands the
 * position to the holder, which reads its bean straight from the outer adapter's items. A row
 * click reports the position captured at the last bind to the optional listener.
 */
package com.rd.tengfei.adapter.history;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.databinding.AdapterBpBinding;

import java.util.ArrayList;
import java.util.List;

public class BPAdapter extends RecyclerView.Adapter<BPAdapter.MyViewHolder> {
    /**
     * Public and read by every holder. Changing it directly without a notify call leaves the shown
     * rows out of step with the list.
     */
    public List<BPBean> items = new ArrayList<>();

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
        // attachToRoot is false because RecyclerView adds the row view itself.
        AdapterBpBinding binding = AdapterBpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the elements into items rather than keeping the caller's list. A null list throws
     * from addAll.
     */
    public void setData(List<BPBean> data) {
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AdapterBpBinding binding;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterBpBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            // Stored so onClick can report which row was tapped. It is the index from the last
            // bind, not looked up at click time.
            this.position = position;
            BPBean item = items.get(position);
            binding.date.setText(DateUtils.formatTime(item.getWatchDate()));
            binding.dataHp.setText(String.valueOf(item.getWatchHp()));
            binding.dataLp.setText(String.valueOf(item.getWatchLp()));
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }
}
