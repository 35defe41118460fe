/*
 * Shows a list of music entries in a RecyclerView. Each row has a title and an icon whose colour
 * and image follow the entry's watch-music selection flag. The adapter keeps the list it was given
 * and changes it in place through removeSelected, removeItem and setAllSelected; setData replaces
 * the list, addData extends it, and both redraw. Each view holder remembers the position it was
 * last bound to, so its tap handler reports that index to the registered listener.
 */
package com.rd.tengfei.adapter.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.MusicBean;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemMusic1Binding;

import java.util.Iterator;
import java.util.List;

public class MusicAdapter1 extends RecyclerView.Adapter<MusicAdapter1.DataViewHolder> {
    public Context context;
    public List<MusicBean> data;
    public boolean editMode;

    public OnItem2ClickListener itemClickListener;

    public MusicAdapter1(Context context, List<MusicBean> data) {
        this.context = context;
        this.data = data;


    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemMusic1Binding binding = ItemMusic1Binding.inflate(layoutInflater, parent, false);
        View view = binding.getRoot();
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be created before any data is set.
        if (data == null) {
            return 0;
        }
        return data.size();
    }


    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final ItemMusic1Binding binding;
        /**
         * This is updated on every bind and read by the click handler at tap time, so a recycled
         * holder reports the row it shows now, not the row it was created for.
         */
        public int position;


        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMusic1Binding.bind(itemView);

            // The handler is registered once per holder, not once per bind. Taps are dropped while
            // no listener is set.
            binding.container.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });

        }

        public void bind(int position) {
            this.position = position;
            MusicBean bean = data.get(position);
            binding.tvMusicName.setText(bean.getTitle());
            // Selected entries get the main colour and the selected icon; all others get the grey
            // colour and the normal icon.
            binding.tvMusicName.setTextColor(bean.isWatchMusicSelected() ? context.getResources().getColor(R.color.color_main) : context.getResources().getColor(R.color.color_333333));
            binding.ivMusic.setImageResource(bean.isWatchMusicSelected() ? R.mipmap.ic_music_selected : R.mipmap.ic_music_normal);

        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<MusicBean> getData() {
        return data;
    }

    public void setData(List<MusicBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<MusicBean> data) {
        // This appends to the current list, so data must be non-null here or a
        // NullPointerException is thrown.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void removeSelected() {
        //删除选中的数据
        if (data != null) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove would raise inside a for-each. This method only changes the list and
            // sends no change notification.
            Iterator<MusicBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isWatchMusicSelected()) {
                    iterator.remove();
                }
            }
        }
    }

    public void removeItem(int pos) {
        //删除指定位置的数据
        if (data != null && pos < data.size()) {
            // Positions at or past the end of the list are ignored.
            data.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setAllSelected(boolean isSelected) {
        //设置所有数据的选中状态
        if (data != null) {
            // Only the flags change here; the adapter is not notified.
            for (MusicBean bean : data) {
                bean.setWatchMusicSelected(isSelected);
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    public void setOnItemClickListener(OnItem2ClickListener listener) {
        this.itemClickListener = listener;
    }

}
