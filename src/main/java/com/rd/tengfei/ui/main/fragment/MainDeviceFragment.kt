package com.rd.tengfei.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdagent.AliAgentManager
import com.rd.rdbluetooth.bean.NucleicAcidCodeBean
import com.rd.rdbluetooth.bean.WatchBean
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.BatteryEvent
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.bean.event.SyncDataEvent
import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_UPDATE_FINISHED_Event
import com.rd.rdbluetooth.event.other.STATE_GET_DIAL_SUCCESS_Event
import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_SYNC_CHANGE_Event
import com.rd.rdbluetooth.main.PhoneStateListenerUtils
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.bean.other.DialData
import com.rd.rdlitepal.db.NfcCardDB
import com.rd.rdnordic.ai.AIEvent
import com.rd.rdnordic.ai.AIUtils
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdpresenter.presenter.MainDevicePresenter
import com.rd.rdpresenter.utils.FunctionConfig
import com.rd.rdpresenter.view.MainDeviceView
import com.rd.rdutils.GpsTool
import com.rd.rdutils.LogUtils
import com.rd.rdutils.NfcUtils
import com.rd.rdutils.RomUtils
import com.rd.rdutils.StartActivityUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.firmware.FirmwareInfoBean
import com.rd.rdutils.firmware.FirmwareUtils
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.statusbar.StateBarTool
import com.rd.rdutils.toast.RDToast
import com.rd.rdutils.launchInScope
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.FragmentMainDeviceBinding
import com.rd.tengfei.dialog.BLEDialog
import com.rd.tengfei.dialog.NumDialog
import com.rd.tengfei.dialog.PromptDialog1
import com.rd.tengfei.dialog.SelectDialog
import com.rd.tengfei.manager.HotSplashManager
import com.rd.tengfei.manager.WatchArtAIManager
import com.rd.tengfei.openNaviSearch
import com.rd.tengfei.service.EventManagerService
import com.rd.tengfei.ui.activitytrack.ActivityTrackActivity
import com.rd.tengfei.ui.addressbook.AddressBookActivity
import com.rd.tengfei.ui.aiwatchdial.AIWatchDialActivity1
import com.rd.tengfei.ui.base.BasePresenterFragment
import com.rd.tengfei.ui.clock.AlarmClockActivity
import com.rd.tengfei.ui.ebook.EBookActivity1
import com.rd.tengfei.ui.ecg.EcgActivity
import com.rd.tengfei.ui.firmware.JlFirmwareUpdateActivity
import com.rd.tengfei.ui.firmware.RtkFirmwareUpdateActivity
import com.rd.tengfei.ui.fourthgeneration.FourthGenerationSettingActivity1
import com.rd.tengfei.ui.main.MainActivity
import com.rd.tengfei.ui.music.MusicListActivity1
import com.rd.tengfei.ui.nfc.NfcCardListActivity
import com.rd.tengfei.ui.nfc.NfcChooseTypeActivity
import com.rd.tengfei.ui.notifications.NotificationsActivity
import com.rd.tengfei.ui.photo.AddPhotoActivity1
import com.rd.tengfei.ui.qrcode.NucleicAcidCodeActivity
import com.rd.tengfei.ui.record.RecordListActivity
import com.rd.tengfei.ui.remotecontrol.RemoteControlAddedActivity
import com.rd.tengfei.ui.salah.SalahActivity
import com.rd.tengfei.ui.setting.AutoHeartActivity
import com.rd.tengfei.ui.setting.AutoMonitorBsActivity
import com.rd.tengfei.ui.setting.BluetoothCallActivity
import com.rd.tengfei.ui.setting.CameraActivity
import com.rd.tengfei.ui.setting.DrinkingActivity
import com.rd.tengfei.ui.setting.HandBrightActivity
import com.rd.tengfei.ui.setting.NotDisturbActivity
import com.rd.tengfei.ui.setting.SearchDeviceActivity
import com.rd.tengfei.ui.setting.SedentaryActivity
import com.rd.tengfei.ui.setting.UnboundDeviceActivity
import com.rd.tengfei.ui.setting.WeatherActivity
import com.rd.tengfei.ui.takemedicine.TakeMedicineActivity
import com.rd.tengfei.ui.translate.TranslateActivity
import com.rd.tengfei.ui.watchdial.DialUtils
import com.rd.tengfei.ui.watchdial.WatchDialActivity
import com.rd.tengfei.ui.watchdial.WatchDialActivity1
import com.rd.tengfei.ui.worldclock.WorldClockActivity
import com.rd.tengfei.utils.DataListUtils
import com.rd.wepay.WePayCertManager

import java.lang.ref.WeakReference

import kotlinx.coroutines.Job

/**
 * 主页 - 设备管理 Fragment
 */
