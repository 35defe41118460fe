/*
 * Fills a popup list with text rows and optional left icons from two parallel lists given to the
 * constructor. titles sets the row count, and imageIds is read at the same index. Each holder
 * listens for taps on its whole row and passes the bound position to the OnItemClickListener, if
 * one is set.
 */
package com.rd.tengfei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.databinding.ItemPopupBinding;

import java.util.List;

public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.DataViewHolder> {

    public List<String> titles;
    public List<Integer> imageIds;

    public OnItemClickListener itemClickListener;

    public PopupWindowAdapter(List<Integer> resIds, List<String> titles) {
        imageIds = resIds;
        this.titles = titles;
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPopupBinding inflate = ItemPopupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DataViewHolder(inflate.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null titles list gives an empty list instead of a crash.
        return titles == null ? 0 : titles.size();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Updated on each bind so a click reports the row now displayed.
         */
        public int position;
        public final ItemPopupBinding binding;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPopupBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(int position) {

            this.position = position;
            binding.tvItem.setText(titles.get(position));
            // 设置左侧图标（若有）
            if (imageIds != null && imageIds.size() != 0) {
                binding.ivItem.setImageResource(imageIds.get(position));
            } else {
                binding.ivItem.setVisibility(View.GONE); // 无图标则隐藏
            }
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored.
            if (itemClickListener!=null){
                itemClickListener.onItemClick(position);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
