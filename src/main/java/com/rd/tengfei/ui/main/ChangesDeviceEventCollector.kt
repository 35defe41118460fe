/*
 * Applies each ChangesDeviceEvent collected from a flow to MainActivity's shared connection state.
 * Every event that is not authenticated first runs a teardown: it clears pending payment and agent
 * work, releases managers, cancels queued handler messages and closes dialogs. After that, a
 * branch on the BLE state runs for every event. The flags written here, such as aliAgentPending
 * and watchSystemInitFinished, are read by the init listeners, so this collector decides whether a
 * later init callback acts.
 */
package com.rd.tengfei.ui.main

import com.rd.ctc.ai.AIManager
import com.rd.rdagent.AliAgentManager
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdnordic.ai.AIUtils
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdpresenter.presenter.MainPresenter
import com.rd.rdutils.LogUtils
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.manager.WatchArtAIManager
import com.rd.tengfei.manager.alipay.AlipayCertDialogManager
import com.rd.tengfei.media.MediaManager
import com.rd.wepay.WePayCertManager
import kotlinx.coroutines.flow.FlowCollector

internal class ChangesDeviceEventCollector(private val activity: MainActivity) : FlowCollector<ChangesDeviceEvent> {
    /**
     * Nothing in the handler suspends, so each event is fully applied before emit returns.
     */
    override suspend fun emit(value: ChangesDeviceEvent) {
        handleChangesDeviceEvent(value)
    }

    private fun handleChangesDeviceEvent(event: ChangesDeviceEvent) {
        // The teardown runs in addition to the state branch below. An Unbind event therefore gets
        // both the teardown and its own case.
        if (!event.bleStatus.isAuthenticated) {
            // Only JieLi devices release the watch system, AI and media state and reset the home
            // connect state. Other devices keep watchSystemInitFinished, firmwareChecked and initialized.
            if (event.bleBase.isJieLiDevice) {
                LogUtils.logDebug("release")
                JLWatchSystemManager.getInstance().release()
                JLWatchSystemManager.getInstance().clear()
                WatchArtAIManager.instance.release()
                MediaManager.sharedInstance.resetPlayState()
                val homePresenter = activity.pagerAdapter!!.getHomePage()
                homePresenter.updateConnectState(-1)
                activity.watchSystemInitFinished = false
                activity.firmwareChecked = false
                activity.initialized = false
                activity.metSettingInfo = null
            }
            // Clearing aliAgentPending stops AliAgentInitListener from starting certification
            // after the link is gone.
            activity.confirmPayPending = false
            activity.aliAgentPending = false
            activity.syncDataFinished = false
            LogUtils.logDebug("MainActivity ChangesDeviceEvent 将 syncDataFinished = false ")
            activity.deviceRecordEvent = null
            // The Ali agent and WePay managers are released on every drop. Their flags are reset
            // only when the state is Unbind.
            AliAgentManager.getInstance().release()
            WePayCertManager.getInstance().release()
            // On an unbind, the helper receives onDisconnected first and then onNotConnected.
            activity.getDeviceHelper().onDisconnected()
            if (event.bleStatus.state == BleStatus.state_Unbind) {
                activity.getDeviceHelper().onNotConnected()
                AliAgentManager.getInstance().resetFlags()
                WePayCertManager.getInstance().reset()
            }
            // Removes delayed messages 3 and 4 so they do not run against the lost connection.
            if (activity.mainHandler!!.hasMessages(3)) {
                activity.mainHandler!!.removeMessages(3)
            }
            if (activity.mainHandler!!.hasMessages(4)) {
                activity.mainHandler!!.removeMessages(4)
            }
            // Closes the sync and firmware dialogs left open from the previous connection.
            activity.runCloseSyncDialog()
            LogUtils.logDebug("MainActivity 蓝牙已断开---closeFirmwareDialog()")
            activity.runDismissFirmwareDialog()
            // If devicePlatform is null, the comparison is false and the Alipay dialogs are left
            // as they are.
            if (event.devicePlatform?.isAliAgent() == true) {
                AlipayCertDialogManager.getInstance().dismissCertificatingDialog()
                AlipayCertDialogManager.getInstance().dismissCertStatusDialog()
            }
            // The presenter must be a MainPresenter, or this cast throws.
            if (event.bleStatus.state == BleStatus.state_Unbind) {
                (activity.presenter as MainPresenter).getAdsConfig(false)
            }
        }
        // The branch is evaluated for every event, authenticated or not. Any state other than the
        // three listed does nothing.
        when (event.bleStatus.state) {
            BleStatus.state_authenticated -> {
                LogUtils.logErrorMessage("XsdLOG MainActivity---case BleStatus.state_authenticated---当前设备已绑定，RdSpUtils.getInstance().setClickUnBind(false)")
                // Marks the device as bound by clearing the stored click-unbind flag.
                RdSpUtils.getInstance().isClickUnBind = false
                // Once per authenticated link: the watch's voice AI listens for this watch again.
                if (!activity.initialized) {
                    // Both ServicesDiscovered and the JieLi teardown clear initialized. So after a
                    // reconnect, the first authenticated event sets it and runs AI setup, and
                    // later authenticated events skip this block.
                    activity.initialized = true
                    WatchArtAIManager.instance.init(event.bleBase.address)
                    // The AI model starts on the platform and language set for it; its init
                    // reports back (AIEvent), which shows or hides the tabs' AI entries.
                    AIManager.getInstance().init(activity.applicationContext, hashMapOf(
                        "platform" to RdSpUtils.getInstance().aiPlatform.toString(), "lang" to (AIUtils.getAILanguage() ?: "")))
                    // AI chat appears on the home page only for a ChatGPT platform. A null
                    // platform skips it.
                    if (event.devicePlatform?.isChatGPT == true) activity.pagerAdapter!!.getHomePage().showAIChat()
                }
            }
            BleStatus.state_Unbind -> {
                // Drops the activity's bound device. connectDialog must be non-null from here on.
                activity.bleBase = null
                // A connect dialog that is still showing is cancelled with an error toast, and the
                // scan stops.
                if (activity.connectDialog!!.isShowing) {
                    activity.connectDialog!!.cancel()
                    RDToast.showError(R.string.not_connected_msg)
                    (activity.presenter as MainPresenter).cancelScan2()
                }
            }
            BleStatus.state_ServicesDiscovered -> {
                // Resets initialized and metSettingInfo for every device type, so the next
                // authenticated event reruns the AI setup.
                activity.initialized = false
                activity.metSettingInfo = null
                if (activity.connectDialog!!.isShowing) {
                    activity.connectDialog!!.cancel()
                    RDToast.showSuccess(R.string.connected)
                    (activity.presenter as MainPresenter).cancelScan2()
                }
            }
        }
    }
}
