/*
 * Receives callbacks from the MTK watch link and turns them into app state, stored data and
 * events. onProgress maps numeric link states onto the shared adapter.deviceEvent, dispatches it,
 * and starts watch sync once the expected device connects. onBeanReceived routes each decoded
 * packet by its type. Health readings are merged into per-device rows through the Watch*DB lookups
 * and saveToDate, then announced with a MySqlEvent carrying a code per data kind. Device-state
 * packets become EventDispatcher events or BleSpUtils preferences. A WatchInfo packet must arrive
 * first, because syncData2 and the settings, battery and user helpers all read the watchInfo field
 * it stores.
 */
package com.rd.rdbluetooth.main.adapter

import com.google.gson.Gson
import com.rd.rdbluetooth.bean.AutoHeartBean
import com.rd.rdbluetooth.bean.QrAppListBean
import com.rd.rdbluetooth.bean.UserBean
import com.rd.rdbluetooth.bean.WatchDialBean
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.BatteryEvent
import com.rd.rdbluetooth.event.EcgEvent
import com.rd.rdbluetooth.event.MySqlEvent
import com.rd.rdbluetooth.event.other.STATE_CAMERA_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_CAMERA_ON_Event
import com.rd.rdbluetooth.event.other.STATE_CAMERA_TAKE_Event
import com.rd.rdbluetooth.event.other.STATE_FIND_PHONE_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_FIND_PHONE_ON_Event
import com.rd.rdbluetooth.event.other.STATE_GET_DIAL_SUCCESS_Event
import com.rd.rdbluetooth.event.other.STATE_HEADSET_OFF_Event
import com.rd.rdbluetooth.event.other.STATE_HEADSET_ON_Event
import com.rd.rdbluetooth.event.other.STATE_QR_CODE_APP_LIST_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_UNIT_Event
import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_SYNC_CHANGE_Event
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.utils.UnitEnum
import com.rd.rdlitepal.bean.history.EcgDataBean
import com.rd.rdlitepal.bean.history.EcgHrDataBean
import com.rd.rdlitepal.bean.table.BOBean
import com.rd.rdlitepal.bean.table.BPBean
import com.rd.rdlitepal.bean.table.EcgBean
import com.rd.rdlitepal.bean.table.HeartRateBean
import com.rd.rdlitepal.bean.table.SleepBean
import com.rd.rdlitepal.bean.table.SportBean
import com.rd.rdlitepal.bean.table.StepBean
import com.rd.rdlitepal.bean.table.StepPartBean
import com.rd.rdlitepal.bean.table.TempBean
import com.rd.rdlitepal.db.WatchBoDB
import com.rd.rdlitepal.db.WatchBpDB
import com.rd.rdlitepal.db.WatchEcgDB
import com.rd.rdlitepal.db.WatchHeartDB
import com.rd.rdlitepal.db.WatchSleepDB
import com.rd.rdlitepal.db.WatchSportDB
import com.rd.rdlitepal.db.WatchStepDB
import com.rd.rdlitepal.db.WatchTempDB
import com.rd.rdmtk.bean.agreement.MtkBatteryBean
import com.rd.rdmtk.bean.agreement.MtkBean
import com.rd.rdmtk.bean.agreement.MtkBeanEnum
import com.rd.rdmtk.bean.agreement.MtkBoBean
import com.rd.rdmtk.bean.agreement.MtkBoPartBean
import com.rd.rdmtk.bean.agreement.MtkBpBean
import com.rd.rdmtk.bean.agreement.MtkBpPartBean
import com.rd.rdmtk.bean.agreement.MtkCameraBean
import com.rd.rdmtk.bean.agreement.MtkEcgBean
import com.rd.rdmtk.bean.agreement.MtkEcgSendBean
import com.rd.rdmtk.bean.agreement.MtkEcgSetBean
import com.rd.rdmtk.bean.agreement.MtkEcgSetInfoBean
import com.rd.rdmtk.bean.agreement.MtkFindPhoneBean
import com.rd.rdmtk.bean.agreement.MtkHeadsetBean
import com.rd.rdmtk.bean.agreement.MtkHeartBean
import com.rd.rdmtk.bean.agreement.MtkHeartPartBean
import com.rd.rdmtk.bean.agreement.MtkQrCodeAppListBean
import com.rd.rdmtk.bean.agreement.MtkSleepBean
import com.rd.rdmtk.bean.agreement.MtkSportBean
import com.rd.rdmtk.bean.agreement.MtkSportPartBean
import com.rd.rdmtk.bean.agreement.MtkStepBean
import com.rd.rdmtk.bean.agreement.MtkStepPartBean
import com.rd.rdmtk.bean.agreement.MtkTempBean
import com.rd.rdmtk.bean.agreement.MtkTempPartBean
import com.rd.rdmtk.bean.agreement.MtkUnitBean
import com.rd.rdmtk.bean.agreement.MtkWatchDialBean
import com.rd.rdmtk.bean.agreement.MtkWatchInfoBean
import com.rd.rdmtk.bean.send.MtkUserBean
import com.rd.rdmtk.listener.MtkListener
import com.rd.rdmtk.main.MtkSendUtils
import com.rd.rdutils.DateUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.reposity.EventDispatcher

