/*
 * Lists medicine reminder clocks in a RecyclerView whose rows can be slid open to reveal a delete
 * button. Each holder remembers the position it was last bound to, and its row tap and delete tap
 * report that position to the single OnItem2ClickListener: onItemClick for a row tap,
 * onItemSecondaryClick for delete. setClockList swaps the list and redraws all rows, and the time
 * text follows the activity's 12/24-hour setting.
 */
package com.rd.tengfei.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.databinding.AdapterTakeMedicineBinding;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.utils.TakeMedicineUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 吃药提示表
 */
public class TakeMedicineAdapter extends RecyclerView.Adapter<TakeMedicineAdapter.MyViewHolder> {

    /**
     * Replaced by the constructor argument; getItemCount reads its size, so it must not be null.
     */
    public List<NordicTakeMedicineClockBean> clockList = new ArrayList<>();
    public BaseActivity activity;

    public TakeMedicineAdapter(BaseActivity activity, List<NordicTakeMedicineClockBean> clockList) {
        this.activity = activity;
        this.clockList = clockList;
    }

    public List<NordicTakeMedicineClockBean> getClockList() {
        return clockList;
    }

    public OnItem2ClickListener clickListener;

    public void setClockList(List<NordicTakeMedicineClockBean> clockList) {
        this.clockList = clockList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterTakeMedicineBinding itemView = AdapterTakeMedicineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemView.getRoot());
    }

    @Override
    public int getItemCount() {
        return clockList.size();
    }

    public void setOnItemClickListener(OnItem2ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Written by bind and read by listeners that are created only once, in the constructor.
         */
        public int position;
        public AdapterTakeMedicineBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterTakeMedicineBinding.bind(itemView);
            binding.linItem.setOnClickListener(v -> {
                // A tap on an open row only closes it and reports no item click.
                if (binding.slideLayout.isOpen()) {
                    binding.slideLayout.close();
                    return;
                }
                clickListener.onItemClick(position);
            });
            binding.linDel.setOnClickListener(v->{
                // The slide is closed before delete is reported, so the row is shut whatever the
                // listener does.
                closeSwipe();
                clickListener.onItemSecondaryClick(position);
            });
        }

        private void closeSwipe(){
            if (binding.slideLayout.isOpen()) {
                binding.slideLayout.close();
            }
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            NordicTakeMedicineClockBean bean = clockList.get(position);
            binding.tvTitle.setText(bean.getTitle());
            // The 24-hour setting is read on each bind, so a change shows the next time rows are
            // bound.
            binding.tvTime.setText(TakeMedicineUtils.formatMedicineClocks(bean, DateUtils.is24HourFormat(activity)));
            // Closing here keeps a recycled holder from appearing slid open for a new row.
            closeSwipe();
        }
    }
}
