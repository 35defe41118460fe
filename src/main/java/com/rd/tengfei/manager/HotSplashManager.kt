/*
 * Decides when to show a splash ad on a warm return to the foreground, loads it through
 * YFAdSplashAds and opens SplashHotActivity once the load succeeds. init registers an activity
 * callback that tracks the resumed activity, plus a process lifecycle observer. ON_START starts a
 * five-minute loop that reports foreground status to the watch and calls tryShowAd; ON_STOP
 * cancels that loop. tryShowAd passes a few one-shot gates, then loadAd creates the SDK object
 * with CYFSplashListener, whose callbacks move adStatus and forward events to the
 * HotSplashShowCall given to showAd. All state sits in the single instance from getInstance.
 */
package com.rd.tengfei.manager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.rd.rdagent.AliAgentManager
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.Response
import com.rd.rdhttp.bean.http.app.AdsCollect
import com.rd.rdhttp.bean.http.chatgpt.AdsCollectReq
import com.rd.rdhttp.callback.NetworkCallback
import com.rd.rdhttp.impl.AdsImpl
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchJob
import com.rd.rdutils.rxjava3.RxCallback
import com.rd.rdutils.rxjava3.RxUtils
import com.rd.tengfei.ui.ads.SplashActivity
import com.rd.tengfei.ui.ads.SplashHotActivity
import com.rd.tengfei.ui.ads.listener.AbsListener
import com.rd.wepay.WePayCertManager
import com.pribefen.android.core.splash.YFAdSplashAds
import com.pribefen.android.core.splash.YFSplashListener
import com.pribefen.android.model.YFAdError

import java.lang.ref.SoftReference
import java.util.Objects

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import kotlin.jvm.JvmStatic

/**
 * Description App热启动广告插屏
 */
class HotSplashManager {

    /**
     * Created anew by each loadAd and released by destroyAd; showAd does nothing while it is null.
     */
    private var adSplashAds: YFAdSplashAds? = null
    /**
     * One-shot flag set from outside; the next tryShowAd consumes it and skips loading, and
     * destroyAd also clears it.
     */
    private var splashStart = false
    private var showCall: HotSplashShowCall? = null
    private var initialized = false
    /**
     * Stays true until tryShowAd or an ON_STOP consumes it, so the process's first trip to the
     * foreground shows no hot ad.
     */
    private var coldBoot = true
    /**
     * Set on click or close and cleared when SplashHotActivity is opened; isSplashFinished reads
     * it.
     */
    private var adClicked = false
    private var adsEnable = true
    private var intervalSeconds = 0
    private var maxTimes = 0
    private var appForeground = false
    /**
     * At most one loop runs, since ON_START cancels the old job before launching a new one and
     * ON_STOP cancels it.
     */
    private var loopJob: Job? = null
    /**
     * Last resumed activity, cleared only when that same instance is destroyed.
     */
    private var currentActivity: Activity? = null
    /**
     * Moves DEFAULT to LOADING, then to SUCCESS or FAIL, then to SHOW and CLOSE as SDK callbacks
     * arrive.
     */
    private var adStatus: AdStatus? = AdStatus.DEFAULT

    /**
     * Each setter returns the singleton rather than this, so chained calls always continue on
     * getInstance().
     */
    fun setAdsEnable(adsEnable: Boolean): HotSplashManager {
        this.adsEnable = adsEnable
        return getInstance()
    }

    fun setMaxTimes(maxTimes: Int): HotSplashManager {
        this.maxTimes = maxTimes
        return getInstance()
    }

    fun setIntervalSeconds(timeInterval: Int): HotSplashManager {
        this.intervalSeconds = timeInterval
        return getInstance()
    }

    /**
     * 展示广告
     */
    fun showAd(
        activity: Activity?,
        adContainer: ViewGroup?,
        adLogoLly: ViewGroup?,
        splashAdCall: HotSplashShowCall?,
    ) {
        // Once onAdExposure moves the status to SHOW, a repeated showAd for the same ad returns
        // here.
        if (adStatus != AdStatus.SUCCESS) {//只有成功才能展示
            return
        }
        adSplashAds?.let {
            // The callback is kept only when an ad object exists, so later close or render-failure
            // events reach this caller.
            showCall = splashAdCall
            it.showAds(activity, adContainer)
        }
    }

    fun isSupported(): Boolean {
        return true
    }

    /**
     * Each gate clears its own one-shot flag and returns, so one call consumes at most one flag;
     * only a call that passes all of them can load.
     */
    fun tryShowAd(activity: Activity) {
        if (BleSpUtils.getInstance().isAppFirstStart()) {
            BleSpUtils.getInstance().setAppFirstStart(false)
            return
        }
        if (coldBoot) { //冷启动
            coldBoot = false
            return
        }
        if (splashStart) { //冷启动广告已展示过
            splashStart = false
            return
        }
        // A request still in flight blocks a second one; any other status, FAIL and SUCCESS
        // included, allows a new load.
        if (adStatus == AdStatus.LOADING) {//请求过了
            return
        }
        if (adsEnable && AdManagerHelper.shouldShowAd(false)) { //热启动判断条件
            loadAd(activity)//加载
        }
    }

