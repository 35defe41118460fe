/*
 * Keeps one process-wide object that turns watch events into phone-side actions. On construction
 * it registers typed handlers that cache the latest sync and battery data, drive the camera and
 * the find-phone dialog and save user settings. It then starts two coroutines: one collects
 * connection-state changes from DeviceEventCenter, and the other passes each event from
 * EventDispatcher to the handlers. The findPhoneOn flag is shared between the watch handlers and
 * the phone-state handler, so a dialog held back during a call can appear once the phone is idle.
 */
package com.rd.tengfei.service

import android.app.Application
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.BatteryEvent
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.bean.event.SyncDataEvent
import com.rd.rdbluetooth.event.PhoneStateEvent
import com.rd.rdbluetooth.event.other.STATE_CAMERA_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_CAMERA_ON_Event
import com.rd.rdbluetooth.event.other.STATE_CAMERA_TAKE_Event
import com.rd.rdbluetooth.event.other.STATE_FIND_PHONE_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_FIND_PHONE_ON_Event
import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_SYNC_CHANGE_Event
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchJob
import com.rd.rdutils.launchSafely
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.rdutils.reposity.EventHandler
import com.xj.keeplive.KeepLive
import kotlinx.coroutines.Job
import kotlin.jvm.JvmStatic

class EventManagerService {
    companion object{
        private const val TAG = "EventManagerService"

        /**
         * Kotlin's default lazy mode is synchronized, so the instance is built exactly once, on
         * the first getInstance call, whichever thread makes it.
         */
        private val lazyInstance: EventManagerService by lazy { EventManagerService() }

        @JvmStatic
        fun getInstance(): EventManagerService = lazyInstance
    }

    var application: Application
    var syncDataEvent: SyncDataEvent? = null
    var batteryEvent: BatteryEvent? = null
    /**
     * Set by the find-phone on event and cleared by the off event, by unbind and by disconnect;
     * the PhoneStateEvent handler reads it to decide whether to show the dialog again.
     */
    var findPhoneOn = false
    private val eventHandler: EventHandler = EventHandler()
    var deviceEventJob: Job? = null
    var sendEventJob: Job? = null
    var cameraService: CameraService
    var findPhoneService: FindPhoneService
    /**
     * The handler lambdas read cameraService and findPhoneService only when an event is handled,
     * which is why they can be registered before those fields are assigned at the end of this
     * constructor.
     */
    private constructor(){
        application = AppProvider.app
        eventHandler.apply {
            registerEventHandler<SyncDataEvent>(fun(event: SyncDataEvent) {
                syncDataEvent = event
            })

            registerEventHandler<BatteryEvent>(fun(event: BatteryEvent) {
                batteryEvent = event
            })

            registerEventHandler<STATE_FIND_PHONE_ON_Event>(fun(_: STATE_FIND_PHONE_ON_Event) {
                LogUtils.logError("STATE_FIND_PHONE_ON")
                findPhoneOn = true
                // When the phone is not idle, the flag is still set, so the dialog is only
                // postponed until a PhoneStateEvent reports idle.
                if (BleSpUtils.getInstance().isPhoneStateIdle()) {
                    findPhoneService.showFindPhoneDialog()
                } else {
                    LogUtils.logDebug("EventManagerService STATE_FIND_PHONE_ON PhoneState is not idle")
                }

            })

            registerEventHandler<STATE_FIND_PHONE_OFF_Event>(fun(_: STATE_FIND_PHONE_OFF_Event) {
                LogUtils.logError("STATE_FIND_PHONE_OFF")
                findPhoneOn = false
                findPhoneService.dismissDialog()
            })

            registerEventHandler<STATE_CAMERA_ON_Event>(fun(_: STATE_CAMERA_ON_Event) {
                LogUtils.logError("STATE_CAMERA_ON")
                cameraService.openCamera()
            })

            registerEventHandler<STATE_CAMERA_TAKE_Event>(fun(_: STATE_CAMERA_TAKE_Event) {
                LogUtils.logError("STATE_CAMERA_TAKE")
                cameraService.restoreCamera()
            })

            registerEventHandler<STATE_CAMERA_OFF_Event>(fun(_: STATE_CAMERA_OFF_Event) {
                LogUtils.logError("STATE_CAMERA_OFF")
                cameraService.closeCamera()
            })

            registerEventHandler<STATE_WATCH_SETTING_SYNC_CHANGE_Event>(fun(event: STATE_WATCH_SETTING_SYNC_CHANGE_Event) {

                BleSpUtils.getInstance().saveUser(event.userBean)

            })

            registerEventHandler<STATE_WATCH_SETTING_CHANGE_Event>(fun(event: STATE_WATCH_SETTING_CHANGE_Event) {
                BleSpUtils.getInstance().saveUser(event.userBean)

            })

            // Trace: find-phone on arrives during a call, so findPhoneOn becomes true and no
            // dialog is shown; the call ends and an idle event shows the dialog; a new call
            // dismisses it but leaves the flag true, so the next idle event shows it again.
            registerEventHandler<PhoneStateEvent>(fun(event: PhoneStateEvent) {
                LogUtils.logDebug("PhoneStateEvent isIdle:" + event.isIdle)
                if (event.isIdle) {
                    if (findPhoneOn) {
                        findPhoneService.showFindPhoneDialog()
                    }
                } else {
                    findPhoneService.dismissDialog()
                }

            })


        }

        deviceEventJob?.cancel()
        deviceEventJob = AndroidScope.getInstance().scope.launchJob {
            DeviceEventCenter.getInstance().deviceEvent.collect {
                onChangesDeviceEvent(it)
            }
        }
        sendEventJob?.cancel()
        // On the main thread: the find-phone handlers build and show a dialog.
        sendEventJob = AndroidScope.getInstance().mainScope.launchSafely {
            EventDispatcher.instance.sendEvent.collect {
                eventHandler.callEvent(it)
            }
        }


        cameraService = CameraService.getInstance()
        cameraService.init(application)
        findPhoneService = FindPhoneService.getInstance()
        findPhoneService.setContext(application)
    }

