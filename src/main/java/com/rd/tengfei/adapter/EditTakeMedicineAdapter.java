/*
 * Lists clock times (hours and minutes) in a swipeable list; each row is titled by its 1-based
 * index and shows its time in the device's 12- or 24-hour style. addClock keeps clocks ordered by
 * time of day and rejects a repeated hour and minute pair. setClocks and prependClock change the
 * list without either check and without a refresh. Tapping a row's time is reported as an item
 * click, and tapping its delete area as the secondary click. The listener must be set through
 * setOnItemClickListener before any row is tapped.
 */
package com.rd.tengfei.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.AdapterTakeMedicineClockBinding;
import com.rd.tengfei.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditTakeMedicineAdapter extends RecyclerView.Adapter<EditTakeMedicineAdapter.MyViewHolder> {
    public BaseActivity activity;
    public List<NordicTakeMedicineClockBean.ClockBean> clocks = new ArrayList<>();
    public OnItem2ClickListener itemClickListener;

    public EditTakeMedicineAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return clocks.size();
    }

    public List<NordicTakeMedicineClockBean.ClockBean> getClocks() {
        return clocks;
    }

    public void setClocks(List<NordicTakeMedicineClockBean.ClockBean> clocks) {
        // Stores the reference without calling notifyDataSetChanged.
        this.clocks = clocks;
    }

    public void addClock(NordicTakeMedicineClockBean.ClockBean bean) {
        // A time already in the list is silently ignored.
        if (hasSameTime(bean)) {
            return;
        }
        insertSorted(bean);
    }

    public void prependClock(NordicTakeMedicineClockBean.ClockBean bean) {
        // Adds at the front with no duplicate check, no sorting and no refresh.
        clocks.add(0, bean);
    }

    public void removeClock(int position) {
        // Removes by object rather than by index, then refreshes every row so the 1-based titles
        // are renumbered.
        clocks.remove(clocks.get(position));
        notifyDataSetChanged();
    }

    /**
     * Same test as hasSameTime, but takes raw hours and minutes.
     */
    public boolean containsTime(int hours, int minutes) {
        for (NordicTakeMedicineClockBean.ClockBean clock : clocks) {
            if (clock.getHours() == hours && clock.getMinutes() == minutes) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasSameTime(NordicTakeMedicineClockBean.ClockBean bean) {
        for (NordicTakeMedicineClockBean.ClockBean clock : clocks) {
            if (clock.getHours() == bean.getHours() && clock.getMinutes() == bean.getMinutes()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares times as minutes since midnight and scans from the end, inserting after the last
     * clock that is earlier. For example, with 08:00 (480), 12:30 (750) and 20:00 (1200), the time
     * 13:15 (795) fails against 1200, passes against 750 and goes in at index 2. If no clock is
     * earlier, or the list is empty, the new clock goes first. The result is sorted only if the
     * list was sorted before.
     */
    public final void insertSorted(NordicTakeMedicineClockBean.ClockBean bean) {
        int size = clocks.size();
        int newTime = bean.getHours() * 60 + bean.getMinutes();
        for (int i = size - 1; i >= 0; i--) {
            NordicTakeMedicineClockBean.ClockBean clock = clocks.get(i);
            int clockTime = clock.getHours() * 60 + clock.getMinutes();
            if (newTime > clockTime) {
                clocks.add(i + 1, bean);
                notifyDataSetChanged();
                return;
            }
        }
        clocks.add(0, bean);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterTakeMedicineClockBinding binding = AdapterTakeMedicineClockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AdapterTakeMedicineClockBinding binding;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterTakeMedicineClockBinding.bind(itemView);
            binding.miTime.setOnClickListener(v -> {
                // While the row is swiped open, a tap on the time only closes it and reports no
                // click.
                if (binding.slideLayout.isOpen()) {
                    binding.slideLayout.close();
                    return;
                }
                itemClickListener.onItemClick(position);
            });
            binding.linDel.setOnClickListener(v -> {
                // Closes the swipe, then reports the position as the secondary click.
                stopEditing();
                itemClickListener.onItemSecondaryClick(position);
            });
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            // The title is the several_time string filled with the 1-based position.
            binding.miTime.setName(String.format(Locale.ENGLISH, activity.getResources().getString(R.string.several_time), String.valueOf(position + 1)));
            NordicTakeMedicineClockBean.ClockBean clockBean = clocks.get(position);
            if (DateUtils.is24HourFormat(activity)) {
                binding.miTime.setHint(String.format(Locale.ENGLISH, "%02d:%02d", clockBean.getHours(), clockBean.getMinutes()));
            } else {
                // 12-hour conversion: hour 0 shows as 12 AM, 12 stays 12 PM, and 13 to 23 drop by
                // 12. For example, 00:05 becomes 12:05 AM and 15:30 becomes 03:30 PM.
                int hour = clockBean.getHours();
                if (hour == 0) {
                    hour = 12;
                } else if (hour > 12) {
                    hour = hour - 12;
                }
                if (clockBean.getHours() >= 12) {
                    binding.miTime.setHint(String.format(Locale.ENGLISH, "%02d:%02d %s", hour, clockBean.getMinutes(), "PM"));
                } else {
                    binding.miTime.setHint(String.format(Locale.ENGLISH, "%02d:%02d %s", hour, clockBean.getMinutes(), "AM"));
                }
            }
            // Resets the swipe state so a recycled row does not appear open.
            stopEditing();
        }

        private void stopEditing() {
            if (binding.slideLayout.isOpen()) {
                binding.slideLayout.close();
            }
        }
    }

    public void setOnItemClickListener(OnItem2ClickListener chooseImgColorListener) {
        this.itemClickListener = chooseImgColorListener;
    }
}
