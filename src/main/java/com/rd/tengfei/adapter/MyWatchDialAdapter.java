/*
 * Shows watch dials in a RecyclerView grid. The first position is drawn as an add tile, the second
 * as a built-in dial and every later one as a custom dial. Each tile is sized from the screen
 * width and from that dial's own screen shape. getItemViewType picks a MyWatchDialEnum id,
 * onCreateViewHolder turns that id into one of two holders, and binding a MyViewHolder sets the
 * dial name and preview image and resizes the tile through applyItemLayout. Both holders write
 * their view bindings into the shared addBinding and myBinding fields, so the size setters act on
 * the most recently created or bound holder. Taps on tiles and delete buttons go to the listeners
 * with the holder's stored position.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdutils.ScreenUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.tengfei.adapter.listener.OnDeleteClickListener;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.AdapterMyWatchDialAddBinding;
import com.rd.tengfei.bdnotification.databinding.AdapterMyWatchDialBinding;
import com.rd.tengfei.ui.watchdial.MyWatchDialEnum;
import com.rd.tengfei.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class MyWatchDialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tile width in pixels, computed once in the constructor; it is also the base for tile heights
     * and for the corner radius of screen type "1" dials.
     */
    public int itemWidth;
    public ArrayList<DialData> dials = new ArrayList<>();
    /**
     * onCreateViewHolder indexes this array by view type, so every id returned by getItemViewType
     * must be a valid index into it.
     */
    public final MyWatchDialEnum[] dialTypes = MyWatchDialEnum.values();
    public Context context;
    public OnItemClickListener itemClickListener;
    public OnDeleteClickListener deleteListener;
    /**
     * initTypeList fills this in the order Add, BuiltIn, Custom, and getItemViewType relies on
     * that order.
     */
    public List<MyWatchDialEnum> typeList = new ArrayList<>();
    /**
     * Binding of the last AddViewHolder created; it is null until one exists, so setAddItemSize
     * needs an add tile to have been created first.
     */
    public AdapterMyWatchDialAddBinding addBinding;
    /**
     * When true, custom dials show their delete button; setEditMode changes it and rebinds.
     */
    public boolean editMode = false;
    public AdapterMyWatchDialBinding myBinding;

    public MyWatchDialAdapter(Context context, int itemCount, OnItemClickListener itemClickListener,
                              OnDeleteClickListener deleteListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.deleteListener = deleteListener;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Screen width minus a 15dp margin on each side, split into itemCount columns, minus a
        // 15dp gap per column. Example: a 1080px screen where 15dp is 45px, with three columns,
        // gives (1080 - 90) / 3 - 45 = 285px.
        itemWidth = (int) (((screenWidth - UnitUtils.dp2px(context, 15.0F) * 2) * 1.f / itemCount - UnitUtils.dp2px(context, 15.0F)));
        initTypeList();
    }

    @Override
    public int getItemCount() {
        // Every dial entry is a tile, including the entry at position 0, which is drawn as the add
        // tile without showing its data.
        return dials.size();
    }

    // Positions 0 and 1 map to the first two types, everything after uses the last one
    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, never on the DialData at that position.
        if (position < 2) {
            return typeList.get(position).getId();
        } else {
            return typeList.get(typeList.size() - 1).getId();
        }
    }

    public void clearDials() {
        dials.clear();
        notifyDataSetChanged();
    }

    public ArrayList<DialData> getDialList() {
        return dials;
    }

    public final void initTypeList() {
        typeList.add(MyWatchDialEnum.Add);
        typeList.add(MyWatchDialEnum.BuiltIn);
        typeList.add(MyWatchDialEnum.Custom);
    }

    public final void setAddItemSize(int width, int height) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) addBinding.container.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        addBinding.container.setLayoutParams(layoutParams);
    }

    public final void setMyItemSize(int width, int height) {
        // myBinding is reassigned when a MyViewHolder is bound, so this resizes the image of the
        // holder being bound.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) myBinding.image.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        myBinding.image.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Add tiles only remember their position; their size is set when position 1 is bound.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bind(position);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).setPosition(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than Add, including BuiltIn and Custom, gets the dial layout.
        switch (dialTypes[viewType]) {
            default: {
                AdapterMyWatchDialBinding itemBinding = AdapterMyWatchDialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MyViewHolder(itemBinding.getRoot());
            }
            case Add: {
                AdapterMyWatchDialAddBinding addItemBinding = AdapterMyWatchDialAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AddViewHolder(addItemBinding.getRoot());
            }
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            // Overwrites the adapter-wide addBinding, so later size changes target this holder's
            // container.
            addBinding = AdapterMyWatchDialAddBinding.bind(itemView);
            addBinding.getRoot().setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public NiceImageView imageView;
        public TextView nameView;
        public TextView deleteView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            myBinding = AdapterMyWatchDialBinding.bind(itemView);
            myBinding.getRoot().setOnClickListener(this);
            imageView = itemView.findViewById(R.id.imageView);
            nameView = itemView.findViewById(R.id.textView);
            deleteView = itemView.findViewById(R.id.textView1);
            // Reports the position stored by the last bind, not the adapter position at tap time.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onDeleteClick(position);
                }
            });
        }

        public void bind(int position) {
            this.position = position;
            // Points myBinding back at this holder before applyItemLayout resizes through it,
            // since another holder may have been created or bound in between.
            myBinding = AdapterMyWatchDialBinding.bind(itemView);
            applyItemLayout(position);
            String name = dials.get(position).getDialId();
            String path = dials.get(position).getImagePath();
            nameView.setText(name);
            // Delete visibility is set only for custom dials; for other dials it stays as the
            // layout or an earlier bind left it.
            if (dials.get(position).isCustom()) {
                if (editMode) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(path)) {
                // Screen type "1" uses a corner radius of half the tile width, for example 142px
                // on a 285px tile; any other type uses a fixed radius of 20.
                if (dials.get(position).getScreenType().equals(1 + "")) {
                    GlideTool.loadRoundedUrlRadiusPxIntoImage(context, path, itemWidth / 2, imageView);
                } else {
                    GlideTool.loadRoundedUrlWithListenerIntoImage(context, path, 20.0F, imageView);
                }
            } else {
                // A null or empty path falls back to the default dial drawable.
                imageView.setImageResource(R.drawable.ic_watchdial_default);
            }
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    public void setEditMode(boolean editable) {
        editMode = editable;
        notifyDataSetChanged();
    }

    public void setDials(ArrayList<DialData> dialDataList) {
        // An empty list is ignored and the current dials stay shown; clearDials is the way to
        // empty the grid.
        if (dialDataList.isEmpty()) {
            return;
        }
        // The caller's list is kept by reference, so later edits to it appear on the next rebind.
        dials = dialDataList;
        notifyDataSetChanged();
    }

    // Screen type 0 with a "w*h" size of unequal sides gets a stretched item, everything else stays square
    public final void applyItemLayout(int position) {
        DialData dialData = dials.get(position);
        // Only a parsed value of 0 takes the shaped-size branch; every other value gives a square
        // tile.
        int type = StringUtils.toInt(dialData.getScreenType());
        if (type == 0) {
            String screen = dialData.getScreenSize();
            // Expects a "width*height" string such as "240*280"; anything that does not split into
            // exactly two parts gives a square tile.
            String[] spl = screen.split("\\*");
            if (spl.length == 2) {
                int width = StringUtils.toInt(spl[0]);
                int height = StringUtils.toInt(spl[1]);
                if (width != height) {
                    float scale;
                    // The ratio is always long side over short side, so the tile grows taller
                    // whether the dial is portrait or landscape. Example: 240*280 with a 285px
                    // tile gives a scale of 1.1667 and a height of 332px.
                    if (width > height) {
                        scale = (width * 1.f) / height;
                    } else {
                        scale = (height * 1.f) / width;
                    }
                    int newHeight = (int) (itemWidth * scale);
                    setMyItemSize(itemWidth, newHeight);
                    // Binding position 1 also resizes the add tile at position 0, so the add tile
                    // takes the same size as the built-in dial tile.
                    if (position == 1) {
                        setAddItemSize(itemWidth, newHeight);
                    }
                } else {
                    setMyItemSize(itemWidth, itemWidth);
                    if (position == 1) {
                        setAddItemSize(itemWidth, itemWidth);
                    }
                }
            } else {
                setMyItemSize(itemWidth, itemWidth);
                if (position == 1) {
                    setAddItemSize(itemWidth, itemWidth);
                }
            }
        } else {
            setMyItemSize(itemWidth, itemWidth);
            if (position == 1) {
                setAddItemSize(itemWidth, itemWidth);
            }
        }
    }
}
