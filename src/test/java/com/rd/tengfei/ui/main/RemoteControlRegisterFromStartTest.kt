package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.bean.other.WeatherData
import com.rd.rdhttp.server.LocalServer
import com.rd.rdmap.location.MapSpUtils
import com.rd.rdmap.location.RDMapLocation
import com.rd.rdnordic.bean.agreement.PrayerReminderData
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** From the start: the watch as shipped (remote control, feature 39) is registered with the IR cloud at connect, then gets weather and salah times. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlRegisterFromStartTest {
    @Test
    fun registeredWatchGetsWeatherAndSalahTimesAtConnect() {
        LocalServer.start()
        LocalServer.forecast.addAll(List(3) { WeatherData().apply { condCode = "100"; tmpMax = "30"; tmpMin = "${20 + it}" } })
        MapSpUtils.getInstance().saveLocation(RDMapLocation(21.4225, 39.8262).apply { cityName = "Makkah" }) // the phone's last fix
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        val frame = { cmd: Int, key: Int -> watch.written.firstOrNull { it.size > 8 && it[6] == cmd.toByte() && it[7] == key.toByte() } }
        StartRunner.awaitRunning { frame(0x03, 0x30) != null && frame(0x02, 0x34) != null }
        assertEquals(2 + 3 * 9, frame(0x03, 0x30)!![5].toInt()) // the server's three days
        assertEquals(LocalDate.now(), frame(0x02, 0x34)!!.let { PrayerReminderData.fromBytes(it.copyOfRange(8, it.size))!! }.toLocalDate())
        // the registered id is kept: the IR presenters send it, and the next connect asks for the location at once
        assertTrue(BleSpUtils.getInstance().getRemoteControlDownloadMac().isNotEmpty())
    }
}
