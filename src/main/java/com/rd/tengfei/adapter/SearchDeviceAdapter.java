/*
 * Collects BLE devices found during a scan into a list sorted by RSSI, strongest first, and shows
 * each with its signal level, name and address. addDevice accepts a device only while updating is
 * true and drops any whose address is already listed. setUpdating empties the list every time, so
 * both starting and stopping begin from an empty list. Taps report the bound position to the
 * OnItemClickListener.
 */
package com.rd.tengfei.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.databinding.AdapterSearchDeviceBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceAdapter extends RecyclerView.Adapter<SearchDeviceAdapter.MyViewHolder> {
    public final List<BleBase> devices = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    /**
     * Gate for addDevice: devices reported while it is false are discarded.
     */
    public boolean updating = false;

    public void addDevice(BleBase device) {
        if (!updating) {
            return;
        }
        if (!containsDevice(device)) {
            this.insertSorted(device);
        }
    }

    public void clear() {
        this.devices.clear();
        this.notifyDataSetChanged();
    }

    public BleBase getDevice(int position) {
        // A position past the end gives an empty BleBase instead of throwing.
        return position < this.devices.size() ? this.devices.get(position) : new BleBase();
    }

    public final boolean containsDevice(BleBase device) {
        for (BleBase d : this.devices) {
            // Devices are matched by address only, so a later report of the same address with a
            // new RSSI or name leaves the existing row unchanged.
            if (TextUtils.equals(d.getAddress(), device.getAddress())) {
                return true;
            }
        }

        return false;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSearchDeviceBinding binding = AdapterSearchDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set by bind so onClick reports the row now shown.
         */
        public int position;
        public AdapterSearchDeviceBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterSearchDeviceBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            BleBase device = getDevice(position);
            binding.signal.setSignal(device.getRssiLevel());
            binding.deviceName.setText(device.getName());
            binding.mac.setText(device.getAddress());
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    // 按信号强度从强到弱插入
    public final void insertSorted(BleBase device) {
        // The new device goes in before the first device with a lower RSSI, so devices with equal
        // RSSI keep their arrival order. Example: with RSSIs -40 and -70 listed, a new -55 goes to
        // index 1. An insert in the middle shifts the rows after it, so the whole list is
        // refreshed; an append at the end notifies only that one row.
        for (int i = 0; i < devices.size(); i++) {
            BleBase d = devices.get(i);
            if (device.getRssi() > d.getRssi()) {
                this.devices.add(i, device);
                notifyDataSetChanged();
                return;
            }
        }
        this.devices.add(device);
        notifyItemInserted(devices.size() - 1);
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
        // Clearing here drops all earlier results whenever the flag changes in either direction.
        this.clear();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
