/*
 * Lazily created singleton that sets up the ad SDK with a config that turns on its close-app
 * receiver and turns off location use.
 */
package com.rd.tengfei.manager

import android.app.Application
import com.rd.rdutils.LogUtils
import com.pribefen.android.YFAdsConfig
import com.pribefen.android.YFAdsManager
import kotlin.jvm.JvmStatic

class Ads : Iads {
    companion object {
        @JvmStatic
        val instance: Ads by lazy { Ads() }
    }

    override
    fun initAdsSdk(application: Application, fromStart: Int) {
        val config: YFAdsConfig = YFAdsConfig.YFAdsConfigBuilder("YOUR_YFADS_APP_ID")
            .setCloseAppReceiver(true)
            .setCanUseLocation(false)
            .builder()
        // After the SDK is initialised, the caller's fromStart value is logged so the start path
        // can be told apart.
        YFAdsManager.getInstance().init(application, config)
        LogUtils.logDebug("TAG_Ads initAdsSDK source:" + fromStart)
    }
}
