package com.rd.tengfei.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Message
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.rd.rdagent.AliAgentManager
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.event.SyncDataEvent
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.event.DeviceRecordEvent
import com.rd.rdbluetooth.event.ImsiInfoEvent
import com.rd.rdbluetooth.event.RealDataEvent
import com.rd.rdbluetooth.event.other.STATE_DUAL_DEVICE_RECONNECT_Event
import com.rd.rdbluetooth.event.other.STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event
import com.rd.rdbluetooth.event.other.STATE_QUEST_SMS_PERMISSION_Event
import com.rd.rdbluetooth.event.other.STATE_ALI_AGENT_CERT_READY_Event
import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_NOT_COMPLETE_Event
import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_UBOOT_Event
import com.rd.rdbluetooth.event.other.STATE_SET_WEATHER_START_Event
import com.rd.rdbluetooth.event.other.STATE_WEPAY_CERT_READY_Event
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes
import com.rd.rdhttp.bean.other.MetSettingData
import com.rd.rdnordic.platform.jieli.JLUpgradeManager
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdpresenter.presenter.MainPresenter
import com.rd.rdpresenter.view.MainView
import com.rd.rdutils.LogUtils
import com.rd.tengfei.adapter.ViewPageAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.ActivityMainBinding
import com.rd.tengfei.dialog.PromptDialog
import com.rd.tengfei.dialog.WaitDialog
import com.rd.tengfei.manager.alipay.AlipayCertDialogManager
import com.rd.tengfei.service.UserInfoService
import com.rd.tengfei.ui.base.BasePresenterActivity
import com.rd.tengfei.ui.base.MyHandler
import com.rd.tengfei.ui.main.fragment.MainDeviceFragment
import com.rd.tengfei.ui.main.fragment.MainHomeFragment
import com.rd.tengfei.ui.main.fragment.MainMeFragment
import com.rd.wepay.WePayCertManager
import kotlinx.coroutines.launch

/**
 * The main screen: a pager of the Device, Home and Me tabs over a bottom bar. It follows the
 * watch's link (ChangesDeviceEventCollector), the watch events of its handlers, and connects a
 * watch whose code was scanned (MainPresenter's scan by code).
 */
