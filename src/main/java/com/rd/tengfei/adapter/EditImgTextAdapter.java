/*
 * Shows a grid of text-style toggles (shadow, bold, italic, underline and strikethrough at
 * positions 0 to 4), whose icons switch to a white variant while the matching bean is enabled.
 * Rows come from the beans list. A tap runs selectItem, which updates the enabled flags, reports
 * the tapped style's new state to editListener and rebinds the grid; the position is then passed
 * to itemClickListener. Both holder types size their cell as a square using a width computed once
 * in the constructor.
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
import com.rd.tengfei.bdnotification.databinding.LayoutEditimgTextImageviewBinding;
import com.rd.tengfei.bdnotification.databinding.LayoutImageviewBinding;
import com.rd.tengfei.ui.watchdial.EditImgBackgroundEnum;
import com.rd.tengfei.ui.watchdial.Listener.OnEditImgTextListener;

import java.util.ArrayList;
import java.util.List;

public class EditImgTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Side length in pixels of each square cell, set once in the constructor.
     */
    public int itemWidth = 0;
    public OnItemClickListener itemClickListener;
    /**
     * Backing rows; setBeans stores the caller's list reference, so the adapter and caller share
     * one list.
     */
    public ArrayList<EditImgBackgroundBean> beans = new ArrayList<>();
    /**
     * Source of the single view type; the constructor adds Custom, and getItemViewType reads only
     * the first entry.
     */
    public List<EditImgBackgroundEnum> enums = new ArrayList<>();
    /**
     * Lookup table that onCreateViewHolder indexes by view type.
     */
    public final EditImgBackgroundEnum[] values = EditImgBackgroundEnum.values();
    public OnEditImgTextListener editListener;

    public EditImgTextAdapter(Context context, int spanCount, OnItemClickListener chooseImgColorListener, OnEditImgTextListener editListener) {
        this.context = context;
        this.itemClickListener = chooseImgColorListener;
        this.editListener = editListener;

        // Screen width minus two 15dp side margins and four 10dp gaps, divided across spanCount
        // columns. For example, on a 1080px screen where the dp values convert to 45px and 30px,
        // spanCount 5 gives (1080 - 90 - 120) / 5 = 174px per cell. A spanCount of zero throws
        // ArithmeticException.
        itemWidth = (ScreenUtils.getScreenWidth(context) - UnitUtils.dp2px(context, 15.0f) * 2 - UnitUtils.dp2px(context, 10.0f) * 4) / spanCount;
        // Runs here so that getItemViewType has an entry before the first bind.
        addCustomItem();
    }

    private void addCustomItem() {
        enums.add(EditImgBackgroundEnum.Custom);
    }

    /**
     * Empties the shared list in place, so a list passed earlier to setBeans is cleared as well.
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same view type, the id of the first enums entry, which
        // onCreateViewHolder maps back through values.
        return enums.get(0).getId();
    }

    public ArrayList<EditImgBackgroundBean> getBeans() {
        return beans;
    }

    public void setBeans(ArrayList<EditImgBackgroundBean> beans) {
        // An empty list is ignored and the current rows stay shown.
        if (beans.isEmpty()) {
            return;
        }
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Shadow at position 0 is exclusive with the other styles. Tapping 0 toggles shadow and turns
     * every other item off. Tapping any other position toggles that item and turns only shadow
     * off, leaving the rest as they were. For example, with shadow on and bold off, tapping 1
     * leaves shadow off and bold on; tapping 0 next turns shadow on and clears bold.
     */
    public void selectItem(int position) {

        for (int i = 0, len = beans.size(); i < len; i++) {
            EditImgBackgroundBean bean = beans.get(i);
            if (position != 0) {
                if (i == 0) {
                    bean.setEnabled(false);
                }
            }

            if (i == position) {
                if (bean.getEnabled()) {
                    bean.setEnabled(false);
                } else {
                    bean.setEnabled(true);
                }
            } else {
                if (position == 0) {
                    bean.setEnabled(false);
                }
            }
        }

        // Only the tapped style is reported, with its state after the toggle. Positions past 4
        // change flags but call no listener. editListener must be non-null here.
        if (position == 0) {
            editListener.onShadowToggled(beans.get(position).getEnabled());
        } else if (position == 1) {
            editListener.onBoldToggled(beans.get(position).getEnabled());
        } else if (position == 2) {
            editListener.onItalicToggled(beans.get(position).getEnabled());
        } else if (position == 3) {
            editListener.onUnderlineToggled(beans.get(position).getEnabled());
        } else if (position == 4) {
            editListener.onStrikeToggled(beans.get(position).getEnabled());
        }

        // Full refresh, because tapping 0 can change every row's flag.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        // Clears every flag without calling editListener.
        for (EditImgBackgroundBean bean : beans) {
            bean.setEnabled(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, since onCreateViewHolder can return either kind.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bind(position);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is used directly as an index into the enum values, so the type id has to be a
        // valid index.
        EditImgBackgroundEnum viewTypeEnum = values[viewType];
        // Only Add gets the custom layout; every other type falls through to the image cell.
        switch (viewTypeEnum) {
            case Add:
                LayoutEditimgBgCustomBinding customBinding = LayoutEditimgBgCustomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AddViewHolder(customBinding.getRoot());
        }
        LayoutImageviewBinding layoutImageviewBinding = LayoutImageviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(layoutImageviewBinding.getRoot());
    }

    /**
     * Image cell for the style toggles; it keeps its bound position so onClick can report it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LayoutEditimgTextImageviewBinding binding;
        public int position;
        public ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutEditimgTextImageviewBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            imageView = itemView.findViewById(R.id.imageView);
        }

        public void bind(int position) {
            this.position = position;

            // Each of positions 0 to 4 has a fixed icon pair, and the white icon is shown while
            // the bean is enabled.
            if (position == 0) {
                if (beans.get(position).getEnabled()) {
                    imageView.setImageResource(R.mipmap.ic_text_projection_white);
                } else {
                    imageView.setImageResource(R.mipmap.ic_text_projection);
                }
            } else if (position == 1) {
                if (beans.get(position).getEnabled()) {
                    imageView.setImageResource(R.mipmap.ic_text_bold_white);
                } else {
                    imageView.setImageResource(R.mipmap.ic_text_bold);
                }
            } else if (position == 2) {
                if (beans.get(position).getEnabled()) {
                    imageView.setImageResource(R.mipmap.ic_text_italic_white);
                } else {
                    imageView.setImageResource(R.mipmap.ic_text_italic);
                }
            } else if (position == 3) {
                if (beans.get(position).getEnabled()) {
                    imageView.setImageResource(R.mipmap.ic_text_underline_white);
                } else {
                    imageView.setImageResource(R.mipmap.ic_text_underline);
                }
            } else if (position == 4) {
                if (beans.get(position).getEnabled()) {
                    imageView.setImageResource(R.mipmap.ic_text_delete_white);
                } else {
                    imageView.setImageResource(R.mipmap.ic_text_delete);
                }
            }

            // Makes the image square at itemWidth.
            applyItemLayout(imageView, itemWidth, itemWidth);
        }

        @Override
        public void onClick(View v) {
            // selectItem runs first, so the flags are already updated when itemClickListener hears
            // of the tap.
            selectItem(position);
            itemClickListener.onItemClick(position);
        }

    }


    /**
     * Holder for the Add view type: a custom-layout cell with the same square sizing and tap
     * handling as MyViewHolder.
     */
    public class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LayoutEditimgBgCustomBinding binding;
        public int position;
        public ConstraintLayout customLayout;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutEditimgBgCustomBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            customLayout = itemView.findViewById(R.id.cl_custom);
        }

        public void bind(int position) {
            this.position = position;

            applyItemLayout(customLayout, itemWidth, itemWidth);
        }

        @Override
        public void onClick(View v) {
            selectItem(position);
            itemClickListener.onItemClick(position);
        }

    }

    /**
     * Sets width, height and dp_8 padding on all four sides. The view must already have layout
     * params, which inflating it from its layout provides.
     */
    private void applyItemLayout(View itemView, int columnWidth, int itemHeight) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = itemHeight;
        lp.width = columnWidth;
        itemView.setLayoutParams(lp);
        itemView.setPadding((int) context.getResources().getDimension(R.dimen.dp_8), (int) context.getResources().getDimension(R.dimen.dp_8), (int) context.getResources().getDimension(R.dimen.dp_8), (int) context.getResources().getDimension(R.dimen.dp_8));

    }
}
