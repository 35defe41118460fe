/*
 * Routes phone-side commands to a connected watch by choosing, on each call, one of two send back
 * ends from flags on the current device: MtkSendUtils for devices flagged isMtkDevice and
 * RDNordicSendUtils for devices flagged isMcuAgmDevice. Most public methods first pass through the
 * private isAuthenticated gate. That gate reads the latest ChangesDeviceEvent from
 * DeviceEventCenter and runs the body only while the event reports an authenticated link. Bodies
 * copy the caller's bean into the back end's own bean type field by field and hand the caller's
 * block on unchanged, so any outcome reaches the caller through that block, not through the return
 * value. Some sends are held back while a JieLi upgrade is running, and updateAppStatus is also
 * held back during any upgrade or file transfer.
 */
package com.rd.rdbluetooth.main

import androidx.annotation.Keep

import com.rd.rdbluetooth.bean.AddressBookBean
import com.rd.rdbluetooth.bean.ApnBean
import com.rd.rdbluetooth.bean.AtitudePressureBean
import com.rd.rdbluetooth.bean.AutoHeartBean
import com.rd.rdbluetooth.bean.AutoMonitorBsBean
import com.rd.rdbluetooth.bean.BSCalibrationBean
import com.rd.rdbluetooth.bean.BreatheSetBean
import com.rd.rdbluetooth.bean.ClockBean
import com.rd.rdbluetooth.bean.DrinkingBean
import com.rd.rdbluetooth.bean.GpsTimeFrequencyBean
import com.rd.rdbluetooth.bean.HandBrightBean
import com.rd.rdbluetooth.bean.MenstrualBean
import com.rd.rdbluetooth.bean.NoDisturbingBean
import com.rd.rdbluetooth.bean.PhoneSportBean
import com.rd.rdbluetooth.bean.QrCodeBean
import com.rd.rdbluetooth.bean.SedentaryBean
import com.rd.rdbluetooth.bean.SocialSoftLoginStatusReportBean
import com.rd.rdbluetooth.bean.TakeMedicineBean
import com.rd.rdbluetooth.bean.UserBean
import com.rd.rdbluetooth.bean.VolteFotaBean
import com.rd.rdbluetooth.bean.WatchBean
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.event.other.STATE_START_SYNC_Event
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.utils.UnitEnum
import com.rd.rdhttp.bean.http.device.WeatherNowRes
import com.rd.rdhttp.utils.WeatherUtils
import com.rd.rdmtk.bean.send.MtkAutoHeartBean
import com.rd.rdmtk.bean.send.MtkClockBean
import com.rd.rdmtk.bean.send.MtkUserBean
import com.rd.rdmtk.main.MtkNotificationUtils
import com.rd.rdmtk.main.MtkSendUtils
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdnordic.bean.agreement.NordicWorldClockBean
import com.rd.rdnordic.bean.agreement.PrayerReminderData
import com.rd.rdnordic.bean.other.NordicAddressBookBean
import com.rd.rdnordic.bean.other.NordicAtitudePressurePushBean
import com.rd.rdnordic.bean.other.NordicAtitudePressureSettingBean
import com.rd.rdnordic.bean.other.NordicAutoHeartBean
import com.rd.rdnordic.bean.other.NordicAutoMonitorBsBean
import com.rd.rdnordic.bean.other.NordicBreatheSetBean
import com.rd.rdnordic.bean.other.NordicClockBean
import com.rd.rdnordic.bean.other.NordicDrinkingBean
import com.rd.rdnordic.bean.other.NordicHandBrightBean
import com.rd.rdnordic.bean.other.NordicMenstrualBean
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean
import com.rd.rdnordic.bean.other.NordicNotifyBean
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean
import com.rd.rdnordic.bean.other.NordicPhoneSportBean
import com.rd.rdnordic.bean.other.NordicSedentaryBean
import com.rd.rdnordic.bean.other.NordicTakeMedicineSettingBean
import com.rd.rdnordic.bean.other.NordicUserBean
import com.rd.rdnordic.bean.other.NordicWeatherBean
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.main.RDNordicSendFile
import com.rd.rdnordic.platform.jieli.FilePushManager
import com.rd.rdnordic.platform.jieli.FileReadManager
import com.rd.rdnordic.platform.jieli.JLUpgradeManager
import com.rd.rdnordic.platform.jieli.JLWatchPush
import com.rd.rdnordic.platform.realtek.RtkUpgradeManager
import com.rd.rdnordic.ruwatchdial.RuWatchPush
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.Notify.NotifyPakUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.callback.BleCallback
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.whatsapp.AppMessage
import com.rd.whatsapp.ProtocolMessage
import com.rd.whatsapp.WhatsAppMessage

import java.util.ArrayList

object WatchSendUtils {

