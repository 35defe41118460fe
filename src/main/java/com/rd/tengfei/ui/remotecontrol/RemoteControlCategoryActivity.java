/*
 * Lists the device types the presenter loads in a three-column grid and opens SelectModelActivity
 * for the tapped type. fetchInitialData asks for the list. showCategoryDevices replaces both the
 * field and the adapter data and shows the no-data view when the list is empty. The tap handler
 * reads the field when tapped, so it indexes the latest list the adapter was given.
 */
package com.rd.tengfei.ui.remotecontrol;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rd.rdhttp.bean.http.remotecontrol.DeviceRes;
import com.rd.rdpresenter.presenter.remotecontrol.RemoteControlCategoryPresenter;
import com.rd.rdpresenter.view.remotecontrol.RemoteControlCategoryView;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.adapter.remotecontrol.RemoteControlCategoryAdapter2;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityRemoteControlCategory1Binding;
import com.rd.tengfei.ui.base.BaseRemoteControlActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a remote, first step: the device types the IR cloud knows (air conditioner, fan,
 * projector, ...). A tap opens the brands and models of that type.
 */
public class RemoteControlCategoryActivity extends BaseRemoteControlActivity<RemoteControlCategoryPresenter, ActivityRemoteControlCategory1Binding> implements RemoteControlCategoryView {

    /**
     * Starts empty and is replaced, not filled, by each loaded list.
     */
    public List<DeviceRes> deviceResList = new ArrayList<>();
    public RemoteControlCategoryAdapter2 adapter;

    @Override
    public ActivityRemoteControlCategory1Binding inflateBinding() {
        return ActivityRemoteControlCategory1Binding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public RemoteControlCategoryPresenter createPresenter() {
        return new RemoteControlCategoryPresenter(this);
    }

    @Override
    public void initViews() {
        binding.titleBarItem.initTitle(this, R.string.ir_add_remote, true);
        // The adapter starts on the same empty list; showCategoryDevices later hands it each new
        // one.
        adapter = new RemoteControlCategoryAdapter2(this, deviceResList);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItem2ClickListener() {
            @Override
            public void onItemClick(int position) {
                // The numeric id goes out as a string, the form SelectModelActivity reads with
                // getStringExtra, and the type name becomes that screen's title.
                DeviceRes device = deviceResList.get(position);
                startActivity(new Intent(RemoteControlCategoryActivity.this, SelectModelActivity.class)
                        .putExtra("deviceId", String.valueOf(device.getId()))
                        .putExtra("deviceName", device.getDevice_name()));
            }

            @Override
            public void onItemSecondaryClick(int position) {
            }
        });
    }

    @Override
    public void fetchInitialData() {
        // The result arrives in showCategoryDevices.
        presenter.loadDeviceList();
    }

    @Override
    public void showCategoryDevices(List<DeviceRes> deviceResList) {
        this.deviceResList = deviceResList;
        // An empty list shows the no-data view over the grid; a non-empty one hides it.
        binding.clNoData.setVisibility(deviceResList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setData(deviceResList);
    }
}
