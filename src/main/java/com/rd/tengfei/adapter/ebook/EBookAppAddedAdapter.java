/*
 * Lists e-books by title with a checkbox per row, where books already on the watch (isWatchEBook)
 * are shown in a separate colour and get no checkbox. The checked flag lives on each EBookBean:
 * the checkbox toggles it and reports the new state to OnItemCheckedListener, while a tap on the
 * row body sends the bound position to OnItemClickListener. With checkable off, every checkbox is
 * hidden. getCheckedItems and getCheckedPaths skip watch books even when their flag is set, but
 * removeChecked removes them too.
 */
package com.rd.tengfei.adapter.ebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.EBookBean;
import com.rd.tengfei.adapter.listener.OnItemCheckedListener;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemCanCheckBinding;

import java.util.ArrayList;
import java.util.List;

public class EBookAppAddedAdapter extends RecyclerView.Adapter<EBookAppAddedAdapter.DataViewHolder> {
    public Context context;
    public List<EBookBean> items;
    /**
     * Starts true, so checkboxes show until setCheckable(false) is called.
     */
    public boolean checkable = true;
    public OnItemClickListener itemClickListener;
    public OnItemCheckedListener checkedListener;

    public EBookAppAddedAdapter(Context context, List<EBookBean> items) {
        this.context = context;
        this.items = items;
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        public final ItemCanCheckBinding binding;
        /**
         * Last bound position; both click listeners index items and report rows through it.
         */
        public int position;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemCanCheckBinding.bind(itemView);
            binding.clSong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners are optional; a tap with none set does nothing beyond the
                    // toggle.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            binding.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon and the flag are flipped together with no adapter refresh, so the
                    // row stays correct until its next bind redraws it from the flag.
                    if (items.get(position).isChecked()) {
                        binding.ivCheck.setImageResource(R.mipmap.check_box_gray_off);
                        items.get(position).setChecked(false);
                    } else {
                        binding.ivCheck.setImageResource(R.mipmap.check_box_yellow_on);
                        items.get(position).setChecked(true);
                    }
                    // The listener is called after the toggle, so it receives the new state.
                    if (checkedListener != null) {
                        checkedListener.onItemChecked(position, items.get(position).isChecked());
                    }
                }
            });
        }

        public void bind(int position) {
            this.position = position;
            EBookBean eBookBean = items.get(position);
            binding.tvName.setText(eBookBean.getTitle());
            // In checkable mode, watch books get the watch colour and no checkbox, so only books
            // not yet on the watch can be picked.
            if (checkable) {
                if (eBookBean.isWatchEBook()) {
                    binding.tvName.setTextColor(context.getResources().getColor(R.color.color_music_watch));
                    binding.ivCheck.setVisibility(View.GONE);
                } else {
                    binding.tvName.setTextColor(context.getResources().getColor(R.color.color_333333));
                    binding.ivCheck.setVisibility(View.VISIBLE);
                    // The icon is reset on every bind so a recycled holder does not keep another
                    // book's state.
                    binding.ivCheck.setImageResource(eBookBean.isChecked() ? R.mipmap.check_box_yellow_on : R.mipmap.check_box_gray_off);
                }
            } else {
                // Even when not checkable, the colour still marks which books are already on the
                // watch.
                binding.tvName.setTextColor(context.getResources().getColor(eBookBean.isWatchEBook() ? R.color.color_music_watch : R.color.color_333333));
                binding.ivCheck.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCanCheckBinding binding = ItemCanCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataViewHolder(binding.getRoot());
    }


    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<EBookBean> getData() {
        return items;
    }

    /**
     * No refresh is issued, so call this before rows are bound or follow it with
     * notifyDataSetChanged.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void removeItems(List<EBookBean> items) {
        // Guards both lists, unlike the similar method in EBookAdapter.
        if (this.items == null || items == null){
            return;
        }
        this.items.removeAll(items);
        notifyDataSetChanged();
    }

    public void removeChecked() {
        if (items == null){
            return;
        }
        List<EBookBean> deleteList = new ArrayList<>();
        for (EBookBean item : items) {
            if (item.isChecked()){
                deleteList.add(item);
            }
        }

        // Skips the refresh when nothing was checked.
        if (deleteList.isEmpty()) {
            return;
        }
        items.removeAll(deleteList);
        notifyDataSetChanged();
    }

    /**
     * Returns null without a list and an empty list when nothing qualifies. For example, with A
     * checked, B checked but on the watch, and C unchecked, the result is [A].
     */
    public List<EBookBean> getCheckedItems() {
        if (items == null){
            return null;
        }
        List<EBookBean> checks = new ArrayList<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).isChecked() && !items.get(i).isWatchEBook()){
                checks.add(items.get(i));
            }
        }
        return checks;
    }
    /**
     * Applies the same filter as getCheckedItems but collects each book's path.
     */
    public List<String> getCheckedPaths() {
        if (items == null){
            return null;
        }
        List<String> checks = new ArrayList<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).isChecked() && !items.get(i).isWatchEBook()){
                checks.add(items.get(i).getPath());
            }
        }
        return checks;
    }

    public void setData(List<EBookBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Watch books get the flag as well, but getCheckedItems and getCheckedPaths still leave them
     * out. Rows are not refreshed here.
     */
    public void setAllChecked(boolean checked) {
        if (items != null){
            for (EBookBean item : items) {
                item.setChecked(checked);
            }
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
