/*
 * Tracks the phone's call state, relays it to a connected watch through WatchSendUtils, and
 * answers, ends or replies by SMS to calls for the watch. One lazily created instance registers
 * itself with TelephonyManager in initialize(). State changes arrive through onCallStateChanged,
 * the API 31 TelephonyCallback inner class or the broadcast receiver. Each path updates the shared
 * callState and lastCallState, then forwards only if the BLE device is authenticated and the
 * matching notification switch is on. A ringing-to-idle transition is also sent as a missed call
 * with a count from the call log. initialize() must run before the SMS-reply methods and the
 * notification-switch checks, because they use smsManager and dereference bleSpUtils with !!.
 */
package com.rd.rdbluetooth.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.CallLog
import android.provider.ContactsContract.PhoneLookup
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.android.internal.telephony.ITelephony
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.rd.rdbluetooth.event.PhoneStateEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.sms.SMSManager
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdlanguage.R
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.Notify.NotifyPakUtils
import com.rd.rdutils.PermissionUtils
import com.rd.rdutils.PhoneUtils
import com.rd.rdutils.RomUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.reposity.EventDispatcher
import java.util.Locale
import java.util.regex.Pattern

/**
 * Extends the deprecated PhoneStateListener, so the one object both receives call-state callbacks
 * and holds the state they compare; the suppression covers that base class and tm.listen.
 */
@Suppress("DEPRECATION")
class PhoneStateListenerUtils : PhoneStateListener() {
    private val tag = "PhoneStateListenerUtils"

    /**
     * callState is the state most recently reported by any of the three callback paths, whether or
     * not it was forwarded.
     */
    private var callState = TelephonyManager.CALL_STATE_IDLE // 当前电话状态
    /**
     * Updated only after a change has been forwarded, so repeated callbacks with the same state
     * are dropped; resetState() returns both fields to idle.
     */
    private var lastCallState = callState

    private var smsManager: SMSManager? = null
    private var bleSpUtils: BleSpUtils? = null

    private var application: Application = AppProvider.getApplication() // 全局的上下文Context
    /**
     * Set on ringing and off-hook but never cleared on idle, so sendSmsReply can still reply to
     * the last caller after the call ends.
     */
    private var incomingNumber: String? = "" // 来电号码
    private var idle: Boolean = true

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance() get
         * the same object.
         */
        private val lazyInstance = lazy { PhoneStateListenerUtils() }
        @JvmStatic fun getInstance() = lazyInstance.value; @JvmStatic fun warmUp(): Unit {}

