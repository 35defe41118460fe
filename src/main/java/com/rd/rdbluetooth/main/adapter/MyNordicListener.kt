/*
 * Receives the watch link's connection-state changes and parsed packets through the BleMcuListener
 * callbacks and turns them into app state. onConnectChange maps numeric link states onto
 * adapter.deviceEvent's BleStatus and re-dispatches that shared event, disconnecting any link
 * whose address does not match the bound BleBase. onReceive switches on each packet's beanEnum:
 * settings are copied into app beans and saved through BleSpUtils, health history is merged into
 * per-address database rows, and most branches then post an event through EventDispatcher. A
 * WatchInfo packet stores watchInfoBean, which the firmware check and syncData3 need before the
 * device's Sync and data packets can follow.
 */
package com.rd.rdbluetooth.main.adapter

import android.text.TextUtils

import com.google.gson.Gson
import com.rd.rdbluetooth.bean.AutoHeartBean
import com.rd.rdbluetooth.bean.AutoMonitorBsBean
import com.rd.rdbluetooth.bean.BSCalibrationBean
import com.rd.rdbluetooth.bean.BreatheSetBean
import com.rd.rdbluetooth.bean.ClockBean
import com.rd.rdbluetooth.bean.DrinkingBean
import com.rd.rdbluetooth.bean.FirmversionBean
import com.rd.rdbluetooth.bean.HandBrightBean
import com.rd.rdbluetooth.bean.ImsiInfoBean
import com.rd.rdbluetooth.bean.MenstrualBean
import com.rd.rdbluetooth.bean.NoDisturbingBean
import com.rd.rdbluetooth.bean.NotificationAppBean
import com.rd.rdbluetooth.bean.PhotoAlbumResolutionBean
import com.rd.rdbluetooth.bean.QrAppListBean
import com.rd.rdbluetooth.bean.SedentaryBean
import com.rd.rdbluetooth.bean.SingleWatchDialBean
import com.rd.rdbluetooth.bean.SocialSoftLogoutRequestBean
import com.rd.rdbluetooth.bean.SocialSoftSendEmojiBean
import com.rd.rdbluetooth.bean.SocialSoftSendTextBean
import com.rd.rdbluetooth.bean.SocialSoftStatusQueryBean
import com.rd.rdbluetooth.bean.SocialSoftVoiceMessageClickBean
import com.rd.rdbluetooth.bean.SocialSoftVoiceRequestBean
import com.rd.rdbluetooth.bean.TakeMedicineBean
import com.rd.rdbluetooth.bean.UserBean
import com.rd.rdbluetooth.bean.VapourModeBean
import com.rd.rdbluetooth.bean.VapourPowerBean
import com.rd.rdbluetooth.bean.WatchDialBean
import com.rd.rdbluetooth.bean.WorldClockBean
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.ble.BtInfoBean
import com.rd.rdbluetooth.bean.ble.DevicePlatform
import com.rd.rdbluetooth.bean.event.BatteryEvent
import com.rd.rdbluetooth.event.AIWatchDialEvent
import com.rd.rdbluetooth.event.ActivityTrackSettingEvent
import com.rd.rdbluetooth.event.AskDebugCompleteEvent
import com.rd.rdbluetooth.event.AskDebugEvent
import com.rd.rdbluetooth.event.CabinBatteryEvent
import com.rd.rdbluetooth.event.CabinEQEvent
import com.rd.rdbluetooth.event.CabinSoundEffectEvent
import com.rd.rdbluetooth.event.DeviceMacEvent
import com.rd.rdbluetooth.event.DeviceRecordEvent
import com.rd.rdbluetooth.event.EcgEvent
import com.rd.rdbluetooth.event.FileTransferEvent
import com.rd.rdbluetooth.event.FourthGenerationFotaEvent
import com.rd.rdbluetooth.event.FourthGenerationStatusEvent
import com.rd.rdbluetooth.event.HeartRateMeasureEvent
import com.rd.rdbluetooth.event.ImsiInfoEvent
import com.rd.rdbluetooth.event.MusicEvent
import com.rd.rdbluetooth.event.MySqlEvent
import com.rd.rdbluetooth.event.RealDataEvent
import com.rd.rdbluetooth.event.RecordStatusEvent
import com.rd.rdbluetooth.event.RemoteControlListEvent
import com.rd.rdbluetooth.event.SmsEvent
import com.rd.rdbluetooth.event.VapourModeEvent
import com.rd.rdbluetooth.event.VapourPowerEvent
import com.rd.rdbluetooth.event.VapourRemaingEvent
import com.rd.rdbluetooth.event.WatchControl3DNaviEvent
import com.rd.rdbluetooth.event.WriteMacEvent
import com.rd.rdbluetooth.event.other.STATE_ALARM_CLOCK_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_ALI_AGENT_CERT_STATE_RESP_Event
import com.rd.rdbluetooth.event.other.STATE_ALTITUDE_PRESSURE_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_ALTITUDE_PRESSURE_ON_Event
import com.rd.rdbluetooth.event.other.STATE_BREATHE_INFO_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_BS_MEASURE_ERROR_Event
import com.rd.rdbluetooth.event.other.STATE_BT_INFO_BACK_Event
import com.rd.rdbluetooth.event.other.STATE_CAMERA_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_CAMERA_ON_Event
import com.rd.rdbluetooth.event.other.STATE_CAMERA_TAKE_Event
import com.rd.rdbluetooth.event.other.STATE_DEVICE_WEATHER_RESP_Event
import com.rd.rdbluetooth.event.other.STATE_DUAL_DEVICE_RECONNECT_Event
import com.rd.rdbluetooth.event.other.STATE_ENABLE_NOTIFICATION_FAIL_Event
import com.rd.rdbluetooth.event.other.STATE_FIND_PHONE_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_FIND_PHONE_ON_Event
import com.rd.rdbluetooth.event.other.STATE_FIRM_VERSION_Event
import com.rd.rdbluetooth.event.other.STATE_GET_ALI_AGENT_STATE_RESP_Event
import com.rd.rdbluetooth.event.other.STATE_GET_BS_CALIBRATION_Event
import com.rd.rdbluetooth.event.other.STATE_GET_DIAL_SUCCESS_Event
import com.rd.rdbluetooth.event.other.STATE_MENSTRUAL_CYCLE_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_PHONE_CALL_ANSWER_Event
import com.rd.rdbluetooth.event.other.STATE_PHONE_CALL_HANGUP_Event
import com.rd.rdbluetooth.event.other.STATE_PHONE_CALL_MUTE_Event
import com.rd.rdbluetooth.event.other.STATE_PUSH_ADDRESS_BOOK_Event
import com.rd.rdbluetooth.event.other.STATE_QR_CODE_APP_LIST_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_SET_BLE_INFO_BACK_Event
import com.rd.rdbluetooth.event.other.STATE_SINGLE_WATCH_DIAL_Event
import com.rd.rdbluetooth.event.other.STATE_TAKE_MEDICINE_Event
import com.rd.rdbluetooth.event.other.STATE_UNIT_Event
import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_SYNC_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_WORLD_CLOCK_CHANGE_Event
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdbluetooth.utils.BConstants
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdlitepal.bean.history.EcgDataBean
import com.rd.rdlitepal.bean.history.EcgHrDataBean
import com.rd.rdlitepal.bean.table.BOBean
import com.rd.rdlitepal.bean.table.BPBean
import com.rd.rdlitepal.bean.table.BSBean
import com.rd.rdlitepal.bean.table.BreatheBean
import com.rd.rdlitepal.bean.table.EcgBean
import com.rd.rdlitepal.bean.table.GpsPartBean
import com.rd.rdlitepal.bean.table.GsmPartBean
import com.rd.rdlitepal.bean.table.HeartRateBean
import com.rd.rdlitepal.bean.table.MetBean
import com.rd.rdlitepal.bean.table.MetPartBean
import com.rd.rdlitepal.bean.table.SleepBean
import com.rd.rdlitepal.bean.table.SportBean
import com.rd.rdlitepal.bean.table.StepBean
import com.rd.rdlitepal.bean.table.StepPartBean
import com.rd.rdlitepal.bean.table.TempBean
import com.rd.rdlitepal.bean.table.VapourBean
import com.rd.rdlitepal.bean.table.WifiPartBean
import com.rd.rdlitepal.db.WatchBoDB
import com.rd.rdlitepal.db.WatchBpDB
import com.rd.rdlitepal.db.WatchBreatheDB
import com.rd.rdlitepal.db.WatchBsDB
import com.rd.rdlitepal.db.WatchEcgDB
import com.rd.rdlitepal.db.WatchGpsDB
import com.rd.rdlitepal.db.WatchHeartDB
import com.rd.rdlitepal.db.WatchMetDB
import com.rd.rdlitepal.db.WatchSleepDB
import com.rd.rdlitepal.db.WatchSportDB
import com.rd.rdlitepal.db.WatchStepDB
import com.rd.rdlitepal.db.WatchTempDB
import com.rd.rdlitepal.db.WatchVapourDB
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdnordic.bean.agreement.AIModelTypeBean
import com.rd.rdnordic.bean.agreement.AIWatchDailRespBean
import com.rd.rdnordic.bean.agreement.AllDayGpsBean
import com.rd.rdnordic.bean.agreement.CabinBatteryBean
import com.rd.rdnordic.bean.agreement.CabinEQBean
import com.rd.rdnordic.bean.agreement.CabinSoundEffectBean
import com.rd.rdnordic.bean.agreement.DeviceMacBean
import com.rd.rdnordic.bean.agreement.DeviceSupportLanguageBean
import com.rd.rdnordic.bean.agreement.DeviceVapourModeBean
import com.rd.rdnordic.bean.agreement.DeviceVapourPowerBean
import com.rd.rdnordic.bean.agreement.DeviceVapourRemainingBean
import com.rd.rdnordic.bean.agreement.FileStartTransferRespBean
import com.rd.rdnordic.bean.agreement.HeartRateMeasureBean
import com.rd.rdnordic.bean.agreement.ImsiInfoRespBean
import com.rd.rdnordic.bean.agreement.ModuleStatusBean
import com.rd.rdnordic.bean.agreement.NordicAddBookPushBean
import com.rd.rdnordic.bean.agreement.NordicAlarmClockBean
import com.rd.rdnordic.bean.agreement.NordicAliAgentBean
import com.rd.rdnordic.bean.agreement.NordicAskDebugBean
import com.rd.rdnordic.bean.agreement.NordicAskDebugCompleteBean
import com.rd.rdnordic.bean.agreement.NordicAtitudePressureBean
import com.rd.rdnordic.bean.agreement.NordicBSAutoMonitorBean
import com.rd.rdnordic.bean.agreement.NordicBSCalibrationBean
import com.rd.rdnordic.bean.agreement.NordicBTInfo
import com.rd.rdnordic.bean.agreement.NordicBatteryBean
import com.rd.rdnordic.bean.agreement.NordicBean
import com.rd.rdnordic.bean.agreement.NordicBlePhoneCallBean
import com.rd.rdnordic.bean.agreement.NordicBoBean
import com.rd.rdnordic.bean.agreement.NordicBoPartBean
import com.rd.rdnordic.bean.agreement.NordicBpBean
import com.rd.rdnordic.bean.agreement.NordicBpPartBean
import com.rd.rdnordic.bean.agreement.NordicBreatheBean
import com.rd.rdnordic.bean.agreement.NordicBreathePartBean
import com.rd.rdnordic.bean.agreement.NordicBreatheSetInfoBean
import com.rd.rdnordic.bean.agreement.NordicBrightTimeListBean
import com.rd.rdnordic.bean.agreement.NordicBsBean
import com.rd.rdnordic.bean.agreement.NordicBsMeasureBean
import com.rd.rdnordic.bean.agreement.NordicBsPartBean
import com.rd.rdnordic.bean.agreement.NordicCameraBean
import com.rd.rdnordic.bean.agreement.NordicEcgBean
import com.rd.rdnordic.bean.agreement.NordicEcgPartBean
import com.rd.rdnordic.bean.agreement.NordicEcgSetBean
import com.rd.rdnordic.bean.agreement.NordicEcgSetInfoBean
import com.rd.rdnordic.bean.agreement.NordicFindPhoneBean
import com.rd.rdnordic.bean.agreement.NordicFirmComBean
import com.rd.rdnordic.bean.agreement.NordicFirmversionBean
import com.rd.rdnordic.bean.agreement.NordicGpsTimeFrequencyBean
import com.rd.rdnordic.bean.agreement.NordicHeartRateBean
import com.rd.rdnordic.bean.agreement.NordicHeartRatePartBean
import com.rd.rdnordic.bean.agreement.NordicMenstrualCycleBean
import com.rd.rdnordic.bean.agreement.NordicMetBean
import com.rd.rdnordic.bean.agreement.NordicMetPartBean
import com.rd.rdnordic.bean.agreement.NordicMusicBean
import com.rd.rdnordic.bean.agreement.NordicNotificationAppBean
import com.rd.rdnordic.bean.agreement.NordicQrCodeAppListBean
import com.rd.rdnordic.bean.agreement.NordicSetBleInfoBean
import com.rd.rdnordic.bean.agreement.NordicSingleWatchDialBean
import com.rd.rdnordic.bean.agreement.NordicSleepBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftLogoutRequestBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftSendEmojiBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftSendTextBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftStatusQueryBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftVoiceMessageClickBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftVoiceRequestBean
import com.rd.rdnordic.bean.agreement.NordicSportPartBean
import com.rd.rdnordic.bean.agreement.NordicStepBean
import com.rd.rdnordic.bean.agreement.NordicStepPartBean
import com.rd.rdnordic.bean.agreement.NordicSyncBean
import com.rd.rdnordic.bean.agreement.NordicTakeMedicineBean
import com.rd.rdnordic.bean.agreement.NordicTempBean
import com.rd.rdnordic.bean.agreement.NordicTempPartBean
import com.rd.rdnordic.bean.agreement.NordicUnitBean
import com.rd.rdnordic.bean.agreement.NordicVapourPartBean
import com.rd.rdnordic.bean.agreement.NordicWatchDialBean
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean
import com.rd.rdnordic.bean.agreement.NordicWatchMusicBean
import com.rd.rdnordic.bean.agreement.NordicWatchSettingBean
import com.rd.rdnordic.bean.agreement.NordicWatchSettingPushBean
import com.rd.rdnordic.bean.agreement.NordicWorldClockBean
import com.rd.rdnordic.bean.agreement.PayCertStateBean
import com.rd.rdnordic.bean.agreement.PhotoAlbumResolutionRespBean
import com.rd.rdnordic.bean.agreement.RecordStatusBean
import com.rd.rdnordic.bean.agreement.RemoteControlAsrBean
import com.rd.rdnordic.bean.agreement.RemoteControlListBean
import com.rd.rdnordic.bean.agreement.RemoteControlSupportDevice
import com.rd.rdnordic.bean.agreement.SmsFastReplyBean
import com.rd.rdnordic.bean.agreement.WatchControl3DNaviBean
import com.rd.rdnordic.bean.agreement.WatchRecordTypeBean
import com.rd.rdnordic.bean.agreement.WriteMacRespBean
import com.rd.rdnordic.bean.other.NordicAutoHeartBean
import com.rd.rdnordic.bean.other.NordicClockBean
import com.rd.rdnordic.bean.other.NordicDrinkingBean
import com.rd.rdnordic.bean.other.NordicHandBrightBean
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean
import com.rd.rdnordic.bean.other.NordicRemindModelBean
import com.rd.rdnordic.bean.other.NordicSedentaryBean
import com.rd.rdnordic.bean.other.NordicUserBean
import com.rd.rdnordic.bean.type.NordicBeanEnum
import com.rd.rdnordic.listener.BleMcuListener
import com.rd.rdnordic.platform.jieli.JLUpgradeManager
import com.rd.rdutils.DateUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.music.MusicUtils
import com.rd.rdutils.reposity.EventDispatcher

