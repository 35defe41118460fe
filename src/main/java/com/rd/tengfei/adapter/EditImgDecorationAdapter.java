/*
 * Shows decoration choices for an image editor as a RecyclerView grid of square cells sized from
 * the screen width. It follows the same layout as the background grid: position 0 is an add cell
 * and later positions are image cells. Here, though, a tap always enables the tapped bean and
 * disables the rest, and every image cell draws its bean's own resource. Clicks update the beans
 * through selectItem, redraw the grid, and then reach the listener.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdpresenter.bean.EditImgBackgroundBean;
import com.rd.rdutils.ScreenUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutEditimgBgCustomBinding;
import com.rd.tengfei.bdnotification.databinding.LayoutImageviewBinding;
import com.rd.tengfei.ui.watchdial.EditImgBackgroundEnum;

import java.util.ArrayList;
import java.util.List;

public class EditImgDecorationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Replaced by reference in setItems, so the adapter and the caller share one list.
     */
    public ArrayList<EditImgBackgroundBean> beans = new ArrayList<>();

    public OnItemClickListener listener;


    /**
     * Pixel edge of each cell, for example (1080 - 90 - 120) / 4 = 217 on a 1080-pixel screen with
     * dp2px giving 45 and 30 and four columns. Integer division drops the remainder.
     */
    public int itemSize;

    /**
     * Entries 0 and 1 serve positions 0 and 1, and the last entry serves all later positions, so
     * the order of initItemTypes matters.
     */
    public List<EditImgBackgroundEnum> itemTypes = new ArrayList<>();
    /**
     * Indexed by view type in onCreateViewHolder, so each id from getItemViewType must lie within
     * values().
     */
    public final EditImgBackgroundEnum[] enumValues = EditImgBackgroundEnum.values();

    private void initItemTypes() {
        itemTypes.add(EditImgBackgroundEnum.Add);
        itemTypes.add(EditImgBackgroundEnum.Pure);
        itemTypes.add(EditImgBackgroundEnum.Custom);
    }

    public EditImgDecorationAdapter(Context context, int spanCount, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Item edge length: screen width minus side margins and item gaps, split across the columns
        itemSize = (ScreenUtils.getScreenWidth(context) -  UnitUtils.dp2px(context, 15)*2 - UnitUtils.dp2px(context, 10)*4) / spanCount;
        initItemTypes();
    }

    public void clearItems() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * The returned list is live, and changes need a notify before they are drawn.
     */
    public ArrayList<EditImgBackgroundBean> getItems() {
        return beans;
    }

    @Override
    public int getItemCount() {

        return beans.size();

    }

    @Override
    public int getItemViewType(int position) {
        // The first two positions have their own type, all later ones share the last type
        if (position < 2) {
            // For example, position 1 maps to Pure and position 4 maps to Custom.
            return itemTypes.get(position).getId();
        } else {
            return itemTypes.get(itemTypes.size() - 1).getId();
        }
    }

    public void setItems(ArrayList<EditImgBackgroundBean> beanSettings) {
        // An empty list leaves the current items in place, and a null list throws.
        if(beanSettings.isEmpty()){
            return ;
        }

        beans = beanSettings;
        notifyDataSetChanged();
    }

    /**
     * Works like a radio group: the tapped bean is always enabled and every other bean is
     * disabled, so tapping the same item twice keeps it enabled. For example, [on, off, off] with
     * position 2 becomes [off, off, on], and an out-of-range position disables all beans.
     */
    public void selectItem(int position) {
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            EditImgBackgroundBean settingBean = beans.get(i);
            if (i == position) {
                settingBean.setEnabled(true);
            } else {
                settingBean.setEnabled(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bind(position);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only Add gets the add cell layout, and Pure, Custom and unknown types share the image
        // cell.
        switch (enumValues[viewType]) {
            case Add:
                LayoutEditimgBgCustomBinding addCustom = LayoutEditimgBgCustomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new AddViewHolder(addCustom.getRoot());
                break;
            default:
            case Pure:
                LayoutImageviewBinding binding = LayoutImageviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new MyViewHolder(binding.getRoot());
        }
        return viewHolder;
    }

    /**
     * Appears only at position 0 and never reads a bean, but its click still selects position 0.
     */
    public class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LayoutEditimgBgCustomBinding binding;
        public ConstraintLayout container;
        public int position;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutEditimgBgCustomBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            container = itemView.findViewById(R.id.cl_custom);
        }

        public void bind(int position) {
            // Cached for onClick, which reports this bound position.
            this.position = position;
            setViewSize(container, itemSize, itemSize);
        }

        @Override
        public void onClick(View v) {
            // The selection is applied first so the listener observes the new enabled flags.
            selectItem(position);
            listener.onItemClick(position);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LayoutImageviewBinding binding;
        public ImageView image;
        public View selectedView;

        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutImageviewBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            image = itemView.findViewById(R.id.imageView);
            selectedView = itemView.findViewById(R.id.v_selected);

        }

        public void bind(int position) {
            this.position = position;

            // Unlike the background grid, the last position also shows its bean's resource id.
            image.setImageResource(beans.get(position).getBackgroundIndex());
            setViewSize(image, itemSize, itemSize);

        }

        @Override
        public void onClick(View v) {
            selectItem(position);
            listener.onItemClick(position);
        }
    }

    /**
     * Overwrites the width and height of the view's existing layout params, which must not be
     * null.
     */
    private void setViewSize(View view, int w, int h) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        view.setLayoutParams(layoutParams);
    }
}
