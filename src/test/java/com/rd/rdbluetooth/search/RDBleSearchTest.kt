/*
 * Builds scan results from raw advertisement bytes and hands them straight to the ScanCallback
 * that the code under test registered with Robolectric's shadow LE scanner. It then polls until
 * the listener has received devices. The first test drives RDBleSearch with the default Realtek
 * service UUID and JieLi support switched on. The second saves a binding device through BleSpUtils
 * and drives RDScan's reconnect scan to that address.
 */
package com.rd.rdbluetooth.search

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.os.Looper
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.listener.ScanListener
import com.rd.rdnordic.platform.jieli.RDJieLiBase
import com.rd.rdnordic.platform.realtek.RDRealTekBase
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.rdbluetooth.listener.OnSearch
import com.rd.rdbluetooth.utils.BleSpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The scans' filter rules: the search screen's (SearchBle reads each advertisement, RDBleSearch
 * keeps the watches) and the reconnect scan's (RDScan takes only the bound watch).
 */
@RunWith(RobolectricTestRunner::class)
class RDBleSearchTest {

    /**
     * Writes the given bytes from index 0 of a 31-byte advertisement and leaves the rest zero.
     * Each structure is a length byte followed by that many bytes. For example, 3, 0x03, 0x0D,
     * 0x18 is a type 0x03 structure, a complete list of 16-bit service UUIDs, holding one UUID.
     */
    private fun result(address: String, vararg record: Int): ScanResult {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        val bytes = ByteArray(31).also { b -> record.forEachIndexed { i, v -> b[i] = v.toByte() } }
        // parseFromBytes is not public SDK API, so it is reached by reflection; it is static,
        // hence the null receiver.
        val parse = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
        return ScanResult(device, parse.invoke(null, bytes) as ScanRecord, -60, 0L)
    }

    @Test
    fun onlyWatchesAndInterruptedUpgradesReachTheSearchScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        BleUtils.getInstance().init(app)
        // The adapter must be enabled and the BLE feature present before RDBleSearch can start a
        // scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        RDRealTekBase.setUuidStrList(arrayOf(RDRealTekBase.SERVICE_UUID_DEF.toString()))
        RDJieLiBase.setSupportJl(true)
        val found = ArrayList<BleBase>()
        val search = RDBleSearch()
        search.register(object : ScanListener {
            override fun onDeviceScanned(mBle: BleBase) {
                found.add(mBle)
            }
        })
        val scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        // The scan starts asynchronously, so this polls up to 300 × 10 ms = 3 s for a registered
        // callback; if none appears, first() throws.
        for (i in 0 until 300) if (scanner.scanCallbacks.isEmpty()) Thread.sleep(10)

