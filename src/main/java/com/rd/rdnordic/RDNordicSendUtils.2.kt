package com.rd.rdnordic

import android.content.Context
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean
import com.rd.rdnordic.bean.other.NordicClockBean
import com.rd.rdnordic.bean.other.NordicDrinkingBean
import com.rd.rdnordic.bean.other.NordicSedentaryBean
import com.rd.rdnordic.bean.other.NordicUserBean
import com.rd.rdutils.LogUtils
import com.rd.rdutils.callback.BleCallback

object RDNordicSendUtils {

    /**
     * 设置手环支持或不支持键值
     * @param key String?
     * @param block Unit
     */
    @JvmStatic
    @JvmOverloads
    fun setRemoteControlAsrKey(key: String?, block: BleCallback<Unit>.() -> Unit = {}) {
        val bs = RequestDataUtils.setRemoteControlAsrKey(key)
        if (bs == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_SASR, bs, block)

    }

    /**
     * 设置拍照模式
     *
     * @param config 0 拍照，1 打开相机
     */
    @JvmStatic
    @JvmOverloads
    fun setCamera(config: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        val bs = RequestDataUtils.setCamera(config)
        if (bs == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_CAMERA, bs, block)

    }

    /**
     * 参数设为true，跳转到发现状态；为false就是取消发现状态
     *
     * @param i
     */
    @JvmStatic
    @JvmOverloads
    fun findWatch(i: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        val bs = RequestDataUtils.findWatch(i)
        if (bs == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_FIND_BRACELET, bs, block)
    }

    /**
     * 设闹钟
     *
     * @param clockBeans 闹钟数据
     */
    @JvmStatic
    @JvmOverloads
    fun setClock(clockBeans: ArrayList<NordicClockBean>, block: BleCallback<Unit>.() -> Unit = {}) {
        val bs = RequestDataUtils.setClock(clockBeans)
        if (bs == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_CLOCK, bs, block)


    }

    /**
     * 设置日期
     *
     * @param context
     */
    @JvmStatic
    @JvmOverloads
    fun setDate(context: Context, block: BleCallback<Unit>.() -> Unit = {}) {
        val bs = RequestDataUtils.setDate(context)
        if (bs == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_DATE, bs, block)
    }

    /**
     * 设置喝水
     *
     * @param bean 喝水提醒设置
     */
    @JvmStatic
    @JvmOverloads
    fun setDrinking(bean: NordicDrinkingBean, block: BleCallback<Unit>.() -> Unit = {}) {
        val value = RequestDataUtils.setDrinking(bean)
        if (value == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_DRINKING, value, block)
    }

    /**
     * 0 公制, 1英制
     *
     * @param measurementDistance
     */
    //0 公制, 1英制 3 华氏度
    @JvmStatic
    @JvmOverloads
    fun setUnit(cmd: Int, measurementDistance: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        val bs = RequestDataUtils.setUnit(cmd, measurementDistance)
        if (bs == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_UNIT, bs, block)
    }


    /**
     * 设置用户
     */
    @JvmStatic
    @JvmOverloads
    fun setUser(user: NordicUserBean, block: BleCallback<Unit>.() -> Unit = {}) {
        val mData = RequestDataUtils.setUser(user)
        if (mData == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_USER, mData, block)

    }

    /**
     * 设置久坐
     *
     * @param sedentaryBean
     */
    @JvmStatic
    @JvmOverloads
    fun setSedentary(sedentaryBean: NordicSedentaryBean, block: BleCallback<Unit>.() -> Unit = {}) {
        val mData = RequestDataUtils.setSedentary(sedentaryBean)
        if (mData == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_SEDENTARY, mData, block)
    }


    /**
     * 6入6出
     *
     * @param sixLeftToRight 0 左进右出，1右进左出
     */
    fun set6LeftAnd6Right(sixLeftToRight: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        val mData = RequestDataUtils.set6LeftAnd6Right(sixLeftToRight)
        if (mData == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_6L6R, mData, block)
    }

    /**
     * 厂商 获取信标MAC
     *
     * @param type 信标组
     */
    @JvmStatic
    @JvmOverloads
    fun getDeviceMac(type: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        send(1, 20, byteArrayOf(type.toByte()), block)
    }

    /**
     * 厂商 设置信标MAC
     *
     * @param group 信标组
     * @param mac   要设置的MAC
     */
    @JvmStatic
    @JvmOverloads
    fun writeDeviceMac(group: Int, mac: String, block: BleCallback<Unit>.() -> Unit = {}) {
        val mData = RequestDataUtils.writeDeviceMac(group, mac)
        if (mData == null) {
            return
        }
        send(Utils.REQUEST_WRITE, TYPE_GET_MAC, mData, block)
    }

    //同步耳机数据
    @JvmStatic
    @JvmOverloads
    fun syncData(bean: NordicWatchInfoBean?, block: BleCallback<Unit>.() -> Unit = {}) {
        val mData = RequestDataUtils.syncData(bean)
        if (mData == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_SYNC_DATA, mData, block)
    }

    /**
     * 获取固件版本
     */
    @JvmStatic
    @JvmOverloads
    fun getFirmwareComplete(block: BleCallback<Unit>.() -> Unit = {}) {
        send(1, 7, block)
    }


    /**
     * 设置安卓联系人大小
     *
     * @param num
     */
    fun setAndroidPhoneContactNum(num: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        val mData = RequestDataUtils.setAndroidPhoneContactNum(num)
        if (mData == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_CONTACT_NUM, mData, block)
    }

    /**
     * 应答实时数据
     *
     * @param type 数据类型
     */
    @JvmStatic
    @JvmOverloads
    fun answerRealData(type: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        send(10, 32, byteArrayOf(type.toByte(), 1), block)
    }

    /**
     * 查询音乐状态
     */
    @JvmStatic
    @JvmOverloads
    fun checkMusicState(block: BleCallback<Unit>.() -> Unit = {}) {
        send(4, 25, byteArrayOf(), block)
    }

    /**
     * 控制音乐播放
     */
    @JvmStatic
    @JvmOverloads
    fun controlMusicPlay(control: Int, musicId: Int, playState: Int, block: BleCallback<Unit>.() -> Unit = {}) {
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
        val bs = ByteArray(size * 2 + 2)
        bs[0] = -1
        bs[1] = -5
        for (i in 0 until size) {
            val offset = i * 2
            bs[offset + 2] = (watchIds[i] shr 8 and 0xff).toByte()
            bs[offset + 3] = (watchIds[i] and 0xff).toByte()
        }
        send(3, 50, bs, block)
    }

    @JvmStatic
    @JvmOverloads
    fun endNavi(block: BleCallback<Unit>.() -> Unit = {}) {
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

    private fun send(cmd: Byte, key: Byte, bytes: ByteArray, block: BleCallback<Unit>.() -> Unit) {
        RDNordicUtils.send(cmd, key, bytes, block)
    }

    private fun send(cmd: Byte, key: Byte, block: BleCallback<Unit>.() -> Unit) {
        RDNordicUtils.send(cmd, key, block)
    }

    private fun watchSyncHistory(data: Int, block: BleCallback<Unit>.() -> Unit) {
        RDNordicUtils.watchSyncHistory(data, block)
    }

}
