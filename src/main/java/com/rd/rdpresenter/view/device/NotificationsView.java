/*
 * View contract where a presenter pushes an AppNotificationListBean and calls onLoadComplete when
 * loading ends.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdpresenter.base.BaseView;

public interface NotificationsView extends BaseView {

    void showNotificationList(AppNotificationListBean mAppNotificationBean);

    void onLoadComplete();

}
