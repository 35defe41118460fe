package com.rd.tengfei.ui.remotecontrol;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rd.rdbluetooth.event.RemoteControlListEvent;
import com.rd.rdhttp.bean.http.remotecontrol.IrData;
import com.rd.rdnordic.bean.agreement.RemoteControlDeviceBean;
import com.rd.rdpresenter.presenter.remotecontrol.RemoteControlAddedPresenter;
import com.rd.rdpresenter.view.remotecontrol.RemoteControlAddedView;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.adapter.remotecontrol.RemoteControlAddedAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityRemoteControlAddedBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The IR remotes stored on the watch: asked for when the screen opens and shown when the watch's
 * list arrives; the phone registers with the IR cloud so the watch's remotes can be synced. A tap
 * opens that remote's key pad.
 */
public class RemoteControlAddedActivity extends BasePresenterActivity<RemoteControlAddedPresenter, ActivityRemoteControlAddedBinding>
        implements RemoteControlAddedView {

    private RemoteControlAddedAdapter adapter;

    @Override
    public ActivityRemoteControlAddedBinding createBinding() {
        return ActivityRemoteControlAddedBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public RemoteControlAddedPresenter createPresenter() {
        return new RemoteControlAddedPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.remote_control, true);
        adapter = new RemoteControlAddedAdapter(this, new ArrayList<>());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItem2ClickListener() {
            @Override
            public void onItemClick(int position) {
                RemoteControlDeviceBean device = adapter.getData().get(position);
                startActivity(new Intent(RemoteControlAddedActivity.this, ProjectorControlActivity1.class)
                        .putExtra("deviceId", device.getDeviceId())
                        .putExtra("brandId", device.getBrandId())
                        .putExtra("modelId", device.getModelId()));
            }

            @Override
            public void onItemSecondaryClick(int position) {
            }
        });
        addEvent(handler -> {
            handler.registerEventHandler(RemoteControlListEvent.class, event -> presenter.loadDevices());
            return null;
        });
    }

    @Override
    public void initData() {
        presenter.registerDevice();
        presenter.onDeviceChanged(getChangesDeviceEvent3());
    }

    @Override
    public void showDeviceList(List<RemoteControlDeviceBean> devices) {
        boolean empty = devices == null || devices.isEmpty();
        binding.clNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.clRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapter.setData(empty ? new ArrayList<>() : devices);
    }

    @Override
    public void onIrDataLoaded(IrData irData) {
    }

    @Override
    public void onSendFileFail() {
        dismissLoading();
        showResToast(R.string.transfer_fail);
    }

    @Override
    public void onSendFileProgress(int progress, int size) {
    }

    @Override
    public void onSendFileSuccess() {
        dismissLoading();
    }
}
