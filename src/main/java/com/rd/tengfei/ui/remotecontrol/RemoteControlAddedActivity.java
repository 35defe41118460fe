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
 * opens that remote's key pad; the add button starts adding one (category, brand and model).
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
                startActivity(new Intent(RemoteControlAddedActivity.this, keyPadOf(device.getDeviceId()))
                        .putExtra("deviceId", device.getDeviceId())
                        .putExtra("brandId", device.getBrandId())
                        .putExtra("modelId", device.getModelId()));
            }

            @Override
            public void onItemSecondaryClick(int position) {
            }
        });
        binding.tvAdd.setOnClickListener(v -> startActivity(new Intent(this, RemoteControlCategoryActivity.class)));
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
        if (!empty) {
            onIrDataLoaded(getBleSpUtils().getIrData());
        }
    }

    /** The key pad of a device type: air conditioner 1, fan 5, any other (projector 8, ...) the key grid. */
    public static Class<?> keyPadOf(String deviceId) {
        if ("1".equals(deviceId)) {
            return AirConditionerControlActivity.class;
        }
        return "5".equals(deviceId) ? FanControlActivity.class : ProjectorControlActivity1.class;
    }

    /**
     * A remote the watch holds whose codes this phone lacks is downloaded; the presenter then takes
     * the next one, and once all are here sends the watch the whole IR data.
     */
    @Override
    public void onIrDataLoaded(IrData irData) {
        RemoteControlDeviceBean device = presenter.findRemoteControlDevice(irData);
        if (device != null) {
            presenter.startDownload(device.getModelId(), device.getBrandId(), device.getDeviceId(), device.getName());
        }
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
