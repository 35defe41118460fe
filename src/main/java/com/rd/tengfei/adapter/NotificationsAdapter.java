/*
 * Lists per-app notification switches in a RecyclerView, followed by one "other apps" entry.
 * getItemViewType marks the position right after the app list as that entry, and each holder fixes
 * its look in the constructor from its view type. bind then fills in either the app's name, icon
 * and checked state or the "other" label. setNotificationList and setAllChecked change the beans
 * and rebind, and taps report the bound position to the listener.
 */
package com.rd.tengfei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.AdapterNotificationsBinding;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {
    private static final int TYPE_APP = 0;
    private static final int TYPE_OTHER = 1;
    public ArrayList<AppNotificationBean> notifications = new ArrayList<>();
    public ArrayList<String> otherNames = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public NotificationsAdapter(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAllChecked(boolean check) {
        for (AppNotificationBean bean : notifications) {
            // Changes the beans in place, so callers holding the list from getNotificationList see
            // the new state.
            bean.setCheck(check);
        }
        notifyDataSetChanged();
    }

    public ArrayList<AppNotificationBean> getNotificationList() {
        return notifications;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterNotificationsBinding binding = AdapterNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding.getRoot(), viewType);
    }

    @Override
    public int getItemCount() {
        // Apps come first, then the other entry, then otherNames. Example: 5 apps and 2 names give
        // 8 items, with the other entry at position 5.
        return notifications.size() + otherNames.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot right after the apps is TYPE_OTHER; positions past it are TYPE_APP.
        if (position == notifications.size()) {
            return TYPE_OTHER;
        } else {
            return TYPE_APP;
        }
    }

    public void setNotificationList(AppNotificationListBean listBean) {
        notifications.clear();
        // Entries are copied into the existing list, so the adapter keeps its own list instance.
        notifications.addAll(listBean.getList());
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AdapterNotificationsBinding binding;
        public int position;
        public int viewType;

        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            binding = AdapterNotificationsBinding.bind(itemView);
            binding.menuItem.setOnClickListener(this);
            // A holder's view type never changes, so the arrow and the hidden switch are set once
            // here.
            if (viewType == TYPE_OTHER) {
                binding.menuItem.setMore(true);
                binding.menuItem.setSwitchVisibility(View.GONE);
            }
        }

        public void bind(int position) {
            this.position = position;
            if (viewType == TYPE_OTHER) {
                binding.menuItem.setName(R.string.app_other);
                binding.menuItem.setImageVisibility(false);
                binding.menuItem.setLineVisibility(false);
                return;
            }
            // Positions past the other entry have no app bean, so their rows are left unfilled.
            if (position >= notifications.size()) {
                return;
            }
            AppNotificationBean bean = notifications.get(position);
            binding.menuItem.setName(bean.getNameId());
            binding.menuItem.setImage(bean.getImageId());
            binding.menuItem.setCheck(bean.isCheck());
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
