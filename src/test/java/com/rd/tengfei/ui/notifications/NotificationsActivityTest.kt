/*
 * Drives the per-app notification screen under Robolectric and checks that its switches land in
 * the app list stored by BleSpUtils. Each test starts from the empty beans saved in init and opens
 * the screen through open, which waits for 16 rows. It then acts through onItemClick or the all
 * switch and polls the stored list with await.
 */
package com.rd.tengfei.ui.notifications

import android.os.Looper
import com.rd.rdbluetooth.bean.NotificationAppBean
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean
import com.rd.rdbluetooth.main.ServiceCommand
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Per-app notification switches: kept for the phone service, which the screen starts. */
@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {
    @Before
    fun init() {
        // AppProvider and MMKVUtils are set up with the test application before the BleSpUtils
        // saves run. The two empty beans reset the supported apps and the per-app list.
        AppProvider.init(RuntimeEnvironment.getApplication())
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication())
        BleSpUtils.getInstance().saveSupportNotificationApp(NotificationAppBean())
        BleSpUtils.getInstance().saveAppNotificationList(AppNotificationListBean())
    }

    /**
     * After the 30 s deadline, assertTrue runs the check once more, so a condition that is never
     * met fails the test instead of passing silently.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun open() = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get().also { screen ->
        // the default mask: the first 16 apps of the table
        await { screen.adapter.getNotificationList().size == 16 }
    }

    @Test
    fun anAppsSwitchIsKeptForThePhoneService() {
        val screen = open()
        assertEquals(ServiceCommand.OPEN_PHONE_SERVICE,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.action)
        // The states are copied before the tap so that row 1's flip can be seen and row 0 can be
        // shown unchanged.
        val before = screen.adapter.getNotificationList().map { it.isCheck }
        screen.onItemClick(1)

        await { BleSpUtils.getInstance().getAppNotificationList().list[1].isCheck != before[1] }
        assertEquals(before[0], BleSpUtils.getInstance().getAppNotificationList().list[0].isCheck)
    }

    @Test
    fun allSwitchCoversEveryAppAndTheLastRowOpensOtherApps() {
        val screen = open()
        StartRunner.tap(screen.binding.miAll)
        await { BleSpUtils.getInstance().getAppNotificationList().list.all { it.isCheck } }
        screen.onItemClick(0)
        assertFalse(screen.binding.miAll.isCheck)

        // Index 16 is one past the 16 app rows (0 to 15), so it lands on the row that opens the
        // other-apps screen.
        screen.onItemClick(16)
        assertEquals(NotificationsOtherActivity::class.java.name,
            shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
