/*
 * Receives the GATT events of the pedometer link and keeps PedometerClient's gatt, service and
 * characteristic in step with them, as HeartRateProfile does for heart rate. n finds the pedometer
 * service and data characteristic and asks the client to enable notifications, which also sends
 * the report interval. f hands data characteristic values of exactly 20 bytes to the client. The
 * remaining overrides only log, and only when DEBUG is true.
 */
package com.mediatek.leprofiles.pdms;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.mediatek.wearableProfiles.WearableClientProfile;

/**
 * Pedometer Profile.
 *
 */
class PedometerProfile extends WearableClientProfile {
    private static final String TAG = "[wearable]PedoProfileImpl";
    private static final boolean DEBUG = false;
    public final PedometerClient client;

    @Override
    public void m(BluetoothGatt gatt, int status) {
        if (DEBUG) Log.d(TAG, "oni gattserverservicediscoveryfailure:" + status);
    }

    @Override
    public void n(BluetoothGatt gatt, int status) {
        if (DEBUG) Log.d(TAG, "onServicediscoverycallback status:" + status);
        // A missing service means no characteristic is looked up, and notifications are enabled
        // only when a characteristic is stored.
        PedometerClient.setService(client, gatt.getService(PedometerClient.getPedometerServiceUuid()));
        if (DEBUG) Log.d(TAG, "[contains]service:" + PedometerClient.getService(client));
        if (PedometerClient.getService(client) != null) {
            PedometerClient.setCharacteristic(client, PedometerClient.getService(client).getCharacteristic(PedometerClient.getDataUuid()));
        } else {
            PedometerClient.setService(client, null);
        }
        if (DEBUG) Log.d(TAG, "[contains]rec:" + PedometerClient.getCharacteristic(client));
        if (PedometerClient.getCharacteristic(client) != null) {
            PedometerClient.enableNotificationsOn(client);
        }
    }

    @Override
    public void i(BluetoothGatt gatt, int status, int newState) {
        if (DEBUG) Log.d(TAG, "onConnectionStateChangestatus:" + status
                + " newstate:" + newState);
        // Other newState values change nothing. Disconnect clears all link fields, so requestData
        // and setReportInterval send nothing until n runs again.
        if (BluetoothProfile.STATE_CONNECTED == newState) {
            if (DEBUG) Log.w(TAG, "STATE_CONNECTED");
            PedometerClient.setGatt(client, gatt);
        } else if (BluetoothProfile.STATE_DISCONNECTED == newState) {
            if (DEBUG) Log.w(TAG, "STATE_DISCONNECTED");
            PedometerClient.setGatt(client, null);
            PedometerClient.setService(client, null);
            PedometerClient.setCharacteristic(client, null);
        }
    }

    @Override
    public void k(BluetoothGatt gatt, BluetoothGattDescriptor desc, int status) {
        if (DEBUG) Log.d(TAG, "onDescriptorWritesuccessstatus=" + status);
    }

    @Override
    public void j(BluetoothGatt gatt, BluetoothGattDescriptor desc, int status) {
        if (DEBUG) Log.d(TAG, "onDescriptorWriteFailed:");
    }

    @Override
    public void g(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (DEBUG) Log.d(TAG, "ReadCharacteristicCallbackfailed status:" + status);
    }

    @Override
    public void h(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (DEBUG) Log.d(TAG, "WriteCharacteristicCallbackfailed:" + status);
    }

    @Override
    public void f(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            if (DEBUG) Log.d(TAG, "onCharacteristicChanged uuid:" + characteristic.getUuid());
            // Only the data characteristic is handled, and the String built from its bytes is used
            // only for the DEBUG log.
            if (PedometerClient.getDataUuid().equals(characteristic.getUuid())) {
                byte [] value = characteristic.getValue();
                String str = new String(value);
                if (DEBUG) Log.v(TAG, "rev:" + str);
                if (DEBUG) Log.d(TAG, "revs byte value.length=" + value.length);
                // handleData reads up to index 19 without checks, so only 20-byte values are
                // passed on, and shorter or longer ones are dropped without notice.
                if (value.length == 20) {
                    PedometerClient.handleNotification(client, value);
                }
            }
        }
    }

    @Override
    public void l(BluetoothGatt gatt, int status, int priority) {
        if (DEBUG) Log.d(TAG, "onConnP =failed");
    }

    public PedometerProfile(PedometerClient tgt) {
        client = tgt;
    }
}
