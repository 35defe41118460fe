/*
 * Shows a month grid of menstrual-cycle dates around a selected date, and rebuilds it each time
 * the presenter delivers menstrual data. initView sets up the grid and an event handler that
 * reloads data when the cycle changes. initData records today's date and asks the presenter to
 * load data. The presenter calls back showMenstrualData, which stores the bean and runs
 * refreshCalendar. That method derives the current, previous and next cycles, or falls back to a
 * plain month calendar when they can't be computed. While the page is visible, it reads the
 * selected date from the host FemaleHealthActivity1 and writes the title back to it, so the casts
 * assume that host.
 */
package com.rd.tengfei.ui.femalehealth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.other.STATE_MENSTRUAL_CYCLE_CHANGE_Event;
import com.rd.rdpresenter.bean.DateBean;
import com.rd.rdpresenter.presenter.FemaleHealthPresenter;
import com.rd.rdpresenter.view.femalehealth.FemaleHealthView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.lang.LanguageUtils;
import com.rd.tengfei.adapter.FemaleHealthCalendarAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.FragmentFemalehealthCalendarBinding;
import com.rd.tengfei.ui.base.BasePresenterFragment;
import com.rd.tengfei.ui.history.FemaleHealthActivity1;
import com.rd.tengfei.utils.FemaleHealthHelper;
import com.rd.tengfei.view.RecycleViewDivider;

import java.util.List;

public class FemaleHealthFragment extends BasePresenterFragment<FemaleHealthPresenter, FragmentFemalehealthCalendarBinding> implements FemaleHealthView {
    public String selectedDate;
    public FemaleHealthCalendarAdapter adapter;
    public MenstrualBean menstrualBean;
    /**
     * previousCycle and nextCycle are currentCycle shifted back and forward by one cycle length
     * taken from menstrualBean.getCycle().
     */
    public FemaleHealthHelper.CycleBean previousCycle, currentCycle, nextCycle, spareCycle;
    public List<DateBean> dateList;
    /**
     * Compared with selectedDate by plain string equality, so both must come from the same date
     * format.
     */
    public String todayDate = "";
    /**
     * Mirrors setMenuVisibility and gates every call into the host activity.
     */
    public boolean isMenuVisible = false;
    public String titleText = "";

    /**
     * Used when the system restores the page; the date comes back from the arguments.
     */
    public FemaleHealthFragment() {
    }

    /**
     * The date is also put in the arguments, so a page rebuilt through the no-arg constructor can
     * recover it in initView.
     */
    public FemaleHealthFragment(String selectedDate) {
        this.selectedDate = selectedDate;
        Bundle args = new Bundle();
        args.putString("selectedDate", selectedDate);
        setArguments(args);
    }

    public static FemaleHealthFragment newInstance(String selectedDate) {
        return new FemaleHealthFragment(selectedDate);
    }

