/*
 * Lists songs for a local music picker in a RecyclerView, with an optional select mode that shows
 * checkboxes. Selection lives in each MusicBean's local-selected flag on the list passed in. So
 * the checkbox handler, setAllSelected, removeSelected and the two getters all read and write the
 * same objects the caller holds. In select mode, songs marked as watch music get no checkbox, and
 * both selection getters leave them out. Tapping a song row sends its position to the
 * OnItemClickListener.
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
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemLocalMusic1Binding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalMusicAdapter1 extends RecyclerView.Adapter<LocalMusicAdapter1.DataViewHolder> {

    /**
     * The list is held by reference, so removals and flag changes made here show up in the
     * caller's list, and the caller's changes show up here.
     */
    public List<MusicBean> musicList;
    public OnItemClickListener itemClickListener;
    /**
     * bind reads this flag to decide whether checkboxes appear; setting it does not redraw rows,
     * so the caller must notify the adapter.
     */
    public boolean selectMode;
    public Context context;


    public LocalMusicAdapter1(Context context, List<MusicBean> musicList) {
        this.context = context;
        this.musicList = musicList;
    }

    /**
     * Drops every song whose local-selected flag is set, watch songs included, but does not
     * notify; the caller has to refresh the list afterwards.
     */
    public void removeSelected() {
        if (musicList != null) {
            Iterator<MusicBean> iterator = musicList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isLocalMusicSelected()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns null when there is no list and an empty list when nothing qualifies; a song must be
     * selected and not a watch song. With three songs where only the second is selected and local,
     * the result holds just that one.
     */
    public List<MusicBean> getSelectedMusic() {
        if (musicList == null) {
            return null;
        }
        List<MusicBean> selectedList = new ArrayList<>();
        for (int i = 0, size = musicList.size(); i < size; i++) {
            if (musicList.get(i).isLocalMusicSelected()&&!musicList.get(i).isWatchMusic()) {
                selectedList.add(musicList.get(i));
            }
        }

        return selectedList;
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

    /**
     * Uses the same filter as getSelectedMusic but collects file paths, in list order.
     */
    public List<String> getSelectedPaths() {
        if (musicList == null) {
            return null;
        }
        List<String> selectedList = new ArrayList<>();
        for (int i = 0, size = musicList.size(); i < size; i++) {
            if (musicList.get(i).isLocalMusicSelected()&&!musicList.get(i).isWatchMusic()) {
                selectedList.add(musicList.get(i).getPath());
            }
        }

        return selectedList;
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ConstraintLayout root = ItemLocalMusic1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        return new DataViewHolder(root);
    }

    /**
     * Sets the flag on every song, watch songs too, without redrawing; checkboxes on screen change
     * only after the caller notifies the adapter.
     */
    public void setAllSelected(boolean isAll) {
        if (musicList != null) {
            for (MusicBean bean : musicList) {
                bean.setLocalMusicSelected(isAll);
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Replaces the list reference and redraws all rows; selection flags already set on the new
     * beans are kept.
     */
    public void setData(List<MusicBean> musicList) {
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final ItemLocalMusic1Binding binding;
        /**
         * Index from the last bind, read by both click handlers, so they act on the song the
         * holder currently shows.
         */
        public int position;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = ItemLocalMusic1Binding.bind(itemView);

            binding.songLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener, a tap on the song does nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            binding.checkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the bean's flag and swaps the icon here, so the row shows the change
                    // without a rebind.
                    if (musicList.get(position).isLocalMusicSelected()) {
                        binding.checkImage.setImageResource(R.mipmap.check_box_gray_off);
                        musicList.get(position).setLocalMusicSelected(false);
                    } else {
                        binding.checkImage.setImageResource(R.mipmap.check_box_yellow_on);
                        musicList.get(position).setLocalMusicSelected(true);
                    }
                }
            });
        }


        public void bind(int position) {
            this.position = position;
            // Each bind resets the text color and checkbox state, so a recycled holder does not
            // keep a previous song's look.
            MusicBean musicBean = musicList.get(position);
            binding.songName.setText(musicBean.getTitle());

            // Watch songs never show a checkbox. The playing song is highlighted in either case.
            // Outside select mode, the checkbox is hidden.
            if (selectMode) {
                if (musicBean.isWatchMusic){
                    if (musicBean.isPlaying){
                        binding.songName.setTextColor(context.getResources().getColor(R.color.color_main));
                    }else {
                        binding.songName.setTextColor(context.getResources().getColor(R.color.color_music_watch));
                    }
                    binding.checkImage.setVisibility(View.GONE);
                }else {
                    if (musicBean.isPlaying){
                        binding.songName.setTextColor(context.getResources().getColor(R.color.color_main));
                    }else {
                        binding.songName.setTextColor(context.getResources().getColor(R.color.color_333333));
                    }
                    binding.checkImage.setVisibility(View.VISIBLE);
                    // The icon comes from the bean flag, so a recycled row shows this song's
                    // selection rather than the old one.
                    binding.checkImage.setImageResource(musicBean.isLocalMusicSelected() ? R.mipmap.check_box_yellow_on : R.mipmap.check_box_gray_off);
                }
            } else {
                // Outside select mode, playing wins over watch music, which wins over the default,
                // so a playing watch song is drawn in the main color.
                int colorRes = musicBean.isPlaying ? R.color.color_main : (musicBean.isWatchMusic ? R.color.color_music_watch : R.color.color_333333);
                binding.songName.setTextColor(context.getResources().getColor(colorRes));
                binding.checkImage.setVisibility(View.GONE);
            }

        }
    }
}
