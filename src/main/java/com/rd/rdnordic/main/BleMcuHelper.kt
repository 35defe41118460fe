/*
 * Singleton that sends framed commands to a watch over BLE through BleProxy and turns its
 * notifications into callbacks. Outgoing commands get a two-byte cmd/key header and are wrapped in
 * an 0xED frame. sendData then cuts them to the MTU and queues them on one of three handlers,
 * chosen by the service and characteristic UUID pair; each handler drains its queue on a coroutine
 * from BleScope. Bytes arriving on the RealTek notify characteristic are reassembled into frames,
 * so a reply whose key matches the head of the default queue releases it; the raw bytes also go to
 * RDMcuAnalysisUtils, whose results InnerBleListener fans out to each BleMcuListener.
 * connectDevice sets the platform and its notification UUIDs before connecting, and
 * initBleMcuHelper must run before notifications arrive.
 */
package com.rd.rdnordic.main

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.rd.blelibrary.BleScope
import com.rd.blelibrary.bean.BleSendBean
import com.rd.blelibrary.listener.BleListener
import com.rd.blelibrary.main.BleProxy
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdnordic.bean.agreement.NordicBean
import com.rd.rdnordic.bean.agreement.NordicFileStartBean
import com.rd.rdnordic.bean.other.NordicWatchPushBean
import com.rd.rdnordic.listener.BleMcuListener
import com.rd.rdnordic.listener.RDWatchPushDialListener
import com.rd.rdnordic.listener.RDWatchPushFileListener
import com.rd.rdnordic.platform.RDBluetoothBase
import com.rd.rdnordic.platform.jieli.RDJieLiBase
import com.rd.rdnordic.platform.realtek.RDRealTekBase
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.RDUtils
import com.rd.rdutils.callback.BleCallback
import com.rd.rdutils.mmkv.RdSpUtils
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel

@Suppress("PrivatePropertyName", "unused")
class BleMcuHelper private constructor() {
    /**
     * MTU requested in connectDevice. If getMtuSize reports this value, sendData cuts 206 - 6 =
     * 200-byte packets, which hold one full frame: 192 body bytes (FRAME_LIMIT), 2 header bytes
     * and 6 frame bytes.
     */
    private val MTU_SIZE: Int = 158 + 48

    /**
     * Connection, write and listener calls of this class go through this shared proxy.
     */
    val mBleProxy: BleProxy = BleProxy.getInstance()

    companion object {
        private val TAG = BleMcuHelper::class.java.simpleName

        // RTK 平台
        const val PLATFORM_RU = 3
        // RTK 8763 平台
        const val PLATFORM_RU_8763 = 5
        // JL 平台
        const val PLATFORM_JL = 4
        // JL 707 平台
        const val PLATFORM_JL_707 = 6

        // Created on the first getInstance call; the constructor registers bleListener with the
        // proxy, so the receive path is live from then on.
        private val lazyInstance by lazy { BleMcuHelper() }

        @JvmStatic
        fun getInstance(): BleMcuHelper = lazyInstance

        /**
         * 判断固件平台是否为 JL 707
         */
        @JvmStatic
        fun isJl707Platform(): Boolean =
            RdSpUtils.getInstance().getFirmwarePlatform() == PLATFORM_JL_707.toString()

        /**
         * The JieLi 707 watch deletes dials one id at a time (deleteJieli707NWatchDial).
         */
        @JvmStatic
        fun isJieli707N(): Boolean = isJl707Platform()
    }