/**
 * Listener bound to one BleAdapter; it reads and mutates that adapter's deviceEvent, mtkUtils and
 * sync flags rather than holding its own connection state.
 */
class MyMtkListener(val adapter: BleAdapter) : MtkListener {
    val logTag = "MyMtkListener"

    val spUtils = BleSpUtils.getInstance()
    /**
     * Null until a WatchInfo packet arrives; each later WatchInfo packet replaces it. The helper
     * methods below dereference it with !!, so they must only run after that packet.
     */
    var watchInfo: MtkWatchInfoBean? = null
    /**
     * Used only to parse and rewrite the JSON columns of stored ECG rows.
     */
    val gson = Gson()

    /**
     * Compares the address of the current device record with the address the MTK link is using,
     * and reacts to the new state number only when the record is an MTK device.
     */
    override fun onProgress(oldState: Int, newState: Int) {
        val mtkAddress = adapter.mtkUtils.deviceAddress
        // With no link address there is nothing to compare against, so the state change is
        // ignored.
        if (StringUtils.isEmptyOrNull(mtkAddress)) return
        val bleBase = adapter.deviceEvent.bleBase
        if (bleBase == null || !bleBase.isMtkDevice) return
        val address = bleBase.address
        when (newState) {
            // State 2 marks the record as connecting, but only when the link is talking to the
            // recorded device.
            2 -> {
                if (address == mtkAddress) {
                    adapter.deviceEvent.bleStatus.state = BleStatus.state_connecting
                    adapter.dispatchEvent(adapter.deviceEvent)
                }
            }

            3 -> {
                // On state 3 for the expected address, the same event object is dispatched twice,
                // first as connected and then as services discovered, before data sync starts.
                // Listeners therefore see both states in that order. A connection to any other
                // address is dropped instead.
                if (address == mtkAddress) {
                    adapter.deviceEvent.bleBase.name = bleBase.name
                    adapter.deviceEvent.bleStatus.state = BleStatus.state_connected
                    adapter.dispatchEvent(adapter.deviceEvent)
                    adapter.deviceEvent.bleStatus.state = BleStatus.state_ServicesDiscovered
                    adapter.dispatchEvent(adapter.deviceEvent)
                    adapter.startSyncWatchData()
                } else adapter.mtkUtils.disconnect()
            }

            // States 0, 4 and 5 report a disconnect whatever the address. Any other state number
            // dispatches nothing.
            0, 4, 5 -> {
                adapter.deviceEvent.bleStatus.state = BleStatus.state_disconnect
                adapter.dispatchEvent(adapter.deviceEvent)
            }
        }
    }


