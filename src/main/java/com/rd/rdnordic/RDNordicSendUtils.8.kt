package com.rd.rdnordic

import com.rd.rdutils.callback.BleCallback
import java.io.ByteArrayOutputStream
import java.io.IOException

@Suppress("unused")
object RDNordicSendUtils {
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
        // requestDatas only supplies the entry count, so an empty list sends nothing. Both backup
        // arrays must be at least this long.
        for (index in requestDatas.indices) {
            try {
                Thread.sleep(100)
                // The stream is reused for every entry, so it must be cleared first or each packet
                // would carry all earlier entries.
                outputStream.reset()
                val counter = index + 1
                // The 1-based counter is written as two big-endian bytes. Index 0 gives 0x00 0x01
                // and index 300 gives 0x01 0x2D; counters above 65535 wrap.
                outputStream.write(counter shr 8 and 0xff)
                outputStream.write(counter and 0xff)
                val name = backupNames[index]
                val phone = backupPhones[index]
                // Each length is written as a single byte, so a name or phone longer than 255
                // bytes has its length wrapped (300 becomes 44). A null entry throws
                // NullPointerException, which neither catch handles, so the remaining entries are
                // not sent.
                outputStream.write(byteArrayOf(name!!.size.toByte(), phone!!.size.toByte()))
                outputStream.write(name)
                outputStream.write(phone)
                // toByteArray returns a copy, so the next reset does not change the bytes already
                // passed to send.
                send(3.toByte(), 56.toByte(), outputStream.toByteArray(), callback)
            } catch (e: IOException) {
                // A failed entry is only logged and the loop moves on to the next one.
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
}