    /**
     * Application listeners; addBleListener keeps them unique, and InnerBleListener calls them in
     * the order they were added.
     */
    private val listeners = CopyOnWriteArrayList<BleMcuListener>()
    private val watchPushDialListeners = CopyOnWriteArraySet<RDWatchPushDialListener>()
    /**
     * The single dial listener handed to RDMcuAnalysisUtils; it forwards each pushed dial to every
     * listener in watchPushDialListeners, so callers can add and remove listeners without touching
     * the parser.
     */
    private val watchPushDialListener: RDWatchPushDialListener = RDWatchPushDialListener {
        watchPushDialListeners.forEach { listener ->
            listener.onWatchPushDial(it)
        }
    }
    private val watchPushFileListeners = CopyOnWriteArraySet<RDWatchPushFileListener>()
    /**
     * The single file-push listener handed to the parser; both callbacks are forwarded to every
     * listener in watchPushFileListeners.
     */
    private val watchPushFileListener: RDWatchPushFileListener = object : RDWatchPushFileListener {
        override fun onWatchPushData(bean: NordicWatchPushBean) {
            watchPushFileListeners.forEach { listener ->
                listener.onWatchPushData(bean)
            }
        }

        override fun onWatchPushDataStart(bean: NordicFileStartBean) {
            LogUtils.logDebug("watchPushFileListeners.size=" + watchPushFileListeners.size)
            watchPushFileListeners.forEach { listener ->
                listener.onWatchPushDataStart(bean)
            }
        }
    }
    /**
     * Null until initBleMcuHelper runs; the ?. calls below drop connection and notification events
     * that arrive before then.
     */
    private var innerBleListener: InnerBleListener? = null
    /**
     * Registered with the proxy in init; it forwards connection and notification-enable events and
     * assembles reply frames from the RealTek notify characteristic.
     */
    private val bleListener = object : BleListener() {

        // Collects notification chunks until one whole frame is present; it lives across calls, so
        // a frame split over several notifications is joined here.
        val receiveBuffer = ByteArrayOutputStream()

        override fun notifyDeviceEnableNotification(platform: Int) {
            super.notifyDeviceEnableNotification(platform)
            innerBleListener?.notifyDeviceEnableNotification(platform)
        }

        override fun onConnectChange(bluetoothDevice: BluetoothDevice?, status: Int) {
            super.onConnectChange(bluetoothDevice, status)
            innerBleListener?.onConnectChange(status)
        }

        override fun onReceiveData(bluetoothDevice: BluetoothDevice?, uuid: UUID?, bytes: ByteArray?) {
            super.onReceiveData(bluetoothDevice, uuid, bytes)
            when (uuid) {
                // Only the RealTek notify characteristic is handled; notifications on other UUIDs
                // reach only the superclass.
                RDRealTekBase.NOTIFY_CHAR_UUID_DEF -> {
                    bytes?.let {
                        receiveBuffer.write(it)
                        val data = receiveBuffer.toByteArray()
                        // Frame layout: 0xED, control byte, two bytes that private send fills with
                        // 0x00 and a CRC8 (neither is checked here), length high, length low, then
                        // the payload. A buffer under six bytes, or one not starting with 0xED, is
                        // discarded.
                        if (data.size >= 6 && data[0] == 0xED.toByte()) {
                            val lenHigh = data[4].toInt() and 0xFF
                            val lenLow = data[5].toInt() and 0xFF
                            // Example: length bytes 00 03 give 3; a 9-byte buffer has 9 - 6 = 3
                            // payload bytes, so the frame is complete, while a shorter buffer is
                            // kept for the next chunk.
                            val totalLength = lenHigh * 256 + lenLow
                            if (totalLength <= data.size - 6) {
                                val payload = ByteArray(totalLength)
                                // The buffer is reset once a whole frame is seen; any bytes past
                                // totalLength in the same buffer are dropped with it.
                                receiveBuffer.reset()
                                System.arraycopy(data, 6, payload, 0, totalLength)
                                // Only frames whose control byte passes RDMcuConstants.isBit6Set
                                // and fails isBit7Set can release a queued command.
                                if ((RDMcuConstants.isBit6Set(data[1]) && !RDMcuConstants.isBit7Set(data[1]))) {
                                    // The key is built as in private send, so a reply maps to the
                                    // key its command was queued under. A 0A 01 reply with at
                                    // least three payload bytes uses three bytes, matching send's
                                    // three-byte key for 0A 01.
                                    var key = ByteUtils.bytesToSpacedHex(byteArrayOf(payload[0], payload[1]))
                                    if (totalLength >= 3 && payload[0] == 0x0A.toByte() && payload[1] == 0x01.toByte()) {
                                        key = ByteUtils.bytesToSpacedHex(byteArrayOf(payload[0], payload[1], payload[2]))
                                    }
                                    // 回复的命令映射回发送时的 key
                                    if (payload[0] == 0x01.toByte() && payload[1] == 0x02.toByte()) {
                                        // Example: a reply starting 01 02 releases the command
                                        // sent as 01 01; likewise 01 04 maps to 01 03, 01 06 to 01
                                        // 05, 01 08 to 01 07, 02 02 to 02 01 and 0A 1D to 0A 1C.
                                        key = ByteUtils.bytesToSpacedHex(byteArrayOf(payload[0], 0x01))
                                    }
                                    if (payload[0] == 0x01.toByte() && payload[1] == 0x04.toByte()) {
                                        key = ByteUtils.bytesToSpacedHex(byteArrayOf(payload[0], 0x03))
                                    }
                                    if (payload[0] == 0x01.toByte() && payload[1] == 0x06.toByte()) {
                                        key = ByteUtils.bytesToSpacedHex(byteArrayOf(payload[0], 0x05))
                                    }
                                    if (payload[0] == 0x01.toByte() && payload[1] == 0x08.toByte()) {
                                        key = ByteUtils.bytesToSpacedHex(byteArrayOf(payload[0], 0x07))
                                    }
                                    if (payload[0] == 0x02.toByte() && payload[1] == 0x02.toByte()) {
                                        key = ByteUtils.bytesToSpacedHex(byteArrayOf(payload[0], 0x01))
                                    }

                                    if (payload[0] == 0x0A.toByte() && payload[1] == 0x1D.toByte()) {
                                        key = ByteUtils.bytesToSpacedHex(byteArrayOf(payload[0], 0x1C))
                                    }
                                    // A reply removes something only when a callback is registered
                                    // for its key and the head of the queue carries the same key;
                                    // otherwise the queue is left untouched.
                                    defaultDataHandler.callbackMap[key]?.let {
                                        val sendBean = defaultDataHandler.queue.peek()
                                        if (sendBean?.key == key) {
                                            LogUtils.logDebug(sendTag + " remove key=" + key)
                                            // consumeQueue uses runBlocking, so the thread running
                                            // onReceiveData waits until this queue step finishes.
                                            defaultDataHandler.consumeQueue(key)
                                        }
                                    }
                                }
                            }

                        } else {
                            receiveBuffer.reset()
                        }
                    }
                    // The raw chunk, not the assembled frame, goes to the parser for every
                    // notification on this characteristic, partial ones included. analysisUtils is
                    // lateinit, so a notification before initBleMcuHelper throws here.
                    innerBleListener?.onReceive(analysisUtils.parseReceivedData(bytes))
                }
            }
        }

    }
    /**
     * Prefix shared by the queue log lines.
     */
    internal val sendTag = "sendInfo"

