/*
 * Builds a tabbed pager of the sport kinds. SPORT_TABS gives the tab count and titles, and getItem
 * creates the matching fragment by position, so both must list the kinds in the same order. The
 * tab layout takes its tabs from the pager's adapter.
 */
package com.rd.tengfei.ui.sport;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySportBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.sport.fragment.SportCyclingFragment;
import com.rd.tengfei.ui.sport.fragment.SportGoFragment;
import com.rd.tengfei.ui.sport.fragment.SportIndoorRunningFragment;
import com.rd.tengfei.ui.sport.fragment.SportMountaineeringFragment;
import com.rd.tengfei.ui.sport.fragment.SportRunFragment;

/**
 * Sport (home sport card): one tab per sport kind (run, walk, cycling, mountaineering, indoor
 * running), each a ui.sport.fragment page with the kind's best record, its start and history
 * buttons.
 */
public class SportActivity extends BaseFragmentActivity {
    /**
     * Array order is the tab order, and getItem's switch depends on it: 0 run, 1 walk, 2 cycling,
     * 3 mountaineering, 4 indoor running.
     */
    public static final int[] SPORT_TABS = {R.string.sport_run, R.string.sport_walk, R.string.sport_cycling,
            R.string.sport_mountaineering, R.string.sport_indoor_running};
    public ActivitySportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarItem.initTitle(this, R.string.sport_record, true);
        // With this behaviour only the page on screen is resumed, so a page's resume work runs
        // only while that page is shown.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0, and any position outside 1 to 4, gives the run page.
                switch (position) {
                    case 1:
                        return new SportGoFragment();
                    case 2:
                        return new SportCyclingFragment();
                    case 3:
                        return new SportMountaineeringFragment();
                    case 4:
                        return new SportIndoorRunningFragment();
                    default:
                        return new SportRunFragment();
                }
            }

            @Override
            public int getCount() {
                return SPORT_TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(SPORT_TABS[position]);
            }
        });
        // Creates one tab per page, titled from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
