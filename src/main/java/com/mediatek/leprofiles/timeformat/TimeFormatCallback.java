/*
 * Answers GATT requests from a connected client for the Time Format service on behalf of a
 * TimeFormatGattServer, reading and writing that server's shared fields through its static
 * accessors. A characteristic read copies the cached time format into the characteristic and
 * returns it from the requested offset. Reads and writes of the client characteristic
 * configuration descriptor report or update the server's notification flag. Connection changes
 * store or clear the connected device, which TimeFormatObserver later uses as the notification
 * target. Every response goes through the server's attached BluetoothGattServer, so nothing is
 * answered until attachServer has been called.
 */
package com.mediatek.leprofiles.timeformat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.mediatek.leprofiles.BleGattUuid;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/**
 * Forward GATT Callback - Client to Server
 */
class TimeFormatCallback extends BluetoothGattServerCallback {
    /**
     * Owning server whose fields this callback reads and writes; that server creates this callback
     * during its own field initialisation, so each server has one callback.
     */
    public final TimeFormatGattServer server;

    /**
     * Creates a TimeFormatCallback instance.
     *
     * @param server the owning TimeFormatGattServer.
     */
    public TimeFormatCallback(TimeFormatGattServer server) {
        super();
        this.server = server;
    }

    /**
     * Only the time format characteristic inside the time format service is answered; any other
     * characteristic returns without sending a response.
     */
    @Override
    public void onCharacteristicReadRequest(
            BluetoothDevice device,
            int requestId,
            int offset,
            BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            UUID serviceUuid = characteristic.getService().getUuid();

            if (!BleGattUuid.Service.TIME_FORMAT.equals(serviceUuid)
                    || !BleGattUuid.Char.TIME_FORMAT.equals(characteristic.getUuid())) {
                return;
            }
        }
        // The value is refreshed from the cached format on every read, so the client sees the
        // current setting even though getServices initialised the characteristic to the default.
        // It is stored as one unsigned byte at position 0: 0 for 12-hour or unknown, 1 for
        // 24-hour.
        characteristic.setValue(TimeFormatGattServer.getTimeFormatOf(server),
                BluetoothGattCharacteristic.FORMAT_UINT8,
                0);
        TimeFormatGattServer.getTimeFormatOf(server);
        byte[] data = characteristic.getValue();
        BluetoothGattServer gattServer = TimeFormatGattServer.getGattServer(server);
        if (gattServer != null) {
            // The offset is checked against the one-byte value: offset 0 returns that byte, offset
            // 1 equals the length and returns an empty array, and a negative offset or one of 2 or
            // more gets GATT_INVALID_OFFSET.
            if (offset < 0 || offset > data.length) {
                gattServer.sendResponse(device, requestId,
                        BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
            } else {
                gattServer.sendResponse(device, requestId,
                        BluetoothGatt.GATT_SUCCESS, offset,
                        Arrays.copyOfRange(data, offset, data.length));
            }
        }
    }

    /**
     * Characteristic writes are ignored and never answered; the time format characteristic is
     * declared read and notify only.
     */
    @Override
    public void onCharacteristicWriteRequest(
            BluetoothDevice device,
            int requestId,
            BluetoothGattCharacteristic characteristic,
            boolean preparedWrite,
            boolean responseNeeded,
            int offset,
            byte[] value) {
        // EMPTY
    }