    public Context getViewContext() {
        return getContext();
    }

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return null;
    }

    @Override
    public FragmentFemalehealthCalendarBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentFemalehealthCalendarBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // After a restore the field is null and the date is read back from the arguments;
        // requireArguments throws if none were set.
        if (selectedDate == null)
            selectedDate = requireArguments().getString("selectedDate");
        registerEventHandlers(eventHandler -> {
            eventHandler.registerEventHandler(STATE_MENSTRUAL_CYCLE_CHANGE_Event.class, event -> {
                // The reload goes through the presenter, which calls showMenstrualData, so the
                // grid rebuilds from fresh data.
                presenter.loadMenstrualData();
            });
        });

        adapter = new FemaleHealthCalendarAdapter(getViewContext());
        // Seven columns, one per weekday.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getViewContext(), 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows of endDisplayType span the whole row, other items take one cell; the lookup
                // reads the adapter's current list, so it must stay in step with the items shown.
                return adapter.getData().get(position).getItemType() == DateBean.endDisplayType
                        ? 7 : 1;
            }
        });

        binding.calendar.setLayoutManager(gridLayoutManager);
        binding.calendar.setAdapter(adapter);

        float density = getResources().getDisplayMetrics().density;
        // 15 dp converted to pixels, e.g. density 2.0 gives 30 px.
        int spaceSize =  (int) (density * 15);
        RecycleViewDivider itemDecoration = new RecycleViewDivider(getViewContext(), 0, spaceSize, getResources().getColor(R.color.act_color));
        binding.calendar.addItemDecoration(itemDecoration);
    }

    /**
     * 重置为当前时间
     */
    @Override
    public void initData() {
        todayDate = DateUtils.getCurrentDate();
        // 加载经期数据
        presenter.loadMenstrualData();
    }


    @Override
    public FemaleHealthPresenter createPresenter() {
        return new FemaleHealthPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showMenstrualData(MenstrualBean menstrualBean) {
        this.menstrualBean = menstrualBean;
        refreshCalendar();
    }

    public final void refreshCalendar() {
        // With no data yet, the grid and title are left unchanged.
        if (menstrualBean != null) {
            if (TextUtils.isEmpty(todayDate)) {
                todayDate = DateUtils.getCurrentDate();
            }
            // While visible, the activity's date overrides the field, including a value just
            // passed to setSelectedDate.
            if (isMenuVisible) {
                selectedDate = ((FemaleHealthActivity1) getViewContext()).getSelectedDate();
            }

            currentCycle = FemaleHealthHelper.computeCycle(menstrualBean, selectedDate);
            if (currentCycle != null) {
                // A negative shift by the cycle length gives the previous cycle, a positive one
                // the next.
                previousCycle = FemaleHealthHelper.shiftCycle(currentCycle, -menstrualBean.getCycle());
                nextCycle = FemaleHealthHelper.shiftCycle(currentCycle, menstrualBean.getCycle());
                if (previousCycle != null && nextCycle != null) {

                    // Only today's view gets the status text; any other date shows the
                    // back-to-this-month string.
                    if (TextUtils.equals(selectedDate, todayDate)) {
                        titleText = FemaleHealthHelper.buildStatusText(getViewContext().getApplicationContext(), menstrualBean, currentCycle, todayDate, LanguageUtils.getLanguageCode());
                    } else {
                        titleText = getViewContext().getResources().getString(R.string.back_this_month);
                    }

                    if (isMenuVisible)
                        ((FemaleHealthActivity1) getViewContext()).setTitleText(titleText);

                    // The list is refilled in place before notifying, so the span lookup sees the
                    // new items.
                    adapter.getData().clear();
                    adapter.getData().addAll(FemaleHealthHelper.buildMonthDates(selectedDate, menstrualBean, previousCycle, currentCycle, nextCycle));
                    adapter.notifyDataSetChanged();
                } else {
                    // If either shifted cycle can't be built, the plain calendar is shown instead.
                    resetCalendar();
                }
            } else {
                resetCalendar();
            }
        }
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        refreshCalendar();
    }

    private void resetCalendar() {
        titleText = "";
        dateList = null;
        adapter.getData().clear();
        // Plain month layout without cycle marks, still built around selectedDate.
        adapter.getData().addAll(FemaleHealthHelper.buildMonthCalendar(selectedDate));
        adapter.notifyDataSetChanged();

        // Today gets an empty title; other dates get the back-to-this-month string.
        if (TextUtils.equals(selectedDate, todayDate)) {
            titleText = "";
        } else {
            titleText = getViewContext().getResources().getString(R.string.back_this_month);
        }
        if (isMenuVisible)
            ((FemaleHealthActivity1) getViewContext()).setTitleText(titleText);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        isMenuVisible = menuVisible;
        // On becoming visible, pushes the last computed title to the host; it returns early when
        // the fragment has no context yet.
        if (isMenuVisible) {
            if (getViewContext() == null)
                return;
            ((FemaleHealthActivity1) getViewContext()).setTitleText(titleText);
        }
    }

    public View getRootView() {
        // Only valid once createBinding has run and before the view is destroyed.
        return binding.getRoot();
    }
}
