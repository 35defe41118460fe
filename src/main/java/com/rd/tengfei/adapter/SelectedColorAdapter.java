/*
 * Shows color swatches from a caller-supplied list of ColorBean, marking each selected swatch with
 * an overlay icon. A tap marks only the tapped swatch, redraws every row and reports the position
 * to the listener. selectColor and clearSelection change the flags from code and redraw only the
 * rows whose flag changed. The list is the caller's own, so flags set here can be read back
 * through it.
 */
package com.rd.tengfei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemColorBinding;

import java.util.List;

public class SelectedColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ColorBean> colors;

    /**
     * Each MyViewHolder constructor overwrites this field. Drawing uses each holder's own
     * ivSelected and bg fields instead.
     */
    ItemColorBinding binding;

    private OnItemClickListener listener;

    public SelectedColorAdapter(List<ColorBean> colors, OnItemClickListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    /**
     * Refreshes only the rows that were selected, not the whole list.
     */
    public void clearSelection() {
        if (!colors.isEmpty()){
            for (int i = 0; i < colors.size(); i++) {
                if (ColorBean.isSelected(colors.get(i))) {
                    colors.get(i).setSelected(false);
                    notifyItemChanged(i);
                }
            }
        }

    }

    /**
     * Every bean whose color equals the argument becomes selected, so duplicate colors are all
     * marked. A color not in the list clears every selection. Only rows whose flag actually
     * changes are refreshed.
     */
    public void selectColor(int color) {

        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).getColor() == color) {
                if (!ColorBean.isSelected(colors.get(i))) {
                    colors.get(i).setSelected(true);
                    notifyItemChanged(i);
                }
            } else {
                if (ColorBean.isSelected(colors.get(i))) {
                    colors.get(i).setSelected(false);
                    notifyItemChanged(i);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return colors.size();
    }


    public static class ColorBean{
        @ColorInt
        private int color;
        private boolean selected;

        /**
         * Static form of isSelected, used by the adapter's loops.
         */
        public static boolean isSelected(ColorBean colorBean) {
            return colorBean.selected;
        }
        public int getColor() {
            return color;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setColor(@ColorInt int color) {
            this.color = color;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private int position;
        ImageView ivSelected;
        ImageView bg;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemColorBinding.bind(itemView);
            // The whole row is clickable, with the holder as its click listener.
            binding.getRoot().setOnClickListener(this);
            ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
            bg = (ImageView) itemView.findViewById(R.id.bg);
        }

        public void bind(int position) {
            this.position = position;
            ColorBean colorBean = colors.get(position);
            ivSelected.setVisibility(colorBean.isSelected() ? View.VISIBLE : View.GONE);
            bg.setBackgroundColor(colorBean.getColor());
        }

        @Override
        public void onClick(View view) {
            for (int i = 0; i < colors.size(); i++) {
                // Uses the position stored at the last bind. Exactly one bean ends up selected
                // after a tap.
                colors.get(i).setSelected(i == position);
            }
            // A full refresh clears the old overlay wherever it was, since the previous selection
            // is not tracked.
            notifyDataSetChanged();
            // Called after the flags are updated, so the listener sees the new selection. A
            // listener must have been supplied.
            listener.onItemClick(position);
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
        // One view type only: every row uses the color item layout.
        ItemColorBinding colorBinding = ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(colorBinding.getRoot());
    }
}
