/*
 * Runs a Bluetooth search only while the screen is in front and feeds each device found into the
 * adapter. A tap stops the search, hands the device to the Bluetooth service to connect, and
 * closes the screen.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.ServiceCommand;
import com.rd.rdbluetooth.search.RDBleSearch;
import com.rd.rdpresenter.presenter.device.SearchDevicePresenter;
import com.rd.rdpresenter.view.device.SearchDeviceView;
import com.rd.tengfei.adapter.SearchDeviceAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySearchDeviceBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * Device tab, no watch bound: the watches found nearby, strongest first; a tap connects to one
 * and returns to the tab, where the binding shows.
 */
public class SearchDeviceActivity extends BasePresenterActivity<SearchDevicePresenter, ActivitySearchDeviceBinding>
        implements SearchDeviceView {
    /**
     * One search object lasts the screen's life; register and unregister pair up across onResume
     * and onPause.
     */
    public final RDBleSearch bleSearch = new RDBleSearch();
    public SearchDeviceAdapter adapter;

    @Override
    public ActivitySearchDeviceBinding createBinding() {
        return ActivitySearchDeviceBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public SearchDevicePresenter createPresenter() {
        return new SearchDevicePresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.search_device, true);
        adapter = new SearchDeviceAdapter();
        adapter.setOnItemClickListener(position -> connect(adapter.getDevice(position)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is marked as updating before results arrive, and only marked as not updating
        // after the search stops in onPause.
        adapter.setUpdating(true);
        bleSearch.register(adapter::addDevice);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bleSearch.unregister();
        adapter.setUpdating(false);
    }

    public void connect(BleBase device) {
        // The search stops before connecting, so no further results reach the adapter while the
        // connection starts.
        bleSearch.unregister();
        ServiceCommand.connectDevice(this, device);
        finish();
    }
}
