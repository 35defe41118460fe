/*
 * Turns connection and sync status codes from the Bluetooth service into a localized line of text
 * and posts it as the content of the shared foreground notification. Repeats of the same status
 * are dropped, except for step counts and sync results, whose text can change on each call.
 */
package com.rd.rdbluetooth.notification;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdlanguage.R;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdutils.DateUtils;

public class SendNotificationUtils {
    public static final int text_un_bind = 1;//未绑定状态
    public static final int text_bluetooth_close = 2;//蓝牙关闭
    public static final int text_device_searching = 3;//设备搜索
    public static final int text_connecting = 4;//配对中
    public static final int text_syncing = 5;//正在同步数据
    public static final int text_connected = 6;//已连接
    public static final int text_syncend = 7;//同步完成
    public static final int text_syncNo = 8;//暂无可同步的数据
    public static final int text_step = 9;
    public static final int text_language = 10;

    public SendNotificationUtils(BluetoothLeService service) {
        this.service = service;
    }

    public int lastStatus = 0;
    public BluetoothLeService service;
    public long lastSyncTime = 0;

    public void showStatusNotification(int status) {
        // For example, a second text_connected in a row returns here, while text_step,
        // text_syncend and text_syncNo always pass.
        if (status != text_step && status != text_syncend && status != text_syncNo && lastStatus == status) {
            return;
        }

        String title = "";
        switch (status) {
            case text_un_bind:
                title = service.getString(R.string.hint_un_bind);
                break;
            case text_bluetooth_close:
                title = service.getString(R.string.pls_switch_bt_on);
                break;
            case text_device_searching:
            // Searching and connecting show the same text.
            case text_connecting:
                title = service.getString(R.string.device_connecting);
                break;
            case text_syncing:
                title = service.getString(R.string.sync_datas);
                break;
            case text_connected:
                title = service.getString(R.string.connected);
                break;
            case text_syncend:
                // Only this case updates lastSyncTime. text_syncNo shows the time of the last
                // successful sync, which stays 0 until a text_syncend arrives.
                lastSyncTime = System.currentTimeMillis();
                title = service.getString(R.string.userdata_synchronize_success) + " " + DateUtils.formatTimeWithAmPm(service, DateUtils.formatTime(lastSyncTime));
                break;
            case text_syncNo:
                title = service.getString(R.string.userdata_synchronize_success) + " " + DateUtils.formatTimeWithAmPm(service, DateUtils.formatTime(lastSyncTime));
                break;
            case text_step:
                ChangesDeviceEvent deviceStatueEvent = service.changesDeviceEvent;
                // Returning here skips both the lastStatus update and the notification, so the
                // previous text stays on screen.
                if (deviceStatueEvent == null) {
                    return;
                }
                BleBase bleBase = deviceStatueEvent.getBleBase();
                if (bleBase == null) {
                    return;
                }

                // Reads today's step record for the connected device's address; if there is none,
                // the title stays empty.
                StepBean dayStep = WatchStepDB.getDayStepFirst(bleBase.getAddress(), DateUtils.formatDate(System.currentTimeMillis()));
                if (dayStep != null) {
                    title = dayStep.getWatchStep() + service.getString(R.string.step_title);
                }
                // lastStatus is recorded for every status that reaches the notification.
                lastStatus = status;
                break;
        }
        // Statuses without a case, such as text_language, leave the title empty. showNotification
        // ignores empty content, so the notification is refreshed with its old text.
        lastStatus = status;
        ForegroundNotificationUtils.getInstance(service).showNotification(service, title);

    }
}
