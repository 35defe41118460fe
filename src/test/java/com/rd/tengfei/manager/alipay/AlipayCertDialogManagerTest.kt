/*
 * Drives AlipayCertDialogManager on a bare activity. It covers the certificating dialog, whose
 * text follows the payment type, and the status dialog, whose two sections and divider show or
 * hide by flags. Each test instance makes its own manager and installs it as the shared instance.
 * The status dialog's OK button runs the given callback and clears the dialog field.
 */
package com.rd.tengfei.manager.alipay

import android.app.Activity
import android.view.View
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The certification dialogs: which payment sections show, and the OK button. */
@RunWith(RobolectricTestRunner::class)
class AlipayCertDialogManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Installed as the shared instance too, so code reaching the manager through instance sees
     * this one.
     */
    private val dialogs = AlipayCertDialogManager().also { AlipayCertDialogManager.instance = it }

    @Test
    fun certificatingThenStatusWithBothSections() {
        dialogs.showCertificatingDialog(activity, AlipayCertDialogManager.WEPAY_CERT)
        assertTrue(dialogs.certificatingDialog.isShowing)
        assertEquals(activity.getString(R.string.wepay_authorizing), dialogs.certificatingContentText.text.toString())
        dialogs.dismissCertificatingDialog()
        // After dismiss the field may be null or the dialog hidden; the check accepts both.
        assertFalse(dialogs.certificatingDialog?.isShowing == true)

        var sure = 0
        val icon = android.R.drawable.ic_dialog_info
        // Both section flags true: both sections show, with the divider between them.
        dialogs.showCertStatusDialog(activity, true, icon, R.string.wepay_authorizing, android.R.color.black,
            true, icon, R.string.wepay_authorizing, android.R.color.black, icon) { sure++ }
        assertEquals(View.VISIBLE, dialogs.dividerView.visibility)
        // The first flag off hides the Alipay section, and the divider goes with it since one
        // section remains.
        dialogs.showCertStatusDialog(activity, false, icon, R.string.wepay_authorizing, android.R.color.black,
            true, icon, R.string.wepay_authorizing, android.R.color.black, icon) { sure++ }
        assertEquals(View.GONE, dialogs.alipayLayout.visibility)
        assertEquals(View.GONE, dialogs.dividerView.visibility)
        StartRunner.tap(dialogs.certStatusDialog.findViewById<View>(R.id.tv_sure)!!)
        // A count of 1 after two status dialogs shows the replaced first dialog's callback did not
        // run.
        assertEquals(1, sure)
        assertNull(dialogs.certStatusDialog)
    }

    @Test
    fun alipayAfterWePayShowsTheAlipayText() {
        dialogs.showCertificatingDialog(activity, AlipayCertDialogManager.WEPAY_CERT)
        // A second certificating call with the Alipay type, while the WePay dialog shows, switches
        // the text to the Alipay message.
        dialogs.showCertificatingDialog(activity, AlipayCertDialogManager.ALIPAY_CERT)
        assertTrue(dialogs.certificatingDialog.isShowing)
        assertEquals(activity.getString(R.string.alipay_authorizating), dialogs.certificatingContentText.text.toString())
    }
}
