/*
 * Shows a list of APN entries with carrier, name and a checkbox for the selected one, plus edit
 * and delete icons that appear only for custom entries. A row tap first informs the item listener,
 * then marks that row as the only selected entry and redraws the list. Edit and delete taps just
 * pass the position to their own listeners. The list is held by reference, so setData, getData and
 * removeItem all work on the caller's list. Null entries keep their place in the list but are
 * bound with no data.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.ApnBean;
import com.rd.rdutils.LogUtils;
import com.rd.tengfei.adapter.listener.OnDeleteClickListener;
import com.rd.tengfei.adapter.listener.OnEditClickListener;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemApnBinding;

import java.util.List;

public class SelectApnAdapter extends RecyclerView.Adapter<SelectApnAdapter.DataViewHolder> {

    public List<ApnBean> apns;
    public OnItemClickListener itemClickListener;
    public OnEditClickListener editClickListener;
    public OnDeleteClickListener deleteClickListener;
    public Context context;

    public SelectApnAdapter(Context context, List<ApnBean> dataList) {
        this.apns = dataList;
        this.context = context;
    }

    /**
     * With selected true, sets the flag on the entry at selectedIndex and clears it on all others,
     * skipping null entries; with selected false nothing changes. Example: with entries 0 to 2 and
     * selectedIndex 1, only entry 1 ends up selected.
     */
    public void updateSelection(int selectedIndex, boolean selected) {
        for (int i = 0; i < this.apns.size(); i++) {
            if (this.apns.get(i) == null) {
                continue;
            }
            if (selected) {
                if (selectedIndex == i) {
                    apns.get(i).setSelected(true);
                    continue;
                }
                apns.get(i).setSelected(false);
            }
        }
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemApnBinding binding = ItemApnBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final ItemApnBinding binding;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemApnBinding.bind(itemView);
            binding.rootAlias.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    // This runs after the listener call, so a listener that reads the list still
                    // sees the selection flags as they were before the tap.
                    updateSelection(position, true);
                    // Read back only for the debug log; a null entry logs false.
                    ApnBean tapped = apns.get(position);
                    LogUtils.logDebug(" SelectApn position:" + position + " isSelected:" + (tapped != null && tapped.isSelected()));
                    // Every row's checkbox may have changed, hence the full refresh.
                    notifyDataSetChanged();
                }
            });

            binding.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editClickListener != null) {
                        editClickListener.onEditClick(position);
                    }
                }
            });

            binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteClickListener != null) {
                        deleteClickListener.onDeleteClick(position);
                    }
                }
            });
        }

        /**
         * Set by bind; the three click handlers built in the constructor read it to report the row
         * shown now.
         */
        public int position;

        public void bind(int position) {
            this.position = position;
            ApnBean apn = apns.get(position);
            if (apn == null) {
                // A null entry returns early, so a reused holder keeps the texts and icons of the
                // row it showed before.
                return;
            }
            binding.tvCarrier.setText(apn.getCarrier());
            binding.tvName.setText(apn.getName());
            binding.ivSelect.setImageResource(apn.isSelected() ? R.mipmap.check_box_red_on : R.mipmap.check_box_red_off);
            binding.ivEdit.setVisibility(apn.isCustomed() ? View.VISIBLE : View.GONE);
            binding.ivDelete.setVisibility(apn.isCustomed() ? View.VISIBLE : View.GONE);
        }
    }

    public Context getContext() {
        return context;
    }

    public void setData(List<ApnBean> data) {
        this.apns = data;
        this.notifyDataSetChanged();
    }

    public List<ApnBean> getData() {
        return this.apns;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apns == null ? 0 : apns.size();
    }

    /**
     * Removes the entry from the shared list and redraws all rows; List.remove throws for an
     * out-of-range position.
     */
    public void removeItem(int position) {
        apns.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }
}
