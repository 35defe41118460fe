/*
 * Application singleton that sets up the app's main process once the user has accepted the
 * agreement. At startup it clears or creates three working directories, starts log and crash
 * capture, and sets up the splash manager and the HTTP interceptor. It then registers the language
 * receiver, binds the music service, starts the ad and map SDKs and imports APN settings in the
 * background. The static instance is set in onCreate before initApp runs, because bindService
 * reaches the context through getInstance. The feature-flag and UUID overrides read from
 * FunctionConfig, and the common HTTP header manager is created on first use.
 */
package com.rd.tengfei.application

import com.rd.rdmap.RDMapsInitializer
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.utils.RetrofitUtils
import com.rd.rdnordic.watchdial.CustomWatchDialNative
import com.rd.rdpresenter.manager.ApnManager
import com.rd.rdpresenter.utils.FunctionConfig
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.RomUtils
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.rxjava3.RxCallbackWithData
import com.rd.rdutils.rxjava3.RxUtils
import com.rd.tengfei.bdnotification.IMusicPlayer
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.manager.Ads
import com.rd.tengfei.manager.HotSplashManager
import com.rd.tengfei.music.MusicPlayService
import com.rd.tengfei.receiver.LangReceiver
import com.rd.tengfei.service.CameraService
import com.rd.tengfei.service.ResponseInterceptorService
import com.rd.tengfei.ui.main.MainActivity
import com.rd.tengfei.ui.setting.CameraActivity
import com.rd.tengfei.utils.CrashHandlerLX
import com.rd.tengfei.utils.LogcatManager
import com.rd.tengfei.utils.WorldClockDbManager
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import kotlin.jvm.JvmStatic

@HiltAndroidApp
open class RDApplication : Hilt_RDApplication() {
    /**
     * Stays null until the first addHeader call creates it and hands it to RetrofitUtils, so
     * removeHeader does nothing before any header has been added.
     */
    private var headerManager: HeaderManager? = null

    companion object {
        /**
         * Assigned in onCreate; getInstance throws IllegalStateException if it is called before
         * then.
         */
        private var _instance: RDApplication? = null

        @JvmStatic
        fun getInstance(): RDApplication = _instance ?: throw IllegalStateException("RDApplication 尚未初始化")

        /**
         * Becomes true when the music service connects; the disconnect handler does not clear it
         * and rebinds instead.
         */
        private var linkSuccess: Boolean = false
    }

    override
    /**
     * These support flags, the filter UUID arrays and the crash-report flag are each read from the
     * FunctionConfig singleton on every call.
     */
    fun isSupportRtk(): Boolean {
        return FunctionConfig.getInstance().isSupportRtk()
    }

    override
    fun isSupportJl(): Boolean {
        return FunctionConfig.getInstance().isSupportJl()
    }

    override
    fun isSupportMtk(): Boolean {
        return FunctionConfig.getInstance().isSupportMtk()
    }

    override
    fun getJlFilterUUID(): Array<String>? {
        return FunctionConfig.getInstance().getJlFilterUUID()
    }

    override
    fun getRtkFilterUUID(): Array<String>? {
        return FunctionConfig.getInstance().getRtkFilterUUID()
    }

    override
    fun getMtkFilterUUID(): Array<String>? {
        return FunctionConfig.getInstance().getMtkFilterUUID()
    }

    override
    fun getBuglyAppId(): String? {
        return FunctionConfig.getInstance().getBuglyAppId()
    }

    override
    /**
     * Only a CameraActivity being added has an effect: it makes CameraService run
     * stopActivityUtils, and every other activity is ignored.
     */
    fun onAddAct(act: Activity?) {
        if (act is CameraActivity) {
            //处理相机界面的特殊情况
            CameraService.getInstance().stopActivityUtils()
        }
    }

    override
    fun onRemoveAct(act: Activity?) {
    }

    /***
     * 通知栏使用
     * @return
     */
    override
    /**
     * Notifications open MainActivity, identified by its fully qualified class name.
     */
    fun getNotificationClassName(): String? {
        return MainActivity::class.java.getName()
    }

    override
    fun getAppIcon(): Int {
        return R.mipmap.ic_launcher
    }

    override
    fun getSportTitleText(): Int {
        return R.string.sport_bottom_title
    }

    override
    fun getRunningText(): Int {
        return R.string.text_running
    }

