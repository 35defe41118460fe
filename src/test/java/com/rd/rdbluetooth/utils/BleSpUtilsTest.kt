/*
 * Checks BleSpUtils' round trips against MMKV. setUp initialises AppProvider and MMKV before
 * getting the singleton, because the store reads and writes through them. The tests cover the
 * binding device, where an empty UUID list clears the entry; QR codes, which need both an app type
 * and a QR type; and the two unit settings.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdbluetooth.bean.QrCodeBean
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** The watch settings store: binding device, QR codes keyed by app and type, units. */
@RunWith(RobolectricTestRunner::class)
class BleSpUtilsTest {
    private lateinit var sp: BleSpUtils

    @Before
    fun setUp() {
        AppProvider.init(RuntimeEnvironment.getApplication())
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication())
        sp = BleSpUtils.getInstance()
    }

    @Test
    fun bindingDeviceRoundTripsAndAnUnusableOneIsDropped() {
        // Any non-empty uuidList, even a random UUID, is enough for the device to be kept.
        sp.saveBindingDevice(BleBase().apply { address = "AA:BB"; uuidList = listOf(UUID.randomUUID()) })
        assertEquals("AA:BB", sp.getBindingDevice().address)

        sp.saveBindingDevice(BleBase().apply { address = "CC:DD"; uuidList = emptyList() })
        // After the unusable save, reading gives a BleBase with an empty address rather than null,
        // and the stored key is gone.
        assertEquals("", sp.getBindingDevice().address)
        assertFalse(MMKVUtils.getInstance().containsKey("SP_Binding_device"))
    }

    @Test
    fun qrCodesAreKeptPerAppAndType() {
        // Without a qrType the save is refused and returns false.
        assertFalse(sp.saveQrCode(QrCodeBean().apply { appType = "1" }))
        assertTrue(sp.saveQrCode(QrCodeBean().apply { appType = "1"; qrType = "2"; content = "pay"; name = "n" }))
        assertEquals("pay", sp.getQrCode("1", "2").content)
        // An unknown type still yields an object; its content is null but its qrType echoes the
        // requested "3".
        val missing = sp.getQrCode("1", "3")
        assertNull(missing.content)
        assertEquals("3", missing.qrType)
    }

    @Test
    fun unitsRoundTrip() {
        sp.setUnitMeasure(UnitEnum.Imperial)
        sp.setUnitTemp(UnitEnum.Fahrenheit)
        assertEquals(UnitEnum.Imperial, sp.getUnitMeasure())
        assertEquals(UnitEnum.Fahrenheit, sp.getUnitTemp())
    }
}
