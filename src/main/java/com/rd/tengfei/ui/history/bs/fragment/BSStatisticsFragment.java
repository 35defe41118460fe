/*
 * Supplies the concrete statistics fragment: newInstance stores the type under
 * "bs_statistics_type", and initView restores it into statisticsType and sets date to today.
 */
package com.rd.tengfei.ui.history.bs.fragment;

import android.os.Bundle;

import com.rd.rdutils.DateUtils;

/**
 * BloodSugarStatisticsFragment
 *
 */
public class BSStatisticsFragment extends BSFragment {

    public static BSStatisticsFragment newInstance(String statisticsType) {
        BSStatisticsFragment fragment = new BSStatisticsFragment();
        Bundle extras = new Bundle();
        extras.putString("bs_statistics_type", statisticsType);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void initView() {
        // The parent's listeners are registered first, and the type and date are filled in
        // afterwards, before initData loads them.
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {

            statisticsType = bundle.getString("bs_statistics_type");

        }
        date = DateUtils.getTodayDate();
    }
}
