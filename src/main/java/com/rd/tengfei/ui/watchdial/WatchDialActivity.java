/*
 * Shows three dial tabs in a ViewPager tied to the TabLayout, with pages from WatchFragmentAdapter
 * built for one BleBase. The title bar's right text is the only action. It is visible only on the
 * third tab. When tapped, it asks the adapter's custom page to finish its dial, choosing that page
 * by whether the watch is an MTK device.
 */
package com.rd.tengfei.ui.watchdial;

import androidx.viewpager.widget.ViewPager;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdpresenter.presenter.dial.WatchDialPresenter;
import com.rd.tengfei.adapter.WatchFragmentAdapter;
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
        ChangesDeviceEvent event = getChangesDeviceEvent3();
        // the bound watch while it is not connected
        BleBase bleBase = event != null && event.getBleBase() != null ? event.getBleBase() : getBleSpUtils().getBindingDevice();
        WatchFragmentAdapter adapter = new WatchFragmentAdapter(getSupportFragmentManager(), getTitles(), bleBase);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // the custom dial page's push: the title bar's confirm, shown on that page
        binding.titleBarItem.setRightText(R.string.confirm);
        // Starts hidden because the first page is page 0, and onPageSelected is not called for the
        // page shown when the adapter is set.
        binding.titleBarItem.setRightTextVisible(false);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third title in getTitles, so reordering the titles must move this
                // number too.
                binding.titleBarItem.setRightTextVisible(position == 2);
            }
        });
        binding.titleBarItem.setOnTitleTextClickListener(v -> {
            if (bleBase.isMtkDevice()) {
                adapter.getCustomFragment().confirmDial();
            } else {
                adapter.getCustomFragment1().saveDial();
            }
        });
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
