/*
 * Builds a vertical block from a generated layout with year and month labels, a third-party
 * CalendarView, a card container and a RecyclerView. Callers fill the card with setCardView and
 * the list with setAdapter. The month display and the picked day's yyyy-MM-dd string come from
 * CalendarDates, as in the other calendar items.
 */
package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import com.rd.tengfei.bdnotification.databinding.LayoutCalendarRecyclerviewItemBinding;

import java.util.function.Consumer;

/**
 * A history screen's calendar over its list of records: a picked day is handed on as yyyy-MM-dd;
 * the screen's chart card sits between the calendar and the list.
 */
public class CalendarRecyclerViewItem extends LinearLayout {
    public LayoutCalendarRecyclerviewItemBinding binding;

    public CalendarRecyclerViewItem(Context context) {
        this(context, null);
    }

    public CalendarRecyclerViewItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutCalendarRecyclerviewItemBinding.inflate(LayoutInflater.from(context), this, true);
        // A RecyclerView lays out nothing without a layout manager, so a vertical list manager is
        // set here before any adapter arrives.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The labels show the calendar's current year and its month one-based and zero-padded.
        CalendarDates.showMonth(binding.tvYear, binding.tvMonth, binding.calendarView.getDate());
    }

    public void setCardView(View card) {
        // Clearing first keeps at most one card in lrCard, so a second call swaps the card instead
        // of stacking it.
        binding.lrCard.removeAllViews();
        binding.lrCard.addView(card);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Day strings use a one-based month, e.g. month index 0 and day 5 end in "-01-05".
     */
    public void setOnDateSelectedListener(Consumer<String> listener) {
        CalendarDates.listen(binding.calendarView, binding.tvYear, binding.tvMonth, listener);
    }
}
