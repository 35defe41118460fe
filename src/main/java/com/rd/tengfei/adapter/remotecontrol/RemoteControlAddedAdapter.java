/*
 * Shows the added remote-control devices as square tiles and supports a normal mode and an edit
 * mode that share one editMode flag. The tile size is computed once from the screen width in the
 * constructor and applied to each new holder. In normal mode, a tile tap reports the position as
 * an item click. In edit mode, a tap on the tile or its checkbox icon flips the bean's enabled
 * flag, redraws that tile and reports a secondary click. getSelectedDevices and removeSelected
 * later read that same enabled flag as the selection, so selection lives in the data beans, not in
 * the adapter.
 */
package com.rd.tengfei.adapter.remotecontrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdnordic.bean.agreement.RemoteControlDeviceBean;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.ScreenUtils;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemRemoteControlAddedBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 遥控已添加适配器
 */

public class RemoteControlAddedAdapter extends RecyclerView.Adapter<RemoteControlAddedAdapter.DataViewHolder> {
    private final static String TAG = "RemoteControlAddedAdapter";
    public Context context;
    public List<RemoteControlDeviceBean> data;
    public boolean editMode;
    /**
     * Pixel side of each square tile image, computed once here and reused for every tile.
     */
    public int itemSize;
    public OnItem2ClickListener itemClickListener;
    public final WatchDialBean dialBean;

    public RemoteControlAddedAdapter(Context context, List<RemoteControlDeviceBean> data) {
        this.context = context;
        this.data = data;

        dialBean = BleSpUtils.getInstance().getWatchDial();
        int widthPixels = ScreenUtils.getScreenWidth(context);
        // Takes the screen width minus two dp_3 margins, splits it into three columns and
        // subtracts two dp_10 paddings, then truncates to int. Example: at width 1080 with dp_3 =
        // 9 px and dp_10 = 30 px, (1080 − 18) / 3 = 354 and 354 − 60 = 294.
        itemSize = (int) ((widthPixels - (int) context.getResources().getDimension(R.dimen.dp_3) * 2) * 1F / 3 - (2 * context.getResources().getDimension(R.dimen.dp_10)));
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final ItemRemoteControlAddedBinding binding;
        public int position;

        public DataViewHolder(@NonNull View view) {
            super(view);
            binding = ItemRemoteControlAddedBinding.bind(view);
            // The size is the same for every tile, so it is applied once when the holder is
            // created rather than on every bind.
            applyItemSize();
            binding.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap flips the bean's enabled flag and calls
                    // notifyItemChanged, which rebinds this tile so the checkbox icon shows the
                    // new state. Only then is the listener told.
                    if (editMode) {
                        data.get(position).setEnabled(!data.get(position).isEnabled());
                        RemoteControlAddedAdapter.this.notifyItemChanged(position);
                        if (itemClickListener != null) {
                            itemClickListener.onItemSecondaryClick(position);
                        }
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                }
            });
            // Toggles the same flag as a tile tap in edit mode; the icon is only visible in edit
            // mode, so this runs only there.
            binding.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.get(position).setEnabled(!data.get(position).isEnabled());
                    RemoteControlAddedAdapter.this.notifyItemChanged(position);