        // The advertisements reach the callback the app registered with the scanner.
        val callback = scanner.scanCallbacks.first()
        // A Realtek watch advertising its service (128-bit UUID, little-endian).
        val uuid = RDRealTekBase.SERVICE_UUID_DEF
        // ByteBuffer writes the UUID big-endian, and reversing it gives the little-endian byte
        // order that advertisements carry.
        val le = java.nio.ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array().reversedArray()
        // Length 17 counts the type byte 0x07, a complete list of 128-bit UUIDs, plus the 16 UUID
        // bytes.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result("AA:BB:CC:00:00:01", 17, 0x07, *IntArray(16) { le[it].toInt() }))
        // Any other device is left out.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result("AA:BB:CC:00:00:02", 3, 0x03, 0x0D, 0x18))
        // A JieLi watch stuck in an upgrade: "ATOLJ", its own address reversed, version 1.2.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result("AA:BB:CC:00:00:03", 2, 0x01, 0x06, 20, 'A'.code, 'T'.code, 'O'.code, 'L'.code, 'J'.code, 0,
            0x06, 0x05, 0x04, 0x03, 0x02, 0x01, 0, 0, 0, 0, 0, 0, 0x02, 0x01))
        // Idles the main looper each round so anything posted there runs, and stops as soon as two
        // devices have arrived or 3 s have passed.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (found.size >= 2) break
            Thread.sleep(10)
        }
        search.unregister()

        // Sorting makes the check independent of arrival order; the 02 device must be missing.
        assertEquals(listOf("AA:BB:CC:00:00:01", "AA:BB:CC:00:00:03"), found.map { it.address }.sorted())
        val watch = found.first { it.address.endsWith("01") }
        assertTrue(watch.isRtkDevice && watch.isMcuAgmDevice)
        val ota = found.first { it.address.endsWith("03") }
        assertTrue(ota.isJieLiOtaInterruptDevice)
        // The record carries 06:05:04:03:02:01, and read in reverse that becomes
        // 01:02:03:04:05:06.
        assertEquals("01:02:03:04:05:06", ota.jieLiOtaInterruptDeviceAddress)
        assertEquals("OTA Device", ota.name)
    }

    @Test
    fun reconnectScanOfABoundJieLiWatchTakesOnlyItsOwnInterruptedUpgrade() {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        // BleSpUtils keeps the binding device in MMKV, so MMKV must be initialised before saving.
        MMKVUtils.getInstance().init(app)
        BleUtils.getInstance().init(app)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        RDJieLiBase.setSupportJl(true)
        val bound = "11:22:33:44:55:66"
        // The uuidList is non-empty, since BleSpUtilsTest shows that a binding device with an
        // empty list is dropped.
        BleSpUtils.getInstance().saveBindingDevice(BleBase().apply {
            address = bound; name = "W"; isJieLiDevice = true; uuidList = listOf(RDRealTekBase.SERVICE_UUID_DEF)
        })
        // RDScan runs its work in an IO-dispatcher scope, so results can be added from another
        // thread; a copy-on-write list keeps them readable here.
        val found = CopyOnWriteArrayList<BleBase>()
        val scan = RDScan({ CoroutineScope(Dispatchers.IO) }, object : OnSearch {
            override fun onDeviceFound(bluetoothDevice: BleBase) {
                found.add(bluetoothDevice)
            }

            override fun onSearchFinished() {}
        })
        scan.connectDevice(bound)
        val scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        for (i in 0 until 300) if (scanner.scanCallbacks.isEmpty()) Thread.sleep(10)
        val callback = scanner.scanCallbacks.first()
        // Another watch, and an interrupted upgrade of another watch, are not the bound one.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result("AA:BB:CC:00:00:04", 3, 0x03, 0x0D, 0x18))
        // Only twelve bytes follow the length 20; the remaining eight come from the zero-filled
        // buffer. The address it names, 01:02:03:04:05:06, is not the bound one.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result("AA:BB:CC:00:00:05", 2, 0x01, 0x06, 20,
            'A'.code, 'T'.code, 'O'.code, 'L'.code, 'J'.code, 0, 0x06, 0x05, 0x04, 0x03, 0x02, 0x01))
        // The bound watch's interrupted upgrade advertises the bound MAC, reversed.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result("AA:BB:CC:00:00:06", 2, 0x01, 0x06, 20,
            'A'.code, 'T'.code, 'O'.code, 'L'.code, 'J'.code, 0, 0x66, 0x55, 0x44, 0x33, 0x22, 0x11))
        for (i in 0 until 300) if (found.isEmpty()) Thread.sleep(10)
        // After the first hit, the test waits a further 100 ms so that a wrongly accepted later
        // result would show up too.
        Thread.sleep(100)
        scan.cancelConnect()

        assertEquals(listOf("AA:BB:CC:00:00:06"), found.map { it.address })
        assertTrue(found[0].isJieLiOtaInterruptDevice)
        // The record's bytes 0x66 … 0x11, reversed, give 11:22:33:44:55:66, the bound address.
        assertEquals(bound, found[0].jieLiOtaInterruptDeviceAddress)
        // The name comes from the saved binding device, not the "OTA Device" given on the search
        // screen.
        assertEquals("W", found[0].name)
    }
}
