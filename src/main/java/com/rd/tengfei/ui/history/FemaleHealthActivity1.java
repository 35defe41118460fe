package com.rd.tengfei.ui.history;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.FemaleHealthAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityFemaleHealthCalendar1Binding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.femalehealth.FemaleHealthFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The female-health calendar (home card): the menstrual, fertile and ovulation days around the
 * selected date, today at first; the title's right text (the cycle tip, or "back this month")
 * brings the calendar back to today.
 */
public class FemaleHealthActivity1 extends BaseFragmentActivity {
    public ActivityFemaleHealthCalendar1Binding binding;
    public String selectedDate = DateUtils.getToday();
    public FemaleHealthFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFemaleHealthCalendar1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarItem.initTitle(this, R.string.female_health, true);
        binding.titleBarItem.setOnTitleTextClickListener(v -> setSelectedDate(DateUtils.getToday()));
        // Two pages, this month and the next, which the pager repeats as it is swiped.
        String nextMonth = DateUtils.shiftDateString(selectedDate, 1, 0);
        fragment = FemaleHealthFragment.newInstance(selectedDate);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        fragments.add(FemaleHealthFragment.newInstance(nextMonth));
        binding.viewPager.setAdapter(new FemaleHealthAdapter(getSupportFragmentManager(), fragments));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedDate = ((FemaleHealthFragment) fragments.get(position % 2)).selectedDate;
            }
        });
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * Shows date on the first page.
     */
    public void setSelectedDate(String date) {
        selectedDate = date;
        fragment.setSelectedDate(date);
        binding.viewPager.setCurrentItem(0);
    }

    public void setTitleText(String text) {
        binding.titleBarItem.setRightText(text);
        binding.titleBarItem.setRightTextVisible(!TextUtils.isEmpty(text));
    }
}
