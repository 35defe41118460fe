package com.rd.tengfei.ui.setting

import com.rd.rdhttp.bean.other.WeatherData
import com.rd.rdhttp.server.LocalServer
import com.rd.rdmap.location.MapSpUtils
import com.rd.rdmap.location.RDMapLocation
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The weather screen as a new user reaches it: the start, no one signed in (its own class: a fresh app and no watch held). */
@RunWith(RobolectricTestRunner::class)
class WeatherFromStartTest {
    /**
     * Job: the bound watch's weather entry, switched on, shows the server's forecast: a short one (3 of the 7 days asked)
     * as it is. Job: the phone has moved; Locate asks for the weather where it is now. Its loading closes once the weather has come.
     */
    @Test
    fun forecastShowsFromTheStartWithNoLogin() {
        LocalServer.start()
        LocalServer.forecast.addAll(List(3) { WeatherData().apply { condCode = "100"; tmp = "25"; tmpMax = "30"; tmpMin = "20"; windSpeed = "10" } })
        MapSpUtils.getInstance().saveLocation(RDMapLocation(22.54, 114.05).apply { cityName = "Shenzhen" }) // the phone's last fix
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main)
        val screen = StartRunner.click(StartRunner.click(main, "tab_device"), "mi_weather") as WeatherActivity
        if (!screen.binding.menuItem.isCheck) StartRunner.tap(screen.binding.menuItem)
        StartRunner.await { screen.adapter?.itemCount == 3 }
        assertEquals(3, screen.adapter?.itemCount)

        LocalServer.forecast.addAll(List(2) { WeatherData().apply { condCode = "101"; tmp = "22"; tmpMax = "26"; tmpMin = "18"; windSpeed = "5" } })
        MapSpUtils.getInstance().saveLocation(RDMapLocation(23.13, 113.26).apply { cityName = "Guangzhou" }) // the phone's new fix
        StartRunner.click(screen, "iv_location")
        StartRunner.await { screen.adapter?.itemCount == 5 }
        assertEquals(5, screen.adapter?.itemCount)
        assertFalse(screen.isLoading || screen.waitDialog.isShowing) // no spinner left once the weather has come

        StartRunner.tap(screen.binding.menuItem) // switched off: the weather panel goes with its values
        assertFalse(screen.binding.tvTemp.isShown)
    }
}
