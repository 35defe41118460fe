/*
 * Shows watch photo-album entries as a grid of fixed-size thumbnails, each with a delete checkbox
 * that appears only in edit mode. On construction and in setData it copies stored image paths onto
 * beans with matching titles. It reads the current watch dial once to choose between circular and
 * rounded thumbnails. Tapping a checkbox flips that bean's delete flag, and removeSelected,
 * getSelectedData and getSelectedNames then act on the flagged beans. The bean list is the
 * caller's own list and is changed in place.
 */
package com.rd.tengfei.adapter.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.PhotoAlbumBean;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdutils.ScreenUtils;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemWatchPhotoBinding;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.DataViewHolder> {
    public Context context;
    public List<PhotoAlbumBean> data;
    public boolean editMode;

    /**
     * This is read once in the constructor, so a later dial change is not seen until a new adapter
     * is built.
     */
    public final WatchDialBean watchDial;
    //item 宽度
    public int itemWidth;
    public int itemHeight;
    public int aspectWidth;//尺寸宽
    public int aspectHeight;//尺寸高
    public OnItem2ClickListener itemClickListener;

    public PhotoAdapter(Context context, List<PhotoAlbumBean> data, int aspectWidth, int aspectHeight) {
        this.context = context;
        this.data = data;
        this.aspectWidth = aspectWidth;
        this.aspectHeight = aspectHeight;
        // restorePaths iterates data before anything else uses it, so data must be non-null when
        // constructing.
        restorePaths();
        watchDial = BleSpUtils.getInstance().getWatchDial();
        // Thumbnail width is the screen width minus two dp_8 margins, split into three columns,
        // minus two more dp_8 per column. For example, a 1080 px screen with dp_8 = 24 px gives
        // (1080 - 48) / 3 - 48 = 296.
        itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - 2 * (int) context.getResources().getDimension(R.dimen.dp_8)) * 1.0f / 3 - 2 * context.getResources().getDimension(R.dimen.dp_8));
        // Height keeps the given aspect ratio using integer math, multiplying first. With width
        // 296 and aspect 240x280, 296 * 280 / 240 = 345. An aspectWidth of 0 throws
        // ArithmeticException.
        itemHeight = itemWidth * aspectHeight / aspectWidth;


    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemWatchPhotoBinding binding = ItemWatchPhotoBinding.inflate(layoutInflater, parent, false);
        ConstraintLayout view = binding.getRoot();
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }


    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final ItemWatchPhotoBinding binding;
        public int position;


        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemWatchPhotoBinding.bind(itemView);

            // Every holder gets the same precomputed size, so it is applied once here rather than
            // on each bind.
            applyItemSize();
            // Toggles the flag of the row stored by the last bind and swaps the icon directly,
            // with no notify, so only this row changes.
            binding.ivDel.setOnClickListener(v -> {
                //设置选中状态
                if (data.get(position).isSelectedToDelete()) {
                    binding.ivDel.setImageResource(R.mipmap.ic_checkbox_white_unselect);
                    data.get(position).setSelectedToDelete(false);
                } else {
                    binding.ivDel.setImageResource(R.mipmap.ic_checkbox_red_seleted);
                    data.get(position).setSelectedToDelete(true);
                }

            });

        }

        private void applyItemSize() {
            ViewGroup.LayoutParams layoutParams = binding.imageView.getLayoutParams();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.height = itemHeight;
            params.width = itemWidth;
            binding.imageView.setLayoutParams(params);

        }

        public void bind(int position) {
            this.position = position;
            PhotoAlbumBean bean = data.get(position);
            binding.textView.setVisibility(View.GONE);
            // The icon is reset from the bean on every bind because a recycled holder still shows
            // the previous row's icon.
            binding.ivDel.setImageResource(bean.isSelectedToDelete() ? R.mipmap.ic_checkbox_red_seleted : R.mipmap.ic_checkbox_white_unselect);

            //判断是否进入编辑模式
            if (editMode) {
                binding.ivDel.setVisibility(View.VISIBLE);
            } else {
                binding.ivDel.setVisibility(View.GONE);
            }

            //圆形或者方形？
            if (watchDial.getShape() == 1) {
                // Only a shape value of 1 takes the circular loader; any other value gets rounded
                // corners with radius 8. The image comes from the path that restorePaths may have
                // filled in.
                GlideTool.loadCircleUrlIntoImage(context, bean.getPath(), binding.imageView);
            } else {
                GlideTool.loadRoundedUrlWithListenerIntoImage(context, bean.getPath(), 8.0f, binding.imageView);
            }


        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<PhotoAlbumBean> getData() {
        return data;
    }

    public void setData(List<PhotoAlbumBean> data) {
        this.data = data;
        // Paths are restored for the new list as well. addData does not do this for appended
        // beans.
        restorePaths();
        notifyDataSetChanged();
    }

    public void addData(List<PhotoAlbumBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void removeData(List<PhotoAlbumBean> data) {
        // removeAll uses the beans' equals, so every bean equal to one in the given list is
        // removed.
        this.data.removeAll(data);
        notifyDataSetChanged();
    }

    public void removeSelected() {
        //删除选中的数据
        if (data == null) {
            return;
        }
        List<PhotoAlbumBean> dels = new ArrayList<>();
        for (PhotoAlbumBean bean : data) {
            if (bean.isSelectedToDelete()) {
                dels.add(bean);

            }
        }
        // Collecting first and removing afterwards avoids changing the list while it is being
        // iterated.
        data.removeAll(dels);
        notifyDataSetChanged();
    }

    public void removeItem(int pos) {
        //删除指定位置的数据
        if (data != null && pos < data.size()) {
            data.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setAllSelected(boolean isSelected) {
        //设置所有数据的选中状态
        if (data != null) {
            for (PhotoAlbumBean bean : data) {
                bean.setSelectedToDelete(isSelected);
            }
        }
    }

    public List<PhotoAlbumBean> getSelectedData() {
        List<PhotoAlbumBean> dels = new ArrayList<>();
        // This needs a non-null list; a null data field throws NullPointerException.
        for (PhotoAlbumBean bean : data) {
            if (bean.isSelectedToDelete()) {
                dels.add(bean);
            }
        }
        return dels;
    }

    public List<String> getSelectedNames() {
        if (data == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (PhotoAlbumBean bean : data) {
            if (bean.isSelectedToDelete()) {
                // Each flagged bean adds two names: the file name, and the same name with
                // everything from the first dot replaced by ".res". So "a.png" gives "a.png" and
                // "a.res", and "a.b.png" gives "a.b.png" and "a.res". A name without a dot makes
                // indexOf return -1, and substring then throws.
                String name = bean.getName();// xx.png  and xx.res
                int index = name.indexOf(".");
                names.add(name);
                names.add(name.substring(0, index) + ".res");

            }
        }
        return names;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItem2ClickListener listener) {
        this.itemClickListener = listener;
    }

    private void restorePaths() {
        List<PhotoAlbumBean> paths = BleSpUtils.getInstance().getAppAddedPhotoList();
        // For each bean, every stored entry with an equal title overwrites its path, so when
        // several entries match, the last one wins. TextUtils.equals counts two null titles as
        // equal. Beans with no match keep their own path.
        for (PhotoAlbumBean bean : data) {
            for (PhotoAlbumBean path : paths) {
                if (TextUtils.equals(path.getTitle(), bean.getTitle())) {
                    bean.setPath(path.getPath());
                }
            }
        }

    }
}
