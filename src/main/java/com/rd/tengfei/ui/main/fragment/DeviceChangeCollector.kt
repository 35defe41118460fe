/*
 * Collects device-change values from a flow and casts each one to ChangesDeviceEvent. It updates
 * the owning fragment's unbind and certification flags, then asks the fragment to redraw from its
 * own stored event.
 */
package com.rd.tengfei.ui.main.fragment

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdutils.LogUtils

import kotlinx.coroutines.flow.FlowCollector

class DeviceChangeCollector<T>(private val fragment: MainDeviceFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as ChangesDeviceEvent
        LogUtils.logDebug("onEvent tempDeviceEvent=" + event.bleStatus.state)
        if (fragment.isUnbindClicked) {
            // States -1 and -2 leave the unbind flag set; any other state clears it.
            if (event.bleStatus.state != -1
                && event.bleStatus.state != -2
            ) {
                fragment.isUnbindClicked = false
            }
        }

        // This reads the fragment's stored event, not the emitted one, and the !! throws if that
        // is null.
        if (!fragment.peekChangesDeviceEvent()!!.bleStatus.isAuthenticated) {
            fragment.aliCertPending = false
        }
        fragment.onDeviceEventChanged(fragment.peekChangesDeviceEvent(), false)
    }
}
