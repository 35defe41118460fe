package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeTitleBinding;

/**
 * The home tab's title: the watch's connection state with refresh and share buttons.
 */
public class MainHomeTitleItem extends FrameLayout {
    public ItemMainHomeTitleBinding binding;

    public MainHomeTitleItem(Context context) {
        this(context, null);
    }

    public MainHomeTitleItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ItemMainHomeTitleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The refresh button asks the listener to sync the watch's data, the share button to share the page.
     */
    public void init(OnTitleListener listener) {
        binding.ivRefresh.setOnClickListener(v -> listener.onSync());
        binding.ivShare.setOnClickListener(v -> listener.showShare());
    }

    public interface OnTitleListener {
        void onSync();

        void showShare();
    }

    /**
     * Shows the watch's connection state: connected once authenticated, connecting, else not connected.
     */
    public void setDeviceEvent(ChangesDeviceEvent event) {
        BleStatus status = event.getBleStatus();
        int state = status == null ? BleStatus.state_Unbind : status.getState();
        binding.tvBleStatus.setText(status != null && status.isAuthenticated() ? R.string.connected
                : state == BleStatus.state_connecting || state == BleStatus.state_connected ? R.string.device_connecting : R.string.not_connected);
    }
}
