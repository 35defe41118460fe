/*
 * Lists records by name and marks which ones also exist in a second, local list, matching the two
 * lists by name. The data list sets the row count and is read by position when a row is bound.
 * Binding looks up the local match: a matched row gets black text and shows the duration from the
 * local copy, and an unmatched row uses the not-downloaded colour and hides the duration. A row
 * tap passes the row's last bound position to the listener. Setters that replace either list
 * redraw every row.
 */
package com.rd.tengfei.adapter.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.RecordBean;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemRecordBinding;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.DataViewHolder> {
    public Context context;
    /**
     * Rows shown, in order; the constructor stores the caller's list as given, so addData and
     * removeData change that same list.
     */
    public List<RecordBean> data;
    /**
     * Lookup list matched against rows by name; null or empty means every row is drawn as not
     * local.
     */
    public List<RecordBean> localRecords;
    public OnItem2ClickListener itemClickListener;

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final ItemRecordBinding binding;
        /**
         * Set on each bind and read by the click handler, so taps report the row this holder
         * currently shows.
         */
        public int position;

        public DataViewHolder(@NonNull View view) {
            super(view);
            binding = ItemRecordBinding.bind(view);
            // Attached once per holder rather than per bind; the position field keeps it correct
            // after the holder is recycled.
            binding.clRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }

        public void bind(int p) {
            this.position = p;

            RecordBean bean = data.get(p);
            // A null result selects the not-downloaded look below.
            RecordBean localRecord = findLocalRecord(bean);
            if (localRecord == null) {
                binding.tvName.setText(bean.getName());
                binding.tvName.setTextColor(context.getResources().getColor(R.color.color_record_undownload));

                // GONE rather than INVISIBLE, so an unmatched row reserves no space for a
                // duration.
                binding.tvDuration.setVisibility(View.GONE);
            } else {
                binding.tvName.setText(bean.getName());
                binding.tvName.setTextColor(context.getResources().getColor(R.color.black));

                binding.tvDuration.setVisibility(View.VISIBLE);
                // The duration comes from the local copy, not from the row's own bean.
                binding.tvDuration.setText(localRecord.duration);
                binding.tvDuration.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

    }

    public RecordListAdapter(Context context, List<RecordBean> data, List<RecordBean> localRecords) {
        this.context = context;
        this.data = data;
        this.localRecords = localRecords;
    }

    /**
     * Appends in place, so data must be non-null here; the whole list is redrawn.
     */
    public void addData(List<RecordBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        if (data == null) return;
        // Positions at or past the end are ignored; the remaining rows shift up and are all
        // rebound.
        if (position >= data.size()) return;
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first local record with an equal name; TextUtils.equals also
     * treats two null names as equal. Example: for row name "b" and local names [a, b, b], the
     * first "b" is returned.
     */
    public RecordBean findLocalRecord(RecordBean bean) {
        RecordBean match = null;
        if (localRecords == null || localRecords.isEmpty()) return null;
        for (RecordBean record : localRecords) {
            if (TextUtils.equals(record.getName(), bean.getName())) {
                match = record;
                break;
            }
        }
        return match;
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view instead of an exception.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ItemRecordBinding.inflate(LayoutInflater.from(
                viewGroup.getContext()), viewGroup, false).getRoot();
        return new DataViewHolder(view);
    }

    public List<RecordBean> getData() {
        return data;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Redrawing all rows makes colours and durations follow the new local list at once.
     */
    public void setLocalRecords(List<RecordBean> localRecords) {
        this.localRecords = localRecords;
        notifyDataSetChanged();
    }

    public void setData(List<RecordBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItem2ClickListener listener) {
        itemClickListener = listener;
    }
}
