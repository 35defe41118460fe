/*
 * Runs the data sync with a connected watch through a single shared instance. init stores the
 * phone setting and asks the watch for its info. syncData needs both that setting and a non-null
 * watch info: it first writes the phone setting, date and phone info, then sends read requests,
 * some of them only when a feature flag in the watch info is set. It ends by requesting all
 * history data.
 */
package com.rd.rdnordic.main

import android.content.Context
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils

class RDNordicSyncDataUtils private constructor() {
    /**
     * Shared between init and syncData; stays null until init stores a non-null bean.
     */
    private var phoneSetting: NordicPhoneSettingBean? = null

    fun syncData(watchInfoBean: NordicWatchInfoBean?) {

        LogUtils.logDebug("syncData")
        // Both guards return without sending anything, so calling syncData before init has stored
        // a setting, or with null watch info, has no effect beyond the debug log.
        if (phoneSetting == null) {
            return
        }
        if (watchInfoBean == null) {
            return
        }

        // The three write commands go out before every read request below, so the watch gets the
        // phone's settings, date and info before the sync reads its state.
        RDNordicSendUtils.setPhoneSetting(phoneSetting!!)
        RDNordicSendUtils.setDate(AppProvider.getContext())
        RDNordicSendUtils.setPhoneInfo(AppProvider.getContext())
        // Devices with the cabin flag get three cabin requests, and the plain getBattery request
        // is not sent to them; every other device gets getBattery alone.
        if (watchInfoBean.isSupportCabin) {
            RDNordicSendUtils.getCabinBattery()
            RDNordicSendUtils.getCabinEQ()
            RDNordicSendUtils.getCabinSoundEffect()
        }else{
            RDNordicSendUtils.getBattery()
        }


        RDNordicSendUtils.getDialInfo()
        RDNordicSendUtils.getWatchSetting()
        RDNordicSendUtils.getBrightTimeList()
        if (watchInfoBean.isQrCode) {
            RDNordicSendUtils.getQrCodeAppList()
        }
        RDNordicSendUtils.getDeviceSupportNotifyApp()

        if (watchInfoBean.isBreathe) {//不支持不发
            LogUtils.logDebug("RDNordicSyncDataUtils->getBreatheSet")
            RDNordicSendUtils.getBreatheSet()
            RDNordicSendUtils.getRealBreathe()
        }

        if(watchInfoBean.isMenstrualCycle){
            LogUtils.logDebug("RDNordicSyncDataUtils->getMenstrualCycleReminder")
            RDNordicSendUtils.getMenstrualCycleReminder()
        }

        if(watchInfoBean.isTakeMedicine){
            LogUtils.logDebug("RDNordicSyncDataUtils->getTakeMedicineReminder")
            RDNordicSendUtils.getTakeMedicineReminder()
        }

        RDNordicSendUtils.getRealStep()
        if(watchInfoBean.isBs){
            RDNordicSendUtils.getAutoMonitorBs()
            RDNordicSendUtils.getBsCalibration()
        }

        if(watchInfoBean.isMet){
            RDNordicSendUtils.getRealMet()
        }
        if(watchInfoBean.isPhoto){
            RDNordicSendUtils.getPhotoAlbumResulotion()
        }

        if(watchInfoBean.isApnSettings){
            RDNordicSendUtils.getImsiInfo()
        }

        if(watchInfoBean.isSupportVapour){
            RDNordicSendUtils.getVapourMode()
        }
        if(watchInfoBean.isSupportTranslation){
            RDNordicSendUtils.getLanguagesDeviceSupported()
        }
        LogUtils.logDebug("RDNordicSyncDataUtils->getAllHistoryData")
        // History data is requested last, after every setting and real-time request in this
        // method.
        RDNordicSendUtils.getAllHistoryData()
    }

    /**
     * Passing a null bean clears any stored setting, which makes later syncData calls return
     * early.
     */
    fun init(mContext: Context?, nordicPhoneSettingBean: NordicPhoneSettingBean?) {
        phoneSetting = nordicPhoneSettingBean
        RDNordicSendUtils.getWatchInfo()

    }


    companion object {

        /**
         * Built on the first getInstance call; Kotlin's default lazy mode is synchronized, so
         * concurrent first calls still yield one instance.
         */
        private val lazyInstance: RDNordicSyncDataUtils by lazy {
            RDNordicSyncDataUtils()
        }

        @JvmStatic
        fun getInstance(): RDNordicSyncDataUtils = lazyInstance
    }


}
