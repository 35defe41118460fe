/*
 * Binds each alarm in the list given to setClocks to a row, and turns row taps into Listener calls
 * that carry the row's current adapter position. The list is kept by reference, so
 * AlarmClockActivity can remove an item from the same list it passed in and then only notify the
 * removal. The time is formatted from the stored 0-23 hour, and is converted only for display when
 * the device uses 12-hour format.
 */
package com.rd.tengfei.ui.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.AdapterAlarmClockBinding;
import com.rd.tengfei.utils.DataListUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The watch's alarms: time (with AM/PM in 12-hour format), repeat days and on/off switch; a row
 * opens for editing, its delete part removes it.
 */
public class AlarmClockAdapter extends RecyclerView.Adapter<AlarmClockAdapter.ViewHolder> {
    public interface Listener {
        void onEdit(int position);

        void onDelete(int position);

        void onSwitch(int position, boolean check);
    }

    public ArrayList<ClockBean.clock> clocks = new ArrayList<>();
    public final Listener listener;

    public AlarmClockAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list appear once
     * the adapter is notified.
     */
    public void setClocks(ArrayList<ClockBean.clock> clocks) {
        this.clocks = clocks;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterAlarmClockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClockBean.clock clock = clocks.get(position);
        AdapterAlarmClockBinding b = holder.binding;
        boolean is24 = DateUtils.is24HourFormat(b.getRoot().getContext());
        int hours = clock.getHours();
        if (!is24) {
            b.tvPm.setText(hours < 12 ? R.string.time_am : R.string.time_pm);
            // Example: hour 0 shows as 12 AM, 12 as 12 PM and 13 as 01 PM; hours % 12 maps 13 to
            // 1, and a remainder of 0 becomes 12.
            hours = hours % 12 == 0 ? 12 : hours % 12;
        }
        b.tvPm.setVisibility(is24 ? View.GONE : View.VISIBLE);
        b.tvTime.setText(String.format(Locale.ENGLISH, "%02d:%02d", hours, clock.getMinutes()));
        b.tvWeeks.setText(DataListUtils.describeWeekdays(b.getRoot().getContext(), clock.getWeeks()));
        // The old listener is cleared before setChecked, so a recycled row that takes this alarm's
        // state does not report a switch the user never made.
        b.switch1.setOnCheckedChangeListener(null);
        b.switch1.setChecked(clock.isClockCheck());
        // The position is read when the event fires, not captured at bind time, so it stays
        // correct after removals. It is -1 when the holder is no longer bound, and
        // AlarmClockActivity ignores negative positions for switch and delete.
        b.switch1.setOnCheckedChangeListener((v, check) -> listener.onSwitch(holder.getBindingAdapterPosition(), check));
        b.linItem.setOnClickListener(v -> listener.onEdit(holder.getBindingAdapterPosition()));
        b.linDel.setOnClickListener(v -> listener.onDelete(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return clocks.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AdapterAlarmClockBinding binding;

        public ViewHolder(AdapterAlarmClockBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
