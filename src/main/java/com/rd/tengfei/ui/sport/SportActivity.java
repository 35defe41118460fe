package com.rd.tengfei.ui.sport;

import android.os.Bundle;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySportBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;

/**
 * Sport (home sport card): one tab per sport kind (run, walk, cycling, mountaineering, indoor
 * running). The tabs' pages are the ui.sport.fragment tabs, which are not in the build yet (they
 * wait on the sport history, countdown and start screens).
 */
public class SportActivity extends BaseFragmentActivity {
    public static final int[] SPORT_TABS = {R.string.sport_run, R.string.sport_walk, R.string.sport_cycling,
            R.string.sport_mountaineering, R.string.sport_indoor_running};
    public ActivitySportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarItem.initTitle(this, R.string.sport_record, true);
        for (int tab : SPORT_TABS) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tab));
        }
    }
}
