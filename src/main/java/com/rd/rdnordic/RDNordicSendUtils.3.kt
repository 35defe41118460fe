package com.rd.rdnordic

import android.os.Build
import android.text.TextUtils
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.utils.RDAgVerUtils
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.callback.BleCallback
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object RDNordicSendUtils {

    private val TAG: String = RDNordicSendUtils::class.java.simpleName

    /**
     * 获取历史心率数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryHeartData(block: (BleCallback<Unit?>) -> Unit = {}) {
        watchSyncHistory(3, block)
    }

    /**
     * 获取历史睡眠数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistorySleepData(block: (BleCallback<Unit?>) -> Unit = {}) {
        watchSyncHistory(2, block)
    }

    /**
     * 获取历史运动数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistorySportData(block: (BleCallback<Unit?>) -> Unit = {}) {
        watchSyncHistory(4, block)
    }

    /**
     * 获取历史步骤数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryStepData(block: (BleCallback<Unit?>) -> Unit = {}) {
        watchSyncHistory(1, block)
    }

    /**
     * 获取历史bs数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryBsData(block: (BleCallback<Unit?>) -> Unit = {}) {
        watchSyncHistory(10, block)
    }


    /**
     * 获取历史温度数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryTempData(block: (BleCallback<Unit?>) -> Unit = {}) {
        watchSyncHistory(7, block)
    }

    /**
     * 获取ecg历史数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryEcgData(block: (BleCallback<Unit?>) -> Unit = {}) {
        watchSyncHistory(8, block)
    }

    /**
     * 获取MET历史数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryMetData(block: (BleCallback<Unit?>) -> Unit = {}) {
        watchSyncHistory(11, block)
    }

    /**
     * 获取雾化器历史数据
     */
    @JvmStatic
    @JvmOverloads
    fun getHistoryVapourData(block: (BleCallback<Unit?>) -> Unit = {}) {
        watchSyncHistory(12, block)
    }

    /**
     * 获取IMSI信息
     */
    @JvmStatic
    @JvmOverloads
    fun getImsiInfo(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x01, 0x16, block)
    }

    /**
     *获取设备支持的语言
     */
    @JvmStatic
    @JvmOverloads
    fun getLanguagesDeviceSupported(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x2C, block)
    }

    /**
     * 查询女性生理期状态
     */
    @JvmStatic
    @JvmOverloads
    fun getMenstrualCycleReminder(block: (BleCallback<Unit?>) -> Unit = {}) {
        // When the version check fails, this returns silently: nothing is sent and block is never
        // invoked.
        if (!RDAgVerUtils.getInstance().isVer2Supported) return
        send(0x02, 0x13, block)
    }

    /**
     * 获取支付证书状态
     */
    @JvmStatic
    @JvmOverloads
    fun getPayCertState(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x01, 0x12, block)
    }

    /**
     * 获取拍照分辨率
     */
    @JvmStatic
    @JvmOverloads
    fun getPhotoAlbumResulotion(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x1E, block)
    }

    /**
     * 获取二维码app列表
     */
    @JvmStatic
    @JvmOverloads
    fun getQrCodeAppList(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x03, 0x42, block)
    }

    /**
     * 获取实时呼吸率
     */
    @JvmStatic
    @JvmOverloads
    fun getRealBreathe(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x0A, 0x15, block)
    }

    /**
     * 获取实时MET
     */
    @JvmStatic
    @JvmOverloads
    fun getRealMet(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x0A, 0x19, block)
    }

    /**
     * 获取实时步骤
     */
    @JvmStatic
    @JvmOverloads
    fun getRealStep(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x0A, 0x0B, block)
    }

    /**
     * 获取遥控语音开关键
     */
    @JvmStatic
    @JvmOverloads
    fun getRemoteControlAsrKey(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x24, block)
    }

    /**
     * 获取遥控列表
     */
    @JvmStatic
    @JvmOverloads
    fun getRemoteControlList(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x20, block)
    }

    /**
     * 查询吃药提醒
     */
    @JvmStatic
    @JvmOverloads
    fun getTakeMedicineReminder(block: (BleCallback<Unit?>) -> Unit = {}) {
        // When the version check fails, this returns silently: nothing is sent and block is never
        // invoked.
        if (!RDAgVerUtils.getInstance().isVer2Supported) return
        send(0x02, 0x18, block)
    }

    /**
     * 获取雾化器的点雾模式
     */
    @JvmStatic
    @JvmOverloads
    fun getVapourMode(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x28, block)
    }

    /**
     * 获取雾化器的功率
     */
    @JvmStatic
    @JvmOverloads
    fun getVapourPower(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x2A, block)
    }

    /**
     * 获取雾化器的剩余量
     */
    @JvmStatic
    @JvmOverloads
    fun getVapourRemaining(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x2B, block)
    }

    /**
     * 获取手表信息
     */
    @JvmStatic
    @JvmOverloads
    fun getWatchInfo(block: (BleCallback<Unit?>) -> Unit = {}) {
        // Unlike the other getters, the watch-info query carries a one-byte payload of 1.
        val bytes = byteArrayOf(1)
        LogUtils.logDebug("getWatchInfo")
        send(0x01, 0x03, bytes, block)
    }

    /**
     * 获取手表记录类型
     */
    @JvmStatic
    @JvmOverloads
    fun getWatchRecordType(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x04, 0x1B, block)
    }

    /**
     * 获取手表设置
     */
    @JvmStatic
    @JvmOverloads
    fun getWatchSetting(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x01, block)
    }

    /**
     * 查询世界时钟
     */
    @JvmStatic
    @JvmOverloads
    fun getWorldClock(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x33, block)
    }

    /**
     * 监测实时心率
     */
    @JvmStatic
    @JvmOverloads
    fun listenHeartRateMeasure(bytes: ByteArray, block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x04, 0x2A, bytes, block)
    }

    /**
     * 通知证书状态
     */
    @JvmStatic
    @JvmOverloads
    fun notifyAligentCertState(data: Int, block: (BleCallback<Unit?>) -> Unit = {}) {
        // Only the low 8 bits of data are sent.
        send(0x01, 0x13, byteArrayOf(data.toByte()), block)
    }

    /**
     * 通知设备已经重连
     */
    @JvmStatic
    @JvmOverloads
    fun notifyDeviceReconnect(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x04, 0x15, block)
    }

    /**
     * 微信支付通知状态
     */
    @JvmStatic
    @JvmOverloads
    fun notifyWePayCertState(data: Int, block: (BleCallback<Unit?>) -> Unit = {}) {
        // This uses the same command as notifyAligentCertState. The leading zero makes this
        // payload two bytes instead of one, and that is the only difference on the wire.
        send(0x01, 0x13, byteArrayOf(0, data.toByte()), block)
    }

    /**
     * 手机接听
     */
    @JvmStatic
    @JvmOverloads
    fun phoneAnswer(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x03, 0x36, block)
    }

    /**
     * 手机挂断
     */
    @JvmStatic
    @JvmOverloads
    fun phoneHangUp(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x03, 0x35, block)
    }

    /**
     * App通知准备来电
     */
    @JvmStatic
    @JvmOverloads
    fun phoneStart(content: String, block: (BleCallback<Unit?>) -> Unit = {}) {
        val baos = ByteArrayOutputStream()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // API 27 and up encodes as UTF-16 little-endian with no byte-order mark; older
                // releases use the "Unicode" charset, so the bytes the watch receives depend on
                // the phone's OS level.
                baos.write(content.toByteArray(Charset.forName("UnicodeLittleUnmarked")))
            } else {
                baos.write(content.toByteArray(Charset.forName("Unicode")))
            } //构造字节流

            // If writing the encoded text throws, the exception is only printed and nothing is
            // sent.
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
    fun pushAIChatPartContent(user: Int, state: Int, index: Int, part: String?, block: (BleCallback<Unit?>) -> Unit = {}) {
        // Unlike the other push methods, an empty or null part is still sent, as a 6-byte header
        // with length 0.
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
        // Frame layout: user, state, index (2 bytes, high first), text length (2 bytes, high
        // first), then the text. Example: "hi" on API 27+ is 4 bytes, so the frame is 10 bytes
        // with bytes 4 and 5 equal to 0x00 0x04.
        val bytes2 = ByteArray(length + 6)
        bytes2[0] = user.toByte()
        bytes2[1] = state.toByte()
        // Only the low 16 bits of index and of the byte length are kept; longer text wraps the
        // length field.
        bytes2[2] = (index shr 8 and 0xFF).toByte()
        bytes2[3] = (index and 0xFF).toByte()
        bytes2[4] = (length shr 8 and 0xFF).toByte()
        bytes2[5] = (length and 0xFF).toByte()
        if (length != 0) {
            System.arraycopy(bytes, 0, bytes2, 6, length)
        }
        send(0x03, 0x5A, bytes2, block)
    }

    /**
     * 推送翻译数据
     */
    @JvmStatic
    @JvmOverloads
    fun pushAsrTranslateContent(type: Int, state: Int, content: String?, block: (BleCallback<Unit?>) -> Unit = {}) {
        // Empty or null content sends nothing, and block is never invoked.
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
        // Frame layout: type, state, byte length (2 bytes, high first), then the text. The length
        // counts encoded bytes, not characters.
        val bytes2 = ByteArray(length + 4)
        bytes2[0] = type.toByte()
        bytes2[1] = state.toByte()
        bytes2[2] = (length shr 8 and 0xFF).toByte()
        bytes2[3] = (length and 0xFF).toByte()
        System.arraycopy(bytes, 0, bytes2, 4, length)
        send(0x03, 0x58, bytes2, block)
    }

    /**
     * 推送chatgpt内容
     */
    @JvmStatic
    @JvmOverloads
    fun pushChatGPTMessage(user: Int, chatState: Int, message: String?, block: (BleCallback<Unit?>) -> Unit = {}) {
        // Empty or null message sends nothing, and block is never invoked.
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
        // Same 4-byte header as the translate push: user, chat state, 2-byte big-endian byte
        // length, then the text.
        val bytes2 = ByteArray(length + 4)
        bytes2[0] = user.toByte()
        bytes2[1] = chatState.toByte()
        bytes2[2] = (length shr 8 and 0xFF).toByte()
        bytes2[3] = (length and 0xFF).toByte()
        System.arraycopy(bytes, 0, bytes2, 4, length)
        send(0x03, 0x49, bytes2, block)
    }

    /**
     * ChatGPT 待办事项推送
     */
    @JvmStatic
    @JvmOverloads
    fun pushChatGPTTodoList(data: ByteArray?, block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x03, 0x50, data, block)
    }

    /**
     * 推送文件数据
     */
    @JvmStatic
    @JvmOverloads
    fun pushFile(data: ByteArray?, block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x03, 0x45, data, block)
    }

    /**
     * 推送文件起始命令
     */
    @JvmStatic
    @JvmOverloads
    fun pushFileStart(dataType: Int, block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x03, 0x44, byteArrayOf(dataType.toByte()), block)
    }

    /**
     * 推送表盘
     */
    @JvmStatic
    @JvmOverloads
    fun pushWatchDial(data: ByteArray?, block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x03, 0x32, data, block)
    }

    /**
     * 推送AI生成表盘风格
     */
    @JvmStatic
    @JvmOverloads
    fun putAIWatchDialStyle(style: String?, block: (BleCallback<Unit?>) -> Unit = {}) {
        // Empty or null style sends nothing, and block is never invoked.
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
        // A single length byte precedes the text, so only lengths up to 255 fit. Example: "ab" on
        // API 27+ is 4 bytes, giving 0x04 followed by the 4 text bytes.
        val bytes2 = ByteArray(length + 1)
        bytes2[0] = length.toByte()
        System.arraycopy(bytes, 0, bytes2, 1, length)
        send(0x03, 0x51, bytes2, block)
    }

    /**
     * 查询4G状态
     */
    @JvmStatic
    @JvmOverloads
    fun query4GStatus(block: (BleCallback<Unit?>) -> Unit = {}) {
        // Queries 4G, FOTA and record status all share command 0x02 0x1F. The single payload byte
        // (2, 3, 1) is the only thing that distinguishes them.
        send(0x02, 0x1F, byteArrayOf(2), block)
    }

    @JvmStatic
    @JvmOverloads
    fun queryFotaStatus(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x1F, byteArrayOf(3), block)
    }

    @JvmStatic
    @JvmOverloads
    fun queryRecordStatus(block: (BleCallback<Unit?>) -> Unit = {}) {
        send(0x02, 0x1F, byteArrayOf(1), block)
    }

    /**
     * 发送遥控协议
     */
    @JvmStatic
    @JvmOverloads
    fun remoteControlKeyEvent(irData: String?, block: (BleCallback<Unit?>) -> Unit = {}) {
        if (TextUtils.isEmpty(irData)) {
            return
        }
        // Trailing empty entries are dropped, so "01,A2," yields the two strings "01" and "A2".
        val strings = irData!!.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()

        val bytes = ByteUtils.hexStringsToBytes(strings)
        val length = bytes.size
        LogUtils.logDebug("$TAG pushChatGPTMessage length:$length")
        // The payload starts with a 2-byte big-endian count of the converted bytes, followed by
        // those bytes.
        val bytes2 = ByteArray(length + 2)
        bytes2[0] = (length shr 8 and 0xFF).toByte()
        bytes2[1] = (length and 0xFF).toByte()
        System.arraycopy(bytes, 0, bytes2, 2, length)
        send(0x04, 0x1D, bytes2, block)
    }

    /**
     * 基础命令通用发送
     */
    @JvmStatic
    private fun send(cmd: Byte, key: Byte, block: (BleCallback<Unit?>) -> Unit) {
        // The helper instance is looked up again on every send rather than being held by this
        // object.
        val bleHelper = BleMcuHelper.getInstance11()
        bleHelper.send(cmd, key, block)
    }
}
