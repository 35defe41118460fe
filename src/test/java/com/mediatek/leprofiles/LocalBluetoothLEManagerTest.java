/*
 * Tests that a heart-rate reading sent by the watch reaches a listener registered on
 * LocalBluetoothLEManager. Each test gets the manager singleton, initializes it with the test
 * application and registers a fresh list as the listener. It then picks, from the profiles held by
 * WearableClientProfileManager, the one that lists the standard Heart Rate Measurement
 * characteristic. Finally it passes that profile a notify characteristic carrying a payload by
 * calling f, and checks which values the list received.
 */
package com.mediatek.leprofiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothGattCharacteristic;

import com.mediatek.wearableProfiles.WearableClientProfile;
import com.mediatek.wearableProfiles.WearableClientProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** GATT profiles job: the heart-rate client started by LocalBluetoothLEManager passes watch readings on. */
@RunWith(RobolectricTestRunner.class)
public class LocalBluetoothLEManagerTest {
    /**
     * This is the Bluetooth SIG Heart Rate Measurement characteristic; profiles are matched by
     * this UUID alone.
     */
    private static final UUID HR_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    @Test
    public void heartRateNotificationReachesRegisteredListener() {
        LocalBluetoothLEManager manager = LocalBluetoothLEManager.getInstance();
        // The value 0x80 is passed unchanged from the production call and is not examined here.
        manager.initialize(RuntimeEnvironment.getApplication(), 0x80);
        List<Integer> rates = new ArrayList<>();
        manager.registerHeartRateListener(rates::add);

        WearableClientProfile hrProfile = null;
        // The loop has no break, so if several profiles list the characteristic, the last one
        // wins.
        for (WearableClientProfile p : WearableClientProfileManager.getInstance().getProfiles()) {
            if (p.getCharacteristics().contains(HR_MEASUREMENT)) {
                hrProfile = p;
            }
        }
        // This fails the test when initialize registered no heart-rate profile; the second test
        // omits it and would throw at the call instead.
        assertNotNull(hrProfile);

        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(HR_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The flags byte is 0 and the value byte is 0x48, which is 72 as an unsigned 8-bit value.
        measurement.setValue(new byte[] {0x00, 0x48});
        hrProfile.f(null, measurement);
        // Payloads other than two bytes are dropped.
        measurement.setValue(new byte[] {0x00, 0x48, 0x01});
        hrProfile.f(null, measurement);

        // Of the two payloads, only the two-byte one reaches the listener, so the list holds
        // exactly one entry.
        assertEquals(List.of(72), rates);
    }

    @Test
    public void heartRateAbove127IsPassedOnUnsigned() {
        LocalBluetoothLEManager manager = LocalBluetoothLEManager.getInstance();
        manager.initialize(RuntimeEnvironment.getApplication(), 0x80);
        List<Integer> rates = new ArrayList<>();
        manager.registerHeartRateListener(rates::add);

        WearableClientProfile hrProfile = null;
        for (WearableClientProfile p : WearableClientProfileManager.getInstance().getProfiles()) {
            if (p.getCharacteristics().contains(HR_MEASUREMENT)) {
                hrProfile = p;
            }
        }
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(HR_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // 150 bpm during exercise.
        measurement.setValue(new byte[] {0x00, (byte) 0x96});
        // 0x96 read as a signed byte would be -106, so reaching 150 shows the value is widened
        // unsigned (0x96 = 150).
        hrProfile.f(null, measurement);

        assertEquals(List.of(150), rates);
    }
}
