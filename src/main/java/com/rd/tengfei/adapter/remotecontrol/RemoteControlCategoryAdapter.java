/*
 * Shows remote-control device categories from a server response, each with a name and an icon.
 * Category ids 1 to 13 use bundled images; any other id loads the category's logo URL through
 * GlideTool. A tap on a row reports the row's last bound position to the listener. Both listener
 * setters assign the same field, so whichever is called last wins. The list passed to the
 * constructor or to setData replaces the initial empty list and must not be null, because
 * getItemCount reads its size directly.
 */
package com.rd.tengfei.adapter.remotecontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdhttp.bean.http.remotecontrol.DeviceRes;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemRemoteControlCatecoryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 遥控分类适配器
 */

public class RemoteControlCategoryAdapter extends RecyclerView.Adapter<RemoteControlCategoryAdapter.MyViewHolder> {

    public Context context;
    /**
     * The empty initial list is always replaced by the constructor argument.
     */
    public List<DeviceRes> data = new ArrayList<>();
    public OnItem2ClickListener itemClickListener;

    public RemoteControlCategoryAdapter(Context mContext, List<DeviceRes> list) {
        context = mContext;
        data = list;
    }

    /**
     * Same effect as setOnItemClickListener below; both write itemClickListener.
     */
    public void setmOnItemClickListener(OnItem2ClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<DeviceRes> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ItemRemoteControlCatecoryBinding binding;
        /**
         * Set in bind and read by the click handler, so a recycled holder reports the row it shows
         * now.
         */
        public int position;

        public MyViewHolder(@NonNull View view) {
            super(view);
            binding = ItemRemoteControlCatecoryBinding.bind(view);
            // The whole row is clickable; the listener is attached once per holder.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }

        @SuppressLint("DefaultLocale")
        public void bind(int p) {
            this.position = p;
            binding.tvName.setText(data.get(position).getDevice_name());
            // The numeric id is turned into a string before comparison. For example, id 7 becomes
            // "7" and gets the bundled image, while id 20 matches no branch and goes to the URL
            // load below.
            if (TextUtils.equals(String.valueOf(data.get(position).getId()), "1")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_air_conditioner);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "2")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_tv);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "3")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_settopbox);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "4")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_dvd);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "5")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_fan);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "6")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_aircleaner);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "7")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_iptv);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "8")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_projector);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "9")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_poweramplifier);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "10")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_waterheater);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "11")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_bulb);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "12")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_socket);
            } else if (TextUtils.equals(String.valueOf(data.get(position).getId()), "13")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_sweeper);
            } else {
                // Only ids outside 1–13 reach this branch, so only those rows depend on the logo
                // URL and the network image load.
                GlideTool.loadUrlIntoImage(context, data.get(position).getLogo(), binding.ivIcon);
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRemoteControlCatecoryBinding binding = ItemRemoteControlCatecoryBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // No null check, so data must never be set to null.
        return data.size();
    }

    public void setOnItemClickListener(OnItem2ClickListener listener) {
        itemClickListener = listener;
    }
}
