package com.rd.rdnordic

import android.os.Build
import android.text.TextUtils

import com.rd.rdnordic.bean.agreement.NordicSocialSoftAsrResultBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftLoginStatusReportBean
import com.rd.rdnordic.bean.agreement.NordicSocialSoftNewMessageBean
import com.rd.rdnordic.bean.other.NordicAddressBookBean
import com.rd.rdnordic.bean.other.NordicAtitudePressurePushBean
import com.rd.rdnordic.bean.other.NordicAtitudePressureSettingBean
import com.rd.rdnordic.bean.other.NordicAutoHeartBean
import com.rd.rdnordic.bean.other.NordicPhoneSportBean
import com.rd.rdnordic.utils.CRC32
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.callback.BleCallback

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Date

object RDNordicSendUtils {

    @JvmStatic
    @JvmOverloads
    fun sendAIWatchDialGeneratingState(state: Int, block: (BleCallback<Unit>) -> Unit) {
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
        block: (BleCallback<Unit>) -> Unit
    ) {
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
        block: (BleCallback<Unit>) -> Unit
    ) {
        val bos = ByteArrayOutputStream()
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
        if (bookBeans.isEmpty()) {
            return
        }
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
            try {
                bos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }).start()
    }

    @JvmStatic
    @JvmOverloads
    fun sendAliAgentData(data: ByteArray, block: (BleCallback<Unit>) -> Unit) {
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
    fun sendAppActiveBo(isStart: Boolean, block: (BleCallback<Unit>) -> Unit) {
        send(
            0x04,
            0x12,
            byteArrayOf(), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAppActiveBp(isStart: Boolean, block: (BleCallback<Unit>) -> Unit) {
        send(
            0x04,
            0x12,
            byteArrayOf(), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAppActiveBreathe(isStart: Boolean, block: (BleCallback<Unit>) -> Unit) {
        send(
            0x04,
            0x12,
            byteArrayOf(), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAppActiveHeart(isStart: Boolean, block: (BleCallback<Unit>) -> Unit) {
        send(
            0x04,
            0x12,
            byteArrayOf(), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendAppActiveTemp(isStart: Boolean, block: (BleCallback<Unit>) -> Unit) {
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
        block: (BleCallback<Unit>) -> Unit
    ) {
        val airPressure = bean.airPressure
        val atitude = bean.atitude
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
        block: (BleCallback<Unit>) -> Unit
    ) {
        send(
            0x03,
            0x46,
            byteArrayOf(if (bean.isStartPushing) 1 else 0), block = block
        )
    }

    @JvmStatic
    @JvmOverloads
    fun sendBSCalibrationBean(data: String?, block: (BleCallback<Unit>) -> Unit) {
        send(0x1A, 0x00, block = block)
    }

    @JvmStatic
    @JvmOverloads
    fun sendMeasureBs(data: ByteArray?, block: (BleCallback<Unit>) -> Unit) {
        send(0x04, 0x14, data, block = block)
    }

    @JvmStatic
    @JvmOverloads
    fun sendNavigating(block: (BleCallback<Unit>) -> Unit) {
        send(0x04, 0x17, byteArrayOf(0x02), block = block)
    }

    @JvmStatic
    @JvmOverloads
    fun sendNavigationData(data: ByteArray?, block: (BleCallback<Unit>) -> Unit) {
        send(0x03, 0x48, data, block = block)
    }

    @JvmStatic
    @JvmOverloads
    fun sendQrCode(
        appType: String?,
        qrType: String?,
        content: String,
        name: String,
        block: (BleCallback<Unit>) -> Unit
    ) {
        if (!StringUtils.isEmptyOrNull(appType) && !StringUtils.isEmptyOrNull(qrType)) {
            val contentBytes = content.toByteArray(StandardCharsets.UTF_8)
            val nameBytes = name.toByteArray(StandardCharsets.UTF_8)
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
        block: (BleCallback<Unit>) -> Unit
    ) {
        val bos = ByteArrayOutputStream()
        val names = StringUtils.toFixedBytes(nordicAddressBookBean.phoneName)
        val numbers = StringUtils.toFixedBytes(nordicAddressBookBean.phoneNumber)
        try {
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
        block: (BleCallback<Unit>) -> Unit
    ) {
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
        block: (BleCallback<Unit>) -> Unit
    ) {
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
        block: (BleCallback<Unit>) -> Unit
    ) {
        val bean =
            NordicSocialSoftLoginStatusReportBean(appType, loginStatus, qrLength, loginQr)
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
        block: (BleCallback<Unit>) -> Unit
    ) {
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
        block: (BleCallback<Unit>) -> Unit
    ) {
        val calendar = Calendar.getInstance()
        calendar.time = Date(bean.sportDate)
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
    fun sendUnBind(block: (BleCallback<Unit>) -> Unit) {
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
        block: (BleCallback<Unit>) -> Unit
    ) {
        var bos: ByteArrayOutputStream? = null
        try {
            val apnBytes = apnName.toByteArray(StandardCharsets.US_ASCII)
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
    fun setAutoHeart(autoHeartBean: NordicAutoHeartBean, block: (BleCallback<Unit>) -> Unit) {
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

}
