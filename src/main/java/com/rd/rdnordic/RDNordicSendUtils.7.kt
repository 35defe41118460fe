package com.rd.rdnordic

import android.content.Context
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.main.RDNordicSyncDataUtils
import com.rd.rdutils.DateUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.callback.BleCallback
import java.nio.charset.StandardCharsets
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

// BLE commands sent to the watch: sync parts, device info, date and time, navigation and debug.
object RDNordicSendUtils {
    @JvmStatic
    @JvmOverloads
    fun updateAppStatus(status: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // Status travels as one byte, so only values 0 to 255 arrive unchanged.
        val bytes = byteArrayOf(status.toByte())
        send(0x01, 0x19, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun systemControl(control: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val bytes = byteArrayOf(control.toByte())
        send(0x01, 0x0b, bytes, block)
    }

    @JvmStatic
    fun clearKey(key: String) {
        val mcu = BleMcuHelper.getInstance()
        mcu.clearKey(key)
    }

    @JvmStatic
    @JvmOverloads
    fun askDebugData(block: (BleCallback<Unit>) -> Unit = {}) {
        // Same command as the typed overload, sent without a payload byte.
        send(0x0a, 0x16, block)
    }

    @JvmStatic
    @JvmOverloads
    fun askDebugData(type: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val bytes = byteArrayOf(type.toByte())
        send(0x0a, 0x16, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun startNavi(block: (BleCallback<Unit>) -> Unit = {}) {
        val bytes = byteArrayOf(0x01)
        send(0x04, 0x17, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun startNavi(is3DNavi: Boolean, block: (BleCallback<Unit>) -> Unit = {}) {
        // 3D navigation adds a second byte 1 after the start flag; plain start sends only the
        // flag.
        val bytes = if (is3DNavi) byteArrayOf(1, 1) else byteArrayOf(1)
        send(0x04, 0x17, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun findWatch(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x04, 0x01, block)
    }

    @JvmStatic
    @JvmOverloads
    fun findWatch(type: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val bytes = byteArrayOf(type.toByte())
        send(0x04, 0x01, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun setBleInfo(macStr: String, block: (BleCallback<Unit>) -> Unit = {}) {
        if (StringUtils.isEmptyOrNull(macStr)) {
            LogUtils.logErrorMessage("setBleInfo() nameStr isEmpty || macStr isEmpty.")
            return
        }
        val macs = macStr.split(":".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        if (macs.size != 6) {
            LogUtils.logErrorMessage("setBleInfo() macs.length!=6")
            return
        }
        val macBytes = ByteArray(6)
        for (i in macBytes.indices) {
            macBytes[i] = macs[i].toInt(16).toByte()
        }
        val bytes = ByteArray(7)
        System.arraycopy(macBytes, 0, bytes, 0, 6)
        // A zero length byte means no name follows, in the same frame layout as the name-carrying
        // overload.
        bytes[6] = 0
        send(0x01, 0x0d, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun setBleInfo(nameStr: String, macStr: String, block: (BleCallback<Unit>) -> Unit = {}) {
        if (StringUtils.isEmptyOrNull(nameStr) || StringUtils.isEmptyOrNull(macStr)) {
            LogUtils.logErrorMessage("setBleInfo() nameStr isEmpty || macStr isEmpty.")
            return
        }
        // dropLastWhile removes an empty piece left by a trailing colon, so "AA:BB:CC:DD:EE:FF:"
        // still counts as six parts.
        val macs = macStr.split(":".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        if (macs.size != 6) {
            LogUtils.logErrorMessage("setBleInfo() macs.length!=6")
            return
        }
        val nameBytes = nameStr.toByteArray(StandardCharsets.UTF_8)
        val macBytes = ByteArray(6)
        for (i in macBytes.indices) {
            // Each part must be hex; a part such as "GG" makes toInt(16) throw
            // NumberFormatException.
            macBytes[i] = macs[i].toInt(16).toByte()
        }
        // Layout is six MAC bytes, one length byte, then the UTF-8 name. For example, the name
        // "W1" gives 2 + 7 = 9 bytes. The length byte keeps only the low eight bits of the byte
        // count.
        val bytes = ByteArray(nameBytes.size + 7)
        System.arraycopy(macBytes, 0, bytes, 0, 6)
        bytes[6] = nameBytes.size.toByte()
        System.arraycopy(nameBytes, 0, bytes, 7, nameBytes.size)
        send(0x01, 0x0d, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun setDate(context: Context?, isTime24: Boolean, block: (BleCallback<Unit>) -> Unit = {}) {
        // Date and time both come from this single reading, so they cannot fall on different sides
        // of midnight.
        val ms = System.currentTimeMillis()

        val date = DateUtils.long2YMD(ms)
            .split("-".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // Only years 2000 to 2255 fit after the offset, because toByte keeps the low eight bits.
        val byteYear = (StringUtils.parseIntOrZero(date[0]) - 2000).toByte()
        val byteMonth = StringUtils.parseIntOrZero(date[1]).toByte()
        val byteDay = StringUtils.parseIntOrZero(date[2]).toByte()

        val dateTime = DateUtils.long2HMS(ms)
            .split(":".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val byteHour = StringUtils.parseIntOrZero(dateTime[0]).toByte()
        val byteMinute = StringUtils.parseIntOrZero(dateTime[1]).toByte()
        val byteSecond = StringUtils.parseIntOrZero(dateTime[2]).toByte()

        val tag = (if (isTime24) 0 else 1).toByte()

        val bytes = byteArrayOf(
            byteYear, byteMonth, byteDay, byteHour,
            byteMinute, byteSecond, tag
        )

        send(0x02, 0x04, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun setDate(context: Context, block: (BleCallback<Unit>) -> Unit = {}) {
        val ms = System.currentTimeMillis()
        val date = DateUtils.long2YMD(ms).split("-".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        val byteYear = (StringUtils.parseIntOrZero(date[0]) - 2000).toByte()
        val byteMonth = StringUtils.parseIntOrZero(date[1]).toByte()
        val byteDay = StringUtils.parseIntOrZero(date[2]).toByte()

        val times = DateUtils.long2HMS(ms)
            .split(":".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val byteHour = StringUtils.parseIntOrZero(times[0]).toByte()
        val byteMinute = StringUtils.parseIntOrZero(times[1]).toByte()
        val byteSecond = StringUtils.parseIntOrZero(times[2]).toByte()

        //0代表24小时，1代表12小时制
        val timeFormat = (if (DateUtils.is24HourFormat(context)) 0 else 1).toByte()
        val dates = byteArrayOf(
            byteYear, byteMonth, byteDay,
            byteHour, byteMinute, byteSecond,
            timeFormat
        )
        send(0x02, 0x04, dates, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSync(
        context: Context?, phSetting: NordicPhoneSettingBean?, block: (BleCallback<Unit>) -> Unit = {}
    ) {
        // Sync is started through the shared sync instance rather than by sending a frame here.
        val instance = RDNordicSyncDataUtils.getLazyInstance()
        instance.init(context, phSetting)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncBoPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // Only the low eight bits of size are sent. For example, 300 is sent as 44. The same holds
        // for every watchSync*Part method below.
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x08, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncBpPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x07, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncBreathePart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x14, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncBsPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x1a.toByte(), b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncEcgPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x13, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncHeartPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x05, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncHeartRateSportPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x21, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncMetPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x18, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncSleepPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x04, b, block)
    }


    @JvmStatic
    @JvmOverloads
    fun watchSyncSportPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x0f, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncStepPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x03, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncTempPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x11, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncVapourPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val b = byteArrayOf(size.toByte())
        send(0x0a, 0x1e, b, block)
    }

    @JvmStatic
    @JvmOverloads
    fun writeDeviceMac(type: Int, mac: String, block: (BleCallback<Unit>) -> Unit = {}) {
        // Layout is the type byte followed by six MAC bytes. There is no part-count check, so a
        // MAC with fewer than six parts throws an index exception.
        val bytes = ByteArray(7)
        bytes[0] = type.toByte()
        val macs = mac.split(":".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        for (i in 0..5) {
            val m = macs[i]
            val dec = m.toInt(16)
            bytes[i + 1] = dec.toByte()
        }
        send(0x01, 0x15, bytes, block)
    }
}