class MainActivity : BasePresenterActivity<MainPresenter, ActivityMainBinding>(), MainView,
    AliAgentManager.onAliAgentCertListener, WePayCertManager.OnWePayCertResponseListener {
    companion object {
        /** Set by MainHomeFragment when the chat button could not be shown yet. */
        @JvmStatic
        var launchFlag = false
        private const val TAB_DEVICE = 0
        private const val TAB_HOME = 1
        private const val TAB_ME = 2
    }

    var watchSystemInitFinished = false
    var aliAgentPending = false
    var confirmPayPending = false
    var syncDataFinished = false
    var firmwareChecked = false
    var initialized = false
    var metSettingInfo: List<MetSettingData>? = null
    var deviceRecordEvent: DeviceRecordEvent? = null
    var bleBase: BleBase? = null
    var mainHandler: MyHandler? = null
    var pagerAdapter: MainPagerAdapter? = null
    var connectDialog: WaitDialog? = null
    private var syncDialog: WaitDialog? = null
    private var firmwareDialog: PromptDialog? = null

    /** The scanned code is the watch's address; the presenter scans for it and connects. */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val address = it.data?.getStringExtra("SCAN_RESULT")
        if (it.resultCode != Activity.RESULT_OK || address.isNullOrEmpty()) return@registerForActivityResult
        val base = BleBase()
        base.address = address.uppercase()
        bleBase = base
        connectDialog!!.showMessageRes(R.string.device_connecting)
        presenter!!.startScan(base)
    }

    class MainPagerAdapter(activity: FragmentActivity, fragments: ArrayList<Fragment>) :
        ViewPageAdapter(activity, fragments) {
        fun getDevicePage() = fragments[TAB_DEVICE] as MainDeviceFragment
        fun getHomePage() = fragments[TAB_HOME] as MainHomeFragment
    }

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun createPresenter() = MainPresenter(this)

    override fun initView() {
        mainHandler = MyHandler(this)
        connectDialog = WaitDialog(this)
        syncDialog = WaitDialog(this)
        pagerAdapter = MainPagerAdapter(this, arrayListOf(MainDeviceFragment(), MainHomeFragment(), MainMeFragment()))
        binding.pager.adapter = pagerAdapter
        // All three tabs stay alive: the link handlers reach the device and home pages at any time.
        binding.pager.offscreenPageLimit = 2
        binding.pager.isUserInputEnabled = false
        val bar = binding.bottomBar
        val tabs = listOf(bar.deviceTab, bar.homeTab, bar.meTab)
        val names = intArrayOf(R.string.main_tab_device, R.string.main_tab_home, R.string.main_tab_me)
        tabs.forEachIndexed { index, tab ->
            tab.binding.textView.setText(names[index])
            tab.binding.checkBox.isClickable = false
            tab.setOnClickListener { binding.pager.setCurrentItem(index, false) }
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.binding.checkBox.isChecked = index == position }
            }
        })
        binding.pager.setCurrentItem(TAB_HOME, false)

        addEvent { eventHandler ->
            eventHandler.eventHandlers[SyncDataEvent::class.java] = SyncDataEventHandler { onSyncData(it) }
            eventHandler.eventHandlers[DeviceRecordEvent::class.java] = DeviceRecordEventHandler { deviceRecordEvent = it }
            eventHandler.eventHandlers[STATE_SET_WEATHER_START_Event::class.java] =
                SetWeatherStartEventHandler { presenter!!.setWeather(BleSpUtils.getInstance().getAppWeatherNow()) }
            eventHandler.eventHandlers[STATE_FIRMWARE_NOT_COMPLETE_Event::class.java] =
                FirmwareNotCompleteEventHandler { showFirmwareDialog() }
            // A JieLi watch in uboot (unfinished firmware): a watch op of its own reports it, then the dialog above.
            eventHandler.eventHandlers[STATE_FIRMWARE_UBOOT_Event::class.java] = FirmwareUbootEventHandler {
                JLWatchSystemManager.getInstance().initFirmNotComplete(FirmNotCompleteWatchOpListener())
            }
            eventHandler.eventHandlers[STATE_ALI_AGENT_CERT_READY_Event::class.java] =
                AliAgentCertReadyEventHandler { onAliAgentCertReady() }
            eventHandler.eventHandlers[STATE_WEPAY_CERT_READY_Event::class.java] =
                WePayCertReadyEventHandler { onWePayCertReady() }
            // The watch's AliAgent bytes go to the agent SDK.
            eventHandler.eventHandlers[RealDataEvent::class.java] =
                RealDataEventHandler { AliAgentManager.getInstance().sendTransCode(it.data) }
            // Dual-mode watch after a sync: the service drops the classic link (ServiceCommand.dualDeviceReconnect).
            eventHandler.eventHandlers[STATE_DUAL_DEVICE_RECONNECT_Event::class.java] =
                DualDeviceReconnectEventHandler { presenter!!.stopWatchService() }
            // A watch's SMS reply needs the SMS permissions; once granted the service re-registers its SMS side.
            eventHandler.eventHandlers[STATE_QUEST_SMS_PERMISSION_Event::class.java] = QuestSmsPermissionEventHandler {
                permissionHelper.requestSmsPermissions { _, granted -> if (granted) presenter!!.startWatchService() }
            }
            // The watch asks for the remote control's authorized SN: register the watch with the IR-code server.
            eventHandler.eventHandlers[STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event::class.java] =
                RemoteControlAuthorizedSnEventHandler { presenter!!.registerRemoteControl() }
            // The watch's SIM (IMSI, in the sync): the APN list of its carrier, for the 4G screen's APN choice.
            eventHandler.eventHandlers[ImsiInfoEvent::class.java] = ImsiInfoEventHandler { event ->
                BleSpUtils.getInstance().getImsiInfo().takeIf { event.isGetted }
                    ?.let { presenter!!.installApnConfig(BleSpUtils.getInstance().getApnConfigFileVersion(), it.mcc, it.mnc) }
            }
        }
        lifecycleScope.launch {
            DeviceEventCenter.getInstance().deviceEvent.collect(ChangesDeviceEventCollector(this@MainActivity))
        }
        JLWatchSystemManager.getInstance().get(WatchSystemUnfinishedListener(), IgnoreWatchOpFirst())
        JLUpgradeManager.getInstance().onMandatoryUpgradeCallback = FirmwareDialogUpgradeCallback(this)
        AliAgentManager.getInstance().setCertListener(this)
    }

    override fun initData() {
        presenter!!.getAdsConfig(false)
        presenter!!.getMetSettings()
        // Once per start: the app's version check (forced upgrade) and the account refresh.
        UserInfoService.getInstance().checkAppVersion()
        UserInfoService.getInstance().syncUserLogin()
    }

    override fun onDestroy() {
        mainHandler?.removeCallbacksAndMessages(null)
        JLWatchSystemManager.getInstance().removeOnWatchSystemInitListener(this)
        JLUpgradeManager.getInstance().onMandatoryUpgradeCallback = null
        AliAgentManager.getInstance().setCertListener(null)
        WePayCertManager.getInstance().setOnWePayCertResponseListener(null)
        connectDialog?.dismiss()
        runCloseSyncDialog()
        runDismissFirmwareDialog()
        super.onDestroy()
    }

    /** Device tab, unbound watch: scan the watch's code, then connect to it. */
    fun gotoScanActivity() {
        scanLauncher.launch(Intent("com.google.zxing.client.android.SCAN"))
    }

    /** The device page takes the link's losses: a lost link and an unbound watch. */
    fun getDeviceHelper() = pagerAdapter!!.getDevicePage()

    private fun onSyncData(event: SyncDataEvent) {
        if (event.state == SyncDataEvent.SYNC_DATE_ING) {
            if (event.syncDataType == SyncDataEvent.TYPE_SYNC_DATA_INITIATIVE && !syncDialog!!.isShowing) {
                syncDialog!!.showMessageRes(R.string.sync_datas)
            }
            return
        }
        syncDataFinished = true
        runCloseSyncDialog()
    }

    /** The watch is ready for the AliAgent certificate: start once the watch system is up. */
    private fun onAliAgentCertReady() {
        aliAgentPending = true
        JLWatchSystemManager.getInstance().setOnWatchSystemInitListener(this, AliAgentInitListener(this))
    }

    /** The watch needs its WeChat Pay certificate: the pay SDK runs over the bound watch's link. */
    private fun onWePayCertReady() {
        confirmPayPending = true
        val mac = changesDeviceEvent3?.bleBase?.address ?: return
        WePayCertManager.getInstance().setOnWePayCertResponseListener(this)
        WePayCertManager.getInstance().init(applicationContext, mac)
    }

    override fun onNeedCertificate() =
        AlipayCertDialogManager.getInstance().showCertificatingDialog(this, AlipayCertDialogManager.ALIPAY_CERT)

    override fun onCertSuccess2() {
        showCertResult(true, false, true)
        getDeviceHelper().onCertSuccess()
    }

    override fun onCertFailed2() {
        showCertResult(true, false, false)
        getDeviceHelper().onAliCertRetry()
    }

    override fun onCertStart() =
        AlipayCertDialogManager.getInstance().showCertificatingDialog(this, AlipayCertDialogManager.WEPAY_CERT)

    override fun onCertSuccess() {
        confirmPayPending = false
        showCertResult(false, true, true)
    }

    override fun onCertFailed() {
        confirmPayPending = false
        showCertResult(false, true, false)
    }

    /** Ends the certificating dialog and shows the result of the Alipay or WeChat Pay step. */
    private fun showCertResult(ali: Boolean, wx: Boolean, ok: Boolean) = runOnUiThread {
        val dialogs = AlipayCertDialogManager.getInstance()
        dialogs.dismissCertificatingDialog()
        val icon = if (ok) R.mipmap.ic_checked else R.mipmap.ic_uncheck
        val text = if (ok) R.string.cert_success else R.string.cert_failed
        val color = if (ok) R.color.black else R.color.red
        dialogs.showCertStatusDialog(this, ali, icon, text, color, wx, icon, text, color, R.mipmap.ic_wepay_certificating) {
            getDeviceHelper().onAliCertDone()
        }
    }

    private fun showFirmwareDialog() {
        if (firmwareDialog == null) {
            firmwareDialog = PromptDialog(this, false)
            firmwareDialog!!.setMessage(R.string.firmware_mandatory_update)
        }
        if (!firmwareDialog!!.isShowing) firmwareDialog!!.showDialog()
    }

    fun runCloseSyncDialog() {
        syncDialog?.let { if (it.isShowing) it.dismiss() }
    }

    fun runDismissFirmwareDialog() {
        firmwareDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onHandlerMessage(msg: Message) {
        when (msg.what) {
            // The watch system is up: the AliAgent manager starts its certificate.
            2 -> AliAgentManager.getInstance().init(applicationContext)
        }
    }

    override fun showLoading2() {
        connectDialog?.let { if (it.isShowing) it.dismiss() }
    }

    /** The remote control is registered: its ir_key mac is the IR data's download id; the location request the service skipped goes on. */
    override fun showVersionInfo(irKeyMac: String?, audioKey: String?) {
        LogUtils.logDebug("MainActivity remote control registered $irKeyMac")
        BleSpUtils.getInstance().setRemoteControlDownloadMac(irKeyMac)
        presenter!!.syncWeather()
    }

    override fun showFirmwareInfo(jlFirmwareRes: JLFirmwareRes?) {
        firmwareChecked = true
        runDismissFirmwareDialog()
    }

    override fun isConnecting(): Boolean = connectDialog?.isShowing == true

    override fun showMetSettings(metSettingData: List<MetSettingData>?) {
        metSettingInfo = metSettingData
    }
}