    /**
     * LOADING is set before the SDK object is built, so a tryShowAd that runs meanwhile stops at
     * its LOADING check; any earlier ad object is destroyed first.
     */
    fun loadAd(context: Activity?) {
        updateAdStatus(AdStatus.LOADING)
        adSplashAds?.destroy()
        adSplashAds = YFAdSplashAds(context, CYFSplashListener(this@HotSplashManager, context))
        // loadOnly fetches without displaying; the listener's onAdSuccess opens the page that
        // shows it.
        adSplashAds?.loadOnly("YOUR_SPLASH_AD_ID")
    }

    fun reportAppStatus() {
        // Sends 1 while in the foreground and 0 otherwise.
        updateAppStatus(if (appForeground) 1 else 0)
    }

    private fun updateAppStatus(status: Int) {
        LogUtils.logDebug("SplashManager updateAppStatus status:$status")
        // While either certification is in progress nothing is sent; the next periodic or
        // lifecycle report sends the status again.
        if (AliAgentManager.getInstance().isCertificating) {
            LogUtils.logDebug("SplashManager AliAgentManager isCertificating")
            return
        }
        if (WePayCertManager.getInstance().isCertRequested) {
            LogUtils.logDebug("SplashManager WePayCertManager isCertificating")
            return
        }

        WatchSendUtils.updateAppStatus(status)
    }

    fun setAdClicked() {
        adClicked = true
    }

    fun closeAd() {
        // Marking the ad as clicked makes isSplashFinished return true before the caller is told
        // and the ad is released.
        adClicked = true
        showCall?.onAdClose()
        destroyAd()
    }

    fun updateAdStatus(adStatus: AdStatus?) {
        this.adStatus = adStatus
        // Only SHOW triggers the caller's exposure callback; every status is stored.
        if (adStatus == AdStatus.SHOW) {
            showCall?.onAdExposure()
        }

        Objects.toString(adStatus)
    }

    fun handleRenderFailure() {
        showCall?.onAdRenderFailed()
        destroyAd()
    }

    fun handleAdFailure(yfAdError: YFAdError?) {
        // The listener has already set FAIL, so here the ad object is simply released.
        destroyAd()
    }

    fun destroyAd() {
        adSplashAds?.let {
            it.destroy()
            adSplashAds = null
        }
        // Clearing this also drops a pending skip from setSplashStart whenever an ad is destroyed.
        splashStart = false
    }

    fun setSplashStart(splashStart: Boolean) {
        this.splashStart = splashStart
    }


