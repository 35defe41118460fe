/*
 * Static helpers that turn each request to the Bluetooth service, such as connect, disconnect,
 * unbind, weather sync or MTU update, into an Intent aimed at BluetoothLeService. Each helper
 * creates the Intent and sets one action constant. The connect and unbind helpers also attach the
 * BleBase under the CONNECT_DATA_BASE key. Every helper then hands the Intent to startService. The
 * constants serve as action names and as extra keys, so changing a string changes what the
 * receiving service sees.
 */
package com.rd.rdbluetooth.main;

import android.content.Context;
import android.content.Intent;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdutils.RomUtils;

public class ServiceCommand {
    /**
     * Extra key under which connectDevice and unbind store the BleBase device.
     */
    public final static String CONNECT_DATA_BASE = "CONNECT_DATA_BASE";
    /**
     * Used as an Intent action by autoConnect, not as an extra key, despite sitting beside
     * CONNECT_DATA_BASE.
     */
    public final static String AUTO_CONNECT_DATA_BASE = "AUTO_CONNECT_DATA_BASE";

    public final static String CONNECT_ACTION_DISCONNECT = "CONNECT_ACTION_DISCONNECT";
    public final static String CONNECT_ACTION_CONNECT = "CONNECT_ACTION_CONNECT";
    public final static String CONNECT_ACTION_START = "CONNECT_ACTION_START";
    public final static String CONNECT_ACTION_UNBINDING = "CONNECT_ACTION_UNBINDING";
    public final static String CONNECT_ACTION_WEATHER_SYNC = "CONNECT_ACTION_WEATHER_SYNC";
    public final static String STATE_SEND_FAIL_DISCONNECT_RECONNECT = "STATE_SEND_FAIL_DISCONNECT_RECONNECT";

    public final static String CREATE_HID_BOND = "CREATE_HID_BOND";
    public final static String DUALDEVICE_RECONNECT = "DUALDEVICE_RECONNECT";
    public final static String OPEN_PHONE_SERVICE = "OPEN_PHONE_SERVICE";
    //短信权限变化
    public final static String SMS_PERMISSION_CHANGE = "SMS_PERMISSION_CHANGE";
    public final static String UPDATE_MTU = "UPDATE_MTU";


    //手机与手表解绑
    public static void unbind(Context context, BleBase bleBase) {
        // A null device leaves nothing to unbind, so no Intent is sent at all.
        if (bleBase == null)
            return;
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_UNBINDING);
        intent.putExtra(CONNECT_DATA_BASE, bleBase);
        startService(context, intent);

    }

    //app自动连接
    public static void autoConnect(Context context) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(AUTO_CONNECT_DATA_BASE);
        startService(context, intent);
    }

    //连接指定设备
    public static void connectDevice(Context context, BleBase bleBase) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_CONNECT);
        // The BleBase is put into the extra as given; unlike unbind, a null value is not filtered
        // out here.
        intent.putExtra(CONNECT_DATA_BASE, bleBase);
        startService(context, intent);

    }

    public static void createHidBond(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CREATE_HID_BOND);
        startService(context, intent);
    }


    public static void disconnect(Context context) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_DISCONNECT);
        startService(context, intent);
    }

    public static void reconnectAfterSendFail(Context context) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(STATE_SEND_FAIL_DISCONNECT_RECONNECT);
        startService(context, intent);
    }

    public static void openPhoneService(Context context) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(OPEN_PHONE_SERVICE);
        startService(context, intent);
    }

    public static void dualDeviceReconnect(Context context) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(DUALDEVICE_RECONNECT);
        startService(context, intent);
    }

    public static void smsPermissionChange(Context context) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(SMS_PERMISSION_CHANGE);
        startService(context, intent);
    }

    public static void startConnection(Context context) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_START);
        startService(context, intent);

        // Runs after the start request, and it also runs when startService skipped the Intent
        // because the caller is outside the main process.
        PhoneStateListenerUtils.getInstance().initialize();

    }

    //同步天气
    public static void syncWeather(Context context) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_WEATHER_SYNC);
        startService(context, intent);

    }

    //更新MTU
    public static void updateMtu(Context context) {
        final Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(UPDATE_MTU);
        startService(context, intent);

    }

    /**
     * Only the main process may start the service; calls from any other process return silently.
     * startForegroundService requires API 26 or later, and it expects the started service to call
     * startForeground soon after, otherwise the system stops it with an error.
     */
    private static void startService(Context context, Intent intent) {
        if (!RomUtils.isMainProcess(context))
            return;
        context.startForegroundService(intent);
    }
}
