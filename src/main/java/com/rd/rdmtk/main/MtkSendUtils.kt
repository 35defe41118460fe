/*
 * Builds the text commands the MTK watch understands and passes each one to EXCDController. Each
 * sending method builds a payload such as "GET,n", "SET,n,…", "RET,…" or "WEATHER;…" and puts a
 * header in front of it: MtkAgreement.getHeaderPrefix(), then the payload length, then a space. It
 * then calls sendWithCallback with the same fixed flags and the caller's BleCallback block. The
 * length is a literal count for fixed GET strings, String.length for payloads built from ASCII,
 * and the UTF-8 byte count where free text can appear. The later members are thin aliases onto
 * these commands. A few members skip the watch link and call MtkSyncDataUtils or
 * LocalPxpFmpController instead.
 */
package com.rd.rdmtk.main

import android.content.Context
import com.mediatek.leprofiles.PxpFmStatusRegister
import com.rd.rdmtk.bean.agreement.MtkWatchInfoBean
import com.rd.rdmtk.bean.send.MtkAutoHeartBean
import com.rd.rdmtk.bean.send.MtkClockBean
import com.rd.rdmtk.bean.send.MtkUserBean
import com.rd.rdmtk.utils.EXCDController
import com.rd.rdmtk.utils.LocalPxpFmpController
import com.rd.rdmtk.utils.MtkLanguageUtils
import com.rd.rdutils.DateUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.callback.BleCallback
import java.nio.charset.StandardCharsets
import java.util.Locale

object MtkSendUtils {

