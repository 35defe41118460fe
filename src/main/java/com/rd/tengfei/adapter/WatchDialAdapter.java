/*
 * Shows watch-dial previews in a grid of equal-width cells. The constructor derives one cell width
 * from the screen width and the span count. Each bind resizes the preview image to that width,
 * stretching the height by the dial's screen aspect ratio when the screen is not square. It then
 * loads the image through GlideTool in a style chosen by the dial's screen type. The shared
 * binding field is reassigned on every holder creation and bind, and setItemSize acts on whichever
 * binding is current.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdutils.ScreenUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.AdapterWatchDialBinding;

import java.util.ArrayList;

public class WatchDialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public OnItemClickListener itemClickListener;
    public ArrayList<DialData> dials = new ArrayList<>();
    public AdapterWatchDialBinding binding;
    public int itemWidth;

    public WatchDialAdapter(Context context, int spanCount, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        // Takes the screen width, subtracts 15 dp on each side, divides by the span count, then
        // subtracts another 15 dp per cell; for example, 1080 px wide at 45 px per 15 dp with
        // three spans gives (1080 − 90) / 3 − 45 = 285.
        itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - UnitUtils.dp2px(context, 15.0f) * 2) * 1.0f / spanCount
                - UnitUtils.dp2px(context, 15.0f));
    }

    /**
     * Casts the image's layout params to LinearLayout.LayoutParams, so the image must sit directly
     * in a LinearLayout.
     */
    private void setItemSize(int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.imageView.getLayoutParams();
        params.height = height;
        params.width = width;
        binding.imageView.setLayoutParams(params);
    }

    private void resizeItem(int position) {
        DialData dialData = dials.get(position);
        // Only screen type 0, which also covers a missing or non-numeric value, uses the "W*H"
        // size string. Any other type, an equal width and height, or a string that does not split
        // into two parts gets a square cell.
        if (StringUtils.parseIntOrZero(dialData.getScreenType()) == 0) {
            String[] values = dialData.getScreenSize().split("\\*");
            if (values.length == 2) {
                int width = StringUtils.parseIntOrZero(values[0]);
                int height = StringUtils.parseIntOrZero(values[1]);
                if (width != height) {
                    // The scale is always the larger side over the smaller, so the cell is never
                    // shorter than it is wide; with "240*280" and a width of 285, the height is
                    // (int)(285 × 1.1667) = 332.
                    float scale = width > height ? width * 1.0f / height : height * 1.0f / width;
                    height = (int) (itemWidth * scale);
                    width = itemWidth;
                    setItemSize(width, height);
                    return;
                }

            }
        }
        setItemSize(itemWidth, itemWidth);
    }

    public void clearDials() {
        dials.clear();
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        public ImageView imageView;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Also points the adapter's shared binding at this new item, so the most recently
            // created holder owns it until the next bind.
            binding = AdapterWatchDialBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
        }

        public void bind(int position) {
            this.position = position;
            // 尺寸调整作用于当前绑定的条目
            binding = AdapterWatchDialBinding.bind(itemView);
            resizeItem(position);
            String title = dials.get(position).getDialId();
            String imgUrl = dials.get(position).getImagePath();
            textView.setText(title);
            // Type "1" loads the image cropped to a circle, type "2" loads it with the
            // special-shape placeholder, and any other type loads it plainly.
            if (dials.get(position).getScreenType().equals("1")) {
                // 圆形表盘设置方式
                GlideTool.loadCircleUrlIntoImage(context, imgUrl, imageView);
            } else if (dials.get(position).getScreenType().equals("2")) {
                // 异形表盘设置方式
                GlideTool.loadUrlWithPlaceholderIntoImage(context, imgUrl, imageView, R.drawable.def_special_shape);
            } else {
                GlideTool.loadUrlIntoImage(context, imgUrl, imageView);
            }
        }

        @Override
        public void onClick(View view) {
            // Reports the position saved at the last bind, not the holder's live adapter position.
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return dials.size();
    }

    public ArrayList<DialData> getDials() {
        return dials;
    }

    /**
     * An empty list does nothing. Otherwise the start of the new range is the old size, so with 10
     * dials plus 5 new ones it notifies an insertion at 10 of 5 items and leaves existing rows
     * alone.
     */
    public void addDials(ArrayList<DialData> list) {
        if (!list.isEmpty()) {
            dials.addAll(list);
            int rangeStart = dials.size() - list.size(); // 起始位置
            if (rangeStart >= 0 && rangeStart < dials.size()) {
                notifyItemRangeInserted(rangeStart, list.size()); // 通知新增数据的范围
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterWatchDialBinding binding = AdapterWatchDialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }
}
