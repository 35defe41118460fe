package com.rd.tengfei.view.group;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * An adapter over items kept in groups (e.g. sport records by month). The items of all groups
 * stand in one list in group order; {@link GroupRecyclerView} draws each group's title above its
 * first item.
 */
public abstract class GroupRecyclerAdapter<K, V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    private final List<V> items = new ArrayList<>();
    private final List<K> itemGroups = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, V item, int position);

    /**
     * Replaces the content by the groups of groups, in the order of titles.
     */
    public void resetGroups(LinkedHashMap<K, List<V>> groups, List<K> titles) {
        items.clear();
        itemGroups.clear();
        for (K title : titles) {
            List<V> list = groups.get(title);
            if (list == null) continue;
            for (V item : list) {
                items.add(item);
                itemGroups.add(title);
            }
        }
        notifyDataSetChanged();
    }

    public void clearGroups() {
        items.clear();
        itemGroups.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        items.remove(position);
        itemGroups.remove(position);
        notifyItemRemoved(position);
    }

    public V getItem(int position) {
        return items.get(position);
    }

    public K getGroup(int position) {
        return itemGroups.get(position);
    }

    /**
     * True for the first item of its group, which carries the group's title.
     */
    public boolean isGroupStart(int position) {
        return position == 0 || !itemGroups.get(position).equals(itemGroups.get(position - 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
