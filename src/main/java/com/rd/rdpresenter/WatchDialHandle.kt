/*
 * Handles watch-face (dial) work for a WatchDialView: it fetches catalogue pages from the server,
 * downloads dial zips, checks them by MD5, and pushes them to the connected watch. It also
 * deletes, sorts and sends preview, byte and track data. At construction it creates a pusher for
 * the current device platform (Rtk, Mtk or JieLi) and routes that pusher's fail, progress and
 * success callbacks to the view. Push paths first look for a cached zip that passes
 * isFileMd5Matching. On a match they reset the shared download counter, then unzip and push inside
 * scope().launchWithResult and hand the result to the view. On a miss they start a download, and
 * downloadCount caps repeated attempts. release() pauses downloads, disposes the latest download
 * subscription and cancels the handle's jobs.
 */
package com.rd.rdpresenter

import android.graphics.Bitmap
import android.text.TextUtils
import com.google.gson.Gson
import com.rd.rdbluetooth.bean.SingleWatchDialBean
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.utils.WatchFileUtils
import com.rd.rdhttp.bean.ErrorCode
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.Response
import com.rd.rdhttp.bean.http.device.WatchDialPageReq
import com.rd.rdhttp.bean.http.device.WatchDialPageRes
import com.rd.rdhttp.bean.other.DialData
import com.rd.rdhttp.callback.NetworkCallback
import com.rd.rdhttp.download.IDownloadCallback
import com.rd.rdhttp.download.IDownloadInfo
import com.rd.rdhttp.download.IDownloadManager
import com.rd.rdhttp.impl.WatchDialImpl
import com.rd.rdmtk.bean.other.MtkWatchPushData
import com.rd.rdmtk.listener.MtkPushDialListener
import com.rd.rdmtk.mtkwatchdial.MtkWatchDial
import com.rd.rdnordic.listener.PushDialListener
import com.rd.rdnordic.listener.RuSendFileListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.main.RDNordicSendFile
import com.rd.rdnordic.platform.jieli.CatchWatchOp
import com.rd.rdnordic.platform.jieli.JLWatchOp
import com.rd.rdnordic.platform.jieli.JLWatchPush
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdnordic.ruwatchdial.RuWatchPush
import com.rd.rdnordic.ruwatchdial.rudialbean.JLWatchEntryBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean
import com.rd.rdnordic.ruwatchdial.rudialbean.WatchDialElementBean
import com.rd.rdnordic.utils.PushErr
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdpresenter.view.dial.WatchDialView
import com.rd.rdutils.AppProvider
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.MD5Utils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.launchWithResult
import com.rd.tengfei.ui.chatgpt.HandleRelease
import com.rd.tengfei.ui.chatgpt.TaskHandle
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.Arrays
import java.util.Locale

/**
 * Keeps the view every callback reports to; the scope factory is handed to TaskHandle, and each
 * coroutine here is started from a fresh scope() call.
 */
