/*
 * Shows remote-control device categories as a list of rows, each with a name and an icon, and
 * reports taps back as item positions. RecyclerView asks onCreateViewHolder for a row view, then
 * onBindViewHolder hands the position to MyViewHolder.bind. bind reads the DeviceRes at that
 * position from the shared devices list and stores the position. The click handler created with
 * the holder reads that stored position when the row is tapped. Category ids 1 to 13 map to
 * bundled mipmap icons, and any other id loads the category's logo through GlideTool.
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
import com.rd.tengfei.bdnotification.databinding.ItemRemoteControlCatecory1Binding;
import com.rd.tengfei.bdnotification.databinding.ItemRemoteControlCatecoryBinding;

import java.util.ArrayList;
import java.util.List;

public class RemoteControlCategoryAdapter2 extends RecyclerView.Adapter<RemoteControlCategoryAdapter2.MyViewHolder> {

    private Context context;
    /**
     * Holds the list reference passed to the constructor or setData, not a copy, so later changes
     * the caller makes to that list show up here after a notify call. A null list makes
     * getItemCount throw.
     */
    private List<DeviceRes> devices = new ArrayList<>();
    /**
     * Null until one of the two setters runs, and taps are ignored while it is null.
     */
    private OnItem2ClickListener onItemClickListener;


    public RemoteControlCategoryAdapter2(Context context, List<DeviceRes> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // All per-row work is done in the holder, including recording the position that its click
        // handler later reports.
        holder.bind(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRemoteControlCatecory1Binding binding = ItemRemoteControlCatecory1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder builds its own binding from this root view, so the inflated binding object is
        // not kept.
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, so an empty list shows no rows and an empty list
        // never calls bind.
        return devices.size();
    }

    public void setData(List<DeviceRes> devices) {
        // The list is swapped as a whole and every row is redrawn, because no per-item change
        // information is computed.
        this.devices = devices;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItem2ClickListener onItemClickListener) {
        // Shares its field with setmOnItemClickListener, so whichever setter runs last decides
        // which listener receives taps.
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ItemRemoteControlCatecoryBinding binding;
        /**
         * Written by bind and read by the click handler, so a tap reports the position from the
         * most recent bind; before any bind it is 0.
         */
        int position;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemRemoteControlCatecoryBinding.bind(itemView);

            // The listener is attached once per holder rather than on every bind, and it looks up
            // onItemClickListener at tap time, so setting the listener after rows exist still
            // works.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(MyViewHolder.this.position);
                }
            });
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            // Recorded first so the click handler reports the row this holder now shows, even
            // after the holder is recycled to another position.
            this.position = position;
            binding.tvName.setText(devices.get(position).getDevice_name());

            // Built-in categories use local icons; any other category loads its logo
            if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "1")) {
                // The id is turned into its string form before comparing, so an id of 10 matches
                // only the "10" branch and never the "1" branch.
                binding.ivIcon.setImageResource(R.mipmap.ic_new_air_conditioner);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "2")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_tv);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "3")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_settopbox);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "4")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_dvd);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "5")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_fan);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "6")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_aircleaner);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "7")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_iptv);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "8")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_projector);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "9")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_poweramplifier);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "10")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_waterheater);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "11")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_bulb);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "12")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_socket);
            } else if (TextUtils.equals(String.valueOf(devices.get(position).getId()), "13")) {
                binding.ivIcon.setImageResource(R.mipmap.ic_new_sweeper);
            } else {
                // Any id outside 1 to 13, for example 14, falls through to here and loads the
                // DeviceRes logo into the same image view.
                GlideTool.loadUrlIntoImage(context, devices.get(position).getLogo(), binding.ivIcon);
            }
        }
    }


    public void setmOnItemClickListener(OnItem2ClickListener onItemClickListener) {
        // Assigns the same field as setOnItemClickListener; either name can be used.
        this.onItemClickListener = onItemClickListener;
    }

}
