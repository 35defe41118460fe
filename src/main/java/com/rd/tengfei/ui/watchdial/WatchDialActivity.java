package com.rd.tengfei.ui.watchdial;

import com.rd.rdpresenter.presenter.dial.WatchDialPresenter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityWatchDialBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;

/**
 * The dial market of watches without delete/sort support (Device tab, "watch dial"): pointer, digital
 * and custom dials, one tab each.
 */
public class WatchDialActivity extends BasePresenterActivity<WatchDialPresenter, ActivityWatchDialBinding> {

    @Override
    public ActivityWatchDialBinding createBinding() {
        return ActivityWatchDialBinding.inflate(getLayoutInflater());
    }

    @Override
    public WatchDialPresenter createPresenter() {
        return new WatchDialPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.watch_dial, true);
        for (String title : getTitles()) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title));
        }
    }

    public ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.pointer_dial));
        titles.add(getString(R.string.digit_dial));
        titles.add(getString(R.string.custom_watch));
        return titles;
    }

    @Override
    public void initData() {
    }
}
