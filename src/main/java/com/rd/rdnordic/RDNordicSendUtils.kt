/*
 * Builds the byte payloads for commands sent from the phone to a watch and passes each one, with a
 * command byte and a key byte, to BleMcuHelper through the two private send overloads. Integers
 * packed by hand go high byte first. Text goes as UTF-16, or as ASCII or UTF-8 for a few fields.
 * Several methods share one command/key pair and differ only by a marker byte, a sub-type byte or
 * the payload length. A null or empty payload always takes the two-byte form. A few methods check
 * RDAgVerUtils before sending, and sendAddressBook sends its entries on a background thread.
 */
package com.rd.rdnordic

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.rd.rdnordic.bean.agreement.NordicSocialSoftAsrResultBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftLoginStatusReportBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftNewMessageBean
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean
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
import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean
import com.rd.rdnordic.bean.other.NordicTakeMedicineSettingBean
import com.rd.rdnordic.bean.other.NordicUserBean
import com.rd.rdnordic.bean.other.NordicWeatherBean
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.main.RDMcuConstants
import com.rd.rdnordic.main.RDNordicSyncDataUtils
import com.rd.rdnordic.utils.CRC32
import com.rd.rdnordic.utils.RDAgVerUtils
import com.rd.rdutils.ByteUtil
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.DateUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.callback.BleCallback
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.weather.RDArrayUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Date

/**
 * Each method builds the payload for one watch command and hands it to send.
 */
object RDNordicSendUtils {
    /**
     * 厂商 获取信标MAC
     *
     * @param type 信标组
     */
    @JvmStatic
    @JvmOverloads
    fun getDeviceMac(type: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        // The payload is the single group byte. toByte keeps the low 8 bits, so the watch receives
        // type as a value from 0 to 255.
        send(1, 20, byteArrayOf(type.toByte()), block)
    }

    /**
     * 获取固件版本
     */
    @JvmStatic
    @JvmOverloads
    fun getFirmwareComplete(block: BleCallback<Unit>.() -> Unit = {}) {
        // This uses the no-payload overload, so only command 1 and key 7 reach BleMcuHelper.
        send(1, 7, block)
    }

    /**
     * 应答实时数据
     *
     * @param type 数据类型
     */
    @JvmStatic
    @JvmOverloads
    fun answerRealData(type: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        // Two-byte payload: the data type being answered, then a constant 1.
        send(10, 32, byteArrayOf(type.toByte(), 1), block)
    }

    /**
     * 查询音乐状态
     */
    @JvmStatic
    @JvmOverloads
    fun checkMusicState(block: BleCallback<Unit>.() -> Unit = {}) {
        // Uses the same command 4 / key 25 as controlMusicPlay. The empty array is routed to the
        // no-payload form, so the only difference between the two requests is the payload length:
        // none here, three bytes there.
        send(4, 25, byteArrayOf(), block)
    }

    /**
     * 控制音乐播放
     */
    @JvmStatic
    @JvmOverloads
    fun controlMusicPlay(control: Int, musicId: Int, playState: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        // Three bytes in order: control, music id, play state. Each is cut to its low 8 bits.
        send(4, 25, byteArrayOf(control.toByte(), musicId.toByte(), playState.toByte()), block)
    }

    @JvmStatic
    @JvmOverloads
    fun deleteJieli707NWatchDial(watchId: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        send(3, 91, byteArrayOf(), block)
    }

    /**
     * 删除表盘，每个表盘ID占两个字节（高位在前）
     */
    @JvmStatic
    @JvmOverloads
    fun deleteWatchDial(watchIds: List<Int>, block: BleCallback<Unit>.() -> Unit = {}) {
        val size = watchIds.size
        // Two marker bytes plus two bytes per id: three ids give 8 bytes, and an empty list gives
        // only the marker.
        val bs = ByteArray(size * 2 + 2)
        // The marker 0xFF 0xFB (written as -1 and -5 because Kotlin bytes are signed) tells a
        // delete apart from sortWatchDial (0xFF 0xFA), stopPushWatchDial (empty) and pushWatchDial
        // (raw data). All four use command 3 / key 50.
        bs[0] = -1
        bs[1] = -5
        for (i in 0 until size) {
            val offset = i * 2
            // Each id goes high byte first after the marker: [0x1234, 5] yields FF FB 12 34 00 05.
            // Bits above the low 16 are dropped.
            bs[offset + 2] = (watchIds[i] shr 8 and 0xff).toByte()
            bs[offset + 3] = (watchIds[i] and 0xff).toByte()
        }
        send(3, 50, bs, block)
    }

    @JvmStatic
    @JvmOverloads
    fun endNavi(block: BleCallback<Unit>.() -> Unit = {}) {
        // An empty array, so this goes out in the two-byte form under command 4 / key 24.
        send(4, 24, byteArrayOf(), block)
    }

