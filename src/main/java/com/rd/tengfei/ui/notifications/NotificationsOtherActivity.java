package com.rd.tengfei.ui.notifications;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.utils.AppInfoTool;
import com.rd.rdpresenter.presenter.device.NotificationOtherPresenter;
import com.rd.rdpresenter.view.device.NotificationsOtherView;
import com.rd.tengfei.adapter.NotificationsOtherAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityNotificationsOtherBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;

/**
 * The phone's other apps, each with a switch for sending its notifications to the watch; the list
 * grows as the installed apps are read, and each change is kept at once.
 */
public class NotificationsOtherActivity extends BasePresenterActivity<NotificationOtherPresenter, ActivityNotificationsOtherBinding>
        implements NotificationsOtherView {
    public NotificationsOtherAdapter adapter;

    @Override
    public ActivityNotificationsOtherBinding createBinding() {
        return ActivityNotificationsOtherBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public NotificationOtherPresenter createPresenter() {
        return new NotificationOtherPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.app_other, true);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        presenter.loadAppInfo();
    }

    @Override
    public void showAppInfo(AppInfoTool appInfoTool) {
        adapter = new NotificationsOtherAdapter(appInfoTool,
                () -> presenter.saveNotificationList(adapter.getOtherBeanList()));
        binding.list.setAdapter(adapter);
        presenter.loadNotificationList();
    }

    @Override
    public void showOtherNotifications(ArrayList<AppNotificationOtherBean> list) {
        if (adapter != null) adapter.setOtherBeans(list);
    }

    /** The installed apps have been read: the list is shown again with them. */
    @Override
    public void onLoadComplete() {
        presenter.loadNotificationList();
    }
}
