/*
 * Answers GATT requests for the Current Time service on behalf of a CtsGattServer, reaching its
 * shared state through static accessors. Reads of the current time, local time information and
 * reference time information characteristics ask the server to fill the characteristic, then
 * return its value from the requested offset. The configuration descriptor of the current time
 * characteristic maps to the server's notification flag, which CtsTimeForwarder checks before
 * forwarding time updates. Connection changes record or clear the single connected device. Every
 * response goes through the server's attached BluetoothGattServer, and nothing is sent while it is
 * null.
 */
package com.mediatek.leprofiles.tip;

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

/**
 * Forward GATT Callback - Client to Server
 */
class CtsGattCallback extends BluetoothGattServerCallback {
    /**
     * Owning server; its fields are read and written only through CtsGattServer's static
     * accessors.
     */
    public final CtsGattServer server;

    /**
     * Creates a CtsGattCallback instance.
     *
     * @param server the owning CtsGattServer.
     */
    public CtsGattCallback(CtsGattServer server) {
        super();
        this.server = server;
    }

    /**
     * Dispatch is by characteristic UUID alone, with no service check; any other characteristic
     * returns without a response.
     */
    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device,
                                            int requestId,
                                            int offset,
                                            BluetoothGattCharacteristic characteristic) {
        UUID characteristicUuid = characteristic.getUuid();

        if (characteristicUuid.equals(BleGattUuid.Char.CURRENT_TIME)) {
            // Each server read method fills the characteristic's value, which is read back below,
            // so it has to run before getValue.
            server.readCurrentTime(characteristic);
        } else if (characteristicUuid.equals(BleGattUuid.Char.LOCAL_TIME_INFO)) {
            server.readLocalTimeInfo(characteristic);
        } else if (characteristicUuid.equals(BleGattUuid.Char.REFERENCE_TIME_INFO)) {
            server.readReferenceTimeInfo(characteristic);
        } else {
            return;
        }

        if (CtsGattServer.getGattServer(server) != null) {
            byte[] data = characteristic.getValue();
            // Offset 0 returns the whole value, and an offset equal to its length returns an empty
            // array. A negative or larger offset gets GATT_INVALID_OFFSET. For a 10-byte value,
            // offset 4 returns the last 6 bytes.
            if (offset < 0 || offset > data.length) {
                CtsGattServer.getGattServer(server).sendResponse(
                        device, requestId, BluetoothGatt.GATT_INVALID_OFFSET,
                        offset, null);
            } else {
                CtsGattServer.getGattServer(server).sendResponse(
                        device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, Arrays.copyOfRange(data, offset, data.length));
            }
        } else {
            // Without an attached server the read is only logged, and the client gets no response.
            Log.e("CtsGattServer", "onCharacteristicReadRequest(), mBluetoothGattServer = null");
        }
    }

    /**
     * Characteristic writes are ignored and never answered.
     */
    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device,
                                       int requestId,
                                       BluetoothGattCharacteristic characteristic,
                                       boolean preparedWrite,
                                       boolean responseNeeded,
                                       int offset,
                                       byte[] value) {
        // EMPTY
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        Objects.toString(device);
        // Clearing the flag on disconnect stops CtsTimeForwarder from posting updates until a new
        // client writes the configuration descriptor. A connect records only the device, and other
        // states change nothing.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // remove client and notification config when disconnect
            CtsGattServer.setConnectedDevice(server, null);
            CtsGattServer.setNotificationsEnabled(server, false);
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            CtsGattServer.setConnectedDevice(server, device);
        }
    }

    /**
     * Answers only for the configuration descriptor of the current time characteristic in the
     * Current Time service, using the notification flag rather than the descriptor's stored bytes.
     * Any other descriptor is logged and gets no response.
     */
    @Override
    public void onDescriptorReadRequest(BluetoothDevice device,
                                        int requestId,
                                        int offset,
                                        BluetoothGattDescriptor descriptor) {
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID descriptorUuid = descriptor.getUuid();
        UUID characteristicUuid = characteristic.getUuid();
        UUID serviceUuid = characteristic.getService().getUuid();

        if (CtsGattServer.getGattServer(server) != null) {
            if (BleGattUuid.Desc.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptorUuid)
                    && BleGattUuid.Char.CURRENT_TIME.equals(characteristicUuid)
                    && BleGattUuid.Service.CURRENT_TIME.equals(serviceUuid)) {
                // The full two-byte value is sent, with the offset echoed, whatever offset was
                // requested.
                byte[] value = (CtsGattServer.isNotificationsEnabled(server)) ?
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
                        BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                CtsGattServer.isNotificationsEnabled(server);
                CtsGattServer.getGattServer(server).sendResponse(device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        offset,
                        value);
            } else {
                String msg = "onDescriptorReadRequest(), UUID not matched: service: " + serviceUuid
                        + ", characteristic: " + characteristicUuid + ", descriptor: "
                        + descriptorUuid;
                Log.e("CtsGattServer", msg);
            }
        } else {
            // Without an attached server the request is only logged, and the client gets no
            // response.
            String msg = "onDescriptorReadRequest(), UUID error: service: " + serviceUuid
                    + ", charactor: " + characteristicUuid + ", desc: " + descriptorUuid;
            Log.e("CtsGattServer", msg);
        }
    }

    /**
     * Processes writes to that same configuration descriptor only; any other descriptor write is
     * ignored without a response.
     */
    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device,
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
                && BleGattUuid.Char.CURRENT_TIME.equals(characteristicUuid)
                && BleGattUuid.Service.CURRENT_TIME.equals(serviceUuid)) {
            // A negative offset or an empty payload is answered with GATT_INVALID_ATTRIBUTE_LENGTH
            // when a response is wanted and a server is attached. The stored value and the flag
            // stay unchanged.
            if (offset < 0 || value == null || value.length == 0) {
                if (responseNeeded && CtsGattServer.getGattServer(server) != null) {
                    CtsGattServer.getGattServer(server).sendResponse(device, requestId,
                            BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH, offset, null);
                }
                return;
            }
            // Overlays the payload at the offset. When the old value is at least offset plus
            // length, the result is cut to that size: old {01,00}, offset 0, payload {00,00} gives
            // {00,00}. Otherwise the old bytes are kept first: old {01,00}, offset 1, payload
            // {00,00} gives {01,00,00}.
            if (entireValue.length >= offset + value.length) {
                entireValue = new byte[offset + value.length];
                System.arraycopy(descriptor.getValue(), 0, entireValue, 0, offset);
                System.arraycopy(value, 0, entireValue, offset, value.length);
            } else {
                entireValue = new byte[offset + value.length];
                System.arraycopy(descriptor.getValue(), 0, entireValue, 0,
                        descriptor.getValue().length);
                System.arraycopy(value, 0, entireValue, offset, value.length);
            }

            // A prepared write does not store bytes in the descriptor, but the flag below still
            // follows its payload.
            if (!preparedWrite) {
                descriptor.setValue(entireValue);
            }

            // Bit 0 of the payload's first byte decides the flag: {01,00} enables, while {02,00}
            // (indications only) and {00,00} disable.
            boolean enable = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0]
                == (value[0] & BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0]);
            CtsGattServer.setNotificationsEnabled(server, enable);
            CtsGattServer.isNotificationsEnabled(server);

            // On success the payload and offset are echoed back to the client.
            if (responseNeeded && CtsGattServer.getGattServer(server) != null) {
                CtsGattServer.getGattServer(server).sendResponse(device, requestId,
                        BluetoothGatt.GATT_SUCCESS, offset, value);
            }
        }
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        // EMPTY
    }

    /**
     * Execute-write requests get no response, and prepared bytes are never applied to the
     * descriptor.
     */
    @Override
    public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
        // EMPTY
    }
}
