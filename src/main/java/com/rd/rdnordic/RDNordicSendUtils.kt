package com.rd.rdnordic

import com.rd.rdnordic.bean.other.NordicAddressBookBean
import com.rd.rdnordic.bean.other.NordicAtitudePressurePushBean
import com.rd.rdnordic.bean.other.NordicAtitudePressureSettingBean
import com.rd.rdnordic.bean.other.NordicAutoHeartBean
import com.rd.rdnordic.bean.other.NordicAutoMonitorBsBean
import com.rd.rdnordic.bean.other.NordicBreatheSetBean
import com.rd.rdnordic.bean.other.NordicPhoneSportBean
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdutils.callback.BleCallback
import java.io.ByteArrayOutputStream
import java.lang.System.arraycopy

/**
 * Each method builds the payload for one watch command and hands it to send. Multi-byte numbers
 * are written low byte first throughout.
 */
object RDNordicSendUtils {
    /**
     * Only pushFile writes isLocked, and it is true while pushFile is sending.
     */
    private var isLocked: Boolean = false

    /**
     * This is the monitor that serializes pushFile; it is notified when a push ends.
     */
    private val lock = Any()

    @JvmOverloads
    @JvmStatic
    fun putAIWatchDialStyle(
        content: String?,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        // toByteArray encodes UTF-8, so the size byte counts bytes, not characters; a
        // two-character Chinese string is 6 bytes. Sizes above 255 keep only their low 8 bits, so
        // 300 is sent as 44.
        val contentBytes = (content ?: "").toByteArray()
        val first: Byte = 2 // TYPE_SIZE
        val second: Byte = contentBytes.size.toByte()
        val bytes = ByteArray(contentBytes.size + 2)
        bytes[0] = first
        bytes[1] = second
        arraycopy(contentBytes, 0, bytes, 2, contentBytes.size)
        send(0x66.toByte(), 0x05.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendQrCode(
        appCode: String?,
        appName: String?,
        content: String, name: String,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        val appCodeBytes = (appCode ?: "").toByteArray()
        val appNameBytes = (appName ?: "").toByteArray()
        val contentBytes = content.toByteArray()
        val nameBytes = name.toByteArray()

        val bytes = ByteArray( 1 + appCodeBytes.size + appNameBytes.size + contentBytes.size + nameBytes.size)

        // Only the app code has a length prefix. The app name, content and name follow back to
        // back with no length or separator between them.
        bytes[0] = appCodeBytes.size.toByte()

        arraycopy(appCodeBytes, 0, bytes, 1, appCodeBytes.size)

        arraycopy(appNameBytes, 0, bytes, 1 + appCodeBytes.size, appNameBytes.size)

        arraycopy(contentBytes, 0, bytes, 1 + appCodeBytes.size + appNameBytes.size, contentBytes.size)

        arraycopy(nameBytes, 0, bytes, 1 + appCodeBytes.size + appNameBytes.size + contentBytes.size, nameBytes.size)

        send(0x67.toByte(), 0x01.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun controlMusicPlay(
        cmd: Int,
        vol: Int,
        songInfoType: Int,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        val bytes: ByteArray = kotlin.ByteArray(3)
        // There are three one-byte fields in the order cmd, vol, songInfoType.
        bytes[0] = cmd.toByte()
        bytes[1] = vol.toByte()
        bytes[2] = songInfoType.toByte()
        send(0x65.toByte(), 0x01.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun startOpenCamera(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x67.toByte(), 0x05.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun stopOpenCamera(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x67.toByte(), 0x06.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun remoteControlKeyEvent(json: String?, callback: (BleCallback<Unit>) -> Unit = {}) {
        val jsonBytes = (json ?: "").toByteArray()
        // A null json sends an empty payload; otherwise the UTF-8 bytes go out unchanged.
        val bytes: ByteArray = kotlin.ByteArray(jsonBytes.size)
        arraycopy(jsonBytes, 0, bytes, 0, jsonBytes.size)
        send(0x65.toByte(), 0x0F.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getRemoteControlAsrKey(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x65.toByte(), 0x10.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getRemoteControlList(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x65.toByte(), 0x11.toByte(), byteArrayOf(), callback)
    }

    private val TAG: String = RDNordicSendUtils::class.java.simpleName

    /**
     * The REAL_*_ANSWER values are the type byte that answerRealData sends.
     */
    const val REAL_HEARTRATE_ANSWER: Int = 1

    const val REAL_BO_ANSWER: Int = 2

    const val REAL_BP_ANSWER: Int = 3

    const val REAL_BS_ANSWER: Int = 4

    const val REAL_TEMP_ANSWER: Int = 5

    @JvmOverloads
    @JvmStatic
    fun answerRealData(type: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        val bytes: ByteArray = kotlin.ByteArray(1)
        bytes[0] = type.toByte()
        send(0x0F.toByte(), 0x82.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getBrightTimeList(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x95.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun setBrightTime(millisecond: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        val bytes = ByteArray(2)
        // The value is 16 bits, low byte first: 5000 ms (0x1388) is sent as 88 13. Values above
        // 65535 lose their high bits.
        bytes[0] = (millisecond and 0xFF).toByte()

        bytes[1] = ((millisecond shr 8) and 0xFF).toByte()
        send(0x01.toByte(), 0x15.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun askDebugData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xB0.toByte(), 0x05.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getPayCertState(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0A.toByte(), 0xB2.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun notifyWePayCertState(state: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        val bytes: ByteArray = kotlin.ByteArray(1)
        bytes[0] = state.toByte()
        send(0x0A.toByte(), 0xB3.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun notifyAligentCertState(state: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        val bytes: ByteArray = kotlin.ByteArray(1)
        bytes[0] = state.toByte()
        send(0x0A.toByte(), 0xB4.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun notifyDeviceReconnect(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0A.toByte(), 0xB6.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getDeviceMac(requestType: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        val bytes: ByteArray = kotlin.ByteArray(1)
        bytes[0] = requestType.toByte()
        send(0x0A.toByte(), 0xB5.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAliAgentData(data: ByteArray, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0A.toByte(), 0xB7.toByte(), data, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun listenHeartRateMeasure(bytes: ByteArray, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0B.toByte(), 0x82.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun setBsCalibrationSetting(bytes: ByteArray?, callback: (BleCallback<Unit>) -> Unit = {}) {
        // A null payload is sent as an empty array.
        send(0x0B.toByte(), 0x89.toByte(), bytes ?: byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendMeasureBs(bytes: ByteArray?, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0B.toByte(), 0xAD.toByte(), bytes ?: byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendNavigating(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xD5.toByte(), 0x01.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun endNavi(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xD5.toByte(), 0x02.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendNavigationData(bytes: ByteArray?, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xD5.toByte(), 0x07.toByte(), bytes ?: byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun setBreathe(bean: NordicBreatheSetBean, callback: (BleCallback<Unit>) -> Unit = {}) {
        // The flag is 1 or 0, followed by interval and number, one byte each.
        val bytes: ByteArray = kotlin.ByteArray(3)
        bytes[0] = (if (bean.isOpen) 1 else 0).toByte()
        bytes[1] = bean.intervalTime.toByte()
        bytes[2] = bean.number.toByte()
        send(0x01.toByte(), 0x10.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendBSCalibrationBean(value: String?, callback: (BleCallback<Unit>) -> Unit = {}) {
        val valueBytes = (value ?: "").toByteArray()
        val bytes_t = ByteArray(1 + valueBytes.size)
        // The leading byte is always 2, followed by the text with no length prefix.
        bytes_t[0] = 0x02.toByte()

        arraycopy(valueBytes, 0, bytes_t, 1, valueBytes.size)
        send(0x67.toByte(), 0x04.toByte(), bytes_t, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun setAutoHeart(autoHeartBean: NordicAutoHeartBean, callback: (BleCallback<Unit>) -> Unit = {}) {
        // There are four one-byte fields: the on/off flag, interval, range start and range end.
        // Each Int keeps only its low 8 bits.
        val bytes: ByteArray = kotlin.ByteArray(4)
        bytes[0] = (if (autoHeartBean.isOpen) 1 else 0).toByte()
        bytes[1] = autoHeartBean.interval.toByte()
        bytes[2] = autoHeartBean.rangeStart.toByte()

        bytes[3] = autoHeartBean.rangeEnd.toByte()
        send(0x01.toByte(), 0x13.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun setAutoMonitorBs(bean: NordicAutoMonitorBsBean, callback: (BleCallback<Unit>) -> Unit = {}) {
        // There are six one-byte fields in this order. Values above 255 wrap the same way.
        val bytes: ByteArray = kotlin.ByteArray(6)
        bytes[0] = (if (bean.isOpen) 1 else 0).toByte()
        bytes[1] = bean.interval.toByte()
        bytes[2] = bean.rangeStart.toByte()

        bytes[3] = bean.rangeEnd.toByte()
        bytes[4] = bean.targetBs.toByte()

        bytes[5] = bean.tipBs.toByte()
        send(0x01.toByte(), 0x23.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAtitudePressureBean(bean: NordicAtitudePressureSettingBean, callback: (BleCallback<Unit>) -> Unit = {}) {
        val bytes: ByteArray = kotlin.ByteArray(2)
        bytes[0] = (if (bean.isOpen) 1 else 0).toByte()
        bytes[1] = bean.interval.toByte()
        send(0x01.toByte(), 0x25.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAtitudePressurePushBean(bean: NordicAtitudePressurePushBean, callback: (BleCallback<Unit>) -> Unit = {}) {
        val altitude = bean.altitude.toInt()
        val pressure = bean.pressure.toInt()
        val bytes: ByteArray = kotlin.ByteArray(8)
        // Both values are 32-bit ints, low byte first, with altitude at 0–3 and pressure at 4–7. A
        // negative value such as -5 becomes FB FF FF FF.
        bytes[0] = (altitude and 0xFF).toByte()

        bytes[1] = ((altitude shr 8) and 0xFF).toByte()

        bytes[2] = ((altitude shr 16) and 0xFF).toByte()

        bytes[3] = ((altitude shr 24) and 0xFF).toByte()
        bytes[4] = (pressure and 0xFF).toByte()

        bytes[5] = ((pressure shr 8) and 0xFF).toByte()

        bytes[6] = ((pressure shr 16) and 0xFF).toByte()

        bytes[7] = ((pressure shr 24) and 0xFF).toByte()
        send(0x01.toByte(), 0x26.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getBattery(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x02.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendUnBind(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x03.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun setBleInfo(macStr: String, bleName: String? = null, callback: (BleCallback<Unit>) -> Unit = {}) {
        // macStr is sent as its text bytes, not parsed into raw bytes: "AA:BB:CC:DD:EE:FF" is 17
        // bytes and the prefix is 17. The name follows with no length of its own, and null gives
        // an empty name.
        val macBytes = macStr.toByteArray()
        val nameBytes = (bleName ?: "").toByteArray()
        val bytes = ByteArray(1 + macBytes.size + nameBytes.size)
        bytes[0] = macBytes.size.toByte()
        arraycopy(macBytes, 0, bytes, 1, macBytes.size)
        arraycopy(nameBytes, 0, bytes, 1 + macBytes.size, nameBytes.size)
        send(0x01.toByte(), 0x31.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getRealStep(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x43.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getRealBreathe(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x44.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getRealMet(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x46.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getBTInfo(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x81.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getFirmwareComplete(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x88.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getVapourPower(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x8C.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getVapourRemaining(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x8D.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getVapourMode(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x8E.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getWatchInfo(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x90.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getWatchRecordType(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x91.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getWatchSetting(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x92.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryHeartData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x9B.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryBoData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xD1.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistorySleepData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xD2.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistorySportData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xD3.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryTempData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xD4.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryStepData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xD5.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryBsData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xD6.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryBpData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xD7.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryMetData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xD8.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryBreatheData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xDA.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryVapourData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xDC.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getHistoryEcgData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x08.toByte(), 0x0C.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getAllHistoryData(callback: (BleCallback<Unit>) -> Unit = {}) {
        // These eleven requests go out one after another in this order. The ECG history request is
        // not among them.
        getHistoryHeartData()

        getHistoryBoData()

        getHistorySleepData()

        getHistorySportData()

        getHistoryTempData()

        getHistoryStepData()

        getHistoryBsData()

        getHistoryBpData()

        getHistoryMetData()

        getHistoryBreatheData()

        getHistoryVapourData()
    }

    @JvmOverloads
    @JvmStatic
    fun getAutoMonitorBs(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x24.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getBreatheSet(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x11.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun checkMusicState(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x62.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getAddressBook(type: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        val bytes: ByteArray = kotlin.ByteArray(1)
        bytes[0] = type.toByte()
        send(0x01.toByte(), 0xAE.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAddressBook(bookBeans: List<NordicAddressBookBean>, callback: (BleCallback<Unit>) -> Unit = {}) {
        val output = ByteArrayOutputStream()
        // Each entry is [name length][name][number length][number], with entries back to back and
        // no count. An empty list sends an empty payload.
        for (bean in bookBeans) {
            val nameBytes = (bean.name ?: "").toByteArray()
            val numberBytes = (bean.number ?: "").toByteArray()
            // ByteArrayOutputStream.write(Int) keeps only the low 8 bits, so a 256-byte name is
            // announced as length 0.
            output.write(nameBytes.size)
            output.write(nameBytes)
            output.write(numberBytes.size)
            output.write(numberBytes)
        }
        send(0x01.toByte(), 0x2E.toByte(), output.toByteArray(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendSOSContact(nordicAddressBookBean: NordicAddressBookBean, callback: (BleCallback<Unit>) -> Unit = {}) {
        val nameBytes = (nordicAddressBookBean.name ?: "").toByteArray()
        val numberBytes = (nordicAddressBookBean.number ?: "").toByteArray()
        val bytes = ByteArray(2 + nameBytes.size + numberBytes.size)
        bytes[0] = nameBytes.size.toByte()
        arraycopy(nameBytes, 0, bytes, 1, nameBytes.size)
        // The number's length byte sits right after the name, at 1 + name length. With a 4-byte
        // name it is at index 5 and the number starts at 6.
        bytes[1 + nameBytes.size] = numberBytes.size.toByte()
        arraycopy(numberBytes, 0, bytes, 2 + nameBytes.size, numberBytes.size)
        send(0x01.toByte(), 0x2F.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getImsiInfo(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xAF.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getGPSTimeFrequency(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0xB0.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getDeviceSupportNotifyApp(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x69.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getDialInfo(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x30.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getWorldClock(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x9C.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getMenstrualCycleReminder(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x9D.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getTakeMedicineReminder(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x9E.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getQrCodeAppList(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x68.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getLanguagesDeviceSupported(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01.toByte(), 0x12.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getCabinSoundEffect(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xB0.toByte(), 0x01.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getCabinEQ(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xB0.toByte(), 0x02.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getCabinBattery(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xB0.toByte(), 0x03.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getBsCalibration(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0B.toByte(), 0x8A.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getDialReplacedInfo(watchId: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x13.toByte(), 0x03.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun pushWatchDial(bytes: ByteArray?, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x13.toByte(), 0x01.toByte(), bytes ?: byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun deleteWatchDial(watchIds: List<Int>, callback: (BleCallback<Unit>) -> Unit = {}) {
        // One byte is sent per id, in list order. Ids above 255 wrap, so 256 is sent as 0, and an
        // empty list sends an empty payload.
        val bytes = ByteArray(watchIds.size)
        for (i in watchIds.indices) {
            bytes[i] = watchIds[i].toByte()
        }
        send(0x13.toByte(), 0x04.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun deleteJieli707NWatchDial(watchId: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x13.toByte(), 0x06.toByte(), byteArrayOf(watchId.toByte()), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getAllDayGPSData(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xD5.toByte(), 0x03.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun getPhotoAlbumResulotion(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x67.toByte(), 0x09.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun setCabinSoundEffect(effect: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xB0.toByte(), 0x11.toByte(), byteArrayOf(effect.toByte()), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun setCabinEQ(eq: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xB0.toByte(), 0x12.toByte(), byteArrayOf(eq.toByte()), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun query4GStatus(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xB2.toByte(), 0x01.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun queryFotaStatus(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xB2.toByte(), 0x02.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun queryRecordStatus(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0xB2.toByte(), 0x03.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun setApn(apnName: String, apnUser: String?, apnPassword: String?, callback: (BleCallback<Unit>) -> Unit = {}) {
        val apnNameBytes = apnName.toByteArray()
        val apnUserBytes = (apnUser ?: "").toByteArray()
        val apnPasswordBytes = (apnPassword ?: "").toByteArray()
        val bytes = ByteArray(3 + apnNameBytes.size + apnUserBytes.size + apnPasswordBytes.size)
        // cursor walks three [length][bytes] fields. A null user or password becomes a zero length
        // with no bytes after it, so "cmnet", null, null gives 05 plus the five letters, then 00
        // 00: 8 bytes.
        var cursor = 0
        bytes[cursor++] = apnNameBytes.size.toByte()
        arraycopy(apnNameBytes, 0, bytes, cursor, apnNameBytes.size)
        cursor += apnNameBytes.size
        bytes[cursor++] = apnUserBytes.size.toByte()
        arraycopy(apnUserBytes, 0, bytes, cursor, apnUserBytes.size)
        cursor += apnUserBytes.size
        bytes[cursor++] = apnPasswordBytes.size.toByte()
        arraycopy(apnPasswordBytes, 0, bytes, cursor, apnPasswordBytes.size)
        send(0xB2.toByte(), 0x04.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun phoneStart(content: String, callback: (BleCallback<Unit>) -> Unit = {}) {
        // encodeToByteArray is UTF-8, giving the same bytes as toByteArray.
        val bytes = content.encodeToByteArray()
        send(0x08.toByte(), 0x70.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun phoneHangUp(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x08.toByte(), 0x77.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun phoneAnswer(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x08.toByte(), 0x78.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun findWatch(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x08.toByte(), 0x79.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun findPhoneCancel(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x08.toByte(), 0x7A.toByte(), byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAppActiveHeart(isOpen: Boolean, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0F.toByte(), 0x01.toByte(), byteArrayOf((if (isOpen) 1 else 0).toByte()), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAppActiveBo(isOpen: Boolean, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0F.toByte(), 0x02.toByte(), byteArrayOf((if (isOpen) 1 else 0).toByte()), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAppActiveBp(isOpen: Boolean, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0F.toByte(), 0x03.toByte(), byteArrayOf((if (isOpen) 1 else 0).toByte()), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAppActiveTemp(isOpen: Boolean, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0F.toByte(), 0x05.toByte(), byteArrayOf((if (isOpen) 1 else 0).toByte()), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAppActiveBreathe(isOpen: Boolean, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0F.toByte(), 0x06.toByte(), byteArrayOf((if (isOpen) 1 else 0).toByte()), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendSportData(sportState: Int, sportType: Int, bean: NordicPhoneSportBean, callback: (BleCallback<Unit>) -> Unit = {}) {
        // Two one-byte fields come first, then the twelve bytes from writeSportBean.
        val bytes = ByteArray(2 + 12)
        bytes[0] = sportState.toByte()
        bytes[1] = sportType.toByte()
        writeSportBean(bean, bytes, 2)
        send(0x0C.toByte(), 0x01.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendSportStopData(isStop: Boolean, sportType: Int, bean: NordicPhoneSportBean, callback: (BleCallback<Unit>) -> Unit = {}) {
        val bytes = ByteArray(2 + 12)
        bytes[0] = (if (isStop) 1 else 0).toByte()
        bytes[1] = sportType.toByte()
        writeSportBean(bean, bytes, 2)
        send(0x0C.toByte(), 0x02.toByte(), bytes, callback)
    }

    // 距离、卡路里、时长各占四个字节，低位在前
    private fun writeSportBean(bean: NordicPhoneSportBean, bytes: ByteArray, offset: Int) {
        // The three values take 12 bytes starting at offset, so offset + 12 must fit in bytes.
        // Both callers allocate 2 + 12 and pass offset 2. A distance of 1000 becomes E8 03 00 00.
        val values = intArrayOf(bean.distance.toInt(), bean.calorie.toInt(), bean.duration.toInt())
        for (i in values.indices) {
            val value = values[i]
            bytes[offset + i * 4] = (value and 0xFF).toByte()
            bytes[offset + i * 4 + 1] = ((value shr 8) and 0xFF).toByte()
            bytes[offset + i * 4 + 2] = ((value shr 16) and 0xFF).toByte()
            bytes[offset + i * 4 + 3] = ((value shr 24) and 0xFF).toByte()
        }
    }

    @JvmOverloads
    @JvmStatic
    fun pushChatGPTMessage(
        total: Int,
        index: Int,
        message: String?,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        val messageBytes = (message ?: "").toByteArray()
        val bytes: ByteArray = kotlin.ByteArray(messageBytes.size + 2)
        // index comes before total, and each keeps only its low 8 bits, so part 256 is sent as 0.
        bytes[0] = (index and 0xFF).toByte()

        bytes[1] = (total and 0xFF).toByte()
        arraycopy(messageBytes, 0, bytes, 2, messageBytes.size)
        send(0x65.toByte(), 0x00.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun pushChatGPTTodoList(bytes: ByteArray?, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x65.toByte(), 0x02.toByte(), bytes ?: byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun pushAsrTranslateContent(
        destLang: Int,
        dataPkg: Int,
        content: String?,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        val contentBytes = (content ?: "").toByteArray()
        val bytes: ByteArray = kotlin.ByteArray(contentBytes.size + 6)
        // destLang is written as 32 bits and dataPkg as 16 bits, both low byte first, then the
        // text from byte 6. destLang 1 and dataPkg 3 give 01 00 00 00 03 00.
        bytes[0] = (destLang and 0xFF).toByte()

        bytes[1] = ((destLang shr 8) and 0xFF).toByte()

        bytes[2] = ((destLang shr 16) and 0xFF).toByte()

        bytes[3] = ((destLang shr 24) and 0xFF).toByte()
        bytes[4] = (dataPkg and 0xFF).toByte()

        bytes[5] = ((dataPkg shr 8) and 0xFF).toByte()
        arraycopy(contentBytes, 0, bytes, 6, contentBytes.size)
        send(0x65.toByte(), 0x05.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun pushAIChatPartContent(
        replyLang: Int,
        dataPkt: Int,
        dataTotal: Int,
        content: String?,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        val contentBytes = (content ?: "").toByteArray()
        val bytes: ByteArray = kotlin.ByteArray(contentBytes.size + 8)
        // This is an 8-byte header: replyLang as 32 bits, dataPkt and dataTotal as 16 bits each,
        // all low byte first, with the text from byte 8.
        bytes[0] = (replyLang and 0xFF).toByte()

        bytes[1] = ((replyLang shr 8) and 0xFF).toByte()

        bytes[2] = ((replyLang shr 16) and 0xFF).toByte()

        bytes[3] = ((replyLang shr 24) and 0xFF).toByte()
        bytes[4] = (dataPkt and 0xFF).toByte()

        bytes[5] = ((dataPkt shr 8) and 0xFF).toByte()
        bytes[6] = (dataTotal and 0xFF).toByte()

        bytes[7] = ((dataTotal shr 8) and 0xFF).toByte()
        arraycopy(contentBytes, 0, bytes, 8, contentBytes.size)
        send(0x65.toByte(), 0x08.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAIWatchDialGeneratingState(state: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        send(0x66.toByte(), 0x03.toByte(), byteArrayOf(state.toByte()), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendAIWatchDialRecognizingState(state: Int, content: String?, callback: (BleCallback<Unit>) -> Unit = {}) {
        val contentBytes = (content ?: "").toByteArray()
        // The state byte is followed by the text with no length prefix, and null gives just the
        // state byte.
        val bytes = ByteArray(1 + contentBytes.size)
        bytes[0] = state.toByte()
        arraycopy(contentBytes, 0, bytes, 1, contentBytes.size)
        send(0x66.toByte(), 0x04.toByte(), bytes, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendSocialSoftMsg(
        netMethod: Int,
        msgType: Int,
        chatType: Int,
        chatName: String,
        destLang: Int,
        srcLang: Int,
        pkgIndex: Int,
        packageSize: Int,
        message: String,
        contentInfo: Int,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        val chatNameBytes = chatName.toByteArray()
        val messageBytes = message.toByteArray()
        // allDataSize counts the chat name, its terminator, four bytes, the message and two more.
        // Only its low 16 bits go into bytes 3–4, low byte first.
        val allDataSize = chatNameBytes.size + 1 + 4 + messageBytes.size + 2
        // 此处不用拆包发送

        val msgNum = 1 // msgNum

        // The header covers bytes 0–20 and the two zero-terminated strings start at 21, so the
        // buffer ends two bytes past the second terminator and those two bytes stay zero. With a
        // 2-byte name and a 2-byte message, allDataSize is 11, the buffer is 29 bytes, the strings
        // fill 21–26, and 27–28 stay zero.
        val content = ByteArray( 18 + allDataSize)
        content[0] = netMethod.toByte()
        content[1] = msgType.toByte()
        content[2] = chatType.toByte()

        content[3] = allDataSize.toByte()
        content[4] = ((allDataSize shr 8) and 0xFF).toByte()

        // The message count is fixed at 1 and sent as 16 bits, low byte first.
        content[5] = (msgNum and 0xFF).toByte()
        content[6] = ((msgNum shr 8) and 0xFF).toByte()

        // chatType is written twice: as one byte at index 2 and as a 32-bit low-byte-first value
        // at 7–10.
        content[7] = (chatType and 0xFF).toByte()

        content[8] = ((chatType shr 8) and 0xFF).toByte()

        content[9] = ((chatType shr 16) and 0xFF).toByte()

        content[10] = ((chatType shr 24) and 0xFF).toByte()
        content[11] = (destLang and 0xFF).toByte()

        content[12] = ((destLang shr 8) and 0xFF).toByte()

        content[13] = ((destLang shr 16) and 0xFF).toByte()

        content[14] = ((destLang shr 24) and 0xFF).toByte()
        content[15] = (srcLang and 0xFF).toByte()

        content[16] = ((srcLang shr 8) and 0xFF).toByte()

        content[17] = ((srcLang shr 16) and 0xFF).toByte()

        content[18] = ((srcLang shr 24) and 0xFF).toByte()
        // Only the low 16 bits of pkgIndex are sent.
        content[19] = (pkgIndex and 0xFF).toByte()

        content[20] = ((pkgIndex shr 8) and 0xFF).toByte()
        // The name and the message are each followed by a zero byte. A zero byte inside either
        // string would read as its end.
        val completeBytes = ByteArray(chatNameBytes.size + 1 + messageBytes.size + 1)
        arraycopy(chatNameBytes, 0, completeBytes, 0, chatNameBytes.size)
        // 字符串类型结束字节
        completeBytes[chatNameBytes.size] = 0
        arraycopy(messageBytes, 0, completeBytes, chatNameBytes.size + 1, messageBytes.size)
        // 字符串类型结束字节
        completeBytes[completeBytes.size - 1] = 0
        arraycopy(completeBytes, 0, content, 21, completeBytes.size)
        send(0x65.toByte(), 0x0C.toByte(), content, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendSocialSoftStatus(
        status: Int,
        PackageSize: Int,
        type: Int,
        loginQr: String,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        val loginQrBytes = loginQr.toByteArray()
        // contentSize is 6 plus the QR length, and the buffer is 6 more than that. Only the 6
        // header bytes and the QR text are written, so the last 6 bytes stay zero. A 10-byte QR
        // gives contentSize 16 and a 22-byte buffer.
        val contentSize = 1 + 1 + 1 + 1 + 2 + loginQrBytes.size
        // 此处不用拆包发送

        val content = ByteArray( 6 + contentSize)
        content[0] = status.toByte()
        content[1] = PackageSize.toByte()
        content[2] = type.toByte()

        // Byte 3 holds the low 8 bits of contentSize, byte 4 is always 0, and byte 5 holds the low
        // 8 bits of the QR length.
        content[3] = contentSize.toByte()

        content[4] = 0.toByte()
        content[5] = loginQrBytes.size.toByte()
        arraycopy(loginQrBytes, 0, content, 6, loginQrBytes.size)
        send(0x65.toByte(), 0x0D.toByte(), content, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun sendSocialSoftASR(
        status: Int,
        PackageSize: Int,
        type: Int,
        messageText: String,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        val messageTextBytes = messageText.toByteArray()
        // This uses the same layout as sendSocialSoftStatus. The buffer is 12 plus the text
        // length, and the last 6 bytes stay zero.
        val contentSize = 1 + 1 + 1 + 1 + 2 + messageTextBytes.size
        // 此处不用拆包发送

        val content = ByteArray( 6 + contentSize)
        content[0] = status.toByte()
        content[1] = PackageSize.toByte()
        content[2] = type.toByte()

        content[3] = contentSize.toByte()

        content[4] = 0.toByte()
        content[5] = messageTextBytes.size.toByte()
        arraycopy(messageTextBytes, 0, content, 6, messageTextBytes.size)
        send(0x65.toByte(), 0x0E.toByte(), content, callback)
    }

    /**
     * This is the piece size pushFile uses: at most 20 bytes per send call.
     */
    private const val MTU = 20 // 传输时候最大的字节数

    /**
     * This is the content bytes per frame before the 2-byte frame number is added, so a full frame
     * is 194 bytes.
     */
    private const val FRAME_LIMIT = 192 // 每帧的最大字节数

    @JvmOverloads
    @JvmStatic
    fun pushFileStart(contentSize: Int, callback: (BleCallback<Unit>) -> Unit = {}) {
        // 19个字节 不用拆包
        val content = ByteArray(19)
        // The 19-byte header goes out as one packet. fileSize sits in bytes 9–12, low byte first,
        // so 100000 (0x186A0) is written A0 86 01 00. Start address, bytes 13–16 and crc stay
        // zero.
        content[0] = 0x02.toByte() // 自定义表盘

        content[1] = 0x00.toByte() // dataIndex

        content[2] = 0x00.toByte() // dataIndex

        content[3] = 0x00.toByte() // dataIndex

        content[4] = 0x22.toByte() // 窗口大小
        // startAddr
        content[5] = 0x00.toByte() // filekind = 0
        content[6] = 0x00.toByte() // index = 0
        content[7] = 0x00.toByte()
        content[8] = 0x00.toByte()
        // fileSize
        content[9] = (contentSize and 0xFF).toByte()

        content[10] = ((contentSize shr 8) and 0xFF).toByte()

        content[11] = ((contentSize shr 16) and 0xFF).toByte()

        content[12] = ((contentSize shr 24) and 0xFF).toByte()
        content[13] = 0x00.toByte()
        content[14] = 0x00.toByte()
        content[15] = 0x00.toByte()
        content[16] = 0x00.toByte()
        // crc
        content[17] = 0x00.toByte()
        content[18] = 0x00.toByte()

        send(0x11.toByte(), 0x08.toByte(), content, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun pushFile(bytes: ByteArray?, callback: (BleCallback<Unit>) -> Unit = {}) {
        // Holding lock for the whole loop keeps two concurrent pushFile calls from interleaving
        // their pieces. A second caller blocks until the first has handed every piece to send.
        synchronized(lock) {
            // isLocked stays true from here until every piece has been passed to send, or until
            // send throws.
            isLocked = true
            try {
                // 数据不能为空
                if (bytes != null && bytes.isNotEmpty()) {
                    // 总帧数
                    val frameCount = bytes.size / FRAME_LIMIT + if (bytes.size % FRAME_LIMIT > 0) 1 else 0
                    var currentCount = 0
                    while (currentCount < frameCount) {
                        // 每帧的序号
                        val unitIndex = currentCount % 0x10000
                        // 帧头 两个字节
                        val header = kotlin.ByteArray(2)
                        // The frame number goes low byte first, so frame 300 (0x012C) becomes 2C
                        // 01.
                        header[0] = (unitIndex and 0xff).toByte()

                        header[1] = (unitIndex shr 8).toByte()
                        // 此帧的开始字节游标
                        val firstCursor = currentCount * FRAME_LIMIT
                        // 此帧的内容大小
                        val unitContentSize = minOf(FRAME_LIMIT, bytes.size - firstCursor)
                        // 每帧的总大小 所有字节数 + 帧头
                        val headerUnitSize = unitContentSize + header.size
                        // 此帧的具体内容
                        val unitContent = ByteArray(headerUnitSize)
                        // 拷贝帧头
                        arraycopy(header, 0, unitContent, 0, header.size)
                        // 拷贝此帧的具体内容
                        arraycopy(bytes, firstCursor, unitContent, header.size, unitContentSize)
                        // 将此帧的具体内容按 MTU 拆包发送
                        val unitSize = (headerUnitSize + MTU - 1) / MTU
                        // Each framed chunk goes out in 20-byte pieces. A 194-byte frame needs
                        // (194 + 19) / 20 = 10 pieces: nine of 20 bytes and a last one of 194 -
                        // 180 = 14.
                        for (i in 0 until unitSize) {
                            // The last piece takes whatever remains. When the frame length is an
                            // exact multiple of 20, for example 120, the final piece is a full 20
                            // bytes, never zero.
                            val needLength = if (MTU * (i + 1) < unitContent.size) MTU else
                                unitContent.size - MTU * i
                            val unitBytes = kotlin.ByteArray(needLength)
                            arraycopy(unitContent, i * MTU, unitBytes, 0, needLength)
                            // The same callback is passed to every piece of every frame, not once
                            // per file.
                            send(0x11.toByte(), 0x09.toByte(), unitBytes, callback)
                        }
                        ++currentCount
                    }
                }
            } finally {
                // The finally block resets the flag and wakes one thread, if any, waiting on lock,
                // even when sending throws. notify must run while lock is held, which it is inside
                // this synchronized block.
                isLocked = false
                (lock as java.lang.Object).notify()
            }
        }
    }

    @JvmStatic
    private fun send(
        command: Byte,
        content: Byte,
        bytes: ByteArray,
        callback: (BleCallback<Unit>) -> Unit = {}
    ) {
        // Every request goes through BleMcuHelper with a command byte and a key byte. bytes is
        // never null here, because absent payloads are turned into empty arrays first.
        BleMcuHelper.getInstance().send(command, content, bytes, callback)
    }
}