        /**
         * 获取手机联系人姓名
         */
        @JvmStatic fun lookupContactName(context: Context, phone: String?): String? {
            // Without contacts permission this returns an empty string, unlike the null returned
            // when no contact matches.
            if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) return ""
            try {
                // 名称来源是号码本身时返回 null
                if (isNameSourceMatch(context, phone)) return null
                // 搜索phone在电话簿中的URI
                val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, phone)
                // 查询记录
                val cursor = context.contentResolver.query(uri, arrayOf(PhoneLookup.DISPLAY_NAME), null, null, null)
                // Only the first matching row is read; if there is no row or the cursor is null,
                // control falls through to return null.
                cursor?.use { if (it.moveToFirst()) return it.getString(it.getColumnIndex(PhoneLookup.DISPLAY_NAME)) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Queries the same phone-lookup URI for DISPLAY_NAME_SOURCE and compares the first row's
         * value with 20; no row, a null cursor or any exception gives false.
         */
        fun isNameSourceMatch(context: Context, phone: String?): Boolean {
            try {
                // 搜索phone在电话簿中的URI
                val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, phone)
                // 查询记录
                val cursor = context.contentResolver.query(uri, arrayOf(PhoneLookup.DISPLAY_NAME_SOURCE), null, null, null)
                // The raw source value is logged before the comparison, whatever it is.
                cursor?.use { c ->
                    if (c.moveToFirst()) {
                        // 20 表示名称来源为电话号码
                        return c.getInt(c.getColumnIndex(PhoneLookup.DISPLAY_NAME_SOURCE)).also { LogUtils.logErrorMessage("Source=$it") } == 20
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

    /**
     * On Android 12 and up the listener is registered only if READ_PHONE_STATE is granted; on
     * older versions it registers without checking. The current state is then read once, so the
     * stored idle flag is right before any callback arrives.
     */
    fun listenCallState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                application, Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtils.logDebug("$tag READ_PHONE_STATE 未授权")
            return
        }
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE)
        // 获取初始电话状态
        val currentCallState = tm.callState
        BleSpUtils.getInstance().setPhoneStateIdle(currentCallState == TelephonyManager.CALL_STATE_IDLE)
    }

    // 发送给设备
    fun handleCallState(state: Int, phoneNumber: String) {
        //蓝牙连接成功，且打开电话通知蓝牙，且打开了通知对应的开关
        // 判断是否开启了蓝牙通知 判断运营商还是别的号码
        //选择哪个开关（需要看是移动号码还是非移动号码）
        if (isBlePhoneCallEnabled())
            // Picks the switch: numbers parsed as mobile or fixed line use the phone switch.
            // Anything else uses the other-calls switch, such as a VOIP number, an empty number or
            // one that fails to parse.
            if (if (isMobileOrFixedLine(phoneNumber)) isPhoneNotifyEnabled() else isOtherNotifyEnabled())
                // States other than these three are ignored; each one maps to a single watch
                // message: hang-up, caller notice or answered.
                when (state) {
                    TelephonyManager.CALL_STATE_IDLE -> {
                        idle = true
                        WatchSendUtils.phoneHangUp()
                    }

                    TelephonyManager.CALL_STATE_RINGING -> {
                        idle = false
                        this.handleIncomingCall(phoneNumber)
                    }

                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        idle = false
                        WatchSendUtils.phoneAnswer()
                    }
                }
    }

    // 来电
    fun handleIncomingCall(incomingNumber: String) {
        // An empty number still alerts the watch, with the literal "unknown" as the caller.
        if (StringUtils.isEmptyOrNull(incomingNumber)) {
            LogUtils.logWarn("$tag 来电号码为空 ")
            WatchSendUtils.phoneStart("unknown")
            return
        }
        try {
            // A null or empty name falls back to the raw number. That covers no match, no
            // permission, and a contact whose name source is the number itself.
            val contactName = lookupContactName(application, incomingNumber)
            if (StringUtils.isEmptyOrNull(contactName)) WatchSendUtils.phoneStart(incomingNumber)
            else WatchSendUtils.phoneStart(contactName!!)
            LogUtils.logWarn("$tag 来电: CALL IN RINGING :$incomingNumber   NAME : $contactName")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logErrorMessage("来电提醒: 没有获得通讯录权限异常")
        }
    }

