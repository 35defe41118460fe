/*
 * Wraps the process-wide WearableManager for a Bluetooth watch link behind a lazily created
 * singleton. Setup runs through initWearable, then registerServices or unregisterServices, which
 * pass a fixed set of controller singletons to the manager and attach wearableListener. initMap
 * picks how the map controller is passed on, based on SMS permissions. Connection state changes
 * reach wearableListener, which forwards most of them to the MtkListener stored by setListener and
 * calls disconnect when the link is lost. Each manager access calls WearableManager.w() afresh
 * rather than keeping a reference.
 */
package com.rd.rdmtk

import android.app.Application
import android.bluetooth.BluetoothDevice

import com.mediatek.ctrl.map.MapController
import com.mediatek.ctrl.music.RemoteMusicController
import com.mediatek.ctrl.notification.NotificationController
import com.mediatek.ctrl.sos.SOSController
import com.mediatek.ctrl.sync.DataSyncController
import com.mediatek.leprofiles.LocalBluetoothLEManager
import com.mediatek.leprofiles.bas.BatteryChangeListener
import com.mediatek.wearable.VxpInstallController
import com.mediatek.wearable.WearableListener
import com.mediatek.wearable.WearableManager
import com.rd.rdmtk.listener.MtkListener
import com.rd.rdmtk.listener.MtkWatchPushDialListener
import com.rd.rdmtk.utils.EXCDController
import com.rd.rdmtk.utils.LocalPxpFmpController
import com.rd.rdmtk.utils.MREEController
import com.rd.rdmtk.utils.RDDefaultAlerter
import com.rd.rdmtk.utils.ipc.IPCControllerFactory
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.PermissionUtils

import kotlin.jvm.JvmStatic

class MtkUtils {
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads of instance still
         * build only one MtkUtils.
         */
        private val instanceLazy = lazy { MtkUtils() }

        @JvmStatic
        val instance: MtkUtils get() = instanceLazy.value
    }

    private var listener: MtkListener? = null

    /**
     * Read once when the singleton is built, so AppProvider must already hold the Application
     * before instance is first used.
     */
    var app: Application = AppProvider.getApp();

    /**
     * Runs checkConnectionState first, then calls N with the device and then m, in that order.
     */
    fun connectDevice(device: BluetoothDevice) {
        checkConnectionState()
        wearableManager.N(device)
        wearableManager.m()
    }

    fun checkConnectionState() {
        // O is called only when A returns 0; any other value leaves the manager untouched.
        if (wearableManager.A() == 0) {
            wearableManager.O()
        }
    }

    /**
     * With no connected device this yields an empty string rather than null, despite the nullable
     * type.
     */
    val deviceAddress: String? get() = connectedDevice.let { if (it == null) "" else it.address }
    val wearableManager: WearableManager get() = WearableManager.w()
    val connectedDevice: BluetoothDevice? get() = wearableManager.y()

    fun initWearable() {
        // Steps run in order: IPC controllers, the proximity controller, C with the
        // wearable_config XML, then the state check. An exception from any step is printed and
        // skips the steps after it.
        try {
            IPCControllerFactory.getInstance().initialize()
            LocalPxpFmpController.initialize(app)
            WearableManager.w().C(true, app, "we had", R.xml.wearable_config)
            checkConnectionState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initMap() {
        // Both READ_SMS and SEND_SMS must be granted for the f branch. Missing either one sends
        // MapController.u(app) through registerMapController instead.
        if (PermissionUtils.hasPermission(app, "android.permission.READ_SMS") && PermissionUtils.hasPermission(
                app,
                "android.permission.SEND_SMS"
            )
        ) {
            try {
                wearableManager.f(MapController.u(app))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            registerMapController()
        }
    }

    fun registerServices() {
        // The same seven controller instances go to L here and to f in unregisterServices, so a
        // controller added to one list needs a matching entry in the other.
        wearableManager.apply {
            L(NotificationController.E(app));
            L(VxpInstallController.t());
            L(DataSyncController.t(app));
            L(RemoteMusicController.getInstance(app));
            L(MREEController.getInstance(app));
            L(EXCDController.obtainInstance(app));
            L(SOSController.getInstance());

        }
        registerMapController()
        wearableManager.apply {
            P(wearableListener);
            LocalPxpFmpController.release()
            q()
        }
    }

    fun unregisterServices() {
        wearableManager.apply {
            f(NotificationController.E(app));
            f(VxpInstallController.t());
            f(DataSyncController.t(app));
            f(RemoteMusicController.getInstance(app));
            f(MREEController.getInstance(app));
            f(EXCDController.obtainInstance(app));
            f(SOSController.getInstance())
        }
        initMap()
        LocalBluetoothLEManager.getInstance()
            .setCustomizedAlerter(RDDefaultAlerter(app));
        wearableManager.apply {
            K(wearableListener);

        }
        LocalPxpFmpController.registerBatteryChangeListener(batteryListener);
    }

    fun registerMapController() {
        try {
            // Failures from MapController.u or L are printed and swallowed, so callers never see
            // them.
            wearableManager.L(MapController.u(app));
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val wearableListener = object : WearableListener() {

        override fun a(oldState: Int, newState: Int) {
            LogUtils.logInfo("oo- mtk连接 状态改变-> :  旧: ${MtkStates.stateName(oldState)}    新: ${MtkStates.stateName(newState)}")

            // states 0 and 1 are not forwarded to the listener
            when (newState) {
                MtkStates.STATE_NONE,
                MtkStates.STATE_LISTEN -> return
            }
            // Only reached for states other than NONE and LISTEN, and skipped silently while no
            // listener is set.
            listener?.onProgress(oldState, newState)

            // A change to STATE_CONNECT_LOST reaches onProgress first, then disconnect runs.
            if (newState == MtkStates.STATE_CONNECT_LOST) {
                disconnect()
            }

        }

        override fun b(bluetoothDevice: BluetoothDevice?) {
            // Only a null device is logged; non-null changes are ignored.
            if (bluetoothDevice == null) {
                LogUtils.logInfo("oo- mtk连接 onDeviceChange -> null: ")
            }
        }

        override fun c(bluetoothDevice: BluetoothDevice?) {
        }

        override fun d(newMode: Int) {
            LogUtils.logInfo("oo- mtk连接 onModeSwitch -> : $newMode")
        }

    }

    private fun onBatteryValueChanged(value: Int, charging: Boolean) {
        LogUtils.logInfo("onBatteryValueChanged() value = $value");
    }

    /**
     * Forwards each battery reading to onBatteryValueChanged, which logs only the value.
     */
    val batteryListener = BatteryChangeListener { value, charging ->
        onBatteryValueChanged(value, charging);
    }

    //------------------------------------------------
    //将watch自定义的listener存起来
    fun setListener(listener: MtkListener?) {
        this.listener = listener
        // This class and the EXCDController singleton end up holding the same listener, and
        // passing null clears both references.
        EXCDController.obtainInstance(app).listener = listener
    }

    //------------------------------------------------
    //添加监听
    fun addPushDialListener(mtkWatchPushDialListener: MtkWatchPushDialListener) {
        EXCDController.obtainInstance(app).removeDialListener(mtkWatchPushDialListener)
    }

    //移除监听
    fun removePushDialListener(mtkWatchPushDialListener: MtkWatchPushDialListener) {
        EXCDController.obtainInstance(app).addDialListener(mtkWatchPushDialListener)
    }

    fun disconnect() {
        // r is called before N(null), the reverse of connectDevice's N(device) followed by m.
        wearableManager.r()
        wearableManager.N(null)
    }
}