    init {
        addBLEListener(bleListener)
    }

    /**
     * Largest body, not counting the two-byte cmd/key header, that send(cmd, key, bytes) puts in
     * one frame; larger bodies are split.
     */
    val FRAME_LIMIT = 192
    /**
     * Keys 02 05 and 04 2A, in the spaced-hex form used for send keys.
     */
    val rdBudsCallbackMap: ArrayList<String> = ArrayList<String>().apply {
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x02, 0x05)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x04, 0x2A)))
    }

    /**
     * While empty, private send lets every key through; once setPermittedCallbackMap fills it,
     * only listed keys and commands of type 01 or 0A are sent.
     */
    private val permittedCallbackMap: ArrayList<String> = ArrayList()  //回调过滤
    /**
     * Key list that private send edits at run time: it adds 03 45 when a 03 44 command carries
     * push type 04 or 05, and removes it for any other push type.
     */
    val notInCallbackMap: ArrayList<String> = ArrayList<String>().apply {
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x01, 0x0B)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x01, 0x0E)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x01, 0x19)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x02, 0x15)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf()))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x03, 0x40)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x03, 0x41)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x03, 0x43)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x03, 0x46)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x03, 0x47)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x03, 0x48)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x03, 0x5B)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf()))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf()))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x04, 0x04)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x04, 0x05)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x04, 0x06)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x04, 0x15)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x04, 0x19)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x04, 0x2A)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf()))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf()))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x09, 0x09)))
        add(ByteUtils.bytesToSpacedHex(byteArrayOf(0x0A, 0x20)))
    }

    /**
     * One handler per write characteristic: sendData routes the RealTek write pair to
     * defaultDataHandler, the JieLi pair to jlDataHandler and the RDBluetoothBase pair to
     * wePayDataHandler.
     */
    val defaultDataHandler = DefaultDataHandler()
    val jlDataHandler = JLDataHandler()//杰理处理逻辑
    val wePayDataHandler = WePayDataHandler()//WePay处理逻辑



    /**
     * Set only by initBleMcuHelper; the receive path and onDestroy read it.
     */
    private lateinit var analysisUtils: RDMcuAnalysisUtils
    /**
     * Platform from the last connectDevice call; isJieliDevice and isRtkDevice read it, and it is
     * 0 before any connect.
     */
    private var platform: Int = 0// 当前平台标志
    /**
     * Runs mImpl once per registered listener; a null mImpl or an empty list does nothing.
     */
    private fun notifyListener(mImpl: SubBleMcuListener?) {
        if (mImpl != null) {
            if (listeners.isNotEmpty()) {
                for (listener in listeners) {
                    mImpl.dispatchTo(listener)
                }
            }
        }
    }

    /**
     * Cuts data into MTU-sized packets and queues them on the handler that matches the service and
     * characteristic pair. Empty data, or a pair other than the three known ones, queues nothing.
     * Every packet carries the same key and endPacket, and only the last carries block. Example:
     * an MTU of 206 gives 200-byte packets, so 450 bytes become 200, 200 and 50, with block on the
     * 50.
     */
    @JvmOverloads
    fun sendData(
        key: String = "",
        endPacket: Boolean = true,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        data: ByteArray,
        block: BleCallback<Unit>.() -> Unit = {},
    ) {
        val dataLen = data.size
        if (dataLen == 0) return
        //按 mtu 拆包
        val mtuSize = if (getMtuSize() > 128) getMtuSize() - 6 else getMtuSize()
        if (dataLen <= mtuSize) {
            val sendBean = BleSendBean(key, endPacket, serviceUUID, characteristicUUID, data, block)
            when {
                serviceUUID == RDRealTekBase.SERVICE_UUID_DEF && characteristicUUID == RDRealTekBase.WRITE_CHAR_UUID_DEF ->
                    defaultDataHandler.putQueue(sendBean)
                serviceUUID == RDJieLiBase.SERVICE_UUID_JL && characteristicUUID == RDJieLiBase.WRITE_CHAR_UUID_JL ->
                    jlDataHandler.putQueue(sendBean)
                serviceUUID == RDBluetoothBase.SERVICE_UUID && characteristicUUID == RDBluetoothBase.CHARACTERISTIC_UUID ->
                    wePayDataHandler.putQueue(sendBean)
            }
        } else {// 超过单包长度时按包长拆分
            var countSize = 0
            while (countSize < dataLen) {
                val nextSize = countSize + mtuSize
                // The last packet takes the remainder: at countSize 400 of 450, nextSize is 600,
                // which is at least 450, so the packet is 50 bytes.
                val currentSize = if (nextSize >= dataLen) dataLen - countSize else mtuSize
                val packet = ByteArray(currentSize)
                System.arraycopy(data, countSize, packet, 0, currentSize)
                val sendBean = BleSendBean(key, endPacket, serviceUUID, characteristicUUID, packet, if (nextSize >= dataLen) block else ({}))
                when {
                    serviceUUID == RDRealTekBase.SERVICE_UUID_DEF && characteristicUUID == RDRealTekBase.WRITE_CHAR_UUID_DEF ->
                        defaultDataHandler.putQueue(sendBean)
                    serviceUUID == RDJieLiBase.SERVICE_UUID_JL && characteristicUUID == RDJieLiBase.WRITE_CHAR_UUID_JL ->
                        jlDataHandler.putQueue(sendBean)
                    serviceUUID == RDBluetoothBase.SERVICE_UUID && characteristicUUID == RDBluetoothBase.CHARACTERISTIC_UUID ->
                        wePayDataHandler.putQueue(sendBean)
                }
                countSize = nextSize
            }
        }
    }

    /**
     * Prefixes the cmd/key header and frames the body once when it fits FRAME_LIMIT. A larger body
     * is cut by RDUtils.splitByteArray and each piece gets the header again; every piece but the
     * last is sent with isNext, setting bit 7 of its control byte. Null or empty bytes send
     * nothing. block is passed for each piece, so it is attached to each piece's last packet.
     */
    fun send(
        cmd: Byte, key: Byte,
        bytes: ByteArray?,
        block: (BleCallback<Unit>.() -> Unit) = {}
    ) {
        if (bytes == null || bytes.isEmpty()) return
        val header = byteArrayOf(cmd, key)
        if (bytes.size <= FRAME_LIMIT) {
            val data = ByteArray(bytes.size + header.size)
            System.arraycopy(header, 0, data, 0, header.size)
            System.arraycopy(bytes, 0, data, header.size, bytes.size)
            send(cmd, key, data, isNext = false, ack = false, block = block)
        } else {
            val data = RDUtils.splitByteArray(bytes, FRAME_LIMIT)
            if (data == null || data.isEmpty()) return
            var isNext: Boolean
            for (i in data.indices) {
                val bodyPack = data[i]
                if (bodyPack.isEmpty()) continue
                isNext = i != data.size - 1
                val dest = ByteArray(bodyPack.size + header.size)
                System.arraycopy(header, 0, dest, 0, header.size)
                System.arraycopy(bodyPack, 0, dest, header.size, bodyPack.size)
                send(cmd, key, dest, isNext, ack = false, block = block)
            }
        }
    }

    /**
     * Sends only the two-byte cmd/key header as one frame.
     */
    fun send(
        cmd: Byte, key: Byte,
        block: (BleCallback<Unit>.() -> Unit) = {}
    ) {
        val data = byteArrayOf(cmd, key)
        send(
            type = cmd,
            index = key,
            data = data,
            isNext = false,
            ack = false,
            block = block
        )
    }

    /**
     * Builds one 0xED frame around data and hands it to sendData on the RealTek write
     * characteristic. It is synchronized on the helper, so the packets of one frame are queued
     * together. A command whose key fails the permitted filter is dropped without notice.
     */
    private fun send(
        type: Byte,
        index: Byte,
        data: ByteArray,
        isNext: Boolean,
        ack: Boolean,
        block: (BleCallback<Unit>.() -> Unit) = {}
    ) = synchronized(this) {
        var key: String = ByteUtils.bytesToSpacedHex(byteArrayOf(type, index))
        // data still begins with type and index here, so a size of 3 means a one-byte body; that
        // byte becomes the third key byte, as on the receive side.
        if (type == 0x0A.toByte() && index == 0x01.toByte() && data.size == 3) {
            key = ByteUtils.bytesToSpacedHex(byteArrayOf(type, index, data[2]))
        }
        if (type == 0x01.toByte() || type == 0x0A.toByte() || permittedCallbackMap.isEmpty() || permittedCallbackMap.contains(key)) {
            // For 03 44 with a one-byte body, the push type decides whether key 03 45 stays in
            // notInCallbackMap.
            if (type == 0x03.toByte() && index == 0x44.toByte() && data.size == 3) {
                val pushType = data[2]
                val removeKey = ByteUtils.bytesToSpacedHex(byteArrayOf(0x03, 0x45))
                LogUtils.logDebug("pushType = $pushType")
                if (pushType == 0x04.toByte() || pushType == 0x05.toByte()) {
                    if (!notInCallbackMap.contains(removeKey)) {
                        notInCallbackMap.add(removeKey)
                    }
                } else {
                    if (notInCallbackMap.contains(removeKey)) {
                        notInCallbackMap.remove(removeKey)
                    }
                }
            }
            LogUtils.logDebug("send tag=${key}")
            try {
                ByteArrayOutputStream().use { baos ->
                    baos.write(0xED)
                    // Control byte: 0x40, plus 0x20 for ack and 0x80 for isNext; for example, a
                    // continued frame without ack is 0xC0.
                    var controlByteFirst = 0x40
                    controlByteFirst = controlByteFirst or (if (ack) 1 shl 5 else 0)
                    controlByteFirst = controlByteFirst or (if (isNext) 1 shl 7 else 0)
                    baos.write(controlByteFirst)
                    // Byte 2 is always 0; byte 3 is the CRC8 of data, computed by RDMcuConstants.
                    baos.write(0x00)
                    baos.write(RDMcuConstants.computeCrc8(data))
                    // Big-endian length of data: 300 bytes give 0x01 then 0x2C.
                    baos.write(data.size / 256)
                    baos.write(data.size % 256)
                    baos.write(data)
                    // endPacket is false for every frame that has more to follow.
                    sendData(
                        key,
                        endPacket = !isNext,
                        RDRealTekBase.SERVICE_UUID_DEF,
                        RDRealTekBase.WRITE_CHAR_UUID_DEF,
                        baos.toByteArray(),
                        block
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun disconnectDevice() {
        disconnectDevice(0)
    }

    fun isConnected(): Boolean {
        return mBleProxy.isConnected()
    }

    /**
     * closeQueue only launches the clearing coroutine, so the handlers may still be closing when
     * mBleProxy.disconnect runs.
     */
    fun disconnectDevice(code: Int) {
        LogUtils.logFileOnly("BleMcuHelper---disconnectDevice---断开ble,调用disconnect(code)，code= $code")
        closeQueue()//清除消息队列
        mBleProxy.disconnect(code)
    }

    fun isConnected(deviceAddr: String?): Boolean {
        return mBleProxy.isConnected(deviceAddr)
    }

    /**
     * Records the platform and registers notification characteristics. RealTek platforms get the
     * RealTek notify pair and the RDBluetoothBase pair; JieLi platforms also get the JieLi notify
     * pair. Any other value is stored but registers nothing.
     */
    private fun setPlatformNotify(platform: Int) {
        this.platform = platform
        LogUtils.logDebug("BleMcuHelper setPlatformNotify() platform:$platform")
        when (platform) {
            PLATFORM_RU_8763, PLATFORM_RU -> {
                addNotificationUUID(
                    RDRealTekBase.SERVICE_UUID_DEF,
                    RDRealTekBase.NOTIFY_CHAR_UUID_DEF
                )
                addNotificationUUID(RDBluetoothBase.SERVICE_UUID, RDBluetoothBase.CHARACTERISTIC_UUID)
            }

            PLATFORM_JL_707, PLATFORM_JL -> {
                addNotificationUUID(
                    RDRealTekBase.SERVICE_UUID_DEF,
                    RDRealTekBase.NOTIFY_CHAR_UUID_DEF
                )
                addNotificationUUID(RDJieLiBase.SERVICE_UUID_JL, RDJieLiBase.NOTIFY_CHAR_UUID_JL)
                addNotificationUUID(RDBluetoothBase.SERVICE_UUID, RDBluetoothBase.CHARACTERISTIC_UUID)
            }
        }
    }

    fun addBLEListener(listener: BleListener) {
        mBleProxy.addBLEListener(listener)
    }

    /**
     * A listener already in the list is ignored, so each one is called once per event.
     */
    fun addBleListener(listener: BleMcuListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun addNotificationUUID(serverUUID: UUID?, charUUID: UUID?) {
        mBleProxy.addNotificationUUID(serverUUID, charUUID)
    }

    fun cancelWatchPushDialListener(rDWatchPushDialListener: RDWatchPushDialListener) {
        watchPushDialListeners.remove(rDWatchPushDialListener)
    }

    fun cancelWatchPushFileListener(ruWatchPushFileListener: RDWatchPushFileListener) {
        watchPushFileListeners.remove(ruWatchPushFileListener)
    }

    fun clearKey(key: String) {
        defaultDataHandler.clearKey(key)
    }

    /**
     * Returns at once; the three handlers are closed in turn on a BleScope coroutine, and each
     * close waits for its own jobs to end.
     */
    fun closeQueue() {
        BleScope.instance.getScope().launch {
            defaultDataHandler.close()
            jlDataHandler.close()
            wePayDataHandler.close()
            LogUtils.logDebug("closeQueue")
        }
    }

    fun connectBt() {
        mBleProxy.connectBt()
    }

    /**
     * setPlatformNotify runs first so the notification UUIDs are registered before connecting; the
     * proxy is asked for MTU_SIZE.
     */
    fun connectDevice(deviceAddress: String, deviceName: String, platform: Int) {
        setPlatformNotify(platform)
        mBleProxy.setMtuSize(MTU_SIZE).connect(deviceAddress, deviceName)
    }

    fun getConnectedBluetoothGatt(): BluetoothGatt? {
        return mBleProxy.getMGatt()
    }

    fun getConnectedDevice(): BluetoothDevice? {
        return mBleProxy.getConnectedDevice()
    }

    fun getDeviceName(): String? {
        return mBleProxy.getDeviceName()
    }

    fun getDevicesAddress(): String? {
        return mBleProxy.getDevicesAddress()
    }

    fun getMtuSize(): Int {
        return mBleProxy.getMtuSize()
    }

    fun getRemoteDevice(macAddress: String?): BluetoothDevice {
        return BleUtils.getInstance().getRemoteDevice(macAddress)
    }

    /**
     * Must run before notifications arrive and before onDestroy. It builds the parser with a new
     * InnerBleListener and points the parser's push callbacks at the fan-out listeners. Calling it
     * again replaces the parser and inner listener but keeps earlier BleMcuListeners.
     */
    fun initBleMcuHelper(context: Context?, bleMcuListener: BleMcuListener) {
        this.innerBleListener = InnerBleListener()
        this.analysisUtils = RDMcuAnalysisUtils(context, innerBleListener)
        analysisUtils.setWatchPushDialListener(watchPushDialListener)
        analysisUtils.setWatchPushFileListener(watchPushFileListener)
        addBleListener(bleMcuListener)
    }

    fun isConnectClassicBT(macAddress: String?): Boolean {
        return mBleProxy.isConnectClassicBT(macAddress)
    }

    fun isJieliDevice(): Boolean {
        return platform == PLATFORM_JL || platform == PLATFORM_JL_707
    }

    fun isRtkDevice(): Boolean {
        return platform == PLATFORM_RU || platform == PLATFORM_RU_8763
    }

    /**
     * Clears the BleMcuListeners and unregisters bleListener; the push listener sets and the
     * queues are left as they are. The singleton's constructor does not run again, and bleListener
     * is private, so this class never registers the receive path again.
     */
    fun onDestroy() {
        analysisUtils.onDestroy()
        listeners.clear()
        removeBLEListener(bleListener)
    }

    fun removeBLEListener(listener: BleListener) {
        mBleProxy.removeBLEListener(listener)
    }

    fun sendDelay(sendPakDelay: Boolean, sendPakDelayTime: Long) {
        mBleProxy.sendDelay(sendPakDelay, sendPakDelayTime)
    }

    /**
     * Replaces the whole filter; an empty list turns filtering off.
     */
    fun setPermittedCallbackMap(list: List<String>) {
        permittedCallbackMap.clear()
        permittedCallbackMap.addAll(list)
    }

    fun setWatchPushDialListener(watchPushDialListener: RDWatchPushDialListener) {
        watchPushDialListeners.add(watchPushDialListener)
    }

    fun setWatchPushFileListener(watchPushFileListener: RDWatchPushFileListener) {
        watchPushFileListeners.add(watchPushFileListener)
    }

    /**
     * Adapter that lets notifyListener run one call against each listener.
     */
    fun interface SubBleMcuListener {
        fun dispatchTo(it: BleMcuListener?)
    }

    fun updateBleMtu() {
        mBleProxy.updateMtu()
    }

    /**
     * Target of bleListener and the parser; forwards each event to every registered
     * BleMcuListener. The !! holds because notifyListener passes only list elements, which are
     * non-null.
     */
    inner class InnerBleListener : BleMcuListener {
        override fun notifyDeviceEnableNotification(platform: Int) {
            notifyListener(SubBleMcuListener {
                it!!.notifyDeviceEnableNotification(platform)
            })
        }

        override fun onConnectChange(connectStatus: Int) {
            notifyListener(SubBleMcuListener {
                it!!.onConnectChange(connectStatus)
            })
        }

        override fun onReceive(nordicBean: NordicBean?) {
            notifyListener(SubBleMcuListener {
                it!!.onReceive(nordicBean)
            })
        }
    }

    /**
     * Queue for the RealTek write characteristic. Replies seen in bleListener and the timer in
     * timeoutCheck both call consumeQueue with the head's key. The sender coroutine, its channel
     * and the timer are started by putQueue and timeoutCheck and stopped by close.
     */
    inner class DefaultDataHandler {

        /**
         * 协程
         */
        val scope: CoroutineScope
            get() = BleScope.instance.getScope()

        var putQueueJob: Job? = null
        var consumeJob: Job? = null
        var timeoutJob: Job? = null
        /**
         * Capacity-1 channel, created afresh each time putQueue starts a sender and closed by
         * close.
         */
        var channel: Channel<Int>? = null

        /** Set, under the queue's lock, by a sender that found the queue empty and ends: the next put starts another. */
        var senderDone = false

        /**
         * 队列集合
         */
        val queue = LinkedBlockingQueue<BleSendBean>(2000)

        /**
         * 回调集合
         */
        val callbackMap: ConcurrentHashMap<String, BleCallback<*>.() -> Unit> =
            ConcurrentHashMap()

        /**
         * 回调类集合
         */
        val classMap: ConcurrentHashMap<String, Class<*>> = ConcurrentHashMap()

        /**
         * Runs the key cleanup on IO; the caller does not wait for it.
         */
        fun clearKey(key: String) {
            scope.launch(Dispatchers.IO) {
                clearKey(this@BleMcuHelper, key)
            }
        }

        /**
         * Empties the callbacks and the queue before stopping the timer, closing the channel and
         * stopping both jobs, and waits for each cancellation to finish.
         */
        suspend fun close() {
            callbackMap.clear()
            classMap.clear()
            queue.clear()
            timeoutJob?.cancelAndJoin()
            channel?.close()
            putQueueJob?.cancelAndJoin()
            consumeJob?.cancelAndJoin()
            LogUtils.logDebug("DefaultDataHandler close")
        }

        /**
         * Blocks the calling thread until the suspending consumeQueue finishes; both the receive
         * path and the timer call it.
         */
        fun consumeQueue(key: String, msg: String = "") {
            runBlocking {
                consumeQueue(this@BleMcuHelper, key, msg)
            }

        }

        /**
         * Drops the bean when 2000 are already queued. Otherwise, under the queue's lock, it
         * starts a sender with a fresh channel if none exists, the last one has ended, or
         * senderDone is set. Holding the lock keeps two concurrent puts from starting two senders.
         */
        @SuppressLint("MissingPermission")
        fun putQueue(bleBean: BleSendBean) {
            LogUtils.logDebug("$sendTag putQueue bean.key=${bleBean.key}")
            if (!queue.offer(bleBean)) {
                LogUtils.logFileOnly("queue is full, abandon data ...")
                return
            }
            LogUtils.logDebug("$sendTag putQueue queue.size=${queue.size}")
            synchronized(queue) {
                if (putQueueJob == null || putQueueJob?.isActive == false || senderDone) {
                    senderDone = false
                    channel = Channel<Int>(1)
                    putQueueJob = scope.launch(Dispatchers.IO) {
                        putQueue(this, this@BleMcuHelper)
                    }
                }
            }
        }

        /**
         * Arms one timer per handler for bleBean, replacing any earlier one. Each call adds 1 to
         * reSendIndex. Counting from 0, the timer armed by the fourth call is the first to see a
         * value above 3, and it ends the bean as timed out; earlier timers hand the bean to
         * timeoutCheck(bleBean, this@BleMcuHelper).
         */
        fun timeoutCheck(bleBean: BleSendBean) {
            bleBean.reSendIndex = bleBean.reSendIndex + 1
            timeoutJob?.cancel()
            timeoutJob = scope.launch(Dispatchers.IO) {
                // 5秒后检查回复，超过重发次数则按超时结束，否则重发
                delay(5000)
                if (bleBean.reSendIndex > 3) {
                    LogUtils.logDebug("${sendTag} consumeQueue timeout bean.key=${bleBean.key}")
                    consumeQueue(bleBean.key, "timeout 5s")
                } else {
                    timeoutCheck(bleBean, this@BleMcuHelper)
                }
            }
        }
    }

    /**
     * Queue for the JieLi write characteristic. Beans are written in order with no-response writes
     * and no reply matching; a sender runs while items remain, and a watchdog stops it when idle.
     */
    inner class JLDataHandler {

        /**
         * 协程
         */
        val scope: CoroutineScope
            get() = BleScope.instance.getScope()

        val queue = LinkedBlockingQueue<BleSendBean>(2000)
        var putQueueJob: Job? = null
        var timeoutJob: Job? = null

        suspend fun close() {
            queue.clear()
            putQueueJob?.cancelAndJoin()
            timeoutJob?.cancelAndJoin()
            putQueueJob = null
            timeoutJob = null
        }

        fun putQueue(bleBean: BleSendBean) {
            if (!queue.offer(bleBean)) {
                LogUtils.logFileOnly("queue is full, abandon data ...")
                return
            }

            synchronized(queue) {
            // putQueueJob is assigned inside the lock on purpose: the new coroutine's loop test
            // takes the same lock, so it cannot clear putQueueJob before this assignment lands.
            if (putQueueJob == null || putQueueJob?.isActive == false) {
                // The loop's empty test and the clearing of putQueueJob share the lock with
                // putQueue. A bean offered after the loop stops therefore finds a null job and
                // gets a new sender, and a bean offered before that is sent by this loop.
                putQueueJob = scope.launch(Dispatchers.Default) {
                    // The head stays in the queue while it is sent and is polled after sendData returns.
                    while (isActive && synchronized(queue) { queue.isNotEmpty() || run { putQueueJob = null; false } }) { // 检查协程是否处于活动状态
                        val bean = queue.peek()
                        bean?.let {
                            mBleProxy.sendData(it.serviceUUID, it.characteristicUUID, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, it.data)
                            queue.poll()
                        }
                    }
                }
                // A fresh watchdog starts with each new sender.
                startTimeoutChecker()
            }
            }
        }

        /**
         * Every 5 s it stops if the sender is no longer active, and cancels a sender that is still
         * active while the queue is empty.
         */
        fun startTimeoutChecker() {
            timeoutJob?.cancel()
            timeoutJob = scope.launch(Dispatchers.IO) {
                val TIMEOUT_MS = 5000L
                // 每隔5秒检查一次，队列已空但发送任务仍在运行时取消该任务
                while (isActive) {
                    delay(TIMEOUT_MS)
                    if (putQueueJob?.isActive != true) break
                    if (queue.isEmpty() && (putQueueJob?.isActive == true)) {
                        putQueueJob?.cancel()
                        break
                    }
                }
            }
        }

    }

    /**
     * Same design as JLDataHandler for the RDBluetoothBase characteristic, but it sends on IO with
     * WRITE_TYPE_DEFAULT, which makes each write wait for the peer's response.
     */
    inner class WePayDataHandler {

        /**
         * 协程
         */
        val scope: CoroutineScope
            get() = BleScope.instance.getScope()

        val queue = LinkedBlockingQueue<BleSendBean>(2000)
        var putQueueJob: Job? = null
        var timeoutJob: Job? = null

        suspend fun close() {
            queue.clear()
            putQueueJob?.cancelAndJoin()
            timeoutJob?.cancelAndJoin()
            putQueueJob = null
            timeoutJob = null
        }

        fun putQueue(bleBean: BleSendBean) {
            if (!queue.offer(bleBean)) {
                LogUtils.logFileOnly("queue is full, abandon data ...")
                return
            }

            synchronized(queue) {
            if (putQueueJob == null || putQueueJob?.isActive == false) {
                putQueueJob = scope.launch(Dispatchers.IO) {
                    // As in JLDataHandler, the empty test and the clearing of putQueueJob share
                    // the lock with putQueue, so an offered bean is never left without a sender.
                    while (isActive && synchronized(queue) { queue.isNotEmpty() || run { putQueueJob = null; false } }) { // 检查协程是否处于活动状态
                        val bean = queue.peek()
                        bean?.let {
                            LogUtils.logDebug("WePayDataHandler putQueue ")
                            mBleProxy.sendData(it.serviceUUID, it.characteristicUUID, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, it.data)
                            // Polled only after sendData returns, so the bean stays at the head
                            // while it is written.
                            queue.poll()
                        }
                    }
                }
                startTimeoutChecker()
            }
            }
        }

        /**
         * Watchdog with the same rules as JLDataHandler: every 5 s it stops once the sender has
         * ended, or cancels a sender that is still active while the queue is empty.
         */
        fun startTimeoutChecker() {
            timeoutJob?.cancel()
            timeoutJob = scope.launch(Dispatchers.IO) {
                val TIMEOUT_MS = 5000L
                while (isActive) {
                    delay(TIMEOUT_MS)
                    if (putQueueJob?.isActive != true) break
                    if (queue.isEmpty() && (putQueueJob?.isActive == true)) {
                        putQueueJob?.cancel()
                        break
                    }
                }
            }
        }
    }
}
