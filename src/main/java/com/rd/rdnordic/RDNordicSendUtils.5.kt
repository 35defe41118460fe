package com.rd.rdnordic

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.rd.rdnordic.bean.agreement.PrayerReminderData
import com.rd.rdnordic.bean.other.NordicAutoMonitorBsBean
import com.rd.rdnordic.bean.other.NordicBreatheSetBean
import com.rd.rdnordic.bean.other.NordicClockBean
import com.rd.rdnordic.bean.other.NordicDrinkingBean
import com.rd.rdnordic.bean.other.NordicHandBrightBean
import com.rd.rdnordic.bean.other.NordicMenstrualBean
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean
import com.rd.rdnordic.bean.other.NordicNotifyBean
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean
import com.rd.rdnordic.bean.other.NordicWeatherBean
import com.rd.rdnordic.utils.RDAgVerUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.callback.BleCallback
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object RDNordicSendUtils {
    private val TAG: String = RDNordicSendUtils::class.java.simpleName

    /**
     * 25.APP 设置自动测量常规数据
     *
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setAutoMonitorBs(
        bean: NordicAutoMonitorBsBean,
        block: (BleCallback<Unit>) -> Unit,
    ) {
        val data: ByteArray = byteArrayOf(
            (if (bean.isCheck) 1 else 0).toByte(),
            bean.startHours.toByte(),
            bean.startMinutes.toByte(),
            bean.endHours.toByte(),
            bean.endMinutes.toByte(),
            (bean.timeInterval).toByte(),
        )
        send(0x02, 0x19, data, block)
    }

    /**
     * 21.APP 设置呼吸灯
     *
     * @param bean NordicBreatheSetBean
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setBreathe(
        bean: NordicBreatheSetBean,
        block: (BleCallback<Unit>) -> Unit,
    ) {
        if (bean.list.isEmpty()) return
        val data = ByteArray(bean.list.size * 2 + 1)
        data[0] = (if (bean.isCheck) 1 else 0).toByte()
        for ((index, item) in bean.list.withIndex()) {
            data[index * 2 + 1] = item.hour.toByte()
            data[index * 2 + 2] = item.minute.toByte()
        }
        send(0x02, 0x15, data, block)
    }

    /**
     * 15.APP 设置系统背光
     *
     */
    @JvmOverloads
    @JvmStatic
    fun setBrightTime(time: Int, block: (BleCallback<Unit>) -> Unit) {
        send(0x02, 0x0f, byteArrayOf(time.toByte()), block)
    }

    /**
     * 26.APP 发送给设备呼吸测量预热页面的数据
     * @param data ByteArray?
     * @param block Function1<BleCallback<Unit>, Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setBsCalibrationSetting(data: ByteArray?, block: (BleCallback<Unit>) -> Unit,) {
        send(0x02, 0x1a, data, block)
    }


    /**
     * Cabin EQ
     *
     * @param value Int
     * @param block Function1<BleCallback<Unit>, Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setCabinEQ(value: Int, block: (BleCallback<Unit>) -> Unit,) {
        send(0x02, 0x2f, byteArrayOf(value.toByte()), block)
    }

    /**
     * CABIN音频音效
     *
     * @param value Int
     * @param block Function1<BleCallback<Unit>, Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setCabinSoundEffect(value: Int, block: (BleCallback<Unit>) -> Unit,) {
        send(0x02, 0x2d, byteArrayOf(value.toByte()), block)
    }

    /**
     * 设置拍照 相册 6.设备控制
     * @param state 1 拍照 0 相册
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setCamera(state: Int, block: (BleCallback<Unit>) -> Unit,) {
        when (state) {
            0 -> {
                //相册
                send(0x04, 0x06, byteArrayOf(), block)
            }

            1 -> {
                //拍照
                send(0x04, 0x04, byteArrayOf(), block)
            }
        }
    }

    /**
     * 设置常规闹钟  0x02 0x0b
     * @param clockBeans ArrayList<NordicClockBean>
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setClock(clockBeans: ArrayList<NordicClockBean>, block: (BleCallback<Unit>) -> Unit,) {
        val outputStream = ByteArrayOutputStream()
        try {
            //闹钟数量
            outputStream.write(byteArrayOf(clockBeans.size.toByte()))

            val maxSize = clockBeans.size
            for (i in 0 until 5) {
                if (i < maxSize) {
                    val data = clockBeans[i]
                    val bytes: ByteArray = byteArrayOf(
                        data.hours.toByte(),
                        data.minutes.toByte(),
                        (128 + data.weeks).toByte(),
                        data.clockLabel.toByte(),
                        (if (data.isClockCheck) 1 else 0).toByte()
                    )
                    outputStream.write(bytes)
                } else {
                    val bytes: ByteArray = byteArrayOf(0, 0, 0, 0, 0)
                    outputStream.write(bytes)
                }
            }
            send(0x02, 0x0b, outputStream.toByteArray(), block)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 13.APP 设置定时喝水数据
     *
     * @property isCheck Boolean
     * @property startHours Int
     * @property startMinutes Int
     * @property endHours Int
     * @property endMinutes Int
     * @property timeInterval Int
     * @property weeks Int
     */
    @JvmOverloads
    @JvmStatic
    fun setDrinking(
        bean: NordicDrinkingBean,
        block: (BleCallback<Unit>) -> Unit,
    ) {
        val data: ByteArray = byteArrayOf(
            (if (bean.isCheck) 1 else 0).toByte(), // 是否打开定时喝水
            bean.startHours.toByte(),
            bean.startMinutes.toByte(),
            bean.endHours.toByte(),
            bean.endMinutes.toByte(),
            bean.weeks.toByte(),
            (bean.timeInterval / 0x100).toByte(),
            (bean.timeInterval % 0x100).toByte(),
        )
        send(0x02, 0x0d, data, block)
    }

    @JvmOverloads
    @JvmStatic
    fun setEcgStatus(isStart: Boolean, block: (BleCallback<Unit>) -> Unit,) {
        send(0x04, 0x11, byteArrayOf(), block)
    }

    /**
     * 37.APP 设置GPS采集间隔
     * @param enable Boolean
     * @param startHour Int
     * @param startMin Int
     * @param endHour Int
     * @param endMin Int
     * @param interval Int
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setGPSTimeFrequency(
        enable: Boolean,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        interval: Int,
        block: (BleCallback<Unit>) -> Unit,
    ) {
        val data: ByteArray = byteArrayOf(
            (if (enable) 1 else 0).toByte(),
            startHour.toByte(),
            startMin.toByte(),
            endHour.toByte(),
            endMin.toByte(),
            interval.toByte()
        )
        send(0x02, 0x25, data, block)
    }

    /**
     * 9.抬腕亮屏
     *
     * @property isCheck 抬腕亮屏
     * @property startHours 开始时间—时
     * @property startMinutes 开始时间—分
     * @property endHours 结束时间—时
     * @property endMinutes 结束时间—分
     */
    @JvmOverloads
    @JvmStatic
    fun setHandBright(
        bean: NordicHandBrightBean,
        block: (BleCallback<Unit>) -> Unit,
    ) {
        if (RDAgVerUtils.getInstance().isVer1Supported()) {
            send(
                0x02,
                0x09,
                byteArrayOf(
                    (if (bean.isCheck) 1 else 0).toByte(),
                    bean.startHours.toByte(),
                    bean.startMinutes.toByte(),
                    bean.endHours.toByte(),
                    bean.endMinutes.toByte(),
                ),
                block
            )
        } else {
            send(
                0x02,
                0x09,
                byteArrayOf(
                    (if (bean.isCheck) 1 else 0).toByte(),
                ),
                block
            )
        }
    }


    /**
     * 18.APP 设置经期数据
     * @property isEnable 启用
     * @property startYear 年 后两位
     * @property startMonth 月
     * @property startDay 日
     * @property continuousDay 经期持续长度
     * @property cycle 经期周期
     * @property menBefRemindDay 经期提醒
     * @property ovuBefRemindDay 排卵期提醒
     *
     */
    @JvmOverloads
    @JvmStatic
    fun setMenstrualCycleReminder(
        bean: NordicMenstrualBean,
        block: (BleCallback<Unit>) -> Unit,
    ) {
        if (!RDAgVerUtils.getInstance().isVer2Supported()) return
        var startYear = bean.startYear % 1000
        startYear %= 100
        val data: ByteArray = byteArrayOf(
            (if (bean.isEnable) 1 else 0).toByte(),
            startYear.toByte(),
            bean.startMonth.toByte(),
            bean.startDay.toByte(),
            bean.continuousDay.toByte(),
            bean.cycle.toByte(),
            bean.menBefRemindDay.toByte(),
            bean.ovuBefRemindDay.toByte(),
            bean.remindHour.toByte(),
            bean.remindMinute.toByte(),
        )
        send(0x02, 0x12, data, block)
    }

    /**
     * APP设置MET测量指标数据
     *
     * @param data ByteArray?
     * @param block Function1<BleCallback<Unit>, Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setMetSettingInfo(data: ByteArray?, block: (BleCallback<Unit>) -> Unit,) {
        send(0x02, 0x1c, data, block)
    }


    /**
     * 48.新设置天气协议
     * @param weatherBeanList List<NordicWeatherBean>
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setNewVerWeather(
        weatherBeanList: List<NordicWeatherBean>,
        block: (BleCallback<Unit>) -> Unit,
    ) {
        if (weatherBeanList.isEmpty()) {
            val data = ByteArray(0)
            send(0x03, 0x30, data, block)
            return
        }
        val content = weatherBeanList[0].location
        LogUtils.logDebug("setNewVerWeather content:$content")
        val text = if (content.length > 30) content.substring(0, 30) else content
        var textBytes: ByteArray? = null
        try {
            textBytes = if (Build.VERSION.SDK_INT >= 27) {
                text.toByteArray(Charset.forName("UnicodeLittleUnmarked"))
            } else {
                text.toByteArray(Charset.forName("Unicode"))
            }
        } catch (_: Exception) {
        }

        if (textBytes == null) return

        val len = 2 + textBytes.size + 1 + 9 * weatherBeanList.size
        val data = ByteArray(len)

        var cursor = 0

        data[cursor++] = 1
        data[cursor++] = textBytes.size.toByte()
        System.arraycopy(textBytes, 0, data, cursor, textBytes.size)
        cursor += textBytes.size

        data[cursor++] = weatherBeanList.size.toByte()

        for (entry in weatherBeanList) {
            val weatherStatus = entry.weatherStatus
            val tmp = entry.tmp
            val tmpMax = entry.tmpMax
            val tmpMin = entry.tmpMin
            val humidity = entry.humidity
            val uv = entry.uv
            val windDir = entry.windDir
            val windSpeed = entry.windSpeed

            data[cursor++] = tmpMin.toByte()
            data[cursor++] = tmpMax.toByte()
            data[cursor++] = weatherStatus.toByte()
            data[cursor++] = tmp.toByte()
            data[cursor++] = 0 //气压
            data[cursor++] = humidity.toByte()
            data[cursor++] = uv.toByte()
            data[cursor++] = windDir.toByte()
            data[cursor++] = windSpeed.toByte()
        }

        send(0x03, 0x30, data, block)
    }

    /**
     * 8.APP 设置勿扰数据
     *
     * @property isCheck 勿扰
     * @property startHours Int
     * @property startMinutes Int
     * @property endHours Int
     * @property endMinutes Int
     */
    @JvmOverloads
    @JvmStatic
    fun setNoDisturbing(
        bean: NordicNoDisturbingBean,
        block: (BleCallback<Unit>) -> Unit,
    ) {
        send(
            0x02,
            0x08,
            byteArrayOf(
                (if (bean.isCheck) 0x1 else 0x0).toByte(), // 1 勾选
                bean.startHours.toByte(),
                bean.startMinutes.toByte(),
                bean.endHours.toByte(),
                bean.endMinutes.toByte(),
            ),
            block
        )
    }

    /**
     * 49.设置通知
     * @property nordicNotifyEnum NordicNotifyEnum
     * @property text String
     */
    @JvmOverloads
    @JvmStatic
    fun setNotify(
        nordicNotifyBean: NordicNotifyBean,
        block: (BleCallback<Unit>) -> Unit,
    ) {
        try {
            val outputStream = ByteArrayOutputStream()
            // 通知类型
            outputStream.write(
                byteArrayOf(
                    nordicNotifyBean.nordicNotifyEnum.pageId.toByte()
                )
            )
            LogUtils.logDebug("$TAG notifyTextLength:${nordicNotifyBean.text.length}")
            val maxTextLength = 92 + 3
            if (nordicNotifyBean.text.length > maxTextLength) {
                nordicNotifyBean.text = nordicNotifyBean.text.substring(0, maxTextLength - 3) + "..."
            }
            val bytes = if (Build.VERSION.SDK_INT >= 27) {
                nordicNotifyBean.text.toByteArray(Charset.forName("UnicodeLittleUnmarked"))
            } else {
                nordicNotifyBean.text.toByteArray(Charset.forName("Unicode"))
            }
            outputStream.write(bytes)
            var data = outputStream.toByteArray()
            val maxLength = 192
            if (data.size > maxLength) {
                val childBytes = ByteArray(maxLength)
                System.arraycopy(data, 0, childBytes, 0, maxLength)
                data = childBytes
            }
            RDNordicSendUtils.send(0x03, 0x31, data, block)
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     *> 15、App发送给手表屏幕尺寸（Android）
     *
     * @param context Context
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setPhoneInfo(context: Context, block: (BleCallback<Unit>) -> Unit,) {
        val displayMetrics = context.resources.displayMetrics
        val w = displayMetrics.widthPixels
        val h = displayMetrics.heightPixels
        send(0x02, -15, byteArrayOf(), block)
    }


    /**
     * 3. APP 设置设备相关信息
     *
     * @param  phoneSetting 设置属性
     * @param  block 回调
     */
    @JvmOverloads
    @JvmStatic
    fun setPhoneSetting(phoneSetting: NordicPhoneSettingBean, block: (BleCallback<Unit>) -> Unit,) {
        val array = ByteArray(12)
        array[0] = phoneSetting.language.toByte()
        array[1] = phoneSetting.timeUnit.toByte()
        array[2] = phoneSetting.brightTime.toByte()
        array[3] = phoneSetting.phoneSystem.toByte()

        val header = phoneSetting.languageCode.toByteArray(StandardCharsets.US_ASCII)
        for (i in 0..7) {
            array[4 + i] = (if (i < header.size) header[i] else 0)
        }

        send(0x02, 0x03, array, block)
    }

    /**
     * 10.APP 设置提醒模式
     *
     * @param mode 1 夜间模式 2 静音模式 3 通用模式
     */
    @JvmOverloads
    @JvmStatic
    fun setRemindModel(mode: Int, block: (BleCallback<Unit>) -> Unit,) {
        send(0x02, 0x0a, byteArrayOf(mode.toByte()), block)
    }

    /**
     * 发送手表语音命令字
     * @param asrKey String?
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setRemoteControlAsrKey(asrKey: String?, block: (BleCallback<Unit>) -> Unit,) {
        if (TextUtils.isEmpty(asrKey)) {
            LogUtils.logErrorMessage("$TAG setRemoteControlAsrKey asrKey isEmpty")
            return
        }
        LogUtils.logDebug("$TAG setRemoteControlAsrKey")
        var baos: ByteArrayOutputStream? = null
        try {
            val bytes: ByteArray = asrKey!!.toByteArray(StandardCharsets.US_ASCII)
            LogUtils.logDebug("$TAG setRemoteControlAsrKey asrKey bytes length:${bytes.size}")
            if (bytes.size > 255) {
                LogUtils.logErrorMessage(" setRemoteControlAsrKey asrKey exception")
                return
            }
            baos = ByteArrayOutputStream()
            baos.write(bytes.size)
            baos.write(bytes)
            send(0x02, 0x23, baos.toByteArray(), block)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置祈祷提醒
     * @param p PrayerReminderData
     * @param block Function1<BleCallback<Unit>, Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setSalah(p: PrayerReminderData, block: (BleCallback<Unit>) -> Unit,) {
        send(0x02, 0x34, p.toBytes(), block)
    }

}
