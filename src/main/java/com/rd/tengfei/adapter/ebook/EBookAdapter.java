/*
 * Shows e-books as a three-column grid of square covers with titles, with an edit mode in which
 * each cover shows a delete checkbox. The selection lives in each EBookBean's selectedToDelete
 * flag: the checkbox flips it, bind redraws from it, and getSelectedNames, getSelectedItems and
 * removeSelected read it. setEditMode refreshes every row to show or hide the checkboxes.
 * setAllSelected changes the flags without refreshing, so the caller must call
 * notifyDataSetChanged to see the change.
 */
package com.rd.tengfei.adapter.ebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.EBookBean;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdutils.ScreenUtils;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemWatchEbookBinding;

import java.util.ArrayList;
import java.util.List;

public class EBookAdapter extends RecyclerView.Adapter<EBookAdapter.DataViewHolder> {
    public Context context;
    public List<EBookBean> items;
    public final WatchDialBean watchDial;
    /**
     * Side length in pixels of each square cover, fixed at construction. For example, with a 1080
     * px screen, dp_3 = 9 px and dp_15 = 45 px: (1080 − 18) / 3 = 354, minus 90 gives 264 px.
     */
    public int itemSize;
    public OnItem2ClickListener itemClickListener;
    public boolean editMode;

    public EBookAdapter(Context context, List<EBookBean> items) {
        this.context = context;
        this.items = items;
        watchDial = BleSpUtils.getInstance().getWatchDial();
        // Three columns across the screen, minus the item margins
        itemSize = (int) (((ScreenUtils.getScreenWidth(context) - (int) context.getResources().getDimension(R.dimen.dp_3) * 2) * 1.0f / 3) - context.getResources().getDimension(R.dimen.dp_15) * 2);
    }

    /**
     * Appends in place to the current list, so a null list throws NullPointerException.
     */
    public void addItems(List<EBookBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removal matches through EBookBean equality, and every equal element is dropped.
     */
    public void removeItems(List<EBookBean> items) {
        this.items.removeAll(items);
        notifyDataSetChanged();
    }
    public void removeSelected() {
        if (items == null){
            return;
        }
        // Matches are gathered first, because removing from items inside the for-each loop would
        // throw ConcurrentModificationException.
        List<EBookBean> deleteList = new ArrayList<>();
        for (EBookBean item : items) {
            if (item.isSelectedToDelete()){
                deleteList.add(item);
            }
        }
        items.removeAll(deleteList);
        notifyDataSetChanged();
    }
    public class DataViewHolder extends RecyclerView.ViewHolder {

        public final ItemWatchEbookBinding binding;
        /**
         * Set on each bind; the delete click listener indexes items with it.
         */
        public int position;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemWatchEbookBinding.bind(itemView);
            // Sizing is done once per holder, which is enough because itemSize never changes after
            // construction.
            adjustImageSize();

            // Toggles the flag and swaps the icon directly, without notifying the adapter, so only
            // this row redraws.
            binding.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).isSelectedToDelete()) {
                        binding.ivDel.setImageResource(R.mipmap.ic_checkbox_white_unselect);
                        items.get(position).setSelectedToDelete(false);
                    } else {
                        binding.ivDel.setImageResource(R.mipmap.ic_checkbox_red_seleted);
                        items.get(position).setSelectedToDelete(true);
                    }
                }
            });
        }

        /**
         * Forces the cover image to an itemSize × itemSize square, overriding the layout's own
         * size.
         */
        public final void adjustImageSize() {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.imageView.getLayoutParams();
            layoutParams.height = itemSize;
            layoutParams.width = itemSize;
            binding.imageView.setLayoutParams(layoutParams);
        }

        public void bind(int position) {
            this.position = position;
            EBookBean eBookBean = items.get(position);
            binding.textView.setText(eBookBean.getTitle());
            // The icon is reset from the flag on every bind, because a recycled holder would
            // otherwise keep the previous row's checked state.
            binding.ivDel.setImageResource(eBookBean.isSelectedToDelete() ? R.mipmap.ic_checkbox_red_seleted : R.mipmap.ic_checkbox_white_unselect);
            if (editMode) {
                binding.ivDel.setVisibility(View.VISIBLE);
            } else {
                binding.ivDel.setVisibility(View.GONE);
            }
        }
    }


    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWatchEbookBinding binding = ItemWatchEbookBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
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

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full refresh is needed because every visible row must show or hide its checkbox.
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        // A position at or past the end is ignored instead of throwing.
        if (items == null || position >= items.size()){
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }

    public List<String> getSelectedNames() {
        // Returns null when there is no list but an empty list when nothing is selected, so
        // callers must handle both.
        if (items == null){
            return null;
        }
        List<String> list = new ArrayList<>();
        for (EBookBean item : items) {
            if (item.isSelectedToDelete()){
                list.add(item.getName());
            }
        }
        return list;
    }
    public List<EBookBean> getSelectedItems() {
        // Iterates items without a null check, so it needs a list to be set.
        List<EBookBean> list = new ArrayList<>();
        for (EBookBean item : items) {
            if (item.isSelectedToDelete()){
                list.add(item);
            }
        }
        return list;
    }

    public boolean isEditMode() {
        return editMode;
    }
    /**
     * Only the flags change; no refresh is issued here.
     */
    public void setAllSelected(boolean selected){
        if (items != null){
            for (EBookBean item : items) {
                item.setSelectedToDelete(selected);
            }
        }
    }
    public void setData(List<EBookBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItem2ClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
