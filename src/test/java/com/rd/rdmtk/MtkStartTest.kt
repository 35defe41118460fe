package com.rd.rdmtk

import android.app.Activity
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the MTK watch (the stand-in in MTK mode) bound from the search screen and authenticated with its watch info. */
@RunWith(RobolectricTestRunner::class)
class MtkStartTest {
    @Test
    fun bindsAndTakesTheWatchInfoAndDials() {
        start(StandInWatch().apply { offerMtk() })
        assertEquals(3, DeviceEventCenter.getInstance().changesDeviceEvent!!.bleStatus.state)
        assertEquals("W2_V1.0.0_X_20250101", DeviceEventCenter.getInstance().changesDeviceEvent!!.bleBase.firmwareVersionInfo)
        assertEquals(240, BleSpUtils.getInstance().getWatchDial().width)
    }

    companion object {
        /** Starts the app, binds [watch] from the search screen and waits for its watch info (GET,0: state 3) and dial info (GET,80). */
        fun start(watch: StandInWatch): Activity {
            LocalServer.start()
            val main = StartRunner.click(StartRunner.launch(), "bt_agree")
            StartRunner.bind(main, watch)
            StartRunner.await { DeviceEventCenter.getInstance().changesDeviceEvent?.bleStatus?.state == 3 && BleSpUtils.getInstance().getWatchDial().isHaveData }
            return main
        }
    }
}
