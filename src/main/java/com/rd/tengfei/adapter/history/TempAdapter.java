/*
 * Shows body-temperature history from TempBean items in a RecyclerView, each row showing the time,
 * a value to one decimal and its unit label. setData takes the list together with a UnitEnum and
 * stores both before refreshing, so the unit applies to every row bound afterwards. clearData
 * empties the list but keeps the unit. Holders cache the date, unit and value TextViews from the
 * binding and read their bean from the adapter by index. Row clicks report the bind-time index to
 * the optional listener.
 */
package com.rd.tengfei.adapter.history;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.AdapterTempBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TempAdapter extends RecyclerView.Adapter<TempAdapter.MyViewHolder> {
    public List<TempBean> items = new ArrayList<>();
    /**
     * Only Fahrenheit changes the output. A null or any other value falls back to Celsius. It is
     * set only through setData.
     */
    public UnitEnum unit;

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
        AdapterTempBinding binding = AdapterTempBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<TempBean> data, UnitEnum unitEnum) {
        // Assigned before notifyDataSetChanged so that rows rebound by the refresh already see the
        // new unit.
        unit = unitEnum;
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AdapterTempBinding binding;
        /**
         * Aliases of binding.tvDate, tvUnit and tvTemp, set in the constructor.
         */
        public TextView dateView, unitView, valueView;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterTempBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            dateView = binding.tvDate;
            unitView = binding.tvUnit;
            valueView = binding.tvTemp;
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            TempBean item = items.get(position);
            dateView.setText(DateUtils.formatTime(item.getWatchDate()));
            // Stored values are treated as Celsius. Only this branch converts them, through
            // UnitUtils.celsiusToFahrenheit.
            if (unit == UnitEnum.Fahrenheit) {
                unitView.setText(R.string.unit_fahrenheit);
                valueView.setText(String.format(Locale.ENGLISH, "%.1f", UnitUtils.celsiusToFahrenheit(item.getWatchTemp())));
            } else {
                unitView.setText(R.string.unit_celsius);
                // Locale.ENGLISH keeps '.' as the separator, and one decimal is always shown, so
                // 37 appears as "37.0".
                valueView.setText(String.format(Locale.ENGLISH, "%.1f", item.getWatchTemp()));
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Without a listener the tap does nothing.
                listener.onItemClick(position);
            }
        }
    }
}
