/*
 * Lays out the keys of a remote control from a list of labels, with the first key drawn as a start
 * image and every other key as a text button. getItemViewType picks the image type for position 0
 * and the text type otherwise, and onCreateViewHolder turns that id back into a
 * RemoteControlKeyEnum by indexing values(). The started flag is shared with ImgViewHolder and
 * chooses between two icons. setStarted redraws only position 0, which is the only row that shows
 * that flag. Taps on either kind of key report the bound position to a single
 * OnItem2ClickListener.
 */
package com.rd.tengfei.adapter.remotecontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemRemoteControlKeyBinding;
import com.rd.tengfei.bdnotification.databinding.ItemRemoteControlKeyImgBinding;
import com.rd.tengfei.ui.remotecontrol.RemoteControlKeyEnum;

import java.util.ArrayList;
import java.util.List;

public class RemoteControlKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> items = new ArrayList<>();
    private OnItem2ClickListener onItemClickListener;

    /**
     * Filled by initViewTypes with TEXT at index 0 and IMG at index 1, and getItemViewType reads
     * those two indexes.
     */
    private List<RemoteControlKeyEnum> viewTypes = new ArrayList<>();
    /**
     * onCreateViewHolder indexes this array with the view type id, so each RemoteControlKeyEnum id
     * must equal its position in values(). If it does not, the wrong layout is chosen or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private final RemoteControlKeyEnum[] allTypes = RemoteControlKeyEnum.values();
    private boolean started = false;

    public void setStarted(boolean started) {
        this.started = started;
        // Only position 0 is an ImgViewHolder, so only that row needs to be rebound to swap its
        // icon.
        notifyItemChanged(0);
    }

    public void setOnItemClickListener(OnItem2ClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RemoteControlKeyAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;

        // Must run before RecyclerView asks for view types, because getItemViewType reads indexes
        // 0 and 1 of viewTypes.
        initViewTypes();
    }


    public final void initViewTypes() {
        // A second call appends duplicates after the first two entries, but indexes 0 and 1 still
        // hold TEXT and IMG, so the lookups are unaffected.
        viewTypes.add(RemoteControlKeyEnum.TEXT);
        viewTypes.add(RemoteControlKeyEnum.IMG);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            TextViewHolder myViewHolder = (TextViewHolder) holder;
            myViewHolder.bind(position);

        } else if (holder instanceof ImgViewHolder) {
            ImgViewHolder myViewHolder = (ImgViewHolder) holder;
            myViewHolder.bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType, so it is always the id of IMG or TEXT, and any
        // other enum value falls to the text layout.
        switch (allTypes[viewType]) {
            case IMG:
                ItemRemoteControlKeyImgBinding imgBinding = ItemRemoteControlKeyImgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ImgViewHolder(imgBinding.getRoot());
            case TEXT:
            default:
                ItemRemoteControlKeyBinding binding = ItemRemoteControlKeyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TextViewHolder(binding.getRoot());
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    // The first key is the start/stop image key, all others are text keys
    @Override
    public int getItemViewType(int position) {
        // With labels ["Start", "Power", "Vol+"], position 0 gets the IMG id and positions 1 and 2
        // get the TEXT id. The label at position 0 is never shown, because ImgViewHolder.bind does
        // not read items.
        if (position == 0) {
            return viewTypes.get(1).getId();
        } else {
            return viewTypes.get(0).getId();
        }
    }

    public void setData(List<String> items) {
        // Replacing the list redraws every row, and position 0 stays the image key whatever label
        // it holds.
        this.items = items;
        notifyDataSetChanged();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        private ItemRemoteControlKeyBinding binding;
        int position;


        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemRemoteControlKeyBinding.bind(itemView);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports the position stored by the last bind, so text keys report 1 and
                        // up.
                        onItemClickListener.onItemClick(TextViewHolder.this.position);
                    }
                }
            });
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            binding.tvName.setText(items.get(position));
        }
    }

    public class ImgViewHolder extends RecyclerView.ViewHolder {

        private ItemRemoteControlKeyImgBinding binding;
        int position;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = ItemRemoteControlKeyImgBinding.bind(itemView);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports position 0 for the start key, which lets the listener tell it
                        // apart from the text keys.
                        onItemClickListener.onItemClick(ImgViewHolder.this.position);
                    }
                }
            });
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            // The icon follows the adapter-wide started flag, so this holder must be rebound, as
            // setStarted does, to show a change.
            if (started) {
                binding.ivIcon.setImageResource(R.mipmap.ic_control_started);
            } else {
                binding.ivIcon.setImageResource(R.mipmap.ic_control_start);
            }
        }
    }


    public void setmOnItemClickListener(OnItem2ClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
