package com.rd.rdnordic

import android.os.Build
import android.text.TextUtils
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean
import com.rd.rdnordic.bean.agreement.NordicWorldClockBean
import com.rd.rdnordic.bean.other.NordicSedentaryBean
import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean
import com.rd.rdnordic.bean.other.NordicTakeMedicineSettingBean
import com.rd.rdnordic.bean.other.NordicUserBean
import com.rd.rdnordic.bean.other.NordicWeatherBean
import com.rd.rdnordic.main.RDNordicSyncDataUtils
import com.rd.rdutils.ByteUtil
import com.rd.rdutils.LogUtils
import com.rd.rdutils.callback.BleCallback
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.weather.RDArrayUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/*
 * Builds and sends watch commands for settings such as sedentary reminders, moon and sun data,
 * medicine clocks, languages, units, firmware, user profile, vapour, VoLTE firmware upgrade,
 * weather, world clocks, watch dials, navigation, file transfer and data sync.
 */
class RDNordicSendUtils {
    companion object {
        private val TAG = RDNordicSendUtils::class.java.simpleName

        @JvmStatic
        @JvmOverloads
        fun setSedentary(
            sedentaryBean: NordicSedentaryBean,
            block: (BleCallback<Unit>).() -> Unit = {}
        ) {
            send(
                2,
                12,
                byteArrayOf(
                    if (sedentaryBean.isCheck) 1 else 0,
                    sedentaryBean.startHours.toByte(),
                    sedentaryBean.endHours.toByte(),
                    sedentaryBean.weeks.toByte(),
                    (sedentaryBean.warnTime / 256).toByte(),
                    (sedentaryBean.warnTime % 256).toByte(),
                    (sedentaryBean.warnStep / 256).toByte(),
                    (sedentaryBean.warnStep % 256).toByte()
                ), block
            )
        }

        @JvmStatic
        @JvmOverloads
        fun setSunRisePhaseOfMoon(
            weatherBeanList: MutableList<NordicWeatherBean>,
            block: (BleCallback<Unit>).() -> Unit = {}
        ) {
            if (weatherBeanList.isEmpty()) return
            val weatherBean = weatherBeanList[0]
            send(
                3,
                86,
                byteArrayOf(
                    1,
                    weatherBean.sunRiseHour.toByte(),
                    weatherBean.sunRiseMin.toByte(),
                    weatherBean.sunSetHour.toByte(),
                    weatherBean.sunSetMin.toByte(),
                    weatherBean.moonRiseHour.toByte(),
                    weatherBean.moonRiseMin.toByte(),
                    weatherBean.moonSetHour.toByte(),
                    weatherBean.moonSetMin.toByte(),
                    weatherBean.phaseOfMoon.toByte()
                ), block
            )
        }

        @JvmStatic
        @JvmOverloads
        fun setTakeMedicineClock(
            nordicTakeMedicineSettingBean: NordicTakeMedicineSettingBean,
            block: (BleCallback<Unit>).() -> Unit = {}
        ) {
            val takeMedicineClockBeans = nordicTakeMedicineSettingBean.beans
            var array = byteArrayOf(
                if (nordicTakeMedicineSettingBean.isEnable) 1 else 0,
                nordicTakeMedicineSettingBean.clockNum.toByte()
            )
            var clockNum: Int = nordicTakeMedicineSettingBean.clockNum
            var isSaveWeekDay: Boolean = RdSpUtils.getInstance().isRepeatSettingTakeMedicine
            for (i in 0 until clockNum) {
                val takeMedicineClockBean = takeMedicineClockBeans[i]
                var titleLength: Int = takeMedicineClockBean.titleLength
                //总长度
                var sum: Int = titleLength + 13
                var infosByte: ByteArray? = if (!isSaveWeekDay) ByteArray(sum) else ByteArray(sum + 1)
                infosByte!![0] = takeMedicineClockBean.titleLength.toByte()
                try {
                    var paramString: String = takeMedicineClockBean.title
                    if (paramString.length > 20) {
                        paramString = paramString.substring(0, 20)
                        takeMedicineClockBean.title = paramString
                    }
                    //获取“Unicode”的指定字符集并编码
                    var titleByte: ByteArray =  if (Build.VERSION.SDK_INT >= 27) {
                        takeMedicineClockBean.title.toByteArray(Charset.forName("UnicodeLittleUnmarked"))
                    } else {
                        takeMedicineClockBean.title.toByteArray(Charset.forName("Unicode"))
                    }
                    System.arraycopy(titleByte, 0, infosByte, 1, titleByte.size)
                    val takeMedicineList: List<NordicTakeMedicineClockBean.ClockBean> = takeMedicineClockBean.list
                    //获取定闹钟次数
                    var takeMedicineMaxClockNum: Int = takeMedicineList.size
                    for (time in 0 until (takeMedicineMaxClockNum)) {
                        val minuteArray: NordicTakeMedicineClockBean.ClockBean = takeMedicineList[time]
                        val minuteArrayHour: Int = minuteArray.hours
                        val minuteArrayMin: Int = minuteArray.minutes
                        infosByte[titleLength + (1 + time * 2)] = minuteArrayHour.toByte()
                        infosByte[titleLength + (1 + time * 2) + 1] = minuteArrayMin.toByte()
                    }
                    //未设置的时间用0xff填充
                    for (time in takeMedicineMaxClockNum until (6)) {
                        infosByte[titleLength + (1 + time * 2)] = -1
                        infosByte[titleLength + (1 + time * 2) + 1] = -1
                    }
                    if (isSaveWeekDay) {
                        infosByte[infosByte.size - 1] = takeMedicineClockBean.weeks.toByte()
                    }
                    array = RDArrayUtils.arrayCombine(array, infosByte.clone())
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            send(
                2,
                23,
                array, block
            )
        }

        @JvmStatic
        @JvmOverloads
        fun setTranslateLanguages(
            asrLanguage: String?,
            translateLanguage: String?,
            block: (BleCallback<Unit>).() -> Unit = {}
        ) {
            if (TextUtils.isEmpty(asrLanguage)) {
                LogUtils.logDebug("$TAG asrLanguage isEmpty")
                return
            }
            if (TextUtils.isEmpty(translateLanguage)) {
                LogUtils.logDebug("$TAG translateLanguage isEmpty")
                return
            }
            val begin: ByteArray = ByteArray(8)
            val asrLanguageByteArray: ByteArray = asrLanguage!!.toByteArray(StandardCharsets.US_ASCII)
            val translateLanguageByteArray: ByteArray = translateLanguage!!.toByteArray(StandardCharsets.US_ASCII)
            for (it in 0..3) {
                if (it < asrLanguageByteArray.size) {
                    begin[it] = asrLanguageByteArray[it]
                }
            }
            for (it in 4..7) {
                if (it - 4 < translateLanguageByteArray.size) {
                    begin[it] = translateLanguageByteArray[it - 4]
                }
            }
            send(3, 87, begin, block)
        }

        @JvmStatic
        @JvmOverloads
        fun setUnit(unit: Int, temp: Int, block: (BleCallback<Unit>).() -> Unit = {}) {
            send(
                2,
                5,
                byteArrayOf(unit.toByte(), temp.toByte()), block
            )
        }

        /**
         * 设置固件版本号
         */
        @JvmStatic
        @JvmOverloads
        fun setUpgradeFirmwareVersion(
            version: String,
            block: (BleCallback<Unit>).() -> Unit = {},
        ) {
            RdSpUtils.getInstance().firmwareVersion = version
            val substring1 = version.substring(0, 2)
            val substring2 = version.substring(2, version.length)
            send(
                1,
                17,
                byteArrayOf(substring1.toInt().toByte(), substring2.toInt().toByte()), block
            )
        }


        @JvmStatic
        @JvmOverloads
        fun setUser(user: NordicUserBean, block: (BleCallback<Unit>) -> Unit = {}) {
            val bytes = byteArrayOf(
                user.sex.toByte(),
                user.age.toByte(),
                user.height_cm.toByte(),
                user.weight_kg.toByte(),
                (user.getStep_goal() / 16777216 % 100).toByte(),
                (user.getStep_goal() / 65536 % 100).toByte(),
                (user.getStep_goal() / 256 % 256).toByte(),
                (user.getStep_goal() % 256).toByte()
            )

            send(2, 7, bytes, block)
        }


        @JvmStatic
        @JvmOverloads
        fun setVapourMode(mode: Int, block: (BleCallback<Unit>) -> Unit = {}) {
            send(2, 39, byteArrayOf(mode.toByte()), block)
        }

        @JvmStatic
        @JvmOverloads
        fun setVapourPower(power: Int, block: (BleCallback<Unit>) -> Unit = {}) {
            send(2, 41, byteArrayOf(power.toByte()), block)
        }

        /**
         * @param url 资源路径
         */
        @JvmStatic
        @JvmOverloads
        fun setVolteFota(type: Int, url: String,  block: (BleCallback<Unit>) -> Unit = {}) {
            ByteArrayOutputStream().apply {
                try {
                    val urlByteArray: ByteArray = url.toByteArray(StandardCharsets.US_ASCII)
                    this.write(type)
                    this.write(urlByteArray.size)
                    this.write(urlByteArray)
                    send(1, 24, this.toByteArray(), block)
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        this.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }


        @JvmStatic
        @JvmOverloads
        fun setWeather(
            weatherBeanList: MutableList<NordicWeatherBean>,
            block: (BleCallback<Unit>).() -> Unit = {}
        ) {
            if (weatherBeanList.isEmpty()) {
                send(
                    3,
                    48,
                    block
                )
            } else {
                val array = ByteArray(weatherBeanList.size * 9)
                weatherBeanList.forEachIndexed { index, it ->
                    val weatherStatus = it.weatherStatus
                    val tmp = it.tmp
                    val tmpMax = it.tmpMax
                    val tmpMin = it.tmpMin
                    val humidity = it.humidity
                    val uv = it.uv
                    val windDir = it.windDir
                    val windSpeed = it.windSpeed

                    array[index * 9 + 0] = tmpMin.toByte()
                    array[index * 9 + 1] = tmpMax.toByte()
                    array[index * 9 + 2] = weatherStatus.toByte()
                    array[index * 9 + 3] = tmp.toByte()
                    array[index * 9 + 4] = 0
                    array[index * 9 + 5] = humidity.toByte()
                    array[index * 9 + 6] = uv.toByte()
                    array[index * 9 + 7] = windDir.toByte()
                    array[index * 9 + 8] = windSpeed.toByte()
                }
                send(
                    3,
                    48,
                    array, block
                )
            }
        }

        /**
         * @param gmt0TimestampSecond 0时区时间戳(秒级)
         * @param worldClockBean 世界时钟相关数据
         **/
        @JvmStatic
        @JvmOverloads
        fun setWorldClock(
            gmt0TimestampSecond: Long,
            worldClockBean: NordicWorldClockBean,
            block: (BleCallback<Unit>).() -> Unit = {}
        ) {
            val byteStream = ByteArrayOutputStream()
            val maxLen = worldClockBean.maxLen
            byteStream.write(ByteUtil.longToBytes(gmt0TimestampSecond))
            byteStream.write(byteArrayOf(worldClockBean.len.toByte()))
            var index = 0
            for (worldClock in worldClockBean.worldClocks) {
                index++
                byteStream.write(ByteUtil.intToBytes(worldClock.geoNameId))
                byteStream.write(ByteUtil.shortToBytes(worldClock.gmtOffsetMinute))
                val locationByteString = worldClock.locationName.toByteArray(StandardCharsets.UTF_16LE)
                byteStream.write(byteArrayOf(locationByteString.size.toByte()))
                byteStream.write(locationByteString)
                if (index >= maxLen) {
                    break
                }
            }
            send(2, 50, byteStream.toByteArray(), block)
        }


        @JvmStatic
        @JvmOverloads
        fun sortWatchDial(
            watchIds: MutableList<Int>,
            block: (BleCallback<Unit>).() -> Unit = {}
        ) {
            val array = ByteArray(2 * watchIds.size + 2)
            array[0] = 0xff.toByte()
            array[1] = 0xfa.toByte()
            watchIds.forEachIndexed { index, value ->
                array[index * 2 + 2] = ((value shr 8) and 0xff).toByte()
                array[index * 2 + 2 + 1] = ((value) and 0xff).toByte()
            }
            send(3, 50, array, block)
        }

        @JvmStatic
        @JvmOverloads
        fun startNavi(z: Boolean) {
            startNavi(z, null)
        }


        @JvmStatic
        @JvmOverloads
        fun startToTransferMultiFile(
            protocal: Int,
            type: Int,
            num: Int,
            size: Int,
            block: (BleCallback<Unit>).() -> Unit = {}
        ) {
            send(5, 2, byteArrayOf(), block)
        }

        @JvmStatic
        @JvmOverloads
        fun startToTransferSingleFile(
            index: Int,
            total: Int,
            fileSize: Long,
            type: Int,
            nameLength: Int,
            name: ByteArray,
            block: (BleCallback<Unit>).() -> Unit = {}
        ) {
            val array = ByteArray(10 + nameLength)
            array[0] = (index shr 8 and 0xff).toByte()
            array[1] = (index and 0xff).toByte()
            array[2] = (total shr 8 and 0xff).toByte()
            array[3] = (total and 0xff).toByte()
            array[4] = (fileSize shr 24 and 0xff).toByte()
            array[5] = (fileSize shr 16 and 0xff).toByte()
            array[6] = (fileSize shr 8 and 0xff).toByte()
            array[7] = (fileSize and 0xff).toByte()
            array[8] = type.toByte()
            array[9] = nameLength.toByte()
            name.copyInto(array, 10, 0, nameLength)
            send(
                5,
                4,
                array, block
            )
        }

        @JvmStatic
        @JvmOverloads
        fun stopPushFile(block: (BleCallback<Unit>).() -> Unit = {}) {
            send(3, 69, byteArrayOf(), block)
        }

        @JvmStatic
        @JvmOverloads
        fun stopPushWatchDial(block: (BleCallback<Unit>).() -> Unit = {}) {
            send(3, 50, byteArrayOf(), block)
        }

        @JvmStatic
        @JvmOverloads
        fun stopToTransferMultiFile(state: Int, block: (BleCallback<Unit>).() -> Unit = {}) {
            send(
                5,
                3, byteArrayOf(state.toByte()),
                block
            )
        }

        @JvmStatic
        @JvmOverloads
        fun syncData(watchInfoBean: NordicWatchInfoBean?, block: (BleCallback<Unit>).() -> Unit = {}){
            RDNordicSyncDataUtils.getInstance().syncData(watchInfoBean)
        }
    }
}
