/*
 * Publishes the system's 12/24-hour time setting as a one-byte GATT characteristic and keeps a
 * cached copy of it current. A single instance is shared through getInstance. Its construction
 * creates a TimeFormatCallback for client requests and a TimeFormatObserver, on a
 * TimeFormatHandler, that watches the TIME_12_24 system setting. Callers use getServices to build
 * the service, which also sets timeCharacteristic, and attachServer to hand over the
 * BluetoothGattServer; until both happen, reads go unanswered and changes are not notified. The
 * static accessors let the callback and the observer reach the public fields that hold the cached
 * format, the notification flag and the connected device.
 */
package com.mediatek.leprofiles.timeformat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;

import com.mediatek.leprofiles.BleGattUuid;
import com.mediatek.leprofiles.LeServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Time Format Server (GATT Server)
 */
class TimeFormatGattServer implements LeServer {
    private static final String TAG = "TimeFormatGattServer";

    /**
     * Created on first use and assigned only by getInstance; the Context of the first caller is
     * the one kept.
     */
    public static TimeFormatGattServer instance;
    private static final String FORMAT_12_VALUE = "12";
    private static final String FORMAT_24_VALUE = "24";
    /**
     * FORMAT_12 and FORMAT_DEFAULT are both 0, so an unset or unrecognised setting is reported
     * exactly as 12-hour.
     */
    private static final int FORMAT_12 = 0;
    private static final int FORMAT_24 = 1;
    private static final int FORMAT_DEFAULT = 0;

    public Context context = null;
    public ContentObserver settingsObserver = null;
    public BluetoothGattServer gattServer;
    /**
     * Set by registerObserver at construction and by TimeFormatObserver on change. Read requests
     * return this cache rather than querying the setting.
     */
    public int timeFormat = FORMAT_DEFAULT;
    /**
     * Changed only by descriptor writes and cleared on disconnect; the observer sends
     * notifications only while it is true.
     */
    public boolean notificationsEnabled = false;
    /**
     * Holds one client at a time: a second connection overwrites it, and any disconnect clears it.
     */
    public BluetoothDevice connectedDevice = null;
    public BluetoothGattCharacteristic timeCharacteristic = null;
    /**
     * Created during field initialisation, before the constructor body runs, so the callback
     * exists before context and the observer are set.
     */
    public final BluetoothGattServerCallback callback = new TimeFormatCallback(this);

    public TimeFormatGattServer(Context ctx) {
        this.context = ctx;
        // The handler uses Handler's no-argument constructor, so setting changes are delivered on
        // the looper of the thread that constructs this server.
        settingsObserver = new TimeFormatObserver(this, new TimeFormatHandler(this));
        // Registering also reads the current setting, so the cache is valid before any client
        // connects.
        registerObserver();
    }

    /** accessor for TimeFormatCallback */
    public static int getTimeFormatOf(TimeFormatGattServer server) {
        return server.getTimeFormat();
    }

    /** accessor for TimeFormatObserver */
    public static void setTimeFormat(TimeFormatGattServer server, int format) {
        server.timeFormat = format;
    }

    /** accessor for TimeFormatCallback */
    public static void setConnectedDevice(TimeFormatGattServer server, BluetoothDevice device) {
        server.connectedDevice = device;
    }

    /** accessor for TimeFormatCallback */
    public static void setNotificationsEnabled(TimeFormatGattServer server, boolean enable) {
        server.notificationsEnabled = enable;
    }

    /** accessor for TimeFormatCallback and TimeFormatObserver */
    public static BluetoothGattServer getGattServer(TimeFormatGattServer server) {
        return server.gattServer;
    }

    /** accessor for TimeFormatCallback and TimeFormatObserver */
    public static boolean isNotificationsEnabled(TimeFormatGattServer server) {
        return server.notificationsEnabled;
    }