    /**
     * Dispatches one decoded packet. Every branch either saves data, updates preferences or posts
     * an event, and most do both.
     */
    override fun onBeanReceived(bean: MtkBean) {
        // Bare base-type packets are dropped before the address check, so they never cause a
        // disconnect.
        if (bean.type == MtkBeanEnum.MtkBean) return
        val address = adapter.deviceEvent.bleBase.address
        // A packet arriving while the link address differs from the current device record
        // disconnects the link and is discarded. Past this point `address` equals
        // mtkUtils.deviceAddress, so lookups by `address` and writes by deviceAddress use the same
        // key.
        if (address != adapter.mtkUtils.deviceAddress) {
            adapter.mtkUtils.disconnect()
            return
        }
        when (bean.type) {
            MtkBeanEnum.MtkBean -> TODO()

            MtkBeanEnum.WatchInfo -> {
                // The field is stored before anything else because saveAutoHeartSetting,
                // postBatteryEvent, postWatchSettingSyncEvent and syncData2 all read it.
                watchInfo = bean as MtkWatchInfoBean
                adapter.deviceEvent.bleBase.firmwareVersionInfo = watchInfo!!.firmwareVersion()
                adapter.deviceEvent.bleBase.firmwarePlatform = watchInfo!!.firmwarePlatform()
                adapter.deviceEvent.bleBase.isFirmwareComplete = true
                adapter.deviceEvent.devicePlatform.initPlatformMtk(watchInfo)
                // Authenticated is dispatched only after the firmware fields and platform are
                // filled, so listeners see a complete record.
                adapter.deviceEvent.bleStatus.state = BleStatus.state_authenticated
                adapter.dispatchEvent(adapter.deviceEvent)
                saveAutoHeartSetting()
                postBatteryEvent()
                postWatchSettingSyncEvent()
                adapter.markAlreadyConnected()

                // syncData2 runs only when shouldChangeBondDual returns false for the watch's
                // dual-bond value; otherwise this packet triggers no sync here.
                if (!adapter.shouldChangeBondDual(watchInfo!!.dualBond())) {
                    syncData2()
                }
            }

            MtkBeanEnum.WatchDial -> {
                val mtkWatchDialBean = bean as MtkWatchDialBean
                val watchDialBean = WatchDialBean(mtkWatchDialBean)
                // The dial is tagged with the current device address before saving, then the
                // success event is posted.
                watchDialBean.address = adapter.deviceEvent.bleBase.address
                spUtils.saveWatchDial(watchDialBean)
                EventDispatcher.getInstance().post(STATE_GET_DIAL_SUCCESS_Event())
            }

            MtkBeanEnum.Battery -> {
                // The two beans name their fields differently: level goes into battery, status
                // into batteryLevel and chargeState into batteryState.
                val mtkBatteryBean = bean as MtkBatteryBean
                val batteryEvent = BatteryEvent()
                batteryEvent.battery = mtkBatteryBean.level
                batteryEvent.batteryLevel = mtkBatteryBean.status
                batteryEvent.batteryState = mtkBatteryBean.chargeState
                batteryEvent.isLowPower = mtkBatteryBean.isLowBattery
                adapter.dispatchEvent(batteryEvent)
            }

            MtkBeanEnum.FindPhone -> {
                val mtkFindPhoneBean = bean as MtkFindPhoneBean
                if (mtkFindPhoneBean.isFinding) {
                    EventDispatcher.getInstance().post(STATE_FIND_PHONE_ON_Event())
                } else {
                    EventDispatcher.getInstance().post(STATE_FIND_PHONE_OFF_Event())
                }
            }

            MtkBeanEnum.Camera -> {
                val mtkCameraBean = bean as MtkCameraBean
                // Status values other than 0, 1 and 2 are ignored.
                when (mtkCameraBean.status) {
                    0 -> {//关闭相机
                        EventDispatcher.getInstance().post(STATE_CAMERA_OFF_Event())
                    }

                    1 -> {//开启相机
                        EventDispatcher.getInstance().post(STATE_CAMERA_ON_Event())
                    }

                    2 -> {//拍照动作
                        EventDispatcher.getInstance().post(STATE_CAMERA_TAKE_Event())
                    }

                    else -> {}
                }
            }

            MtkBeanEnum.Unit -> {
                val mtkUnitBean = bean as MtkUnitBean
                // A negative unit value leaves that preference unchanged. A value of 1 selects
                // Imperial or Fahrenheit, and any other non-negative value selects Metric or
                // Celsius. For example, measureUnit -1 with tempUnit 1 changes only the
                // temperature unit, to Fahrenheit.
                if (mtkUnitBean.measureUnit() >= 0) {
                    spUtils.setUnitMeasure(if (mtkUnitBean.measureUnit() == 1) UnitEnum.Imperial else UnitEnum.Metric)
                }
                if (mtkUnitBean.tempUnit() >= 0) {
                    spUtils.setUnitTemp(if (mtkUnitBean.tempUnit() == 1) UnitEnum.Fahrenheit else UnitEnum.Celsius)
                }
                // The event is posted even when neither unit was changed.
                EventDispatcher.getInstance().post(STATE_UNIT_Event())
            }

            MtkBeanEnum.Headset -> {
                val mtkHeadsetBean = bean as MtkHeadsetBean
                if (mtkHeadsetBean.isConnected) {
                    EventDispatcher.getInstance().post(STATE_HEADSET_ON_Event())
                } else {
                    EventDispatcher.getInstance().post(STATE_HEADSET_OFF_Event())
                }
            }

            MtkBeanEnum.Step -> {
                val mtkStepBean = bean as MtkStepBean
                val stepDataList = mtkStepBean.stepDataList
                if (!stepDataList.isEmpty()) {
                    for (stepData in stepDataList) {
                        // Rows are found by the day string of watchDate, so there is at most one
                        // row per day. A repeated day overwrites that row's step, distance and
                        // calorie totals with the latest values rather than adding to them.
                        var stepBean = WatchStepDB.getDayStepFirst(address, DateUtils.formatDate(stepData.watchDate))
                        if (stepBean == null) stepBean = StepBean()
                        stepBean.address = adapter.deviceEvent.bleBase.address
                        stepBean.watchDate = stepData.watchDate
                        stepBean.watchStep = stepData.step
                        stepBean.watchDistance = stepData.distance
                        stepBean.watchCalorie = stepData.calorie
                        stepBean.saveToDate()
                    }
                }
                // Posted even for an empty list, so listeners refresh after every step packet.
                EventDispatcher.getInstance().post(MySqlEvent(1001))
            }

            MtkBeanEnum.StepPart -> {
                // Runs before any part is saved, using the link address.
                WatchStepDB.checkDeviceReset(adapter.mtkUtils.deviceAddress)
                val mtkStepPartBean = bean as MtkStepPartBean
                val stepDataList = mtkStepPartBean.stepDataList
                if (!stepDataList.isEmpty()) {
                    for (stepData in stepDataList) {
                        // Unlike daily totals, parts are matched on the exact watchDate, so each
                        // time slot has its own row and a repeated slot overwrites it.
                        var stepBean = WatchStepDB.getStepPartFirst(address, stepData.watchDate)
                        if (stepBean == null) stepBean = StepPartBean()
                        stepBean.address = adapter.mtkUtils.deviceAddress
                        stepBean.watchDate = stepData.watchDate
                        stepBean.watchStep = stepData.step
                        stepBean.watchDistance = stepData.distance
                        stepBean.watchCalorie = stepData.calorie
                        stepBean.saveToDate()
                    }
                }
                EventDispatcher.getInstance().post(MySqlEvent(1002))
            }

            MtkBeanEnum.TempPart -> {
                val mtkTempPartBean = bean as MtkTempPartBean
                val tempDataList = mtkTempPartBean.dataList
                // Temperatures are saved without any range filter, unlike blood pressure and
                // oxygen; each is matched on its exact time.
                for (tempData in tempDataList) {
                    var tempBean = WatchTempDB.getDayTemp(address, tempData.time)
                    if (tempBean == null) tempBean = TempBean()
                    tempBean.address = adapter.mtkUtils.deviceAddress
                    tempBean.watchTemp = tempData.temperature
                    tempBean.watchDate = tempData.time
                    tempBean.saveToDate()
                }
                EventDispatcher.getInstance().post(MySqlEvent(1013))

            }

            MtkBeanEnum.Temp -> {
                val mtkTempBean = bean as MtkTempBean
                // A single live temperature reuses the row at the same time if one exists,
                // otherwise creates one.
                var tempBean = WatchTempDB.getDayTemp(address, mtkTempBean.time)
                if (tempBean == null) tempBean = TempBean()
                tempBean.address = adapter.mtkUtils.deviceAddress
                tempBean.watchTemp = mtkTempBean.temperature
                tempBean.watchDate = mtkTempBean.time
                tempBean.saveToDate()
                EventDispatcher.getInstance().post(MySqlEvent(1012))
            }

            MtkBeanEnum.HeartPart -> {
                val mtkHeartPartBean = bean as MtkHeartPartBean
                val heartRateDataList = mtkHeartPartBean.dataList
                // Each heart-rate sample is matched on its exact time, so a resent history packet
                // updates rows instead of duplicating them.
                for (heartRateData in heartRateDataList) {
                    var heartRateBean = WatchHeartDB.getDayHeartRate(address, heartRateData.time)
                    if (heartRateBean == null) heartRateBean = HeartRateBean()
                    heartRateBean.address = adapter.mtkUtils.deviceAddress
                    heartRateBean.watchHeartRate = heartRateData.heartRate
                    heartRateBean.watchDate = heartRateData.time
                    heartRateBean.saveToDate()
                }
                EventDispatcher.getInstance().post(MySqlEvent(1005))
            }

            MtkBeanEnum.Heart -> {
                val mtkHeartBean = bean as MtkHeartBean
                // A single heart-rate reading follows the same match-or-create rule as the history
                // samples.
                var heartRateBean = WatchHeartDB.getDayHeartRate(address, mtkHeartBean.time)
                if (heartRateBean == null) heartRateBean = HeartRateBean()
                heartRateBean.address = adapter.mtkUtils.deviceAddress
                heartRateBean.watchHeartRate = mtkHeartBean.heartRate
                heartRateBean.watchDate = mtkHeartBean.time
                heartRateBean.saveToDate()
                EventDispatcher.getInstance().post(MySqlEvent(1004))
            }

            MtkBeanEnum.BpPart -> {
                val mtkBpPartBean = bean as MtkBpPartBean
                mtkBpPartBean.dataList.forEach { data ->
                    if (data.systolic > 0 && data.diastolic > 0) {
                        var bpBean = WatchBpDB.getDayBP(address, data.time)
                        if (bpBean == null) bpBean = BPBean()
                        bpBean.address = adapter.mtkUtils.deviceAddress
                        bpBean.watchHp = data.systolic
                        bpBean.watchLp = data.diastolic
                        bpBean.watchDate = data.time
                        bpBean.saveToDate()
                    }
                }

                EventDispatcher.getInstance().post(MySqlEvent(1007))
            }

            MtkBeanEnum.Bp -> {
                val mtkBpBean = bean as MtkBpBean
                // The live event is posted only when the reading was actually saved.
                if (mtkBpBean.systolic > 0 && mtkBpBean.diastolic > 0) {
                    var bpBean = WatchBpDB.getDayBP(address, mtkBpBean.time)
                    if (bpBean == null) bpBean = BPBean()
                    bpBean.address = adapter.mtkUtils.deviceAddress
                    bpBean.watchHp = mtkBpBean.systolic
                    bpBean.watchLp = mtkBpBean.diastolic
                    bpBean.watchDate = mtkBpBean.time
                    bpBean.saveToDate()
                    EventDispatcher.getInstance().post(MySqlEvent(1006))
                }
            }

            MtkBeanEnum.BoPart -> {
                val mtkBoPartBean = bean as MtkBoPartBean
                mtkBoPartBean.dataList.forEach { data ->
                    if (data.oxygen > 0) {
                        var boBean = WatchBoDB.getDayBO(address, data.time)
                        if (boBean == null) boBean = BOBean()
                        boBean.address = adapter.mtkUtils.deviceAddress
                        boBean.watchBO = data.oxygen
                        boBean.watchDate = data.time
                        boBean.saveToDate()
                    }
                }

                EventDispatcher.getInstance().post(MySqlEvent(1009))
            }

            MtkBeanEnum.Bo -> {
                val mtkBoBean = bean as MtkBoBean
                // This return leaves onBeanReceived entirely, so a non-positive reading stores
                // nothing and posts no event.
                if (mtkBoBean.oxygen <= 0) return
                var boBean = WatchBoDB.getDayBO(address, mtkBoBean.time)
                if (boBean == null) boBean = BOBean()
                boBean.address = adapter.mtkUtils.deviceAddress
                boBean.watchBO = mtkBoBean.oxygen
                boBean.watchDate = mtkBoBean.time
                boBean.saveToDate()
                EventDispatcher.getInstance().post(MySqlEvent(1008))
            }

            MtkBeanEnum.Sleep -> {
                val mtkSleepBean = bean as MtkSleepBean
                val sleepDataList = mtkSleepBean.sleepDataList
                // An empty list returns without deleting anything or posting an event.
                if (sleepDataList.isEmpty()) return
                // 以 watchDate 所属日期为标准删除当天睡眠
                val firstDate = mtkSleepBean.latestTime
                // If the hour cannot be parsed it becomes 0, which falls back to deleting firstDay
                // itself. For example, a latestTime at 22:30 deletes the following day, while one
                // at 08:15 deletes its own day.
                val firstHour = StringUtils.parseIntOrZero(DateUtils.formatHour(firstDate))
                val firstDay = DateUtils.formatDate(firstDate)
                // 21:00-23:59 的数据归属次日，同步前需删除次日的睡眠数据
                val deleteDay = if (firstHour in 21..23) DateUtils.shiftDateString(firstDay, 0, 1)
                else firstDay
                // The deletion happens before the loop so stages from an earlier sync of that day
                // cannot mix with the new list. Each stage is then matched on its exact time.
                WatchSleepDB.deleteDateOfDay(address, deleteDay)
                for (sleepData in sleepDataList) {
                    var sleepBean = WatchSleepDB.getFirstSleepOfTime(address, sleepData.time)
                    if (sleepBean == null) sleepBean = SleepBean()
                    sleepBean.address = adapter.mtkUtils.deviceAddress
                    sleepBean.watchSleepMode = sleepData.type
                    sleepBean.watchDate = sleepData.time
                    sleepBean.saveToDate()
                }
                EventDispatcher.getInstance().post(MySqlEvent(1003))
            }

            MtkBeanEnum.Sport -> {
                val mtkSportBean = bean as MtkSportBean
                // The event is posted only once the watch reports it is no longer syncing sport
                // data: an index reply with a next segment (valid) is still syncing.
                if (!mtkSportBean.valid) {
                    EventDispatcher.getInstance().post(MySqlEvent(1111))
                }
            }

            MtkBeanEnum.SportPart -> {
                // The device type is part of the lookup key and is stored on the row, so the same
                // start time and sport type from different device types stay separate.
                val deviceType = adapter.getDeviceType(adapter.deviceEvent)
                val mtkSportPartBean = bean as MtkSportPartBean
                // One row exists per start time, sport type and device type. A resent workout
                // overwrites the fields set below.
                var sportBean = WatchSportDB.getDaySportByModelType(
                    address,
                    mtkSportPartBean.startTime,
                    mtkSportPartBean.sportType,
                    deviceType
                )
                if (sportBean == null) sportBean = SportBean()
                sportBean.address = adapter.mtkUtils.deviceAddress
                sportBean.devicesType = deviceType
                sportBean.watchDate = mtkSportPartBean.startTime
                sportBean.dataText = mtkSportPartBean.extra
                sportBean.distance = mtkSportPartBean.distance
                sportBean.sportMode = mtkSportPartBean.sportType
                sportBean.sportTime = mtkSportPartBean.duration
                sportBean.calorie = mtkSportPartBean.energy
                // Steps arrive as an Int and the row stores a Long.
                sportBean.step = mtkSportPartBean.steps.toLong()
                // Paces stand for the speeds; this watch generation sends no minimum heart rate
                // and no blood pressure, so those keep the row's values.
                sportBean.setmCurrentSpeed(mtkSportPartBean.pace)
                sportBean.maxCurrentSpeed = mtkSportPartBean.maxPace
                sportBean.aveCurrentSpeed = mtkSportPartBean.avgPace
                sportBean.minCurrentSpeed = mtkSportPartBean.minPace
                sportBean.maxHeartRate = mtkSportPartBean.maxHeartRate
                sportBean.aveHeartRate = mtkSportPartBean.heartRate
                sportBean.saveToDate()
                EventDispatcher.getInstance().post(MySqlEvent(1015))
            }

            MtkBeanEnum.EcgPart -> {
                val mtkEcgPartBean = bean as MtkEcgBean
                // When a row exists at this time, its stored JSON objects are parsed and reused.
                // Only ecgValues and hrValues are replaced, so any other fields in those objects
                // survive.
                mtkEcgPartBean.dataList.forEach { ecgData ->
                    var ecgBean = WatchEcgDB.getEcgToDate(address, ecgData.time)
                    val ecgValues = if (ecgBean != null) gson.fromJson(ecgBean.ecgDataJson, EcgDataBean::class.java)
                    else null
                    val heartValues = if (ecgBean != null) gson.fromJson(ecgBean.ecgHrDataJson, EcgHrDataBean::class.java)
                    else null
                    if (ecgBean == null) ecgBean = EcgBean()
                    // A fromJson result of null falls back to a fresh bean, just as a missing row
                    // does.
                    val ecgDataBean = ecgValues ?: EcgDataBean()
                    val heartData = heartValues ?: EcgHrDataBean()
                    ecgBean.address = adapter.mtkUtils.deviceAddress
                    ecgBean.avgHr = ecgData.average
                    ecgDataBean.ecgValues = ecgData.values
                    heartData.hrValues = ecgData.auxValues
                    ecgBean.ecgDataJson = gson.toJson(ecgDataBean)
                    ecgBean.ecgHrDataJson = gson.toJson(heartData)
                    ecgBean.maxHr = ecgData.max
                    ecgBean.minHr = ecgData.min
                    ecgBean.watchDate = ecgData.time
                    // These four display parameters are written as fixed values on every save,
                    // overwriting whatever the row held.
                    ecgBean.ecgSpeed = 25
                    ecgBean.ecgGain = 10
                    ecgBean.ecgRate = 0
                    ecgBean.ecgDimension = 0
                    ecgBean.saveToDate()
                }
                // One event is posted after all records are saved, even when the list is empty.
                EventDispatcher.getInstance().post(MySqlEvent(1011))
            }

            MtkBeanEnum.EcgSend -> {
                val mtkEcgSendBean = bean as MtkEcgSendBean
                // Type 3 marks a live sample packet, as opposed to 0 for settings and 1 or 2 for
                // the enable state below.
                val ecgEvent = EcgEvent(3)
                // The packet's first field is the heart rate, the rest the samples.
                ecgEvent.ecgHeartRate = mtkEcgSendBean.mode
                ecgEvent.ecgList = mtkEcgSendBean.values
                EventDispatcher.getInstance().post(ecgEvent)
            }

            MtkBeanEnum.EcgSetInfo -> {
                val mtkEcgSetInfoBean = bean as MtkEcgSetInfoBean
                val ecgEvent = EcgEvent(0)
                // The four unnamed fields are mapped in order: first to speed, second to
                // dimension, third to rate and fourth to gain.
                ecgEvent.ecgSpeed= mtkEcgSetInfoBean.first
                ecgEvent.ecgDimension= mtkEcgSetInfoBean.second
                ecgEvent.ecgRate = mtkEcgSetInfoBean.third
                ecgEvent.ecgGain= mtkEcgSetInfoBean.fourth
                EventDispatcher.getInstance().post(ecgEvent)
            }

            MtkBeanEnum.EcgSet -> {
                val mtkEcgSetBean = bean as MtkEcgSetBean
                // Enabled posts EcgEvent(1); otherwise EcgEvent(2) is posted.
                if (mtkEcgSetBean.isEnabled) {
                    //开启ECG
                    EventDispatcher.getInstance().post(EcgEvent(1))
                } else {
                    //请开启ECG
                    EventDispatcher.getInstance().post(EcgEvent(2))
                }
            }

            MtkBeanEnum.QrCodeAppList -> {
                val mtkQrCodeAppListBean = bean as MtkQrCodeAppListBean
                val qrAppListBean = QrAppListBean()
                // The list is stored unsorted by type, in the order the watch sent it.
                qrAppListBean.isTypeSort = false
                qrAppListBean.list = mtkQrCodeAppListBean.appList
                spUtils.saveQrAppList(qrAppListBean)
                EventDispatcher.getInstance().post(STATE_QR_CODE_APP_LIST_CHANGE_Event())
            }

            MtkBeanEnum.WatchDialDownload -> TODO()
        }


    }

