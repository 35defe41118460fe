/*
 * The adapter holds the per-app switch list, and that list is what gets saved. initData asks the
 * presenter to load the list and to request a sync from the watch. Results arrive in
 * showNotificationList, which fills the adapter and recomputes the "all" switch. Each change,
 * whether from the "all" row or from a single app row, saves the adapter's whole list through
 * saveNotifications. onResume checks notification access every time the screen returns, so coming
 * back from the system settings opened by tvMsg updates the hint.
 */
package com.rd.tengfei.ui.notifications;

import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdpresenter.presenter.device.NotificationsPresenter;
import com.rd.rdpresenter.view.device.NotificationsView;
import com.rd.tengfei.adapter.NotificationsAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityNotificationsBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * Which apps' notifications go to the watch (Device tab → mi_notifications): one switch per app
 * the watch supports, all at once, and "other apps" ({@link NotificationsOtherActivity}). The
 * choices are kept for the phone service that forwards notifications; the screen asks for the
 * notification access that service needs and for freedom from battery optimisation.
 */
public class NotificationsActivity extends BasePresenterActivity<NotificationsPresenter, ActivityNotificationsBinding>
        implements NotificationsView {
    public NotificationsAdapter adapter;

    @Override
    public ActivityNotificationsBinding createBinding() {
        return ActivityNotificationsBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public NotificationsPresenter createPresenter() {
        return new NotificationsPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.notifications, true);
        binding.miAll.setName(R.string.notifications_all);
        binding.miAll.setOnClickListener(v -> {
            // The new state is the opposite of the row's current state. That state is applied to
            // every app and then the whole list is saved.
            boolean check = !binding.miAll.isCheck();
            binding.miAll.setCheck(check);
            adapter.setAllChecked(check);
            presenter.saveNotifications(adapter.getNotificationList());
        });
        binding.miBattery.setName(R.string.battery_optimization);
        binding.miBattery.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)));
        binding.tvMsg.setText(R.string.notification_access_off);
        binding.tvMsg.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
        adapter = new NotificationsAdapter(this::onItemClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadNotifications();
        presenter.requestNotificationSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app's package is among the enabled listener packages only when notification access
        // is granted. The warning text shows exactly when it is missing.
        boolean access = NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName());
        binding.tvMsg.setVisibility(access ? View.GONE : View.VISIBLE);
    }

    public void onItemClick(int position) {
        // A position equal to the list size is the row after the last app, which opens the
        // other-apps screen. With 5 apps, positions 0–4 toggle apps and position 5 opens
        // NotificationsOtherActivity.
        if (position == adapter.getNotificationList().size()) {
            openActivity(NotificationsOtherActivity.class, false);
            return;
        }
        AppNotificationBean bean = adapter.getNotificationList().get(position);
        bean.setCheck(!bean.isCheck());
        adapter.notifyItemChanged(position);
        // A single toggle can complete or break "all on", so the "all" switch is recomputed before
        // saving.
        binding.miAll.setCheck(isAllChecked());
        presenter.saveNotifications(adapter.getNotificationList());
    }

    public boolean isAllChecked() {
        for (AppNotificationBean bean : adapter.getNotificationList()) {
            if (!bean.isCheck()) return false;
        }
        // Reached only when no app is unchecked. An empty list returns false, so the "all" switch
        // is not shown on when there are no apps.
        return !adapter.getNotificationList().isEmpty();
    }

    @Override
    public void showNotificationList(AppNotificationListBean bean) {
        adapter.setNotificationList(bean);
        binding.miAll.setCheck(isAllChecked());
    }

    /**
     * Nothing to do here: the list itself arrives through showNotificationList.
     */
    @Override
    public void onLoadComplete() {
    }
}
