/*
 * Loads and saves notification settings for other apps through an AppNotificationUtils that is
 * created on first use together with its listener. Loading and saving run in RxUtils callbacks,
 * and results reach the view only while it is non-null. AppNotificationListener passes the utils'
 * onNotification to the view's onLoadComplete through a weak reference that onDestroy clears, so
 * callbacks that arrive after destroy reach nothing.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.listener.OnAppNotificationListener;
import com.rd.rdbluetooth.utils.AppInfoTool;
import com.rd.rdbluetooth.utils.AppNotificationUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.NotificationsOtherView;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NotificationOtherPresenter extends BasePresenter<NotificationsOtherView, NotificationOtherPresenter> {

    /**
     * ensureNotificationUtils creates this together with notificationUtils, and it belongs to the
     * utils built alongside it.
     */
    public AppNotificationListener notificationListener;
    public AppNotificationUtils notificationUtils;

    public NotificationOtherPresenter(NotificationsOtherView baseView) {
        super(baseView);
    }

    public static class AppNotificationListener implements OnAppNotificationListener {

        public final WeakReference<NotificationOtherPresenter> presenterRef;

        private AppNotificationListener(NotificationOtherPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        public void releasePresenter() {
            // After clear, get returns null and onNotification does nothing.
            presenterRef.clear();
        }

        @Override
        public void onNotification() {
            NotificationOtherPresenter presenter = presenterRef.get();
            if (presenter != null && presenter.view != null) {
                presenter.view.onLoadComplete();
            }
        }
    }


    @Override
    public void onDestroy() {
        if (notificationUtils != null) {
            // Nulling the field means a later ensureNotificationUtils call builds new utils and a
            // new listener.
            notificationUtils = null;
        }
        if (notificationListener != null) {
            notificationListener.releasePresenter();
        }
    }


    /**
     * 获取应用通知信息
     */
    public void loadAppInfo() {
        // The utils must exist before the task starts, because the background code uses them.
        ensureNotificationUtils();
        // The background code uses this local copy, so it keeps the same utils even if onDestroy
        // nulls the field while the task is running.
        final AppNotificationUtils utils = notificationUtils;
        RxUtils.executeWithData(new RxCallbackWithData<AppInfoTool>() {

            @Override
            public AppInfoTool doInBackground(String param) {
                return utils.getAppInfoTool();
            }

            @Override
            public void onComplete(AppInfoTool bean) {
                if(view!=null)
                    view.showAppInfo(bean);
            }
        }, "");
    }

    /**
     * 加载所有应用的通知
     */
    public void loadNotificationList() {
        ensureNotificationUtils();
        final AppNotificationUtils utils = notificationUtils;
        RxUtils.executeWithData(new RxCallbackWithData<List<AppNotificationOtherBean>>() {

            @Override
            public List<AppNotificationOtherBean> doInBackground(String param) {
                return utils.getOtherListBean().getList();
            }

            @Override
            public void onComplete(List<AppNotificationOtherBean> bean) {
                // The list is cast to ArrayList for the view, so getList must return an ArrayList
                // or the cast throws ClassCastException.
                if(view!=null)
                    view.showOtherNotifications((ArrayList<AppNotificationOtherBean>) bean);
            }
        }, "");
    }

    /**
     * Creates the utils and listener at most once until onDestroy resets them; view must be
     * non-null here because getContext2 is called on it.
     */
    public final void ensureNotificationUtils() {
        if (notificationUtils == null) {
            notificationListener = new AppNotificationListener(this);
            notificationUtils = new AppNotificationUtils(view.getContext2(), notificationListener);
        }
    }


    /**
     * 保存所有应用通知信息
     */
    public void saveNotificationList(List<AppNotificationOtherBean> appList) {
        // A null list returns before any utils are created or any task is started.
        if (appList == null) {
            return;
        }
        ensureNotificationUtils();
        final AppNotificationUtils utils = notificationUtils;
        RxUtils.executeWithParam(new RxCallbackParam<Boolean, List<AppNotificationOtherBean>>() {

            @Override
            public Boolean doInBackground(List<AppNotificationOtherBean> appNotificationBeans) {
                // The parameter is cast to ArrayList, so callers must pass an ArrayList; any other
                // List type throws ClassCastException inside the task.
                utils.saveOtherList((ArrayList<AppNotificationOtherBean>) appNotificationBeans);
                return true;
            }

            @Override
            public void onComplete(Boolean bean) {
            }
        }, appList);
    }

}
