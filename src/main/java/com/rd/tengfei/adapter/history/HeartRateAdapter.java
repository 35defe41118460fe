/*
 * Displays heart-rate history from HeartRateBean items in a RecyclerView, each row showing the
 * time, the bpm value and a zone label chosen from that value. setData copies in a new list and
 * clearData empties it, and each is followed by a full refresh. Each holder reads its bean from
 * the adapter's items by index. Row clicks pass the index stored at bind time to the optional
 * listener.
 */
package com.rd.tengfei.adapter.history;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.AdapterHeartRateBinding;

import java.util.ArrayList;
import java.util.List;

public class HeartRateAdapter extends RecyclerView.Adapter<HeartRateAdapter.MyViewHolder> {
    /**
     * Shared with every holder through the outer instance. Its order is the row order.
     */
    public List<HeartRateBean> items = new ArrayList<>();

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
        // attachToRoot is false because RecyclerView attaches the row view itself.
        AdapterHeartRateBinding binding = AdapterHeartRateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<HeartRateBean> data) {
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AdapterHeartRateBinding binding;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterHeartRateBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            // Kept for onClick, so a tap reports the index from the last bind.
            this.position = position;
            HeartRateBean item = items.get(position);
            binding.date.setText(DateUtils.formatTime(item.getWatchDate()));
            binding.data.setText(String.valueOf(item.getWatchHeartRate()));
            // Heart-rate zone label by bpm
            if (item.getWatchHeartRate() <= 119) {
                // Upper bounds are inclusive and checked in rising order, so each value lands in
                // the first band whose limit it does not exceed. For example, 119 gives resting,
                // 120 gives warm_up, 159 gives aerobic and 180 gives limit. Zero or negative
                // readings also fall into resting.
                binding.text.setText(R.string.resting);
            } else if (item.getWatchHeartRate() <= 139) {
                binding.text.setText(R.string.warm_up);
            } else if (item.getWatchHeartRate() <= 159) {
                binding.text.setText(R.string.aerobic);
            } else if (item.getWatchHeartRate() <= 179) {
                binding.text.setText(R.string.anaerobic);
            } else {
                // Any reading above 179 ends here, with no upper cap.
                binding.text.setText(R.string.limit);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }
}
