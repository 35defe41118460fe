/*
 * Draws calendar cells from DateBean entries that callers put into the public data list, directly
 * or through getData. The adapter sends no change notifications itself, so callers must call a
 * notify method after editing the list. Each bind first decides whether the bean is a month
 * header, and that decision gates every other view. Day colours come from the static markColor,
 * which reads no adapter state.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdpresenter.bean.DateBean;
import com.rd.tengfei.bdnotification.databinding.ItemFemalehealthCalendarBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The female-health calendar's cells: a month header (itemType endDisplayType) shows the month, a
 * day its number on the colour of its mark (menstruation red, fertile window green, else none),
 * with the ovulation and today (selected) marks; a placeholder stays blank.
 */
public class FemaleHealthCalendarAdapter extends RecyclerView.Adapter<FemaleHealthCalendarAdapter.ViewHolder> {
    public final Context context;
    public final List<DateBean> data = new ArrayList<>();

    public FemaleHealthCalendarAdapter(Context context) {
        this.context = context;
    }

    public List<DateBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFemalehealthCalendarBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DateBean bean = data.get(position);
        ItemFemalehealthCalendarBinding binding = holder.binding;
        // Every later view setting checks this flag, so a header never shows a day colour or the
        // ovulation or today marks.
        boolean header = bean.getItemType() == DateBean.endDisplayType;
        // A non-header bean with no day gets empty text and, below, a transparent background, so
        // such cells appear blank.
        binding.valueText.setText(header ? bean.getMonth() : bean.getDay() == null ? "" : bean.getDay());
        binding.valueText.setBackgroundColor(header || bean.getDay() == null ? Color.TRANSPARENT : markColor(bean.getDisplayType()));
        binding.ovulationStub.setVisibility(!header && bean.isOvulationDay() ? View.VISIBLE : View.GONE);
        // The today mark follows getSelected, and it is hidden for headers even when the bean is
        // flagged.
        binding.todayStub.setVisibility(!header && bean.getSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Each of the three menstrual display types gets the first colour. Fertile start, fertile end
     * and ovulation get the second colour. Any other value, including unknown types, gets
     * transparent.
     */
    public static int markColor(int displayType) {
        if (displayType == DateBean.menstrualStartDisplay || displayType == DateBean.menstrualEndDisplay
                || displayType == DateBean.menstrualPeriodDisplay) {
            return Color.parseColor("#FF6B8A");
        }
        if (displayType == DateBean.fertileStartDisplay || displayType == DateBean.fertileEndDisplay
                || displayType == DateBean.ovulationDisplay) {
            return Color.parseColor("#7ED957");
        }
        return Color.TRANSPARENT;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemFemalehealthCalendarBinding binding;

        public ViewHolder(ItemFemalehealthCalendarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