/**
 * Every callback reads and mutates state owned by the adapter it is given: the shared deviceEvent
 * with its BleBase, BleStatus and DevicePlatform, the cmdSyncing and syncDataType flags, and the
 * bleMcuHelper link. Status changes are written into that one deviceEvent and then sent with
 * adapter.dispatchEvent, while most packet results go out through EventDispatcher instead. Apart
 * from watchInfoBean, the class keeps no state of its own between callbacks.
 */
class MyNordicListener(val adapter: BleAdapter)  : BleMcuListener {

    /**
     * Set only by the WatchInfo branch of onReceive, and null until that packet arrives. syncData3
     * returns early while it is null, but handleFirmwareState dereferences it with !!, so
     * handleFirmwareState may only be called after a WatchInfo packet has been received on this
     * connection.
     */
    var watchInfoBean: NordicWatchInfoBean? = null
    /**
     * One BleSpUtils instance is taken at construction and used for most settings writes. The
     * WatchInfo and WatchSetting branches call BleSpUtils.getInstance() again instead of using
     * this field.
     */
    val spUtils: BleSpUtils = BleSpUtils.getInstance()
    /**
     * Used only by the EcgPart branch, to parse and rebuild the JSON strings held in
     * EcgBean.ecgDataJson and EcgBean.ecgHrDataJson.
     */
    val gson = Gson()

    companion object {
        private const val TAG = "MyNordicListener"
    }

    /**
     * Sends the BT info request only when the device platform flags isBtInfo and
     * adapter.syncDataType is 1. Otherwise nothing is sent. The Sync branch calls it after a sync
     * ends on a link that is not dual-mode, and the device's answer comes back as a BTInfo packet.
     */
    fun requestBtInfo() {
        if (adapter.deviceEvent.devicePlatform.isBtInfo
            && adapter.syncDataType == 1
        ) {
            RDNordicSendUtils.getBTInfo()
        }
    }

    //Bean 转换UserBean(返回)
    fun convertUserBean(nordicUserBean: NordicUserBean):UserBean {
        // Starts from the stored user, so any field the device packet does not carry keeps its
        // saved value. Only sex, age, step goal, weight and height are overwritten, with weight_kg
        // and height_cm mapped onto weight and height. Nothing is saved here. The WatchSetting
        // branch saves the result, but WatchSettingPush only attaches it to its event.
        var bean = spUtils.getUser()
        //同步
        bean.sex = nordicUserBean.sex
        bean.age = nordicUserBean.age
        bean.step_goal = nordicUserBean.step_goal
        bean.weight = nordicUserBean.weight_kg
        bean.height = nordicUserBean.height_cm
        return bean
    }

    /**
     * Returns true only when the helper's name and address are both non-empty and the address
     * equals the bound BleBase address. The name is tested for emptiness but never compared. For
     * example, a matching address with an empty name gives false, and onConnectChange then treats
     * the link as a foreign device.
     */
    fun isSameDevice(
        deviceName: String?,
        deviceAddress: String,
        mBleBase: BleBase
    ) = !StringUtils.isEmptyOrNull(deviceAddress) && !StringUtils.isEmptyOrNull(deviceName)
            && deviceAddress == mBleBase.address

    /**
     * For firmwarePlatform 3 or 5, the device is first asked whether its firmware is complete, and
     * syncing waits for the FirmwareComplete reply, which reaches handleFirmwareComplete. Every
     * other platform value starts syncData3 at once.
     */
    fun handleFirmwareState() {
        if (watchInfoBean!!.firmwarePlatform == 3
            || watchInfoBean!!.firmwarePlatform == 5
        ) {
            RDNordicSendUtils.getFirmwareComplete()
        } else {
            syncData3()
        }
    }

    /**
     * A FirmwareComplete reply starts the data sync only when isFirmwareComplete is true.
     * Otherwise the reply is only logged, and no sync request is sent from this path.
     */
    fun handleFirmwareComplete(firmComBean: NordicFirmComBean) {
        if (firmComBean.isFirmwareComplete) {
            syncData3()
        } else {
            LogUtils.debug("MyNordicListener isFirmwareComplete false")
        }
    }

    /**
     * Stores the list exactly as received from the BrightTimeList packet. No event is posted.
     */
    fun saveBrightTimeList(brightTimeList:ArrayList<String> ){
        spUtils.saveBrightTimeList(brightTimeList)
    }

    /**
     * Replaces the whole stored alarm list with the device's list, copying the check flag, label,
     * hour, minute and weekdays of each entry. An empty input saves a ClockBean with an empty
     * list, which clears every stored alarm. The AlarmClock branch of onReceive repeats this copy
     * inline, so a new clock field must be added in both places.
     */
    fun saveClocks(nordicClockBeans: List<NordicClockBean>) {
        val clocks = ArrayList<ClockBean.clock>()
        for (i in nordicClockBeans) {
            val clock = ClockBean.clock()
            clock.isClockCheck = i.isClockCheck
            clock.clockLabel = i.clockLabel
            clock.hours = i.hours
            clock.minutes = i.minutes
            clock.weeks = i.weeks
            clocks.add(clock)
        }
        val clockBean = ClockBean()
        clockBean.clocks = clocks
        spUtils.saveWatchClock(clockBean)
    }

    /**
     * Builds a fresh NoDisturbingBean on every call. Fields not copied here therefore fall back to
     * the bean's defaults instead of keeping the stored values. The same holds for the drinking,
     * hand-bright, auto-heart and sedentary helpers below.
     */
    fun saveNoDisturbing(nordicNoDisturbingBean: NordicNoDisturbingBean) {
        val bean = NoDisturbingBean()
        bean.isCheck = nordicNoDisturbingBean.isCheck
        bean.startHours = nordicNoDisturbingBean.startHours
        bean.startMinutes = nordicNoDisturbingBean.startMinutes
        bean.endHours = nordicNoDisturbingBean.endHours
        bean.endMinutes = nordicNoDisturbingBean.endMinutes
        spUtils.saveNoDisturbing(bean)
    }

    /**
     * Copies the reminder window, the interval and the weekday set, then overwrites the stored
     * drinking bean wholesale.
     */
    fun saveDrinking(nordicDrinkingBean: NordicDrinkingBean) {
        val bean = DrinkingBean()
        bean.isCheck = nordicDrinkingBean.isCheck
        bean.endHours = nordicDrinkingBean.endHours
        bean.endMinutes = nordicDrinkingBean.endMinutes
        bean.startHours = nordicDrinkingBean.startHours
        bean.startMinutes = nordicDrinkingBean.startMinutes
        bean.timeInterval = nordicDrinkingBean.timeInterval
        bean.weeks = nordicDrinkingBean.weeks
        spUtils.saveDrinking(bean)
    }

    /**
     * Copies isSupportTime along with the on flag and the start and end times, so the stored bean
     * keeps whatever the device reported for that flag.
     */
    fun saveHandBright(nordicHandBrightBean: NordicHandBrightBean) {
        val bean = HandBrightBean()
        bean.isCheck = nordicHandBrightBean.isCheck
        bean.isSupportTime = nordicHandBrightBean.isSupportTime
        bean.startHours = nordicHandBrightBean.startHours
        bean.startMinutes = nordicHandBrightBean.startMinutes
        bean.endHours = nordicHandBrightBean.endHours
        bean.endMinutes = nordicHandBrightBean.endMinutes
        spUtils.saveHandBright(bean)
    }

    /**
     * The field names differ between the two beans: startHours goes to start_h, startMinutes to
     * start_m, endHours to end_h, endMinutes to end_m and timeInterval to time. Swapping a pair
     * here would store a wrong window without any error.
     */
    fun saveAutoHeart(nordicAutoHeartBean: NordicAutoHeartBean) {
        val bean = AutoHeartBean()
        bean.isCheck = nordicAutoHeartBean.isCheck
        bean.start_h = nordicAutoHeartBean.startHours
        bean.end_h = nordicAutoHeartBean.endHours
        bean.start_m = nordicAutoHeartBean.startMinutes
        bean.end_m = nordicAutoHeartBean.endMinutes
        bean.time = nordicAutoHeartBean.timeInterval
        spUtils.saveAutoHeart(bean)
    }

    /**
     * Only the hour parts of the window are copied, with no minutes, together with the step and
     * time thresholds and the weekdays. A fresh SedentaryBean leaves every other field at its
     * default.
     */
    fun saveSedentary(nordicSedentaryBean: NordicSedentaryBean) {
        val bean = SedentaryBean()
        bean.isCheck = nordicSedentaryBean.isCheck
        bean.endHours = nordicSedentaryBean.endHours
        bean.startHours = nordicSedentaryBean.startHours
        bean.warnStep = nordicSedentaryBean.warnStep
        bean.warnTime = nordicSedentaryBean.warnTime
        bean.weeks = nordicSedentaryBean.weeks
        spUtils.saveSedentary(bean)
    }


    /**
     * Unlike the other save helpers, this one edits the stored watch bean in place. Fields other
     * than remindModel, brightTime and timeUnit therefore keep their saved values. It takes two
     * device beans because these three values come from two separate parts of the settings packet.
     */
    fun saveRemindModel(
        nordicRemindModelBean: NordicRemindModelBean,
        nordicPhoneSettingBean: NordicPhoneSettingBean
    ) {
        val bean = spUtils.getWatch()
        bean.remindModel = nordicRemindModelBean.model
        bean.brightTime = nordicPhoneSettingBean.brightTime
        bean.timeUnit = nordicPhoneSettingBean.timeUnit
        spUtils.saveWatch(bean)
    }


