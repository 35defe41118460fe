/*
 * Holds two fixed UUIDs, a service and a characteristic, written in the Bluetooth base UUID form.
 */
package com.rd.rdnordic.platform;

import java.util.UUID;

public class RDBluetoothBase {
    public static final UUID SERVICE_UUID = UUID.fromString("00003802-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("00004a02-0000-1000-8000-00805f9b34fb");
}
