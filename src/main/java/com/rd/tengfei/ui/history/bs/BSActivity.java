/*
 * Hosts a ViewPager2 of blood-sugar pages and acts as the MeasureListener for the details page.
 * Page 0 is built with this activity as its listener. Pages 1 to 3 each get one STATISTICS_TYPES
 * key, so the page count follows the length of that array. initData only starts the sync with the
 * watch.
 */
package com.rd.tengfei.ui.history.bs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rd.rdpresenter.presenter.history.BSPresenter;
import com.rd.rdpresenter.view.history.BSView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityBsBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.history.bs.fragment.BSDetailsFragment;
import com.rd.tengfei.ui.history.bs.fragment.BSStatisticsFragment;

/**
 * Blood sugar (home card), four pages: the day's details (with measuring and calibration), then
 * the week's, month's and year's statistics; opening it asks the watch for its blood sugar, and
 * the pages hold still while a measurement runs.
 */
public class BSActivity extends BasePresenterActivity<BSPresenter, ActivityBsBinding> implements BSView, MeasureListener {
    /**
     * The order sets the page order: through STATISTICS_TYPES[position - 1], position 1 is week, 2
     * is month and 3 is year.
     */
    public static final String[] STATISTICS_TYPES = {"bs_statistics_type_week", "bs_statistics_type_month", "bs_statistics_type_year"};

    @Override
    public ActivityBsBinding createBinding() {
        return ActivityBsBinding.inflate(getLayoutInflater());
    }

    @Override
    public BSPresenter createPresenter() {
        return new BSPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.blood_sugar, true);
        binding.vpBs.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? BSDetailsFragment.newInstance(BSActivity.this)
                        : BSStatisticsFragment.newInstance(STATISTICS_TYPES[position - 1]);
            }

            @Override
            public int getItemCount() {
                return 1 + STATISTICS_TYPES.length;
            }
        });
    }

    @Override
    public void initData() {
        presenter.syncBs();
    }

    @Override
    public void onMeasureStateChanged(boolean measuring) {
        // Swiping is blocked while measuring is true, so a running measurement keeps the details
        // page in view; paging from code is not affected.
        binding.vpBs.setUserInputEnabled(!measuring);
    }
}
