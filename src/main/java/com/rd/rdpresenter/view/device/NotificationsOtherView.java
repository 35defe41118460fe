/*
 * View contract where a presenter supplies an AppInfoTool and a list of AppNotificationOtherBean
 * entries, and calls onLoadComplete when loading ends.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.utils.AppInfoTool;
import com.rd.rdpresenter.base.BaseView;

import java.util.ArrayList;

public interface NotificationsOtherView extends BaseView{

    void showAppInfo(AppInfoTool appInfoTool);

    void showOtherNotifications(ArrayList<AppNotificationOtherBean> appNotificationOtherList);

    void onLoadComplete();


}