    // 获取未接电话
    fun getMissedCallCount(context: Context): Int {
        // Without READ_CALL_LOG this returns 0 at once and skips the increment below.
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG)) return 0
        var missedCallCount = 0
        // Only the cursor's row count is used; the projection and sort order do not change the
        // result.
        try {
            // 查询未读的未接来电
            val cursor = context.contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.TYPE), " type=? and new=?", arrayOf("3", "1"), "date desc")
            if (cursor != null) {
                missedCallCount = cursor.count; cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unless the ROM is HarmonyOS, the count is raised by one: two matching rows give 3
        // elsewhere and 2 on HarmonyOS.
        if (!RomUtils.isHarmonyOs()) missedCallCount++
        return missedCallCount
    }

    /**
     * Saves the idle flag and posts PhoneStateEvent(true) for idle or PhoneStateEvent(false)
     * otherwise. Within this class only onCallStateChanged calls it; the TelephonyCallback and
     * receiver paths neither save the flag nor post events.
     */
    fun updateCallState(state: Int, phoneNumber: String) {
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                LogUtils.logDebug("$tag CALL_STATE_IDLE")
                LogUtils.logDebug("$tag phoneHangUp incommingPhoneNumber: $incomingNumber")
                BleSpUtils.getInstance().setPhoneStateIdle(true)
                EventDispatcher.getInstance().post(PhoneStateEvent(true))
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> {
                // Off-hook overwrites the stored number too, so an empty number reported here
                // clears the reply target.
                incomingNumber = phoneNumber
                LogUtils.logDebug("$tag CALL_STATE_OFFHOOK")
                LogUtils.logDebug("$tag phoneReceived incommingPhoneNumber: $incomingNumber")
                BleSpUtils.getInstance().setPhoneStateIdle(false)
                EventDispatcher.getInstance().post(PhoneStateEvent(false))
            }

            TelephonyManager.CALL_STATE_RINGING -> {
                incomingNumber = phoneNumber
                LogUtils.logDebug("$tag CALL_STATE_RINGING")
                LogUtils.logDebug("$tag phoneReceived incommingPhoneNumber: $incomingNumber")
                BleSpUtils.getInstance().setPhoneStateIdle(false)
                EventDispatcher.getInstance().post(PhoneStateEvent(false))
            }
        }
    }

    /**
     * smsManager is set only in initialize(); before that this logs and returns without sending.
     */
    fun sendFastReply() {
        if (smsManager == null) {
            LogUtils.logErrorMessage("$tag smsFastReply smsManager == null")
            return
        }
        smsManager?.sendStoredSms()
    }

    // 直接使用SMS发送短信数据
    fun sendSmsReply(content: String?, phoneNumber: String?) {
        if (TextUtils.isEmpty(content)) {
            LogUtils.logErrorMessage("$tag smsFastReply content == null")
            return
        }
        if (smsManager == null) {
            LogUtils.logErrorMessage("$tag smsFastReply smsManager == null")
            return
        }
        // Target choice: with no stored number, the device-supplied phoneNumber is used and saved.
        // A stored number is kept unless READ_PHONE_STATE is missing on Android 12+, in which case
        // phoneNumber replaces it. Example: stored "" and phoneNumber "123" sends to "123" and
        // keeps "123" for later replies.
        if (TextUtils.isEmpty(incomingNumber)) {
            if (TextUtils.isEmpty(phoneNumber)) {
                LogUtils.logErrorMessage("$tag smsFastReply incommingPhoneNumber == null")
                return
            } else {
                LogUtils.logDebug("$tag smsFastReply deviceSendPHoneNumber:$phoneNumber")
                incomingNumber = phoneNumber
            }
        } else {
            // 检查权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                    application, Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (TextUtils.isEmpty(phoneNumber)) {
                    LogUtils.logErrorMessage("$tag smsFastReply incommingPhoneNumber == null")
                    return
                } else {
                    incomingNumber = phoneNumber
                }
            }
        }
        LogUtils.logDebug("$tag smsFastReply incommingPhoneNumber:$incomingNumber content:$content")
        // The !! holds because smsManager was checked above and nothing in between clears it.
        smsManager!!.sendSms(incomingNumber, content)
    }

    @SuppressLint("MissingPermission")
    fun answerRingingCall(context: Context) {
        // Returns silently when ANSWER_PHONE_CALLS is denied.
        if (!checkAnswerPhonePermission()) return
        try {
            //28以上，通过telecomManager接听电话：
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28, TelecomManager.acceptRingingCall answers the call.
                LogUtils.logDebug("answerRingingCall() -1")
                // android9.0以后
                val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                telecomManager.acceptRingingCall()
                LogUtils.logDebug("接听")

            } else {
                // Below API 28, the hidden getITelephony method is made accessible and its
                // answerRingingCall is invoked by reflection. Any failure, including a null binder
                // hitting the !!, is caught and only printed.
                LogUtils.logDebug("answerRingingCall() called ")
                // 通过反射获取 ITelephony 接听电话
                val getITelephony = TelephonyManager::class.java.getDeclaredMethod("getITelephony")
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                getITelephony.isAccessible = true
                val telephony = getITelephony.invoke(telephonyManager) as ITelephony?
                telephony!!.javaClass.getMethod("answerRingingCall").invoke(telephony)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun releaseResources() {}

    @SuppressLint("MissingPermission")
    fun endCall(context: Context): Boolean {
        var result = false
        LogUtils.logDebug("endTelephony")
        if (!checkAnswerPhonePermission()) return false
        try {
            // From API 28 the result of TelecomManager.endCall is returned directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // 28以上通过telecomManager挂断
                val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                result = telecomManager.endCall() // 需要 ANSWER_PHONE_CALLS 权限
                return result
            } else { // 28 以下通过远程服务直接使用挂断电话
                // Below API 28 the telephony binder is fetched from the hidden ServiceManager by
                // reflection.
                val binder = Class.forName("android.os.ServiceManager").getMethod("getService", String::class.java).invoke(null, Context.TELEPHONY_SERVICE) as IBinder?
                val telephonyInterFace = ITelephony.Stub.asInterface(binder)
                // Tries endCallForSubscriber with ids 0 to 9 and returns at the first true; if all
                // ten return false, the result is false.
                for (i in 0 until 10) {
                    try {
                        result = telephonyInterFace.javaClass.getMethod("endCallForSubscriber", Int::class.javaPrimitiveType).invoke(telephonyInterFace, i) as Boolean
                        if (result) {
                            LogUtils.logDebug("挂断卡:" + i + "成功")
                            return result
                        } else {
                            LogUtils.logDebug("挂断卡:" + i + "失败")
                        }
                    } catch (e: java.lang.Exception) {
                        LogUtils.logDebug("end() -3")
                        // If the per-subscriber call throws, plain endCall is invoked once and its
                        // return value ignored. result is still false here, because an earlier
                        // true would already have returned.
                        telephonyInterFace.javaClass.getMethod("endCall").invoke(telephonyInterFace) // 挂断电话
                        e.printStackTrace()
                        return result
                    }
                }
                return result
            }
        } catch (e: Exception) {
            // Any exception outside the loop, including one from the fallback endCall, is logged
            // and false is returned.
            e.printStackTrace()
            LogUtils.logDebug("end() called with: context = Exception")
        }

        return result
    }

    fun getCallState(): Int {
        return callState
    }

    @RequiresApi(Build.VERSION_CODES.S)
    inner class MyCallStateListener : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            val incomingNumber = ""
            if (!checkAnswerPhonePermission()) return
            if (!PermissionUtils.hasPermission(application, Manifest.permission.READ_CALL_LOG)) return
            if (!PermissionUtils.hasPermission(application, Manifest.permission.READ_CONTACTS)) return
            callState = state
            // Proceeds if the new state is not idle or the last forwarded one was ringing or
            // off-hook, so idle-to-idle is dropped; the next check drops repeats. Example: last
            // RINGING, now IDLE passes both, sends hang-up, and notifyMissedCall sees
            // ringing-to-idle.
            if (this@PhoneStateListenerUtils.getCallState() != TelephonyManager.CALL_STATE_IDLE || lastCallState == TelephonyManager.CALL_STATE_OFFHOOK || lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                if (lastCallState == this@PhoneStateListenerUtils.getCallState()) return
                LogUtils.logDebug("$tag state=$state")
                handleCallState(this@PhoneStateListenerUtils.getCallState(), incomingNumber)
                notifyMissedCall(incomingNumber)
                lastCallState = this@PhoneStateListenerUtils.getCallState()
            }
        }
    }

    /**
     * Same change filter as the inner callback, but without permission checks, and it also calls
     * updateCallState.
     */
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
        this.callState = state
        // Idle while nothing was in progress is ignored, though callState is still recorded above.
        if (state == TelephonyManager.CALL_STATE_IDLE && lastCallState != TelephonyManager.CALL_STATE_RINGING && lastCallState != TelephonyManager.CALL_STATE_OFFHOOK) return
        if (lastCallState != state) {
            val number = phoneNumber ?: ""
            LogUtils.logDebug("$tag state=$state   phoneNumber=$number")

            updateCallState(this.callState, number)
            handleCallState(getCallState(), number)
            notifyMissedCall(number)
            // Must stay last: notifyMissedCall reads the old lastCallState to detect
            // ringing-to-idle.
            lastCallState = getCallState()
        }

    }

    /**
     * Ignores outgoing-call broadcasts. It reads the state from TelephonyManager rather than the
     * intent, takes the number from EXTRA_INCOMING_NUMBER, and does not call updateCallState.
     */
    inner class PhoneStateBroadCastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            var phoneNumber = ""
            val action = intent.action
            if (action != Intent.ACTION_NEW_OUTGOING_CALL) {
                // 电话状态改变了
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val state = telephonyManager.callState
                if (!checkAnswerPhonePermission()) return
                if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG)) return
                if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) return
                this@PhoneStateListenerUtils.callState = state
                if (this@PhoneStateListenerUtils.getCallState() != TelephonyManager.CALL_STATE_IDLE || lastCallState == TelephonyManager.CALL_STATE_OFFHOOK || lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                    if (lastCallState == this@PhoneStateListenerUtils.getCallState()) return
                    phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: ""
                    LogUtils.logDebug("$tag state=$state   phoneNumber=$phoneNumber")
                    handleCallState(this@PhoneStateListenerUtils.getCallState(), phoneNumber)
                    notifyMissedCall(phoneNumber)
                    lastCallState = this@PhoneStateListenerUtils.getCallState()
                }
            }
        }
    }

    // 只保留号码中的数字
    fun normalizePhoneNumber(numberString: String): String {
        // Removes every non-digit, e.g. "+86 138-0000" becomes "861380000".
        val pattern = Pattern.compile("[^0-9]")
        var number = pattern.matcher(numberString).replaceAll("")
        //去除空格
        number = number.trim { it <= ' ' }
        return number
    }

    /**
     * Sets bleSpUtils first, because callbacks that start once listening begins reach the
     * notification checks that need it; SMS receivers are registered on the application context.
     */
    fun initialize() {
        bleSpUtils = BleSpUtils.getInstance()
        listenCallState()
        // 初始化SmsManager
        smsManager = SMSManager.getInstance().apply { registerSmsReceivers(application) }
    }

    // 检查应答电话权限
    fun checkAnswerPhonePermission(): Boolean {
        // Gates answering and ending calls, and both alternative state-change paths.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_DENIED) {
            LogUtils.logDebug("$tag isAnsWerPhonePermission false")
            return false
        }
        return true
    }

    // 获取蓝牙状态是否现实手机来电功能
    fun isBlePhoneCallEnabled(): Boolean {
        // Any missing piece gives false: no device event, no BLE status, an unauthenticated link
        // or no platform info.
        val changesDeviceEvent = DeviceEventCenter.getInstance().changesDeviceEvent ?: return false
        val bleStatus = changesDeviceEvent.bleStatus ?: return false
        if (!bleStatus.isAuthenticated) return false
        val devicePlatform = changesDeviceEvent.devicePlatform ?: return false
        return devicePlatform.isBlePhoneCalls
    }

    /**
     * 判断phoneNumber是否属于移动号码或固定电话，是的话返回true，不是返回false
     */
    fun isMobileOrFixedLine(phoneNumber: String): Boolean {
        LogUtils.logDebug("$tag isMobileOrFixedLine phoneNumber:$phoneNumber")

        if (TextUtils.isEmpty(phoneNumber)) return false
        // Numbers starting with "+" are parsed with an empty region because they carry their own
        // code. Others use the device country, upper-cased, or "" if unavailable; a national
        // number with "" fails to parse and yields false.
        var countrCode = ""; if (!phoneNumber.startsWith("+")) countrCode = PhoneUtils.getCountryCode(application)?.takeIf { it.isNotEmpty() }?.uppercase(Locale.getDefault()) ?: ""
        LogUtils.logDebug("$tag countrCode:$countrCode")
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            val phoneNumberType = phoneNumberUtil.getNumberType(phoneNumberUtil.parse(phoneNumber, countrCode))
            // Only MOBILE and FIXED_LINE count; VOIP and every other type, including
            // FIXED_LINE_OR_MOBILE, return false.
            when (phoneNumberType) {
                PhoneNumberUtil.PhoneNumberType.MOBILE -> {
                    LogUtils.logDebug("$tag MOBILE")
                    return true
                }

                PhoneNumberUtil.PhoneNumberType.FIXED_LINE -> {
                    LogUtils.logDebug("$tag FIXED_LINE")
                    return true
                }

                PhoneNumberUtil.PhoneNumberType.VOIP -> {
                    LogUtils.logDebug("$tag VOIP")
                    return false
                }

                else -> {
                    LogUtils.logDebug("$tag other")
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logDebug("$tag isMobileOrFixedLine Exception:" + e.message)
            return false
        }
    }

    // 判断电话是否开启了通知
    fun isPhoneNotifyEnabled(): Boolean {
        // True if any entry whose pageName equals the first phonePackages name is checked;
        // bleSpUtils must already be set by initialize().
        bleSpUtils!!.getAppNotificationList().list.forEach {
            if (it.pageName == NotifyPakUtils.phonePackages[0] && it.isCheck) return true
        }
        return false
    }

    // 判断其他号码来电是否开启了通知
    fun isOtherNotifyEnabled(): Boolean {
        // Same search, matched against the first otherCallPackages name.
        bleSpUtils!!.getAppNotificationList().list.forEach {
            if (it.pageName == NotifyPakUtils.otherCallPackages[0] && it.isCheck) return true
        }
        return false
    }

    // 通知未接电话
    fun notifyMissedCall(phoneNumber: String) {
        // Runs only for a ringing-to-idle change, so callers must call it before updating
        // lastCallState.
        if (lastCallState == TelephonyManager.CALL_STATE_RINGING && callState == TelephonyManager.CALL_STATE_IDLE) { // 未接来电
            val isOwn = isMobileOrFixedLine(phoneNumber)
            if (if (isOwn) isPhoneNotifyEnabled() else isOtherNotifyEnabled()) {
                val missedCallCount = getMissedCallCount(application)
                // A count of 2 appends "(2)" to the missed_call text; 0 or less leaves the text
                // bare.
                val notifyMsg = if (missedCallCount <= 0) application.resources.getString(R.string.missed_call) else application.resources.getString(R.string.missed_call) + "(" + missedCallCount + ")"
                // Own-network numbers use the resolved phone app package; others use the first
                // other-call package name.
                val packageName = if (isOwn) NotifyPakUtils.getPhonePackageName(application) else NotifyPakUtils.otherCallPackages[0]
                if (StringUtils.isEmptyOrNull(phoneNumber)) WatchSendUtils.sendNotify(packageName, "", notifyMsg)
                else {
                    try {
                        val contactName = lookupContactName(application, phoneNumber)
                        if (StringUtils.isEmptyOrNull(contactName)) WatchSendUtils.sendNotify(packageName, phoneNumber, notifyMsg)
                        else WatchSendUtils.sendNotify(packageName, contactName!!, notifyMsg)
                        LogUtils.logWarn("$tag 未接来电通知: CALL IN RINGING :$phoneNumber   NAME : $contactName")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.logErrorMessage("来电提醒: 没有获得通讯录权限异常")
                    }
                }
            }
        }
    }

    /**
     * Leaves incomingNumber and the saved idle flag unchanged; the next idle callback is then
     * filtered, and any non-idle state counts as a change.
     */
    fun resetState(){
        callState = TelephonyManager.CALL_STATE_IDLE
        lastCallState = TelephonyManager.CALL_STATE_IDLE
    }
}
