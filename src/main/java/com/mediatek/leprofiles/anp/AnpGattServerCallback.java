/*
 * Answers GATT client requests for the alert notification service on behalf of an AnpGattServer,
 * reaching its GATT server, controller, notifier and command checker through that class's static
 * accessors. Reads of the supported-category characteristics return their stored values, and reads
 * of a configuration descriptor return the controller's status for the new alert or unread alert
 * type. Control point writes go to the command checker and configuration writes update the
 * controller, while connection changes set or clear the notifier's device.
 */
package com.mediatek.leprofiles.anp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.mediatek.leprofiles.BleGattUuid;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

class AnpGattServerCallback extends BluetoothGattServerCallback{

    public final AnpGattServer server;

    public AnpGattServerCallback(AnpGattServer server) {
        this.server = server;
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        if (BleGattUuid.Char.SUPPORTED_NEW_ALERT_CATEGORY.equals(characteristic.getUuid()) ||
            BleGattUuid.Char.SUPPORTED_UNREAD_ALERT_CATEGORY.equals(characteristic.getUuid())) {
            byte[] values = characteristic.getValue();
            for (byte value : values) {
            }
            // Responses need the attached GATT server; before attachServer runs, the request gets
            // no reply.
            if (AnpGattServer.getGattServer(server)!= null) {
                // An offset equal to the length is accepted and returns an empty array; a two-byte
                // value read at offset 1 returns only its second byte.
                if (offset < 0 || offset > values.length) {
                    AnpGattServer.getGattServer(server).sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                } else {
                    AnpGattServer.getGattServer(server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, Arrays.copyOfRange(values, offset, values.length));
                }
            }
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        if (BleGattUuid.Char.ALERT_NOTIFICATION_CONTROL_POINT.equals(characteristic.getUuid())) {
            byte[] dest = null;
            byte[] origin = characteristic.getValue();
            if ((origin == null) || (origin.length < value.length + offset)) {
                dest = new byte[value.length + offset];
                if (origin != null) {
                    System.arraycopy(origin, 0, dest, 0, origin.length);
                }
                System.arraycopy(value, 0, dest, offset, value.length);
            } else {
                dest = new byte[value.length + offset];
                System.arraycopy(origin, 0, dest, 0, offset);
                System.arraycopy(value, 0, dest, offset, value.length);
            }

            // Only an immediate write reaches the checker, which reads the command code and
            // category from the first two bytes of this request; prepared writes are acknowledged
            // without being parsed.
            if (!preparedWrite) {
                AnpGattServer.getCommandChecker(server).checkCommand(value);
            }

            // The response echoes the received bytes and offset.
            if (responseNeeded && AnpGattServer.getGattServer(server)!= null) {
                AnpGattServer.getGattServer(server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        Objects.toString(device);
        
        // Any disconnect clears the notifier's device and resets the controller, whichever device
        // it came from.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            AnpGattServer.getNotifier(server).setConnectedDevice(device);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            AnpGattServer.getController(server).resetSettings();
            AnpGattServer.getNotifier(server).setConnectedDevice(null);
        }
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        int statusValue = 0;
        if (AnpUuids.NEW_ALERT_UUID.equals(descriptor.getCharacteristic().getUuid())) {
            statusValue = this.server.getController(server).getStatus(1);
        } else if (AnpUuids.UNREAD_ALERT_UUID.equals(descriptor.getCharacteristic().getUuid())) {
            statusValue = this.server.getController(server).getStatus(2);
        } else {
            return;
        }

        // The status int is sent as two bytes, low byte first: a status of 0x0102 is returned as
        // {0x02, 0x01}.
        byte subValueOne = ((byte)(statusValue & 0xFF));
        byte subValueTwo = ((byte)((statusValue >> 8) & 0xFF));
        byte[] value = new byte[] {subValueOne, subValueTwo};
        if (AnpGattServer.getGattServer(server)!= null) {
            if (offset < 0 || offset > value.length) {
                AnpGattServer.getGattServer(server).sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
            } else {
                AnpGattServer.getGattServer(server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, Arrays.copyOfRange(value, offset, value.length));
            }
        }
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        UUID uuid = descriptor.getCharacteristic().getUuid();
        // Only a configuration descriptor on the new alert or unread alert characteristic is
        // handled; anything else returns without a response.
        if (!descriptor.getUuid().equals(AnpUuids.CCCD_UUID)) {
            return;
        }

        if (!(uuid.equals(AnpUuids.NEW_ALERT_UUID) || (uuid.equals(AnpUuids.UNREAD_ALERT_UUID)))) {
            return;
        }

        byte[] dest = null;
        byte[] origin = descriptor.getValue();
        // The request is merged into the stored value with the result sized to offset plus request
        // length: stored {0x00, 0x00}, offset 1 and value {0x01} give {0x00, 0x01}.
        if (origin.length < value.length + offset) {
            dest = new byte[value.length + offset];
            System.arraycopy(origin, 0, dest, 0, origin.length);
            System.arraycopy(value, 0, dest, offset, value.length);
        } else {
            dest = new byte[value.length + offset];
            System.arraycopy(origin, 0, dest, 0, offset);
            System.arraycopy(value, 0, dest, offset, value.length);
        }
        // The descriptor keeps the merged value only for immediate writes, but the controller
        // status is updated from it in both cases.
        if (!preparedWrite) {
            descriptor.setValue(dest);
        }

        AnpGattServer.writeDescriptor(server, descriptor, dest);

        if (responseNeeded && AnpGattServer.getGattServer(server)!= null) {
            AnpGattServer.getGattServer(server).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }

    @Override
    public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        Objects.toString(service);

        if (BleGattUuid.Service.ALERT_NOTIFICATION.equals(service.getUuid()) && (status == BluetoothGatt.GATT_SUCCESS)) {
            // Two zero bytes are the fallback when no controller exists; otherwise both
            // supported-category characteristics get the controller's bytes, so they hold the same
            // value.
            byte[] supportedCategory = new byte[]{0,0};
            if (AnpGattServer.getController(server)!= null) {
                supportedCategory = AnpGattServer.getController(server).getSupportedCategory();
            } else {
                Log.e("[BluetoothAns]AnpGattServer", "mNotificationController is null in onServiceAdded");
            }
            service.getCharacteristic(AnpUuids.SUPPORTED_NEW_ALERT_UUID).setValue(supportedCategory);
            service.getCharacteristic(AnpUuids.SUPPORTED_UNREAD_ALERT_UUID).setValue(supportedCategory);
        }
    }
}
