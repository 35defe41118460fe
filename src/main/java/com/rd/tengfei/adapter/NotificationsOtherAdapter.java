/*
 * Shows one checkable row per AppNotificationOtherBean in a RecyclerView. Each row's name and
 * checked state come from the bean, and its icon is looked up by package name through AppInfoTool.
 * Tapping a row flips the check on both the view and the bean, then calls the callback, so the
 * caller can read the updated list from getOtherBeanList.
 */
package com.rd.tengfei.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.utils.AppInfoTool;
import com.rd.tengfei.bdnotification.databinding.AdapterNotificationsBinding;
import com.rd.tengfei.view.item.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationsOtherAdapter extends RecyclerView.Adapter<NotificationsOtherAdapter.ViewHolder> {
    public ArrayList<AppNotificationOtherBean> otherBeans = new ArrayList<>();
    public AppInfoTool appInfoTool;
    public ItemClickCallback clickCallback;

    public NotificationsOtherAdapter(AppInfoTool appInfoTool, ItemClickCallback clickCallback) {
        this.appInfoTool = appInfoTool;
        this.clickCallback = clickCallback;
    }

    public interface ItemClickCallback {
        void onItemClick();
    }

    public ArrayList<AppNotificationOtherBean> getOtherBeanList() {
        return otherBeans;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Updates that carry payloads do nothing, so notifyItemChanged with a payload leaves the
        // row as drawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return otherBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterNotificationsBinding binding = AdapterNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    public void setOtherBeans(ArrayList<AppNotificationOtherBean> otherBeans) {
        // The list is stored by reference; an empty list is notified like any other.
        this.otherBeans = otherBeans;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AdapterNotificationsBinding binding;
        public int position;

        public MenuItem menuItem;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = AdapterNotificationsBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            menuItem = binding.menuItem;
        }

        public void bind(int position) {
            this.position = position;
            AppNotificationOtherBean bean = otherBeans.get(position);
            menuItem.setName(bean.getName());
            menuItem.setCheck(bean.isCheck());
            String pageName = bean.getPageName();
            Drawable drawable = appInfoTool.getAppIcon(pageName);
            // When no icon is found, the row keeps whatever image it showed before.
            if (drawable != null) {
                binding.menuItem.setImageDrawable(drawable);
            }
        }

        @Override
        public void onClick(View v) {
            // Without a callback a tap toggles nothing.
            if (clickCallback != null) {
                // The new state is taken from the view rather than the bean, which matches because
                // bind copies the bean's state into the view.
                boolean isChecked = menuItem.isCheck();
                menuItem.setCheck(!isChecked);
                AppNotificationOtherBean bean = otherBeans.get(position);
                bean.setCheck(!isChecked);
                clickCallback.onItemClick();
            }
        }
    }
}
