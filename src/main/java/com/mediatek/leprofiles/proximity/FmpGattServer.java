/*
 * Publishes an Immediate Alert service to a BLE server and hands that server a callback built
 * around this instance. The service has one write-without-response Alert Level characteristic,
 * initialised to 0. The server is a lazy singleton: only the context from the first getInstance
 * call is kept. The constructor builds a DefaultFmpServerAlerter, which setAlerter may replace.
 * getGattServer and getAlerter expose the attached server and the current alerter for callers
 * holding an instance.
 */
package com.mediatek.leprofiles.proximity;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.mediatek.leprofiles.BleGattUuid;
import com.mediatek.leprofiles.LeServer;

import java.util.ArrayList;
import java.util.List;

/**
 * FMP Server plugin to BLE server, refer to its spec.
 */
class FmpGattServer implements LeServer {

    private static final String TAG = "FmpGattServer";
    private static final boolean DEBUG_ENABLED = true;
    private static final boolean VERBOSE_ENABLED = true;
    private static final int INITIAL_LEVEL = 0;
    public static FmpGattServer sFmpGattServer = null;

    public BluetoothGattServer mGattServer;
    public Context mContext; 
    /**
     * Built during field initialisation, before the constructor body runs, so mContext and
     * mAlerter are still null at that moment.
     */
    public final BluetoothGattServerCallback mGattServerCallback = new FmpGattServerCallback(this);
    public FmpServerAlerter mAlerter;

    public static BluetoothGattServer getGattServer(FmpGattServer server) {
        return server.mGattServer;
    }

    public static FmpServerAlerter getAlerter(FmpGattServer server) {
        return server.mAlerter;
    }

    @Override
    public void attachServer(BluetoothGattServer server) {
        // Until this is called, getGattServer returns null.
        mGattServer = server;
    }

    @Override
    public List getServices() {
        // Each call builds new service and characteristic objects rather than reusing earlier
        // ones.
        List<BluetoothGattService> gattSvcList = new ArrayList<BluetoothGattService>();
        BluetoothGattService gattService = new BluetoothGattService(BleGattUuid.Service.IMMEDIATE_ALERT,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic gattChar = new BluetoothGattCharacteristic(BleGattUuid.Char.ALERT_LEVEL,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        // The value is stored as one unsigned byte at offset 0.
        gattChar.setValue(INITIAL_LEVEL, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        gattService.addCharacteristic(gattChar);
        gattSvcList.add(gattService);
        return gattSvcList;
    }

    @Override
    public BluetoothGattServerCallback getCallback() {
        return mGattServerCallback;
    }

    public static FmpGattServer getInstance(Context context) {
        if (sFmpGattServer == null) {
            sFmpGattServer = new FmpGattServer(context);
        }
        return sFmpGattServer;
    }

    public FmpGattServer(Context context) {
        mContext = context;
        // createAlerter reads mContext, so the assignment above must come first.
        mAlerter = createAlerter();
    }

    public final DefaultFmpServerAlerter createAlerter() {
        return new DefaultFmpServerAlerter(mContext);
    }

    public void setAlerter(FmpServerAlerter alerter) {
        mAlerter = alerter;
    }

}
