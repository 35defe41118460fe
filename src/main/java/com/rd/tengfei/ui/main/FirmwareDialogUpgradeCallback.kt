/*
 * Passes JLUpgradeManager's mandatory-upgrade result to the activity's presenter, asking for
 * firmware details for the reported pid and vid.
 */
package com.rd.tengfei.ui.main

import com.rd.rdnordic.platform.jieli.JLUpgradeManager
import com.rd.rdutils.LogUtils

class FirmwareDialogUpgradeCallback(private val activity: MainActivity) :
    JLUpgradeManager.OnMandatoryUpgradeCallback {
    override fun onResult(pid: Int, vid: Int, versionName: String?) {
        LogUtils.logErrorMessage("MainActivity 强制升级 showFirmwareDialog presenter.getJLFirmware获取固件版本信息")
        // The !! throws if presenter is null; a null changesDeviceEvent3 or bleBase passes a null
        // version.
        activity.presenter!!.getJlFirmware(
            pid,
            vid,
            activity.changesDeviceEvent3?.bleBase?.firmversion
        )
    }
}
