/*
 * Shows a RecyclerView list of daily weather entries, each row giving a day label, a min/max
 * temperature pair and a condition icon. The temperature unit is read from BleSpUtils once, in the
 * constructor, so every row uses that unit until a new adapter is built. setData swaps the list
 * reference, while addData appends into whatever list is current.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdhttp.utils.WeatherCodeDesc;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemWeatherBinding;
import com.rd.tengfei.utils.DataListUtils;
import com.rd.tengfei.utils.WeatherUtils;

import java.util.List;
import java.util.Locale;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.DataViewHolder> {
    public Context context;
    public List<WeatherData> data;
    public boolean enabled;
    public UnitEnum unit;

    public WeatherAdapter(Context context, List<WeatherData> data) {
        this.context = context;
        this.data = data;
        unit = BleSpUtils.getInstance().getUnitTemp();
    }

    /**
     * Appends into the list held now, so the caller's own list passed to the constructor or
     * setData grows too; a null list throws NullPointerException here.
     */
    public void addData(List<WeatherData> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final ItemWeatherBinding binding;
        /**
         * Holds the position of the last bind, so after recycling it names the row now shown
         * rather than the first one this holder displayed.
         */
        public int position;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemWeatherBinding.bind(itemView);
        }

        public void bind(int position) {
            this.position = position;
            WeatherData weatherData = data.get(position);
            // Min and max come in as strings; Float.parseFloat throws NumberFormatException on
            // text that is not a number. The "%.0f/%.0f%s" pattern prints whole numbers, so values
            // 12.0 and 21.0 give "12/21" followed by the unit string. Locale.ENGLISH keeps the
            // digits ASCII whatever the device locale.
            if (unit == UnitEnum.Fahrenheit) {
                binding.tvTemp.setText(String.format(Locale.ENGLISH, "%.0f/%.0f%s"
                        , UnitUtils.celsiusToFahrenheit(Float.parseFloat(weatherData.getTmpMin()), 0)
                        , UnitUtils.celsiusToFahrenheit(Float.parseFloat(weatherData.getTmpMax()), 0)
                        , context.getResources().getString(R.string.unit_fahrenheit)));
            } else {
                // Celsius path uses the same pattern, rounding the raw values rather than
                // converting them.
                binding.tvTemp.setText(String.format(Locale.ENGLISH, "%.0f/%.0f%s"
                        , StringUtils.roundFloat(Float.parseFloat(weatherData.getTmpMin()), 0)
                        , StringUtils.roundFloat(Float.parseFloat(weatherData.getTmpMax()), 0)
                        , context.getResources().getString(R.string.unit_celsius)));
            }
            binding.tvDate.setText(DataListUtils.getDayLabel(context, weatherData.getDate()));
            // The condition code string is parsed through parseIntOrZero before being mapped to a
            // weather type and then to a drawable.
            binding.ivWeather.setImageResource(WeatherUtils.getWeatherIconRes(context,
                    WeatherCodeDesc.getWeatherType(StringUtils.parseIntOrZero(weatherData.getCondCode()))));
        }
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWeatherBinding binding = ItemWeatherBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so bind is never reached with a null list.
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the given reference without copying, so later outside edits to that list show on the
     * next refresh.
     */
    public void setData(List<WeatherData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<WeatherData> getData() {
        return data;
    }
}