    fun init(application: Application) {
        // A second call returns here, so the callbacks and observer are registered once.
        if (initialized) {
            return
        }

        initialized = true
        registerActivityCallbacks(application)
        // ProcessLifecycleOwner reports ON_START and ON_STOP for the app as a whole, not per
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        LogUtils.logDebug("App 切到前台")
                        // Without a known resumed activity the whole branch is skipped: no
                        // foreground flag, loop, report or ad attempt.
                        currentActivity?.let {
                            appForeground = true
                            loopJob?.cancel()
                            // The loop lives in the process lifecycle scope and sends its first
                            // report five minutes after start; the call below sends one at once.
                            loopJob = ProcessLifecycleOwner.get().lifecycleScope.launchJob {
                                while (true) {
                                    delay(300000L) // 5 * 60 * 1000 毫秒
                                    reportAppStatus()
                                }
                            }
                            reportAppStatus()
                            if (it !is SplashActivity) {//冷启动不处理广告展示
                                // The resumed activity is handed on so it can later start
                                // SplashHotActivity.
                                tryShowAd(it)
                            }
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        LogUtils.logDebug("App 切到后台")
                        appForeground = false
                        loopJob?.cancel()
                        reportAppStatus()
                        //是第一次启动需要清空
                        if (BleSpUtils.getInstance().isAppFirstStart()) {
                            LogUtils.logDebug("SplashManager onBackToBackground isSPAppFirstStart")
                            BleSpUtils.getInstance().setAppFirstStart(false)
                        }
                        // Backgrounding during the cold boot ends it, so the next ON_START can
                        // reach the ad checks.
                        if (coldBoot) {
                            LogUtils.logDebug("SplashManager onBackToBackground coldBoot")
                            coldBoot = false
                            return
                        }

                    }

                    else -> {

                    }
                }
            }

        })
    }

    private fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(
                activity: Activity,
            ) {
                // Each resume makes that activity the current one.
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // The identity check keeps a newer current activity when an older one is
                // destroyed.
                if (currentActivity === activity) {
                    currentActivity = null
                }
            }
        })
    }

    /**
     * Resets the click flag and records the show time through AdManagerHelper before launching;
     * with a null activity the time is still recorded but no page starts.
     */
    private fun openHotSplash(activity: Activity?) {
        adClicked = false
        AdManagerHelper.updateHotAdShowed() //更新热启动展示广告时间
        activity?.let {
            val intent = Intent()
            intent.setClass(activity, SplashHotActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Reaches the manager through AbsListener's getTarget and the activity through a
     * SoftReference; if that reference has been cleared, openHotSplash gets null and no page
     * opens.
     */
    class CYFSplashListener(hotSplashManager: HotSplashManager?, activity: Activity?) :
        AbsListener<HotSplashManager?>(hotSplashManager), YFSplashListener {

        private val activityRef: SoftReference<Activity?>

        init {
            activityRef = SoftReference(activity)
        }

        override fun onAdSuccess() {
            getTarget()?.let {
                it.updateAdStatus(AdStatus.SUCCESS)
                // SUCCESS is set before the page opens, so a showAd call from that page passes its
                // status check.
                it.openHotSplash(activityRef.get()) //成功加载后启动页面展示广告
            }
            RxUtils.runInBackground(object : RxCallback {
                override fun doInBackground() {
                    val instance = AdsImpl()
                    val adsCollectReq = AdsCollectReq()
                    val bindingDevice = BleSpUtils.getInstance().getBindingDevice()
                    val upgradeFirmversion = BleSpUtils.getInstance().getUpgradeFirmversion()
                    adsCollectReq.status =
                        if (TextUtils.isEmpty(bindingDevice.address)) 0 else 1 //当前已登录
                    adsCollectReq.type = 2 //1点击; 2展开
                    LogUtils.logDebug("advertCollect adsCollectReq=" + adsCollectReq)
                    // Firmware version is sent only when it is non-empty.
                    if (!TextUtils.isEmpty(upgradeFirmversion.version)) {
                        adsCollectReq.firmwareVersion = upgradeFirmversion.version
                    }
                    // The result is only logged; neither success nor failure changes the ad flow.
                    instance.collectAds(
                        adsCollectReq,
                        object : NetworkCallback<Response<AdsCollect>> {
                            override fun onSuccess(result: Response<AdsCollect>?) {
                                LogUtils.logDebug("advertCollect onResponse")
                            }

                            override fun onFailure(error: FailBean?) {
                                LogUtils.logDebug("advertCollect onFail")
                            }
                        })
                }

                override fun onComplete() {}
            })
        }

        /**
         * Both failure paths set FAIL, which makes isSplashFinished return true.
         */
        override fun onAdFailed(yfAdError: YFAdError?) {
            getTarget()?.let {
                it.updateAdStatus(AdStatus.FAIL)
                it.handleAdFailure(yfAdError)
            }
        }

        override fun onAdRenderFailed() {
            getTarget()?.let {
                it.updateAdStatus(AdStatus.FAIL)
                it.handleRenderFailure()
            }
        }

        override fun onAdExposure() {
            getTarget()?.let {
                it.updateAdStatus(AdStatus.SHOW)
            }
        }

        /**
         * A click records CLOSE and marks the ad as clicked, so isSplashFinished returns true at
         * once, but the ad object is not destroyed here.
         */
        override fun onAdClicked() {
            getTarget()?.let {
                it.updateAdStatus(AdStatus.CLOSE)
                it.setAdClicked()
            }
        }

        override fun onAdClosed() {
            getTarget()?.let {
                it.updateAdStatus(AdStatus.CLOSE)
                it.closeAd()
            }
        }

    }

    fun isSplashFinished(): Boolean {
        // Example: while the status is SUCCESS or SHOW and the ad was not clicked this is false; a
        // click, a close or any failure makes it true.
        return adClicked || adStatus == AdStatus.FAIL || adStatus == AdStatus.CLOSE
    }

    enum class AdStatus {
        DEFAULT,
        LOADING,
        SUCCESS,
        SHOW,//SHOW = 3;广告展示
        CLOSE,//CLOSE = 4;广告关闭
        FAIL//FAIL = 5;广告失败
    }

    /**
     * Implemented by the caller of showAd; the manager forwards render failure, exposure and close
     * to it.
     */
    interface HotSplashShowCall {
        fun onAdRenderFailed() //广告渲染失败

        fun onAdExposure() //广告展示是否要打开其他页面

        fun onAdClose()//广告关闭
    }

    companion object {
        private const val TAG = "SplashManager"

        @JvmStatic
        fun reset() {
        }

        /**
         * Kotlin's default lazy is synchronized, so threads calling getInstance get one shared
         * instance.
         */
        private val instanceLazy = lazy { createInstance() }

        @JvmStatic
        fun getInstance(): HotSplashManager {
            return instanceLazy.value
        }

        private fun createInstance(): HotSplashManager {
            return HotSplashManager()
        }
    }
}
