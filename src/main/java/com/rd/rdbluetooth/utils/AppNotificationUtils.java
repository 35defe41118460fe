/*
 * Keeps the device-supported notification apps and the extra installed apps in step with stored
 * preferences. initNotificationList decodes the saved supported-app bit mask against
 * notificationAppTable, copies earlier check states onto the result, saves it and posts an update
 * event, then loads the stored other-app list. The constructor then hands that list to an
 * AppInfoTool, which appends newly found apps in the background. When the scan finishes,
 * onNotification forwards the callback to the outer listener. Both save methods persist through
 * BleSpUtils and post the same update event.
 */
package com.rd.rdbluetooth.utils;

import android.content.Context;

import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean;
import com.rd.rdbluetooth.event.other.STATE_APP_NOTIFICATION_UP_DATA_Event;
import com.rd.rdbluetooth.listener.OnAppNotificationListener;
import com.rd.rdlanguage.R;
import com.rd.rdutils.Notify.NotifyPakUtils;
import com.rd.rdutils.reposity.EventDispatcher;

import java.util.ArrayList;

public class AppNotificationUtils implements OnAppNotificationListener {

    public AppInfoTool getAppInfoTool() {
        return appInfoTool;
    }

    public AppInfoTool appInfoTool;

    public AppNotificationListBean getListBean() {
        return listBean;
    }

    public AppNotificationOtherListBean getOtherListBean() {
        return otherListBean;
    }

    public AppNotificationListBean listBean;
    public OnAppNotificationListener listener;
public AppNotificationOtherListBean otherListBean;
    /**
     * Row i corresponds to bit i of the supported mask; each row holds a string resource id, an
     * icon resource id and the first package name of that app's package group. The 28 rows use
     * bits 0 to 27.
     */
    public Object[][] notificationAppTable = {
            //  name string                          icon                                              package name
            {R.string.note_call                          , com.rd.rdbluetooth.R.mipmap.notification_phone  , NotifyPakUtils.CALL_PACKAGES[0]  },
            {R.string.note_mms                           , com.rd.rdbluetooth.R.mipmap.notification_mms    , NotifyPakUtils.MMS_PACKAGES[0]  },
            {R.string.note_qq                            , com.rd.rdbluetooth.R.mipmap.notification_qq     , NotifyPakUtils.QQ_PACKAGES[0]  },
            {R.string.note_wechat                        , com.rd.rdbluetooth.R.mipmap.notification_wechat , NotifyPakUtils.WECHAT_PACKAGES[0]  },
            {R.string.note_whatsapp                      , com.rd.rdbluetooth.R.mipmap.notification_whatsapp , NotifyPakUtils.WHATSAPP_PACKAGES[0]  },
            {R.string.note_messenger                     , com.rd.rdbluetooth.R.mipmap.notification_messager , NotifyPakUtils.MESSENGER_PACKAGES[0]  },
            {R.string.note_twitter                       , com.rd.rdbluetooth.R.mipmap.notification_twitter , NotifyPakUtils.TWITTER_PACKAGES[0]  },
            {R.string.note_linkedin                      , com.rd.rdbluetooth.R.mipmap.notification_linkedin , NotifyPakUtils.LINKEDIN_PACKAGES[0]  },
            {R.string.note_instagram                     , com.rd.rdbluetooth.R.mipmap.notification_instagram, NotifyPakUtils.INSTAGRAM_PACKAGES[0]  },
            {R.string.note_facebook                      , com.rd.rdbluetooth.R.mipmap.notification_facebook , NotifyPakUtils.FACEBOOK_PACKAGES[0]  },
            {R.string.note_weibo                         , com.rd.rdbluetooth.R.mipmap.notification_weibo  , NotifyPakUtils.WEIBO_PACKAGES[0]  },
            {R.string.note_skype                         , com.rd.rdbluetooth.R.mipmap.notification_skype   , NotifyPakUtils.SKYPE_PACKAGES[0]  },
            {R.string.note_line                          , com.rd.rdbluetooth.R.mipmap.notification_line  , NotifyPakUtils.LINE_PACKAGES[0]  },
            {R.string.note_tim                           , com.rd.rdbluetooth.R.mipmap.notification_tim  , NotifyPakUtils.TIM_PACKAGES[0]  },
            {R.string.note_snapchat                      , com.rd.rdbluetooth.R.mipmap.notification_snapchat   , NotifyPakUtils.SNAPCHAT_PACKAGES[0]  },
            {R.string.note_viber                         , com.rd.rdbluetooth.R.mipmap.notification_viber   , NotifyPakUtils.VIBER_PACKAGES[0]  },
            {R.string.note_talk                          , com.rd.rdbluetooth.R.mipmap.notification_talk  , NotifyPakUtils.TALK_PACKAGES[0]  },
            {R.string.note_zalo                          , com.rd.rdbluetooth.R.mipmap.notification_zalo  , NotifyPakUtils.ZALO_PACKAGES[0]  },
            {R.string.note_telegram                      , com.rd.rdbluetooth.R.mipmap.notification_telegram   , NotifyPakUtils.TELEGRAM_PACKAGES[0]  },
            {R.string.note_discord                       , com.rd.rdbluetooth.R.mipmap.notification_discord , NotifyPakUtils.DISCORD_PACKAGES[0]  },
            {R.string.note_vkontakte                     , com.rd.rdbluetooth.R.mipmap.notification_vkontakte  , NotifyPakUtils.VKONTAKTE_PACKAGES[0]  },
            {R.string.note_douyin                        , com.rd.rdbluetooth.R.mipmap.notification_douyin , NotifyPakUtils.DOUYIN_PACKAGES[0]  },
            {R.string.note_kuaishou                      , com.rd.rdbluetooth.R.mipmap.notification_kuaishou  , NotifyPakUtils.KUAISHOU_PACKAGES[0]  },
            {R.string.note_xiaohongshu                   , com.rd.rdbluetooth.R.mipmap.notification_xiaohongshu  , NotifyPakUtils.XIAOHONGSHU_PACKAGES[0]  },
            {R.string.note_meituan                       , com.rd.rdbluetooth.R.mipmap.notification_meituan  , NotifyPakUtils.MEITUAN_PACKAGES[0]  },
            {R.string.note_dingding                      , com.rd.rdbluetooth.R.mipmap.notification_dingding   , NotifyPakUtils.DINGDING_PACKAGES[0]  },
            {R.string.device_setting_ancs_voip           , com.rd.rdbluetooth.R.mipmap.notification_voip   , NotifyPakUtils.VOIP_PACKAGES[0]  },
            {R.string.note_Max                           , com.rd.rdbluetooth.R.mipmap.notification_max   , NotifyPakUtils.MAX_PACKAGES[0]  },
    };
    public BleSpUtils spUtils;


