/*
 * A variant of the photo grid adapter. Cells are sized the same way, and checked state is kept on
 * the beans. Here the checkbox is always shown, and images load from each entry's source path.
 * After any toggle every row is redrawn through bind. Each position reports its own view type, so
 * holders are not shared between positions. Checked photos include watch photos, while checked
 * paths exclude them and give one path per photo.
 */
package com.rd.tengfei.adapter.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.PhotoAlbumBean;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.ScreenUtils;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.tengfei.adapter.listener.OnItemCheckedListener;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemAddPhotoBinding;

import java.util.ArrayList;
import java.util.List;

public class PhotoAppAddedAdapter1 extends RecyclerView.Adapter<PhotoAppAddedAdapter1.DataViewHolder> {

    public Context context;
    public int aspectWidth;
    public int aspectHeight;
    public List<PhotoAlbumBean> data;
    public OnItemCheckedListener itemCheckedListener;
    public OnItemClickListener itemClickListener;
    public final String TAG = "PhotoAppAddedAdapter1";

    public boolean showCheckBox = true;
    /**
     * Read once here, so the crop chosen in bind stays fixed for this adapter's lifetime.
     */
    public final WatchDialBean watchDial;
    public int itemWidth;
    public int itemHeight;

    public PhotoAppAddedAdapter1(Context context, List<PhotoAlbumBean> data, int aspectWidth, int aspectHeight) {
        this.context = context;
        this.data = data;
        this.aspectWidth = aspectWidth;
        this.aspectHeight = aspectHeight;
        watchDial = BleSpUtils.getInstance().getWatchDial();
        int interval= (int) context.getResources().getDimension(R.dimen.dp_8);
        // Screen width minus two margins, split into three, minus two more margins per cell. If
        // dp_8 resolves to 24 px on a 1080 px screen, the cell is (1080 - 48) / 3 - 48 = 296 px
        // wide.
        int itemViewWidth = (int) ((ScreenUtils.getScreenWidth(context)-interval*2) * 1.0F / 3 - context.getResources().getDimension(R.dimen.dp_8) * 2F);
        itemWidth = itemViewWidth;
        // Truncating integer division: aspect 16:9 with width 296 gives 296 * 9 / 16 = 166. An
        // aspectWidth of zero throws ArithmeticException.
        itemHeight = itemWidth * aspectHeight / aspectWidth;
    }

    public Context getContext() {
        return context;
    }


    public List<PhotoAlbumBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView keeps a separate holder pool per
        // position. A holder is never rebound to a different index.
        return position;
    }

    /**
     * The position argument is not used: the item always goes to the end, and that index is what
     * is notified. A failure, such as a null list, is only logged.
     */
    public void addItem(int position, PhotoAlbumBean item) {
        try {
            data.add(item);
            notifyItemInserted(data.size() - 1);
        } catch (Exception e) {
            LogUtils.logErrorMessage(TAG + " addData---" + "Exception=" + e);
            e.printStackTrace();
        }
    }


    public void removeCheckedItems() {
        if (data != null) {
            List<PhotoAlbumBean> removedList = new ArrayList<>();
            for (PhotoAlbumBean photo : data) {
                if (photo.isChecked()) {
                    removedList.add(photo);
                }
            }
            if (!removedList.isEmpty()){
                // Matches are collected first, because removing during the for-each would throw
                // ConcurrentModificationException. Nothing is redrawn when no entry is checked.
                data.removeAll(removedList);
                notifyDataSetChanged();
            }
        }
    }

    public void removeItems(List<PhotoAlbumBean> removedList) {
        if (data != null && removedList != null) {
            data.removeAll(removedList);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike getCheckedPaths, checked watch photos are included here. Returns null when no data is
     * set.
     */
    public List<PhotoAlbumBean> getCheckedPhotos() {
        if (data == null) {
            return null;
        }
        List<PhotoAlbumBean> items = new ArrayList<>();
        for (int i = 0, size = data.size(); i < size; i++) {
            if (data.get(i).isChecked()) {
                items.add(data.get(i));
            }
        }
        return items;
    }

    public List<String> getCheckedPaths() {
        if (data == null) {
            return null;
        }
        List<String> items = new ArrayList<>();
        for (int i = 0, size = data.size(); i < size; i++) {
            if (data.get(i).isChecked()&&!data.get(i).isWatchPhoto()) {
                // Only the main path is added: one string per checked non-watch photo.
                items.add(data.get(i).getPath());
            }
        }
        return items;
    }
    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAddPhotoBinding binding = ItemAddPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataViewHolder(binding.getRoot());
    }

    public void setShowCheckBox(boolean showCheckBox) {
        // Has no effect on this adapter's bind, which always shows the checkbox.
        this.showCheckBox = showCheckBox;
    }

    public void setAllChecked(boolean checked) {
        if (data != null) {
            for (PhotoAlbumBean photo : data) {
                // Changes only the beans; no redraw is triggered here.
                photo.setChecked(checked);
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<PhotoAlbumBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.itemCheckedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * ViewHolder
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        /**
         * Updated on each bind, so the click handler reads the entry currently shown.
         */
        public int position;
        public final ItemAddPhotoBinding binding;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemAddPhotoBinding.bind(itemView);
            binding.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).isChecked()) {
                        data.get(position).setChecked(false);
                    } else {
                        data.get(position).setChecked(true);
                    }
                    // The icon is not set here. The full rebind redraws it from the bean's new
                    // checked value before the listener is told.
                    notifyDataSetChanged();
                    if (itemCheckedListener != null) {
                        itemCheckedListener.onItemChecked(position, data.get(position).isChecked());
                    }
                }
            });

        }

        private void updateLayoutParams() {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.imageView.getLayoutParams();
            // 设置高度和宽度
            layoutParams.height = itemHeight;
            layoutParams.width = itemWidth;
            // 应用布局参数
            binding.imageView.setLayoutParams(layoutParams);
        }

        public void bind(int position) {
            this.position = position;
            PhotoAlbumBean photo = data.get(position);
            updateLayoutParams();
            // The checkbox shows for watch photos too, regardless of showCheckBox.
            binding.ivDel.setVisibility(View.VISIBLE);
            binding.ivDel.setImageResource( photo.isChecked() ? R.mipmap.ic_checkbox_red_seleted : R.mipmap.ic_checkbox_white_unselect);

            if (watchDial.getShape() == 1) {
                // Loads from the source path rather than the path used by getCheckedPaths. Shape 1
                // gets a circular crop; any other value gets corners rounded by 8.
                GlideTool.loadCircleUrlIntoImage(context, photo.getSrcPath(), binding.imageView);
            } else {
                GlideTool.loadRoundedUrlWithListenerIntoImage(context, photo.getSrcPath(), 8F, binding.imageView);
            }

        }

    }


}