    /**
     * Starts from the stored user, so fields not copied here keep their stored values. The object
     * returned is the one spUtils.getUser() produced, after being modified.
     */
    fun toUserBean(mtkUserBean: MtkUserBean): UserBean {
        val user = spUtils.getUser()
        user.sex = mtkUserBean.sex
        user.step_goal = mtkUserBean.step_goal
        user.weight = mtkUserBean.weight_kg
        user.height = mtkUserBean.height_cm
        return user
    }

    /**
     * Does nothing until watchInfo is set, and refuses to start while the adapter already reports
     * a command sync, which prevents two overlapping syncs.
     */
    fun syncData2() {
        if (watchInfo == null) return
        if (adapter.cmdSyncing) {
            LogUtils.logErrorMessage("$logTag  syncData() 正在同步数据")
            return
        }
        // Marks the sync as running before any command is sent. stopSync is called right after the
        // sends below return, so the flag brackets exactly these calls.
        adapter.startCmdSync()

        MtkSendUtils.syncWatchInfo(adapter.service, watchInfo!!)

        // The app's stored unit preferences are pushed to the watch after the watch info sync.
        sendWatchSettings()

        adapter.stopSync()
    }

    /**
     * 保存心率设置
     */
    fun saveAutoHeartSetting() {
        // Throws if watchInfo is null. The only caller shown is the WatchInfo branch, which calls
        // this after assigning the field.
        val mtkAutoHeartBean = watchInfo!!.autoHeart()
        val autoHeartBean = AutoHeartBean()
        autoHeartBean.isCheck = mtkAutoHeartBean.isCheck
        autoHeartBean.start_h = mtkAutoHeartBean.start_h
        autoHeartBean.end_h = mtkAutoHeartBean.end_h
        autoHeartBean.start_m = mtkAutoHeartBean.start_m
        autoHeartBean.end_m = mtkAutoHeartBean.end_m
        autoHeartBean.time = mtkAutoHeartBean.time
        spUtils.saveAutoHeart(autoHeartBean)
    }