    @JvmStatic
    @JvmOverloads
    fun findPhoneCancel(block: BleCallback<Unit>.() -> Unit = {}) {
        send(4, 3, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getAddressBook(index: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        // The requested index goes as one byte; values above 255 keep only their low 8 bits.
        send(3, 57, byteArrayOf(index.toByte()), block)
    }

    @JvmStatic
    @JvmOverloads
    fun getAllDayGPSData(block: BleCallback<Unit>.() -> Unit = {}) {
        send(3, 85, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getAllHistoryData(block: BleCallback<Unit>.() -> Unit = {}) {
        // Goes through watchSyncHistory with type 15. The single-type getters below use types 1 to
        // 12 on the same command and key.
        watchSyncHistory(15, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getAutoMonitorBs(block: BleCallback<Unit>.() -> Unit = {}) {
        send(2, 25, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getBTInfo(block: BleCallback<Unit>.() -> Unit = {}) {
        send(1, 12, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getBattery(block: BleCallback<Unit>.() -> Unit = {}) {
        LogUtils.log("getBattery called")
        // Logs first, then sends command 4 / key 11 with no payload.
        send(4, 11, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getBreatheSet(block: BleCallback<Unit>.() -> Unit = {}) {
        send(2, 22, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getBrightTimeList(block: BleCallback<Unit>.() -> Unit = {}) {
        // Key -14 is a signed literal whose byte value is 0xF2. setPhoneInfo uses -15 (0xF1) under
        // the same command 2.
        send(2, -14, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getBsCalibration(block: BleCallback<Unit>.() -> Unit = {}) {
        send(2, 27, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getCabinBattery(block: BleCallback<Unit>.() -> Unit = {}) {
        send(4, 32, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getCabinEQ(block: BleCallback<Unit>.() -> Unit = {}) {
        send(2, 48, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getCabinSoundEffect(block: BleCallback<Unit>.() -> Unit = {}) {
        send(2, 46, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getDeviceSupportNotifyApp(block: BleCallback<Unit>.() -> Unit = {}) {
        send(3, 51, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getDialInfo(block: BleCallback<Unit>.() -> Unit = {}) {
        send(1, 5, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getDialReplacedInfo(dialIdReplaced: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        send(1, 16, byteArrayOf(), block)
    }

    @JvmStatic
    @JvmOverloads
    fun getGPSTimeFrequency(block: BleCallback<Unit>.() -> Unit = {}) {
        send(2, 38, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getHistoryBoData(block: BleCallback<Unit>.() -> Unit = {}) {
        // Every history getter funnels into watchSyncHistory and differs only in the type byte:
        // step 1, sleep 2, heart 3, sport 4, bp 5, bo 6, temp 7, ecg 8, breathe 9, bs 10, MET 11,
        // vapour 12, all 15.
        watchSyncHistory(6, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getHistoryBpData(block: BleCallback<Unit>.() -> Unit = {}) {
        watchSyncHistory(5, block)
    }

    @JvmStatic
    @JvmOverloads
    fun getHistoryBreatheData(block: BleCallback<Unit>.() -> Unit = {}) {
        watchSyncHistory(9, block)
    }

    /**
     * The class's simple name, used as a prefix in log lines from the push, remote-control and
     * language methods.
     */
    private val TAG: String = RDNordicSendUtils::class.java.simpleName

    /**
     * 获取历史心率数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryHeartData(block: (BleCallback<Unit>) -> Unit = {}) {
        watchSyncHistory(3, block)
    }

    /**
     * 获取历史睡眠数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistorySleepData(block: (BleCallback<Unit>) -> Unit = {}) {
        watchSyncHistory(2, block)
    }

    /**
     * 获取历史运动数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistorySportData(block: (BleCallback<Unit>) -> Unit = {}) {
        watchSyncHistory(4, block)
    }

    /**
     * 获取历史步骤数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryStepData(block: (BleCallback<Unit>) -> Unit = {}) {
        watchSyncHistory(1, block)
    }

    /**
     * 获取历史bs数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryBsData(block: (BleCallback<Unit>) -> Unit = {}) {
        watchSyncHistory(10, block)
    }

    /**
     * 获取历史温度数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryTempData(block: (BleCallback<Unit>) -> Unit = {}) {
        watchSyncHistory(7, block)
    }

    /**
     * 获取ecg历史数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryEcgData(block: (BleCallback<Unit>) -> Unit = {}) {
        watchSyncHistory(8, block)
    }

    /**
     * 获取MET历史数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryMetData(block: (BleCallback<Unit>) -> Unit = {}) {
        watchSyncHistory(11, block)
    }

    /**
     * 获取雾化器历史数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryVapourData(block: (BleCallback<Unit>) -> Unit = {}) {
        watchSyncHistory(12, block)
    }

    /**
     * 获取IMSI信息
     */
    @JvmStatic
    @JvmOverloads
    fun getImsiInfo(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01, 0x16, block)
    }

    /**
     *获取设备支持的语言
     */
    @JvmStatic
    @JvmOverloads
    fun getLanguagesDeviceSupported(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x2C, block)
    }

    /**
     * 查询女性生理期状态
     */
    @JvmStatic
    @JvmOverloads
    fun getMenstrualCycleReminder(block: (BleCallback<Unit>) -> Unit = {}) {
        // Returns before sending, and without ever invoking block, when RDAgVerUtils reports no
        // version-2 support. setMenstrualCycleReminder and getTakeMedicineReminder use the same
        // gate.
        if (!RDAgVerUtils.getInstance().isVer2Supported) return
        send(0x02, 0x13, block)
    }

    /**
     * 获取支付证书状态
     */
    @JvmStatic
    @JvmOverloads
    fun getPayCertState(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01, 0x12, block)
    }

    /**
     * 获取拍照分辨率
     */
    @JvmStatic
    @JvmOverloads
    fun getPhotoAlbumResulotion(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x1E, block)
    }

    /**
     * 获取二维码app列表
     */
    @JvmStatic
    @JvmOverloads
    fun getQrCodeAppList(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x03, 0x42, block)
    }

    /**
     * 获取实时呼吸率
     */
    @JvmStatic
    @JvmOverloads
    fun getRealBreathe(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0A, 0x15, block)
    }

    /**
     * 获取实时MET
     */
    @JvmStatic
    @JvmOverloads
    fun getRealMet(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0A, 0x19, block)
    }

    /**
     * 获取实时步骤
     */
    @JvmStatic
    @JvmOverloads
    fun getRealStep(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x0A, 0x0B, block)
    }

    /**
     * 获取遥控语音开关键
     */
    @JvmStatic
    @JvmOverloads
    fun getRemoteControlAsrKey(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x24, block)
    }

    /**
     * 获取遥控列表
     */
    @JvmStatic
    @JvmOverloads
    fun getRemoteControlList(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x20, block)
    }

    /**
     * 查询吃药提醒
     */
    @JvmStatic
    @JvmOverloads
    fun getTakeMedicineReminder(block: (BleCallback<Unit>) -> Unit = {}) {
        // Same version-2 gate as getMenstrualCycleReminder: when it fails, no command goes out and
        // no callback runs.
        if (!RDAgVerUtils.getInstance().isVer2Supported) return
        send(0x02, 0x18, block)
    }

    /**
     * 获取雾化器的点雾模式
     */
    @JvmStatic
    @JvmOverloads
    fun getVapourMode(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x28, block)
    }

    /**
     * 获取雾化器的功率
     */
    @JvmStatic
    @JvmOverloads
    fun getVapourPower(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x2A, block)
    }

    /**
     * 获取雾化器的剩余量
     */
    @JvmStatic
    @JvmOverloads
    fun getVapourRemaining(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x2B, block)
    }

    /**
     * 获取手表信息
     */
    @JvmStatic
    @JvmOverloads
    fun getWatchInfo(block: (BleCallback<Unit>) -> Unit = {}) {
        // The payload is the single byte 1, so this never takes the two-byte form.
        val bytes = byteArrayOf(1)
        LogUtils.logDebug("getWatchInfo")
        send(0x01, 0x03, bytes, block)
    }

    /**
     * 获取手表记录类型
     */
    @JvmStatic
    @JvmOverloads
    fun getWatchRecordType(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x04, 0x1B, block)
    }

    /**
     * 获取手表设置
     */
    @JvmStatic
    @JvmOverloads
    fun getWatchSetting(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x01, block)
    }

    /**
     * 查询世界时钟
     */
    @JvmStatic
    @JvmOverloads
    fun getWorldClock(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x33, block)
    }

    /**
     * 监测实时心率
     */
    @JvmStatic
    @JvmOverloads
    fun listenHeartRateMeasure(bytes: ByteArray, block: (BleCallback<Unit>) -> Unit = {}) {
        // The caller-built bytes go out unchanged; an empty array is sent with no payload.
        send(0x04, 0x2A, bytes, block)
    }

    /**
     * 通知证书状态
     */
    @JvmStatic
    @JvmOverloads
    fun notifyAligentCertState(data: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // notifyWePayCertState uses the same command 1 / key 0x13 with the two bytes [0, data].
        // This form sends only [data], so the watch can tell them apart only by length.
        send(0x01, 0x13, byteArrayOf(data.toByte()), block)
    }

    /**
     * 通知设备已经重连
     */
    @JvmStatic
    @JvmOverloads
    fun notifyDeviceReconnect(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x04, 0x15, block)
    }

    /**
     * 微信支付通知状态
     */
    @JvmStatic
    @JvmOverloads
    fun notifyWePayCertState(data: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // Two bytes: a leading 0, then the state value.
        send(0x01, 0x13, byteArrayOf(0, data.toByte()), block)
    }

    /**
     * 手机接听
     */
    @JvmStatic
    @JvmOverloads
    fun phoneAnswer(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x03, 0x36, block)
    }

    /**
     * 手机挂断
     */
    @JvmStatic
    @JvmOverloads
    fun phoneHangUp(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x03, 0x35, block)
    }

    /**
     * App通知准备来电
     */
    @JvmStatic
    @JvmOverloads
    fun phoneStart(content: String, block: (BleCallback<Unit>) -> Unit = {}) {
        val baos = ByteArrayOutputStream()
        try {
            // On API 27 (O_MR1) and later, the text is encoded as UTF-16 little-endian without a
            // byte-order mark. Earlier versions use the charset named Unicode. Every text-pushing
            // method here repeats this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                baos.write(content.toByteArray(Charset.forName("UnicodeLittleUnmarked")))
            } else {
                baos.write(content.toByteArray(Charset.forName("Unicode")))
            } //构造字节流

            // The payload is the encoded text alone, with no length prefix. An empty string yields
            // an empty array and so the two-byte form. The stream is closed only after a
            // successful send.
            send(0x03, 0x37, baos.toByteArray(), block)
            baos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 推送手机识别 A.I聊天内容
     * 0x5A
     */
    @JvmStatic
    @JvmOverloads
    fun pushAIChatPartContent(user: Int, state: Int, index: Int, part: String?, block: (BleCallback<Unit>) -> Unit = {}) {
        // A null or empty part still sends the 6-byte header with length 0.
        // pushAsrTranslateContent and pushChatGPTMessage instead return without sending.
        val bytes: ByteArray = if (TextUtils.isEmpty(part)) {
            ByteArray(0)
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    part!!.toByteArray(charset("UnicodeLittleUnmarked"))
                } else {
                    part!!.toByteArray(charset("Unicode"))
                }
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }
        }
        val length = bytes.size
        LogUtils.logDebug("$TAG pushChatGPTMessage length:$length")
        // The header is user, state, a 16-bit index and a 16-bit byte length, both high byte
        // first. For index 3 and part "Hi" (4 bytes in UTF-16LE), the payload is user, state, 00
        // 03, 00 04, then the 4 text bytes: 10 bytes in all.
        val payload = ByteArray(length + 6)
        payload[0] = user.toByte()
        payload[1] = state.toByte()
        payload[2] = (index shr 8 and 0xFF).toByte()
        payload[3] = (index and 0xFF).toByte()
        payload[4] = (length shr 8 and 0xFF).toByte()
        payload[5] = (length and 0xFF).toByte()
        // Skipping the copy when the text is empty leaves just the 6-byte header in the payload.
        if (length != 0) {
            System.arraycopy(bytes, 0, payload, 6, length)
        }
        send(0x03, 0x5A, payload, block)
    }

    /**
     * 推送翻译数据
     */
    @JvmStatic
    @JvmOverloads
    fun pushAsrTranslateContent(type: Int, state: Int, content: String?, block: (BleCallback<Unit>) -> Unit = {}) {
        // Empty or null content sends nothing, and block is never called.
        if (TextUtils.isEmpty(content)) return
        val bytes: ByteArray = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                content!!.toByteArray(charset("UnicodeLittleUnmarked"))
            } else {
                content!!.toByteArray(charset("Unicode"))
            }
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }
        val length = bytes.size
        LogUtils.logDebug("$TAG pushChatGPTMessage length:$length")
        // Layout: type, state, a 16-bit byte length high byte first, then the text. A text
        // encoding to 300 bytes gives length bytes 01 2C and a 304-byte payload.
        val payload = ByteArray(length + 4)
        payload[0] = type.toByte()
        payload[1] = state.toByte()
        payload[2] = (length shr 8 and 0xFF).toByte()
        payload[3] = (length and 0xFF).toByte()
        System.arraycopy(bytes, 0, payload, 4, length)
        send(0x03, 0x58, payload, block)
    }

    /**
     * 推送chatgpt内容
     */
    @JvmStatic
    @JvmOverloads
    fun pushChatGPTMessage(user: Int, chatState: Int, message: String?, block: (BleCallback<Unit>) -> Unit = {}) {
        // Same empty-text rule as pushAsrTranslateContent: nothing is sent and block is not
        // called.
        if (TextUtils.isEmpty(message)) return
        val bytes = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                message!!.toByteArray(charset("UnicodeLittleUnmarked"))
            } else {
                message!!.toByteArray(charset("Unicode"))
            }
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }
        val length = bytes.size
        LogUtils.logDebug("$TAG pushChatGPTMessage length:$length")
        // Same four-byte header shape as pushAsrTranslateContent, but sent under key 0x49. A byte
        // length above 65535 keeps only its low 16 bits in the header, while the full text is
        // still copied.
        val payload = ByteArray(length + 4)
        payload[0] = user.toByte()
        payload[1] = chatState.toByte()
        payload[2] = (length shr 8 and 0xFF).toByte()
        payload[3] = (length and 0xFF).toByte()
        System.arraycopy(bytes, 0, payload, 4, length)
        send(0x03, 0x49, payload, block)
    }

    /**
     * ChatGPT 待办事项推送
     */
    @JvmStatic
    @JvmOverloads
    fun pushChatGPTTodoList(data: ByteArray?, block: (BleCallback<Unit>) -> Unit = {}) {
        // The caller builds the whole payload; null or empty data goes out in the two-byte form.
        send(0x03, 0x50, data, block)
    }

    /**
     * 推送文件数据
     */
    @JvmStatic
    @JvmOverloads
    fun pushFile(data: ByteArray?, block: (BleCallback<Unit>) -> Unit = {}) {
        // pushFile and stopPushFile share command 3 / key 0x45 and differ only in whether a
        // payload is present. pushFileStart uses key 0x44.
        send(0x03, 0x45, data, block)
    }

    /**
     * 推送文件起始命令
     */
    @JvmStatic
    @JvmOverloads
    fun pushFileStart(dataType: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // A single data-type byte under key 0x44.
        send(0x03, 0x44, byteArrayOf(dataType.toByte()), block)
    }

    /**
     * 推送表盘
     */
    @JvmStatic
    @JvmOverloads
    fun pushWatchDial(data: ByteArray?, block: (BleCallback<Unit>) -> Unit = {}) {
        // Raw dial bytes are sent as given under command 3 / key 50. The other dial methods on
        // this key are told apart by their 0xFF-prefixed markers or by an empty payload.
        send(0x03, 0x32, data, block)
    }

    /**
     * 推送AI生成表盘风格
     */
    @JvmStatic
    @JvmOverloads
    fun putAIWatchDialStyle(style: String?, block: (BleCallback<Unit>) -> Unit = {}) {
        // An empty or null style returns without sending.
        if (TextUtils.isEmpty(style)) {
            return
        }
        val bytes = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                style!!.toByteArray(charset("UnicodeLittleUnmarked"))
            } else {
                style!!.toByteArray(charset("Unicode"))
            }
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }
        val length = bytes.size
        val payload = ByteArray(length + 1)
        // The length is a single byte, from 0 to 255. A 10-character style encodes to 20 bytes in
        // UTF-16LE, so the payload is 0x14 followed by those 20 bytes.
        payload[0] = length.toByte()
        System.arraycopy(bytes, 0, payload, 1, length)
        send(0x03, 0x51, payload, block)
    }

    /**
     * 查询4G状态
     */
    @JvmStatic
    @JvmOverloads
    fun query4GStatus(block: (BleCallback<Unit>) -> Unit = {}) {
        // Command 2 / key 0x1F is a status query whose single byte picks the subject: 1 for
        // queryRecordStatus, 2 here, 3 for queryFotaStatus.
        send(0x02, 0x1F, byteArrayOf(2), block)
    }

    @JvmStatic
    @JvmOverloads
    fun queryFotaStatus(block: (BleCallback<Unit>) -> Unit = {}) {
        // Sub-type byte 3 on the shared status-query key 0x1F.
        send(0x02, 0x1F, byteArrayOf(3), block)
    }

    @JvmStatic
    @JvmOverloads
    fun queryRecordStatus(block: (BleCallback<Unit>) -> Unit = {}) {
        // Sub-type byte 1 on the shared status-query key 0x1F.
        send(0x02, 0x1F, byteArrayOf(1), block)
    }

    /**
     * 发送遥控协议
     */
    @JvmStatic
    @JvmOverloads
    fun remoteControlKeyEvent(irData: String?, block: (BleCallback<Unit>) -> Unit = {}) {
        // Empty or null input returns before any split, so nothing is sent.
        if (TextUtils.isEmpty(irData)) {
            return
        }
        // Splits on commas and drops trailing empty entries, so a trailing comma adds no element.
        // ByteUtils.hexStringsToBytes then converts the list.
        val strings = irData!!.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()

        val bytes = ByteUtils.hexStringsToBytes(strings)
        val length = bytes.size
        LogUtils.logDebug("$TAG pushChatGPTMessage length:$length")
        // The payload is a 16-bit byte count, high byte first, followed by the converted bytes:
        // 300 bytes give 01 2C and a 302-byte payload.
        val payload = ByteArray(length + 2)
        payload[0] = (length shr 8 and 0xFF).toByte()
        payload[1] = (length and 0xFF).toByte()
        System.arraycopy(bytes, 0, payload, 2, length)
        send(0x04, 0x1D, payload, block)
    }

    /**
     * 基础命令通用发送
     */
    @JvmStatic
    private fun send(cmd: Byte, key: Byte, block: (BleCallback<Unit>) -> Unit = {}) {
        // Looks up the BleMcuHelper singleton on every call. Methods with nothing to send but the
        // command and key come through here.
        val bleHelper = BleMcuHelper.getInstance()
        bleHelper.send(cmd, key, block)
    }

    @JvmStatic
    @JvmOverloads
    fun sendAIWatchDialGeneratingState(state: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // One state byte under command 3 / key 0x53.
        send(
            0x03,
            0x53,
            byteArrayOf(state.toByte()), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAIWatchDialRecognizingState(
        state: Int,
        content: String?,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        // Empty or null content is still sent, as [state, 0], so the watch receives a zero-length
        // text rather than nothing.
        if (TextUtils.isEmpty(content)) {
            send(
                0x03,
                0x52,
                byteArrayOf(state.toByte(), 0), block = block
            )
        } else {
            LogUtils.logDebug("sendAIWatchDialRecognizingState content:$content")
            val textBytes: ByteArray = try {
                val charsetName: String
                charsetName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    "UnicodeLittleUnmarked"
                } else {
                    "Unicode"
                }
                content!!.toByteArray(charset = Charset.forName(charsetName))
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }
            LogUtils.logDebug("sendAIWatchDialRecognizingState content size:" + textBytes.size)
            val bytes = ByteArray(textBytes.size + 2)
            bytes[0] = state.toByte()
            // The text length is a single byte: a 12-character text encodes to 24 bytes and gives
            // [state, 0x18, then the 24 bytes].
            bytes[1] = textBytes.size.toByte()
            System.arraycopy(textBytes, 0, bytes, 2, textBytes.size)
            send(
                0x03,
                0x52,
                bytes, block = block
            )
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendAddressBook(
        bookBeans: List<NordicAddressBookBean>,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        val bos = ByteArrayOutputStream()
        // These two arrays keep each entry's encoded name and number, so the background thread can
        // send them again without calling StringUtils.toFixedBytes a second time.
        val names = arrayOfNulls<ByteArray>(bookBeans.size)
        val numbers = arrayOfNulls<ByteArray>(bookBeans.size)

        for (i in bookBeans.indices) {
            try {
                names[i] = StringUtils.toFixedBytes(
                    bookBeans[i].phoneName
                )
                numbers[i] = StringUtils.toFixedBytes(bookBeans[i].phoneNumber)
                bos.write(
                    names[i]
                )
                bos.write(
                    numbers[i]
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val getCrc32 = CRC32.update(bos.toByteArray(), 0, bos.size())
        try {
            bos.reset()
            bos.write(byteArrayOf())
            bos.write(byteArrayOf())
            // The header packet carries the entry count in two bytes, high byte first: 300 entries
            // give 01 2C.
            bos.write(
                byteArrayOf(
                    (bookBeans.size shr 8).toByte(),
                    (bookBeans.size and 0xff).toByte()
                )
            )
            bos.write(byteArrayOf())
            send(
                0x03,
                0x38,
                bos.toByteArray(),
                block
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // An empty list stops after the header, so exactly one packet goes out.
        if (bookBeans.isEmpty()) {
            return
        }
        // Entries are sent on a new thread because sendAddressBookChunks sleeps 100 ms before each
        // packet. The method returns to its caller right after starting the thread, and block is
        // passed along for every packet.
        Thread(Runnable {
            bos.reset()
            var i = 0
            val length = bookBeans.size
            while (i < length) {
                try {
                    bos.write(
                        names[i]
                    )
                    bos.write(
                        numbers[i]
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                i++
            }
            sendAddressBookChunks(bookBeans, bos, names, numbers, block)
            try {
                // The thread closes bos only after the last chunk's send call has returned.
                bos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }).start()
    }

    @JvmStatic
    @JvmOverloads
    fun sendAliAgentData(data: ByteArray, block: (BleCallback<Unit>) -> Unit = {}) {
        // Payload: two length bytes, high byte first, then the data. 300 bytes of data yield 01 2C
        // followed by the data, 302 bytes in all. Lengths above 65535 keep only their low 16 bits.
        val bytes = ByteArray(data.size + 2)
        val length = data.size
        bytes[0] = (length shr 8 and 0xff).toByte()
        bytes[1] = (length and 0xff).toByte()
        System.arraycopy(data, 0, bytes, 2, data.size)
        send(
            0x0A,
            0x1C,
            bytes, block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAppActiveBo(isStart: Boolean, block: (BleCallback<Unit>) -> Unit = {}) {
        send(
            0x04,
            0x12,
            byteArrayOf(), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAppActiveBp(isStart: Boolean, block: (BleCallback<Unit>) -> Unit = {}) {
        send(
            0x04,
            0x12,
            byteArrayOf(), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAppActiveBreathe(isStart: Boolean, block: (BleCallback<Unit>) -> Unit = {}) {
        send(
            0x04,
            0x12,
            byteArrayOf(), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAppActiveHeart(isStart: Boolean, block: (BleCallback<Unit>) -> Unit = {}) {
        send(
            0x04,
            0x12,
            byteArrayOf(), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAppActiveTemp(isStart: Boolean, block: (BleCallback<Unit>) -> Unit = {}) {
        send(
            0x04,
            0x12,
            byteArrayOf(), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAtitudePressureBean(
        bean: NordicAtitudePressureSettingBean,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        val airPressure = bean.airPressure
        val atitude = bean.atitude
        // 12 bytes: 16-bit air pressure and 16-bit altitude, both high byte first, then four bytes
        // each for longitude and latitude (type, degrees, minutes, seconds). An altitude of 500
        // gives 01 F4.
        send(
            0x03,
            0x47,
            byteArrayOf(
                (airPressure shr 8 and 0xff).toByte(),
                (airPressure and 0xff).toByte(),
                (atitude shr 8 and 0xff).toByte(),
                (atitude and 0xff).toByte(),
                bean.longitudeType.toByte(),
                bean.longitudeDegree.toByte(),
                bean.longitudeMin.toByte(),
                bean.longitudeSec.toByte(),
                bean.latitudeType.toByte(),
                bean.latitudeDegree.toByte(),
                bean.latitudeMin.toByte(),
                bean.latitudeSec.toByte()
            ), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAtitudePressurePushBean(
        bean: NordicAtitudePressurePushBean,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        // One byte: 1 when isStartPushing is set, otherwise 0.
        send(
            0x03,
            0x46,
            byteArrayOf(if (bean.isStartPushing) 1 else 0), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendBSCalibrationBean(data: String?, block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x1A, 0x00, block = block)
    }

    @JvmStatic
    @JvmOverloads
    fun sendMeasureBs(data: ByteArray?, block: (BleCallback<Unit>) -> Unit = {}) {
        // The caller builds these bytes; null or empty data goes out in the two-byte form.
        send(0x04, 0x14, data, block = block)
    }

    @JvmStatic
    @JvmOverloads
    fun sendNavigating(block: (BleCallback<Unit>) -> Unit = {}) {
        // Shares command 4 / key 0x17 with startNavi, which sends 1 (plus a second 1 for 3D); this
        // sends 2.
        send(0x04, 0x17, byteArrayOf(0x02), block = block)
    }

    @JvmStatic
    @JvmOverloads
    fun sendNavigationData(data: ByteArray?, block: (BleCallback<Unit>) -> Unit = {}) {
        // Navigation bytes are passed through as given; null or empty becomes the two-byte form.
        send(0x03, 0x48, data, block = block)
    }

    @JvmStatic
    @JvmOverloads
    fun sendQrCode(
        appType: String?,
        qrType: String?,
        content: String,
        name: String,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        // Nothing is sent unless both type strings are non-empty. Each is parsed with
        // parseIntOrZero, so non-numeric text becomes 0.
        if (!StringUtils.isEmptyOrNull(appType) && !StringUtils.isEmptyOrNull(qrType)) {
            val contentBytes = content.toByteArray(StandardCharsets.UTF_8)
            val nameBytes = name.toByteArray(StandardCharsets.UTF_8)
            // Layout: app type, QR type, name length, name, content. The content has no length
            // field and runs to the end of the payload. Name "ab" and content "xyz" give 3 + 2 + 3
            // = 8 bytes.
            val data = ByteArray(3 + nameBytes.size + contentBytes.size)
            data[0] = StringUtils.parseIntOrZero(appType).toByte()
            data[1] = StringUtils.parseIntOrZero(qrType).toByte()
            data[2] = nameBytes.size.toByte()
            System.arraycopy(nameBytes, 0, data, 3, nameBytes.size)
            System.arraycopy(contentBytes, 0, data, nameBytes.size + 3, contentBytes.size)
            send(
                0x03,
                0x43,
                data, block = block
            )
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendSOSContact(
        nordicAddressBookBean: NordicAddressBookBean,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        val bos = ByteArrayOutputStream()
        val names = StringUtils.toFixedBytes(nordicAddressBookBean.phoneName)
        val numbers = StringUtils.toFixedBytes(nordicAddressBookBean.phoneNumber)
        try {
            // Payload: a constant 1, the name length, the number length, then the name bytes and
            // the number bytes. Both lengths are single bytes.
            bos.write(1)
            bos.write(byteArrayOf(names.size.toByte(), numbers.size.toByte()))
            bos.write(names)
            bos.write(numbers)
            send(
                0x03,
                0x54,
                bos.toByteArray(), block = block
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendSocialSoftASR(
        appType: Int,
        chatIndex: Int,
        messageLength: Int,
        messageText: String,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        // NordicSocialSoftAsrResultBean.toBytes does all the packing; this method only picks
        // command 9 / key 9.
        send(0x09,
            0x09,
            NordicSocialSoftAsrResultBean(
                appType,
                chatIndex, messageLength, messageText
            ).toBytes(),
            block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendSocialSoftMsg(
        appType: Int,
        chatIndex: Int,
        chatNameLen: Int,
        chatName: String,
        senderId: Int,
        messageId: Int,
        messageType: Int,
        messageLen: Int,
        message: String,
        audioDurationSecond: Int,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        // NordicSocialSoftNewMessageBean.toBytes packs every field; the message goes under command
        // 9 / key 4.
        send(0x09,
            0x04,
            NordicSocialSoftNewMessageBean(
                appType,
                chatIndex,
                chatNameLen,
                chatName,
                senderId,
                messageId,
                messageType,
                messageLen, message, audioDurationSecond
            ).toBytes(),
            block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendSocialSoftStatus(
        appType: Int,
        loginStatus: Int,
        qrLength: Int,
        loginQr: String,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        val bean =
            NordicSocialSoftLoginStatusReportBean(appType, loginStatus, qrLength, loginQr)
        // Logs every field, the QR string included, before sending the bean's bytes under command
        // 9 / key 3.
        LogUtils.logDebug("sendSocialSoftStatus appType:$appType, loginStatus:$loginStatus, qrLength:$qrLength, loginQr:$loginQr")
        send(
            0x09,
            0x03,
            bean.toBytes(),
            block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendSportData(
        sportStatus: Int,
        sportModel: Int,
        bean: NordicPhoneSportBean,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        // 14 bytes: status, model, 16-bit time, 32-bit distance, 32-bit calories and 16-bit pace,
        // all high byte first. A sportTime of 3600 becomes 0E 10, and a distance of 70000 becomes
        // 00 01 11 70.
        send(
            0x03,
            0x40, byteArrayOf(
                sportStatus.toByte(),
                sportModel.toByte(),
                //总时长
                (bean.sportTime shr 8 and 0xff).toByte(),
                (bean.sportTime and 0xff).toByte(),
                //总 距离
                (bean.sportDistance shr 24 and 0xff).toByte(),
                (bean.sportDistance shr 16 and 0xff).toByte(),
                (bean.sportDistance shr 8 and 0xff).toByte(),
                (bean.sportDistance and 0xff).toByte(),
                //总大卡
                (bean.sportCalorie shr 24 and 0xff).toByte(),
                (bean.sportCalorie shr 16 and 0xff).toByte(),
                (bean.sportCalorie shr 8 and 0xff).toByte(),
                (bean.sportCalorie and 0xff).toByte(),
                //配速
                (bean.sportPace shr 8 and 0xff).toByte(),
                (bean.sportPace and 0xff).toByte()
            ), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendSportStopData(
        isSave: Boolean,
        sportModel: Int,
        bean: NordicPhoneSportBean,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        val calendar = Calendar.getInstance()
        // bean.sportDate is read as epoch milliseconds, and the calendar fields come out in the
        // device's default time zone.
        calendar.time = Date(bean.sportDate)
        // 26 bytes: save flag; year, month, day, hour, minute, second; model; then the time,
        // distance, calorie and pace fields laid out as in sendSportData; then 32-bit steps and
        // 16-bit aveBp. The year keeps its last two digits (2125 → 125 → 25). The month gets +1
        // because Calendar months start at 0.
        send(
            0x03,
            0x41, byteArrayOf(
                (if (isSave) 1 else 0).toByte(),
                (calendar[Calendar.YEAR] % 1000 % 100).toByte(),
                (calendar[Calendar.MONTH] + 1).toByte(),
                calendar[Calendar.DAY_OF_MONTH].toByte(),
                calendar[Calendar.HOUR_OF_DAY].toByte(),
                calendar[Calendar.MINUTE].toByte(),
                calendar[Calendar.SECOND].toByte(),
                sportModel.toByte(),
                //总时长
                (bean.sportTime shr 8 and 0xff).toByte(),
                (bean.sportTime and 0xff).toByte(),
                //总 距离
                (bean.sportDistance shr 24 and 0xff).toByte(),
                (bean.sportDistance shr 16 and 0xff).toByte(),
                (bean.sportDistance shr 8 and 0xff).toByte(),
                (bean.sportDistance and 0xff).toByte(),
                //总大卡
                (bean.sportCalorie shr 24 and 0xff).toByte(),
                (bean.sportCalorie shr 16 and 0xff).toByte(),
                (bean.sportCalorie shr 8 and 0xff).toByte(),
                (bean.sportCalorie and 0xff).toByte(),
                //配速
                (bean.sportPace shr 8 and 0xff).toByte(),
                (bean.sportPace and 0xff).toByte(),
                //步数
                (bean.sportStep shr 24 and 0xff).toByte(),
                (bean.sportStep shr 16 and 0xff).toByte(),
                (bean.sportStep shr 8 and 0xff).toByte(),
                (bean.sportStep and 0xff).toByte(),
                (bean.aveBp shr 8 and 0xff).toByte(),
                (bean.aveBp and 0xff).toByte()
            ), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendUnBind(block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x01,
            0x0E, block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun setApn(
        apnName: String,
        user: String?,
        password: String?,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        var bos: ByteArrayOutputStream? = null
        try {
            val apnBytes = apnName.toByteArray(StandardCharsets.US_ASCII)
            // A null or empty user or password becomes a zero-length field; the field is not left
            // out.
            val userBytes = if (TextUtils.isEmpty(user)) {
                byteArrayOf()
            } else {
                user!!.toByteArray(StandardCharsets.US_ASCII)
            }
            val passwordBytes = if (TextUtils.isEmpty(password)) {
                byteArrayOf()
            } else {
                password!!.toByteArray(StandardCharsets.US_ASCII)
            }
            bos = ByteArrayOutputStream()
            // Each field is a one-byte length followed by its ASCII bytes. write(Int) keeps only
            // the low 8 bits of the length. An APN of 3 characters, no user and a 4-character
            // password give 03 plus 3 bytes, 00, then 04 plus 4 bytes: 10 bytes.
            bos.write(apnBytes.size)
            bos.write(apnBytes)
            bos.write(userBytes.size)
            bos.write(userBytes)
            bos.write(passwordBytes.size)
            bos.write(passwordBytes)
            send(
                0x01,
                0x17,
                bos.toByteArray(), block = block
            )
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // bos is still null if the ASCII conversion threw before it was created, so this check
            // guards the close.
            if (bos != null) {
                try {
                    bos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setAutoHeart(autoHeartBean: NordicAutoHeartBean, block: (BleCallback<Unit>) -> Unit = {}) {
        // Six bytes: enabled flag, start hour, start minute, end hour, end minute, interval. The
        // interval must fit in one byte.
        send(0x02,
            0x0E,
            byteArrayOf(
                (if (autoHeartBean.isCheck) 1 else 0).toByte(), autoHeartBean.startHours.toByte(),
                autoHeartBean.startMinutes.toByte(), autoHeartBean.endHours.toByte(),
                autoHeartBean.endMinutes.toByte(), autoHeartBean.timeInterval.toByte()
            ),
            block = block
        )
    }

    /**
     * 25.APP 设置自动测量常规数据
     *
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setAutoMonitorBs(
        bean: NordicAutoMonitorBsBean,
        block: (BleCallback<Unit>) -> Unit = {},
    ) {
        // Same six-byte layout as setAutoHeart, sent under key 0x19 instead of 0x0E.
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
        block: (BleCallback<Unit>) -> Unit = {},
    ) {
        // An empty time list returns without sending, so even the flag byte is not delivered.
        if (bean.list.isEmpty()) return
        // One flag byte plus an hour/minute pair per entry: two entries give 5 bytes, [flag, h1,
        // m1, h2, m2].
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
    fun setBrightTime(time: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        send(0x02, 0x0f, byteArrayOf(time.toByte()), block)
    }

    /**
     * 26.APP 发送给设备呼吸测量预热页面的数据
     * @param data ByteArray?
     * @param block Function1<BleCallback<Unit>, Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setBsCalibrationSetting(data: ByteArray?, block: (BleCallback<Unit>) -> Unit = {},) {
        // The caller builds the bytes; null or empty data goes out in the two-byte form.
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
    fun setCabinEQ(value: Int, block: (BleCallback<Unit>) -> Unit = {},) {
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
    fun setCabinSoundEffect(value: Int, block: (BleCallback<Unit>) -> Unit = {},) {
        send(0x02, 0x2d, byteArrayOf(value.toByte()), block)
    }

    /**
     * 设置拍照 相册 6.设备控制
     * @param state 1 拍照 0 相册
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setCamera(state: Int, block: (BleCallback<Unit>) -> Unit = {},) {
        // State 0 sends key 0x06 and state 1 sends key 0x04, both with no payload. Any other state
        // sends nothing, and block never runs.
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
    fun setClock(clockBeans: ArrayList<NordicClockBean>, block: (BleCallback<Unit>) -> Unit = {},) {
        val outputStream = ByteArrayOutputStream()
        try {
            //闹钟数量
            outputStream.write(byteArrayOf(clockBeans.size.toByte()))

            // The first byte is the list size. Exactly five 5-byte slots always follow, so the
            // payload is always 26 bytes. Only the first five clocks are encoded; unused slots are
            // all zeros.
            val maxSize = clockBeans.size
            for (i in 0 until 5) {
                if (i < maxSize) {
                    val data = clockBeans[i]
                    // Adding 128 sets the top bit when weeks is between 0 and 127: weeks 0x1F is
                    // sent as 0x9F.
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
        block: (BleCallback<Unit>) -> Unit = {},
    ) {
        // Eight bytes, with weeks placed before the interval. The interval is split by /0x100 and
        // %0x100, so 90 gives 00 5A and 300 gives 01 2C.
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
    fun setEcgStatus(isStart: Boolean, block: (BleCallback<Unit>) -> Unit = {},) {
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
        block: (BleCallback<Unit>) -> Unit = {},
    ) {
        // Six bytes: enable flag, start hour and minute, end hour and minute, then a one-byte
        // interval.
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
        block: (BleCallback<Unit>) -> Unit = {},
    ) {
        // When RDAgVerUtils reports version-1 support, the watch also gets the time window (5
        // bytes). Otherwise only the on/off byte is sent under the same key.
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
        block: (BleCallback<Unit>) -> Unit = {},
    ) {
        // Returns without sending when version-2 support is missing.
        if (!RDAgVerUtils.getInstance().isVer2Supported()) return
        // Keeps the last two digits of the year: 2125 % 1000 = 125, then % 100 = 25.
        var startYear = bean.startYear % 1000
        startYear %= 100
        // Ten bytes: enable flag, date, duration, cycle, the two advance-reminder day counts, then
        // the reminder hour and minute.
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
    fun setMetSettingInfo(data: ByteArray?, block: (BleCallback<Unit>) -> Unit = {},) {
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
        block: (BleCallback<Unit>) -> Unit = {},
    ) {
        // An empty list is still sent, as an empty array, which takes the two-byte form.
        if (weatherBeanList.isEmpty()) {
            val data = ByteArray(0)
            send(0x03, 0x30, data, block)
            return
        }
        val content = weatherBeanList[0].location
        LogUtils.logDebug("setNewVerWeather content:$content")
        // Only the first bean's location is sent, cut to 30 UTF-16 units, so the encoded name is
        // at most 60 bytes with the little-endian charset.
        val text = if (content.length > 30) content.substring(0, 30) else content
        var textBytes: ByteArray? = null
        try {
            textBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                text.toByteArray(Charset.forName("UnicodeLittleUnmarked"))
            } else {
                text.toByteArray(Charset.forName("Unicode"))
            }
        } catch (_: Exception) {
        }

        // If encoding threw, the exception is swallowed above and nothing is sent; block is not
        // called.
        if (textBytes == null) return

        // Size: marker byte 1, name length, name, day count, then 9 bytes per day. A 5-character
        // location (10 bytes) with 3 days gives 2 + 10 + 1 + 27 = 40.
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

            // Per-day order: min, max, status, current temperature, a zero pressure byte,
            // humidity, UV, wind direction, wind speed. A negative temperature such as -5 goes out
            // as its two's-complement byte, 0xFB.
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
        block: (BleCallback<Unit>) -> Unit = {},
    ) {
        // Five bytes: the on/off flag, then the start and end hour and minute.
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
        block: (BleCallback<Unit>) -> Unit = {},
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
            // Texts longer than 95 UTF-16 units are cut to 92 and given "...", which brings them
            // back to 95. The trimmed text is written back into the caller's bean.
            val maxTextLength = 92 + 3
            if (nordicNotifyBean.text.length > maxTextLength) {
                nordicNotifyBean.text = nordicNotifyBean.text.substring(0, maxTextLength - 3) + "..."
            }
            val bytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                nordicNotifyBean.text.toByteArray(Charset.forName("UnicodeLittleUnmarked"))
            } else {
                nordicNotifyBean.text.toByteArray(Charset.forName("Unicode"))
            }
            outputStream.write(bytes)
            var data = outputStream.toByteArray()
            // The whole payload, type byte included, is capped at 192 bytes. A trimmed 95-unit
            // text is 190 bytes with the little-endian charset; with the type byte that makes 191,
            // inside the cap.
            val maxLength = 192
            if (data.size > maxLength) {
                val childBytes = ByteArray(maxLength)
                System.arraycopy(data, 0, childBytes, 0, maxLength)
                data = childBytes
            }
            // The payload is the page-id byte followed by the encoded text, with no length field.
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
    fun setPhoneInfo(context: Context, block: (BleCallback<Unit>) -> Unit = {},) {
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
    fun setPhoneSetting(phoneSetting: NordicPhoneSettingBean, block: (BleCallback<Unit>) -> Unit = {},) {
        // 12 bytes: language, time unit, bright time and phone system, then an 8-byte ASCII
        // language-code field.
        val array = ByteArray(12)
        array[0] = phoneSetting.language.toByte()
        array[1] = phoneSetting.timeUnit.toByte()
        array[2] = phoneSetting.brightTime.toByte()
        array[3] = phoneSetting.phoneSystem.toByte()

        val header = phoneSetting.languageCode.toByteArray(StandardCharsets.US_ASCII)
        // The language code is zero-padded or truncated to 8 bytes: "en" fills two bytes and
        // leaves six zeros.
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
    fun setRemindModel(mode: Int, block: (BleCallback<Unit>) -> Unit = {},) {
        send(0x02, 0x0a, byteArrayOf(mode.toByte()), block)
    }

    /**
     * 发送手表语音命令字
     * @param asrKey String?
     * @param block BleCallback<Unit>
     */
    @JvmOverloads
    @JvmStatic
    fun setRemoteControlAsrKey(asrKey: String?, block: (BleCallback<Unit>) -> Unit = {},) {
        // An empty or null key logs an error and returns without sending.
        if (TextUtils.isEmpty(asrKey)) {
            LogUtils.logErrorMessage("$TAG setRemoteControlAsrKey asrKey isEmpty")
            return
        }
        LogUtils.logDebug("$TAG setRemoteControlAsrKey")
        var baos: ByteArrayOutputStream? = null
        try {
            val bytes: ByteArray = asrKey!!.toByteArray(StandardCharsets.US_ASCII)
            LogUtils.logDebug("$TAG setRemoteControlAsrKey asrKey bytes length:${bytes.size}")
            // A one-byte length prefix can describe at most 255 bytes, so longer keys are rejected
            // with a log, and nothing is sent.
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
    fun setSalah(p: PrayerReminderData, block: (BleCallback<Unit>) -> Unit = {},) {
        // PrayerReminderData.toBytes does all the packing; this only picks command 2 / key 0x34.
        send(0x02, 0x34, p.toBytes(), block)
    }

    @JvmStatic
    @JvmOverloads
    fun setSedentary(
        sedentaryBean: NordicSedentaryBean,
        block: (BleCallback<Unit>).() -> Unit = {}
    ) {
        // Eight bytes: flag, start hour, end hour, weeks, then warnTime and warnStep as two bytes
        // each via /256 and %256. warnTime 60 gives 00 3C; warnStep 1000 gives 03 E8.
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
        weatherBeanList: List<NordicWeatherBean>,
        block: (BleCallback<Unit>).() -> Unit = {}
    ) {
        // An empty list returns without sending. Only the first bean's sun and moon fields are
        // read.
        if (weatherBeanList.isEmpty()) return
        val weatherBean = weatherBeanList[0]
        // Ten bytes: a constant 1, sunrise and sunset hour/minute, moonrise and moonset
        // hour/minute, then the moon phase.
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
        // The header is [enabled, clockNum], and one block per reminder is appended after it.
        var array = byteArrayOf(
            if (nordicTakeMedicineSettingBean.isEnable) 1 else 0,
            nordicTakeMedicineSettingBean.clockNum.toByte()
        )
        var clockNum: Int = nordicTakeMedicineSettingBean.clockNum
        // A stored preference decides whether each block carries a trailing weeks byte.
        var isSaveWeekDay: Boolean = RdSpUtils.getInstance().isRepeatSettingTakeMedicine
        // Reads beans[0] through beans[clockNum - 1], so beans must hold at least clockNum entries
        // or indexing throws.
        for (i in 0 until clockNum) {
            val takeMedicineClockBean = takeMedicineClockBeans[i]
            var titleLength: Int = takeMedicineClockBean.titleLength
            //总长度
            var sum: Int = titleLength + 13
            // Block size is 1 length byte, plus titleLength title bytes, plus 12 bytes for six
            // hour/minute pairs, plus one weeks byte when the preference is on.
            var infosByte: ByteArray? = if (!isSaveWeekDay) ByteArray(sum) else ByteArray(sum + 1)
            infosByte!![0] = takeMedicineClockBean.titleLength.toByte()
            try {
                var title: String = takeMedicineClockBean.title
                // Titles over 20 characters are cut to 20 and written back to the bean before
                // encoding.
                if (title.length > 20) {
                    title = title.substring(0, 20)
                    takeMedicineClockBean.title = title
                }
                //获取“Unicode”的指定字符集并编码
                var titleByte: ByteArray =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    takeMedicineClockBean.title.toByteArray(Charset.forName("UnicodeLittleUnmarked"))
                } else {
                    takeMedicineClockBean.title.toByteArray(Charset.forName("Unicode"))
                }
                // The encoded title is copied from offset 1 at its own size, while the time pairs
                // start at titleLength + 1. titleLength must therefore equal the encoded title's
                // byte count, so the title and the times neither overlap nor leave a gap.
                System.arraycopy(titleByte, 0, infosByte, 1, titleByte.size)
                val takeMedicineList: List<NordicTakeMedicineClockBean.ClockBean> = takeMedicineClockBean.list
                //获取定闹钟次数
                var takeMedicineMaxClockNum: Int = takeMedicineList.size
                for (time in 0 until (takeMedicineMaxClockNum)) {
                    val clockTime: NordicTakeMedicineClockBean.ClockBean = takeMedicineList[time]
                    val clockHour: Int = clockTime.hours
                    val clockMinute: Int = clockTime.minutes
                    // Pair n lands at titleLength + 1 + 2n. The list must hold at most six times
                    // for every pair to fit inside the block.
                    infosByte[titleLength + (1 + time * 2)] = clockHour.toByte()
                    infosByte[titleLength + (1 + time * 2) + 1] = clockMinute.toByte()
                }
                //未设置的时间用0xff填充
                for (time in takeMedicineMaxClockNum until (6)) {
                    // Unused pairs are filled with 0xFF. With titleLength 8 and times 08:00 and
                    // 20:30, the block is 08, the 8 title bytes, 08 00 14 1E, then 8 bytes of FF:
                    // 21 bytes, or 22 with weeks.
                    infosByte[titleLength + (1 + time * 2)] = -1
                    infosByte[titleLength + (1 + time * 2) + 1] = -1
                }
                if (isSaveWeekDay) {
                    // The weeks byte always sits last in the block, right after the six pairs.
                    infosByte[infosByte.size - 1] = takeMedicineClockBean.weeks.toByte()
                }
                // Blocks are concatenated after the header in list order.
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
        // Both languages must be non-empty; otherwise the method logs and returns without sending.
        if (TextUtils.isEmpty(asrLanguage)) {
            LogUtils.logDebug("$TAG asrLanguage isEmpty")
            return
        }
        if (TextUtils.isEmpty(translateLanguage)) {
            LogUtils.logDebug("$TAG translateLanguage isEmpty")
            return
        }
        // Eight bytes: the first four ASCII bytes of asrLanguage, then the first four of
        // translateLanguage, each zero-padded. "en" and "fr" give e n 0 0 f r 0 0.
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
        // Two bytes: the unit value, then the temperature unit.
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
        // The version string is stored before parsing, so it stays saved even if parsing then
        // throws.
        RdSpUtils.getInstance().firmwareVersion = version
        // The first two characters are the major number and the rest the minor, both parsed as
        // decimal: "0312" sends 3 and 12. A string shorter than two characters, or one with
        // non-digits, throws.
        val majorVersion = version.substring(0, 2)
        val minorVersion = version.substring(2, version.length)
        send(
            1,
            17,
            byteArrayOf(majorVersion.toInt().toByte(), minorVersion.toInt().toByte()), block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun setUser(user: NordicUserBean, block: (BleCallback<Unit>) -> Unit = {}) {
        // Sex, age, height and weight take one byte each, then the step goal is split into four
        // bytes. 10000 gives 00 00 27 10, and 100000 gives 00 01 86 A0.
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
        // A single mode byte under command 2 / key 39.
        send(2, 39, byteArrayOf(mode.toByte()), block)
    }

    @JvmStatic
    @JvmOverloads
    fun setVapourPower(power: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // A single power byte under command 2 / key 41.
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
                // Payload: type, URL length, then the URL in ASCII. write(Int) keeps the low 8
                // bits of both type and length.
                val urlByteArray: ByteArray = url.toByteArray(StandardCharsets.US_ASCII)
                this.write(type)
                this.write(urlByteArray.size)
                this.write(urlByteArray)
                send(1, 24, this.toByteArray(), block)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    // The stream is closed in finally whether or not the send succeeded.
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
        weatherBeanList: List<NordicWeatherBean>,
        block: (BleCallback<Unit>).() -> Unit = {}
    ) {
        // The older weather form has no location header, so an empty list sends no payload at all.
        if (weatherBeanList.isEmpty()) {
            send(
                3,
                48,
                block
            )
        } else {
            // Nine bytes per entry, in the same order as setNewVerWeather's per-day block; entry i
            // starts at offset 9i.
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
        // The timestamp, the geo id and the offset use ByteUtil's conversions. Only the location
        // name carries an explicit length prefix.
        byteStream.write(ByteUtil.longToBytes(gmt0TimestampSecond))
        byteStream.write(byteArrayOf(worldClockBean.len.toByte()))
        var index = 0
        for (worldClock in worldClockBean.worldClocks) {
            index++
            byteStream.write(ByteUtil.intToBytes(worldClock.geoNameId))
            byteStream.write(ByteUtil.shortToBytes(worldClock.gmtOffsetMinute))
            // The location is UTF-16LE behind a one-byte byte count: a 6-character name gives 12
            // followed by 12 bytes.
            val locationByteString = worldClock.locationName.toByteArray(StandardCharsets.UTF_16LE)
            byteStream.write(byteArrayOf(locationByteString.size.toByte()))
            byteStream.write(locationByteString)
            // The check runs after writing, so the loop stops once maxLen clocks are in the
            // stream. A non-empty list always gets at least one clock written.
            if (index >= maxLen) {
                break
            }
        }
        send(2, 50, byteStream.toByteArray(), block)
    }

    @JvmStatic
    @JvmOverloads
    fun sortWatchDial(
        watchIds: List<Int>,
        block: (BleCallback<Unit>).() -> Unit = {}
    ) {
        // Same layout as deleteWatchDial but with the marker 0xFF 0xFA. Ids are written in list
        // order, two bytes each, high byte first.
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
        // A 10-byte header, then the name: 16-bit index, 16-bit total, 32-bit size (the low 32
        // bits of the Long), type, name length. A fileSize of 70000 becomes 00 01 11 70.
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
        // Copies the first nameLength bytes of name; name must be at least that long, or copyInto
        // throws.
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
        // An empty payload on key 69 (0x45), the key pushFile uses with data.
        send(3, 69, byteArrayOf(), block)
    }

    @JvmStatic
    @JvmOverloads
    fun stopPushWatchDial(block: (BleCallback<Unit>).() -> Unit = {}) {
        // An empty payload on key 50, the key the other dial methods use with a payload.
        send(3, 50, byteArrayOf(), block)
    }

    @JvmStatic
    @JvmOverloads
    fun stopToTransferMultiFile(state: Int, block: (BleCallback<Unit>).() -> Unit = {}) {
        // A single state byte under command 5 / key 3.
        send(
            5,
            3, byteArrayOf(state.toByte()),
            block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun syncData(watchInfoBean: NordicWatchInfoBean?, block: (BleCallback<Unit>).() -> Unit = {}){
        // Hands the watch info to RDNordicSyncDataUtils; no command is sent from here.
        RDNordicSyncDataUtils.getInstance().syncData(watchInfoBean)
    }

    @JvmStatic
    @JvmOverloads
    fun updateAppStatus(status: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val bytes = byteArrayOf(status.toByte())
        // A single status byte under command 1 / key 0x19.
        send(0x01, 0x19, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun systemControl(control: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        val bytes = byteArrayOf(control.toByte())
        // A single control byte under command 1 / key 0x0B.
        send(0x01, 0x0b, bytes, block)
    }

    @JvmStatic
    fun clearKey(key: String) {
        val mcu = BleMcuHelper.getInstance()
        // Delegates to BleMcuHelper.clearKey with the given key string; nothing is sent.
        mcu.clearKey(key)
    }

    @JvmStatic
    @JvmOverloads
    fun askDebugData(block: (BleCallback<Unit>) -> Unit = {}) {
        // Same command 0x0A / key 0x16 as the typed overload, without the type byte.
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
        // 3D navigation appends a second 1 byte; a plain start sends [1], as the parameterless
        // overload does.
        val bytes = if (is3DNavi) byteArrayOf(1, 1) else byteArrayOf(1)
        send(0x04, 0x17, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun findWatch(block: (BleCallback<Unit>) -> Unit = {}) {
        // The untyped form sends no payload; the typed overload adds one type byte under the same
        // key.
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
        // Trailing empty parts are dropped before counting, so exactly six colon-separated parts
        // are needed. Any other count logs and returns.
        val macs = macStr.split(":".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        if (macs.size != 6) {
            LogUtils.logErrorMessage("setBleInfo() macs.length!=6")
            return
        }
        val macBytes = ByteArray(6)
        for (i in macBytes.indices) {
            // Each part is parsed as hex, so "1F" becomes 0x1F. A part that is not hex throws
            // NumberFormatException.
            macBytes[i] = macs[i].toInt(16).toByte()
        }
        val bytes = ByteArray(7)
        System.arraycopy(macBytes, 0, bytes, 0, 6)
        // The seventh byte is a zero name length, which matches the two-argument overload's layout
        // with no name.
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
            macBytes[i] = macs[i].toInt(16).toByte()
        }
        // Six MAC bytes, the UTF-8 name length, then the name: a 4-byte name gives 11 bytes.
        val bytes = ByteArray(nameBytes.size + 7)
        System.arraycopy(macBytes, 0, bytes, 0, 6)
        bytes[6] = nameBytes.size.toByte()
        System.arraycopy(nameBytes, 0, bytes, 7, nameBytes.size)
        send(0x01, 0x0d, bytes, block)
    }

    @JvmStatic
    @JvmOverloads
    fun setDate(context: Context?, isTime24: Boolean, block: (BleCallback<Unit>) -> Unit = {}) {
        val ms = System.currentTimeMillis()

        val date = DateUtils.long2YMD(ms)
            .split("-".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // The year is sent as an offset from 2000. The other fields are parsed from the strings
        // DateUtils formats, and parseIntOrZero turns any unparsable field into 0.
        val byteYear = (StringUtils.parseIntOrZero(date[0]) - 2000).toByte()
        val byteMonth = StringUtils.parseIntOrZero(date[1]).toByte()
        val byteDay = StringUtils.parseIntOrZero(date[2]).toByte()

        val dateTime = DateUtils.long2HMS(ms)
            .split(":".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val byteHour = StringUtils.parseIntOrZero(dateTime[0]).toByte()
        val byteMinute = StringUtils.parseIntOrZero(dateTime[1]).toByte()
        val byteSecond = StringUtils.parseIntOrZero(dateTime[2]).toByte()

        // 0 marks 24-hour time and 1 marks 12-hour time.
        val tag = (if (isTime24) 0 else 1).toByte()

        // Seven bytes: year offset, month, day, hour, minute, second, format flag.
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
        // Same 7-byte layout as the other overload, but the format flag comes from
        // DateUtils.is24HourFormat for the given context.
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
        val instance = RDNordicSyncDataUtils.getInstance()
        // Passes context and phone settings to RDNordicSyncDataUtils.init; no command is sent
        // here.
        instance.init(context, phSetting)
    }

    @JvmStatic
    @JvmOverloads
    fun watchSyncBoPart(size: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // Each watchSync…Part method sends one size byte under command 0x0A with its own key: step
        // 0x03, sleep 0x04, heart 0x05, bp 0x07, bo 0x08, sport 0x0F, temp 0x11, ecg 0x13, breathe
        // 0x14, MET 0x18, bs 0x1A, vapour 0x1E, heart-rate sport 0x21. A size above 255 keeps its
        // low 8 bits.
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
        // 0x1a.toByte() is the same value the plain literals in the sibling methods pass.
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
        // Seven bytes: the type, then six hex-parsed MAC bytes.
        val bytes = ByteArray(7)
        bytes[0] = type.toByte()
        val macs = mac.split(":".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // There is no count check: fewer than six parts makes macs[i] throw
        // ArrayIndexOutOfBoundsException, and extra parts are ignored.
        for (i in 0..5) {
            val m = macs[i]
            val dec = m.toInt(16)
            bytes[i + 1] = dec.toByte()
        }
        send(0x01, 0x15, bytes, block)
    }

    // Default no-op callbacks for the send functions' optional block parameters.
    private fun noopAsrTranslateContentCallback(unit: BleCallback<Unit>) {}

    private fun noopChatGPTMessageCallback(unit: BleCallback<Unit>) {}

    private fun noopChatGPTTodoListCallback(unit: BleCallback<Unit>) {}

    private fun noopFileCallback(unit: BleCallback<Unit>) {}

    private fun noopFileStartCallback(unit: BleCallback<Unit>) {}

    private fun noopWatchDialCallback(unit: BleCallback<Unit>) {}

    private fun noopAIWatchDialStyleCallback(unit: BleCallback<Unit>) {}

    private fun noop4GStatusCallback(unit: BleCallback<Unit>) {}

    private fun noopFotaStatusCallback(unit: BleCallback<Unit>) {}

    private fun noopRecordStatusCallback(unit: BleCallback<Unit>) {}

    private fun noopRemoteControlKeyEventCallback(unit: BleCallback<Unit>) {}

    private fun noopSendFirstCallback(unit: BleCallback<Unit>) {}

    private fun noopSendSecondCallback(unit: BleCallback<Unit>) {}

    private fun noopAIWatchDialGeneratingCallback(unit: BleCallback<Unit>) {}

    private fun noopAIWatchDialRecognizingCallback(unit: BleCallback<Unit>) {}

    private fun noopAddressBookCallback(unit: BleCallback<Unit>) {}

    // Sends each address book entry as its own packet (1-based index, name length, phone length,
    // name, phone), pausing 100 ms before each one.
    private fun sendAddressBookChunks(
        requestDatas: List<*>,
        outputStream: ByteArrayOutputStream,
        backupNames: Array<ByteArray?>,
        backupPhones: Array<ByteArray?>,
        callback: (BleCallback<Unit>) -> Unit,
    ) {
        // Runs on the thread that sendAddressBook starts, one packet per entry, in list order.
        for (index in requestDatas.indices) {
            try {
                // Sleeps 100 ms before every packet, including the first one after the header. An
                // interrupt is logged, and that entry is skipped.
                Thread.sleep(100)
                outputStream.reset()
                // Entries are numbered from 1 in two bytes, high byte first. The first entry with
                // a 4-byte name and a 3-byte number gives 00 01 04 03, then 7 bytes.
                val counter = index + 1
                outputStream.write(counter shr 8 and 0xff)
                outputStream.write(counter and 0xff)
                val name = backupNames[index]
                val phone = backupPhones[index]
                outputStream.write(byteArrayOf(name!!.size.toByte(), phone!!.size.toByte()))
                outputStream.write(name)
                outputStream.write(phone)
                // The same callback is handed to BleMcuHelper for every entry.
                send(3.toByte(), 56.toByte(), outputStream.toByteArray(), callback)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    private fun noopAliAgentDataCallback(unit: BleCallback<Unit>) {}

    private fun noopAppActiveBoCallback(unit: BleCallback<Unit>) {}

    private fun noopAppActiveBpCallback(unit: BleCallback<Unit>) {}

    private fun noopAppActiveBreatheCallback(unit: BleCallback<Unit>) {}

    private fun noopAppActiveHeartCallback(unit: BleCallback<Unit>) {}

    private fun noopAppActiveTempCallback(unit: BleCallback<Unit>) {}

    private fun noopAtitudePressureBeanCallback(unit: BleCallback<Unit>) {}

    private fun noopAtitudePressurePushBeanCallback(unit: BleCallback<Unit>) {}

    private fun noopBSCalibrationBeanCallback(unit: BleCallback<Unit>) {}

    private fun noopMeasureBsCallback(unit: BleCallback<Unit>) {}

    private fun noopNavigatingCallback(unit: BleCallback<Unit>) {}

    private fun noopNavigationDataCallback(unit: BleCallback<Unit>) {}

    private fun noopQrCodeCallback(unit: BleCallback<Unit>) {}

    private fun noopSOSContactCallback(unit: BleCallback<Unit>) {}

    private fun noopSocialSoftASRCallback(unit: BleCallback<Unit>) {}

    private fun noopSocialSoftMsgCallback(unit: BleCallback<Unit>) {}

    private fun noopSocialSoftStatusCallback(unit: BleCallback<Unit>) {}

    private fun noopSportDataCallback(unit: BleCallback<Unit>) {}

    private fun noopSportStopDataCallback(unit: BleCallback<Unit>) {}

    private fun noopUnBindCallback(unit: BleCallback<Unit>) {}

    private fun noopApnCallback(unit: BleCallback<Unit>) {}

    private fun noopAutoHeartCallback(unit: BleCallback<Unit>) {}

    private fun noopAutoMonitorBsCallback(unit: BleCallback<Unit>) {}

    private fun noopBleInfoFirstCallback(unit: BleCallback<Unit>) {}

    private fun noopBleInfoSecondCallback(unit: BleCallback<Unit>) {}

    private fun noopBreatheCallback(unit: BleCallback<Unit>) {}

    private fun noopBrightTimeCallback(unit: BleCallback<Unit>) {}

    private fun noopBsCalibrationSettingCallback(unit: BleCallback<Unit>) {}

    private fun noopCabinEQCallback(unit: BleCallback<Unit>) {}

    private fun noopCabinSoundEffectCallback(unit: BleCallback<Unit>) {}

    private fun noopCameraCallback(unit: BleCallback<Unit>) {}

    private fun noopClockCallback(unit: BleCallback<Unit>) {}

    private fun noopDateFirstCallback(unit: BleCallback<Unit>) {}

    private fun noopDateSecondCallback(unit: BleCallback<Unit>) {}

    private fun noopDrinkingCallback(unit: BleCallback<Unit>) {}

    private fun noopEcgStatusCallback(unit: BleCallback<Unit>) {}

    /**
     * 同步指定类型的历史记录
     * @param data Int 记录类型
     */
    @JvmStatic
    private fun watchSyncHistory(data: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // History requests share command 0x0A / key 1 and differ only in the type byte.
        send(0x0A, 1, byteArrayOf(data.toByte()), block)
    }

    @JvmOverloads
    @JvmStatic
    fun startOpenCamera(callback: (BleCallback<Unit>) -> Unit = {}) {
        // Both camera methods use command and key values from RDMcuConstants with an empty
        // payload, which goes out in the two-byte form.
        send(RDMcuConstants.COMMAND_CONTROL, RDMcuConstants.COMMAND_CONTROL_Camera_Open, byteArrayOf(), callback)
    }

    @JvmOverloads
    @JvmStatic
    fun stopOpenCamera(callback: (BleCallback<Unit>) -> Unit = {}) {
        send(RDMcuConstants.COMMAND_CONTROL, RDMcuConstants.COMMAND_CONTROL_Camera_Close, byteArrayOf(), callback)
    }

    const val REAL_HEARTRATE_ANSWER: Int = 1

    const val REAL_BO_ANSWER: Int = 2

    const val REAL_BP_ANSWER: Int = 3

    const val REAL_BS_ANSWER: Int = 4

    const val REAL_TEMP_ANSWER: Int = 5

    @JvmStatic
    private fun send(
        command: Byte,
        content: Byte,
        bytes: ByteArray?,
        block: (BleCallback<Unit>) -> Unit = {}
    ) {
        // Every request goes through BleMcuHelper with a command byte and a key byte. A request
        // without payload is framed as those two bytes alone.
        if (bytes == null || bytes.isEmpty()) {
            // Null arrives from callers such as pushFile, pushWatchDial and sendMeasureBs, whose
            // data parameter is nullable.
            BleMcuHelper.getInstance().send(command, content, block)
        } else {
            BleMcuHelper.getInstance().send(command, content, bytes, block)
        }
    }
}
