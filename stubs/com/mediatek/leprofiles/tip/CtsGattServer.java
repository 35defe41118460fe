// Stand-in for com.mediatek.leprofiles.tip.CtsGattServer of the MediaTek SmartDevice SDK (no registry
// serves it): the Current Time Service server (a LeServer). Builds the CTS service, fills the in-tree
// Current/Local/Reference time characteristics on read, and notifies the subscribed device of each
// marked time stamp (via the in-tree CtsTimeForwarder and CtsMessageHandler).
package com.mediatek.leprofiles.tip;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import com.mediatek.leprofiles.BleGattUuid;
import com.mediatek.leprofiles.LeServer;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("MissingPermission")
public class CtsGattServer implements LeServer {
    private static CtsGattServer instance;

    private final BluetoothGattServerCallback callback = new CtsGattCallback(this);
    private final TimeListener timeListener = new CtsTimeForwarder(this);
    private Handler handler;
    private BluetoothGattServer gattServer;
    private BluetoothDevice connectedDevice;
    private boolean notificationsEnabled;
    private BluetoothGattCharacteristic currentTimeChar;

    public static synchronized CtsGattServer getInstance(Context context) {
        if (instance == null) {
            instance = new CtsGattServer();
        }
        return instance;
    }

    public static BluetoothGattServer getGattServer(CtsGattServer server) {
        return server.gattServer;
    }

    public static boolean isNotificationsEnabled(CtsGattServer server) {
        return server.notificationsEnabled;
    }

    public static void setNotificationsEnabled(CtsGattServer server, boolean enabled) {
        server.notificationsEnabled = enabled;
    }

    public static void setConnectedDevice(CtsGattServer server, BluetoothDevice device) {
        server.connectedDevice = device;
    }

    public static synchronized Handler getHandler(CtsGattServer server) {
        if (server.handler == null) {
            server.handler = new CtsMessageHandler(server);
        }
        return server.handler;
    }

    /** Writes the time and adjust reason into the Current Time characteristic and notifies the device. */
    public static void handleTimeUpdate(CtsGattServer server, long time, int reason) {
        if (server.currentTimeChar == null) {
            return;
        }
        server.fillCurrentTime(server.currentTimeChar, time, reason);
        if (server.gattServer != null && server.connectedDevice != null && server.notificationsEnabled) {
            server.gattServer.notifyCharacteristicChanged(server.connectedDevice, server.currentTimeChar, false);
        }
    }

    public void i_markTimeStamp(long time, int reason) {
        timeListener.onTimeUpdate(time, reason);
    }

    void readCurrentTime(BluetoothGattCharacteristic characteristic) {
        fillCurrentTime(characteristic, System.currentTimeMillis(), 0);
    }

    void readLocalTimeInfo(BluetoothGattCharacteristic characteristic) {
        LocalTimeCharacteristic local = new LocalTimeCharacteristic();
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        local.setUtcOffset(local.toQuarterHourOffset(zone.getRawOffset()));
        local.setDstOffset(local.toDstQuarterHours(zone.inDaylightTime(new java.util.Date(now))
                ? zone.getDSTSavings() : 0));
        local.write(characteristic);
    }

    void readReferenceTimeInfo(BluetoothGattCharacteristic characteristic) {
        new ReferenceTimeCharacteristic().write(characteristic);
    }

    private void fillCurrentTime(BluetoothGattCharacteristic characteristic, long time, int reason) {
        CurrentTimeCharacteristic current = new CurrentTimeCharacteristic();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        current.setDateTime(new DateTime(time));
        current.setAdjustReason(reason);
        current.setFractions256(calendar.get(Calendar.MILLISECOND) * 256 / 1000);
        current.setDayOfWeek(day == Calendar.SUNDAY ? 7 : day - 1);
        current.write(characteristic);
    }

    @Override
    public void attachServer(BluetoothGattServer server) {
        gattServer = server;
    }

    @Override
    public BluetoothGattServerCallback getCallback() {
        return callback;
    }

    @Override
    public List getServices() {
        BluetoothGattService service = new BluetoothGattService(BleGattUuid.Service.CURRENT_TIME,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        currentTimeChar = new BluetoothGattCharacteristic(BleGattUuid.Char.CURRENT_TIME,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        currentTimeChar.addDescriptor(new BluetoothGattDescriptor(BleGattUuid.Desc.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(currentTimeChar);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleGattUuid.Char.LOCAL_TIME_INFO,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        service.addCharacteristic(new BluetoothGattCharacteristic(BleGattUuid.Char.REFERENCE_TIME_INFO,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        List<BluetoothGattService> services = new ArrayList<BluetoothGattService>();
        services.add(service);
        return services;
    }
}
