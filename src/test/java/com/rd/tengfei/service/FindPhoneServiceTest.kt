package com.rd.tengfei.service

import android.os.Looper
import com.rd.rdutils.dialog.DialogConfig
import com.rd.rdutils.dialog.DialogEntry
import com.rd.tengfei.dialog.PromptDialog
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * Job, from the start: the bound watch finds the phone (04 02 01); the phone rings with a prompt over
 * other apps; confirming stops it and tells the watch (04 03).
 */
@RunWith(RobolectricTestRunner::class)
class FindPhoneFromWatchTest {
    @Test
    fun watchRingsThePhoneAndConfirmingStopsIt() {
        ShadowSettings.setCanDrawOverlays(true)
        LocalServer.start()
        val watch = StartRunner.bind(StartRunner.click(StartRunner.launch(), "bt_agree"))
        val service = FindPhoneService.getInstance()
        watch.send(0x04, 0x02, 0x01)
        StartRunner.await { service.dialogEntry?.dialog?.isShowing == true }
        assertTrue(service.playAlert.isPlaying)

        StartRunner.tap((service.dialogEntry.dialog as PromptDialog).binding.confirmText)
        assertArrayEquals(ByteArray(0), watch.awaitCommand(0x04, 0x03))
        assertFalse(service.playAlert.isPlaying)
    }
}

/** Without leave to draw over other apps the phone still rings, with no prompt. */
@RunWith(RobolectricTestRunner::class)
class FindPhoneServiceTest {
    @Test
    fun withoutOverlayPermissionThePhoneStillRings() {
        WatchLink.connect()
        val service = FindPhoneService.getInstance()
        service.setContext(RuntimeEnvironment.getApplication())
        ShadowSettings.setCanDrawOverlays(false)
        service.showFindPhoneDialog()

        assertTrue(service.playAlert.isPlaying)
        assertNull(service.dialogEntry)
        service.dismissDialog()
        assertFalse(service.playAlert.isPlaying)
    }

    /** A prompt that comes before the find-phone prompt is drawn puts it off; it shows once that one is closed. */
    @Test
    fun aPromptComingBeforeTheFindPhonePromptShowsDoesNotDropIt() {
        WatchLink.connect()
        val service = FindPhoneService.getInstance()
        service.setContext(RuntimeEnvironment.getApplication())
        ShadowSettings.setCanDrawOverlays(true)
        service.showFindPhoneDialog()
        val other = PromptDialog(RuntimeEnvironment.getApplication(), false)
        DialogConfig.getInstance().addEntry(DialogEntry(other, DialogEntry.priorityHigh))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(other.isShowing)

        other.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.dialogEntry.dialog.isShowing)
        service.dismissDialog()
    }
}