    /**
     * Assigned only in onServiceConnected, so reading it before the music service has bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var musicPlayerService: IMusicPlayer
        private set
    var mServiceConnection: ServiceConnection = object : ServiceConnection {
        override
        fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Wraps the returned binder as an IMusicPlayer interface so the service's calls can be
            // made through it.
            musicPlayerService = IMusicPlayer.Stub.asInterface(service)
            linkSuccess = true
        }

        override
        fun onServiceDisconnected(name: ComponentName?) {
            // Rebinds right away so the player connection comes back when the service is
            // restarted.
            bindService()
        }
    }

    private fun bindService() {
        // Builds the intent with getInstance() rather than this, so _instance must already be set;
        // onCreate sets it before initApp calls this method.
        val intent = Intent(getInstance(), MusicPlayService::class.java)
        // BIND_AUTO_CREATE starts the music service if it is not already running.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE)
    }

    override
    fun onCreate() {
        super.onCreate()
        LogUtils.logErrorMessage("onCreate")
        // Must come before initApp, since bindService inside it depends on getInstance().
        _instance = this
        // Setup runs here only if the agreement was accepted; otherwise initApp is public and can
        // be called later with a different fromStart value, which is passed on to the ad SDK log.
        if (RdSpUtils.getInstance().isAgreeToAgreement) {
            initApp(0)
        }
        // Native watch-dial logging is passed 1 for debuggable builds and 0 otherwise, whether or
        // not the agreement was accepted.
        CustomWatchDialNative.logOn(if (isDebuggable) 1 else 0)
    }

    fun initApp(fromStart: Int) {
        // The base init runs in every process, while everything below runs only in the main
        // process.
        super.init()
        if (RomUtils.isMainProcess(this)) {
            // For this directory and the next two, a missing directory is created and an existing
            // one is passed to FileUtils.deleteRecursively, so nothing from a previous run remains
            // in it.
            val binDir = FileUtils.getBinDir(this)
            if (binDir != null) {
                if (!binDir.exists()) {
                    binDir.mkdirs()
                } else {
                    FileUtils.deleteRecursively(binDir)
                }
            }
            val aicgDir = FileUtils.getAigcDir(this)
            if (aicgDir != null) {
                if (!aicgDir.exists()) {
                    aicgDir.mkdirs()
                } else {
                    FileUtils.deleteRecursively(aicgDir)
                }
            }
            val aiDialDir = FileUtils.getWatchAIPreViewDir(this)
            if (aiDialDir != null) {
                if (!aiDialDir.exists()) {
                    aiDialDir.mkdirs()
                } else {
                    FileUtils.deleteRecursively(aiDialDir)
                }
            }
            // Calling the getter early creates the world-clock database manager at startup.
            WorldClockDbManager.getInstance()
            // Any exception here, including the non-null assertion on the external files
            // directory, is printed and skipped so that the rest of the startup still runs.
            try {
                if (isDebuggable) {
                    LogUtils.logErrorMessage("RDApplication---onCreate---LogcatManager.start，开始捕获")
                    LogcatManager.startCapture(this)
                }
                // Crash logs are written to an RDLog folder under the app's external files
                // directory.
                CrashHandlerLX.getInstance().init(applicationContext, applicationContext.getExternalFilesDir(null)!!
                    .absolutePath + "/RDLog/")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            HotSplashManager.getInstance().init(this)
            RetrofitUtils.getInstance().setResponseInterceptor(ResponseInterceptorService())
            LangReceiver.register(this)
            bindService()
            initSDK(fromStart)
            parseApnXml(this)
        }
    }

    /***
     * 初始化SDK
     */
    private fun initSDK(fromStart: Int) {
        // The fromStart value is handed to the ad SDK setup, where it is logged as the source.
        Ads.instance.initAdsSdk(this, fromStart)
        // The user has agreed to the privacy policy: the map SDK (map, search, navigation, location) may run.
        RDMapsInitializer.instance.updatePrivacyShow(this, true, true)
        RDMapsInitializer.instance.updatePrivacyAgree(this, true)
    }

    private fun parseApnXml(context: Context) {
        // The APN XML import runs on a background thread; the returned empty string is ignored
        // because onComplete does nothing.
        RxUtils.runInBackground(object : RxCallbackWithData<String> {
            override fun doInBackground(value: String?): String {
                ApnManager.getInstance().importAssetXml(context, "apn/apns_conf.xml")
                return ""
            }

            override
            fun onComplete(info: String?) {
            }
        }, null)
    }

    fun getBleSpUtils(): BleSpUtils {
        return BleSpUtils.getInstance()
    }

    private val deviceEvent: ChangesDeviceEvent?
        get() {
            return DeviceEventCenter.getInstance().changesDeviceEvent
        }

    /***
     * 增加
     */
    fun addHeader(key: String?, value: String?) {
        if (headerManager == null) {
            //http请求添加公共header
            headerManager = HeaderManager()
            RetrofitUtils.getInstance().setHeaderParams(headerManager)
        }
        // Calls with the same key go to HeaderManager.addHeader each time, and they take effect
        // through the manager given to RetrofitUtils on the first call.
        headerManager!!.addHeader(key, value)
    }

    /***
     * 删除
     */
    fun removeHeader(key: String?) {
        if (headerManager == null) {
            return
        }
        headerManager!!.removeHeader(key)
    }

    /***
     * 是否没有已认证的设备
     */
    fun isDeviceEventNullOrAuthenticated(): Boolean {
        // Returns true when there is no event, no status, or the status is not authenticated; it
        // returns false only for an authenticated device.
        return deviceEvent == null || deviceEvent!!.bleStatus == null || !deviceEvent!!.bleStatus.isAuthenticated
    }

    /***
     * 是否没有绑定
     */
    fun isDeviceEventNullOrUnbind(): Boolean {
        // Returns true if the event, status or device base is missing, the address is empty, or
        // the state is state_Unbind; for example, a device with an address and a connected state
        // gives false.
        return deviceEvent == null || deviceEvent!!.bleStatus == null || deviceEvent!!.bleBase == null || TextUtils.isEmpty(
            deviceEvent!!.bleBase.address) || deviceEvent!!.bleStatus.state == BleStatus.state_Unbind
    }

    /***
     * 绑定Context
     */
    fun bindPreviewContext(context: Context) {
        // Attaches only when no base context exists yet, since ContextWrapper throws if a base
        // context is attached a second time.
        if (baseContext == null) {
            attachBaseContext(context)
        }
    }

    override
    fun isUploadCrashReport(): Boolean {
        return FunctionConfig.getInstance().isUploadCrashReport()
    }
}