    /**
     * 【23】 apk主动向手环获取手环信息
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting23(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        // "GET,23" is six characters, which matches the literal "6 " in the header. If the command
        // text changes, that count must change with it.
        val sb = "GET,23"
        EXCDController.obtainInstance(context).sendWithCallback(
            MtkAgreement.getHeaderPrefix() + "6 ", sb.toByteArray(),
            true, false, 0, block
        )
    }

    /**
     * 【55】 设置时间格式 12小时制  或者 24小时制
     *  设置时间同步
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setTimeFormat(
        context: Context?,
        isTime24: Boolean,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        // Needs getTimeZoneOffset to return a non-null string with a dot and digits after it. A
        // null value makes !! throw, and a value with no fraction makes offset[1] throw.
        val timeZoneOffset = DateUtils.getTimeZoneOffset()!!
        // dropLastWhile removes trailing empty pieces, so offset[0] holds the sign and whole hours
        // and offset[1] holds the fraction digits.
        val offset = timeZoneOffset.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val timeZone = offset[0]
        val offsetTime = StringUtils.parseIntOrZero(offset[1])
        var timestamp = System.currentTimeMillis() / 1000

        if (offsetTime > 0) {
            // The fraction is read as hundredths of an hour. For "50", 50 * 3600 / 100 = 1800
            // seconds. The whole-hour part is not added to the timestamp; it reaches the watch
            // only inside the offset text.
            val offsetSecond = offsetTime * 3600 / 100
            // The sign is taken from offset[0]. A fraction with no "+" or "-" leaves the timestamp
            // as plain UTC seconds.
            if (timeZone.contains("+")) {
                timestamp += offsetSecond
            } else if (timeZone.contains("-")) {
                timestamp -= offsetSecond
            }
        }

        val sb = StringBuffer()
        sb.append("SET,55,")
        // The payload is flag|offset text|seconds, where 1 means 24-hour and 0 means 12-hour. For
        // example: SET,55,1|<offset as returned>|<adjusted seconds>.
        sb.append(if (isTime24) 1 else 0).append("|").append(timeZoneOffset)
        sb.append("|").append(timestamp)
        // The header counts characters with sb.length. This equals the byte count as long as the
        // offset text is ASCII, because toByteArray() encodes in UTF-8.
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toString().toByteArray(), true, false, 0, block
            )
    }

    /**
     * 【55】 按系统的时间格式设置时间同步
     */
    @JvmStatic
    @JvmOverloads
    fun <T> syncTime(
        context: Context,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        // Uses the same offset parsing and the same preconditions as setTimeFormat. Context is
        // non-null here because is24HourFormat reads the system setting from it.
        val timeZoneOffset = DateUtils.getTimeZoneOffset()!!
        val offset = timeZoneOffset.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val timeZone = offset[0]
        val offsetTime = StringUtils.parseIntOrZero(offset[1])
        var timestamp = System.currentTimeMillis() / 1000

        if (offsetTime > 0) {
            val offsetSecond = offsetTime * 3600 / 100
            if (timeZone.contains("+")) {
                timestamp += offsetSecond
            } else if (timeZone.contains("-")) {
                timestamp -= offsetSecond
            }
        }

        val sb = StringBuffer()
        sb.append("SET,55,")
        // This line is the only difference from setTimeFormat: the 12/24 flag comes from the
        // phone's own setting, not from a parameter.
        sb.append(if (DateUtils.is24HourFormat(context)) 1 else 0).append("|").append(timeZoneOffset)
        sb.append("|").append(timestamp)
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toString().toByteArray(), true, false, 0, block
            )
    }

    /**
     * 【53】 apk请求手环查看霍理系统状态
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting53(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        // "GET,53" is six characters, matching the literal 6 in the header.
        val sb = "GET,53"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 6 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }


    /**
     * 【51】 获取目标步数
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting51(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        val sb = "GET,51"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 6 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }


    /**
     * 【52】 获取喝水参数
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting52(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        val sb = "GET,52"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 6 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }

    /**
     * 【45】 apk向手环设置温度单位
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setTemperatureUnit(
        context: Context?,
        unit: Int,
        temp: Int,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        val sb = StringBuffer()
        // The payload is SET,45,unit|temp, for example "SET,45,1|0" for unit 1 and temp 0. Both
        // integers are written in decimal, so the payload stays ASCII.
        sb.append("SET,45,").append(unit).append("|")
            .append(temp)
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toString().toByteArray(), true, false, 0, block
            )
    }


    /**
     * 【44】 设置系统语言
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setLanguage(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        // The header length is computed from the built string, so the payload adapts to whatever
        // code MtkLanguageUtils.getLanguage returns.
        val sb = "SET,44," + MtkLanguageUtils.getLanguage()
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toByteArray(), true, false, 0, block
            )
    }


    /**
     * 【13】 发送闹钟配置
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setClockAlarms(
        context: Context?,
        beans: List<MtkClockBean>,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        val sb = StringBuffer()
        // The alarm count comes first, followed by the entries separated by commas. An empty list
        // sends "SET,13,0,", which still ends with the comma.
        sb.append("SET,13,").append(beans.size).append(",")
        for (i in beans.indices) {
            // Locale.ENGLISH forces ASCII digits with two-digit padding. Hour 7, minute 5 becomes
            // "07:05".
            val hourAndMinute = String.format(
                Locale.ENGLISH, "%02d:%02d",
                beans[i].hours, beans[i].minutes
            )
            // Each entry is time|weeks|ring|alertType|flag|type. The weeks bitmask is written in
            // binary, so 31 becomes "11111". clockCheck true writes "0" and false writes "1".
            sb.append(hourAndMinute).append("|").append(Integer.toBinaryString(beans[i].weeks))
                .append("|").append(beans[i].ring).append("|").append(beans[i].alertType)
                .append("|").append(if (beans[i].clockCheck) "0" else "1").append("|").append(beans[i].type)
            // Adds a comma only between entries, so there is no trailing separator after the last
            // alarm.
            if (i < beans.size - 1) {
                sb.append(",")
            }
        }
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toString().toByteArray(), true, false, 0, block
            )
    }

    /**
     * 【17】 apk主动获取设置内容
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting17(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        val sb = "GET,17"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + "6 ", sb.toByteArray(),
                true, false, 0, block
            )
    }


    /**
     * 【24】 2-获取用户设置信息
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting24(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        val sb = "GET,24"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + "6 ", sb.toByteArray(),
                true, false, 0, block
            )
    }


    /**
     * 【24】  清空用户设置信息
     */
    @JvmStatic
    @JvmOverloads
    fun <T> clearSetting24(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        // "SET,24,0" is eight characters, which matches the literal "8 " header.
        val sb = "SET,24,0"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + "8 ", sb.toByteArray(),
                true, false, 0, block
            )
    }


    /**
     * 【25】 apk向手环发送是否进入运动模式的标志位
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setRunningState(context: Context?, isRunning: Boolean, block: BleCallback<T>.() -> Unit = { }) {
        val sb = StringBuffer()
        // The running flag goes out as a single digit, so the payload is always "SET,25,0" or
        // "SET,25,1" (8 characters).
        sb.append("SET,25,").append(if (isRunning) 1 else 0)
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toString().toByteArray(), true, false, 0, block
            )
    }


    /**
     * 【26】 设置是否开启运动模式
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setStartState(context: Context?, isStart: Boolean, block: BleCallback<T>.() -> Unit = { }) {
        val sb = StringBuffer()
        // The payload is "SET,26,1" when starting and "SET,26,0" otherwise.
        sb.append("SET,26,").append(if (isStart) 1 else 0)
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toString().toByteArray(), true, false, 0, block
            )
    }


    /**
     * 【29】 设置自动测量心率时间间隔
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setAutoHeartConfig(
        context: Context?,
        bean: MtkAutoHeartBean,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        val sb = StringBuffer()
        sb.append("SET,29,")
        // The payload is flag|start_h|start_m|end_h|end_m|time. Enabled from 8:00 to 22:30 every
        // 60 gives "1|8|0|22|30|60". Hours and minutes are not zero-padded here, unlike the alarm
        // times.
        sb.append(if (bean.isCheck) "1" else "0")
        sb.append("|").append(bean.start_h)
        sb.append("|").append(bean.start_m)
        sb.append("|").append(bean.end_h)
        sb.append("|").append(bean.end_m)
        sb.append("|").append(bean.time)
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toString().toByteArray(), true, false, 0, block
            )
    }

    /**
     * 【30】 apk请求手环自动测量心率的数据
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting30(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        val sb = "GET,30"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 6 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }


    /**
     * 【80】 设置表盘图片文件
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setDialConfig(
        context: Context?,
        number: Int,
        dialType: String?,
        imageType: String?,
        fileIndex: String?,
        timePosition: Int,
        stepPosition: Int,
        heartPosition: Int,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        // String concatenation writes any null String argument as the text "null". The header
        // length is the character count of the joined string.
        val sb = "SET,80," + number + "," + dialType + "," + imageType + "," + fileIndex + "," + timePosition + "," + stepPosition + "," + heartPosition
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toByteArray(), true, false, 0, block
            )
    }

    /**
     * 【80】 获取表盘图片文件设置
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting80(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        val sb = "GET,80"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 6 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }

    /**
     * 【82】 设置需要安装的文件信息
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setFileTransferInfo(
        context: Context?,
        index: String,
        allFileCount: Int,
        allFileSize: Int,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        // The fields are index, total file count and total size, separated by commas. For index
        // "1", 3 files and 4096 bytes: "SET,82,1,3,4096".
        val sb = "SET,82," + index + "," + allFileCount + "," + allFileSize
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toByteArray(), true, false, 0, block
            )
    }



    /**
     * 【85】 apk向手环获取文字消息开关状态
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting85(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        val sb = "GET,85"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 6 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }

    /**
     * 【85】 向手环发送文字消息
     */
    @JvmStatic
    @JvmOverloads
    fun <T> sendTextData(
        context: Context?,
        type: String?,
        content: String,
        name: String,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        val sb = StringBuffer()
        // Each free-text field is sent as its UTF-8 byte length, a bar, then the text. "hi"
        // becomes "2|hi", and a single three-byte character becomes "3|" plus that character. A
        // null type is appended as "null" by StringBuffer.
        sb.append("SET,85,").append(type).append(",")
            .append(content.toByteArray(StandardCharsets.UTF_8).size).append("|").append(content).append(",")
            .append(name.toByteArray(StandardCharsets.UTF_8).size).append("|").append(name)
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.toString().toByteArray(StandardCharsets.UTF_8).size + " ",
                sb.toString().toByteArray(StandardCharsets.UTF_8), true, false, 0, block
            )
    }

    /**
     * 【100】 apk请求手环查看是否新的启动画面
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting100(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        // "GET,100" has seven characters, so the header uses 7.
        val sb = "GET,100"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 7 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }

    /**
     * 设置天气信息
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setWeather(context: Context?, weather: String?, block: BleCallback<T>.() -> Unit = { }) {
        val sb = StringBuffer()
        // Weather uses "WEATHER;" instead of the GET/SET comma form, with the caller's string
        // appended as-is. A null weather value becomes the text "null".
        sb.append("WEATHER;").append(weather)
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.toString().toByteArray(StandardCharsets.UTF_8).size + " ",
                sb.toString().toByteArray(StandardCharsets.UTF_8), true, false, 0, block
            )
    }


    /**
     * 【101】 apk向手环获取找手功能是否开启
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting101(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        // "GET,101" is seven characters, matching the literal 7.
        val sb = "GET,101"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 7 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }


    /**
     * 根据当前查找状态切换本地 PXP/FMP 模式
     */
    @JvmStatic
    @JvmOverloads
    fun <T> toggleLocalPxpFm(block: BleCallback<T>.() -> Unit = { }) {
        // Sends nothing to the watch over EXCDController. When the find-me status equals 2 it sets
        // the local mode to 0; for any other status it sets mode 2, so repeated calls switch back
        // and forth.
        if (PxpFmStatusRegister.getInstance().getFindMeStatus() == 2) {
            LocalPxpFmpController.setMode(0)
        } else {
            LocalPxpFmpController.setMode(2)
        }
    }

    /**
     * 【18】 按索引获取数据
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting18(context: Context?, index: String, block: BleCallback<T>.() -> Unit = { }) {
        // The index is put straight into the text. "GET,18,5" gives a header length of 8.
        val sb = "GET,18,$index"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toByteArray(), true, false, 0, block
            )
    }

    /**
     * 【21】 获取用户走路步数总数
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting21(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        // "GET,21" is six characters, matching the literal 6.
        val sb = "GET,21"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 6 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }


    /**
     * 【20】 设置用户信息
     */
    @JvmStatic
    @JvmOverloads
    fun <T> setUserInfo(
        context: Context?,
        bean: MtkUserBean,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        // The payload is step_goal|sex|height_cm|weight_kg. For example, 8000 steps, sex 1, 170
        // cm, 65 kg gives "SET,20,8000|1|170|65".
        val sb = StringBuffer()
        sb.append("SET,20,")
        sb.append(bean.step_goal)
        sb.append("|").append(bean.sex)
        sb.append("|").append(bean.height_cm)
        sb.append("|").append(bean.weight_kg)
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toString().toByteArray(), true, false, 0, block
            )
    }

    /**
     * 【20】 获取用户信息
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting20(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        // "GET,20" is six characters, matching the literal 6.
        val sb = "GET,20"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 6 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }

    /**
     * 【81】 发送文件数据
     */
    @JvmStatic
    @JvmOverloads
    fun <T> sendFile(
        context: Context?,
        index: String,
        fileIndex: String?,
        fileSize: String?,
        packageAll: String?,
        packageIndex: String?,
        fileLenght: String?,
        fileData: ByteArray,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        // The text part ends with a comma so that the raw file bytes follow straight after it. All
        // descriptor fields are strings, and null ones become "null".
        val sb = "SET,81," + index + "," + fileIndex + "," + fileSize +
                "," + packageAll + "," + packageIndex + "," + fileLenght + ","
        // The header length adds the text length to fileData.size. The payload is the ASCII
        // descriptor bytes followed by the binary chunk, which is why concatBytes is used instead
        // of string building.
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + (sb.length + fileData.size) + " ",
                concatBytes(sb.toByteArray(), fileData), true, false, 0, block
            )
    }

    /**
     * Allocates an array of a.size + b.size bytes, copies a to the front, then copies b right
     * after it. For 3 and 4 bytes the result has 7 bytes, with b starting at index 3.
     */
    @JvmStatic
    fun concatBytes(a: ByteArray, b: ByteArray): ByteArray {
        val result = ByteArray(a.size + b.size)
        System.arraycopy(a, 0, result, 0, a.size)
        System.arraycopy(b, 0, result, a.size, b.size)
        return result
    }

    /**
     * 发送注册的回调指令
     */
    @JvmStatic
    @JvmOverloads
    fun <T> sendResponse(
        context: Context?,
        dataList: Array<String>,
        size: Int = 0,
        block: BleCallback<T>.() -> Unit = { }
    ) {
        // dataList[0] and dataList[1] are always read. The array must hold at least size + 2
        // entries, or indexing throws.
        val sb = StringBuilder("RET," + dataList[0] + "," + dataList[1])
        // Appends the entries at indexes 2 through size + 1. For ["12","1","ok"] with size 1 this
        // gives "RET,12,1,ok". With the default size 0 it sends only "RET,12,1".
        for (i in 0 until size) {
            sb.append(",")
            sb.append(dataList[i + 2])
        }
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + sb.length + " ",
                sb.toString().toByteArray(), true, false, 0, block
            )
    }

    /**
     * 【0】 企业版本apk与手环同步消息的动作
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getSetting0(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        // "GET,0" is five characters, matching the literal 5.
        val sb = "GET,0"
        EXCDController.obtainInstance(context)
            .sendWithCallback(
                MtkAgreement.getHeaderPrefix() + 5 + " ", sb.toByteArray(),
                true, false, 0, block
            )
    }



    /**
     * Does not go through EXCDController. It calls MtkSyncDataUtils.getInstance().syncDefaultData
     * with only the context.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> syncData(context: Context?, block: BleCallback<T>.() -> Unit = { }) {
        MtkSyncDataUtils.getInstance().syncDefaultData(context)
    }

    /**
     * Passes the already parsed watch info to MtkSyncDataUtils.syncWatchData. No command is sent
     * from this method.
     */
    @JvmStatic
    fun syncWatchInfo(context: Context?, infoBean: MtkWatchInfoBean) {
        MtkSyncDataUtils.getInstance().syncWatchData(context, infoBean)
    }

    // BleAdapter's first step once an MTK watch is authenticated: the phone's language, time and
    // 12/24-hour format (the commands above that carry each).
    @JvmStatic
    fun sendPhoneSettings(context: Context?, isTime24: Boolean) {
        // Returns without sending when context is null.
        if (context == null) return
        setLanguage<Any>(context)
        // SET,55 is sent twice. syncTime uses the phone's format setting, then setTimeFormat
        // resends it with isTime24, so the caller's flag is the last value the watch receives for
        // this command.
        syncTime<Any>(context)
        setTimeFormat<Any>(context, isTime24)
    }

    // The names WatchSendUtils calls, each delegating to the command above that does its job.

    @JvmStatic @JvmOverloads
    fun <T> setUser(context: Context?, bean: MtkUserBean, block: BleCallback<T>.() -> Unit = { }) = setUserInfo(context, bean, block)

    /**
     * Sends SET,45 with the unit and temp values unchanged.
     */
    @JvmStatic @JvmOverloads
    fun <T> setUnit(context: Context?, unit: Int, temp: Int, block: BleCallback<T>.() -> Unit = { }) = setTemperatureUnit(context, unit, temp, block)

    /**
     * The same command as setTimeFormat, including its time zone preconditions.
     */
    @JvmStatic @JvmOverloads
    fun <T> syncTimeFormat(context: Context?, isTime24: Boolean, block: BleCallback<T>.() -> Unit = { }) = setTimeFormat(context, isTime24, block)

    @JvmStatic @JvmOverloads
    fun <T> setAutoHeart(context: Context?, bean: MtkAutoHeartBean, block: BleCallback<T>.() -> Unit = { }) = setAutoHeartConfig(context, bean, block)

    /**
     * Sends the SET,85 text command with UTF-8 length prefixes on content and name.
     */
    @JvmStatic @JvmOverloads
    fun <T> sendQrCode(context: Context?, type: String?, content: String, name: String, block: BleCallback<T>.() -> Unit = { }) = sendTextData(context, type, content, name, block)

    /**
     * Sends SET,25 with the running flag.
     */
    @JvmStatic @JvmOverloads
    fun <T> setRunningStatus(context: Context?, isRunning: Boolean, block: BleCallback<T>.() -> Unit = { }) = setRunningState(context, isRunning, block)

    /**
     * Sends SET,26 with the start flag.
     */
    @JvmStatic @JvmOverloads
    fun <T> setEcgStatus(context: Context?, isStart: Boolean, block: BleCallback<T>.() -> Unit = { }) = setStartState(context, isStart, block)

    /** Closes the camera on the watch (SET,24,0). */
    @JvmStatic @JvmOverloads
    fun <T> setCamera(context: Context?, block: BleCallback<T>.() -> Unit = { }) = clearSetting24(context, block)

    /**
     * Only switches the local PXP/FMP mode through toggleLocalPxpFm. The block reaches no BLE
     * send.
     */
    @JvmStatic @JvmOverloads
    fun <T> findWatch(block: BleCallback<T>.() -> Unit = { }) = toggleLocalPxpFm(block)

    /** Asks for the watch info (GET,0); its reply starts the sync. */
    @JvmStatic @JvmOverloads
    fun <T> watchSync(context: Context?, block: BleCallback<T>.() -> Unit = { }) = syncData(context, block)

    /**
     * Sends the fixed GET,80 query.
     */
    @JvmStatic @JvmOverloads
    fun <T> getDialInfo(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting80(context, block)

    /**
     * Sends the fixed GET,20 query.
     */
    @JvmStatic @JvmOverloads
    fun <T> getRealStep(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting20(context, block)

    /**
     * Sends the fixed GET,21 query.
     */
    @JvmStatic @JvmOverloads
    fun <T> getHistoryStepData(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting21(context, block)

    /**
     * Sends the fixed GET,17 query.
     */
    @JvmStatic @JvmOverloads
    fun <T> getHistorySportData(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting17(context, block)

    /**
     * Sends the fixed GET,24 query.
     */
    @JvmStatic @JvmOverloads
    fun <T> getHistoryHeartData(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting24(context, block)

    /**
     * Sends the fixed GET,51 query.
     */
    @JvmStatic @JvmOverloads
    fun <T> getHistoryBpData(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting51(context, block)

    /**
     * Sends the fixed GET,52 query.
     */
    @JvmStatic @JvmOverloads
    fun <T> getHistoryBoData(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting52(context, block)

    /**
     * Sends the fixed GET,53 query.
     */
    @JvmStatic @JvmOverloads
    fun <T> getHistoryTempData(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting53(context, block)

    /**
     * Sends the fixed GET,30 query.
     */
    @JvmStatic @JvmOverloads
    fun <T> getHistoryEcgData(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting30(context, block)

    /**
     * Sends the fixed GET,100 query, whose header length is 7.
     */
    @JvmStatic @JvmOverloads
    fun <T> getHistoryBsData(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting100(context, block)

    /**
     * Sends the fixed GET,101 query, whose header length is 7.
     */
    @JvmStatic @JvmOverloads
    fun <T> getHistoryMetData(context: Context?, block: BleCallback<T>.() -> Unit = { }) = getSetting101(context, block)

    /** SET,80 for one file of a dial push, as MtkWatchDial calls it. */
    @JvmStatic @JvmOverloads
    fun <T> sendDialInfo(
        context: Context?, number: Int, dialType: String?, dialPath: String?, fileName: String?,
        timePosition: Int, stepPosition: Int, heartPosition: Int, block: BleCallback<T>.() -> Unit = { }
    ) = setDialConfig(context, number, dialType, dialPath, fileName, timePosition, stepPosition, heartPosition, block)
}