    /**
     * Sends the history sync request built from watchInfoBean. It does nothing while watchInfoBean
     * is null or while adapter.cmdSyncing is set, which keeps a second request from overlapping
     * one already running. Otherwise it calls adapter.startCmdSync, stores the sync flag in
     * RdSpUtils, and sends the request. Progress then arrives as Sync packets and the data as the
     * Step, HeartRate and other part packets handled in onReceive.
     */
    fun syncData3() {
        if (watchInfoBean == null) {
            LogUtils.info("MyNordicListener  syncData()  adapter == null || watchInfoBean == null")
            return
        }
        if (adapter.cmdSyncing) {
            LogUtils.info("MyNordicListener  syncData() 正在同步数据")
            return
        }
        adapter.startCmdSync()
        RdSpUtils.getInstance().setSyncData(true)
        RDNordicSendUtils.syncData(watchInfoBean)
    }

    /**
     * Reports that notifications could not be enabled. The platform value appears only in the
     * printed stack trace. The posted STATE_ENABLE_NOTIFICATION_FAIL_Event carries no payload, so
     * listeners cannot tell which platform failed.
     */
    override fun notifyDeviceEnableNotification(platform: Int) {
        IllegalArgumentException("notifyDeviceEnableNotification platform:$platform").printStackTrace()
        EventDispatcher.getInstance().post(STATE_ENABLE_NOTIFICATION_FAIL_Event())
    }

    /**
     * Acts only when a BleBase is bound and isMcuAgmDevice is true; status changes for any other
     * device are ignored. States 1 to 3 are accepted only for the bound device, as judged by
     * isSameDevice. A mismatch disconnects with a separate code per state (2001, 2002, 2003). The
     * exception is an isJieLiDevice while JLUpgradeManager reports an upgrade, where only a
     * warning is logged. Status values outside -1 to 3 fall through with no effect.
     */
    override fun onConnectChange(connectStatus: Int) {
        val bleBase = adapter.deviceEvent.getBleBase()
        if (bleBase != null && bleBase.isMcuAgmDevice) {
            val devicesAddress = adapter.bleMcuHelper.getDevicesAddress()
            val deviceName = adapter.bleMcuHelper.getDeviceName()
            //连接状态：-1解绑，0断开，1连接中，2已连接，3已认证
            when (connectStatus) {
                -1 -> {
                    // Unbind is shown to listeners as a plain disconnect. No address check is
                    // made, so it applies whichever device reported it.
                    LogUtils.info("MyNordicListener---BLEConnectStatus.UNBIND---将连接状态置为-1，BleStatus.state_disconnect,adapter.postDeviceEvent")
                    adapter.deviceEvent.getBleStatus()!!.setState(BleStatus.state_disconnect)
                    adapter.dispatchEvent(adapter.deviceEvent)
                }
                0 -> {
                    // A reported disconnect does not set state_disconnect here. It asks
                    // bleMcuHelper to disconnect with DISCONNECT_CODE_2000 instead.
                    LogUtils.info("MyNordicListener---BLEConnectStatus.DISCONNECTED---发起断开adapter.bleMcuHelper.disconnectDevice")
                    adapter.bleMcuHelper.disconnectDevice(BConstants.DISCONNECT_CODE_2000)
                }
                1 -> {
                    // devicesAddress!! throws if the helper has no address. For example, if the
                    // bound address is A and the helper reports A with a non-empty name,
                    // state_connecting is dispatched. If the helper reports address B, the link is
                    // dropped with code 2001, unless an upgrade reconnect is under way.
                    if (isSameDevice(deviceName, devicesAddress!!, bleBase)) {
                        adapter.deviceEvent.getBleStatus()!!.setState(BleStatus.state_connecting)
                        adapter.dispatchEvent(adapter.deviceEvent)
                    } else if (bleBase.isJieLiDevice && JLUpgradeManager.getInstance().isUpgrade()) {
                        LogUtils.warn("MyNordicListener CONNECTING 杰里OTA回连设备！ deviceAddress:$devicesAddress")
                    } else {
                        adapter.bleMcuHelper.disconnectDevice(BConstants.DISCONNECT_CODE_2001)
                    }
                }
                2 -> {
                    if (isSameDevice(deviceName, devicesAddress!!, bleBase)) {
                        adapter.deviceEvent.getBleStatus()!!.setState(BleStatus.state_connected)
                        // The bound BleBase takes the helper's current name on every connect, so a
                        // device renamed since binding shows its new name from this point on.
                        adapter.deviceEvent.getBleBase()!!.setName(deviceName)
                        LogUtils.info("MyNordicListener BLEConnectStatus.CONNECTED---发送连接成功事件adapter.postDeviceEvent(adapter.deviceEvent)")
                        adapter.dispatchEvent(adapter.deviceEvent)
                    } else if (bleBase.isJieLiDevice && JLUpgradeManager.getInstance().isUpgrade()) {
                        LogUtils.warn("MyNordicListener CONNECTED 杰里OTA回连设备！ deviceAddress:$devicesAddress")
                    } else {
                        adapter.bleMcuHelper.disconnectDevice(BConstants.DISCONNECT_CODE_2002)
                    }
                }
                3 -> {
                    // State 3 uses early returns for a foreign device. During an upgrade the link
                    // is left alone; otherwise it is disconnected with code 2003. Neither path
                    // changes the status or starts a sync.
                    if (!isSameDevice(deviceName, devicesAddress!!, bleBase)) {
                        if (bleBase.isJieLiDevice && JLUpgradeManager.getInstance().isUpgrade()) {
                            LogUtils.warn("MyNordicListener AUTHENTICATED 杰里OTA回连设备！ deviceAddress:$devicesAddress")
                            return
                        }
                        adapter.bleMcuHelper.disconnectDevice(BConstants.DISCONNECT_CODE_2003)
                        return
                    }
                    // state_ServicesDiscovered is dispatched first. The watch-data sync starts
                    // here only if the BleBase already records complete firmware, a flag set by an
                    // earlier FirmwareComplete packet. Otherwise the sync waits for the WatchInfo
                    // and FirmwareComplete handling in onReceive.
                    adapter.deviceEvent.getBleStatus()!!.setState(BleStatus.state_ServicesDiscovered)
                    LogUtils.info("MyNordicListener BLEConnectStatus.AUTHENTICATED---发送发现服务state_ServicesDiscovered 事件adapter.postDeviceEvent(adapter.deviceEvent)")
                    adapter.dispatchEvent(adapter.deviceEvent)
                    if (bleBase.isFirmwareComplete) {
                        adapter.startSyncWatchData()
                    }
                }
            }
        }
    }

