/*
 * Receives the GATT events of the heart rate link and keeps HeartRateClient's link state in step
 * with them. A connected state stores the BluetoothGatt. n then looks up the heart rate service
 * and its measurement characteristic and asks the client to enable notifications, and a
 * disconnected state clears all three fields. f passes measurement values on to the client. The
 * remaining overrides only log, and only when DEBUG is true.
 */
package com.mediatek.leprofiles.hr;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.mediatek.wearableProfiles.WearableClientProfile;

/**
 * Heart Rate Profile.
 *
 */
class HeartRateProfile extends WearableClientProfile {
    private static final String TAG = "[wearable][Fit]HeartRateProfile";
    private static final boolean DEBUG = false;
    public final HeartRateClient client;

    @Override
    public void i(BluetoothGatt gatt, int status, int newState) {
        if (DEBUG) Log.d(TAG, "onConnectionStateChange status:" + status + " newState:" + newState);
        // Only the connected and disconnected states act, and other newState values leave the
        // stored link state unchanged. Clearing gatt, service and characteristic on disconnect
        // means a later n call must find them again before notifications are enabled anew.
        if (BluetoothProfile.STATE_CONNECTED == newState) {
            if (DEBUG) Log.w(TAG, "STATE_CONNECTED");
            HeartRateClient.setGatt(client, gatt);
        } else if (BluetoothProfile.STATE_DISCONNECTED == newState) {
            if (DEBUG) Log.w(TAG, "STATE_DISCONNECTED");
            HeartRateClient.setGatt(client,  null);
            HeartRateClient.setService(client, null);
            HeartRateClient.setCharacteristic(client, null);
        }
    }

    @Override
    public void n(BluetoothGatt gatt, int status) {
        if (DEBUG) Log.d(TAG, "onServicesDiscovered status:" + status);
        // getService returns null when the device lacks the heart rate service, and in that case
        // no characteristic is looked up.
        HeartRateClient.setService(client, gatt.getService(HeartRateClient.heartRateServiceUuid));
        if (DEBUG) Log.d(TAG, "service:" + HeartRateClient.getService(client));
        if (HeartRateClient.getService(client) != null) {
            HeartRateClient.setCharacteristic(client, HeartRateClient
                    .getService(client).getCharacteristic(HeartRateClient.heartRateMeasurementUuid));
        } else {
            HeartRateClient.setService(client, null);
        }
        if (DEBUG) Log.d(TAG, "charreceteric:" + HeartRateClient.getCharacteristic(client));
        // Notifications are enabled only when a measurement characteristic is stored.
        if (HeartRateClient.getCharacteristic(client) != null) {
            HeartRateClient.enableNotificationsOn(client);
        }
    }

    @Override
    public void m(BluetoothGatt gatt, int status) {
        if (DEBUG) Log.d(TAG, "onDiscoverServicesFailed:");
    }

    @Override
    public void l(BluetoothGatt gatt, int status, int priority) {
        if (DEBUG) Log.d(TAG, "onConnectionUpdateFailed:");
    }

    @Override
    public void k(BluetoothGatt gatt, BluetoothGattDescriptor desc, int status) {
        if (DEBUG) Log.d(TAG, "onDescriptorWriteFailed:");
    }

    @Override
    public void j(BluetoothGatt gatt, BluetoothGattDescriptor desc, int status) {
        if (DEBUG) Log.d(TAG, "onDescriptorWriteSuccess:");
    }

    @Override
    public void g(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (DEBUG) Log.d(TAG, "onCharacteristicReadFailed:");
    }

    @Override
    public void h(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (DEBUG) Log.d(TAG, "onCharacteristicWriteFailed:");
    }

    @Override
    public void f(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            if (DEBUG) Log.d(TAG, "onCharacteristicChanged uuid:" + characteristic.getUuid());
            // Only the measurement characteristic is forwarded, and its value goes on without a
            // length check because dispatchValue itself rejects anything but two bytes.
            if (HeartRateClient.heartRateMeasurementUuid.equals(characteristic.getUuid())) {
                byte [] value = characteristic.getValue();
                if (DEBUG) Log.d(TAG, "revs byte value.length=" + value.length);
                HeartRateClient.handleNotification(client, value);
            }
        }
    }

    public HeartRateProfile(HeartRateClient tgt) {
        client = tgt;
    }
}
