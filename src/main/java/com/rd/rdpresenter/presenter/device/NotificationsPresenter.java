/*
 * Loads and saves the per-app notification list through an AppNotificationUtils that is built on
 * first use, and can ask ServiceCommand to open the phone service. Work runs in RxUtils callbacks,
 * and results reach the view only while it is non-null. The nested listener turns the utils'
 * onNotification into the view's onLoadComplete through a weak reference that onDestroy clears.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdbluetooth.listener.OnAppNotificationListener;
import com.rd.rdbluetooth.main.ServiceCommand;
import com.rd.rdbluetooth.utils.AppNotificationUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.NotificationsView;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NotificationsPresenter extends BasePresenter<NotificationsView, NotificationsPresenter> {

    /**
     * Paired with notificationUtils; ensureNotificationUtils replaces both together.
     */
    public AppNotificationListener notificationListener;
    public AppNotificationUtils notificationUtils;

    public NotificationsPresenter(NotificationsView baseView) {
        super(baseView);
    }

    public static class AppNotificationListener implements OnAppNotificationListener {
        public final WeakReference<NotificationsPresenter> presenterRef;

        private AppNotificationListener(NotificationsPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        public void releasePresenter() {
            presenterRef.clear();
        }

        @Override
        public void onNotification() {
            // Returns quietly once releasePresenter has cleared the reference or the view is null.
            NotificationsPresenter presenter = presenterRef.get();
            if (presenter != null && presenter.view != null) {
                presenter.view.onLoadComplete();
            }
        }
    }

    @Override
    public void onDestroy() {
        // After this, a later load or save builds new utils and a new listener.
        if (notificationUtils != null) {
            notificationUtils = null;
        }
        if (notificationListener != null) {
            notificationListener.releasePresenter();
        }
    }

    /**
     * 获取通知信息
     */
    public void loadNotifications() {
        // The utils must exist before the task starts, because the background code reads them
        // through a local copy.
        ensureNotificationUtils();
        final AppNotificationUtils utils = notificationUtils;

        RxUtils.executeWithData(new RxCallbackWithData<AppNotificationListBean>() {

            @Override
            public AppNotificationListBean doInBackground(String param) {
                // getListBean is called again on each load, and the view receives whatever it
                // returns.
                return utils.getListBean();
            }

            @Override
            public void onComplete(AppNotificationListBean bean) {
                if (view != null)
                    view.showNotificationList(bean);
            }
        }, "");
    }

    public void requestNotificationSync() {
        // Needs a non-null view for its context; this presenter tracks nothing else for the
        // request.
        ServiceCommand.openPhoneService(view.getContext2());
    }

    /**
     * view must be non-null here because its context is passed to the new utils.
     */
    private void ensureNotificationUtils() {
        if (notificationUtils == null) {
            notificationListener = new AppNotificationListener(this);
            notificationUtils = new AppNotificationUtils(view.getContext2(), notificationListener);
        }
    }


    /**
     * 保存所有应用通知信息
     */
    public void saveNotifications(List<AppNotificationBean> appList) {
        // A null list is ignored before any utils are created.
        if (appList == null) {
            return;
        }
        ensureNotificationUtils();
        final AppNotificationUtils utils = notificationUtils;
        RxUtils.executeWithParam(new RxCallbackParam<Boolean, List<AppNotificationBean>>() {

            @Override
            public Boolean doInBackground(List<AppNotificationBean> appNotificationBeans) {
                // The passed list must be an ArrayList, or this cast throws inside the background
                // task.
                utils.saveNotificationList((ArrayList<AppNotificationBean>) appNotificationBeans);
                return true;
            }

            @Override
            public void onComplete(Boolean bean) {
            }
        }, appList);
    }
}