class WatchDialHandle(scope: () -> CoroutineScope, val view: WatchDialView) :
    TaskHandle(scope), HandleRelease {
    /**
     * Subscription of the most recently started download; each new download overwrites it, so
     * release() can dispose only the latest one.
     */
    private var disposable: Disposable? = null
    /**
     * Download attempts made since the last cached zip that passed its MD5 check; a push or
     * resource path resets it to 0 on a match, and downloadDialFile resets it when it reaches
     * maxDownloadCount.
     */
    private var downloadCount: Int = 0
    private val maxDownloadCount = 3
    /**
     * Created by the first sendFilePreview or sendFileBytes call and reused by both afterwards.
     */
    private var nordicSendFile: RDNordicSendFile? = null


    /**
     * At most one of these three pushers is created in init, chosen by the device platform at
     * construction time; the other two stay null and the null-safe calls on them do nothing.
     */
    private var ruWatchPush: RuWatchPush? = null
    private var mtkWatchDial: MtkWatchDial? = null
    private var jlWatchPush: JLWatchPush? = null

    companion object {
        private const val TAG = "WatchDialHandle"
    }

    /**
     * Tears down in a fixed order: pause downloads, dispose the last download subscription, then
     * cancel and clear the TaskHandle work.
     */
    override fun release() {
        IDownloadManager.instance.pauseAll()
        disposable?.let {
            it.dispose()
        }
        cancelJobs()
        clearTasks()
    }

    /**
     * Runs once, so a device connected or switched after construction does not change which pusher
     * exists. With no device event, no bleBase or no matching platform, no pusher is made.
     */
    init {
        getDeviceEvent()?.apply {
            bleBase?.apply {
                if (isRtkDevice()) {
                    LogUtils.logDebug("WatchDialHandle init() NordicDevice")
                    // The Rtk pusher's fail code, progress and success go straight to the view.
                    ruWatchPush = RuWatchPush().apply {
                        init(object : PushDialListener {
                            override fun onPushDialFail(errCode: Int) {
                                view.onPushDialFail(errCode)
                            }

                            override fun onPushDialProgress(max: Int, pro: Int) {
                                view.onPushDialProgress(max, pro)
                            }

                            override fun onPushDialSuccess() {
                                view.onPushDialSuccess()
                            }
                        })
                    }
                } else if (isMtkDevice()) {
                    LogUtils.logDebug("WatchDialHandle init() MtkDevice")
                    mtkWatchDial = MtkWatchDial().apply {
                        setPushDialListener(object : MtkPushDialListener {
                            override fun onPushDialFail() {
                                // The Mtk listener reports failure without a code, so the fixed
                                // PushErr.ERR_REGULAR value is passed to the view instead.
                                view.onPushDialFail(PushErr.ERR_REGULAR.value)
                            }

                            override fun onPushDialProgress(max: Int, pro: Int) {
                                view.onPushDialProgress(max, pro)
                            }

                            override fun onPushDialSuccess() {
                                view.onPushDialSuccess()
                            }
                        })
                    }
                } else if (isJieLiDevice()) {
                    LogUtils.logDebug("WatchDialHandle init() JieliDevice")
                    jlWatchPush = JLWatchPush().apply {
                        // Unlike the other two pushers, the JieLi one also receives this handle as
                        // its first argument.
                        setPushDialListener(this@WatchDialHandle,object : PushDialListener {
                            override fun onPushDialFail(errCode: Int) {
                                view.onPushDialFail(errCode)
                            }

                            override fun onPushDialProgress(max: Int, pro: Int) {
                                view.onPushDialProgress(max, pro)
                            }

                            override fun onPushDialSuccess() {
                                view.onPushDialSuccess()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * @param filePath 表盘资源URL
     * @param fileName 表盘资源名
     */
    private fun downloadDialFile(filePath: String, fileName: String?) {
        // Both overloads share this counter, which a dial file that passes its MD5 check resets.
        // Three downloads in a row without such a pass each start; the fourth hits the cap,
        // resets the counter to 0 and returns without downloading; the fifth downloads again.
        if (downloadCount >= maxDownloadCount) {
            // Hitting the cap is reported through view.showProgress, the same call this overload
            // makes on a download error.
            view.showProgress()
            downloadCount = 0
            return
        }
        val path = FileUtils.getWatchDialDir(AppProvider.application()).getAbsolutePath()
        // A null fileName produces the file "null.zip", because Kotlin's toString() on null yields
        // "null".
        val fileNameFile = fileName.toString() + ".zip"
        // path!! throws if the watch-dial directory has no absolute path.
        IDownloadManager.instance.download(
            AppProvider.application(), filePath, path!!, fileNameFile, object : IDownloadCallback {
                override fun onSubscribed(d: Disposable) {
                    disposable = d
                }

                override fun onDownloadUpdated(info: IDownloadInfo) {
                    // The download state arrives as a string in info.cacheDir. Only "over" and
                    // "error" reach the view, and "over" only hides progress, so pushing the new
                    // file takes another downloadAndPush call.
                    when (info.cacheDir) {
                        "over" -> {
                            view.hideProgress()
                        }

                        "download" -> {

                        }

                        "error" -> {
                            view.showProgress()
                        }

                        "pause" -> {

                        }

                        "cancel" -> {
                        }
                    }
                }
            })
        // Each download request counts, whatever its outcome, until the downloaded file passes
        // its MD5 check or the cap is reached.
        downloadCount++
    }

    /**
     * Download used for custom dial resources: on "over" it calls downloadCustomDialResource
     * again, which rechecks the MD5 and either shows the images or downloads once more. Example:
     * if the file keeps failing its check (which deletes it), downloads run with the counter at 0,
     * 1 and 2. The fourth pass sees 3, logs, resets the counter to 0 and ends the loop.
     */
    private fun downloadDialFile(downloadUrl: String, dialId: String?, md5: String) {
        if (downloadCount >= maxDownloadCount) {
            LogUtils.logDebug("下载自定义表盘资源失败")
            downloadCount = 0
            return
        }
        val path = FileUtils.getWatchDialDir(AppProvider.application()).getAbsolutePath()
        val downDialId = dialId.toString() + ".zip"
        IDownloadManager.instance.download(AppProvider.application(), downloadUrl, path!!, downDialId, object : IDownloadCallback {
            override fun onSubscribed(d: Disposable) {
                disposable = d
            }

            override fun onDownloadUpdated(info: IDownloadInfo) {
                when (info.cacheDir) {
                    "over" -> {
                        // Goes back through the MD5 check instead of using the file directly, so a
                        // bad download is deleted and retried under the cap.
                        LogUtils.logErrorMessage("onIDownloadCallback---downLoadCustomDialResource---dialId=" + dialId
                                + "---downloadUrl=" + downloadUrl)
                        downloadCustomDialResource(
                            downloadUrl,
                            dialId, md5
                        )
                    }

                    "download" -> {

                    }

                    "error" -> {

                    }

                    "pause" -> {

                    }

                    "cancel" -> {
                    }
                }
            }
        })
        downloadCount++
    }

    /**
     * 获取自定义表盘的缩放图片资源
     * @param dialId String?
     */
    private fun getCustomDialScaleResource(dialId: String?) {
        // The scaled bitmaps unzipped for dialId are given to view.showDialImages once the
        // launched block returns them.
        LogUtils.logDebug("WatchDialHandle getCustomDialScaleResource")
        scope().launchWithResult({
            WatchFileUtils.unzipCustomScaleBitmaps(AppProvider.application(), dialId)
        }) {
            view.showDialImages(it)
        }
    }

    /**
     * Requests one page of the dial catalogue. With a null pageBean it builds the request from the
     * stored watch dial and the current device, then passes it to view.onPageRequest so the caller
     * can hand it back for later pages. Angle type, major version and page index are set on every
     * call. Nothing happens without a device event and bleBase.
     */
    fun requestDialPage(pageBean: WatchDialPageReq?, dialType: String?, index: Int) {
        LogUtils.logDebug("WatchDialHandle,WatchDialOptionPresenter---getData()---dialPageBean=$pageBean" + "---dialType=" + dialType + "---index=" + index)
        val watchDial = getBleSpUtils().getWatchDial()
        val deviceEvent = getDeviceEvent()
        deviceEvent?.apply {
            bleBase?.apply {
                var dialPageBean = pageBean
                if (dialPageBean == null) {
                    dialPageBean = WatchDialPageReq()
                    // Screen size is width*height with English-locale digits; for example, width
                    // 240 and height 280 give "240*280".
                    dialPageBean.setScreenSize(
                        String.format(Locale.ENGLISH, "%d*%d", watchDial.getWidth(), watchDial.getHeight())
                    )
                    dialPageBean.setScreenType(watchDial.getShape().toString())
                    dialPageBean.setDialType(dialType)
                    dialPageBean.setDeviceType(getDeviceType(deviceEvent))
                    dialPageBean.setFirmwareType(firmwareVersionInfo)

                    // The stored dial info is sent as the dial ID with "|" percent-encoded as
                    // "%7C", except when dialType is "2".
                    if (!TextUtils.isEmpty(watchDial.getInfo()) && "2" != dialType) {
                        dialPageBean.setDialId(watchDial.getInfo().replace("|", "%7C"))
                    }
                    view.onPageRequest(dialPageBean)
                }

                dialPageBean.setAngleType(watchDial.getScreenAngleType())
                dialPageBean.setMajorVersion(watchDial.getVersion().toString())
                dialPageBean.setPage(index)
                // A new WatchDialImpl is created for each request; a parsed reply goes to
                // view.showPage and a transport failure to view.onFail.
                WatchDialImpl().fetchWatchDialPage(dialPageBean, object : NetworkCallback<Response<List<DialData>>> {
                    override fun onSuccess(data: Response<List<DialData>>?) {
                        val res = WatchDialPageRes()
                        // Only an Ok code copies the list, message and next page. A null reply is
                        // reported as NetworkError, and any other code is passed on by itself.
                        if (data != null && data.getCode() == ErrorCode.Ok.getCode()) {
                            res.setCode(data.getCode())
                            res.setData(data.getData() as ArrayList<DialData>?)
                            res.setMessage(data.getMessage())
                            res.setNextPage(data.getNextPage())
                        } else if (data == null) {
                            res.setCode(ErrorCode.NetworkError.getCode())
                        } else {
                            res.setCode(data.getCode())
                        }
                        LogUtils.logErrorMessage("WatchDialHandle,WatchDialOptionPresenter---getData()---baseView.onResponse(pageBean)")
                        val list = res.getData()
                        LogUtils.logErrorMessage("WatchDialHandle,WatchDialOptionPresenter---getData()---baseView.onResponse,list=" + list)
                        LogUtils.logErrorMessage("WatchDialHandle,WatchDialOptionPresenter---getData()---baseView.onResponse,list.size()=)" + list.size)
                        view.showPage(res)
                    }

                    override fun onFailure(failBean: FailBean?) {
                        var failBean = failBean
                        // A missing FailBean is replaced with one carrying NetworkError, so
                        // view.onFail never receives null.
                        if (failBean == null) {
                            failBean = FailBean()
                            failBean.setErrorCode(ErrorCode.NetworkError)
                        }
                        view.onFail(failBean)
                    }
                })
            }
        }
    }

    /**
     * Same flow as requestDialPage plus a device-type log line. The one behavioural difference is
     * that the dial ID is left out when dialType is "-1" rather than "2".
     */
    fun requestDialPageAlt(pageBean: WatchDialPageReq?, dialType: String?, index: Int) {
        LogUtils.logErrorMessage("WatchDialHandle,WatchDialOptionPresenter---getData1()---dialPageBean=$pageBean" + "---dialType=" + dialType + "---index=" + index)
        val watchDial = getBleSpUtils().getWatchDial()
        val deviceEvent = getDeviceEvent()
        deviceEvent?.apply {
            bleBase?.apply {
                var dialPageBean = pageBean
                if (dialPageBean == null) {
                    dialPageBean = WatchDialPageReq()
                    dialPageBean.setScreenSize(
                        String.format(Locale.ENGLISH, "%d*%d", watchDial.getWidth(), watchDial.getHeight())
                    )
                    dialPageBean.setScreenType(watchDial.getShape().toString())
                    dialPageBean.setDialType(dialType)
                    dialPageBean.setDeviceType(getDeviceType(deviceEvent))
                    LogUtils.logErrorMessage("WatchDialHandle,WatchDialOptionPresenter---getData1()---dialPageBean.setDeviceType=" + getDeviceType(deviceEvent))
                    dialPageBean.setFirmwareType(firmwareVersionInfo)

                    if (!TextUtils.isEmpty(watchDial.getInfo()) && "-1" != dialType) {
                        dialPageBean.setDialId(watchDial.getInfo().replace("|", "%7C"))
                    }
                    view.onPageRequest(dialPageBean)
                }

                dialPageBean.setAngleType(watchDial.getScreenAngleType())
                dialPageBean.setMajorVersion(watchDial.getVersion().toString())
                dialPageBean.setPage(index)
                WatchDialImpl().fetchWatchDialPage(dialPageBean, object : NetworkCallback<Response<List<DialData>>> {
                    override fun onSuccess(data: Response<List<DialData>>?) {
                        val res = WatchDialPageRes()
                        if (data != null && data.getCode() == ErrorCode.Ok.getCode()) {
                            res.setCode(data.getCode())
                            res.setData(data.getData() as ArrayList<DialData>?)
                            res.setMessage(data.getMessage())
                            res.setNextPage(data.getNextPage())
                        } else if (data == null) {
                            res.setCode(ErrorCode.NetworkError.getCode())
                        } else {
                            res.setCode(data.getCode())
                        }
                        LogUtils.logErrorMessage("WatchDialHandle,WatchDialOptionPresenter---getData1()---baseView.onResponse(pageBean)")
                        val list = res.getData()
                        LogUtils.logErrorMessage("WatchDialHandle,WatchDialOptionPresenter---getData1()---baseView.onResponse,list=" + list)
                        LogUtils.logErrorMessage("WatchDialHandle,WatchDialOptionPresenter---getData1()---baseView.onResponse,list.size()=)" + list.size)
                        view.showPage(res)
                    }

                    override fun onFailure(failBean: FailBean?) {
                        var failBean = failBean
                        if (failBean == null) {
                            failBean = FailBean()
                            failBean.setErrorCode(ErrorCode.NetworkError)
                        }
                        view.onFail(failBean)
                    }
                })
            }
        }
    }

    /**
     * Maps the platform to the numeric device type used in page requests: Mtk gives 0, Rtk 1,
     * JieLi 2, and JieLi on the JL707 platform 5. Without an event, without bleBase, or with no
     * matching platform the result is -1. Mtk is tested first, then Rtk, so the earliest matching
     * flag wins.
     */
    private fun getDeviceType(deviceEvent: ChangesDeviceEvent?): Int {
        var type = -1
        if (deviceEvent != null) {
            deviceEvent.apply {
                bleBase?.apply {
                    if (isMtkDevice) {
                        type = 0
                    } else if (isRtkDevice) {
                        type = 1
                    } else if (isJieLiDevice) {
                        if (BleMcuHelper.isJl707Platform()) {
                            type = 5
                            LogUtils.logErrorMessage("WatchDialHandle getDeviceType---当前获取表盘的设备类型---杰里---" + type)
                        } else {
                            type = 2
                            LogUtils.logErrorMessage("WatchDialHandle getDeviceType---当前获取表盘的设备类型---杰里---" + type)
                        }
                    }
                }
            }
        }
        return type
    }

    fun isWatchSendAvailable(): Boolean {
        return WatchSendUtils.getDialInfo()
    }

    /**
     * Only device types 1, 2 and 5 (Rtk and both JieLi kinds, per getDeviceType) fetch custom
     * resources; Mtk and unknown devices return at once. A cached zip that passes the MD5 check
     * resets the counter and is unzipped for its scaled images. Otherwise the md5 overload of
     * downloadDialFile fetches it and calls back here.
     */
    fun downloadCustomDialResource(downloadUrl: String, customDialId: String?, md5: String) {
        val deviceType = getDeviceType(getDeviceEvent())
        if (deviceType != 1 && deviceType != 2 && deviceType != 5) {
            return
        }
        val zipFile = FileUtils.getWatchZipFile(AppProvider.application(), customDialId)
        if (zipFile != null && isFileMd5Matching(zipFile, md5)) {
            downloadCount = 0
            getCustomDialScaleResource(customDialId)
            return
        }
        downloadDialFile(downloadUrl, customDialId, md5)
    }

    /**
     * Dispatches by platform: Rtk uses the colour-adjusting push, Mtk its own path, and JieLi goes
     * through downloadAndPushJieli except in one replace case. Null data or a missing bleBase is
     * only logged.
     */
    fun downloadAndPush(watchPushData: WatchPushData?) {
        if (watchPushData == null) {
            LogUtils.logErrorMessage("WatchDialHandle downloadAndPush() Error,watchPushData == null")
            return
        }

        val bleBase = getDeviceEvent()?.bleBase
        if (bleBase == null) {
            LogUtils.logErrorMessage("WatchDialHandle downloadAndPush() Error,bleBase == null")
            return
        }

        if (bleBase.isRtkDevice) {
            downloadAndPushMcuAgmAdjustColor(watchPushData)
        } else if (bleBase.isMtkDevice) {
            downloadAndPushMtk(watchPushData)
        } else if (bleBase.isJieLiDevice) {
            // JL707 watches always take downloadAndPushJieli; the replace check below applies only
            // to other JieLi watches.
            if (BleMcuHelper.isJl707Platform()) {
                downloadAndPushJieli(watchPushData)
            } else {
                // A replacement (highlighted) with an empty title only queries the replaced dial
                // through deleteWatchDialId and pushes nothing.
                if (watchPushData.highlighted) {
                    if (TextUtils.isEmpty(watchPushData.title)) {
                        deleteWatchDialId(watchPushData.current)
                    } else {
                        downloadAndPushJieli(watchPushData)
                    }
                } else {
                    //非替换表盘 直接推送
                    downloadAndPushJieli(watchPushData)
                }
            }
        }
    }

    /**
     * Everything runs inside jlWatchPush?.apply, so a null JieLi pusher means nothing at all
     * happens, not even a download. With a cached zip that passes the MD5 check, it unzips and
     * pushes in a launched block and returns through the dialPush label. Otherwise it only
     * downloads the zip, and the push waits for a later call.
     */
    private fun downloadAndPushJieli(watchPushData: WatchPushData) {
        LogUtils.logDebug("downloadAndPushJieli")
        val zipFile = FileUtils.getWatchZipFile(AppProvider.application(), watchPushData.dialId)
        jlWatchPush?.apply dialPush@{
            if (zipFile != null && isFileMd5Matching(zipFile, watchPushData.md5)) {
                //表盘资源已下载
                downloadCount = 0
                // JL707 watches use JLWatchEntryBean and the 707 push call; other JieLi watches
                // use RuWatchEntryBean and the same push calls as the Rtk path.
                if (BleMcuHelper.isJl707Platform()) {
                    scope().launchWithResult({
                        var ebList = JLWatchEntryBean()
                        // Inside the apply block, checkDialId, setCheckDialName, setCustomWatchId
                        // and notCheckFile all act on jlWatchPush.
                        checkDialId = watchPushData.current
                        LogUtils.logErrorMessage("JLWatchPushManager downloadAndPushJieli---param.getCheckWatchName()=" + watchPushData.title)
                        if (!TextUtils.isEmpty(watchPushData.title)) {
                            LogUtils.logErrorMessage("JLWatchPushManager downloadAndPushJieli---jlWatchPushManager.setCheckDialName=" + watchPushData.title)
                            setCheckDialName(watchPushData.title)
                        }

                        val customWatchIds =
                            BleSpUtils.getInstance().getWatchDial().nordicCustomWatchId
                        LogUtils.logErrorMessage(
                            "WatchDialHandle downloadAndPushJieli---customWatchIds=$customWatchIds"
                        )
                        // Split the same way as in setCustomWatchIds: "12|34|" becomes ["12",
                        // "34"] once the trailing empty item is dropped, and a value without "|"
                        // is used whole.
                        if (!TextUtils.isEmpty(customWatchIds)) {
                            // 多个ID以"|"拼接, 拆分后去掉末尾的空项
                            val ArrayCustomWatchIds = if (customWatchIds!!.contains("|")) {
                                customWatchIds.replace("|", "%7C").split("%7C".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                            } else {
                                arrayOf(customWatchIds)
                            }
                            setCustomWatchId(listOf(*ArrayCustomWatchIds))
                        }

                        // active selects the customised push. The zip becomes an entry bean in the
                        // chosen colour, and a WatchDialElementBean carries layout values copied
                        // from watchPushData. A null dateTimePosition or healthPosition leaves
                        // those element fields unset.
                        if (watchPushData.active) {
                            ebList = WatchFileUtils.zipToJieliDialEntry(
                                AppProvider.application(),
                                watchPushData.dialId, watchPushData.color
                            )
                            val mElement = WatchDialElementBean()
                            val dateTimePosition = watchPushData.dateTimePosition
                            if (null != dateTimePosition) {
                                mElement.setWeekX(dateTimePosition.second)
                                mElement.setWeekY(dateTimePosition.minute)
                            }
                            mElement.setHealthType(watchPushData.imageNames)
                            val healthPosition = watchPushData.healthPosition
                            if (null != healthPosition) {
                                mElement.setHealthIconX(healthPosition.heartRate)
                                mElement.setHealthIconY(healthPosition.bloodPressure)
                                mElement.setHealthValueX(healthPosition.bloodOxygen)
                                mElement.setHealthValueY(healthPosition.stepCount)
                            }
                            mElement.setWatchType(watchPushData.offsetX)
                            mElement.setWatchWidth(watchPushData.offsetY)
                            mElement.setWatchHeight(watchPushData.rotation)
                            mElement.setHasHealthFunction(watchPushData.visible)
                            mElement.setScreenType(watchPushData.screenType)
                            mElement.setWatchRadius(watchPushData.style)
                            mElement.setReplaceWatchDial(watchPushData.highlighted)
                            mElement.setUserTimePosition(watchPushData.checked)
                            mElement.setHealthFunctionColorSetSinglely(false)
                            // Turned on for jlWatchPush before this push and not turned back off
                            // anywhere here.
                            notCheckFile = true
                            LogUtils.logDebug("WatchDialHandle startPushWithDragTimeAdjustColorNew imageLocal:" + watchPushData.extraId + " previewImaPath:" + watchPushData.extra)
                            // 替换表盘时先删除原表盘ID
                            if (watchPushData.current != 0xffff && watchPushData.current != StringUtils.parseIntOrZero(
                                    watchPushData.dialId
                                )
                            ) {
                                LogUtils.logDebug("JLWatchPushManager downloadAndPushJieli--- deleteWatchDial checkId=" + watchPushData.current)
                                WatchSendUtils.deleteWatchDial(mutableListOf(watchPushData.current))
                            }
                            LogUtils.logDebug("JLWatchPushManager downloadAndPushJieli--- watchPushData.current=" + watchPushData.current)
                            LogUtils.logDebug("JLWatchPushManager downloadAndPushJieli--- watchPushData.dialId=" + watchPushData.dialId)
                            startPushWithDragTimeAdjustColor707(
                                ebList,
                                watchPushData.extraId,
                                watchPushData.extra ?: "",
                                mElement,
                                watchPushData.color,
                                watchPushData.current
                            )
                            // The lambda's value is what view.onResult receives: this entry bean
                            // here, or the list of unzipped paths in the other branch.
                            ebList
                        } else {
                            val filePaths = WatchFileUtils.unzipToFilePaths(
                                AppProvider.application(), watchPushData.dialId
                            )
                            // With no unzipped paths nothing is pushed, and the empty list still
                            // goes to the view.
                            if (filePaths.isNotEmpty()) {
                                val path = findMatchingPath(watchPushData.dialId, filePaths)
                                LogUtils.logDebug("WatchDialHandle 市场表盘路径 WatchPath:$path")
                                // A replacement deletes the current dial and pushes the matched
                                // file under the current ID. Otherwise a current of 0xffff pushes
                                // under ID 0, and any other current ID is only deleted, with no
                                // push in this branch.
                                if (watchPushData.highlighted) {
                                    LogUtils.logDebug("WatchDialHandle jlWatchPushManager.replaceWatchDial---WatchPath=$path")
                                    WatchSendUtils.deleteWatchDial(mutableListOf(watchPushData.current))
                                    startPush(path, watchPushData.current)
                                } else {
                                    LogUtils.logDebug("WatchDialHandle jlWatchPushManager 当前表盘的ID---DialId=" + watchPushData.current)
                                    if (watchPushData.current == 0xffff) {
                                        startPush(path, 0)
                                    } else {
                                        LogUtils.logDebug("WatchDialHandle jlWatchPushManager.deleteWatchDial---DialId=" + watchPushData.current)
                                        WatchSendUtils.deleteWatchDial(mutableListOf(watchPushData.current))
                                    }
                                }
                            }
                            filePaths
                        }
                    }) {
                        view.onResult(it)
                    }
                    // Returning from the labelled apply skips the download at its end.
                    return@dialPush
                } else {
                    scope().launchWithResult({
                        var ebList = RuWatchEntryBean()
                        checkDialId = watchPushData.current
                        if (!TextUtils.isEmpty(watchPushData.title)) {
                            setCheckDialName(watchPushData.title)
                        }

                        val customWatchIds =
                            BleSpUtils.getInstance().getWatchDial().nordicCustomWatchId
                        if (!TextUtils.isEmpty(customWatchIds)) {
                            // 多个ID以"|"拼接, 拆分后去掉末尾的空项
                            val ArrayCustomWatchIds = if (customWatchIds!!.contains("|")) {
                                customWatchIds.replace("|", "%7C").split("%7C".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                            } else {
                                arrayOf(customWatchIds)
                            }
                            setCustomWatchId(listOf(*ArrayCustomWatchIds))
                        }

                        // Unlike the 707 branch, no dial is deleted before this push. Replacing an
                        // unzipped dial goes through replaceWatchDial with the first path instead
                        // of a matched one.
                        if (watchPushData.active) {
                            ebList = WatchFileUtils.zipToJieliEntry(
                                AppProvider.application(),
                                watchPushData.dialId, watchPushData.color
                            )
                            val mElement = WatchDialElementBean()
                            val dateTimePosition = watchPushData.dateTimePosition
                            if (null != dateTimePosition) {
                                mElement.setWeekX(dateTimePosition.second)
                                mElement.setWeekY(dateTimePosition.minute)
                            }
                            mElement.setHealthType(watchPushData.imageNames)
                            val healthPosition = watchPushData.healthPosition
                            if (null != healthPosition) {
                                mElement.setHealthIconX(healthPosition.heartRate)
                                mElement.setHealthIconY(healthPosition.bloodPressure)
                                mElement.setHealthValueX(healthPosition.bloodOxygen)
                                mElement.setHealthValueY(healthPosition.stepCount)
                            }
                            mElement.setWatchType(watchPushData.offsetX)
                            mElement.setWatchWidth(watchPushData.offsetY)
                            mElement.setWatchHeight(watchPushData.rotation)
                            mElement.setHasHealthFunction(watchPushData.visible)
                            mElement.setScreenType(watchPushData.screenType)
                            mElement.setWatchRadius(watchPushData.style)
                            mElement.setReplaceWatchDial(watchPushData.highlighted)
                            mElement.setUserTimePosition(watchPushData.checked)
                            mElement.setHealthFunctionColorSetSinglely(false)
                            notCheckFile = true
                            startPushWithDragTimeAdjustColor(
                                ebList,
                                watchPushData.extraId,
                                watchPushData.extra ?: "",
                                mElement
                            )
                        } else {
                            val filePaths = WatchFileUtils.unzipToFilePaths(
                                AppProvider.application(), watchPushData.dialId
                            )
                            if (filePaths.isNotEmpty()) {
                                if (watchPushData.highlighted) {
                                    replaceWatchDial(filePaths[0])
                                } else {
                                    startPush(filePaths[0], 0)
                                }
                            }
                        }
                        ebList
                    }) {
                        // Only the entry bean's list reaches the view. When the unzip branch ran,
                        // that is the list of the RuWatchEntryBean created at the start of the
                        // block.
                        view.onResult(it.list)
                    }
                    return@dialPush
                }
            }

            // Reached when the cached zip is missing or fails its MD5 check; this overload only
            // downloads and does not push afterwards.
            LogUtils.logDebug("downloadAndPushJieli downloadDialFile")
            downloadDialFile(watchPushData.filePath, watchPushData.dialId)
        }
    }

    /**
     * 检查本地缓存的表盘文件md5和服务器的否一致
     *
     * @param zipFile
     * @param serverMd5
     * @return true: 是MD5; false：错误的文件
     */
    private fun isFileMd5Matching(zipFile: File, serverMd5: String?): Boolean {
        // A null, empty or blank server MD5 means no hash check; the result is just whether
        // zipFile is a regular file.
        if (StringUtils.isEmptyOrNull(serverMd5)) {
            LogUtils.logDebug("isFileAndSameMD5() 服务器未返回MD5!")
            return zipFile.isFile()
        }
        if (StringUtils.isEmptyOrNull(serverMd5!!.trim { it <= ' ' })) {
            LogUtils.logDebug("isFileAndSameMD5() 服务器未返回MD5!")
            return zipFile.isFile()
        }
        // Both sides are lowercased, and a match only needs the local hash to contain the server
        // string, so an uppercase server hash still matches.
        val localMd5 = MD5Utils.md5(zipFile).lowercase(Locale.getDefault())
        val serverMd5Lower = serverMd5.lowercase(Locale.getDefault())
        LogUtils.logDebug("WatchDialOptionPresenter---isFileAndSameMD5() 本地计算:$localMd5  后台返回:$serverMd5Lower")
        if (localMd5.contains(serverMd5Lower)) return true
        // A mismatching archive is deleted so it is not reused on the next attempt.
        if (zipFile.exists()) zipFile.delete()
        return false
    }


    /**
     * Only passes the ID to WatchSendUtils.queryDialReplacedInfo; nothing in this method deletes a
     * dial directly.
     */
    fun deleteWatchDialId(dialIdReplaced: Int) {
        WatchSendUtils.queryDialReplacedInfo(dialIdReplaced)
    }

    /**
     * Queries replaced-dial info for each ID when a device event exists. It returns false in every
     * case, so callers cannot read success from it.
     */
    fun deleteWatchDials(watchIds: List<Int>): Boolean {
        if (getDeviceEvent() != null) {
            for (watchId in watchIds) {
                WatchSendUtils.queryDialReplacedInfo(watchId)
            }
        }
        return false
    }

    /**
     * 发送AI表盘预览到手表
     */
    fun sendAiPreviewData(previewDirPath: String) {
        // Null-safe: without a JieLi pusher the preview directory is not sent.
        jlWatchPush?.apply {
            sendAIPreViewData(previewDirPath)
        }
    }

    /**
     * Sends a bitmap through the Nordic file sender and is skipped on the JL707 platform. The
     * sender is built once with a listener that forwards fail, progress and success to the view,
     * and sendFileBytes shares it.
     */
    fun sendFilePreview(fileType: Int, preview: Bitmap) {
        if (BleMcuHelper.isJl707Platform()) return
        if (null == nordicSendFile) {
            nordicSendFile = RDNordicSendFile().apply {
                init(object : RuSendFileListener {
                    override fun onSendFileFail() {
                        view.onSendFileFail()
                    }

                    override fun onSendFileProgress(max: Int, progress: Int) {
                        view.onSendFileProgress(max, progress)
                    }

                    override fun onSendFileSuccess() {
                        view.onSendFileSuccess()
                    }
                })
            }
        }
        nordicSendFile!!.startSend(fileType, preview)
    }


    /**
     * Byte-array counterpart of sendFilePreview, with the same JL707 guard and the same shared
     * sender.
     */
    fun sendFileBytes(fileType: Int, byteArray: ByteArray) {
        if (BleMcuHelper.isJl707Platform()) return

        if (null == nordicSendFile) {
            nordicSendFile = RDNordicSendFile().apply {
                init(object : RuSendFileListener {
                    override fun onSendFileFail() {
                        view.onSendFileFail()
                    }

                    override fun onSendFileProgress(max: Int, progress: Int) {
                        view.onSendFileProgress(max, progress)
                    }

                    override fun onSendFileSuccess() {
                        view.onSendFileSuccess()
                    }
                })
            }
        }
        nordicSendFile!!.startSend(fileType, byteArray)
    }

    /**
     *  功能描述 : 发送轨迹数据文件目录
     *
     * @param trackDataDirPath
     */
    fun sendTrackData(trackDataDirPath: String) {
        // Null-safe: without a JieLi pusher the track directory is not sent.
        jlWatchPush?.apply {
            sendTrackData(trackDataDirPath)
        }
    }

    /**
     * 将本地保存的自定义表盘ID设置给杰理推送
     */
    fun setCustomWatchIds() {
        // Reads the stored "|"-joined ID string and splits it; for example, "7|9|" gives ["7",
        // "9"]. An empty stored value or a missing JieLi pusher leaves the pusher's ID list
        // untouched.
        val customWatchIds =
            BleSpUtils.getInstance().getWatchDial().nordicCustomWatchId
        if (!TextUtils.isEmpty(customWatchIds)) {
            // 多个ID以"|"拼接, 拆分后去掉末尾的空项
            val ArrayCustomWatchIds = if (customWatchIds!!.contains("|")) {
                customWatchIds.replace("|", "%7C").split("%7C".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                arrayOf(customWatchIds)
            }
            jlWatchPush?.apply {
                setCustomWatchId(Arrays.asList(*ArrayCustomWatchIds))
            }
        }
    }

    /**
     * Gives the stored custom IDs to jlWatchPush first, then asks JLWatchSystemManager for an
     * operation handle and lists FAT files through it. A null handle or a missing pusher ends the
     * call quietly.
     */
    fun listWatchFatFiles() {
        setCustomWatchIds();
        JLWatchSystemManager.getInstance().get(null, object : CatchWatchOp {
            override fun onWatchOp(opHandle: JLWatchOp?) {
                opHandle?.let {
                    jlWatchPush?.listFatFileList(AppProvider.application(), opHandle)
                }

            }
        });
    }


    ////////////mcu
    private fun downloadAndPushMcuAgm(watchPushData: WatchPushData) {
        // Rtk push without layout adjustment. Active dials are unzipped in the chosen colour and
        // pushed with extraId under the current ID; others are unzipped as Nordic entries and
        // pushed plainly. On a cache miss the zip is downloaded instead.
        val zipFile = FileUtils.getWatchZipFile(AppProvider.application(), watchPushData.dialId)
        ruWatchPush?.apply {
            if (zipFile != null && isFileMd5Matching(zipFile, watchPushData.md5)) {
                //表盘资源已下载
                downloadCount = 0
                scope().launchWithResult({
                    val ebList: RuWatchEntryBean
                    if (watchPushData.active) {
                        ebList = WatchFileUtils.unzipWatchEntry(
                            AppProvider.application(),
                            watchPushData.dialId, watchPushData.color
                        )
                        checkDialId = watchPushData.current
                        startPush(
                            ebList,
                            watchPushData.extraId,
                            watchPushData.current
                        )

                    } else {
                        ebList = WatchFileUtils.unzipNordicEntry(
                            AppProvider.application(),
                            watchPushData.dialId
                        )
                        checkDialId = watchPushData.current
                        startPush(ebList)
                    }
                    ebList
                }) {
                    view.onResult(it.list)
                }
                return@apply
            }
            downloadDialFile(watchPushData.filePath, watchPushData.dialId)
        }
    }

    /**
     * The Rtk push used by downloadAndPush. Unlike downloadAndPushMcuAgm, active dials get a
     * WatchDialElementBean and startPushWithDragTimeAdjustColor. The last argument is true unless
     * the bound device stored in BleSpUtils is a JieLi device.
     */
    private fun downloadAndPushMcuAgmAdjustColor(watchPushData: WatchPushData) {
        val zipFile = FileUtils.getWatchZipFile(AppProvider.application(), watchPushData.dialId)
        ruWatchPush?.apply {
            if (zipFile != null && isFileMd5Matching(zipFile, watchPushData.md5)) {
                //表盘资源已下载
                downloadCount = 0
                scope().launchWithResult({
                    var ebList = RuWatchEntryBean()
                    if (watchPushData.active) {
                        ebList = WatchFileUtils.unzipWatchEntry(
                            AppProvider.application(),
                            watchPushData.dialId, watchPushData.color
                        )
                        checkDialId = watchPushData.current
                        // Mapped field by field as on the JieLi path, except that no replace flag
                        // is set on the element.
                        val mElement = WatchDialElementBean()
                        mElement.setWeekX(watchPushData.dateTimePosition.second)
                        mElement.setWeekY(watchPushData.dateTimePosition.minute)
                        mElement.setHealthType(watchPushData.imageNames)
                        mElement.setHealthIconX(watchPushData.healthPosition.heartRate)
                        mElement.setHealthIconY(watchPushData.healthPosition.bloodPressure)
                        mElement.setHealthValueX(watchPushData.healthPosition.bloodOxygen)
                        mElement.setHealthValueY(watchPushData.healthPosition.stepCount)
                        mElement.setWatchType(watchPushData.offsetX)
                        mElement.setWatchWidth(watchPushData.offsetY)
                        mElement.setWatchHeight(watchPushData.rotation)
                        mElement.setHasHealthFunction(watchPushData.visible)
                        mElement.setScreenType(watchPushData.screenType)
                        mElement.setWatchRadius(watchPushData.style)
                        mElement.setUserTimePosition(watchPushData.checked)
                        mElement.setHealthFunctionColorSetSinglely(false)
                        startPushWithDragTimeAdjustColor(
                            ebList,
                            watchPushData.extraId,
                            watchPushData.extra ?: "",
                            mElement,
                            !BleSpUtils.getInstance().getBindingDevice().isJieLiDevice
                        )
                    } else {
                        ebList = WatchFileUtils.unzipNordicEntry(
                            AppProvider.application(),
                            watchPushData.dialId
                        )
                        checkDialId = watchPushData.current
                        startPush(ebList)
                    }
                    ebList
                }) {
                    view.onResult(it.list)
                }
                return@apply
            }
            downloadDialFile(watchPushData.filePath, watchPushData.dialId)
        }
    }

    /**
     * 下载并推送Mtk表盘
     * @param watchPushData WatchPushData
     */
    private fun downloadAndPushMtk(watchPushData: WatchPushData) {
        // A null dialId ends the call before any lookup. A missing or mismatching zip is
        // downloaded instead of pushed, and a match resets the counter.
        if (watchPushData.dialId == null) return
        val zipFile = FileUtils.getWatchZipFile(AppProvider.application(), watchPushData.dialId)
        if (zipFile == null || !isFileMd5Matching(zipFile, watchPushData.md5)) {
            downloadDialFile(watchPushData.filePath, watchPushData.dialId)
            return
        }
        downloadCount = 0
        scope().launchWithResult({
            LogUtils.logErrorMessage("WatchDialHandle MTK param:" + Gson().toJson(watchPushData))

            // Time, step and heart positions are current, target and limit plus one; for example,
            // a current of 0 becomes time position 1.
            val watchData = MtkWatchPushData()
            watchData.setNumber(watchPushData.index)
            watchData.setDateColor(watchPushData.color)
            watchData.setDialId(watchPushData.dialId)
            watchData.setDialType(watchPushData.dialType)
            watchData.setImageLocal(watchPushData.extraId)
            watchData.setTimePosition(watchPushData.getCurrent() + 1)
            watchData.setStepPosition(watchPushData.getTarget() + 1)
            watchData.setHeartPosition(watchPushData.getLimit() + 1)
            val list = WatchFileUtils.zipToMtkEntries(
                AppProvider.application(),
                watchData
            )
            // The entries are built even when mtkWatchDial is null and still reach view.onResult;
            // only the push itself is skipped.
            mtkWatchDial?.startPush(watchData, list)
            list
        }) {
            view.onResult(it)
        }
    }

    /**
     * 查找以dialId对应的十六进制字符串结尾的路径, 找不到则返回第一个.
     * @param dialId String
     * @param paths List<String>
     * @return String
     */
    private fun findMatchingPath(dialId: String, paths: List<String>): String {
        // dialId.toInt() throws NumberFormatException for a non-numeric ID. A path matches if it
        // ends with the hex string as produced, or still ends with it after the path is
        // uppercased. Callers check filePaths.isNotEmpty() first, so the paths[0] fallback has an
        // element.
        val idStr = ByteUtils.shortToHexString(dialId.toInt())
        for (i in paths) {
            if (i.endsWith(idStr!!) || i.uppercase(Locale.ROOT).endsWith(idStr)) {
                return i
            }
        }
        return paths[0]
    }

    /**
     * 删除表盘
     */
    fun deleteWatchDialsByIds(watchIds: List<Int>): Boolean {
        // Non-JieLi devices, or no device at all, delete directly and return WatchSendUtils'
        // result. JieLi clears the saved dial list and goes through deleteWatchDials, so it
        // returns false.
        val bleBase: BleBase? = getDeviceEvent()?.bleBase
        if (bleBase == null || !bleBase.isJieLiDevice()) {
            return WatchSendUtils.deleteWatchDial(watchIds)
        } else {
            BleSpUtils.getInstance().saveWatchDialList(ArrayList())
            return deleteWatchDials(watchIds)
        }
    }


    /**
     * Reads the stored delete-and-sort support flag from the watch dial record.
     */
    fun isSupportDeleteSort2(): Boolean {
        return getBleSpUtils().getWatchDial().isSupportDeleteSort
    }

    /**
     * Needs jlWatchPush, so it only works when this handle was built for a JieLi device; otherwise
     * the !! throws. Names are uppercased with the root locale and deleted on the JieLi side, then
     * the IDs are deleted through WatchSendUtils, whose result is returned.
     */
    fun deleteSingleWatchDials(
        watchIds: List<Int>,
        singleWatchDialBeanList: List<SingleWatchDialBean>
    ): Boolean {
        val deleteWatchDialNames = ArrayList<String>()
        for (bean in singleWatchDialBeanList) {
            deleteWatchDialNames.add(bean.getWatchDialName().uppercase(Locale.ROOT))
        }
        jlWatchPush!!.deleteWatchDial(deleteWatchDialNames)
        return WatchSendUtils.deleteWatchDial(watchIds)
    }

    /**
     * Sends the IDs in the given order for sorting and returns WatchSendUtils' result.
     */
    fun sendWatchIds(watchIds: List<Int>): Boolean {
        return WatchSendUtils.sortWatchDial(watchIds)
    }

    /**
     * Null-safe: has no effect without a JieLi pusher.
     */
    fun stopPreview() {
        jlWatchPush?.stopPushPreview()
    }

    fun noop() {

    }
}