                    if (itemClickListener != null) {
                        itemClickListener.onItemSecondaryClick(position);
                    }
                }
            });
        }

        private void applyItemSize() {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.clImg.getLayoutParams();
            layoutParams.height = itemSize;
            layoutParams.width = itemSize;
            binding.clImg.setLayoutParams(layoutParams);
        }

        public void bind(int p) {
            this.position = p;
            LogUtils.logDebug(TAG + " position:" + p);
            RemoteControlDeviceBean bean = data.get(p);
            binding.textView.setText(bean.getName());
            // Device ids "1" to "13" each select a bundled icon; TextUtils.equals lets a null id
            // fall through. Any other id leaves the image view as it was.
            if (TextUtils.equals(bean.getDeviceId(), "1")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_air_conditioner);
            } else if (TextUtils.equals(bean.getDeviceId(), "2")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_tv);
            } else if (TextUtils.equals(bean.getDeviceId(), "3")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_settopbox);
            } else if (TextUtils.equals(bean.getDeviceId(), "4")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_dvd);
            } else if (TextUtils.equals(bean.getDeviceId(), "5")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_fan);
            } else if (TextUtils.equals(bean.getDeviceId(), "6")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_aircleaner);
            } else if (TextUtils.equals(bean.getDeviceId(), "7")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_iptv);
            } else if (TextUtils.equals(bean.getDeviceId(), "8")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_projector);
            } else if (TextUtils.equals(bean.getDeviceId(), "9")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_poweramplifier);
            } else if (TextUtils.equals(bean.getDeviceId(), "10")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_waterheater);
            } else if (TextUtils.equals(bean.getDeviceId(), "11")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_bulb);
            } else if (TextUtils.equals(bean.getDeviceId(), "12")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_socket);
            } else if (TextUtils.equals(bean.getDeviceId(), "13")) {
                binding.imageView.setImageResource(R.mipmap.ic_new_sweeper);
            }

            // The checkbox icon appears only in edit mode, so setEditMode must redraw all tiles
            // for this to take effect.
            if (editMode) {
                binding.ivDel.setVisibility(View.VISIBLE);
            } else {
                binding.ivDel.setVisibility(View.GONE);
            }

            // The icon reflects the bean's enabled flag, which serves as the selected state.
            if (bean.isEnabled()) {
                binding.ivDel.setImageResource(R.mipmap.ic_checkbox_red_seleted);
            } else {
                binding.ivDel.setImageResource(R.mipmap.ic_checkbox_white_unselect);
            }
        }
    }

    /**
     * Appends in place to the current list, so data must be non-null; every tile is redrawn.
     */
    public void addData(List<RemoteControlDeviceBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        if (data == null) return;
        // Positions at or past the end are ignored.
        if (position >= data.size()) return;
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ConstraintLayout view = ItemRemoteControlAddedBinding.inflate(LayoutInflater.from(
                viewGroup.getContext()), viewGroup, false).getRoot();
        return new DataViewHolder(view);
    }

    public List<RemoteControlDeviceBean> getData() {
        return data;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setEditMode(boolean editMode) {
        // A full redraw is needed because every tile's checkbox visibility depends on this flag.
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    public void setData(List<RemoteControlDeviceBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItem2ClickListener listener) {
        itemClickListener = listener;
    }

    public void removeDevices(List<RemoteControlDeviceBean> list) {
        // Removal relies on the beans' equals, so the given list must hold matching beans.
        data.removeAll(list);
        notifyDataSetChanged();
    }

    public void updateSelection(boolean isAllSelected) {
        if (data != null) {
            for (RemoteControlDeviceBean item : data) {
            }
        }
    }

    public List<String> getSelectedNames() {
        if (data == null) return null;
        List<String> names = new ArrayList<>();
        for (RemoteControlDeviceBean item : data) {
        }
        return names;
    }

    // 获取选中项
    public List<RemoteControlDeviceBean> getSelectedDevices() {
        List<RemoteControlDeviceBean> selectedDevices = new ArrayList<>();
        for (RemoteControlDeviceBean device : data) {
            if (device.isEnabled()) {
                selectedDevices.add(device);
            }
        }
        return selectedDevices;
    }

    public boolean isEditMode() {
        return editMode;
    }

    // 删除所有选中的设备
    public void removeSelected() {
        if (data == null) return;
        // Matches are gathered first and removed afterwards, because removing from data while
        // iterating over it would throw ConcurrentModificationException.
        List<RemoteControlDeviceBean> toRemove = new ArrayList<>();
        for (RemoteControlDeviceBean item : data) {
            if (item.isEnabled()) {
                toRemove.add(item);
            }
        }
        data.removeAll(toRemove);
        notifyDataSetChanged();
    }
}
