/*
 * Receives GATT client events for the find-me client, and every callback first reports to
 * FmpGattClient.onGattCallback. A connect stores the BluetoothGatt in the client. A disconnect
 * clears the gatt and the alert characteristic and sets the shared find-me status to 0. Service
 * discovery looks up the Immediate Alert service, stores its Alert Level characteristic and
 * enables notifications for its find-me level characteristic. It then sets the find-me status to 1
 * or 0. A change notification on the find-me level characteristic calls onLevelChanged on the
 * client.
 */
package com.mediatek.leprofiles.proximity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.mediatek.leprofiles.BleGattUuid;
import com.mediatek.leprofiles.PxpFmStatusRegister;
import com.mediatek.wearableProfiles.WearableClientProfile;

/**
 * CallBack class - GattCallbackImpl
 */
class FmpGattClientCallback extends WearableClientProfile {

    private static final String TAG = "FmpGattClient.GattCallbackImpl";

    public final FmpGattClient mClient;

    public FmpGattClientCallback(FmpGattClient fmpGattClient) {
        mClient = fmpGattClient;
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
        FmpGattClient.onGattCallback(mClient);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
        FmpGattClient.onGattCallback(mClient);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        FmpGattClient.onGattCallback(mClient);

        // States other than connected and disconnected leave the stored gatt and characteristic
        // unchanged.
        if (BluetoothProfile.STATE_CONNECTED == newState) {
            FmpGattClient.setGatt(mClient, gatt);
        } else if (BluetoothProfile.STATE_DISCONNECTED == newState) {
            PxpFmStatusRegister.getInstance().setFindMeStatus(0);
            FmpGattClient.setGatt(mClient, null);
            FmpGattClient.setAlertChar(mClient, null);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int status, int rssi) {
        FmpGattClient.onGattCallback(mClient);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        FmpGattClient.onGattCallback(mClient);

        BluetoothGattCharacteristic gattLevelChar;

        // The stored service is null when the remote device lacks Immediate Alert. In that case
        // both characteristic references end up null.
        FmpGattClient.setGattService(mClient, gatt.getService(BleGattUuid.Service.IMMEDIATE_ALERT));
        if (FmpGattClient.getGattService(mClient) != null) {
            gattLevelChar = FmpGattClient.getGattService(mClient)
                    .getCharacteristic(BleGattUuid.Char.FIND_ME_LEVEL);
            FmpGattClient.setAlertChar(mClient, FmpGattClient.getGattService(mClient)
                    .getCharacteristic(BleGattUuid.Char.ALERT_LEVEL));
        } else {
            FmpGattClient.setAlertChar(mClient, null);
            gattLevelChar = null;
        }

        if (gattLevelChar != null) {
            // This only enables local delivery of notifications for the characteristic; it does
            // not write the remote descriptor.
            gatt.setCharacteristicNotification(gattLevelChar, true);
        }
        // The status depends only on the alert characteristic. A service with Alert Level but no
        // find-me level characteristic still sets status 1, without notifications.
        if (FmpGattClient.getAlertChar(mClient) == null) {
            PxpFmStatusRegister.getInstance().setFindMeStatus(0);
        } else {
            PxpFmStatusRegister.getInstance().setFindMeStatus(1);
        }
        
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
        FmpGattClient.onGattCallback(mClient);
        if (c != null) {
            // Null characteristics and changes to any other UUID are ignored after the
            // onGattCallback report.
            if (BleGattUuid.Char.FIND_ME_LEVEL.equals(c.getUuid())) {
                mClient.onLevelChanged();
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        FmpGattClient.onGattCallback(mClient);
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        FmpGattClient.onGattCallback(mClient);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        FmpGattClient.onGattCallback(mClient);
    }

}
