// Stand-in for com.mediatek.leprofiles.anp.AnpNotifier of the MediaTek SmartDevice SDK (no registry
// serves it): notifies the connected device of Alert Notification "New Alert" values
// (category id, count[, UTF-8 label of at most 18 bytes]) through the attached GATT server.
package com.mediatek.leprofiles.anp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;

import com.mediatek.leprofiles.BleGattUuid;

import java.nio.charset.StandardCharsets;

@SuppressLint("MissingPermission")
public class AnpNotifier {
    private BluetoothGattServer gattServer;
    private BluetoothDevice connectedDevice;

    public void setGattServer(BluetoothGattServer server) {
        gattServer = server;
    }

    public void setConnectedDevice(BluetoothDevice device) {
        connectedDevice = device;
    }

    public void notifyCountWithLabel(byte category, byte count, String label) {
        byte[] text = label == null ? new byte[0] : label.getBytes(StandardCharsets.UTF_8);
        int length = Math.min(text.length, 18);
        byte[] value = new byte[2 + length];
        value[0] = category;
        value[1] = count;
        System.arraycopy(text, 0, value, 2, length);
        send(value);
    }

    public void notifyCount(byte category, byte count) {
        send(new byte[] {category, count});
    }

    private void send(byte[] value) {
        if (gattServer == null || connectedDevice == null) {
            return;
        }
        BluetoothGattService service = gattServer.getService(BleGattUuid.Service.ALERT_NOTIFICATION);
        BluetoothGattCharacteristic c = service == null ? null : service.getCharacteristic(BleGattUuid.Char.NEW_ALERT);
        if (c != null) {
            c.setValue(value);
            gattServer.notifyCharacteristicChanged(connectedDevice, c, false);
        }
    }
}