    /**
     * initNotificationList must run before AppInfoTool is created, because it assigns
     * otherListBean, which the scan appends to.
     */
    public AppNotificationUtils(Context context,OnAppNotificationListener listener) {
        this.listener = listener;
        spUtils = BleSpUtils.getInstance();
        initNotificationList();
        appInfoTool=new AppInfoTool(context,otherListBean,this);
    }

    public final void initNotificationList() {
        //获取通知配置
        byte[] bytes = BleSpUtils.getInstance().getSupportNotificationApp().getNotificationApp();
        listBean = new AppNotificationListBean();
        ArrayList<AppNotificationBean> list = listBean.getList();
        // Bit i of the supported-app mask: bits 0-7 in bytes[3], 8-15 in bytes[2], 16-23 in bytes[1], 24-31 in bytes[0]
        for (int i = 0; i < notificationAppTable.length; i++) {
            // Example: i = 10 falls in the second branch, index = 1 << 2 = 4, so row 10 is added
            // when bytes[2] & 4 equals 4. The byte is sign-extended before the AND, but each index
            // has a single bit below 256, so the test only sees that bit.
            if (i < 8){
                byte b = bytes[3];
                int index = (1 <<  i ) ;
                if ((b&index)==index){
                    list.add(new AppNotificationBean(((int)notificationAppTable[i][0]),((int)notificationAppTable[i][1]),((String) notificationAppTable[i][2])));

                }

            }else if (i<16){
                byte b = bytes[2];
                // Subtraction binds tighter than shift, so this is 1 << (i - 8).
                int index = (1 << i  - 8  ) ;
                if ((b&index)==index){
                    list.add(new AppNotificationBean(((int)notificationAppTable[i][0]),((int)notificationAppTable[i][1]),((String) notificationAppTable[i][2])));

                }
            }
            else if (i<24) {
                byte b = bytes[1];
                int index = (1 << i - 16) ;
                if ((b&index)==index){
                    list.add(new AppNotificationBean(((int)notificationAppTable[i][0]),((int)notificationAppTable[i][1]),((String) notificationAppTable[i][2])));

                }
            }
            else if (i<32) {
                byte b = bytes[0];
                int index = (1 << i - 24) ;
                if ((b&index)==index){
                    list.add(new AppNotificationBean(((int)notificationAppTable[i][0]),((int)notificationAppTable[i][1]),((String) notificationAppTable[i][2])));

                }
            }

            }
        // Copies each app's earlier check state from the saved list by package name; apps with no
        // saved entry keep the bean's default.
        ArrayList<AppNotificationBean> lists = spUtils.getAppNotificationList().getList();
        for (int i = 0; i < list.size(); i++) {
            AppNotificationBean appNotificationBean = list.get(i);
            for (int j = 0; j < lists.size(); j++) {
                AppNotificationBean bean = lists.get(j);
                if (bean.getPageName().equals(appNotificationBean.getPageName())){
                    appNotificationBean.setCheck(bean.isCheck());
                }
            }
        }
        // Overwrites the stored list with the supported apps only, so saved entries for apps the
        // mask no longer has are dropped.
        saveNotificationList(listBean.getList());

        // Loaded last, so the constructor passes this stored list to AppInfoTool.
        otherListBean = spUtils.getOtherNotificationList();
    }

    /**
     * Replaces the in-memory list, persists it and posts an update event so observers reload.
     */
    public void saveNotificationList(ArrayList<AppNotificationBean> list) {
        listBean.setList(list);
        spUtils.saveAppNotificationList(listBean);
        EventDispatcher.getInstance().post(new STATE_APP_NOTIFICATION_UP_DATA_Event());
    }
    /**
     * Same persistence and event as saveNotificationList, for the other-app list.
     */
    public void saveOtherList(ArrayList<AppNotificationOtherBean> list){
        otherListBean.setList(list);
        spUtils.saveOtherNotificationList(otherListBean);
        EventDispatcher.getInstance().post(new STATE_APP_NOTIFICATION_UP_DATA_Event());
    }

    @Override
    public void onNotification() {
        if (listener != null) listener.onNotification();
    }
}
