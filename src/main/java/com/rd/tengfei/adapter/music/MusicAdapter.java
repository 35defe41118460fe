/*
 * Lists music on the watch in a RecyclerView; each row is a slide layout with a delete area. A row
 * tap goes to OnItem2ClickListener.onItemClick and a delete tap to onItemSecondaryClick, both with
 * the row's last bound position. The needsRefresh flag ties data changes to row binding. setData,
 * removeAt and requestRefresh set it and redraw. While it is set, each bind closes an open slide
 * menu, and binding the last position clears it.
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
import com.rd.tengfei.bdnotification.databinding.ItemMusicBinding;

import java.util.Iterator;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.DataViewHolder> {

    public List<MusicBean> musicList;
    public OnItem2ClickListener itemClickListener;
    /**
     * The flag stays true until the last position is bound; until then every bind closes an open
     * slide menu.
     */
    public boolean needsRefresh = false;
    public boolean editMode;
    public Context context;

    public MusicAdapter(Context context, List<MusicBean> musicList) {
        this.context = context;
        this.musicList = musicList;
    }

    /**
     * Adds to the current list in place and redraws without setting needsRefresh, so open slide
     * menus are not closed by this call.
     */
    public void appendMusic(List<MusicBean> musicList) {
        this.musicList.addAll(musicList);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public List<MusicBean> getData() {
        return musicList;
    }

    @Override
    public int getItemCount() {
        return musicList == null ? 0 : musicList.size();
    }

    public void requestRefresh() {
        needsRefresh = true;
        notifyDataSetChanged();
    }

    /**
     * Removes every song whose watch-selected flag is set and does not notify; the caller must
     * redraw.
     */
    public void removeSelected() {
        if (musicList != null) {
            Iterator<MusicBean> iterator = musicList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isWatchMusicSelected()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * An index at or past the end is ignored; otherwise the song is removed and all rows are
     * redrawn with needsRefresh set, so rebound rows close any open slide menu.
     */
    public void removeAt(int index) {
        if (musicList != null && index < musicList.size()) {
            musicList.remove(index);
            needsRefresh = true;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = ItemMusicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        return new DataViewHolder(root);
    }

    /**
     * Sets the watch-selected flag on every song without redrawing.
     */
    public void setAllSelected(boolean isAll) {
        if (musicList != null) {
            for (MusicBean bean : musicList) {
                bean.setWatchMusicSelected(isAll);
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Replaces the list reference; getItemCount treats a null list as zero rows.
     */
    public void setData(List<MusicBean> musicList) {
        this.musicList = musicList;
        needsRefresh = true;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItem2ClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final ItemMusicBinding binding;
        /**
         * Index from the last bind, read by both click handlers.
         */
        public int position;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = ItemMusicBinding.bind(itemView);

            binding.clMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            binding.clDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSecondaryClick(position);
                    }
                }
            });

            // close an opened slide menu after the data was refreshed
            if (needsRefresh) {
                if (binding.slideLayout.isOpen()) {
                    binding.slideLayout.close();
                }
            }
        }

        public void bind(int position) {
            this.position = position;

            // After a data change, a recycled row may now show another song, so its open slide
            // menu is closed before the new content is drawn.
            if (needsRefresh) {
                if (binding.slideLayout.isOpen()) {
                    binding.slideLayout.close();
                }
            }

            MusicBean musicBean = musicList.get(position);
            binding.tvMusicName.setText(musicBean.getTitle());
            // Selected songs get the main color and the selected icon; all others get the default
            // color and the normal icon.
            binding.tvMusicName.setTextColor(musicBean.isWatchMusicSelected()?context.getResources().getColor(R.color.color_main):context.getResources().getColor(R.color.color_333333));
            binding.ivMusic.setImageResource(musicBean.isWatchMusicSelected() ? R.mipmap.ic_music_selected : R.mipmap.ic_music_normal);

            // refresh is done once the last item is bound
            if (position == musicList.size() - 1) {
                // With five songs, the flag is cleared when position 4 binds, and rows bound after
                // that keep any menu the user opens.
                needsRefresh = false;
            }
        }
    }
}