class MainDeviceFragment : BasePresenterFragment<MainDevicePresenter, FragmentMainDeviceBinding>(),
    MainDeviceView {

    /**
     * The FIRMWARE_GET_VERSION_TYPE_* values are the reasons stored in firmwareSelectType while a
     * version check is in flight; -1, which has no constant, means no check is running and a new
     * one may start.
     */
    companion object {
        /**
         * CREATE_VIEW lets showFirmwareUpdateProgress show the mandatory or optional dialog
         * directly; RESUME, set from refreshDeviceState, only leads to the red dot on the upgrade
         * entry.
         */
        const val FIRMWARE_GET_VERSION_TYPE_CREATE_VIEW = 0
        const val FIRMWARE_GET_VERSION_TYPE_RESUME = 1
        /**
         * CLICK is the user-started check: every result callback opens the update screen for it,
         * and refreshDeviceList shows the latest-version toast only for it.
         */
        const val FIRMWARE_GET_VERSION_TYPE_CLICK = 2
        /**
         * SYNC_DATE is set after a SyncDataEvent with state 1 or 2; its dialogs appear only when
         * that event's syncDataType is nonzero.
         */
        const val FIRMWARE_GET_VERSION_TYPE_SYNC_DATE = 3
        /**
         * INCOMPLETE is the one in-flight value that getFirmwareVersion may overwrite, and with a
         * JieLi device a click re-requests the OTA version without replacing it.
         */
        const val FIRMWARE_GET_VERSION_TYPE_INCOMPLETE = 4
        private const val TAG = "MainDeviceFragment"

        const val JLDEVICE_DISCONNECT_UPDATE_EVENT: Int = 0
        const val JLDEVICE_DISCONNECT_UPDATE_BATTERY: Int = 1
    }

    /**
     * Created in initView; its handleMessage refreshes the device state with isSetEventResume
     * false, so messages it gets never start a RESUME firmware check.
     */
    private var mainHandler: MainDeviceHandler? = null
    /**
     * Set when the user confirms unbinding, together with RdSpUtils.setClickUnBind(true).
     */
    private var unbindClicked = false
    /**
     * Set when an update dialog was held back because AliAgentManager reported a certification in
     * progress; resumeAfterAliCert consumes it once and restarts the check as a click.
     */
    private var aliCertPending = false
    /**
     * The collector runs in the view model's scope, not the view's, so it is cancelled in
     * onDestroyView; without that each recreated view would add another collector.
     */
    private var collectJob: Job? = null

    /**
     * Used by the bind paths of the header tap and the scan entry: isReady must be true before the
     * search or scan screen opens.
     */
    private var bleDialog: BLEDialog? = null
    private var remindModelDialog: NumDialog? = null
    private var brightTimeDialog: NumDialog? = null
    private var unbindDialog: SelectDialog? = null
    /**
     * Both update dialogs are built on first use and then reused; each show method dismisses the
     * other one first, so at most one of them is showing at a time.
     */
    private var mandatoryUpdateDialog: SelectDialog? = null
    private var optionalUpdateDialog: PromptDialog1? = null
    /**
     * The last SyncDataEvent received; showFirmwareUpdateProgress reads its syncDataType for
     * SYNC_DATE checks.
     */
    private var syncDataEvent: SyncDataEvent? = null

    /**
     * -1 means idle. Example: a resume check sets 1; a click on the upgrade entry then finds 1,
     * which is neither INCOMPLETE nor CLICK, so onClick resets it to -1 and getFirmwareVersion
     * sets 2. hideLoading puts it back to -1.
     */
    private var firmwareSelectType: Int = -1

    /**
     * Bundle key shared by onSaveInstanceState and restoreImagePath.
     */
    private val conStateImageKey = "CON_STATE_IMAGE_PATH"


    /**
     * In-memory copy of the stored watch settings; refreshSettings replaces it on every resume,
     * and the dialogs and toggles change a field and then save the whole bean back.
     */
    private var watchBean: WatchBean = WatchBean()


    //手表盘
    private var dialList: ArrayList<DialData> = ArrayList()

    //设备连接的状态
    private var conStateImagePath: String? = ""

    /**
     * The presenter gets this fragment as its MainDeviceView and reports back through the override
     * methods below.
     */
    override fun createPresenter() = MainDevicePresenter(this)
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainDeviceBinding =
        FragmentMainDeviceBinding.inflate(inflater, container, false)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Restores the header image path and, when the device is authenticated and the dial list
        // is empty, asks the presenter for the watch settings.
        restoreImagePath(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.logWarn("MainDeviceFragment onResume()")
        //每次切换到设备页面就是刷新数据
        refreshDeviceViews()
        refreshSettings()
    }

    /**
     * Rebuilds the page from the current shared events: menu visibility, device state with
     * isSetEventResume true, the dial strip, the header image and, if needed, a battery request.
     */
    fun refreshDeviceViews() {
        LogUtils.logWarn("MainActivity MainDeviceFragment this.changesDeviceEvent?.bleStatus=${changesDeviceEvent?.bleStatus}")
        LogUtils.logWarn("MainActivity MainDeviceFragment this.batteryEvent?.battery=${batteryEvent.battery}")

        // 根据设备能力集调整菜单可见性
        updateMenuVisibility(changesDeviceEvent)
        //设置设备状态
        refreshWithEvent(true)

        // Dials are shown only on an authenticated link; any other state passes an empty list,
        // which shows the default image.
        if (changesDeviceEvent != null && changesDeviceEvent!!.bleStatus != null && changesDeviceEvent!!.bleStatus.isAuthenticated) {
            //显示的是当前表盘
            binding!!.dialAndMedal.setShowImage(dialList)
        } else {
            //显示的是默认的图片
            binding!!.dialAndMedal.setShowImage(ArrayList())
        }
        binding!!.deviceTitle.statusView.showConStateImage(conStateImagePath)

        // A battery of 0 is treated as not yet read; the request is sent only once the firmware
        // info is complete, so an incomplete link is not asked.
        if (batteryEvent.battery == 0 && changesDeviceEvent?.bleBase?.isFirmwareComplete == true) {
            //获取电量
            WatchSendUtils.getBattery()
        }
    }


    //加载更新数据
    private fun refreshDeviceState(deviceEvent: ChangesDeviceEvent?, isSetEventResume: Boolean) {
        // Does nothing until the binding exists. The header is updated for every event, including
        // null, before the state is checked.
        binding?.let {
            it.deviceTitle.statusView.updateStatus(deviceEvent, batteryEvent)
            if (deviceEvent != null) {
                when (deviceEvent.bleStatus.state) {
                    BleStatus.state_Unbind -> {
                        // An unbound watch clears the dials and stored dial data, and the null
                        // argument switches the menu to its fixed default set.
                        clearDeviceData()
                        updateMenuVisibility(null)
                    }

                    BleStatus.state_authenticated -> {
                        // The run block lets return@run leave only this branch once the
                        // incomplete-firmware dot is set.
                        run {
                            //设备可以使用时，获取一次OTA版本。
                            if (binding != null) {
                                // With incomplete firmware the upgrade entry gets its dot and no
                                // version request is sent from here.
                                if (!deviceEvent.bleBase.isFirmwareComplete) {
                                    binding!!.menuFirmwareUpgrade.point = true

                                    return@run
                                }
                                // Both the flow collector and refreshDeviceViews pass true, so
                                // each authenticated state can start a RESUME check, but only when
                                // no other check is in flight.
                                if (isSetEventResume && firmwareSelectType == -1) {
                                    getFirmwareVersion(FIRMWARE_GET_VERSION_TYPE_RESUME)
                                }
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }

    }

    //更新菜单
    fun updateMenuVisibility(deviceEvent: ChangesDeviceEvent?) {
        // A null event gives a fixed default set of entries; otherwise each entry follows one
        // capability flag of devicePlatform.
        val binding = binding ?: return

        if (deviceEvent == null) {
            binding.menuWorldClock.visibility = View.GONE
            binding.menuTranslate.visibility = View.GONE
            binding.menuActivityTrack.visibility = View.GONE
            binding.menuRemoteControl.visibility = View.GONE
            binding.menu4gSetting.visibility = View.GONE
            binding.menuRecord.visibility = View.GONE
            binding.menuAiWatchDial.visibility = View.GONE
            binding.menuEbook.visibility = View.GONE
            binding.menuPhotoAlbum.visibility = View.GONE
            binding.menuMusic.visibility = View.GONE
            binding.menuNavi.visibility = View.GONE
            binding.menuNotifications.visibility = View.VISIBLE
            binding.menuFindDevice.visibility = View.VISIBLE
            binding.menuSedentary.visibility = View.VISIBLE
            binding.menuDrink.visibility = View.VISIBLE
            binding.menuNotifyMode.visibility = View.VISIBLE
            binding.menuHandBright.visibility = View.VISIBLE
            binding.menuBrightTime.visibility = View.VISIBLE
            binding.menuNotDisturb.visibility = View.VISIBLE
            binding.menuFirmwareUpgrade.visibility = View.VISIBLE
            binding.menuBluetoothCall.visibility = View.GONE
            binding.menuCamera.visibility = View.VISIBLE
            binding.menuAutoHeart.visibility = View.VISIBLE
            binding.menuEcg.visibility = View.GONE
            binding.menuWeather.visibility = View.GONE
            binding.menuNotifyAlarm.visibility = View.VISIBLE
            binding.dialAndMedal.visibility = View.VISIBLE
            binding.menuAddressBook.visibility = View.GONE
            binding.menuNfc.visibility = View.GONE
            binding.menuTakeMedicine.visibility = View.GONE
            binding.menuAutoBs.visibility = View.GONE
            binding.menuNucleicAcid.visibility = View.GONE
        } else {
            // Every entry below maps to one flag of this platform object, except NFC, weather and
            // nucleic acid.
            val select = deviceEvent.devicePlatform

            select.let {
                binding.menuSalah.visibility =
                    if (it.isSupportSalah) View.VISIBLE else View.GONE
                binding.menuWorldClock.visibility =
                    if (it.isSupportWorldClock) View.VISIBLE else View.GONE
                binding.menuTranslate.visibility =
                    if (it.isSupportTranslation) View.VISIBLE else View.GONE
                binding.menuActivityTrack.visibility =
                    if (it.isSupportAllDayActivityTrack) View.VISIBLE else View.GONE
                binding.menuRemoteControl.visibility =
                    if (it.isSupportRemoteCotrol) View.VISIBLE else View.GONE
                binding.menu4gSetting.visibility = if (it.isApnSettings) View.VISIBLE else View.GONE
                binding.menuRecord.visibility = if (it.isRecord) View.VISIBLE else View.GONE
                binding.menuAiWatchDial.visibility =
                    if (it.isAiWatchDial) View.VISIBLE else View.GONE
                binding.menuEbook.visibility = if (it.isEbook) View.VISIBLE else View.GONE
                binding.menuPhotoAlbum.visibility = if (it.isPhoto) View.VISIBLE else View.GONE
                binding.menuMusic.visibility = if (it.isMusic) View.VISIBLE else View.GONE
                binding.menuNavi.visibility = if (it.isNavi) View.VISIBLE else View.GONE

                binding.menuCamera.visibility = if (it.isCamera) View.VISIBLE else View.GONE
                binding.menuNotifications.visibility =
                    if (it.isNotifications) View.VISIBLE else View.GONE
                binding.menuFindDevice.visibility =
                    if (it.isFindDevice) View.VISIBLE else View.GONE
                binding.menuSedentary.visibility = if (it.isSedentary) View.VISIBLE else View.GONE
                binding.menuDrink.visibility = if (it.isDrink) View.VISIBLE else View.GONE
                binding.menuNotifyMode.visibility =
                    if (it.isNotifyMode) View.VISIBLE else View.GONE
                binding.menuHandBright.visibility =
                    if (it.isHandBright) View.VISIBLE else View.GONE
                binding.menuBrightTime.visibility =
                    if (it.isBrightTime) View.VISIBLE else View.GONE
                binding.menuNotDisturb.visibility =
                    if (it.isNotDisturb) View.VISIBLE else View.GONE
                binding.menuFirmwareUpgrade.visibility =
                    if (it.isFirmwareUpgrade) View.VISIBLE else View.GONE
                binding.menuBluetoothCall.visibility =
                    if (it.isBluetoothCall) View.VISIBLE else View.GONE

                binding.menuAutoHeart.visibility =
                    if (it.isAutoHeart) View.VISIBLE else View.GONE
                binding.menuEcg.visibility = if (it.isEcg) View.VISIBLE else View.GONE
                // Weather shows when either the old or the new weather flag is set.
                binding.menuWeather.visibility =
                    if (it.isWeather || it.isNewVerWeather) View.VISIBLE else View.GONE
                binding.menuNotifyAlarm.visibility =
                    if (it.isAlarmClock) View.VISIBLE else View.GONE
                binding.dialAndMedal.visibility = if (it.isDial) View.VISIBLE else View.GONE
                binding.menuAddressBook.visibility =
                    if (it.isAddressBook) View.VISIBLE else View.GONE
                // NFC needs both the device flag and NFC enabled on the phone, so turning phone
                // NFC off hides it at the next refresh.
                binding.menuNfc.visibility = if (
                    it.isNfc && NfcUtils.isNfcEnabled(baseActivity)
                ) View.VISIBLE else View.GONE
                binding.menuTakeMedicine.visibility =
                    if (it.isTakeMedicine) View.VISIBLE else View.GONE
                binding.menuAutoBs.visibility = if (it.isBs) View.VISIBLE else View.GONE

                // This entry depends on a stored code, not on the device; confirming unbind saves
                // an empty NucleicAcidCodeBean.
                binding.menuNucleicAcid.visibility =
                    if (bleSpUtils.hasNucleicAcidCode()) View.VISIBLE else View.GONE
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun initView() {
        // Each emission of the shared device flow runs refreshDeviceState with isSetEventResume
        // true.
        collectJob = simpleViewModel.viewModelScope.launchInScope {
            DeviceEventCenter.getInstance().deviceEvent
                .collect { event -> refreshDeviceState(event, true) }
        }

        // 事件处理
        registerEventHandlers { handler ->
            // AI事件
            handler.registerEventHandler<AIEvent> { event ->
                if (event.platform == 0) {
                    binding!!.menuAiWatchDial.visibility =
                        when (changesDeviceEvent?.devicePlatform?.isAiWatchDial) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                } else if (AIUtils.supportLang(event.lang)) {
                    //支持 AI 所有的语言 显示
                    binding!!.menuAiWatchDial.visibility =
                        when (changesDeviceEvent?.devicePlatform?.isAiWatchDial) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                } else {
                    //隐藏 AI 相关的功能
                    binding!!.menuAiWatchDial.visibility = View.GONE
                }
            }

            // 同步数据事件
            handler.registerEventHandler<SyncDataEvent> { event ->
                this@MainDeviceFragment.syncDataEvent = event
                // States 1 and 2 refresh the menus and ask for a SYNC_DATE check, which
                // getFirmwareVersion ignores while another check is in flight; other states are
                // only stored.
                when (event.state) {
                    1, 2 -> {
                        updateMenuVisibility(changesDeviceEvent)
                        LogUtils.logDebug("MainDeviceFragment getFirmwareVersion FIRMWARE_GET_VERSION_TYPE_SYNC_DATE")
                        getFirmwareVersion(FIRMWARE_GET_VERSION_TYPE_SYNC_DATE)
                    }
                }
            }

            // 电量事件
            handler.registerEventHandler<BatteryEvent> { event ->
                LogUtils.logDebug("deviceEvent.getBleStatus().getState() BatteryEvent")
                // Only the header changes on a battery event; the rest of the page is left as it
                // is.
                binding?.let {
                    it.deviceTitle.statusView.updateStatus(changesDeviceEvent, event)
                }
            }

            // 手表设置事件
            handler.registerEventHandler<STATE_WATCH_SETTING_SYNC_CHANGE_Event> { _ ->
                refreshSettings()
            }

            // Both the sync and the local setting-change events reread the stored settings.
            handler.registerEventHandler<STATE_WATCH_SETTING_CHANGE_Event> { _ ->
                refreshSettings()
            }

            // 表盘事件
            handler.registerEventHandler<STATE_GET_DIAL_SUCCESS_Event> { _ ->
                LogUtils.logErrorMessage("MainDeviceFragment STATE_GET_DIAL_SUCCESS---getDeviceImgFromNetwork")
                // The header image is reloaded even when no dial data is stored; the dial list
                // load and the dial push request need stored dial data.
                presenter!!.loadConStateImage()
                if (!baseActivity!!.bleSpUtils.getWatchDial().isHaveData) return@registerEventHandler
                // 加载表盘列表
                presenter!!.loadDialList(baseActivity!!.bleSpUtils.getWatchDial())
                // The same push request is sent when any one of the three flags is set, checked in
                // this order.
                if (changesDeviceEvent?.devicePlatform?.isChatGPT == true) {
                    WatchArtAIManager.instance.requestWatchDialPush()
                } else if (changesDeviceEvent?.devicePlatform?.isAiWatchDial == true) {
                    WatchArtAIManager.instance.requestWatchDialPush()
                } else if (changesDeviceEvent?.devicePlatform?.isSupportTranslation == true) {
                    WatchArtAIManager.instance.requestWatchDialPush()
                }
            }

            // 固件升级完成事件
            handler.registerEventHandler<STATE_FIRMWARE_UPDATE_FINISHED_Event> { _ ->
                // 去掉红点
                binding!!.menuFirmwareUpgrade.setPoint(false)
            }
        }

        //检查蓝牙
        bleDialog = BLEDialog(baseActivity)
        //修改高度
        StateBarTool.applyPadding(baseActivity, binding!!.view)
        // The handler holds the fragment through a WeakReference and skips messages once it is
        // gone.
        mainHandler = MainDeviceHandler(this)

        // Tapping the header binds when there is no device or it is unbound: BLE permissions, then
        // BLEDialog.isReady and the GPS check must all pass before the search screen opens.
        binding!!.deviceTitle.statusView.setListener {
            if (baseActivity!!.app.isDeviceEventNullOrUnbind()) {
                //绑定设备
                baseActivity!!.permissionHelper.requestBlePermissions { _, granted ->
                    if (granted) {
                        if (bleDialog!!.isReady() && GpsTool.checkGpsOrPrompt(baseActivity)) {
                            //跳转到搜索界面
                            baseActivity!!.openActivity(SearchDeviceActivity::class.java, false)
                        }
                    }
                }
            } else {
                // unbindDialog is assigned further down in initView; this listener can only run
                // after initView has returned.
                unbindDialog!!.setMessageRes(R.string.unbind_device_msg)
                unbindDialog!!.show()
            }
        }

        //添加点击事件
        binding!!.menuSalah.setOnClickListener(this)
        // Every entry shares onClick; entries for unsupported features are hidden, not detached.
        binding!!.menuWorldClock.setOnClickListener(this)
        binding!!.menuTranslate.setOnClickListener(this)
        binding!!.menuActivityTrack.setOnClickListener(this)
        binding!!.menuRemoteControl.setOnClickListener(this)
        binding!!.menu4gSetting.setOnClickListener(this)
        binding!!.menuRecord.setOnClickListener(this)
        binding!!.menuAiWatchDial.setOnClickListener(this)
        binding!!.menuEbook.setOnClickListener(this)
        binding!!.menuPhotoAlbum.setOnClickListener(this)
        binding!!.menuMusic.setOnClickListener(this)
        binding!!.menuNavi.setOnClickListener(this)
        binding!!.menuNotifications.setOnClickListener(this)
        binding!!.menuCamera.setOnClickListener(this)
        binding!!.deviceTitle.ivScan.setOnClickListener(this)
        binding!!.menuBluetoothCall.setOnClickListener(this)
        binding!!.menuFindDevice.setOnClickListener(this)
        binding!!.menuAutoHeart.setOnClickListener(this)
        binding!!.dialAndMedal.setOnClickListener(this)
        binding!!.menuWeather.setOnClickListener(this)
        binding!!.menuSedentary.setOnClickListener(this)
        binding!!.menuDrink.setOnClickListener(this)
        binding!!.menuNotifyMode.setOnClickListener(this)
        binding!!.menuEcg.setOnClickListener(this)
        binding!!.menuNotifyAlarm.setOnClickListener(this)
        binding!!.menuHandBright.setOnClickListener(this)
        binding!!.menuBrightTime.setOnClickListener(this)
        binding!!.menuAddressBook.setOnClickListener(this)
        binding!!.menuFirmwareUpgrade.setOnClickListener(this)
        binding!!.menuNotDisturb.setOnClickListener(this)
        binding!!.menuNfc.setOnClickListener(this)
        binding!!.menuTakeMedicine.setOnClickListener(this)
        binding!!.menuAutoBs.setOnClickListener(this)
        binding!!.menuNucleicAcid.setOnClickListener(this)

        //解绑弹窗
        unbindDialog = SelectDialog(baseActivity)
        // Confirming unbind clears the nucleic acid code, removes the system bond if there is one,
        // starts the device service, resets the header to the no-device view and records that
        // unbind was clicked.
        unbindDialog!!.setOnConfirm { ok ->
            if (ok) {
                // The cached MAC is read once up front and used both for the bond check and for
                // the removal.
                val addressBeforeClear = bleSpUtils.getCacheDeviceMac()

                //清除核酸码数据
                bleSpUtils.saveNucleicAcidCode(NucleicAcidCodeBean())

                if (BleUtils.getInstance().isDeviceBond(addressBeforeClear)) {
                    presenter!!.removeBond(addressBeforeClear)
                }
                presenter!!.startDeviceService()
                binding!!.deviceTitle.statusView.updateStatus(null, null)
                //标记为解绑状态
                unbindClicked = true
                LogUtils.logErrorMessage(" MainDeviceFragment---点击 确定 解绑设备---RdSpUtils.getInstance().setClickUnBind(true)")
                RdSpUtils.getInstance().setClickUnBind(true)
            }
        }

        // 通知提醒
        remindModelDialog = NumDialog(
            baseActivity,
            DataListUtils.buildAlertModeOptions(baseActivity), "", ""
        ) { _ ->
            val index = remindModelDialog!!.getSelectedIndex()
            this@MainDeviceFragment.watchBean.remindModel = index
            baseActivity!!.bleSpUtils.saveWatch(this@MainDeviceFragment.watchBean)
            binding!!.menuNotifyMode.hint =
                this@MainDeviceFragment.remindModelDialog!!.items[watchBean.remindModel]

            if (presenter!!.isFeatureEnabled(index)) {
                RDToast.showSuccessToast(R.string.save_success)
            } else {
                RDToast.showToast(R.string.not_connected)
            }
        }

        // 亮屏时间
        val secondsList =
            DataListUtils.formatSecondsLabels(baseActivity, baseActivity!!.bleSpUtils.getBrightTimeList())
        brightTimeDialog = NumDialog(
            baseActivity,
            secondsList, "", ""
        ) { selected ->
            val second = DataListUtils.parseSecondsLabel(baseActivity, selected)
            watchBean.brightTime = second

            baseActivity!!.bleSpUtils.saveWatch(watchBean)
            binding!!.menuBrightTime.hint = selected

            // As with the remind mode, the value is already saved; the presenter result only picks
            // the toast.
            if (presenter!!.isWatchFeatureSupported(watchBean.brightTime)) {
                RDToast.showSuccessToast(R.string.save_success)
            } else {
                RDToast.showToast(R.string.not_connected)
            }
        }
        // The dial images get their own click handler, separate from onClick on the dial strip.
        initImageClickListener()
    }

    /**
     * Reads DeviceEventCenter directly and asks the presenter to sync the watch settings only when
     * the link is authenticated, the platform supports dials and no dials are loaded.
     */
    fun fetchDialListIfEmpty() {
        val changesDeviceEvent = DeviceEventCenter.getInstance().changesDeviceEvent
        if (changesDeviceEvent?.bleStatus != null && changesDeviceEvent.bleStatus.isAuthenticated && changesDeviceEvent.devicePlatform != null && changesDeviceEvent.devicePlatform.isDial && dialList.isEmpty()) {
            presenter!!.syncWatchSettings()
        }
    }

    /**
     * An empty path falls back to the grey image by clearing conStateImagePath; either way the
     * header is redrawn with the current path.
     */
    override fun showDeviceName(path: String?) {
        if (StringUtils.isEmptyOrNull(path)) {
            // 灰度图
            onConnectSuccess()
        } else {
            // 返回的图片地址
            conStateImagePath = path
            LogUtils.logErrorMessage("url=   conStateImagePath:$conStateImagePath")
        }
        binding!!.deviceTitle.statusView.showConStateImage(conStateImagePath)
    }

    /**
     * An empty conStateImagePath is the grey header image, the same value clearDeviceData sets.
     */
    override fun onConnectSuccess() {
        //灰色图片
        conStateImagePath = ""
    }

    /**
     * Acts only when an update dialog was held back. firmwareSelectType is forced to -1 so
     * getFirmwareVersion cannot be blocked by a stale value, and CLICK makes the result open the
     * update screen.
     */
    private fun resumeAfterAliCert() {
        if (aliCertPending) {
            aliCertPending = false
            firmwareSelectType = -1
            getFirmwareVersion(
                FIRMWARE_GET_VERSION_TYPE_CLICK
            )
        }
    }


    /**
     * During certification a tap with dials loaded shows a toast, and a tap with no dials does
     * nothing. Otherwise an empty list first asks the watch for its settings, then the tapped
     * image picks a dial index.
     */
    private fun onDialImageClick(v: View?) {
        //如果当前正在支付宝认证  就不能点击  下面的表盘
        if (AliAgentManager.getInstance().isCertificating()) {
            if (!dialList.isEmpty()) {
                RDToast.showToast(resources.getString(R.string.alipay_authorizating))
                return
            }
        } else {
            //没有数据要从设备里获取一次表盘缓存
            if (dialList.isEmpty()) {
                presenter!!.syncWatchSettings()
            }
            val index = when (v!!.id) {
                R.id.iv_1 -> 0
                R.id.iv_2 -> 1
                R.id.iv_3 -> 2
                else -> -1
            }
            // Example: tapping iv_3 while two dials are loaded gives index 2, which is not below
            // dialList.size, so nothing is pushed; an empty list always ends here.
            if (index < 0 || index >= dialList.size) {
                return
            }
            // The low-battery and phone-call checks run only for a dial that exists, before the
            // download starts.
            if (isLowBattery) {
                RDToast.showWarningToast(R.string.low_device_power)
                return
            }
            // For JieLi devices a push is refused while the phone is ringing, dialing or in a
            // call.
            if (getChangesDeviceEvent3()!!.bleBase.isJieLiDevice && !baseActivity!!.bleSpUtils.isPhoneStateIdle()) {
                RDToast.showWarningToast(R.string.dial_not_pushed_when_ringing_dialing_talking)
                return
            }
            val data = dialList[index]
            val watchPushData = WatchPushData(data, false)
            // The second WatchPushData argument is false for a push from this page.
            DialUtils.getInstance().startWatchDownload(baseActivity, data, watchPushData)
        }
    }

    /**
     * JieLi devices count as low when the battery is above 0 and below
     * FunctionConfig.getMaxSize(), so an unread 0 is not low; other devices when the battery is at
     * most 18 with batteryState 0. Example: 18 with state 0 is low, 19 is not.
     */
    private val isLowBatteryForUpdate: Boolean
        get() {
            if (changesDeviceEvent != null && changesDeviceEvent!!.bleBase != null && changesDeviceEvent!!.bleBase.isJieLiDevice) {
                return (batteryEvent.battery > 0) && batteryEvent.battery < FunctionConfig.getInstance()
                    .getMaxSize()
            } else {
                return (batteryEvent.battery <= 18) && (batteryEvent.batteryState == 0)
            }
        }

    /**
     * Used only before pushing a dial; the threshold is FunctionConfig.getTimeoutSeconds() and
     * batteryState must be 0.
     */
    private val isLowBattery: Boolean
        get() {
            //如果当前不是在电量充电中，并且电量低于%
            return (batteryEvent != null && batteryEvent.battery <= FunctionConfig.getInstance()
                .getTimeoutSeconds()) && (batteryEvent.batteryState == 0)
        }


    /**
     * 点击事件 - ViewBinding 版本
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // The first when handles the entries that work without an authenticated link; each branch
        // returns, so they never reach the gate below.
        super.onClick(v)
        when {
            v.id == R.id.iv_scan -> {
                // The scan path binds the same way as the header tap but asks for camera and
                // storage, and it assumes the host activity is MainActivity.
                if (baseActivity!!.app.isDeviceEventNullOrUnbind()) {
                    //绑定设备
                    baseActivity!!.permissionHelper.requestCameraAndStorageForScan { _, granted ->
                        if (granted) {
                            if (bleDialog!!.isReady() && GpsTool.checkGpsOrPrompt(baseActivity)) {
                                (baseActivity as MainActivity).gotoScanActivity()
                            }
                        }
                    }
                    return
                }
                // A bound device turns the scan button into an unbind prompt, with a different
                // message than the header tap.
                unbindDialog!!.setMessageRes(R.string.issure_unbind_device)
                unbindDialog!!.show()
                return
            }

            v.id == R.id.mi_bluetooth_call -> {
                baseActivity!!.openActivity(BluetoothCallActivity::class.java, false)
                return
            }

            v.id == R.id.mi_nfc -> {
                // With no stored cards the user first chooses a card type; otherwise the card list
                // opens.
                if (NfcCardDB.getAllNfcCardList().isEmpty()) {
                    baseActivity!!.openActivity(NfcChooseTypeActivity::class.java, false)
                    return
                }
                baseActivity!!.openActivity(NfcCardListActivity::class.java, false)
                return
            }
        }


        // Every entry below needs an authenticated link.
        if (changesDeviceEvent == null || !changesDeviceEvent!!.bleStatus.isAuthenticated) {
            RDToast.showToast(R.string.not_connected)
            return//没有连接 不让点击了
        }

        /**快捷功能*/
        when (v.id) {
            R.id.mi_notifications -> {
                //消息通知
                baseActivity!!.openActivity(NotificationsActivity::class.java, false)
            }

            R.id.mi_ecg -> {
                // isLowPower on the battery event decides here, not the isLowBattery threshold
                // used for dials.
                if (batteryEvent.isLowPower) {
                    RDToast.showWarningToast(R.string.low_device_power)
                } else {
                    baseActivity!!.openActivity(EcgActivity::class.java, false)
                }
            }

            R.id.mi_auto_heart -> {
                baseActivity!!.openActivity(AutoHeartActivity::class.java, false)
            }

            R.id.mi_auto_bs -> {
                baseActivity!!.openActivity(AutoMonitorBsActivity::class.java, false)
            }

            R.id.mi_camera -> {
                // On McuAgm devices the camera opens only when the camera setting is on, after
                // sending the D6 command; other devices toggle the camera setting instead.
                if (changesDeviceEvent!!.bleBase.isMcuAgmDevice) {
                    if (watchBean.isCamera) {
                        presenter!!.sendD6Command()
                        baseActivity!!.openActivity(CameraActivity::class.java, false)
                    } else {
                        RDToast.showWarningToast(R.string.camera_is_close)
                    }
                } else {
                    toggleCamera()
                }
            }

            R.id.mi_weather -> {
                baseActivity!!.openActivity(WeatherActivity::class.java, false)
            }

            // The presenter is asked to sync dial settings and the entry blinks for 2000 ms as
            // feedback.
            R.id.mi_find_device -> {
                //查找设备
                presenter!!.syncDialSettings()
                //开启闪烁
                binding!!.menuFindDevice.startBlink(2000L)
            }

            R.id.mi_sedentary -> {
                //久坐提醒
                baseActivity!!.openActivity(SedentaryActivity::class.java, false)
            }

            R.id.mi_drink -> {
                //饮水提醒
                baseActivity!!.openActivity(DrinkingActivity::class.java, false)
            }

            R.id.mi_notify_mode -> {
                // The dialog opens on the stored index, which must be a valid index into its
                // items.
                val currentModel = watchBean.remindModel
                remindModelDialog!!.showWithSelected(currentModel)
            }

            R.id.mi_notify_alarm -> {
                //闹钟提醒
                baseActivity!!.openActivity(AlarmClockActivity::class.java, false)
            }

            // Refreshes the options and preselects the label for the current brightTime, since the
            // stored list can change after initView built the dialog.
            R.id.mi_bright_time -> {
                //手表亮屏时间
                val secondsList = DataListUtils.formatSecondsLabels(
                    baseActivity, baseActivity!!.bleSpUtils.getBrightTimeList()
                )
                val current =
                    DataListUtils.formatSecondsLabel(baseActivity, watchBean.brightTime)
                brightTimeDialog!!.items = secondsList
                brightTimeDialog!!.setSelectedText(current)
            }

            R.id.mi_hand_bright -> {
                //抬手亮屏
                baseActivity!!.openActivity(HandBrightActivity::class.java, false)
            }

            // The stored dial data, not dialList, decides the path: with data the dial screen
            // opens, chosen by isDeleteSortSupported; without it the watch settings are requested.
            R.id.mi_watch_dial -> {
                //表盘
                val watchDial = BleSpUtils.getInstance().getWatchDial()
                // During certification the toast appears only when dial data exists; without data
                // the tap does nothing.
                if (AliAgentManager.getInstance().isCertificating()) {
                    if (watchDial.isHaveData) RDToast.showToast(resources.getString(R.string.alipay_authorizating))
                } else {
                    if (watchDial.isHaveData) {
                        if (presenter!!.isDeleteSortSupported()) {
                            baseActivity!!.openActivity(WatchDialActivity1::class.java, false)
                        } else {
                            baseActivity!!.openActivity(WatchDialActivity::class.java, false)
                        }
                    } else {
                        //没有数据要从设备里获取一次表盘缓存
                        presenter!!.syncWatchSettings()
                    }
                }
            }

            R.id.mi_not_disturb -> {
                //勿扰
                baseActivity!!.openActivity(NotDisturbActivity::class.java, false)
            }

            R.id.mi_address_bock -> {
                baseActivity!!.openActivity(AddressBookActivity::class.java, false)
            }

            // Certification blocks the check. A JieLi device with an INCOMPLETE check, or any
            // CLICK check, re-requests the OTA version without changing firmwareSelectType; any
            // other value is reset so a new CLICK check can start.
            R.id.mi_firmware_upgrade -> {
                if (AliAgentManager.getInstance().isCertificating()) {
                    RDToast.showToast(resources.getString(R.string.alipay_authorizating))
                    return
                }

                if (isJieLiDevice && firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_INCOMPLETE) {
                    presenter!!.requestOtaVersion()
                } else if (firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_CLICK) {
                    presenter!!.requestOtaVersion()
                } else {
                    firmwareSelectType = -1
                    getFirmwareVersion(FIRMWARE_GET_VERSION_TYPE_CLICK)
                }
            }

            R.id.mi_take_medicine -> {
                baseActivity!!.openActivity(TakeMedicineActivity::class.java, false)
            }

            R.id.mi_nucleicacid -> {
                baseActivity!!.openActivity(NucleicAcidCodeActivity::class.java, false)
            }

            // Music, e-book, photo album and record entries are blocked the same way while
            // certification is in progress.
            R.id.mi_music -> {
                //显示音乐
                if (AliAgentManager.getInstance().isCertificating()) {
                    RDToast.showToast(resources.getString(R.string.alipay_authorizating))
                    return
                }
                baseActivity!!.openActivity(MusicListActivity1::class.java, false)
            }

            R.id.mi_ebook -> {
                //电子书
                if (AliAgentManager.getInstance().isCertificating()) {
                    RDToast.showToast(resources.getString(R.string.alipay_authorizating))
                    return
                }
                baseActivity!!.openActivity(EBookActivity1::class.java, false)
            }

            R.id.mi_photo_album -> {
                //相册
                if (AliAgentManager.getInstance().isCertificating()) {
                    RDToast.showToast(resources.getString(R.string.alipay_authorizating))
                    return
                }
                baseActivity!!.openActivity(AddPhotoActivity1::class.java, false)
            }

            R.id.mi_ai_watchdial -> baseActivity!!.openActivity(AIWatchDialActivity1::class.java, false)

            // The splash flag is true only while the background-location request is open and is
            // reset in its callback whatever the result.
            R.id.mi_navi -> {
                //导航
                if (GpsTool.checkGpsOrPrompt(baseActivity)) {
                    HotSplashManager.getInstance().setSplashStart(true)
                    baseActivity!!.permissionHelper.requestNaviBackgroundLocation { _, granted ->
                        HotSplashManager.getInstance().setSplashStart(false)
                        if (granted) {
                            // The phone state listener is started before the navigation search
                            // opens, and only after the permission is granted.
                            PhoneStateListenerUtils.getInstance().initialize()
                            openNaviSearch(baseActivity!!)
                        }
                    }
                }
            }

            R.id.mi_record -> {
                if (AliAgentManager.getInstance().isCertificating()) {
                    RDToast.showToast(
                        resources.getString(R.string.alipay_authorizating)
                    )
                    return
                }
                baseActivity!!.openActivity(RecordListActivity::class.java, false)
            }

            R.id.mi_4g_setting -> {
                baseActivity!!.openActivity(FourthGenerationSettingActivity1::class.java, false)
            }

            // Devices that support offline speech cannot open remote control while
            // WePayCertManager has a request in progress; other devices always open it.
            R.id.mi_remote_control -> {
                //远程控制-添加遥控
                val event = changesDeviceEvent
                if (event!!.devicePlatform.isSupportOfflineSpeech) {
                    if (WePayCertManager.getInstance().isCertRequested) {
                        RDToast.showToast(resources.getString(R.string.offline_as_authorizing))
                        return
                    }
                }
                baseActivity!!.openActivity(RemoteControlAddedActivity::class.java, false)
            }

            R.id.mi_activity_track -> {
                //活动轨迹
                baseActivity!!.openActivity(ActivityTrackActivity::class.java, false)
            }

            R.id.mi_translate -> {
                //翻译
                baseActivity!!.openActivity(TranslateActivity::class.java, false)
            }

            R.id.mi_world_clock -> {
                //世界时钟
                baseActivity!!.openActivity(WorldClockActivity::class.java, false)
            }

            R.id.mi_salah -> {
                //salah
                baseActivity!!.openActivity(SalahActivity::class.java, false)
            }

            else -> {
            }
        }
    }

    /**
     * 刷新设置数据
     */
    @SuppressLint("DefaultLocale", "ClickableViewAccessibility")
    fun refreshSettings() {
        // Reloads watchBean from storage, so unsaved in-memory changes are dropped. It uses
        // remindModelDialog, which initView creates, so it must not run before initView.
        watchBean = baseActivity!!.bleSpUtils.getWatch()

        //通知方式
        binding!!.menuNotifyMode.hint =
            remindModelDialog!!.items[watchBean.remindModel]
        // The bright-time hint uses the same label format as the dialog, so setSelectedText can
        // match it later.
        binding!!.menuBrightTime.hint = DataListUtils.formatSecondsLabel(
            baseActivity, watchBean.brightTime
        )

        binding!!.menuCamera.setCheck(watchBean.isCamera)
        binding!!.menuWeather.setCheck(watchBean.isWeather)
        // The camera switch listener is set again on every refresh; the switch calls toggleCamera
        // rather than flipping itself.
        binding!!.menuCamera.setSwitchOnClickListener { toggleCamera() }
    }

    /**
     * Flips the weather switch, saves the new value and passes it to the presenter's
     * setServiceRunning.
     */
    fun toggleWeather() {
        val checked = binding!!.menuWeather.isCheck()
        val newState = !checked
        binding!!.menuWeather.setCheck(newState)
        watchBean.isWeather = newState
        baseActivity!!.bleSpUtils.saveWatch(watchBean)
        presenter!!.setServiceRunning(newState)
    }

    /**
     * Without an authenticated link the switch is put back to the stored value. Turning off takes
     * effect at once; turning on waits for the camera permission, and a denial leaves the setting
     * off.
     */
    fun toggleCamera() {
        val isCamera = watchBean.isCamera

        if (changesDeviceEvent == null || !changesDeviceEvent!!.bleStatus.isAuthenticated) {
            RDToast.showToast(R.string.not_connected)
            binding!!.menuCamera.setCheck(isCamera)
            return
        }

        if (isCamera) {
            binding!!.menuCamera.setCheck(false)
            watchBean.isCamera = false
            baseActivity!!.bleSpUtils.saveWatch(watchBean)
        } else {
            baseActivity!!.permissionHelper.requestCamera { _, granted ->
                if (granted) {
                    binding!!.menuCamera.setCheck(true)
                    watchBean.isCamera = true
                    baseActivity!!.bleSpUtils.saveWatch(watchBean)
                }
            }
        }
    }

    /**
     * 清除设备数据
     */
    fun clearDeviceData() {
        // Clears the dials, the dot and the stored dial data, and greys the header image.
        dialList.clear()

        binding?.let {
            // dialList was just cleared, so both branches pass an empty list and the strip shows
            // the default image.
            if (changesDeviceEvent != null && changesDeviceEvent!!.bleStatus != null && changesDeviceEvent!!.bleStatus.isAuthenticated) {
                //显示的是当前表盘
                binding!!.dialAndMedal.setShowImage(dialList)
            } else {
                //显示的是默认的图片
                binding!!.dialAndMedal.setShowImage(ArrayList())
            }
            binding!!.menuFirmwareUpgrade.setPoint(false)
        }

        baseActivity!!.bleSpUtils.clearWatchDial()

        //灰色的图片
        conStateImagePath = ""
        // This replaces bleBase on the shared event held by DeviceEventCenter, so every other
        // reader of that event also sees a blank BleBase.
        changesDeviceEvent?.bleBase = BleBase()

    }

    /**
     * 设备仍处于绑定状态时跳转到解绑设备页面
     */
    override fun showDeviceStatus(address: String?) {
        // Opens the unbound-device screen only while the system still lists the address as bonded
        // and the ROM is not one RomUtils.isSpecialRom marks.
        if (BleUtils.getInstance().isDeviceBond(address) && !RomUtils.isSpecialRom()) {
            startActivity(Intent(getContext2(), UnboundDeviceActivity::class.java))
            baseActivity!!.overridePendingTransition(
                R.anim.activity_in_from_bottom, R.anim.activity_bottom_silent
            )
        }
    }

    /**
     * Clears the upgrade dot; the latest-version toast appears only for a user-started check, so
     * background checks stay quiet.
     */
    override fun refreshDeviceList() {
        //重置状态
        binding!!.menuFirmwareUpgrade.setPoint(false)
        if (firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_CLICK) {
            RDToast.showToast(R.string.latest_version)
        }
    }

    /**
     * A null list empties the current one; a non-null list is kept by reference, not copied, and
     * replaces the field.
     */
    override fun showDialList(dialList: ArrayList<DialData>?) {
        if (dialList == null) {
            this@MainDeviceFragment.dialList.clear()
        } else {
            this@MainDeviceFragment.dialList = dialList
        }
        binding?.let {
            // As elsewhere, dials are shown only on an authenticated link; otherwise the default
            // image.
            if (changesDeviceEvent != null && changesDeviceEvent!!.bleStatus != null && changesDeviceEvent!!.bleStatus.isAuthenticated) {
                //显示的是当前表盘
                binding!!.dialAndMedal.setShowImage(this@MainDeviceFragment.dialList)
            } else {
                binding!!.dialAndMedal.setShowImage(ArrayList())
            }
        }
    }

    /**
     * View 清理
     */
    override fun onDestroyView() {
        // The collector is cancelled before super releases the view.
        collectJob?.cancel()
        collectJob = null
        super.onDestroyView()
    }


    /**
     * The no-argument Handler binds to the creating thread's Looper, which is the main thread
     * since initView builds it; only what == 0 is acted on.
     */
    inner class MainDeviceHandler(mainDeviceFragment: MainDeviceFragment?) : Handler() {
        var fragmentRef: WeakReference<MainDeviceFragment> = WeakReference(mainDeviceFragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get()
            if (fragment != null && msg.what == 0) {
                fragment.refreshWithEvent(false)
            }
        }
    }


    /**
     * Always reads the current shared event rather than a stored one.
     */
    private fun refreshWithEvent(isSetEventResume: Boolean) {
        refreshDeviceState(changesDeviceEvent, isSetEventResume)
    }

    /**
     * False when there is no event or no bleBase.
     */
    private val isJieLiDevice: Boolean
        get() {
            if (changesDeviceEvent != null && changesDeviceEvent!!.bleBase != null && changesDeviceEvent!!.bleBase.isJieLiDevice) {
                return true
            }

            return false
        }

    /** MainActivity's device helper: a lost link closes the update dialogs. */
    fun onDisconnected() = dismissUpdateDialogs()

    /**
     * MainActivity's device helper: an unbound watch leaves no device data. A MainActivity created again in a
     * running app gets the last state at once, before this page is attached: then only the stored dials go.
     */
    fun onNotConnected() = if (isAdded) clearDeviceData() else BleSpUtils.getInstance().clearWatchDial()

    /**
     * Pause and stop both only dismiss the update dialogs; the dialogs are kept for reuse.
     */
    fun onPauseDismissDialogs() {
        dismissUpdateDialogs()
    }

    fun onStopDismissDialogs() {
        dismissUpdateDialogs()
    }

    /**
     * Only dialogs that are showing are dismissed; null or hidden ones are left alone.
     */
    fun dismissUpdateDialogs() {
        mandatoryUpdateDialog?.let { if (it.isShowing) it.dismiss() }
        optionalUpdateDialog?.let { if (it.isShowing) it.dismiss() }
    }

    /**
     * The dot is always set; the update screen opens only for a CLICK check, so resume and sync
     * checks only mark the entry.
     */
    override fun showFirmwareUpgradeTip(
        firmwarePlatform: Int,
        path: String?,
        newBean: FirmwareInfoBean?,
        oldBean: FirmwareInfoBean?
    ) {
        LogUtils.logDebug("MainDeviceFragment---进入otaIsUpdate---")
        binding!!.menuFirmwareUpgrade.setPoint(true)

        if (firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_CLICK) {
            LogUtils.logDebug("MainDeviceFragment---进入otaIsUpdate---goFirmwareUpdate---firmwarePlatform=$firmwarePlatform")
            goFirmwareUpdate(firmwarePlatform, path, newBean, oldBean)
        } else {
            LogUtils.logDebug("MainDeviceFragment---otaIsUpdate---不满足条件进入升级页面")
        }
    }

    /**
     * Unlike showFirmwareUpgradeTip, an INCOMPLETE check also opens the update screen here.
     */
    override fun showFirmwareUpdateDialog(
        firmwarePlatform: Int,
        path: String?,
        newBean: FirmwareInfoBean?,
        oldBean: FirmwareInfoBean?
    ) {
        binding!!.menuFirmwareUpgrade.setPoint(true)

        LogUtils.logDebug("MainDeviceFragment---otaIncomplete---firmwareSelectType:$firmwareSelectType")
        if (firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_CLICK
            || firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_INCOMPLETE
        ) {
            goFirmwareUpdate(firmwarePlatform, path, newBean, oldBean)
        } else {
            LogUtils.logDebug("MainDeviceFragment---otaIncomplete---不满足条件进入升级页面")
        }

    }

    /**
     * Sets the field directly, skipping the in-flight guard in getFirmwareVersion.
     */
    fun updateFirmwareSelectType(firmwareSelectType: Int) {
        this.firmwareSelectType = firmwareSelectType
    }

    /**
     * A missing key leaves the path as it is; onSaveInstanceState writes only non-empty paths.
     */
    fun restoreImagePath(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            conStateImagePath = savedInstanceState.getString(conStateImageKey, "")
        }
        fetchDialListIfEmpty()
    }

    /**
     * Each image click goes to onDialImageClick with the tapped view, whose id picks the dial
     * index.
     */
    @SuppressLint("NonConstantResourceId")
    fun initImageClickListener() {
        binding!!.dialAndMedal.setImageOnClickListener { v -> onDialImageClick(v) }
    }

    /**
     * Each access reads DeviceEventCenter again, so a null check and a later !! read in the same
     * method are two separate reads.
     */
    private val changesDeviceEvent: ChangesDeviceEvent?
        get() = DeviceEventCenter.getInstance().changesDeviceEvent

    /**
     * getOrCreateBatteryEvent returns an event even before any battery report, which is why 0 is
     * treated as unread.
     */
    private val batteryEvent: BatteryEvent
        get() = EventManagerService.getInstance().getOrCreateBatteryEvent()

    /**
     * Certification success, completion and retry all resume a held-back update check the same
     * way.
     */
    fun onCertSuccess() {
        resumeAfterAliCert()
    }

    fun onAliCertDone() {
        resumeAfterAliCert()
    }

    /**
     * Same value as the private changesDeviceEvent property, exposed for the view interface.
     */
    override fun getChangesDeviceEvent3(): ChangesDeviceEvent? {
        return DeviceEventCenter.getInstance().changesDeviceEvent
    }

    fun onAliCertRetry() {
        resumeAfterAliCert()
    }

    /**
     * Starts a check only when idle or after INCOMPLETE. Example: with a CLICK check in flight, a
     * sync event asking for SYNC_DATE is dropped; with INCOMPLETE it replaces it. The dot is
     * cleared first, and the result callbacks set it again when an update exists.
     */
    fun getFirmwareVersion(selectType: Int) {
        LogUtils.logDebug("MainDeviceFragment getFirmwareVersion firmwareSelectType:$firmwareSelectType")

        if (this.firmwareSelectType != -1 && this.firmwareSelectType != FIRMWARE_GET_VERSION_TYPE_INCOMPLETE) {
            return
        }

        firmwareSelectType = selectType

        binding!!.menuFirmwareUpgrade.setPoint(false)
        presenter!!.requestOtaVersion()
    }

    /**
     * Same decision as the firmware entry in onClick, with extra logging.
     */
    fun firmUpdateFor707Again() {
        LogUtils.logErrorMessage("MainDeviceFragment firmUpdateFor707Again---点击 固件升级")
        if (AliAgentManager.getInstance().isCertificating()) {
            RDToast.showToast(resources.getString(R.string.alipay_authorizating))
            return
        }
        if (isJieLiDevice && firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_INCOMPLETE) {
            LogUtils.logErrorMessage("MainDeviceFragment firmUpdateFor707Again---presenter.getOtaVersion()")
            presenter!!.requestOtaVersion()
            return
        }
        if (firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_CLICK) {
            LogUtils.logErrorMessage("MainDeviceFragment firmUpdateFor707Again---presenter.getOtaVersion()---222")
            presenter!!.requestOtaVersion()
            return
        }
        firmwareSelectType = -1
        LogUtils.logErrorMessage("MainDeviceFragment firmUpdateFor707Again---getFirmwareVersion")
        getFirmwareVersion(FIRMWARE_GET_VERSION_TYPE_CLICK)
    }

    //后台强制更新
    override fun showFirmwareUpdateProgress(
        firmwarePlatform: Int,
        path: String?,
        newBean: FirmwareInfoBean?,
        oldBean: FirmwareInfoBean?,
        forceUpgrade: Int
    ) {
        // Sets the dot, then acts on the stored reason: SYNC_DATE shows a dialog only when the
        // sync event's syncDataType is nonzero, CREATE_VIEW shows it directly, and CLICK opens the
        // update screen whatever forceUpgrade is. forceUpgrade 1 gives the mandatory dialog, 2 the
        // optional one, and other values none.
        LogUtils.logDebug("MainDeviceFragment---serverForceUpgrade---后台强制更新")

        binding!!.menuFirmwareUpgrade.setPoint(true)

        if (firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_SYNC_DATE) {
            if (this.syncDataEvent != null && this.syncDataEvent!!.syncDataType != 0) {
                if (forceUpgrade == 1) {
                    showMandatoryUpdateDialog(newBean, path)
                } else if (forceUpgrade == 2) {
                    showOptionalUpdateDialog(newBean, path)
                }
            }
        } else if (firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_CREATE_VIEW) {
            if (forceUpgrade == 1) {
                showMandatoryUpdateDialog(newBean, path)
            } else if (forceUpgrade == 2) {
                showOptionalUpdateDialog(newBean, path)
            }
        } else if (firmwareSelectType == FIRMWARE_GET_VERSION_TYPE_CLICK) {
            goFirmwareUpdate(firmwarePlatform, path, newBean, oldBean)
        }
    }

    //进入升级界面
    fun goFirmwareUpdate(
        firmwarePlatform: Int,
        path: String?,
        newBean: FirmwareInfoBean?,
        oldBean: FirmwareInfoBean?
    ) {
        // Platforms 4 and 6 are refused during a phone call, and certification blocks every
        // platform. 3 and 5 open the Rtk update screen, 4 and 6 the Jl one; any other value only
        // logs.
        LogUtils.logDebug("MainDeviceFragment---进入 goFirmwareUpdate ---")

        when (firmwarePlatform) {
            4, 6 -> {
                if (!baseActivity!!.bleSpUtils.isPhoneStateIdle()) {
                    RDToast.showWarningToast(R.string.firmware_not_upgraded_when_ringing_dialing_talking)
                    LogUtils.logDebug("MainDeviceFragment---进入 goFirmwareUpdate ---通话中，return")
                    return
                }
            }
        }
        if (AliAgentManager.getInstance().isCertificating()) {
            RDToast.showToast(resources.getString(R.string.alipay_authorizating))
            LogUtils.logDebug("MainDeviceFragment---进入 goFirmwareUpdate ---支付宝校验中，return")
            return
        }
        var intent: Intent? = null
        when (firmwarePlatform) {
            3, 5 -> {
                intent = Intent(baseActivity, RtkFirmwareUpdateActivity::class.java)
            }

            4, 6 -> {
                intent = Intent(baseActivity, JlFirmwareUpdateActivity::class.java)
            }
        }

        if (intent != null) {
            // The old version extra is added only when known; the new version and the download
            // path are always added, even when null.
            if (oldBean != null) {
                intent.putExtra("OLD_FIRMWARE_VER_KEY", oldBean)
            }
            intent.putExtra("NEW_FIRMWARE_VER_KEY", newBean)
            intent.putExtra("FM_DOWNLOAD_PATH", path)
            startActivity(intent)
        } else {
            LogUtils.logDebug("MainDeviceFragment---进入 goFirmwareUpdate ---intent为空，无法进入升级页面")
        }
    }

    /**
     * Nothing is shown while the presenter works.
     */
    override fun showLoading() {

    }

    /**
     * Ends the current check: any result callback that arrives afterwards sees -1 and only sets
     * the dot, and the next getFirmwareVersion call may start.
     */
    override fun hideLoading() {
        firmwareSelectType = -1
    }

    override fun getContext2(): Context? = context

    override fun getContentView(): View = binding!!.root

    /**
     * Connected here means a device event that is neither missing nor unbound, as decided by the
     * app object.
     */
    override fun isDeviceConnected(): Boolean {
        return !baseActivity!!.app.isDeviceEventNullOrUnbind()
    }


    // 显示强制更新弹窗
    fun showMandatoryUpdateDialog(newBean: FirmwareInfoBean?, path: String?) {
        // During certification the dialog is not shown but marked pending, so resumeAfterAliCert
        // can restart the check later. Nothing shows while either update activity is running.
        if (AliAgentManager.getInstance().isCertificating()) {
            LogUtils.logDebug("MainDeviceFragment showFirmwareDialog aliAgent isCertificating")
            aliCertPending = true
            return
        }
        // 升级页面已打开时不再弹窗
        if (!StartActivityUtils.isActivityRunning(baseActivity, "JlFirmwareUpdateActivity")
            && !StartActivityUtils.isActivityRunning(baseActivity, "RtkFirmwareUpdateActivity")
        ) {
            //如果弹框正在显示，则给其dismiss
            optionalUpdateDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }

            // Built once and not cancelable; the confirm handler checks certification again,
            // parses the current firmware version from bleBase and opens the update screen only
            // when parsing returns a value.
            if (mandatoryUpdateDialog == null) {
                mandatoryUpdateDialog = SelectDialog(baseActivity)
                mandatoryUpdateDialog!!.setMessageRes(R.string.firmware_mandatory_update)
                mandatoryUpdateDialog!!.setCancelable(false)
                mandatoryUpdateDialog!!.setOnConfirm { ok ->
                    if (ok) {
                        if (AliAgentManager.getInstance().isCertificating()) {
                            RDToast.showToast(resources.getString(R.string.alipay_authorizating))
                            return@setOnConfirm
                        }
                        if (changesDeviceEvent != null) {
                            val firmwarePlatform =
                                changesDeviceEvent!!.bleBase.firmwarePlatform

                            val old = FirmwareUtils.parse(
                                changesDeviceEvent!!.bleBase.firmwareVersionInfo,
                                BleMcuHelper.isJl707Platform()
                            )
                            old?.let {
                                goFirmwareUpdate(
                                    firmwarePlatform,
                                    path,
                                    newBean,
                                    it
                                )
                            }
                        }
                    }
                }
            }
            // The dialog is shown whether it was just built or reused.
            mandatoryUpdateDialog!!.showDialog()
        }
    }

    // 显示可选更新弹窗
    fun showOptionalUpdateDialog(newBean: FirmwareInfoBean?, path: String?) {
        // Same gating as the mandatory dialog: certification marks the check pending, and a
        // running update activity suppresses the dialog.
        if (AliAgentManager.getInstance().isCertificating()) {
            LogUtils.logDebug("MainDeviceFragment showFirmwareDialog aliAgent isCertificating")
            aliCertPending = true
            return
        }
        // 升级页面已打开时不再弹窗
        if (!StartActivityUtils.isActivityRunning(baseActivity, "JlFirmwareUpdateActivity")
            && !StartActivityUtils.isActivityRunning(baseActivity, "RtkFirmwareUpdateActivity")
        ) {
            //如果弹框正在显示，则给其dismiss
            mandatoryUpdateDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            // Built once and not cancelable; confirm needs Bluetooth on, passes the device-event
            // and certification checks, and opens the update screen with the parsed current
            // version when parsing succeeds.
            if (optionalUpdateDialog == null) {
                optionalUpdateDialog = PromptDialog1(baseActivity, false)
                optionalUpdateDialog!!.setCancelable(false)
                optionalUpdateDialog!!.setOnConfirm { ok ->
                    if (ok) {
                        if (!BleUtils.getInstance().isBleOpen) {
                            RDToast.showToast(R.string.not_connected)
                            return@setOnConfirm
                        }

                        if (baseActivity!!.app.isDeviceEventNullOrAuthenticated()) {
                            RDToast.showToast(R.string.not_connected)
                            return@setOnConfirm
                        }

                        if (AliAgentManager.getInstance().isCertificating()) {
                            RDToast.showToast(resources.getString(R.string.alipay_authorizating))
                            return@setOnConfirm
                        }
                        if (changesDeviceEvent != null) {
                            val firmwarePlatform =
                                changesDeviceEvent!!.bleBase.firmwarePlatform

                            val old = FirmwareUtils.parse(
                                changesDeviceEvent!!.bleBase.firmwareVersionInfo,
                                BleMcuHelper.isJl707Platform()
                            )
                            old?.let {
                                goFirmwareUpdate(
                                    firmwarePlatform,
                                    path,
                                    newBean,
                                    it
                                )
                            }
                        }
                    }
                }

            }

            // The message is chosen again on every show from the current battery and device type:
            // one low-battery text for JieLi, another for other devices, and the plain text
            // otherwise.
            if (isLowBatteryForUpdate) {
                if (isJieLiDevice) {
                    optionalUpdateDialog!!.setMessageRes(R.string.firmware_need_update_lowpower)
                } else {
                    optionalUpdateDialog!!.setMessageRes(R.string.firmware_need_update_low_battery)
                }
            } else {
                optionalUpdateDialog!!.setMessageRes(R.string.firmware_need_update)
            }
            optionalUpdateDialog!!.showDialog()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-empty path is saved, so a restore without the key leaves the grey image.
        if (!StringUtils.isEmptyOrNull(conStateImagePath)) {
            outState.putString(conStateImageKey, conStateImagePath)
        }
        super.onSaveInstanceState(outState)
    }
}
