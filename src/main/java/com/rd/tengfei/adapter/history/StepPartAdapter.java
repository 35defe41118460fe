/*
 * Lists step records from StepPartBean items in a RecyclerView, each row labelled by hour and
 * showing the step count and a calorie figure. setData copies a new list into items and clearData
 * empties it, and both refresh every row. Each holder reads its bean by position from that shared
 * list. A row tap sends the bind-time index to the optional listener.
 */
package com.rd.tengfei.adapter.history;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.databinding.AdapterStepPartBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StepPartAdapter extends RecyclerView.Adapter<StepPartAdapter.MyViewHolder> {

    /**
     * Owned by the adapter and read directly by MyViewHolder.bind, so it must hold an entry for
     * every position reported by getItemCount.
     */
    public List<StepPartBean> items = new ArrayList<>();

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
        AdapterStepPartBinding binding = AdapterStepPartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the elements rather than keeping the caller's list. A null argument throws from
     * addAll.
     */
    public void setData(List<StepPartBean> data) {
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AdapterStepPartBinding binding;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterStepPartBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        public void bind(int position) {
            this.position = position;
            StepPartBean item = items.get(position);
            // Builds the label by appending ":00" to formatHour's result. SetTextI18n is
            // suppressed because of this concatenation.
            binding.date.setText(DateUtils.formatHour(item.getWatchDate()) + ":00");
            binding.step.setText(String.valueOf(item.getWatchStep()));
            // Locale.ENGLISH keeps '.' as the decimal point whatever the device locale. Two places
            // are always shown, so 3.5 appears as "3.50".
            binding.calorie.setText(String.format(Locale.ENGLISH, "%.2f", item.getWatchCalorie()));
        }

        @Override
        public void onClick(View v) {
            // Skipped when no listener has been set.
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }
}
