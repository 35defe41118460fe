/*
 * Turns app-side settings into device payloads and sends them over BLE. Each public method asks
 * RequestDataUtils to encode its arguments into a byte array, stops if the encoder returns null,
 * and otherwise forwards the bytes to RDNordicUtils.send. The send carries a command byte and a
 * key byte that tell the device which setting the payload is for. Every setter here pairs
 * REQUEST_SET with its own TYPE_ key, except writeDeviceMac, which uses REQUEST_WRITE. The object
 * keeps no state of its own, so calls can be made in any order; queuing and delivery depend on
 * RDNordicUtils.
 */
package com.rd.rdnordic

import android.content.Context
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean
import com.rd.rdnordic.bean.other.NordicClockBean
import com.rd.rdnordic.bean.other.NordicDrinkingBean
import com.rd.rdnordic.bean.other.NordicSedentaryBean
import com.rd.rdnordic.bean.other.NordicUserBean
import com.rd.rdutils.LogUtils
import com.rd.rdutils.callback.BleCallback

/**
 * A Kotlin object is a single shared instance. JvmStatic lets Java call the annotated methods
 * without going through INSTANCE, and JvmOverloads adds Java overloads that leave out the callback
 * block.
 */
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
        // A null payload means nothing is sent and block is never handed on, so the caller's
        // callbacks do not fire. The same early return appears in every setter below.
        if (bs == null) {
            return
        }
        // The key byte tells the device which setting the payload targets, so each setter must
        // pair its RequestDataUtils encoder with the matching TYPE_ constant.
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
        // Both cmd and measurementDistance go to the encoder unchanged; how each value maps into
        // the payload bytes is decided there.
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
        // Unlike most setters here, this one has no JvmStatic or JvmOverloads. Java callers must
        // go through INSTANCE and pass the block argument explicitly.
        val mData = RequestDataUtils.set6LeftAnd6Right(sixLeftToRight)
        if (mData == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_6L6R, mData, block)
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
        // This is the only method in this object that sends with REQUEST_WRITE instead of
        // REQUEST_SET; the key it uses is TYPE_GET_MAC.
        send(Utils.REQUEST_WRITE, TYPE_GET_MAC, mData, block)
    }


    //同步耳机数据
    @JvmStatic
    @JvmOverloads
    fun syncData(bean: NordicWatchInfoBean?, block: BleCallback<Unit>.() -> Unit = {}) {
        // A null bean is still passed to the encoder; whether it yields a payload or null is
        // decided by RequestDataUtils.syncData.
        val mData = RequestDataUtils.syncData(bean)
        if (mData == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_SYNC_DATA, mData, block)
    }



    /**
     * 设置安卓联系人大小
     *
     * @param num
     */
    fun setAndroidPhoneContactNum(num: Int, block: BleCallback<Unit>.() -> Unit = {}) {
        // Like set6LeftAnd6Right, this has no JvmStatic or JvmOverloads, so Java sees only the
        // full two-argument form on INSTANCE.
        val mData = RequestDataUtils.setAndroidPhoneContactNum(num)
        if (mData == null) {
            return
        }
        send(Utils.REQUEST_SET, TYPE_CONTACT_NUM, mData, block)
    }


    /**
     * Funnels every setter into RDNordicUtils.send with the caller's block unchanged, so callback
     * handling stays in one place.
     */
    private fun send(cmd: Byte, key: Byte, bytes: ByteArray, block: BleCallback<Unit>.() -> Unit) {
        RDNordicUtils.send(cmd, key, bytes, block)
    }


    /**
     * This overload sends only the command and key bytes, with no payload array.
     */
    private fun send(cmd: Byte, key: Byte, block: BleCallback<Unit>.() -> Unit) {
        RDNordicUtils.send(cmd, key, block)
    }


    /**
     * Forwards data and block straight to RDNordicUtils.watchSyncHistory; nothing is encoded by
     * RequestDataUtils on this path.
     */
    private fun watchSyncHistory(data: Int, block: BleCallback<Unit>.() -> Unit) {
        RDNordicUtils.watchSyncHistory(data, block)
    }

}