    /**
     * Only three states act. Unbind wipes the cached data and stops KeepLive. Disconnect keeps the
     * cached sync and battery data but closes the camera, clears the find-phone state and starts
     * KeepLive. Authenticated only starts KeepLive. Any other state is just logged.
     */
    public  fun onChangesDeviceEvent(deviceEvent: ChangesDeviceEvent) {
        when(deviceEvent.bleStatus.state){
            BleStatus.state_Unbind->{
                cameraService.closeCamera()
                findPhoneService.dismissDialog()
                syncDataEvent = null
                batteryEvent = null
                findPhoneOn = false
                KeepLive.instance.stop(application)
            }
            BleStatus.state_authenticated->{
                KeepLive.instance.start(application)
            }
            BleStatus.state_disconnect->{
                findPhoneOn = false
                cameraService.closeCamera()
                findPhoneService.dismissDialog()
                KeepLive.instance.start(application)
            }
        }
        LogUtils.logError("onChangesDeviceEvent state = ${deviceEvent.bleStatus.state}")
    }

    /**
     * Never returns null. If nothing is cached, a default BatteryEvent is built and stored, so
     * later calls return that same object until a real BatteryEvent replaces it or unbind clears
     * it.
     */
    public  fun getOrCreateBatteryEvent(): BatteryEvent {
        return batteryEvent ?: BatteryEvent().also { batteryEvent = it }
    }

    /**
     * Same pattern with SyncDataEvent(0, 0, 0) as the default, so before any sync data arrives
     * callers read zeros instead of null.
     */
    public  fun getOrCreateSyncDataEvent(): SyncDataEvent {
        return syncDataEvent ?: SyncDataEvent(0, 0, 0).also { syncDataEvent = it }
    }
}