    /**
     * 设置用户信息
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setUser(bean: UserBean, block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // The body runs only if the current device event is authenticated. Otherwise nothing is
        // sent and block is never handed to a back end, yet the method still returns true below.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Flags are tested in order: MTK first, then MCU. A device with neither flag set falls
            // through both branches and receives nothing.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.setUser(
                    AppProvider.context,
                    MtkUserBean(
                        bean.step_goal, bean.sex, bean.height, bean.weight
                    ),
                    block
                )
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val userBean = NordicUserBean()
                // Unlike the MTK constructor above, which takes only step goal, sex, height and
                // weight, the Nordic bean also carries age. Weight and height land in the fields
                // suffixed _kg and _cm, and their values are copied without conversion.
                userBean.step_goal = bean.step_goal
                userBean.weight_kg = bean.weight
                userBean.height_cm = bean.height
                userBean.age = bean.age
                userBean.sex = bean.sex
                RDNordicSendUtils.setUser(userBean, block)
            }
        }
        return true
    }

    /**
     * 设置单位
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setUnit(unitMeasure: UnitEnum, unitTemp: UnitEnum, block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // Both back ends receive each enum's value field, not the enum itself, so the value
        // defined in UnitEnum is what reaches the watch. Measure unit and temperature unit are
        // sent together in one command.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.setUnit(AppProvider.context, unitMeasure.value, unitTemp.value, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setUnit(unitMeasure.value, unitTemp.value, block)
            }
        }
        return true
    }

    /**
     * 查询历史运动数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistorySport(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // Only starts the history transfer on the chosen back end; nothing is read back into this
        // method. MTK calls take the application context from AppProvider, while the Nordic call
        // takes only block.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistorySportData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistorySportData(block)
            }
        }
        return true
    }

    /**
     * 查询历史步数数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistoryStep(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // Same routing as queryHistorySport, for step history. An unauthenticated or unflagged
        // device gets no request.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistoryStepData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistoryStepData(block)
            }
        }
        return true
    }

    /**
     * 查询历史心率数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistoryHeart(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // Heart-rate history request, routed like the other history queries; both back ends have a
        // matching call.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistoryHeartData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistoryHeartData(block)
            }
        }
        return true
    }

    /**
     * 查询历史血压数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistoryBp(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // Blood-pressure history request, with the same MTK and MCU split and the same silent skip
        // when not authenticated.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistoryBpData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistoryBpData(block)
            }
        }
        return true
    }

    /**
     * 查询历史Bo数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistoryBo(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // Bo history request. The MTK and Nordic methods differ only in the context argument.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistoryBoData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistoryBoData(block)
            }
        }
        return true
    }

    /**
     * 查询历史Bs数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistoryBs(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // Bs history request, routed like the other history queries.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistoryBsData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistoryBsData(block)
            }
        }
        return true
    }

    /**
     * 查询历史Met数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistoryMet(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // Met history request, routed like the other history queries.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistoryMetData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistoryMetData(block)
            }
        }
        return true
    }

    /**
     * 查询实时步数
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryRealStep(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // Real-time step request. It goes out once per call and does not start any repeat here.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getRealStep(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getRealStep(block)
            }
        }
        return true
    }

    /**
     * 设置日期
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setDate(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // No time value is passed from this layer. Each back end gets only the application context
        // and block, and the Nordic one through a setDate overload without the 24-hour flag.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.syncTime(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setDate(AppProvider.context, block)
            }
        }
        return true
    }

    /**
     * 设置日期和时间制式
     * is24: 是否24小时制
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setTimeFormat(is24: Boolean, block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        // The MTK side has its own syncTimeFormat call. The Nordic side goes through the setDate
        // overload that also takes is24, the same entry point setDate above uses.
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.syncTimeFormat(AppProvider.context, is24, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setDate(AppProvider.context, is24, block)
            }
        }
        return true
    }

    /**
     * 设置天气
     * weatherNowBean: 参照 WeatherNowRes
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setWeather(
        weatherNowBean: WeatherNowRes?, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                if (weatherNowBean == null) {
                    return@isAuthenticated
                }
                // The MTK watch receives one summary built by WeatherUtils from the whole
                // response, not a list of entries.
                val summary = WeatherUtils.buildWeatherSummary(AppProvider.context, weatherNowBean)
                MtkSendUtils.setWeather(
                    AppProvider.context, summary, block
                )
            } else if (it.bleBase.isMcuAgmDevice) {
                // While JLUpgradeManager reports an upgrade on a JieLi device, weather is logged
                // and dropped and block is not passed on. Non-JieLi MCU devices skip this check.
                if (it.bleBase.isJieLiDevice && JLUpgradeManager.getInstance().isUpgrade()) {
                    LogUtils.logErrorMessage("setWeather JLUpgradeManager isUpgrade")
                    return@isAuthenticated
                }

                // Example: a null response gives an empty ArrayList, so the MCU watch still gets a
                // weather command, with zero entries. A non-null response is expanded by
                // WeatherUtils.toNordicWeatherList.
                val weathers: List<NordicWeatherBean> = if (weatherNowBean == null) {
                    ArrayList()
                } else {
                    WeatherUtils.toNordicWeatherList(weatherNowBean)
                }

                LogUtils.logErrorMessage("isNewVerWeather:${it.devicePlatform.isNewVerWeather}")
                // The device platform's isNewVerWeather flag picks one of two weather commands.
                // Both receive the same list and block.
                if (it.devicePlatform.isNewVerWeather) {
                    RDNordicSendUtils.setNewVerWeather(weathers, block)
                } else {
                    RDNordicSendUtils.setWeather(weathers, block)
                }

                // When the platform supports sunrise and moon phase, a second command reuses the
                // same list and the same block. One call can therefore hand block to two sends.
                if (it.devicePlatform.isSupportSunRisePhaseOfMoon) {
                    RDNordicSendUtils.setSunRisePhaseOfMoon(weathers, block)
                }
            }
        }
        return true
    }

    /**
     * 设置手表闹钟
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setClock(bean: ClockBean, block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                val mtkClocks = ArrayList<MtkClockBean>()
                // Each MTK alarm gets fixed values that do not come from the input: ring 1,
                // alertType 2 and type 3. Only hour, minute, weekday selection and the enabled
                // flag are copied, and clockLabel is not carried on this path.
                bean.clocks.forEach { clock ->
                    val mtkClockBean = MtkClockBean()
                    mtkClockBean.hours = clock.hours
                    mtkClockBean.minutes = clock.minutes
                    mtkClockBean.weeks = clock.weeks
                    mtkClockBean.ring = 1
                    mtkClockBean.alertType = 2
                    mtkClockBean.clockCheck = clock.isClockCheck
                    mtkClockBean.type = 3 //0x03 提醒类型
                    mtkClocks += mtkClockBean
                }
                MtkSendUtils.setClockAlarms(AppProvider.context, mtkClocks, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val nordicClockBeans = ArrayList<NordicClockBean>()
                // The Nordic path keeps clockLabel but has no ring, alert or type fields. In both
                // branches an empty clocks list still produces a send with an empty list.
                bean.clocks.forEach { clock ->
                    val clockBean = NordicClockBean()
                    clockBean.clockCheck = clock.isClockCheck
                    clockBean.clockLabel = clock.clockLabel
                    clockBean.hours = clock.hours
                    clockBean.minutes = clock.minutes
                    clockBean.weeks = clock.weeks
                    nordicClockBeans += clockBean
                }
                RDNordicSendUtils.setClock(nordicClockBeans, block)
            }
        }
        return true
    }

    /**
     * 设置自动心率
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setAutoHeart(bean: AutoHeartBean, block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // The MTK bean takes its six values by position: enabled flag, start hour, start
            // minute, end hour, end minute, interval. The Nordic bean gets the same values by
            // name, with time becoming timeInterval.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.setAutoHeart(
                    AppProvider.context, MtkAutoHeartBean(
                        bean.isCheck,
                        bean.start_h,
                        bean.start_m,
                        bean.end_h,
                        bean.end_m,
                        bean.time
                    ), block
                )
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val nordicAutoHeartBean = NordicAutoHeartBean()
                nordicAutoHeartBean.isCheck = bean.isCheck
                nordicAutoHeartBean.startHours = bean.start_h
                nordicAutoHeartBean.startMinutes = bean.start_m
                nordicAutoHeartBean.endHours = bean.end_h
                nordicAutoHeartBean.endMinutes = bean.end_m
                nordicAutoHeartBean.timeInterval = bean.time
                RDNordicSendUtils.setAutoHeart(nordicAutoHeartBean, block)
            }
        }
        return true
    }

    /**
     * 设置自动Bs监测
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setAutoMonitorBs(
        bean: AutoMonitorBsBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.setAutoHeart(
                    AppProvider.context, MtkAutoHeartBean(
                        bean.isCheck,
                        bean.start_h,
                        bean.start_m,
                        bean.end_h,
                        bean.end_m,
                        bean.time
                    ), block
                )
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val nordicAutoMonitorBsBean = NordicAutoMonitorBsBean()
                // Same six-value mapping as setAutoHeart, with time stored as timeInterval, but
                // sent through the Nordic setAutoMonitorBs command.
                nordicAutoMonitorBsBean.isCheck = bean.isCheck
                nordicAutoMonitorBsBean.startHours = bean.start_h
                nordicAutoMonitorBsBean.startMinutes = bean.start_m
                nordicAutoMonitorBsBean.endHours = bean.end_h
                nordicAutoMonitorBsBean.endMinutes = bean.end_m
                nordicAutoMonitorBsBean.timeInterval = bean.time
                RDNordicSendUtils.setAutoMonitorBs(nordicAutoMonitorBsBean, block)
            }
        }
        return true
    }

    /**
     * 设置Met参数
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setMetSettingInfo(
        data: ByteArray?, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // MTK devices match this first branch, which is empty, so they receive nothing. Only
            // MCU devices reach the send below.
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                if (it.bleBase.isJieLiDevice && JLUpgradeManager.getInstance().isUpgrade()) {
                    LogUtils.logFileOnly("notifyDeviceReconnect JLUpgradeManager isUpgrade")
                    return@isAuthenticated
                }

                // data is forwarded byte for byte, and possibly null. Its layout is decided
                // entirely by the caller.
                RDNordicSendUtils.setMetSettingInfo(data, block)
            }
        }
        return true
    }

    /**
     * 设置抬手亮屏
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setHandBright(
        bean: HandBrightBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // The MTK branch is empty, so only MCU devices get the raise-to-wake setting.
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                // Copies the enabled flag plus start and end hour and minute. No other field of
                // HandBrightBean is read.
                val nordicHandBrightBean = NordicHandBrightBean()
                nordicHandBrightBean.isCheck = bean.isCheck
                nordicHandBrightBean.startHours = bean.startHours
                nordicHandBrightBean.startMinutes = bean.startMinutes
                nordicHandBrightBean.endHours = bean.endHours
                nordicHandBrightBean.endMinutes = bean.endMinutes
                //5.0
                RDNordicSendUtils.setHandBright(nordicHandBrightBean, block)
            }
        }
        return true
    }

    /**
     * 设置免打扰
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setNoDisturbing(
        bean: NoDisturbingBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK

            } else if (it.bleBase.isMcuAgmDevice) {
                // Builds the do-not-disturb window from the same five values used for
                // raise-to-wake, then sends it as a NordicNoDisturbingBean. MTK devices get
                // nothing.
                val nordicHandBrightBean = NordicNoDisturbingBean()
                nordicHandBrightBean.isCheck = bean.isCheck
                nordicHandBrightBean.startHours = bean.startHours
                nordicHandBrightBean.startMinutes = bean.startMinutes
                nordicHandBrightBean.endHours = bean.endHours
                nordicHandBrightBean.endMinutes = bean.endMinutes
                //5.0
                RDNordicSendUtils.setNoDisturbing(nordicHandBrightBean, block)
            }
        }
        return true
    }

    /**
     * 设置喝水提醒
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setDrinking(
        bean: DrinkingBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK

            } else if (it.bleBase.isMcuAgmDevice) {
                // Besides the enabled flag and time window, the weekday selection and the reminder
                // interval are copied. As with the other reminders, MTK devices get nothing.
                val nordicDrinkingBean = NordicDrinkingBean()
                nordicDrinkingBean.isCheck = bean.isCheck
                nordicDrinkingBean.startHours = bean.startHours
                nordicDrinkingBean.startMinutes = bean.startMinutes
                nordicDrinkingBean.endHours = bean.endHours
                nordicDrinkingBean.endMinutes = bean.endMinutes
                nordicDrinkingBean.weeks = bean.weeks
                nordicDrinkingBean.timeInterval = bean.timeInterval
                //5.0
                RDNordicSendUtils.setDrinking(nordicDrinkingBean, block)
            }
        }
        return true
    }

    /**
     * 设置呼吸
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setBreathe(
        bean: BreatheSetBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // There is no MTK branch, so only MCU devices get breathing times.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val nordicBreatheSetBean = NordicBreatheSetBean()
                nordicBreatheSetBean.isCheck = bean.isCheck
                // Each hour and minute pair becomes one NordicBreatheSetBean.Data, appended in
                // input order. An empty list adds no entries, but the bean is still sent.
                bean.list.forEach { data ->
                    val nordicData = NordicBreatheSetBean.Data()
                    nordicData.hour = data.hour
                    nordicData.minute = data.minute
                    nordicBreatheSetBean.list.add(nordicData)
                }
                RDNordicSendUtils.setBreathe(nordicBreatheSetBean, block)
            }
        }
        return true
    }

    /**
     * 设置久坐提醒
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setSedentary(
        bean: SedentaryBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                // Only the start and end hours are copied; no minutes are read for this reminder.
                // warnTime and warnStep travel with weeks unchanged.
                val nordicSedentaryBean = NordicSedentaryBean()
                nordicSedentaryBean.isCheck = bean.isCheck
                nordicSedentaryBean.startHours = bean.startHours
                nordicSedentaryBean.endHours = bean.endHours
                nordicSedentaryBean.weeks = bean.weeks
                nordicSedentaryBean.warnTime = bean.warnTime
                nordicSedentaryBean.warnStep = bean.warnStep
                //5.0
                RDNordicSendUtils.setSedentary(nordicSedentaryBean, block)
            }
        }
        return true
    }

    /**
     * 设置Vapour模式
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setVapourMode(
        mode: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // mode goes to the Nordic side as given, with no range check here.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setVapourMode(mode, block)
            }
        }
        return true
    }

    /**
     * 设置Volte Fota
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setVolteFota(
        volteFotaBean: VolteFotaBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                if (volteFotaBean.type == 1) {
                    RDNordicSendUtils.setVolteFota(
                        1, volteFotaBean.downloadUrl, block
                    )
                } else if (volteFotaBean.type == 2) {
                    RDNordicSendUtils.setVolteFota(
                        2, volteFotaBean.downloadUrl, block
                    )
                }
            }
        }
        return true
    }

    /**
     * 设置EQ
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setCabinEq(
        value: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // value goes to the Nordic EQ command untouched. MTK devices get nothing.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setCabinEQ(value, block)
            }
        }
        return true
    }

    /**
     * 设置蓝牙信息
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setBleInfo(
        name: String, macAddress: String, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // name and macAddress are passed exactly as given; nothing here checks their format.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setBleInfo(name, macAddress, block)
            }
        }
        return true
    }

    /**
     * 发送二维码
     * bean:  参照 QrCodeBean
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun sendQrCode(
        bean: QrCodeBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // MTK takes appType, content and name but not qrType. The Nordic call also receives
            // qrType, placed between appType and content.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.sendQrCode(
                    AppProvider.context, bean.appType, bean.content, bean.name, block
                )
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.sendQrCode(
                    bean.appType, bean.qrType, bean.content, bean.name, block
                )
            }
        }
        return true
    }

    /**
     * 设置翻译语言
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setTranslateLanguages(
        asrLanguage: String?, translateLanguage: String?, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Either language may be null and is passed on as null. Only MCU devices receive the
            // command.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setTranslateLanguages(asrLanguage, translateLanguage, block)
            }
        }
        return true
    }

    /**
     * 设置apn
     * apnBean:  参照 ApnBean
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setApn(
        apnBean: ApnBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Only name, user and password from ApnBean are sent, in that order.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setApn(apnBean.name, apnBean.user, apnBean.password, block)
            }
        }
        return true
    }

    /**
     * 设置GPS时间频率
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setGpsTimeFrequency(
        gpsTimeFrequencyBean: GpsTimeFrequencyBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // The six values are passed by position: enabled flag, start hour, start minute, end
            // hour, end minute, then frequency.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setGPSTimeFrequency(
                    gpsTimeFrequencyBean.isEnable,
                    gpsTimeFrequencyBean.startHour,
                    gpsTimeFrequencyBean.startMin,
                    gpsTimeFrequencyBean.endHour,
                    gpsTimeFrequencyBean.endMin,
                    gpsTimeFrequencyBean.frequency,
                    block
                )
            }
        }
        return true
    }

    /**
     * 查询GPS时间频率
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryGpsTimeFrequency(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Asks an MCU device for its stored GPS window and frequency; the reply is handled
            // outside this method.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getGPSTimeFrequency(block)
            }
        }
        return true
    }

    /**
     * 设置吃药提醒
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setTakeMedicine(
        bean: TakeMedicineBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val nordicTakeMedicineSettingBean = NordicTakeMedicineSettingBean()
                nordicTakeMedicineSettingBean.isEnable = bean.isEnable
                nordicTakeMedicineSettingBean.clockNum = bean.clockNum
                nordicTakeMedicineSettingBean.beans = bean.beans
                RDNordicSendUtils.setTakeMedicineClock(nordicTakeMedicineSettingBean, block)
            }
        }
        return true
    }

    /**
     * 设置生理期提醒
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setMenstrualCycle(
        bean: MenstrualBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val nordicMenstrualBean = NordicMenstrualBean()
                // The start date is split into year, month and day fields. The other fields copy
                // cycle, continuous-day length, the days-before values and the reminder hour and
                // minute.
                nordicMenstrualBean.isEnable = bean.isEnable
                nordicMenstrualBean.startYear = bean.startYear
                nordicMenstrualBean.startMonth = bean.startMonth
                nordicMenstrualBean.startDay = bean.startDay
                nordicMenstrualBean.continuousDay = bean.continuousDay
                nordicMenstrualBean.cycle = bean.cycle
                nordicMenstrualBean.menBefRemindDay = bean.menBefRemindDay
                nordicMenstrualBean.ovuBefRemindDay = bean.ovuBefRemindDay
                nordicMenstrualBean.remindHour = bean.remindHour
                nordicMenstrualBean.remindMinute = bean.remindMinute
                RDNordicSendUtils.setMenstrualCycleReminder(nordicMenstrualBean, block)
            }
        }
        return true
    }

    /**
     * 查询生理期提醒
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryMenstrualCycle(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Asks an MCU device for its cycle reminder settings; MTK devices get no request.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getMenstrualCycleReminder(block)
            }
        }
        return true
    }

    /**
     * 设置 dialPlate dialId排序设置
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun sortWatchDial(
        watchIds: List<Int>, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // watchIds is sent in the order given. Duplicate or unknown ids are not filtered here.
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.sortWatchDial(watchIds, block)
            }
        }
        return true
    }

    /**
     * 删除表盘
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun deleteWatchDial(
        watchIds: List<Int>, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Any non-MTK device enters here, and the JieLi 707N test is made before the MCU test.
            if (!it.bleBase.isMtkDevice) {
                if (it.bleBase.isJieLiDevice && BleMcuHelper.isJieli707N()) {
                    // Only the first id is sent for JieLi 707N, and watchIds must hold at least
                    // one id because index 0 is read directly. Any further ids are ignored on this
                    // path.
                    RDNordicSendUtils.deleteJieli707NWatchDial(watchIds[0], block)
                } else if (it.bleBase.isMcuAgmDevice) {
                    //5.0
                    RDNordicSendUtils.deleteWatchDial(watchIds, block)
                }
            }
        }
        return true
    }

    /**
     * 开始推送气压海拔
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun startAtitudePressurePush(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val bean = NordicAtitudePressurePushBean()
                bean.isStartPushing = true
                RDNordicSendUtils.sendAtitudePressurePushBean(bean, block)
            }
        }
        return true
    }

    /**
     * 停止推送气压海拔
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun stopAtitudePressurePush(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val bean = NordicAtitudePressurePushBean()
                // Setting isStartPushing to false on a new bean tells the watch to stop the stream
                // that startAtitudePressurePush began.
                bean.isStartPushing = false
                RDNordicSendUtils.sendAtitudePressurePushBean(bean, block)
            }
        }
        return true
    }

    /**
     * 设置气压海拔
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setAtitudePressure(
        bean: AtitudePressureBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val nordicData = NordicAtitudePressureSettingBean()
                // Longitude and latitude each travel as a type value plus degree, minute and
                // second fields, alongside air pressure and altitude. Every value is copied
                // without conversion.
                nordicData.airPressure = bean.airPressure
                nordicData.atitude = bean.atitude
                nordicData.longitudeType = bean.longitudeType
                nordicData.longitudeDegree = bean.longitudeDegree
                nordicData.longitudeMin = bean.longitudeMin
                nordicData.longitudeSec = bean.longitudeSec
                nordicData.latitudeType = bean.latitudeType
                nordicData.latitudeDegree = bean.latitudeDegree
                nordicData.latitudeMin = bean.latitudeMin
                nordicData.latitudeSec = bean.latitudeSec
                RDNordicSendUtils.sendAtitudePressureBean(nordicData, block)
            }
        }
        return true
    }

    /**
     * 获取绑定设备遥控列表
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun getRemoteControlList(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Asks an MCU device for the list of remote-control targets it is bound to.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getRemoteControlList(block)
            }
        }
        return true
    }

    /**
     * 发送遥控按键
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun remoteControlKey(
        irData: String?, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // irData is forwarded as a string, possibly null; its encoding is set by the caller.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.remoteControlKeyEvent(irData, block)
            }
        }
        return true
    }

    /**
     * 设置遥控语音按键
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setRemoteControlAsrKey(
        asrKey: String?, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // asrKey is forwarded as given, null included, to set the remote-control voice key.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setRemoteControlAsrKey(asrKey, block)
            }
        }
        return true
    }

    /**
     * 查询遥控语音按键
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun getRemoteControlAsrKey(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Reads back the voice key set by setRemoteControlAsrKey; only MCU devices are asked.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getRemoteControlAsrKey(block)
            }
        }
        return true
    }

    /**
     * 系统控制
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun systemControl(
        control: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // control is forwarded as a plain Int code, with no mapping or check here.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.systemControl(control, block)
            }
        }
        return true
    }

    /**
     * app 状态
     * 升级或推送文件中不发送。
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun updateAppStatus(
        status: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // These busy checks apply whatever the device type, not only to JieLi devices. Each
            // one logs a debug line and returns, so any running upgrade, dial push, file push,
            // file read or file send stops the status update. The order only decides which message
            // is logged.
            if (JLUpgradeManager.getInstance().isUpgrade()) {
                LogUtils.logDebug("updateAppStatus JLWatch upgrading")
                return@isAuthenticated
            }

            if (RtkUpgradeManager.getInstance().isUpgrading) {
                LogUtils.logDebug("updateAppStatus RtkWatch upgrading")
                return@isAuthenticated
            }

            if (JLWatchPush.isStarted()) {
                LogUtils.logDebug("updateAppStatus JLWatchDial pushing")
                return@isAuthenticated
            }

            if (RuWatchPush.isStarted) {
                LogUtils.logDebug("updateAppStatus RtkWatchDial pushing")
                return@isAuthenticated
            }

            if (FilePushManager.getInstance().pushing) {
                LogUtils.logDebug("updateAppStatus FilePushManager pushing")
                return@isAuthenticated
            }

            if (FileReadManager.getInstance().isFileReading) {
                LogUtils.logDebug("updateAppStatus FileReadManager reading")
                return@isAuthenticated
            }

            if (RDNordicSendFile.isPushing) {
                LogUtils.logDebug("updateAppStatus RDNordicSendFile sending")
                return@isAuthenticated
            }

            // bleBase is null-checked before the MCU test. A null bleBase or a non-MCU device
            // sends nothing.
            if (it.bleBase != null) {
                if (it.bleBase!!.isMcuAgmDevice) { //5.0
                    RDNordicSendUtils.updateAppStatus(status, block)
                }
            }
        }
        return true
    }

    /**
     * 请求调试数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun askDebugData(
        type: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // type is forwarded unchanged to request debug data from an MCU device.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.askDebugData(type, block)
            }
        }
        return true
    }

    /**
     * 消息提醒
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setRemindModel(
        mode: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Only MCU devices receive the reminder mode; the MTK branch is empty.
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setRemindModel(mode, block)
            }
        }
        return true
    }

    /**
     * 设置运动状态
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setRunningStatus(
        isRunning: Boolean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Only MTK devices are handled here; MCU devices receive nothing from this method.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.setRunningStatus(AppProvider.context, isRunning, block)
            }
        }
        return true
    }

    /**
     * 设置手机信息
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setPhoneInfo(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // No phone data is passed in. The Nordic side is handed only the application context
            // and block.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setPhoneInfo(AppProvider.context, block)
            }
        }
        return true
    }

    /**
     * 监听心率测量
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun listenHeartRateMeasure(
        value: Int, block: (BleCallback<Unit>) -> Unit = { }
    ) {
        // Runs with no authentication or device-type check and returns nothing: the two-byte
        // payload is 0x01 followed by the low byte of value. Example: value 72 sends [0x01, 0x48];
        // value 300 keeps only its low byte, 0x2C.
        RDNordicSendUtils.listenHeartRateMeasure(byteArrayOf(0x01, value.toByte()), block)
    }

    /**
     * 发送通知消息
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun sendNotify(
        packageName: String?, title: String?, text: String, block: (BleCallback<Unit>) -> Unit = { }
    ) {
        // Reads the stored binding device from BleSpUtils instead of calling isAuthenticated. So
        // this path checks for a bound address, not for an authenticated link.
        val bleBase: BleBase = BleSpUtils.getInstance().getBindingDevice()
        if (bleBase.isJieLiDevice) {
            // For a JieLi device, notifications are dropped during an upgrade, before the address
            // is even checked.
            if (JLUpgradeManager.getInstance().isUpgrade()) {
                LogUtils.logFileOnly("sendNotify JLUpgradeManager isUpgrade")
                return
            }
        }

        // A bound device whose address is null or empty gets nothing, and the skip is logged as an
        // error.
        if (StringUtils.isEmptyOrNull(bleBase.address)) {
            LogUtils.logErrorMessage("Error！sendNotify() address isEmpty.")
            return
        }

        if (bleBase.isMtkDevice) {
            //MTK
            if (StringUtils.isEmptyOrNull(title)) {
                MtkNotificationUtils.sendNotificationForPackage(
                    AppProvider.context, packageName, arrayOf(text)
                )
            } else {
                MtkNotificationUtils.sendNotificationForPackage(
                    AppProvider.context, packageName, arrayOf(title!!, text)
                )
            }
        } else {
            // Example: title "News" and text "hi" give "News:hi". If text already starts with
            // "News:", or the title is null or empty, text is sent as it is, so the prefix is
            // never doubled.
            val newText =
                if (StringUtils.isEmptyOrNull(title) || text.startsWith("$title:")) text else ("$title:" + text)
            // The package name is turned into the value stored as the notify bean's page name.
            // That value and the prefixed text are all the Nordic notify command carries.
            val pak = NotifyPakUtils.getPlatVp(AppProvider.context, packageName)
            LogUtils.logDebug("sendNotify pak=$pak")
            val notifyBean = NordicNotifyBean()
            notifyBean.setPageName(pak)
            notifyBean.setText(newText)
            RDNordicSendUtils.setNotify(notifyBean, block)
        }
    }

    /**
     * 获取电量
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun getBattery(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Only MCU devices are asked for battery level; the MTK branch is empty.
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getBattery(block)
            }
        }
        return true
    }

    /**
     * 获取表盘信息
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun getDialInfo(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Both back ends can report dial information; MTK calls take the application context.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getDialInfo(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getDialInfo(block)
            }
        }
        return true
    }

    /**
     * 查询历史体温数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistoryTemp(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Temperature history request, routed to both back ends like the other history
            // queries.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistoryTempData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistoryTempData(block)
            }
        }
        return true
    }

    /**
     * 查询历史ECG数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistoryEcg(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // ECG history request, routed to both back ends like the other history queries.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistoryEcgData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistoryEcgData(block)
            }
        }
        return true
    }

    /**
     * 获取手表的实时呼吸率
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryRealBreathe(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Real-time breathing rate exists only on the Nordic side; MTK devices get no request.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getRealBreathe(block)
            }
        }
        return true
    }

    /**
     * 获取手表的历史呼吸
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryHistoryBreathe(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Breathing history request, sent only to MCU devices.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getHistoryBreatheData(block)
            }
        }
        return true
    }

    /**
     * 获取手表的全天候gps定位数据
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryAllDayGps(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // All-day GPS history request, sent only to MCU devices.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getAllDayGPSData(block)
            }
        }
        return true
    }

    /**
     * 查询4G状态
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun query4GStatus(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Asks an MCU device for its 4G status; the reply is handled outside this method.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.query4GStatus(block)
            }
        }
        return true
    }

    /**
     * 查询Fota状态
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryFotaStatus(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Asks an MCU device for its FOTA status, the same kind of state setVolteFota starts.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.queryFotaStatus(block)
            }
        }
        return true
    }

    /**
     * 查询手表录音类型
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryWatchRecordType(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Asks an MCU device which recording type it uses.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getWatchRecordType(block)
            }
        }
        return true
    }

    /**
     * 查询通讯录
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryAddressBook(index: Int, block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // index is forwarded unchanged to choose which part of the address book to read.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getAddressBook(index, block)
            }
        }
        return true
    }

    /**
     * 通知设备重连
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun notifyDeviceReconnect(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // There is no device-type check, so every authenticated device goes to the Nordic back
            // end. The one exception is a JieLi device during an upgrade, which is logged to file
            // and skipped.
            if (it.bleBase.isJieLiDevice && JLUpgradeManager.getInstance().isUpgrade()) {
                LogUtils.logFileOnly("notifyDeviceReconnect JLUpgradeManager isUpgrade")
                return@isAuthenticated
            }
            RDNordicSendUtils.notifyDeviceReconnect(block)
        }
        return true
    }

    /**
     * 取消查找手机
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun findPhoneCancel(block: (BleCallback<Unit>) -> Unit = { }): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Cancels phone finding on MCU devices only; the MTK branch is empty.
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.findPhoneCancel(block)
            }
        }
        return true
    }

    /**
     * 查找手表
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun findWatch(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // The MTK findWatch call here takes no context, unlike most MTK calls in this object.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.findWatch(block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.findWatch(block)
            }
        }
        return true
    }

    /**
     * 查找手表
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun findWatch(
        type: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Only MCU devices support the typed variant; MTK devices get nothing from this
            // overload.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.findWatch(type, block)
            }
        }
        return true
    }

    /**
     * 解除绑定
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun sendUnBind(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // The unbind request is logged at error level before it is sent, and only MCU devices
            // receive it.
            if (it.bleBase.isMcuAgmDevice) {
                LogUtils.logErrorMessage("sendUnBind")
                //5.0
                RDNordicSendUtils.sendUnBind(block)
            }
        }
        return true
    }

    /**
     * 设置Bs校准
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setBsCalibration(
        list: List<BSCalibrationBean>, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val data = ByteArray(22)
                data[0] = 0x01
                data[1] = list.size.toByte()
                var index = 2

                // Inside the loop, list is a local Int 10 that hides the parameter and serves as
                // the scale factor. A sixth entry would write past index 21, so the input must
                // hold five entries or fewer.
                list.forEach { bean ->
                    val list = 10
                    // Lower limit, upper limit and value are multiplied by 10, truncated to Int
                    // and cut to the low byte. Example: 4.4 gives 44 and 7.8 gives 78. A scaled
                    // result above 255 wraps, so 25.6 gives 256 and then byte 0.
                    data[index++] = (bean.lowerLimit * list).toInt().toByte()
                    data[index++] = (bean.upperLimit * list).toInt().toByte()
                    // dataType is stored as a single raw byte, between the two limits and the
                    // value.
                    data[index++] = bean.dataType.toByte()
                    data[index++] = (bean.value * list).toInt().toByte()
                }
                RDNordicSendUtils.setBsCalibrationSetting(data, block)
            }
        }
        return true
    }

    /**
     * 发送同步数据信息 开始
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun watchSync(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            //通知同步开始
            EventDispatcher.getInstance().post(STATE_START_SYNC_Event())

            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.watchSync(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val unitBean: WatchBean = BleSpUtils.getInstance().getWatch()
                val syncWatchSet = NordicPhoneSettingBean(unitBean.timeUnit, unitBean.brightTime)
                RDNordicSendUtils.watchSync(AppProvider.context, syncWatchSet, block)
            }
        }
        return true
    }

    /**
     * 发送运动数据
     * sportStatus: 运动状态
     * sportModel: 运动模式
     * bean: 参照 PhoneSportBean
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun sendSportData(
        sportStatus: Int, sportModel: Int, bean: PhoneSportBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // sportStatus and sportModel are passed apart from the bean. Seven fields are copied,
            // from date through average value.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val nordicPhoneSportBean = NordicPhoneSportBean()
                nordicPhoneSportBean.sportDate = bean.sportDate
                nordicPhoneSportBean.sportTime = bean.sportTime
                nordicPhoneSportBean.sportDistance = bean.sportDistance
                nordicPhoneSportBean.sportCalorie = bean.sportCalorie
                nordicPhoneSportBean.sportPace = bean.sportPace
                nordicPhoneSportBean.sportStep = bean.sportStep
                nordicPhoneSportBean.aveBp = bean.aveBp
                RDNordicSendUtils.sendSportData(sportStatus, sportModel, nordicPhoneSportBean, block)
            }
        }
        return true
    }

    /**
     * 发送运动停止数据
     * isSave: 是否保存
     * sportModel: 运动模式
     * bean: 参照 PhoneSportBean
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun sendSportStop(
        isSave: Boolean, sportModel: Int, bean: PhoneSportBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // isSave takes the place of sportStatus. The bean mapping is identical to
            // sendSportData, so a change to one copy list should be made in both.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val nordicPhoneSportBean = NordicPhoneSportBean()
                nordicPhoneSportBean.sportDate = bean.sportDate
                nordicPhoneSportBean.sportTime = bean.sportTime
                nordicPhoneSportBean.sportDistance = bean.sportDistance
                nordicPhoneSportBean.sportCalorie = bean.sportCalorie
                nordicPhoneSportBean.sportPace = bean.sportPace
                nordicPhoneSportBean.sportStep = bean.sportStep
                nordicPhoneSportBean.aveBp = bean.aveBp
                RDNordicSendUtils.sendSportStopData(isSave, sportModel, nordicPhoneSportBean, block)
            }
        }
        return true
    }

    /**
     * 查询imsi信息
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryImsiInfo(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {//检查蓝牙连接状态， 连接了再继续。
            // Asks an MCU device for its IMSI information.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getImsiInfo(block)
            }
        }
        return true
    }

    /**
     * 发送Bs测量
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun sendMeasureBs(
        data: ByteArray?,
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.getHistoryBsData(AppProvider.context, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.sendMeasureBs(data, block)
            }
        }
        return true
    }

    /**
     * 设置通讯录
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun sendAddressBook(
        bookBean: AddressBookBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val data = ArrayList<NordicAddressBookBean>()
                // Each contact becomes one name and number pair, in input order. An empty contacts
                // list still sends an empty list.
                bookBean.contacts.forEach { contact ->
                    val bean = NordicAddressBookBean()
                    bean.phoneName = contact.name
                    bean.phoneNumber = contact.phoneNumber
                    data.add(bean)
                }
                RDNordicSendUtils.sendAddressBook(data, block)
            }
        }
        return true
    }

    /**
     * 设置SOS联系人
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun sendSosContact(
        contact: AddressBookBean.Contact, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // A single contact is sent with the same name and number mapping as sendAddressBook,
            // through the SOS command.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                val bean = NordicAddressBookBean()
                bean.phoneName = contact.name
                bean.phoneNumber = contact.phoneNumber
                RDNordicSendUtils.sendSOSContact(bean, block)
            }
        }
        return true
    }

    /**
     * 设置相机状态 (1)
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setCameraOn(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Every non-MTK device gets camera state 1, not only MCU devices; the MTK branch is
            // empty.
            if (it.bleBase.isMtkDevice) {

            } else {
                //5.0
                RDNordicSendUtils.setCamera(1, block)
            }
        }
        return true
    }

    /**
     * 设置相机状态 (0)
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setCamera(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Non-MTK devices get state 0. The MTK call takes no state argument at all.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.setCamera(AppProvider.context, block)
            } else {
                //5.0
                RDNordicSendUtils.setCamera(0, block)
            }
        }
        return true
    }

    /**
     * 查询世界时钟
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun getWorldClock(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Reads world clocks from MCU devices only; the MTK branch is empty.
            if (it.bleBase.isMtkDevice) {
                //MTK

            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getWorldClock(block)
            }
        }
        return true
    }

    /**
     * 设置世界时钟
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setWorldClock(
        gmt0TimestampSecond: Long, worldClockBean: NordicWorldClockBean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // gmt0TimestampSecond, a count of seconds, is passed with the clock bean; the MTK
            // branch is empty.
            if (it.bleBase.isMtkDevice) {
                //MTK

            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setWorldClock(gmt0TimestampSecond, worldClockBean, block)
            }
        }
        return true
    }

    /**
     * 设置祈祷提醒
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setSalah(
        p: PrayerReminderData, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Prayer reminders go only to MCU devices, with the caller's PrayerReminderData passed
            // on unchanged.
            if (it.bleBase.isMtkDevice) {
                //MTK

            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                LogUtils.logDebug("PrayerReminderData = $PrayerReminderData")
                RDNordicSendUtils.setSalah(p, block)
            }
        }
        return true
    }

    /**
     * 设置ECG状态
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setEcgStatus(
        isStart: Boolean, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Both back ends take isStart directly, MTK with the application context added.
            if (it.bleBase.isMtkDevice) {
                //MTK
                MtkSendUtils.setEcgStatus(AppProvider.context, isStart, block)
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setEcgStatus(isStart, block)
            }
        }
        return true
    }

    /**
     * 设置Vapour功率
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setVapourPower(
        power: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // power is forwarded unchanged to MCU devices.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setVapourPower(power, block)
            }
        }
        return true
    }

    /**
     * 设置亮屏时间
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setBrightTime(
        time: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // time is forwarded unchanged, and the unit is set by the caller. The MTK branch is
            // empty.
            if (it.bleBase.isMtkDevice) {
                //MTK
            } else if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setBrightTime(time, block)
            }
        }
        return true
    }

    /**
     * 查询Vapour功率
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryVapourPower(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Reads the power level set by setVapourPower, MCU devices only.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getVapourPower(block)
            }
        }
        return true
    }

    /**
     * 查询Vapour剩余量
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryVapourRemaining(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Asks an MCU device for the remaining amount.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getVapourRemaining(block)
            }
        }
        return true
    }

    /**
     * 查询Vapour模式
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryVapourMode(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Reads the mode set by setVapourMode, MCU devices only.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.getVapourMode(block)
            }
        }
        return true
    }

    /**
     * 查询表盘替换信息
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun queryDialReplacedInfo(
        dialIdReplaced: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Routing here uses only the JieLi flag, not isMcuAgmDevice, but the request still
            // goes to the Nordic back end.
            if (it.bleBase.isJieLiDevice) {
                RDNordicSendUtils.getDialReplacedInfo(dialIdReplaced, block)
            }
        }
        return true
    }

    /**
     * 发送社交软件登录状态
     */
    @JvmStatic
    fun sendSocialSoftStatus(
        bean: SocialSoftLoginStatusReportBean
    ) {
        // No block and no return value, so the caller gets no report of the send. qrLength is
        // passed as given and not worked out from loginQr.
        isAuthenticated {
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.sendSocialSoftStatus(bean.appType,
                    bean.loginStatus,
                    bean.qrLength,
                    bean.loginQr)
            }
        }
    }

    /**
     * 发送社交软件语音识别文本
     */
    @JvmStatic
    fun sendSocialSoftASR(
        appType: Int, chatIndex: Int, messageLength: Int, messageText: String
    ) {
        // messageLength comes from the caller rather than from messageText, so the two must agree
        // before calling.
        isAuthenticated {
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.sendSocialSoftASR(appType, chatIndex, messageLength, messageText)
            }
        }
    }

    /**
     * app收到来电，给手表发来电消息
     * content: 来电内容
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun phoneStart(
        content: String, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // content is forwarded as given to MCU devices; MTK devices get no incoming-call
            // message.
            if (it.bleBase.isMcuAgmDevice) {
                //nordic
                RDNordicSendUtils.phoneStart(content, block)
            }
        }
        return true
    }

    /**
     * 接听电话
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun phoneAnswer(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Answer and hang-up go only to MCU devices and carry no arguments but block.
            if (it.bleBase.isMcuAgmDevice) {
                //nordic
                RDNordicSendUtils.phoneAnswer(block)
            }
        }
        return true
    }

    /**
     * 挂断电话
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun phoneHangUp(
        block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // Sent only to MCU devices, like phoneAnswer.
            if (it.bleBase.isMcuAgmDevice) {
                //nordic
                RDNordicSendUtils.phoneHangUp(block)
            }
        }
        return true
    }

    /**
     * 发送社交软件消息
     * type   消息类型
     * message 消息内容
     */
    @JvmStatic
    fun sendSocialSoftMsg(type: Int, message: AppMessage) {
        isAuthenticated { deviceEvent ->
            if (deviceEvent.bleBase.isMcuAgmDevice) {
                // The message is split into its app part and protocol part. Both are read without
                // null checks, while chatName is handled as nullable.
                val whatsAppMessage: WhatsAppMessage = message.app
                val protocolMessage: ProtocolMessage = message.pro

                val chatIndex = protocolMessage.chatIndex
                // A null chatName becomes an empty string of length 0. Both lengths here are
                // String.length counts of UTF-16 units, not byte counts.
                val chatLength = whatsAppMessage.chatName.orEmpty().length
                val chatName = whatsAppMessage.chatName.orEmpty()
                // platformId is the protocol's senderId. The argument named senderId is
                // convertMessageType as an Int, and photoFlag carries the audio duration in
                // seconds.
                val platformId = protocolMessage.senderId
                val platformMessageId = protocolMessage.messageId
                val senderId = whatsAppMessage.convertMessageType.toInt()

                val contentLength = whatsAppMessage.message.length
                val contentText = whatsAppMessage.message
                val photoFlag = protocolMessage.audioDurationSecond

                RDNordicSendUtils.sendSocialSoftMsg(type,
                    chatIndex,
                    chatLength,
                    chatName,
                    platformId,
                    platformMessageId,
                    senderId,
                    contentLength,
                    contentText,
                    photoFlag)
            }
        }
    }

    /**
     * 设置音效
     * block: 回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun setCabinSoundEffect(
        value: Int, block: (BleCallback<Unit>) -> Unit = { }
    ): Boolean {
        isAuthenticated {
            // value goes to the Nordic sound-effect command untouched.
            if (it.bleBase.isMcuAgmDevice) {
                //5.0
                RDNordicSendUtils.setCabinSoundEffect(value, block)
            }
        }
        return true
    }

    /**
     * 设备已连接并认证后才执行 block
     */
    @Keep
    private fun isAuthenticated(block: (ChangesDeviceEvent) -> Unit) {
        // Reads the latest device event on every call, so a change in connection state takes
        // effect at the next command. The block runs at once on the calling thread.
        val changesDeviceEvent = DeviceEventCenter.getInstance().changesDeviceEvent
        // A null event, a null bleStatus, or an isAuthenticated that is not true all skip the
        // block; == true turns a null result into false.
        if (changesDeviceEvent != null && changesDeviceEvent.bleStatus?.isAuthenticated == true) {
            block(changesDeviceEvent)
        }
    }

}