    @Override
    public void onConnectionStateChange(
            BluetoothDevice device,
            int status,
            int newState) {
        Objects.toString(device);
        // On disconnect the flag is cleared as well, so a later setting change is not notified to
        // a departed client, and the next client must write the descriptor again. A connect
        // records only the device, leaving the flag false. Connecting and disconnecting states
        // change nothing.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // remove client and notification config when disconnect
            TimeFormatGattServer.setConnectedDevice(server, null);
            TimeFormatGattServer.setNotificationsEnabled(server, false);
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            TimeFormatGattServer.setConnectedDevice(server, device);
        }
    }

    /**
     * Reads of the configuration descriptor are answered from the server's notification flag
     * rather than the descriptor's stored bytes. Reads of any other descriptor are logged and get
     * no response.
     */
    @Override
    public void onDescriptorReadRequest(
            BluetoothDevice device,
            int requestId,
            int offset,
            BluetoothGattDescriptor descriptor) {
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID descriptorUuid = descriptor.getUuid();
        UUID characteristicUuid = characteristic.getUuid();
        UUID serviceUuid = characteristic.getService().getUuid();

        BluetoothGattServer gattServer = TimeFormatGattServer.getGattServer(server);
        if (gattServer != null) {
            if (BleGattUuid.Desc.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptorUuid)
                    && BleGattUuid.Char.TIME_FORMAT.equals(characteristicUuid)
                    && BleGattUuid.Service.TIME_FORMAT.equals(serviceUuid)) {
                // The whole two-byte value is sent, with the request's offset echoed, whatever
                // that offset is.
                byte[] value = (TimeFormatGattServer.isNotificationsEnabled(server)) ?
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
                        BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                TimeFormatGattServer.isNotificationsEnabled(server);
                gattServer.sendResponse(device, requestId,
                        BluetoothGatt.GATT_SUCCESS, offset, value);
            } else {
                String msg = "onDescriptorReadRequest()," +
                        " UUID not matched: service: " + serviceUuid +
                        ", characteristic: " + characteristicUuid +
                        ", descriptor: " + descriptorUuid;
                Log.e("TimeFormatGattServer", msg);
            }
        } else {
            // Without an attached server the request is only logged, and the client gets no
            // response.
            String msg = "onDescriptorReadRequest()," +
                    " UUID error: service: " + serviceUuid +
                    ", charactor: " + characteristicUuid +
                    ", desc: " + descriptorUuid;
            Log.e("TimeFormatGattServer", msg);
        }
    }

    /**
     * Only writes to the configuration descriptor of the time format characteristic are processed;
     * writes to any other descriptor are ignored without a response.
     */
    @Override
    public void onDescriptorWriteRequest(
            BluetoothDevice device,
            int requestId,
            BluetoothGattDescriptor descriptor,
            boolean preparedWrite,
            boolean responseNeeded,
            int offset,
            byte[] value) {
        byte[] entireValue = descriptor.getValue();
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID descriptorUuid = descriptor.getUuid();
        UUID characteristicUuid = characteristic.getUuid();
        UUID serviceUuid = characteristic.getService().getUuid();

        if (BleGattUuid.Desc.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptorUuid)
                && BleGattUuid.Char.TIME_FORMAT.equals(characteristicUuid)
                && BleGattUuid.Service.TIME_FORMAT.equals(serviceUuid)) {
            // A negative offset or an empty payload is rejected with GATT_INVALID_ATTRIBUTE_LENGTH
            // when the client asked for a response. In either case nothing is stored and the flag
            // is unchanged.
            if (offset < 0 || value == null || value.length == 0) {
                if (responseNeeded) {
                    BluetoothGattServer gattServer = TimeFormatGattServer.getGattServer(server);
                    if (gattServer != null) {
                        gattServer.sendResponse(device, requestId,
                                BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH, offset, null);
                    }
                }
                return;
            }
            // Lays the payload over the old bytes at the offset. If the old value reaches past
            // offset plus length, the result is cut to that size: old {01,00}, offset 0, payload
            // {00,00} gives {00,00}. Otherwise all old bytes are kept and then overlaid: old
            // {01,00}, offset 1, payload {00,00} gives {01,00,00}. A gap between the old end and a
            // larger offset stays zero.
            if (entireValue.length >= offset + value.length) {
                entireValue = new byte[offset + value.length];
                System.arraycopy(descriptor.getValue(), 0, entireValue, 0, offset);
                System.arraycopy(value, 0, entireValue, offset, value.length);
            } else {
                entireValue = new byte[offset + value.length];
                System.arraycopy(descriptor.getValue(), 0, entireValue, 0, descriptor.getValue().length);
                System.arraycopy(value, 0, entireValue, offset, value.length);
            }

            // A prepared write leaves the descriptor's stored bytes unchanged, but the
            // notification flag below is still updated from its payload.
            if (!preparedWrite) {
                descriptor.setValue(entireValue);
            }

            // Notifications count as enabled when bit 0 of the payload's first byte is set, the
            // bit that ENABLE_NOTIFICATION_VALUE (0x01, 0x00) carries. Payloads {01,00} and
            // {03,00} enable; {02,00} and {00,00} disable. Only the payload decides this, not the
            // merged value.
            boolean enable = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0] ==
                    (value[0] & BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0]);
            TimeFormatGattServer.setNotificationsEnabled(server, enable);
            TimeFormatGattServer.isNotificationsEnabled(server);

            // On success the received payload and offset are echoed back to the client.
            if (responseNeeded) {
                BluetoothGattServer gattServer = TimeFormatGattServer.getGattServer(server);
                if (gattServer != null) {
                    gattServer.sendResponse(device, requestId,
                            BluetoothGatt.GATT_SUCCESS, offset, value);
                }
            }
        }
    }

    /**
     * The status of service registration is not checked.
     */
    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        // EMPTY
    }
}