    /**
     * 发送手表设置
     */
    fun sendWatchSettings() {
        // Sends whatever units are currently stored. These may themselves have come from an
        // earlier Unit packet.
        WatchSendUtils.setUnit(spUtils.getUnitMeasure(), spUtils.getUnitTemp())
    }

    /**
     * 发送电池信息
     */
    fun postBatteryEvent() {
        // Reports the battery from the connect-time watch info, filling the same BatteryEvent
        // fields that a later Battery packet updates.
        val batteryEvent = BatteryEvent()
        batteryEvent.battery = watchInfo!!.battery()
        batteryEvent.batteryLevel = watchInfo!!.batteryLevel()
        batteryEvent.batteryState = watchInfo!!.batteryState()
        batteryEvent.isLowPower = watchInfo!!.lowPower()
        adapter.dispatchEvent(batteryEvent)
    }

    fun postWatchSettingSyncEvent() {
        val watchSettingEvent = STATE_WATCH_SETTING_SYNC_CHANGE_Event()
        // The watch's user data is merged into the stored user before being attached, so listeners
        // receive a full UserBean.
        val userBean = toUserBean(watchInfo!!.userBean)
        watchSettingEvent.userBean = userBean
        EventDispatcher.getInstance().post(watchSettingEvent)
    }


}