    /**
     * Each branch casts nordicBean to the class that matches its beanEnum, and a packet whose enum
     * and class disagree throws ClassCastException. Device settings are saved and then announced
     * with an event, so listeners can read the new values back from BleSpUtils as soon as the
     * event arrives. Health readings are written into rows keyed by the bound device's address.
     */
    override fun onReceive(nordicBean: NordicBean) {
        val beanEnum = nordicBean.beanEnum
        // Packets whose beanEnum is NordicBean are ignored entirely, before the address checks
        // run.
        if (beanEnum != NordicBeanEnum.NordicBean) {
            val mBleBase = adapter.deviceEvent.getBleBase() ?: return

            // deviceAddress is read once per packet and used as the owner key for every database
            // row written below. The check that follows ensures no row is ever saved with an empty
            // address.
            val deviceAddress = mBleBase.address
            if (StringUtils.isEmptyOrNull(deviceAddress))
                return

            // Branches that handle parted data post their MySqlEvent only when index equals max.
            // Every part is still written as it arrives, but listeners are told only once.
            LogUtils.debug("onReceive nordicBean:${beanEnum.name}  max:${nordicBean.max}  index${nordicBean.index}")
            when (beanEnum) {
                NordicBeanEnum.WatchInfo -> {
                    // The packet is kept in watchInfoBean and its version info and
                    // firmwarePlatform are copied onto the bound BleBase. Both the live
                    // DevicePlatform and a second, separate DevicePlatform are initialised from
                    // it. Only the separate one is saved, so the stored platform is not the live
                    // object held by deviceEvent.
                    watchInfoBean = nordicBean as NordicWatchInfoBean
                    adapter.deviceEvent.getBleBase()!!
                        .setFirmwareVersionInfo(watchInfoBean!!.firmwareVersionInfo)
                    adapter.deviceEvent.getBleBase()!!
                        .setFirmwarePlatform(watchInfoBean!!.firmwarePlatform)
                    adapter.deviceEvent.getDevicePlatform().initPlatformNordic(watchInfoBean!!)
                    val devicePlatform = DevicePlatform()
                    devicePlatform.initPlatformNordic(watchInfoBean!!)
                    BleSpUtils.getInstance().saveDevicePlatform(devicePlatform)

                    //[1]发送验证事件
                    LogUtils.info(TAG + " " + "发送 state_authenticated")
                    // state_authenticated is dispatched, cancelDisconnectTask is called, and the
                    // adapter is marked as connected, all before any firmware check or sync
                    // request is sent. Listeners therefore see authentication before any sync
                    // progress.
                    val bleStatus = adapter.deviceEvent.getBleStatus()!!
                    bleStatus.setState(BleStatus.state_authenticated)
                    adapter.dispatchEvent(adapter.deviceEvent)
                    adapter.cancelDisconnectTask()
                    adapter.markAlreadyConnected()
                    // When shouldChangeBondDual returns true for the device's isBleBond, neither
                    // the firmware check nor the sync is started from here.
                    if (!adapter.shouldChangeBondDual(watchInfoBean!!.isBleBond)) {
                        handleFirmwareState()
                    }
                }

                NordicBeanEnum.WriteMacResp -> {
                    val writeMacResp = nordicBean as WriteMacRespBean
                    EventDispatcher.getInstance().post(WriteMacEvent(writeMacResp.isSuccess))
                }

                NordicBeanEnum.DeviceMac -> {
                    val macBean = nordicBean as DeviceMacBean
                    EventDispatcher.getInstance().post(DeviceMacEvent(macBean.type, macBean.mac))
                }
                // The IMSI, country and network codes, VoLTE version and module details are all
                // saved first, and ImsiInfoEvent(true) is posted afterwards. The event itself
                // carries none of these values.
                NordicBeanEnum.ImsiInfoResp -> {
                    val importRespBean = nordicBean as ImsiInfoRespBean
                    val imsiInfoBean = ImsiInfoBean()
                    imsiInfoBean.imsi = importRespBean.imsi
                    imsiInfoBean.mcc = importRespBean.mcc
                    imsiInfoBean.mnc = importRespBean.mnc
                    imsiInfoBean.volteVersion = importRespBean.volteVersion
                    imsiInfoBean.moduleFactory = importRespBean.moduleFactory
                    imsiInfoBean.moduleVersion = importRespBean.moduleVersion
                    spUtils.saveImsiInfo(imsiInfoBean)
                    EventDispatcher.getInstance().post(ImsiInfoEvent(true))
                }
                // The photo album preview, sort, format and size settings are saved without
                // posting any event. Code that needs them must read the stored bean itself.
                NordicBeanEnum.PhotoAlbumResp -> {
                    val photoAlbumBean = nordicBean as PhotoAlbumResolutionRespBean
                    val bean = PhotoAlbumResolutionBean()
                    bean.previewModel = photoAlbumBean.previewModel
                    bean.supportSort = photoAlbumBean.supportSort
                    bean.fullPhotoFormat = photoAlbumBean.fullPhotoFormat
                    bean.thumbnailCompress = photoAlbumBean.thumbnailCompress
                    bean.photoWidth = photoAlbumBean.photoWidth
                    bean.photoHeight = photoAlbumBean.photoHeight
                    bean.thumbnailWidth = photoAlbumBean.thumbnailWidth
                    bean.thumbnailHeight = photoAlbumBean.thumbnailHeight
                    spUtils.savePhotoAlbum(bean)
                }
                NordicBeanEnum.BrightTimeList -> {
                    val brightTimeListBean = nordicBean as NordicBrightTimeListBean
                    val brightTimeList = brightTimeListBean.brightTimeList
                    saveBrightTimeList(brightTimeList)
                }
                // Handles a full settings snapshot. Alarms, sedentary, do-not-disturb, auto heart
                // rate, drinking, remind model and hand-bright are each saved through the helpers
                // above, replacing the stored copies. Units then go the other way, from the app to
                // the device. The user profile is merged from the device into the stored user,
                // saved, and attached to STATE_WATCH_SETTING_SYNC_CHANGE_Event.
                NordicBeanEnum.WatchSetting -> {
                    val nordicWatchSettingBean = nordicBean as NordicWatchSettingBean

                    val nordicClockBeans = nordicWatchSettingBean.clockBeans
                    saveClocks(nordicClockBeans)

                    val nordicSedentaryBean = nordicWatchSettingBean.sedentaryBean
                    saveSedentary(nordicSedentaryBean)

                    val nordicNoDisturbingBean = nordicWatchSettingBean.noDisturbingBean
                    saveNoDisturbing(nordicNoDisturbingBean)

                    val nordicAutoHeartBean = nordicWatchSettingBean.autoHeartBean
                    saveAutoHeart(nordicAutoHeartBean)

                    val nordicDrinkingBean = nordicWatchSettingBean.drinkingBean
                    saveDrinking(nordicDrinkingBean)

                    val nordicRemindModelBean = nordicWatchSettingBean.remindModelBean
                    val nordicPhoneSettingBean = nordicWatchSettingBean.phoneSettingBean

                    saveRemindModel(nordicRemindModelBean, nordicPhoneSettingBean)

                    val nordicHandBrightBean = nordicWatchSettingBean.handBrightBean
                    saveHandBright(nordicHandBrightBean)

                    //同步单位
                    val unitMeasure = spUtils.getUnitMeasure()
                    val unitTemp = spUtils.getUnitTemp()
                    WatchSendUtils.setUnit(unitMeasure, unitTemp)

                    //获取用户的数据，并修改同步到APP
                    val user = convertUserBean(nordicWatchSettingBean.userBean)

                    LogUtils.debug("MyNordicListener userBean sex:${user.sex}")
                    BleSpUtils.getInstance().saveUser(user)

                    val changeEvent = STATE_WATCH_SETTING_SYNC_CHANGE_Event()
                    changeEvent.userBean = user
                    EventDispatcher.getInstance().post(changeEvent)
                }
                // Works like WatchSetting, but alarms are not touched and units are not sent back.
                // The converted user is attached to STATE_WATCH_SETTING_CHANGE_Event and never
                // saved here, so the stored user keeps its previous sex, age, goal, weight and
                // height.
                NordicBeanEnum.WatchSettingPush -> {
                    val nordicWatchSettingBean = nordicBean as NordicWatchSettingPushBean

                    val nordicSedentaryBean = nordicWatchSettingBean.sedentaryBean
                    saveSedentary(nordicSedentaryBean)

                    val nordicNoDisturbingBean = nordicWatchSettingBean.noDisturbingBean
                    saveNoDisturbing(nordicNoDisturbingBean)

                    val nordicAutoHeartBean = nordicWatchSettingBean.autoHeartBean
                    saveAutoHeart(nordicAutoHeartBean)

                    val nordicDrinkingBean = nordicWatchSettingBean.drinkingBean
                    saveDrinking(nordicDrinkingBean)

                    val nordicRemindModelBean = nordicWatchSettingBean.remindModelBean
                    val nordicPhoneSettingBean = nordicWatchSettingBean.phoneSettingBean
                    saveRemindModel(nordicRemindModelBean, nordicPhoneSettingBean)

                    val nordicHandBrightBean = nordicWatchSettingBean.handBrightBean
                    saveHandBright(nordicHandBrightBean)

                    val changeEvent = STATE_WATCH_SETTING_CHANGE_Event()
                    changeEvent.userBean = convertUserBean(nordicWatchSettingBean.userBean)
                    EventDispatcher.getInstance().post(changeEvent)
                }
                // Repeats the copy in saveClocks inline: the stored alarm list is replaced by the
                // device's list, and an empty list clears it. STATE_ALARM_CLOCK_CHANGE_Event is
                // then posted.
                NordicBeanEnum.AlarmClock -> {
                    val nordicAlarmClockBean = nordicBean as NordicAlarmClockBean
                    //保存数据
                    val clocks = ArrayList<ClockBean.clock>()
                    for (i in nordicAlarmClockBean.clockBeans) {
                        val clock = ClockBean.clock()
                        clock.isClockCheck = i.isClockCheck
                        clock.clockLabel = i.clockLabel
                        clock.hours = i.hours
                        clock.minutes = i.minutes
                        clock.weeks = i.weeks
                        clocks.add(clock)
                    }
                    val clockBean = ClockBean()
                    clockBean.clocks = clocks
                    spUtils.saveWatchClock(clockBean)
                    //发送事件
                    EventDispatcher.getInstance().post(STATE_ALARM_CLOCK_CHANGE_Event())
                }
                // Each entry is rebuilt with geoNameId, gmtOffsetMinute and locationName in that
                // constructor order. The device's maxLen is stored alongside the list, and the
                // whole stored world clock bean is replaced before the change event.
                NordicBeanEnum.WorldClock -> {
                    val worldClockBean = nordicBean as NordicWorldClockBean
                    val worldClocks = worldClockBean.worldClocks
                    val clocks = ArrayList<WorldClockBean.WorldClock>()
                    for (i in worldClocks) {
                        clocks.add(
                            WorldClockBean.WorldClock(
                                i.geoNameId,
                                i.gmtOffsetMinute,
                                i.locationName
                            )
                        )
                    }
                    val bean = WorldClockBean(worldClockBean.maxLen, clocks)
                    spUtils.saveWorldClock(bean)
                    EventDispatcher.getInstance().post(STATE_WORLD_CLOCK_CHANGE_Event())
                }
                // Only the packet's index is forwarded in STATE_PUSH_ADDRESS_BOOK_Event. Nothing
                // is stored.
                NordicBeanEnum.AddressBookPush -> {
                    val bookPushBean = nordicBean as NordicAddBookPushBean
                    val addressEvent = STATE_PUSH_ADDRESS_BOOK_Event()
                    addressEvent.index = bookPushBean.index
                    EventDispatcher.getInstance().post(addressEvent)
                }
                // The stored dial is rebuilt from the packet and stamped with the bound device's
                // address. customWatchImgPath is carried over from the previously stored dial, so
                // a saved custom image path survives each refresh from the device.
                NordicBeanEnum.WatchDial -> {
                    val watchDialBean = nordicBean as NordicWatchDialBean
                    val changeBean = WatchDialBean(watchDialBean)
                    changeBean.address = adapter.deviceEvent.getBleBase()!!.address
                    changeBean.customWatchImgPath = spUtils.getWatchDial().customWatchImgPath
                    spUtils.saveWatchDial(changeBean)
                    EventDispatcher.getInstance().post(STATE_GET_DIAL_SUCCESS_Event())
                }
                // The dial id, version, index and name are copied into a fresh SingleWatchDialBean
                // and saved before STATE_SINGLE_WATCH_DIAL_Event is posted.
                NordicBeanEnum.SingleWatchDial -> {
                    val singleWatchDial = nordicBean as NordicSingleWatchDialBean
                    val bean = SingleWatchDialBean()
                    bean.dialId = singleWatchDial.dialId
                    bean.version = singleWatchDial.version
                    bean.index = singleWatchDial.index
                    bean.watchDialName = singleWatchDial.watchDialName
                    spUtils.saveSingleWatchDial(bean)
                    EventDispatcher.getInstance().post(STATE_SINGLE_WATCH_DIAL_Event())
                }
                // Only a successful reply posts STATE_UNIT_Event. A failed reply is dropped and
                // nothing is logged.
                NordicBeanEnum.Unit -> {
                    val unitBean = nordicBean as NordicUnitBean
                    if (unitBean.isSuccess) {
                        EventDispatcher.getInstance().post(STATE_UNIT_Event())
                    }
                }
                NordicBeanEnum.Headset -> {}
                // Forwards the music id, the control state and the play state to listeners in a
                // MusicEvent. Nothing is stored.
                NordicBeanEnum.WatchMusic -> {
                    val watchMusicBean = nordicBean as NordicWatchMusicBean
                    val musicEvent = MusicEvent()
                    musicEvent.musicId = watchMusicBean.musicId
                    musicEvent.controlMusicState = watchMusicBean.controlMusicState
                    musicEvent.playState = watchMusicBean.playState
                    EventDispatcher.getInstance().post(musicEvent)
                }
                // Codes 1 to 6 map to play, pause, last, next, volume up and volume down, carried
                // out by MusicUtils on adapter.service. toByte() keeps only the low eight bits, so
                // a value of 257 also acts as 1. Any other value is ignored.
                NordicBeanEnum.Music -> {
                    val controlMusicState: Byte =
                        (nordicBean as NordicMusicBean).controlMusicState.toByte()
                    when (controlMusicState) {
                        1.toByte() -> {
                            MusicUtils.play(adapter.service)
                            LogUtils.debug("Music play")
                        }
                        2.toByte() -> {
                            MusicUtils.pause(adapter.service)
                            LogUtils.debug("Music pause")
                        }
                        3.toByte() -> {
                            MusicUtils.last(adapter.service)
                            LogUtils.debug("Music last")
                        }
                        4.toByte() -> {
                            MusicUtils.next(adapter.service)
                            LogUtils.debug("Music next")
                        }
                        5.toByte() -> {
                            MusicUtils.upVolume(adapter.service)
                            LogUtils.debug("Music upVolume")
                        }
                        6.toByte() -> {
                            MusicUtils.downVolume(adapter.service)
                            LogUtils.debug("Music downVolume")
                        }
                        else -> {}
                    }
                }

                NordicBeanEnum.FindPhone -> {
                    val findPhoneBean = nordicBean as NordicFindPhoneBean
                    if (findPhoneBean.isCheck) {
                        EventDispatcher.getInstance().post(STATE_FIND_PHONE_ON_Event())
                    } else {
                        EventDispatcher.getInstance().post(STATE_FIND_PHONE_OFF_Event())
                    }
                }
                // State 0 posts hang-up, 1 answer and 2 mute; any other value posts nothing. As in
                // the Music branch, the value is truncated to a byte before it is compared.
                NordicBeanEnum.BlePhoneCall -> {
                    val bleBlePhoneCall = nordicBean as NordicBlePhoneCallBean
                    LogUtils.debug("BlePhoneCall state:${bleBlePhoneCall.state}")
                    val state: Byte = bleBlePhoneCall.state.toByte()
                    when (state) {
                        0.toByte() -> {
                            EventDispatcher.getInstance().post(STATE_PHONE_CALL_HANGUP_Event())
                        }
                        1.toByte() -> {
                            EventDispatcher.getInstance().post(STATE_PHONE_CALL_ANSWER_Event())
                        }
                        2.toByte() -> {
                            EventDispatcher.getInstance().post(STATE_PHONE_CALL_MUTE_Event())
                        }
                    }
                }
                // When isTypeSort is set, the device's lists are stored split in two, with carList
                // going into cardList and payList into payList. Otherwise the single list is
                // stored. nucleicAcidCodeList is copied only when it is non-null, so a missing
                // list leaves the new bean's default in place.
                NordicBeanEnum.QrCodeAppList -> {
                    val qrCodeAppListBean = nordicBean as NordicQrCodeAppListBean
                    val qrAppListBean = QrAppListBean()
                    val typeSort = qrCodeAppListBean.isTypeSort
                    qrAppListBean.isTypeSort = typeSort
                    qrAppListBean.maxBytesLen = qrCodeAppListBean.maxBytesLen
                    if (qrCodeAppListBean.nucleicAcidCodeList != null) {
                        qrAppListBean.nucleicAcidCodeList = qrCodeAppListBean.nucleicAcidCodeList
                    }
                    if (typeSort) {
                        qrAppListBean.cardList = qrCodeAppListBean.carList
                        qrAppListBean.payList = qrCodeAppListBean.payList
                    } else {
                        qrAppListBean.list = qrCodeAppListBean.list
                    }
                    spUtils.saveQrAppList(qrAppListBean)
                    EventDispatcher.getInstance().post(STATE_QR_CODE_APP_LIST_CHANGE_Event())
                }
                // The supported notification apps are saved, but no event is posted.
                NordicBeanEnum.SupportNotificationApp -> {
                    val notificationBean = nordicBean as NordicNotificationAppBean
                    val notificationAppBean = NotificationAppBean()
                    notificationAppBean.notificationApp = notificationBean.notificationApp
                    spUtils.saveSupportNotificationApp(notificationAppBean)
                }
                // Every field is copied into a fresh MenstrualBean. The device's values therefore
                // replace the stored cycle, start date and reminder times completely.
                NordicBeanEnum.MenstrualCycle -> {
                    val menstrualBean = nordicBean as NordicMenstrualCycleBean
                    val menstrualCycleBean = MenstrualBean()

                    menstrualCycleBean.isEnable = menstrualBean.isEnable
                    menstrualCycleBean.startYear = menstrualBean.startYear
                    menstrualCycleBean.startMonth = menstrualBean.startMonth
                    menstrualCycleBean.startDay = menstrualBean.startDay
                    menstrualCycleBean.cycle = menstrualBean.cycle
                    menstrualCycleBean.continuousDay = menstrualBean.continuousDay
                    menstrualCycleBean.menBefRemindDay = menstrualBean.menBefRemindDay
                    menstrualCycleBean.ovuBefRemindDay = menstrualBean.ovuBefRemindDay
                    menstrualCycleBean.remindHour = menstrualBean.remindHour
                    menstrualCycleBean.remindMinute = menstrualBean.remindMinute
                    LogUtils.debug("NordicBeanEnum.MenstrualCycle:$menstrualCycleBean")
                    spUtils.saveMenstrual(menstrualCycleBean)
                    EventDispatcher.getInstance().post(STATE_MENSTRUAL_CYCLE_CHANGE_Event())
                }
                // The enable flag and the clock count are copied, and the device's beans list is
                // assigned as it is, without any conversion.
                NordicBeanEnum.TakeMedicine -> {
                    val takeMedicineBean = nordicBean as NordicTakeMedicineBean
                    val takeMedicine = TakeMedicineBean()
                    takeMedicine.isEnable = takeMedicineBean.isEnable
                    takeMedicine.clockNum = takeMedicineBean.clockNum
                    takeMedicine.beans = takeMedicineBean.beans
                    spUtils.saveTakeMedicine(takeMedicine)
                    EventDispatcher.getInstance().post(STATE_TAKE_MEDICINE_Event())
                }
                NordicBeanEnum.WatchRecordType -> {
                    val watchRecordBean = nordicBean as WatchRecordTypeBean
                    EventDispatcher.getInstance().post(
                        DeviceRecordEvent(
                            watchRecordBean.type,
                            watchRecordBean.maxLength
                        )
                    )
                }
                NordicBeanEnum.AIWatchDialResp -> {
                    val aiWatchDial = nordicBean as AIWatchDailRespBean
                    EventDispatcher.getInstance().post(AIWatchDialEvent(aiWatchDial.value))
                }
                NordicBeanEnum.WatchControl3DNavi -> {
                    val watchControl = nordicBean as WatchControl3DNaviBean
                    EventDispatcher.getInstance()
                        .post(WatchControl3DNaviEvent(watchControl.command))
                }
                // Signals only that the device answered a weather push. No field of the packet is
                // read.
                NordicBeanEnum.DeviceWeatherResp -> {
                    EventDispatcher.getInstance().post(STATE_DEVICE_WEATHER_RESP_Event())
                }
                // An empty list clears the stored calibration and posts no event. Otherwise
                // upperLimit, lowerLimit and value are each clamped so that zero or negative
                // numbers become 0f; for example, -1.5 becomes 0f and 5.6 stays 5.6. The list is
                // then saved and STATE_GET_BS_CALIBRATION_Event is posted.
                NordicBeanEnum.BSCalibration -> {
                    val bsCalibration = nordicBean as NordicBSCalibrationBean
                    if (bsCalibration.list.isEmpty()) {
                        spUtils.clearBsCalibration()
                    } else {
                        val bsCalibrationList = ArrayList<BSCalibrationBean>()
                        for (i in bsCalibration.list) {
                            val bsCalibrationBean = BSCalibrationBean()
                            bsCalibrationBean.dataType = i.dataType
                            bsCalibrationBean.upperLimit =
                                if (i.upperLimit <= 0) 0f else i.upperLimit
                            bsCalibrationBean.lowerLimit =
                                if (i.lowerLimit <= 0) 0f else i.lowerLimit
                            bsCalibrationBean.type = i.type
                            bsCalibrationBean.value = if (i.value <= 0) 0f else i.value
                            bsCalibrationList.add(bsCalibrationBean)
                        }
                        spUtils.saveBsCalibration(bsCalibrationList)
                        EventDispatcher.getInstance().post(STATE_GET_BS_CALIBRATION_Event())
                    }
                }
                // Only a packet with isGet set is saved; any other packet of this kind is ignored.
                // No event is posted in either case.
                NordicBeanEnum.BSAutoMonitor -> {
                    val bsAutoMonitor = nordicBean as NordicBSAutoMonitorBean
                    if (bsAutoMonitor.isGet) {
                        val autoMonitorBsBean = AutoMonitorBsBean()
                        autoMonitorBsBean.isCheck = bsAutoMonitor.isCheck
                        autoMonitorBsBean.start_h = bsAutoMonitor.start_h
                        autoMonitorBsBean.start_m = bsAutoMonitor.start_m
                        autoMonitorBsBean.end_h = bsAutoMonitor.end_h
                        autoMonitorBsBean.end_m = bsAutoMonitor.end_m
                        autoMonitorBsBean.time = bsAutoMonitor.time
                        spUtils.saveAutoMonitorBs(autoMonitorBsBean)
                    }
                }
                // Handles the answer to requestBtInfo. The connection flag, IC type, MAC address
                // and name are saved before STATE_BT_INFO_BACK_Event is posted.
                NordicBeanEnum.BTInfo -> {
                    val info = nordicBean as NordicBTInfo
                    val btInfoBean = BtInfoBean()
                    btInfoBean.setBtConnect(info.isBtConnect)
                    btInfoBean.typeIc = info.typeIc
                    btInfoBean.macAddress = info.macAddress
                    btInfoBean.name = info.name

                    spUtils.saveBtInfo(btInfoBean)
                    EventDispatcher.getInstance().post(STATE_BT_INFO_BACK_Event())
                }
                // The device's isComplete flag reaches listeners as isResult on
                // STATE_SET_BLE_INFO_BACK_Event.
                NordicBeanEnum.SetBleInfo -> {
                    val setBleInfo = nordicBean as NordicSetBleInfoBean
                    val setBleInfoEvent = STATE_SET_BLE_INFO_BACK_Event()
                    setBleInfoEvent.isResult = setBleInfo.isComplete
                    EventDispatcher.getInstance().post(setBleInfoEvent)
                }
                // Status 1 reports progress, which is passed to adapter.startSync; any other
                // status ends the sync through adapter.stopSync. After the end, a link that is not
                // dual-mode asks for BT info, which itself requires syncDataType 1. A dual-mode
                // link posts STATE_DUAL_DEVICE_RECONNECT_Event only when syncDataType is 1 or 2.
                NordicBeanEnum.Sync  -> {
                    val syncBean = nordicBean as NordicSyncBean
                    if (syncBean.status == 1) {
                        adapter.startSync(syncBean.progress)
                    } else {
                        adapter.stopSync()
                        if (!adapter.isDualMode()) {
                            requestBtInfo()
                        } else {
                            if (adapter.syncDataType == 1
                                    || adapter.syncDataType == 2
                            ) {
                                EventDispatcher.getInstance()
                                    .post(STATE_DUAL_DEVICE_RECONNECT_Event())
                            }
                        }
                    }
                }
                // The flag is recorded on the BleBase first, where onConnectChange checks it on
                // later authentications. handleFirmwareComplete then starts the sync if the
                // firmware is complete.
                NordicBeanEnum.FirmwareComplete -> {
                    val firmComBean = nordicBean as NordicFirmComBean
                    adapter.deviceEvent.getBleBase()!!
                        .setFirmwareComplete(firmComBean.isFirmwareComplete)
                    handleFirmwareComplete(firmComBean)
                }

                NordicBeanEnum.DeviceEnableNotification -> TODO()
                // Sent with adapter.dispatchEvent rather than EventDispatcher. batteryGetted is
                // set to true on every battery packet, whatever its values.
                NordicBeanEnum.Battery -> {
                    val nordicBatteryBean = nordicBean as NordicBatteryBean
                    val batteryEvent = BatteryEvent()
                    batteryEvent.battery = nordicBatteryBean.battery
                    batteryEvent.setBatteryLevel(nordicBatteryBean.batteryLevel)
                    batteryEvent.batteryState = nordicBatteryBean.batteryState
                    batteryEvent.setLowPower(nordicBatteryBean.isLowPower)
                    batteryEvent.setBatteryGetted(true)
                    adapter.dispatchEvent(batteryEvent)
                }
                // Holds a day total. The first stored row for the packet's date, formatted by
                // DateUtils.formatDate, is updated in place, or a new StepBean is created if none
                // exists. The step, distance and calorie values replace the stored ones rather
                // than being added to them. MySqlEvent(1001) follows every packet.
                NordicBeanEnum.Step -> {
                    val nordicStepBean = nordicBean as NordicStepBean
                    val stepData = WatchStepDB.getDayStepFirst(
                        deviceAddress,
                        DateUtils.formatDate(nordicStepBean.watchDate)
                    ) ?: StepBean()
                    stepData.address = deviceAddress
                    stepData.watchDate = nordicStepBean.watchDate
                    stepData.watchStep = nordicStepBean.step
                    stepData.watchDistance = nordicStepBean.distance
                    stepData.watchCalorie = nordicStepBean.calorie
                    stepData.saveToDate()
                    EventDispatcher.getInstance().post(MySqlEvent(1001))
                }
                // Unlike Step and Met, the lookup passes the raw watchDate rather than a formatted
                // date. Every value, including zero, is saved. RDNordicSendUtils.answerRealData(1)
                // is then called; the BP, BO, BS and Temp branches call it with 3, 2, 4 and 5.
                NordicBeanEnum.HeartRate -> {
                    val nordicHeartRateBean = nordicBean as NordicHeartRateBean
                    val hrData = WatchHeartDB.getDayHeartRate(
                        deviceAddress,
                        nordicHeartRateBean.watchDate
                    ) ?: HeartRateBean()
                    hrData.address = deviceAddress
                    hrData.watchHeartRate = nordicHeartRateBean.heartRate
                    hrData.watchDate = nordicHeartRateBean.watchDate
                    hrData.saveToDate()
                    LogUtils.debug("NordicBeanEnum.HeartRate  hrData.watchHeartRate=${hrData.watchHeartRate}")
                    EventDispatcher.getInstance().post(MySqlEvent(1004))
                    RDNordicSendUtils.answerRealData(1)
                }
                // A reading is stored only when both hp and lp are above zero. For example, hp 120
                // with lp 0 is dropped, and neither MySqlEvent(1006) is posted nor
                // answerRealData(3) called.
                NordicBeanEnum.BP -> {
                    val nordicBpBean = nordicBean as NordicBpBean
                    if (nordicBpBean.hp > 0 && nordicBpBean.lp > 0) {
                        val bpData = WatchBpDB.getDayBP(deviceAddress, nordicBpBean.watchDate)
                            ?: BPBean()
                        bpData.address = deviceAddress
                        bpData.watchHp = nordicBpBean.hp
                        bpData.watchLp = nordicBpBean.lp
                        bpData.watchDate = nordicBpBean.watchDate
                        bpData.saveToDate()
                        EventDispatcher.getInstance().post(MySqlEvent(1006))
                        RDNordicSendUtils.answerRealData(3)
                    }
                }
                // A bo value of zero or less is skipped entirely. That includes the event and the
                // answerRealData(2) call to the device.
                NordicBeanEnum.BO -> {
                    val nordicBoBean = nordicBean as NordicBoBean
                    if (nordicBoBean.bo > 0) {
                        val boData =
                            WatchBoDB.getDayBO(deviceAddress, nordicBoBean.watchDate) ?: BOBean()
                        boData.address = deviceAddress
                        boData.watchBO = nordicBoBean.bo
                        boData.watchDate = nordicBoBean.watchDate
                        boData.saveToDate()
                        EventDispatcher.getInstance().post(MySqlEvent(1008))
                        RDNordicSendUtils.answerRealData(2)
                    }
                }
                // Same rule as BO: a bs value of zero or less stores nothing, posts nothing and
                // sends no answerRealData(4).
                NordicBeanEnum.BS -> {
                    val nordicBsBean = nordicBean as NordicBsBean
                    if (nordicBsBean.bs > 0) {
                        val data =
                            WatchBsDB.getDayBS(deviceAddress, nordicBsBean.watchDate) ?: BSBean()
                        data.address = deviceAddress
                        data.watchDate = nordicBsBean.watchDate
                        data.watchBs = nordicBsBean.bs
                        data.saveToDate()

                        EventDispatcher.getInstance().post(MySqlEvent(1018))
                        RDNordicSendUtils.answerRealData(4)
                    }
                }
                // Only a packet with isStart false is acted on, and it posts
                // STATE_BS_MEASURE_ERROR_Event. A successful start posts nothing.
                NordicBeanEnum.BsMeaSure -> {
                    val nordicBsMeasureBean = nordicBean as NordicBsMeasureBean
                    if (!nordicBsMeasureBean.isStart) {
                        EventDispatcher.getInstance().post(STATE_BS_MEASURE_ERROR_Event())
                    }
                }
                // Unlike BO and BS, zero is accepted here (met >= 0), so a zero value overwrites
                // the day's row and only negative values are skipped. The MetPart branch requires
                // met > 0 instead. No answerRealData call is made for met.
                NordicBeanEnum.Met -> {
                    val nordicMetBean = nordicBean as NordicMetBean
                    if (nordicMetBean.met >= 0) {
                        val data =
                            WatchMetDB.getDayMetFirst(
                                deviceAddress,
                                DateUtils.formatDate(nordicMetBean.watchDate)
                            ) ?: MetBean()
                        data.address = deviceAddress
                        data.watchDate = nordicMetBean.watchDate
                        data.watchMet = nordicMetBean.met
                        data.saveToDate()

                        EventDispatcher.getInstance().post(MySqlEvent(1020))
                    }
                }
                // There is no range check. Every temperature, including zero, is saved into the
                // row for its watchDate, and answerRealData(5) is called.
                NordicBeanEnum.Temp -> {
                    val nordicTempBean = nordicBean as NordicTempBean
                    val tempData =
                        WatchTempDB.getDayTemp(deviceAddress, nordicTempBean.watchDate)
                            ?: TempBean()
                    tempData.address = deviceAddress
                    tempData.watchTemp = nordicTempBean.temp
                    tempData.watchDate = nordicTempBean.watchDate
                    tempData.saveToDate()
                    EventDispatcher.getInstance().post(MySqlEvent(1012))
                    RDNordicSendUtils.answerRealData(5)
                }
                // Parts for the same watchDate are appended together. An existing row's two JSON
                // strings are parsed back, the new ecgList and hrList are added to the end, and
                // both are serialised again. For example, a first part of 250 samples and a second
                // of 250 give 500 ecgValues in one row. avgHr, maxHr and minHr come from the
                // latest part only.
                NordicBeanEnum.EcgPart -> {
                    val nordicEcgPartBean = nordicBean as NordicEcgPartBean
                    val ecgToDate = WatchEcgDB.getEcgToDate(deviceAddress, nordicEcgPartBean.watchDate)
                    var ecgDataBean: EcgDataBean? = null
                    var ecgHrDataBean: EcgHrDataBean? = null
                    if (ecgToDate != null) {
                        ecgDataBean = gson.fromJson(ecgToDate.ecgDataJson, EcgDataBean::class.java)
                        ecgHrDataBean = gson.fromJson(ecgToDate.ecgHrDataJson, EcgHrDataBean::class.java)
                    }
                    val ecgData = ecgToDate ?: EcgBean()
                    val dataBean = ecgDataBean ?: EcgDataBean()
                    val hrDataBean = ecgHrDataBean ?: EcgHrDataBean()
                    ecgData.address = deviceAddress
                    ecgData.avgHr = nordicEcgPartBean.avgHr
                    dataBean.ecgValues.addAll(nordicEcgPartBean.ecgList)
                    hrDataBean.hrValues.addAll(nordicEcgPartBean.hrList)
                    ecgData.ecgDataJson = gson.toJson(dataBean)
                    ecgData.ecgHrDataJson = gson.toJson(hrDataBean)
                    ecgData.maxHr = nordicEcgPartBean.maxHr
                    ecgData.minHr = nordicEcgPartBean.minHr
                    ecgData.watchDate = nordicEcgPartBean.watchDate
                    // These four settings are stored as fixed values on every ECG row. They are
                    // not taken from the device's EcgSetInfo packet.
                    ecgData.ecgSpeed = 25
                    ecgData.ecgGain = 10
                    ecgData.ecgRate = 0
                    ecgData.ecgDimension = 0
                    ecgData.saveToDate()
                    // The change event waits for the part whose index equals max, so listeners
                    // read the row only once every part has been appended.
                    if (nordicEcgPartBean.max == nordicEcgPartBean.index) {
                        EventDispatcher.getInstance().post(MySqlEvent(1011))
                    }
                }
                // Live ECG data goes out as EcgEvent type 3, carrying the heart rate and sample
                // list, and nothing is stored. EcgSetInfo posts type 0 with the speed, dimension,
                // rate and gain, and EcgSet posts 1 when isStart is set or 2 when it is not, all
                // on the same event class.
                NordicBeanEnum.Ecg -> {
                    val nordicEcgBean = nordicBean as NordicEcgBean
                    val ecgEvent = EcgEvent(3)
                    ecgEvent.ecgHeartRate = nordicEcgBean.ecgHeartRate
                    ecgEvent.ecgList = nordicEcgBean.ecgList
                    EventDispatcher.getInstance().post(ecgEvent)
                }
                NordicBeanEnum.EcgSetInfo -> {
                    val nordicEcgSetInfoBean = nordicBean as NordicEcgSetInfoBean
                    val ecgEvent = EcgEvent(0)
                    ecgEvent.ecgSpeed = nordicEcgSetInfoBean.ecgSpeed
                    ecgEvent.ecgDimension = nordicEcgSetInfoBean.ecgDimension
                    ecgEvent.ecgRate = nordicEcgSetInfoBean.ecgRate
                    ecgEvent.ecgGain = nordicEcgSetInfoBean.ecgGain
                    EventDispatcher.getInstance().post(ecgEvent)

                }
                NordicBeanEnum.EcgSet -> {
                    val nordicEcgSetBean = nordicBean as NordicEcgSetBean
                    if (nordicEcgSetBean.isStart) {
                        EventDispatcher.getInstance()
                            .post(EcgEvent(1))
                    } else {
                        EventDispatcher.getInstance()
                            .post(EcgEvent(2))
                    }
                }

                // checkDeviceReset runs before any row is written, even when the part's list is
                // empty. Each entry is upserted by its own watchDate through getStepPartFirst, so
                // a resent interval replaces its stored step, distance and calorie values.
                NordicBeanEnum.StepPart -> {
                    WatchStepDB.checkDeviceReset(deviceAddress)
                    val nordicStepPartBean = nordicBean as NordicStepPartBean
                    if (nordicStepPartBean.list.isNotEmpty()) {
                        for (bean in nordicStepPartBean.list) {
                            val stepPartBean =
                                WatchStepDB.getStepPartFirst(deviceAddress, bean.watchDate)
                                    ?: StepPartBean()
                            stepPartBean.address = deviceAddress
                            stepPartBean.watchDate = bean.watchDate
                            stepPartBean.watchStep = bean.step
                            stepPartBean.watchDistance = bean.distance
                            stepPartBean.watchCalorie = bean.calorie
                            stepPartBean.saveToDate()
                        }
                    }
                    // An empty part still counts in the index == max check, so MySqlEvent(1002) is
                    // posted even when the last part carries no entries. The other part branches
                    // below follow the same rule.
                    if (nordicStepPartBean.max == nordicStepPartBean.index) {
                        EventDispatcher.getInstance()
                            .post(MySqlEvent(1002))
                    }
                }
                // There is no lower bound on heartRate here, unlike BpPart and BoPart, so every
                // entry is saved into the row found for its watchDate.
                NordicBeanEnum.HeartRatePart -> {
                    val nordicHeartRatePartBean = nordicBean as NordicHeartRatePartBean
                    if (nordicHeartRatePartBean.list.isNotEmpty()) {
                        for (nordicHeartRateBean in nordicHeartRatePartBean.list) {
                            val hrData = WatchHeartDB.getDayHeartRate(
                                deviceAddress,
                                nordicHeartRateBean.watchDate
                            ) ?: HeartRateBean()
                            hrData.address = deviceAddress
                            hrData.watchHeartRate = nordicHeartRateBean.heartRate
                            hrData.watchDate = nordicHeartRateBean.watchDate
                            hrData.saveToDate()
                        }
                    }
                    if (nordicHeartRatePartBean.max == nordicHeartRatePartBean.index) {
                        EventDispatcher.getInstance()
                            .post(MySqlEvent(1005))
                    }
                }

                // Entries where either pressure is zero or less are skipped one at a time. The
                // rest of the part is still saved, and the final-part event is posted either way.
                NordicBeanEnum.BpPart -> {
                    val nordicBpPartBean = nordicBean as NordicBpPartBean
                    if (nordicBpPartBean.list.isNotEmpty()) {
                        for (nordicBpBean in nordicBpPartBean.list) {
                            if (nordicBpBean.hp > 0 && nordicBpBean.lp > 0) {
                                val bpData =
                                    WatchBpDB.getDayBP(deviceAddress, nordicBpBean.watchDate)
                                        ?: BPBean()
                                bpData.address = deviceAddress
                                bpData.watchHp = nordicBpBean.hp
                                bpData.watchLp = nordicBpBean.lp
                                bpData.watchDate = nordicBpBean.watchDate
                                bpData.saveToDate()
                            }
                        }
                    }
                    if (nordicBpPartBean.max == nordicBpPartBean.index) {
                        EventDispatcher.getInstance()
                            .post(MySqlEvent(1007))
                    }
                }

                // Each entry with bo above zero is upserted by its watchDate; the others are
                // skipped without affecting the rest of the part.
                NordicBeanEnum.BoPart -> {
                    val nordicBoPartBean = nordicBean as NordicBoPartBean
                    if (nordicBoPartBean.list.isNotEmpty()) {
                        for (boPartBean in nordicBoPartBean.list) {
                            if (boPartBean.bo > 0) {
                                val data = WatchBoDB.getDayBO(
                                    deviceAddress,
                                    boPartBean.watchDate
                                ) ?: BOBean()
                                data.address = deviceAddress
                                data.watchBO = boPartBean.bo
                                data.watchDate = boPartBean.watchDate
                                data.saveToDate()
                            }
                        }
                    }
                    if (nordicBoPartBean.max == nordicBoPartBean.index) {
                        EventDispatcher.getInstance().post(MySqlEvent(1009))
                    }
                }

                // Entries are compared as floats against 0.0f; only positive blood-sugar values
                // are stored.
                NordicBeanEnum.BsPart -> {
                    val  nordicBsPartBean =nordicBean as NordicBsPartBean
                    if (nordicBsPartBean.list.isNotEmpty()) {
                        for (item in nordicBsPartBean.list) {
                            if (item.bs > 0.0f) {
                                val data =
                                    WatchBsDB.getDayBS(deviceAddress, item.watchDate) ?: BSBean()
                                data.address = deviceAddress
                                data.watchDate = item.watchDate
                                data.watchBs = item.bs
                                data.saveToDate()
                            }
                        }
                    }
                    if (nordicBsPartBean.max == nordicBsPartBean.index) {
                        EventDispatcher.getInstance().post(MySqlEvent(1019))
                    }
                }

                // checkDeviceReset runs first. Every empty part, wherever it falls in the
                // sequence, clears the met part rows for DateUtils.getTodayDate(), not for any
                // date carried in the packet. Non-empty parts save only entries with met above
                // zero.
                NordicBeanEnum.MetPart -> {
                    WatchMetDB.checkDeviceReset(deviceAddress)
                    val nordicMetPartBean=nordicBean as NordicMetPartBean
                    if (nordicMetPartBean.list.isEmpty()) {
                        WatchMetDB.clearDayMetPartData(
                            deviceAddress,
                            DateUtils.getTodayDate()
                        )
                    } else {
                        for (item in nordicMetPartBean.list) {
                            if (item.met > 0) {
                                val data = WatchMetDB.getDayMetPartData(
                                    deviceAddress,
                                    item.watchDate
                                ) ?: MetPartBean()
                                data.address = deviceAddress
                                data.watchDate = item.watchDate
                                data.watchMet = item.met
                                data.saveToDate()
                            }
                        }
                    }
                    if (nordicMetPartBean.max == nordicMetPartBean.index) {
                        EventDispatcher.getInstance()
                            .post(MySqlEvent(1021))
                    }
                }
                //分段
                NordicBeanEnum.TempPart -> {
                    // There is no value check: every entry is saved into the temperature row for
                    // its watchDate, including zero.
                    val nordicTempPartBean=nordicBean as NordicTempPartBean
                    if (nordicTempPartBean.list.isNotEmpty()) {
                        for (tempPartBean in nordicTempPartBean.list) {
                            val tempData =
                                WatchTempDB.getDayTemp(deviceAddress, tempPartBean.watchDate)
                                    ?: TempBean()
                            tempData.address = deviceAddress
                            tempData.watchTemp = tempPartBean.temp
                            tempData.watchDate = tempPartBean.watchDate
                            tempData.saveToDate()
                        }
                    }
                    if (nordicTempPartBean.max == nordicTempPartBean.index) {
                        EventDispatcher.getInstance()
                            .post(MySqlEvent(1013))
                    }
                }
                //单日的呼吸训练结果
                NordicBeanEnum.Breathe -> {
                    // Holds a single day's result. It is upserted by watchDate and
                    // MySqlEvent(1016) is posted at once, with no part check.
                    val nordicBreatheBean=nordicBean as NordicBreatheBean
                    val breatheData =
                        WatchBreatheDB.getDayBreathe(deviceAddress, nordicBreatheBean.watchDate)
                            ?: BreatheBean()
                    breatheData.address = deviceAddress
                    breatheData.breatheTime = nordicBreatheBean.breatheTime
                    breatheData.watchDate = nordicBreatheBean.watchDate
                    breatheData.saveToDate()
                    EventDispatcher.getInstance()
                        .post(MySqlEvent(1016))
                }
                // Each entry replaces breatheTime in the row for its watchDate, and there is no
                // value filter. MySqlEvent(1017) is posted on the final part.
                NordicBeanEnum.BreathePart -> {
                    val nordicBreathePartBean= nordicBean as NordicBreathePartBean
                    if (nordicBreathePartBean.list.isNotEmpty()) {
                        for (item in nordicBreathePartBean.list) {
                            val breatheData = WatchBreatheDB.getDayBreathe(
                                deviceAddress,
                                item.watchDate
                            ) ?: BreatheBean()
                            breatheData.address = deviceAddress
                            breatheData.breatheTime = item.breatheTime
                            breatheData.watchDate = item.watchDate
                            breatheData.saveToDate()
                        }
                    }
                    if (nordicBreathePartBean.max == nordicBreathePartBean.index) {
                        EventDispatcher.getInstance()
                            .post(MySqlEvent(1017))
                    }
                }
                // Each entry records a sleep mode at a point in time. Rows are looked up with
                // getFirstSleepOfTime for that exact watchDate, and an existing row has its mode
                // updated; otherwise a new SleepBean is saved.
                NordicBeanEnum.Sleep -> {
                    val nordicSleepBean= nordicBean as NordicSleepBean
                    if (nordicSleepBean.list.isNotEmpty()) {
                        for (item in nordicSleepBean.list) {
                            val sleepData = WatchSleepDB.getFirstSleepOfTime(
                                deviceAddress,
                                item.watchDate
                            ) ?: SleepBean()
                            sleepData.address = deviceAddress
                            sleepData.watchSleepMode = item.mode
                            sleepData.watchDate = item.watchDate
                            sleepData.saveToDate()
                        }
                    }
                    if (nordicSleepBean.max == nordicSleepBean.index) {
                        EventDispatcher.getInstance().post(MySqlEvent(1003))
                    }
                }
                //分段
                NordicBeanEnum.SportPart -> {
                    // The device type is read once per packet from adapter.getDeviceType. Each
                    // record is keyed by date, sport mode and that device type, so the same mode
                    // on the same date from another device type gets a separate row. The distance
                    // is converted with toFloat(), and the speed, heart-rate and BP summaries are
                    // copied as received.
                    val nordicSportPartBean =nordicBean as NordicSportPartBean
                    if (nordicSportPartBean.sportDataList.isNotEmpty()){
                        val deviceType = adapter.getDeviceType(adapter.deviceEvent)
                        for (data in nordicSportPartBean.sportDataList){
                            val sportData = WatchSportDB.getDaySportByModelType(deviceAddress, data.sportDate, data.sportMode, deviceType)
                                ?: SportBean()
                            sportData.address = deviceAddress
                            sportData.devicesType = deviceType
                            sportData.watchDate = data.sportDate
                            sportData.dataText = data.dataText
                            sportData.distance = data.distance.toFloat()
                            sportData.sportMode = data.sportMode
                            sportData.sportTime = data.sportTime
                            sportData.calorie = data.calorie
                            sportData.step = data.step
                            sportData.setmCurrentSpeed(data.getmCurrentSpeed())
                            sportData.maxCurrentSpeed = data.maxCurrentSpeed
                            sportData.minCurrentSpeed = data.minCurrentSpeed
                            sportData.aveCurrentSpeed = data.aveCurrentSpeed
                            sportData.maxHeartRate = data.maxHeartRate
                            sportData.minHeartRate = data.minHeartRate
                            sportData.aveHeartRate = data.aveHeartRate
                            sportData.maxBp = data.maxBp
                            sportData.minBp = data.minBp
                            sportData.aveBp = data.aveBp
                            sportData.saveToDate()
                        }
                    }
                    if (nordicSportPartBean.max == nordicSportPartBean.index) {
                        EventDispatcher.getInstance().post(MySqlEvent(1015))
                    }
                }

                // The reminder times are rebuilt as BreatheSetBean.Data entries in the device's
                // order, and the stored set, with its on flag, is replaced.
                // STATE_BREATHE_INFO_CHANGE_Event follows.
                NordicBeanEnum.BreatheInfo -> {
                    val breatheSetInfoBean=nordicBean as NordicBreatheSetInfoBean
                    val bean=BreatheSetBean()
                    bean.isCheck = breatheSetInfoBean.isCheck
                    val list=ArrayList<BreatheSetBean.Data>()
                    for (data in breatheSetInfoBean.list) {
                        val entry=BreatheSetBean.Data()
                        entry.hour=data.hour
                        entry.minute=data.minute
                        list.add(entry)
                    }
                    bean.list=list
                    ( spUtils.saveBreatheSet(bean))
                    EventDispatcher.getInstance().post(STATE_BREATHE_INFO_CHANGE_Event())
                }
                // Status 0 posts camera off, 1 on and 2 take; any other value posts nothing.
                NordicBeanEnum.Camera -> {
                    val nordicCameraBean=nordicBean as NordicCameraBean
                    when(nordicCameraBean.status){
                        0->EventDispatcher.getInstance().post(STATE_CAMERA_OFF_Event())
                        1->EventDispatcher.getInstance().post(
                            STATE_CAMERA_ON_Event())
                        2->EventDispatcher.getInstance().post(
                            STATE_CAMERA_TAKE_Event())
                    }
                }

                NordicBeanEnum.AtitudePressure -> {
                    val nordicAtitudePressureBean=nordicBean as NordicAtitudePressureBean
                    if (nordicAtitudePressureBean.isStart) {
                        EventDispatcher.getInstance().post(STATE_ALTITUDE_PRESSURE_ON_Event())
                    } else {
                        EventDispatcher.getInstance().post(STATE_ALTITUDE_PRESSURE_OFF_Event())
                    }
                }

                //调试信息
                NordicBeanEnum.AskDebug -> {
                    // Only packets carrying a non-null, non-empty byte array are forwarded. The
                    // event holds the packet bean itself, not a copy of its bytes.
                    val nordicAskDebugBean =nordicBean as NordicAskDebugBean
                    if (nordicAskDebugBean.bytes != null && nordicAskDebugBean.bytes.isNotEmpty()) {
                        val askDebugEvent=AskDebugEvent()
                        askDebugEvent.nordicAskDebugBean=nordicAskDebugBean
                        EventDispatcher.getInstance().post(askDebugEvent)
                    }

                }
                // The completion flag passed to listeners is always true; only the type comes from
                // the packet.
                NordicBeanEnum.AskDebugComplete -> {
                    val nordicAskDebugCompleteBean =nordicBean as NordicAskDebugCompleteBean
                    EventDispatcher.getInstance().post(
                        AskDebugCompleteEvent(
                            nordicAskDebugCompleteBean.type,
                            true
                        )
                    )
                }

                // Only isReceived is copied into the stored FirmversionBean before
                // STATE_FIRM_VERSION_Event is posted.
                NordicBeanEnum.Firmversion -> {
                    val firmversionBean=nordicBean as NordicFirmversionBean
                    val bean=FirmversionBean()
                    bean.isReceived=firmversionBean.isReceived
                    spUtils.saveUpgradeFirmversion(bean)
                    EventDispatcher.getInstance().post(STATE_FIRM_VERSION_Event())
                }

                // A reply with empty sms text is dropped. Otherwise the text and phoneNume are
                // posted together in an SmsEvent.
                NordicBeanEnum.SmsFastReply -> {
                    val smsFastReplyBean=nordicBean as SmsFastReplyBean
                    if (!TextUtils.isEmpty(smsFastReplyBean.sms)) {
                        EventDispatcher.getInstance().post(
                            SmsEvent(
                                smsFastReplyBean.sms,
                                smsFastReplyBean.phoneNume
                            )
                        )
                    }
                }

                // certState is always stored. The second certificate state is stored only when
                // isWePayCert is set, so otherwise its previously saved value is kept.
                // STATE_GET_ALI_AGENT_STATE_RESP_Event is posted in both cases.
                NordicBeanEnum.PayCertState  -> {
                    val payCertStateBean=nordicBean as PayCertStateBean
                    LogUtils.debug("payCertStateBean isCertificated:${payCertStateBean.certState}")
                    spUtils.setAliAgentCertificatedState(payCertStateBean.certState)
                    if (payCertStateBean.isWePayCert) {
                        ( spUtils.setWePayCertificated(payCertStateBean.wepayCertState))
                    }
                    EventDispatcher.getInstance().post(STATE_GET_ALI_AGENT_STATE_RESP_Event())
                }
                NordicBeanEnum.AliAgentCertStateResp -> {
                    EventDispatcher.getInstance().post(STATE_ALI_AGENT_CERT_STATE_RESP_Event())
                }

                // Non-empty data is forwarded in a RealDataEvent, and an empty array is dropped.
                // Nothing is stored.
                NordicBeanEnum.AliAgent -> {
                    val aliAgentBean=nordicBean as NordicAliAgentBean
                    if(aliAgentBean.data.size>0){
                        val realDataEvent=RealDataEvent(aliAgentBean.data)
                        EventDispatcher.getInstance().post(realDataEvent)
                    }
                }

                NordicBeanEnum.FileTransferResp -> {
                    val fileStartTransferRespBean=nordicBean as FileStartTransferRespBean
                    EventDispatcher.getInstance().post(
                        FileTransferEvent(
                            fileStartTransferRespBean.isAgree
                        )
                    )
                }
                NordicBeanEnum.PushFileStart -> TODO()
                // The status is forwarded as it is. The ModuleStatus branch below posts this same
                // event class when its isRecord flag is set.
                NordicBeanEnum.RecordStatus -> {
                    val statusBean =nordicBean as RecordStatusBean
                    EventDispatcher.getInstance().post(
                        RecordStatusEvent(statusBean.status)
                    )
                }
                // The device's language list is saved, but no event is posted.
                NordicBeanEnum.SupportLanguage->{
                    val supportLanguageBean=nordicBean as DeviceSupportLanguageBean
                    spUtils.setDeviceSupportLanguages(supportLanguageBean.languages)
                }
                // The flags are checked in the order isRecord, is4G, isFota, and only the first
                // one that is true posts an event. A packet with both isRecord and is4G set
                // therefore posts only RecordStatusEvent. The same status value goes into
                // whichever event is chosen, and a packet with no flag set posts nothing.
                NordicBeanEnum.ModuleStatus -> {
                    val moduleStatus= nordicBean as ModuleStatusBean
                    if(moduleStatus.isRecord){
                        EventDispatcher.getInstance().post(
                            RecordStatusEvent(moduleStatus.status)
                        )
                    }
                    else if(moduleStatus.is4G){
                        EventDispatcher.getInstance().post(
                            FourthGenerationStatusEvent(moduleStatus.status)
                        )
                    }else if(moduleStatus.isFota){
                        EventDispatcher.getInstance().post(FourthGenerationFotaEvent(moduleStatus.status))
                    }
                }
                // Three stores happen before RemoteControlListEvent(true): the device list, the
                // supported-device info built from supportDevicesH, supportDevicesL and maxNum,
                // and the built-in model ids.
                NordicBeanEnum.RemoteControlList -> {
                    val remoteControlListBean=nordicBean as RemoteControlListBean
                    //控制设备列表
                    spUtils.saveRemoteControlDeviceList(remoteControlListBean.remoteControlDeviceBeanList)
                    spUtils.saveRemoteControlSupportDevice(
                        RemoteControlSupportDevice(remoteControlListBean.supportDevicesH,
                            remoteControlListBean.supportDevicesL,remoteControlListBean.maxNum))
                    spUtils.setRemoteControlBuiltIn(remoteControlListBean.builtInModelIds)
                    EventDispatcher.getInstance().post(RemoteControlListEvent(true))
                }
                // When the device reports an empty asrKey, the audio key saved in BleSpUtils is
                // sent back to it. A non-empty key from the device is ignored and not stored.
                NordicBeanEnum.RemoteControlAsr -> {
                    val remoteControlAsrBean=nordicBean as RemoteControlAsrBean
                    if(TextUtils.isEmpty(remoteControlAsrBean.asrKey)){
                        WatchSendUtils.setRemoteControlAsrKey(BleSpUtils.getInstance().getRemoteControlAudioKey())
                    }
                }
                // The day is taken from the first entry's watchDate, and that day's GPS, WiFi and
                // GSM rows are cleared before the new entries are written, so the packet replaces
                // the day's stored track. Entries dated on another day are written without
                // clearing that day. An empty list clears nothing and posts nothing.
                NordicBeanEnum.AllDayGpsData -> {
                    //全天GPS数据
                    val allDayGpsBean=nordicBean as AllDayGpsBean
                    val gpsPartBeanList=allDayGpsBean.gpsPartBeanList
                    if(!gpsPartBeanList.isEmpty()){
                        val watchDate=DateUtils.formatDate(gpsPartBeanList.get(0).watchDate)
                        WatchGpsDB.clearDayGps(deviceAddress,watchDate)
                        WatchGpsDB.clearDayWifi(deviceAddress,watchDate)
                        WatchGpsDB.clearDayGsm(deviceAddress,watchDate)
                        for (gpsBean in gpsPartBeanList){
                            // Type 1 entries become GPS rows, type 2 WiFi rows and type 3 GSM
                            // rows; entries of any other type are skipped.
                            if(gpsBean.type==1){
                                val gpsBeans=WatchGpsDB.getGpsPart(deviceAddress,gpsBean.watchDate)?:GpsPartBean()
                                gpsBeans.address=deviceAddress
                                gpsBeans.watchDate=gpsBean.watchDate
                                gpsBeans.atitude=gpsBean.packetIndex
                                gpsBeans.latitude=gpsBean.latitude
                                gpsBeans.longitude=gpsBean.longitude
                                gpsBeans.saveToDate()
                            }else if(gpsBean.type==2){
                                val wifiBeans=WatchGpsDB.getWifiPart(deviceAddress,gpsBean.watchDate)?:WifiPartBean()
                                wifiBeans.address=deviceAddress
                                wifiBeans.watchDate=gpsBean.watchDate
                                // The MAC list is joined with | and no trailing separator; for
                                // example, [m1, m2, m3] becomes m1|m2|m3. An empty list gives an
                                // empty field.
                                val macList=gpsBean.macList
                                val max=macList.size
                                val wifiStr=StringBuilder()
                                for (i in 0 until max){
                                    wifiStr.append(macList[i])
                                    if(i!=max-1){
                                        wifiStr.append("|")
                                    }
                                }
                                wifiBeans.wifis=wifiStr.toString()
                                wifiBeans.saveToDate()
                            }else if(gpsBean.type==3){
                                val gsmBeans=WatchGpsDB.getGsmPart(deviceAddress,gpsBean.watchDate)?:GsmPartBean()
                                gsmBeans.address=deviceAddress
                                gsmBeans.watchDate=gpsBean.watchDate
                                // Each base station is written as mcc,mnc,areaCode,cellId, and
                                // stations are joined with |. For example, two stations give
                                // 1,2,3,4|1,2,3,5.
                                val baseStations=gpsBean.baseStations
                                val max=baseStations.size
                                val btsStr=StringBuilder()
                                for (i in 0 until max){
                                    btsStr.append(baseStations[i].mcc)
                                    btsStr.append(",")
                                    btsStr.append(baseStations[i].mnc)
                                    btsStr.append(",")
                                    btsStr.append(baseStations[i].areaCode)
                                    btsStr.append(",")
                                    btsStr.append(baseStations[i].cellId)
                                    if(i!=max-1){
                                        btsStr.append("|")
                                    }
                                }
                                gsmBeans.nearbts=btsStr.toString()
                                gsmBeans.saveToDate()
                            }
                        }
                        // Posted once for each non-empty packet, with no part check.
                        EventDispatcher.getInstance().post(MySqlEvent(1022))
                    }
                }
                // The stored activity-track setting is edited in place. Only the enable flag, the
                // start and end times and the frequency change, and any other field keeps its
                // saved value.
                NordicBeanEnum.GpsTimeFrequency -> {
                    val setting=nordicBean as NordicGpsTimeFrequencyBean
                    val bean=spUtils.getActivityTrackSetting()
                    bean.isEnable=setting.isEnable
                    bean.startHour=setting.startHour
                    bean.startMin=setting.startMin
                    bean.endHour=setting.endHour
                    bean.endMin=setting.endMin
                    bean.frequency=setting.frequency
                    spUtils.saveActivityTrackSetting(bean)
                    EventDispatcher.getInstance().post(ActivityTrackSettingEvent(true))
                }
                // The current mode and the list of available modes are saved. The event carries
                // only the current mode.
                NordicBeanEnum.VapourMode -> {
                    val vapourModeBean=nordicBean as DeviceVapourModeBean
                    val bean=VapourModeBean()
                    bean.mode=vapourModeBean.mode
                    bean.modes=vapourModeBean.modes
                    spUtils.saveVapourMode(bean)
                    EventDispatcher.getInstance().post(VapourModeEvent(vapourModeBean.mode))
                }
                // The min, max, count, list and current power are saved. The event carries only
                // currentPower.
                NordicBeanEnum.VapourPower ->  {
                    val vapourPowerBean=nordicBean as DeviceVapourPowerBean
                    val bean=VapourPowerBean()
                    bean.minPower=vapourPowerBean.minPower
                    bean.maxPower=vapourPowerBean.maxPower
                    bean.num=vapourPowerBean.num
                    bean.powers=vapourPowerBean.powers
                    bean.currentPower=vapourPowerBean.currentPower
                    spUtils.saveVapourPower(bean)
                    EventDispatcher.getInstance().post(VapourPowerEvent(vapourPowerBean.currentPower))
                }
                // The remaining amounts are forwarded only and never stored.
                NordicBeanEnum.VapourRemaining ->  {
                    val vapourRemaingBean=nordicBean as DeviceVapourRemainingBean
                    EventDispatcher.getInstance().post(VapourRemaingEvent(vapourRemaingBean.remainingVapour,vapourRemaingBean.remainingMum))
                }
                // Only entries with a value above zero are upserted by watchDate. MySqlEvent(1024)
                // is posted on the final part.
                NordicBeanEnum.VapourPart -> {
                    //烟弹信息
                    val vapourPartBean=nordicBean as NordicVapourPartBean
                    if(vapourPartBean.list.isNotEmpty()){
                        for (vapourBean in vapourPartBean.list){
                            if(vapourBean.value>0){
                                val vapour=WatchVapourDB.getDayVapourBean(deviceAddress,vapourBean.watchDate)?:VapourBean()
                                vapour.address=deviceAddress
                                vapour.value=vapourBean.value
                                vapour.watchDate=vapourBean.watchDate
                                vapour.saveToDate()
                            }
                        }
                    }
                    if (vapourPartBean.max == vapourPartBean.index) {
                        EventDispatcher.getInstance().post(MySqlEvent(1024))
                    }
                }
                // The cabin state and battery values and both headsets' state and battery values
                // are copied field by field into one CabinBatteryEvent. Nothing is stored.
                NordicBeanEnum.CabinBattery -> {
                    val cabinBean =nordicBean as CabinBatteryBean
                    val cabinBatteryEvent = CabinBatteryEvent()
                    cabinBatteryEvent.cabinState=cabinBean.cabinState
                    cabinBatteryEvent.cabinBattery=cabinBean.cabinBattery
                    cabinBatteryEvent.cabinBatteryLevel=cabinBean.cabinBatteryLevel
                    cabinBatteryEvent.leftHeadsetState=cabinBean.leftHeadsetState
                    cabinBatteryEvent.leftHeadsetBattery=cabinBean.leftHeadsetBattery
                    cabinBatteryEvent.leftHeadsetBatteryLevel=cabinBean.leftHeadsetBatteryLevel
                    cabinBatteryEvent.rightHeadsetState=cabinBean.rightHeadsetState
                    cabinBatteryEvent.rightHeadsetBattery=cabinBean.rightHeadsetBattery
                    cabinBatteryEvent.rightHeadsetBatteryLevel=cabinBean.rightHeadsetBatteryLevel
                    EventDispatcher.getInstance().post(cabinBatteryEvent)
                }
                // The social-soft branches wrap each device bean in an app bean with a matching
                // name and post that bean itself as the event. Nothing is stored.
                NordicBeanEnum.SocialSoftQuery -> {
                    val socialSoftStatusQueryBean =nordicBean as NordicSocialSoftStatusQueryBean
                    val statusQueryBean =SocialSoftStatusQueryBean(socialSoftStatusQueryBean.appType,socialSoftStatusQueryBean.operation)
                    EventDispatcher.getInstance().post(statusQueryBean)
                }
                NordicBeanEnum.SocialSoftLogout -> {
                    val socialSoftLogoutRequestBean =nordicBean as NordicSocialSoftLogoutRequestBean
                     val socialSoftLogoutRequestBeans =SocialSoftLogoutRequestBean(socialSoftLogoutRequestBean.appType,socialSoftLogoutRequestBean.operation)
                     EventDispatcher.getInstance().post(socialSoftLogoutRequestBeans)
                }

                NordicBeanEnum.SocialSoftSendEmoji -> {
                    //Emoji表情
                    val socialSoftSendEmojiBean=nordicBean as NordicSocialSoftSendEmojiBean
                     EventDispatcher.getInstance().post(SocialSoftSendEmojiBean(socialSoftSendEmojiBean.appType,socialSoftSendEmojiBean.chatIndex,socialSoftSendEmojiBean.emojiCount,socialSoftSendEmojiBean.emojiIds))
                }

                NordicBeanEnum.SocialSoftSendText -> {
                     val socialSoftSendTextBean=nordicBean as NordicSocialSoftSendTextBean
                     EventDispatcher.getInstance().post(SocialSoftSendTextBean(socialSoftSendTextBean.appType,socialSoftSendTextBean.chatIndex,socialSoftSendTextBean.messageLen,socialSoftSendTextBean.message))
                }

                NordicBeanEnum.SocialSoftSendVoice -> {
                    //语音请求bean
                    val socialSoftVoiceRequestBean=nordicBean as NordicSocialSoftVoiceRequestBean
                    EventDispatcher.getInstance().post(SocialSoftVoiceRequestBean(socialSoftVoiceRequestBean.appType,socialSoftVoiceRequestBean.chatIndex,socialSoftVoiceRequestBean.audioUsage,socialSoftVoiceRequestBean.audioOperationType))
                }

                NordicBeanEnum.SocialSoftClickVoice -> {
                     //录音点击
                     val socialSoftVoiceMessageClickBean=nordicBean as NordicSocialSoftVoiceMessageClickBean
                     EventDispatcher.getInstance().post(SocialSoftVoiceMessageClickBean(socialSoftVoiceMessageClickBean.appType,socialSoftVoiceMessageClickBean.chatIndex,socialSoftVoiceMessageClickBean.messageId,socialSoftVoiceMessageClickBean.messageOperation))
                }

                NordicBeanEnum.CabinSoundEffect -> {
                    val cabinSoundEffectBean =nordicBean as CabinSoundEffectBean
                    EventDispatcher.getInstance().post(CabinSoundEffectEvent(cabinSoundEffectBean.value))
                }
                NordicBeanEnum.CabinEQ -> {
                    val cabinEQBean=nordicBean as CabinEQBean
                    EventDispatcher.getInstance().post(CabinEQEvent(cabinEQBean.value))
                }
                NordicBeanEnum.AddressBookGet -> TODO()
                NordicBeanEnum.AppActive -> TODO()
                NordicBeanEnum.NordicBean -> TODO()
                NordicBeanEnum.BB -> TODO()
                NordicBeanEnum.BBS -> TODO()
                NordicBeanEnum.AliAgentDataResp -> TODO()
                // The health type, measure status and measured value are forwarded together in one
                // HeartRateMeasureEvent. Nothing is stored.
                NordicBeanEnum.HeartRateMeasure -> {
                    val heartRateMeasureBean=nordicBean as HeartRateMeasureBean
                    val heartRateMeasureEvent=HeartRateMeasureEvent(heartRateMeasureBean.healthType,heartRateMeasureBean.measureStatus,heartRateMeasureBean.measureValue)
                    EventDispatcher.getInstance().post(heartRateMeasureEvent)
                }
                NordicBeanEnum.HeartRateSport -> TODO()
                // The model type is stored as its toString() form, and no event is posted.
                NordicBeanEnum.AIModelType -> {
                    val aiModelTypeBean=nordicBean as AIModelTypeBean
                    spUtils.setDeviceCurrentAiModel(aiModelTypeBean.type.toString())
                }
                else -> {}
            }


        }
    }
}
