/*
 * Base view model that adds accessors for app-wide singletons on top of the coroutine task helpers
 * it inherits. Each property reads its singleton again on every access instead of caching it.
 * syncDataEvent and batteryEvent go through get-or-create calls on EventManagerService.
 */
package com.rd.tengfei.ui.base.vm

import android.content.Context
import com.rd.rdbluetooth.bean.event.BatteryEvent
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.bean.event.SyncDataEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.tengfei.application.RDApplication
import com.rd.tengfei.service.EventManagerService

open class BaseBusinessViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "BaseBusinessViewModel"
    }

    fun getAppContext(): Context? = RDApplication.getInstance().applicationContext

    val bleSpUtils: BleSpUtils
        get() = BleSpUtils.getInstance()

    val changesDeviceEvent: ChangesDeviceEvent?
        get() = DeviceEventCenter.getInstance().changesDeviceEvent

    val syncDataEvent: SyncDataEvent?
        get() = EventManagerService.getInstance().getOrCreateSyncDataEvent()

    val batteryEvent: BatteryEvent?
        get() = EventManagerService.getInstance().getOrCreateBatteryEvent()
}
