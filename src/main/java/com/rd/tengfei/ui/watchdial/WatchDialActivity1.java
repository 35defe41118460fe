package com.rd.tengfei.ui.watchdial;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.presenter.dial.WatchDialPresenter;
import com.rd.tengfei.adapter.WatchFragmentAdapter1;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityWatchDialBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;

/**
 * The dial market of watches that can delete and sort their dials (Device tab, "watch dial"):
 * pointer and digital dials and the dials on the watch, one tab each.
 */
public class WatchDialActivity1 extends BasePresenterActivity<WatchDialPresenter, ActivityWatchDialBinding> {

    /** The dials on the watch, handed on with a market dial's push (slot choice on delete/sort watches). */
    private final ArrayList<DialData> dialList = new ArrayList<>();

    public ArrayList<DialData> getDialList() {
        return dialList;
    }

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
        ChangesDeviceEvent event = getChangesDeviceEvent3();
        // the bound watch while it is not connected
        BleBase bleBase = event != null && event.getBleBase() != null ? event.getBleBase() : getBleSpUtils().getBindingDevice();
        binding.viewPager.setAdapter(new WatchFragmentAdapter1(getSupportFragmentManager(), getTitles(), bleBase));
        // all three pages at once: "my dials" fills the dial list a market dial's push hands on
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.pointer_dial));
        titles.add(getString(R.string.digit_dial));
        titles.add(getString(R.string.my_dial));
        return titles;
    }

    @Override
    public void initData() {
    }
}
