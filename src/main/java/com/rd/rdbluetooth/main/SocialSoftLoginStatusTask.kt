/*
 * Answers a login-status query. run starts the WhatsApp proxy when none exists, or requests a QR
 * code when the client is authenticated but not logged in. It then installs a callback that
 * reports each later login status to the watch.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.SocialSoftLoginStatusReportBean
import com.rd.rdbluetooth.bean.SocialSoftStatusQueryBean
import com.rd.rdutils.LogUtils

internal class SocialSoftLoginStatusTask(
    private val service: BluetoothLeService,
    private val bean: SocialSoftStatusQueryBean
) {
    fun run() {
        if (service.whatsAppProxy == null) {
            service.onWhatsAppStart()
        } else {
            // Both checks compare against true and false, so a null proxy or an unknown state
            // requests no QR code.
            if (service.whatsAppProxy?.clientAuthenticateState == true) {
                if (service.whatsAppProxy?.clientLogin == false) {
                    LogUtils.logDebug("SocialSoftStatusQueryBean getQRCodeAsync")
                    try {
                        //非登陆状态时，获取二维码
                        service.whatsAppProxy?.client?.getQRCodeAsync()
                    } catch (e: Exception) {
                        LogUtils.logDebug("getQRCodeAsync error = $e")
                    }
                }
            }
        }
        LogUtils.logDebug("SocialSoftStatusQueryBean 1")
        // The assignment replaces any earlier callback, so the appType reported comes from the
        // bean of the most recent query. A null info is sent as empty text with length 0, and "ok"
        // is sent with length 2. The Long status is narrowed with toInt.
        if (service.whatsAppProxy?.client != null) {
            service.whatsAppProxy?.loginStatusCallback = { loginStatusQueue: Long, info: String? ->
                LogUtils.logDebug("loginStatusQueue status = $loginStatusQueue, info = $info")
                val infoData: String = info ?: ""
                WatchSendUtils.sendSocialSoftStatus(
                    SocialSoftLoginStatusReportBean(
                        bean.appType,
                        loginStatusQueue.toInt(),
                        infoData.length,
                        infoData
                    )
                )
            }
        }
    }
}
