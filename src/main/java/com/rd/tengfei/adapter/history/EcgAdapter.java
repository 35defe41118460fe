/*
 * Shows ECG history records from EcgBean items in a RecyclerView, one row per record with its
 * timestamp and average heart rate. Data enters through setData, which replaces the adapter's
 * items list and refreshes every row, or through clearData, which empties it. Each holder binds by
 * index against that list and forwards row taps with that index to the listener when one is set.
 */
package com.rd.tengfei.adapter.history;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.databinding.AdapterEcgBinding;

import java.util.ArrayList;
import java.util.List;

public class EcgAdapter extends RecyclerView.Adapter<EcgAdapter.MyViewHolder> {
    public List<EcgBean> items = new ArrayList<>();

    /**
     * Empties the list and refreshes, leaving the RecyclerView with zero rows.
     */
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
        // This binding is used only to inflate. The holder binds the same root view again to get
        // its own binding.
        AdapterEcgBinding binding = AdapterEcgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<EcgBean> data) {
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AdapterEcgBinding binding;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterEcgBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            EcgBean item = items.get(position);
            // Uses DateUtils.formatDateTime, whereas the other history adapters here use
            // formatTime for their date field.
            binding.date.setText(DateUtils.formatDateTime(item.getWatchDate()));
            binding.hr.setText(String.valueOf(item.getAvgHr()));
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored.
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }
}
