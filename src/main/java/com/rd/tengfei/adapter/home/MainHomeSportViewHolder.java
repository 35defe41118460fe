/*
 * Fills five sport summary items on a home card from one SportParentBean, and opens the sport
 * screen when tapped.
 */
package com.rd.tengfei.adapter.home;

import android.annotation.SuppressLint;

import com.rd.rdpresenter.bean.SportParentBean;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeSportBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.sport.SportActivity;
import com.rd.tengfei.view.item.MotionRelativeLayoutItem;

public class MainHomeSportViewHolder extends MainHomeBaseViewHolder {
    /**
     * Holds the binding's run, walk, cycling, mountaineering and indoor-running views, in that
     * order. bind gives them the bean's week, month, year, daily and total data, respectively.
     */
    public final MotionRelativeLayoutItem firstItemView;
    public final MotionRelativeLayoutItem secondItemView;
    public final MotionRelativeLayoutItem thirdItemView;
    public final MotionRelativeLayoutItem fourthItemView;
    public final MotionRelativeLayoutItem fifthItemView;

    public MainHomeSportViewHolder(BaseFragmentActivity activity, ItemMainHomeSportBinding binding) {
        super(activity, binding.getRoot());
        this.firstItemView = binding.motionRun;
        this.secondItemView = binding.motionWalk;
        this.thirdItemView = binding.motionCycling;
        this.fourthItemView = binding.motionMountaineering;
        this.fifthItemView = binding.motionIndoorRunning;
        itemView.setOnClickListener(v -> activity.launchActivity(SportActivity.class, false));
    }

    /**
     * A non-null bean gives each item the result of its matching getter. A null bean passes null
     * to all five items, so no item is left out of the update.
     */
    @SuppressLint("DefaultLocale")
    public void bind(SportParentBean bean) {
        if (bean != null) {
            firstItemView.setSportData(bean.getWeekSport());
            secondItemView.setSportData(bean.getMonthSport());
            thirdItemView.setSportData(bean.getYearSport());
            fourthItemView.setSportData(bean.getDailySport());
            fifthItemView.setSportData(bean.getTotalSport());
            return;
        }
        firstItemView.setSportData(null);
        secondItemView.setSportData(null);
        thirdItemView.setSportData(null);
        fourthItemView.setSportData(null);
        fifthItemView.setSportData(null);
    }
}