    /** accessor for TimeFormatObserver */
    public static int readSystemTimeFormatOf(TimeFormatGattServer server) {
        return server.readSystemTimeFormat();
    }

    /** accessor for TimeFormatObserver */
    public static int getTimeFormatValue(TimeFormatGattServer server) {
        return server.timeFormat;
    }

    /** accessor for TimeFormatObserver */
    public static BluetoothDevice getConnectedDevice(TimeFormatGattServer server) {
        return server.connectedDevice;
    }

    /** accessor for TimeFormatObserver */
    public static BluetoothGattCharacteristic getTimeCharacteristic(TimeFormatGattServer server) {
        return server.timeCharacteristic;
    }

    /**
     * Returns the shared instance of TimeFormatGattServer, creating it on first use
     *
     * @param context the Context of caller.
     *
     * @return the instance of TimeFormatGattServer.
     */
    public static final TimeFormatGattServer getInstance(Context context) {
        // Later calls return the existing instance and ignore their Context argument.
        if (instance == null) {
            instance = new TimeFormatGattServer(context);
        }
        return instance;
    }

    @Override
    public void attachServer(BluetoothGattServer gattServer) {
        // The callback sends its responses through this reference, and the observer sends its
        // notifications through it.
        this.gattServer = gattServer;
    }

    @Override
    public List getServices() {
        List<BluetoothGattService> list = new ArrayList<BluetoothGattService>();

        // A new service is built on every call and timeCharacteristic is replaced, so the observer
        // notifies through the characteristic from the most recent call. PROPERTY_READ and
        // PROPERTY_NOTIFY are separate bits, so adding them gives the same flags as OR.
        BluetoothGattService timeService = new BluetoothGattService(
                BleGattUuid.Service.TIME_FORMAT,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // time format characteristic
        timeCharacteristic = new BluetoothGattCharacteristic(
                BleGattUuid.Char.TIME_FORMAT,
                BluetoothGattCharacteristic.PROPERTY_READ + BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // Starts at the default format, not the cached one; the read handler writes the cached
        // value in before each answer.
        timeCharacteristic.setValue(FORMAT_DEFAULT,
                BluetoothGattCharacteristic.FORMAT_UINT8,
                0);

        // client characteristic configuration descriptor
        BluetoothGattDescriptor timeDescriptor = new BluetoothGattDescriptor(
                BleGattUuid.Desc.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        // Starts disabled, matching the initial false of notificationsEnabled.
        timeDescriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        timeCharacteristic.addDescriptor(timeDescriptor);

        timeService.addCharacteristic(timeCharacteristic);

        list.add(timeService);
        return list;
    }

    @Override
    public BluetoothGattServerCallback getCallback() {
        return callback;
    }

    /**
     * Maps the TIME_12_24 string: "12" gives 0 and "24" gives 1. Null, any other text, or a
     * missing context or resolver gives the default 0.
     */
    public final int readSystemTimeFormat() {
        ContentResolver resolver;
        if (null != context && null != (resolver = context.getContentResolver())) {
            String s = Settings.System.getString(resolver, Settings.System.TIME_12_24);
            if (FORMAT_12_VALUE.equals(s)) {
                return FORMAT_12;
            } else if (FORMAT_24_VALUE.equals(s)) {
                return FORMAT_24;
            }
        }
        return FORMAT_DEFAULT;
    }

    public final int getTimeFormat() {
        return timeFormat;
    }

    /**
     * Stops change delivery to the observer; the cached format then keeps its last value.
     */
    public void unregisterObserver() {
        context.getContentResolver().unregisterContentObserver(settingsObserver);
    }

    public final void registerObserver() {
        if (context != null) {
            // With notifyForDescendants set to true, changes under descendant URIs also reach the
            // observer.
            context.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.TIME_12_24),
                    true, settingsObserver);
        }
        // Runs even when context is null, and the cache then gets the default 0.
        timeFormat = readSystemTimeFormat();
    }
}
