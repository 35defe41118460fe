package com.rd.tengfei.service

import android.os.Looper
import com.rd.tengfei.dialog.PromptDialog
import com.rd.rdbluetooth.main.WatchLink
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The watch finds the phone: it rings with a prompt over other apps; confirming stops it and tells the watch (04 03). */
@RunWith(RobolectricTestRunner::class)
class FindPhoneServiceTest {
    private val service = FindPhoneService.getInstance()

    @Before
    fun connectWatch() {
        WatchLink.connect()
        service.setContext(RuntimeEnvironment.getApplication())
        service.dismissDialog()
    }

    @Test
    fun confirmingThePromptStopsTheRingAndTellsTheWatch() {
        ShadowSettings.setCanDrawOverlays(true)
        service.showFindPhoneDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.playAlert.isPlaying)
        val prompt = service.dialogEntry.dialog as PromptDialog
        assertTrue(prompt.isShowing)

        assertTrue("04 03" in WatchLink.commandsDuring { prompt.binding.confirmText.performClick() })
        assertFalse(service.playAlert.isPlaying)
    }

    @Test
    fun withoutOverlayPermissionThePhoneStillRings() {
        ShadowSettings.setCanDrawOverlays(false)
        service.showFindPhoneDialog()

        assertTrue(service.playAlert.isPlaying)
        assertNull(service.dialogEntry)
        service.dismissDialog()
        assertFalse(service.playAlert.isPlaying)
    }
}
