/*
 * Lists map points of interest in a RecyclerView. Each row shows the item's poi id as the main
 * line and its name as a second line, which is hidden when the name is empty. The holder keeps its
 * last bound position, and its tap handler passes the clicked view and that position to the
 * listener interface declared here. setData swaps the whole list and redraws.
 */
package com.rd.tengfei.adapter.navi;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdpresenter.bean.MapPoiBean;
import com.rd.tengfei.bdnotification.databinding.ItemMapPoiBinding;

import java.util.List;

public class NaviSearchPoiAdapter extends RecyclerView.Adapter<NaviSearchPoiAdapter.MyViewHolder> {

    public List<MapPoiBean> data;

    public void setData(List<MapPoiBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public OnItemClickListener itemClickListener;

    public NaviSearchPoiAdapter(List<MapPoiBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMapPoiBinding binding = ItemMapPoiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list must be non-null before the RecyclerView asks
        // for a count.
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public int position;

        public ItemMapPoiBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemMapPoiBinding.bind(itemView);
            binding.rootLayout.setOnClickListener(v -> {
                // Taps are ignored while no listener is set. The position sent is the one stored
                // by the latest bind.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, position);
            });
        }

        public void bind(int position) {
            this.position = position;
            MapPoiBean bean = data.get(position);
            binding.tvName.setText(bean.getPoiId());
            // TextUtils.isEmpty treats both null and "" as empty. The other branch sets the line
            // back to VISIBLE because a recycled holder may still be GONE.
            if (TextUtils.isEmpty(bean.getName())) {
                binding.tvSubName.setVisibility(View.GONE);
            } else {
                binding.tvSubName.setVisibility(View.VISIBLE);
                binding.tvSubName.setText(bean.getName());
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
