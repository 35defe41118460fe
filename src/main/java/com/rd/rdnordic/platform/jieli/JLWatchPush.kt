package com.rd.rdnordic.platform.jieli

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.google.gson.Gson
import com.jieli.bmp_convert.BmpConvert
import com.jieli.bmp_convert.ConvertParam
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.blelibrary.bean.ProgressBean
import com.rd.blelibrary.main.OtherEventNew
import com.rd.rdnordic.bean.other.JLDialFileEntryBean
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.bean.other.WatchInfo
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdnordic.listener.NewJLBmpConvertListener
import com.rd.rdnordic.listener.OnJLBmpConvertListener
import com.rd.rdnordic.listener.PushDialListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.ruwatchdial.rudialbean.CustomDialLayoutBean
import com.rd.rdnordic.ruwatchdial.rudialbean.CustomDialResourceBean
import com.rd.rdnordic.ruwatchdial.rudialbean.JLWatchEntryBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean
import com.rd.rdnordic.ruwatchdial.rudialbean.WatchDialElementBean
import com.rd.rdnordic.utils.PushErr
import com.rd.rdnordic.watchdial.CustomWatchDialHelper
import com.rd.rdnordic.watchdial.CustomWatchDialNative
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.FileUtils
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.launchCallback
import com.rd.rdutils.launchTask
import com.rd.rdutils.reposity.EventDispatcher
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.utils.FatUtil
import com.jieli.jl_rcsp.interfaces.listener.ThreadStateListener
import com.jieli.bmp_convert.ConvertResult
import com.jieli.bmp_convert.OnConvertListener
import com.rd.rdutils.launchCoroutine

/**
 * Each instance tracks a single push at a time: pushResult, pushJob and pushTaskJob describe the
 * current push, and the 707 counters curLeng, resNum, allBytesLength and allBytesBuffer are reset
 * at the start of analysisCustomFile707 and then grown by every widget. Two 707 builds running on
 * one instance at the same time would therefore interleave offsets in one buffer. Callback classes
 * further down hold a reference to the instance and call back into it.
 */
class JLWatchPush {

    /**
     * Constants, lookup tables and conversion helpers live here, so they exist once per process
     * rather than once per JLWatchPush instance.
     */
    companion object {
        const val TAG = "JLWatchPush"
        /**
         * Written only by the pushJob coroutine in runPushTask: true while it waits on pushResult,
         * false after. Because it sits in the companion, isStarted reports a push running on any
         * instance.
         */
        private var pushing = false

        /**
         * Reads the flag that the pushJob coroutine sets while it waits for pushResult, so it
         * stays true until some path completes that deferred.
         */
        @JvmStatic
        fun isStarted(): Boolean {
            return pushing
        }

        /**
         * updateCustomDevFatFileList keeps a device file when this text appears anywhere in its
         * uppercased name, so "wota011a" and "xWOTA" both count.
         */
        private const val WATCHDIAL_PRE_NAME = "WOTA"
        /**
         * File name used by writeAndSendDialBytes for the generated dial. When it is passed to
         * setCheckDialName, the text after the first four characters, "0000", is parsed as hex,
         * which sets checkDialId to 0.
         */
        private const val watchName = "wota0000"
        /**
         * file_name given to the first resource of the background widget (type "11") by all the
         * modifyBG variants.
         */
        private const val watchBgName = "017_00.res"

        /**
         * Added to the y of the hour pointer. With watchHeight 454 and a 200 px tall hand image:
         * 454 / 2 - 200 + 1 = 28, so the hand's lower end sits one pixel below the screen centre.
         */
        private const val HOUR_OFFSET: Int = 1

        /**
         * Same value as HOUR_OFFSET, so hour and minute hands are placed identically when their
         * images have the same size.
         */
        private const val MIN_OFFSET: Int = HOUR_OFFSET
        /**
         * The 707 build gives widgets of this type a number layout of type 32 with "%02d" digits.
         */
        private const val TYPE_DATE = "75"
        /**
         * Widgets of this type anchor the relative layout: their template position becomes weekX
         * and weekY, and other widgets are moved by the same shift as the week widget.
         */
        private const val TYPE_WEEK = "61"
        /**
         * modifyBGByType and modifyBG707 resize and round the image only for widgets of this type.
         */
        private const val TYPE_PREVIEW = "01"

        //表盘指针类型
        private const val TYPE_POINTER_HOUR = "97" //指针时针
        /**
         * The second hand gets its y offset from getSecondPointerOffset rather than from a fixed
         * constant.
         */
        private const val TYPE_POINTER_MIN = "98" //指针分针
        private const val TYPE_POINTER_SEC = "99" //指针秒针
        /**
         * Compared after uppercase() in the layout code, so a widget typed "9a" also matches it
         * there.
         */
        private const val TYPE_POINTER_CENTER = "9A" //指针中心点

        /**
         * With watchType 1 and customDialNewVersion20, non-pointer widgets survive the filter only
         * if their type appears here or is the preview type.
         */
        private val dateTypes = arrayOf("71", "72", "73", "74", "75", "76", "77", "78", "79", "7A", "61", "62")
        /**
         * Union of healthIconTypes and healthValueTypes. isHealthType uses it to route a widget
         * into the health branch, and the two narrower lists then pick which user position it
         * gets.
         */
        private val healthTypes = arrayOf("41", "42", "44", "45", "47", "48", "51", "52", "57", "58", "54", "55")
        /**
         * Widgets of these types take healthIconX and healthIconY.
         */
        private val healthIconTypes = arrayOf("41", "44", "47", "51", "57", "54")
        /**
         * Widgets of these types take healthValueX and healthValueY, and their resources are
         * renamed by renameResFiles.
         */
        private val healthValueTypes = arrayOf("42", "45", "48", "52", "58", "55")

        /**
         * Pointer types used when customDialNewVersion20 is false; in that mode a center widget is
         * not a pointer and is removed by the non-pointer branch.
         */
        private val pointerTypes = arrayOf(TYPE_POINTER_HOUR, TYPE_POINTER_MIN, TYPE_POINTER_SEC)
        /**
         * Pointer types used when customDialNewVersion20 is true, which adds the center piece so
         * it gets centred instead of removed.
         */
        private val pointerTypesWithHour = arrayOf(TYPE_POINTER_HOUR, TYPE_POINTER_MIN, TYPE_POINTER_SEC, TYPE_POINTER_CENTER)

        private const val ADD_WATCH_DIAL = 0x01
        private const val REPLACE_WATCH_DIAL = 0x02

        /**
         * Resolved once, when the companion is first initialised, from AppProvider. The
         * convertPhoto helpers pass it to getConvertOutputPath.
         */
        val appContext: Application = AppProvider.getApplication()

        /**
         * Encodes bytes as lowercase hex, two characters per byte, with no separator. For example,
         * bytes 0x0A and 0xFF give "0aff". A null or empty array returns null rather than "", and
         * callers store that result straight into res.data or append it to allBytesBuffer.
         */
        fun bytesToHex(src: ByteArray?): String? {
            val stringBuilder = StringBuilder()
            if (src == null || src.size == 0) {
                return null
            }
            for (i in src.indices) {
                // Kotlin bytes are signed. Without the mask, byte 0xFF (value -1) would print as
                // "ffffffff" instead of "ff".
                val v: Int = src[i].toInt() and 0xFF
                val hv = Integer.toHexString(v)
                // toHexString drops the leading zero, so 0x0A would print "a"; the pad keeps every
                // byte at exactly two characters so the hex can be split back into bytes.
                if (hv.length < 2) {
                    stringBuilder.append(0)
                }
                stringBuilder.append(hv)
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun convertPhoto(inPath: String?, listener: JLBmpConvertListener?) {
            val bmpConvert = BmpConvert()
            // The output path comes from getConvertOutputPath, which deletes and recreates the one
            // shared file on every call. All convertPhoto variants therefore write to the same
            // place.
            bmpConvert.bitmapConvert(2, inPath, getConvertOutputPath(appContext), ConvertPhotoBasicListener(listener, bmpConvert))
        }

        @JvmStatic
        fun convertPhoto(inPath: String?, srcFileName: String?, listener: OnJLBmpConvertListener?) {
            val bmpConvert = BmpConvert()
            bmpConvert.bitmapConvert(2, inPath, getConvertOutputPath(appContext), ConvertPhotoListener(listener, srcFileName, bmpConvert))
        }

        @JvmStatic
        fun convertPhotoNew(inPath: String?, listener: NewJLBmpConvertListener?) {
            // Exceptions thrown while starting the conversion are printed and reported to the
            // listener through onError.
            try {
                val bmpConvert = BmpConvert()
                // Unlike the older variants, this call passes ConvertParam with format 1. Its
                // listener reads the algorithm, pixel format, compress mode and buffer size from
                // the ConvertResult callback.
                bmpConvert.bitmapConvert(
                    8, inPath, getConvertOutputPath(appContext),
                    ConvertParam().setFormat(1), ConvertPhotoNewListener(bmpConvert, listener)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onError()
            }
        }

        /**
         * Returns the fixed path "jl_convert_bg" inside the converter image directory, after
         * deleting any previous file there and creating an empty one. If creation fails, the
         * IOException is only printed and the path is still returned.
         */
        fun getConvertOutputPath(weakContext: Context): String {
            val inPath = FileUtils.getJLConvertImageDir(weakContext).absolutePath + File.separator + "jl_convert_bg"
            val oldFile = File(inPath)
            if (oldFile.exists()) {
                oldFile.delete()
            }
            try {
                oldFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return inPath
        }

        /**
         * Every coroutine in this class, including the push jobs, the timeout job and the callback
         * dispatch, runs on the one scope held by AndroidScope.
         */
        fun getScope(): CoroutineScope {
            return AndroidScope.getInstance().getScope()
        }
    }

    /**
     * Set only by SendRenameTrackImageCallback1 while a 707 image transfer runs, and cleared in
     * its onStop. stopPushPreview can therefore cancel a transfer only during that window.
     */
    private var watchOp: JLWatchOp? = null

    /**
     * Non-null while a GetWatchMsgTask is running. getListDevFatFileList starts a new task only
     * when this is null. The field is cleared by JLWatchListWatchFileListTask when that same
     * thread finishes, or by release.
     */
    private var watchMsgTask: GetWatchMsgTask? = null

    //表盘本地文件list
    private val customDevFatFileList: ArrayList<FatFile> = ArrayList()

    /**
     * Cache of watch details. When it is non-empty, getListDevFatFileList answers from it without
     * asking the device. CustomListWatchFileListCallback replaces its contents, and list failures
     * clear it.
     */
    val watchInfoList: ArrayList<WatchInfo> = arrayListOf()
    /**
     * Lazily created and reused for the 701 bin JSON and the 707 layout and resource JSON.
     */
    private val gson by lazy {
        Gson()
    }

    /**
     * file_name given to the first resource of the preview widget (TYPE_PREVIEW).
     */
    val defaultPreviewName = "001_00.res"

    private var context: Application = AppProvider.getApplication()

    /**
     * The first complete() wins: pushSuccess completes it with true, while notifyPushFail,
     * pushFail5, stopPushPreview and the error branches complete it with false. Later completions
     * on the same deferred are ignored. runPushTask replaces it for each new push.
     */
    private var pushResult: CompletableDeferred<Boolean>? = null
    /**
     * Waits for pushResult and then cancels pushTaskJob. runPushTask checks isActive on it to
     * refuse overlapping pushes.
     */
    private var pushJob: Job? = null

    /**
     * Runs the block passed to runPushTask. It is cancelled as soon as pushResult has a value.
     */
    private var pushTaskJob: Job? = null

    /**
     * Holds the most recent delayed-failure job started by pushFail5.
     */
    private var failJob: Job? = null

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var bgDataBytes: ByteArray

    /**
     * Keyed by caller, so registering again with the same key replaces the earlier listener.
     * Success, failure and progress are delivered to every value. release clears the map.
     */
    var pushDialListeners = HashMap<Any, PushDialListener>()

    /**
     * Parsed as hex from checkDialName by setCheckDialName. On non-707 platforms it is passed to
     * CustomWatchDialNative.rename1 by sendWatchFile and renameThreadForImage.
     */
    var checkDialId = 0

    /**
     * Set by setCheckDialName, getReplacedFatFileNameNew, or getDefaultDialName's "wota011a"
     * fallback. It is used in lowercase as the target file name for replacements.
     */
    private var checkDialName: String? = null

    /**
     * Read by index in deleteWatch. Entry i is paired with customDevFatFileList[i], so the two
     * lists must be in the same order.
     */
    private var customWatchIds: List<String>? = null

    /**
     * Resource number counter for the 707 layout. Each resource-producing widget takes ++resNum,
     * so the first one gets 1. analysisCustomFile707 resets it to 0.
     */
    var resNum: Int = 0

    /**
     * Passed to createWatchFile on non-707 platforms only; 707 calls always pass true. release
     * resets it to false.
     */
    var notCheckFile = false

    /**
     * Running byte offset into the 707 bin data. Each resource records offset = curLeng before
     * adding its size. For example, a 1200-byte background gets offset 0, and the next 800-byte
     * image gets offset 1200, after which curLeng is 2000.
     */
    var curLeng = 0

    /**
     * Looks up a cached WatchInfo by exact FAT path equality and returns the first match. A null
     * fatFile, an empty cache, or a null path gives null.
     */
    fun getWatchInfoByFatFile(fatFile: FatFile?): WatchInfo? {
        if (null == fatFile || watchInfoList.isEmpty()) return null
        for (watchInfo in watchInfoList) {
            LogUtils.logDebug("$TAG  -getWatchInfoByList- watchInfo = $watchInfo, target = $fatFile")
            if (null != fatFile.path && fatFile.path == watchInfo.fatFile.path) {
                return watchInfo
            }
        }
        return null
    }

    /**
     * Total byte count of the images appended for the 707 bin. allBytesBuffer holds the same bytes
     * as hex, so its length is always twice this value.
     */
    var allBytesLength = 0
    var allBytesBuffer: StringBuffer? = null

    /**
     * Set only by startPushAdjustColor and never reset here, so it stays in effect for later
     * pushes on the same instance. It changes which types count as pointers, whether center and
     * date widgets survive, and whether relative positioning runs.
     */
    var customDialNewVersion20 = false

    /**
     * Interrupts any running watch-list task and drops all listeners. It does not complete
     * pushResult or cancel the push jobs, so a push in flight keeps running without listeners.
     */
    fun release() {
        LogUtils.logDebug("JLWatchPush release")
        watchMsgTask?.interrupt()
        watchMsgTask = null
        pushDialListeners.clear()
        notCheckFile = false
    }

    /**
     * Supplies the ids that deleteWatch matches. They must line up by index with
     * customDevFatFileList.
     */
    fun setCustomWatchId(customWatchIds: List<String>) {
        this.customWatchIds = customWatchIds
    }

    /**
     * Keeps files whose name starts with exactly "WATCH" or "watch", so mixed case such as
     * "Watch1" is excluded. A null input gives an empty list.
     */
    fun getCustomNames(fileList: ArrayList<FatFile>?): ArrayList<FatFile> {
        if (fileList == null) return arrayListOf()
        val watchList = ArrayList<FatFile>()
        for (file in fileList) {
            if (file.name.startsWith("WATCH") || file.name.startsWith("watch")) {
                watchList.add(file)
            }
        }
        return watchList
    }

    /**
     * watchId is parsed as a decimal Int, so "12" matches 12. Non-numeric text throws
     * NumberFormatException to the caller.
     */
    fun findWatchId(watchIds: List<Int>, watchId: String): Boolean {
        val id = watchId.toInt()
        for (wId in watchIds) {
            if (wId == id) return true
        }
        return false
    }

    /**
     * Only the candidate name is uppercased; the list is compared as given. So "wota0001" matches
     * a list entry "WOTA0001" but not "wota0001".
     */
    fun findWatchName(watchNames: List<String>, watchName: String): Boolean {
        val upperName = watchName.uppercase()
        return watchNames.contains(upperName)
    }

    /**
     * Exact, case-sensitive match of type against each allowed health type. A null type never
     * matches, because the array holds non-null strings.
     */
    fun isCurrentHealthType(currentTypes: Array<String>, type: String?): Boolean {
        for (currentType in currentTypes) {
            if (TextUtils.equals(currentType, type)) {
                return true
            }
        }
        return false
    }

    /**
     * Case-sensitive membership test against dateTypes.
     */
    fun isDateType(type: String?): Boolean {
        for (dateType in dateTypes) {
            if (TextUtils.equals(dateType, type)) {
                return true
            }
        }
        return false
    }

    /**
     * Case-sensitive membership test against healthIconTypes.
     */
    fun isHealthIcon(type: String?): Boolean {
        for (iconType in healthIconTypes) {
            if (TextUtils.equals(iconType, type)) {
                return true
            }
        }
        return false
    }

    /**
     * Case-sensitive membership test against healthTypes.
     */
    fun isHealthType(type: String?): Boolean {
        for (healthType in healthTypes) {
            if (TextUtils.equals(type, healthType)) {
                return true
            }
        }
        return false
    }

    /**
     * Case-sensitive membership test against healthValueTypes.
     */
    fun isHealthValue(type: String?): Boolean {
        for (valueType in healthValueTypes) {
            if (TextUtils.equals(valueType, type)) {
                return true
            }
        }
        return false
    }

    /**
     * Chooses the pointer list from customDialNewVersion20. The center type counts as a pointer
     * only in that mode.
     */
    fun isPointerWatchDial(type: String?): Boolean {
        if (customDialNewVersion20) {
            for (pointerType in pointerTypesWithHour) {
                if (TextUtils.equals(pointerType, type)) {
                    return true
                }
            }
            return false
        }
        for (pointerType in pointerTypes) {
            if (TextUtils.equals(pointerType, type)) {
                return true
            }
        }
        return false
    }

    /**
     * Width bands give the offset: below 240 gives 18, 240 to 399 gives 24, and 400 or more gives
     * 34. For example, a 360 px wide watch gets 24, so a 180 px second hand on a 360 px tall
     * screen is placed at 180 - 180 + 24 = 24.
     */
    fun getSecondPointerOffset(watchWidth: Int, watchHeight: Int): Int {
        if (watchWidth < 240) {
            return 18
        }
        if (watchWidth < 400) {
            return 24
        }
        return 34
    }

    /**
     * Answers from watchInfoList when it is non-empty. Otherwise it lists the device, keeps
     * WATCH-named files and reads their details on a GetWatchMsgTask, whose wrapper callback
     * refills the cache. If a task is already set, this request starts nothing and its callback
     * gets no call from here.
     */
    fun getListDevFatFileList(watchOp: JLWatchOp, callback: OnWatchOpCallback<ArrayList<WatchInfo>>) {
        if (watchInfoList.isEmpty()) {
            watchOp.listWatchList(object : OnWatchOpCallback<ArrayList<FatFile>> {
                override fun onSuccess(result: ArrayList<FatFile>) {
                    val list = getCustomNames(result)
                    if (list.isNotEmpty()) {
                        if (null == watchMsgTask) {
                            val listWatchFileListCallback = CustomListWatchFileListCallback(callback)
                            watchMsgTask = GetWatchMsgTask(
                                watchOp,
                                list,
                                listWatchFileListCallback, JLWatchListWatchFileListTask(this@JLWatchPush)
                            )
                            watchMsgTask?.start()
                        }
                    } else {
                        // Nothing matched the WATCH prefix, so the cache is emptied and the caller
                        // receives an empty list instead of a failure.
                        watchInfoList.clear()
                        callback.onSuccess(ArrayList())
                    }
                }

                override fun onFailed(error: BaseError?) {
                    watchInfoList.clear()
                    callback.onFailed(error)
                }
            })
        } else {
            callback.onSuccess(watchInfoList)
        }
    }

    /**
     * Refreshes customDevFatFileList from the device. Failures are ignored and leave the previous
     * list in place.
     */
    fun listFatFileList(context: Context?, watchOp: JLWatchOp) {
        watchOp.listWatchList(object : OnWatchOpCallback<ArrayList<FatFile>> {
            override fun onSuccess(result: ArrayList<FatFile>) {
                updateCustomDevFatFileList(result)
            }

            override fun onFailed(baseError: BaseError?) {}
        })
    }

    /**
     * Rebuilds the list from scratch, so files deleted on the device disappear from it. The
     * deletion methods and the replacement callbacks rely on this list.
     */
    fun updateCustomDevFatFileList(devFatFileList: ArrayList<FatFile>) {
        customDevFatFileList.clear()
        for (file in devFatFileList) {
            if (file.name.uppercase().contains(WATCHDIAL_PRE_NAME)) {
                customDevFatFileList.add(file)
            }
        }
    }

    /**
     * Starts the deletion and returns. DeleteWatchWithPathCallback only logs progress and the
     * result, so no caller learns whether it succeeded.
     */
    fun deleteWatchFileNew(watchOp: JLWatchOp, path: String) {
        watchOp.deleteWatchFile(path, DeleteWatchWithPathCallback())
    }

    /**
     * Ensures watchInfoList is filled, then GetCurrentWatchMsgCallback asks the device for the
     * current dial and CurrentWatchFileCallback maps that FAT file to a cached WatchInfo by path.
     */
    fun getCurrentWatchMsg(watchOp: JLWatchOp, callback: OnWatchOpCallback<WatchInfo>) {
        getListDevFatFileList(watchOp, GetCurrentWatchMsgCallback(watchOp, callback, this))
    }

    /**
     * Writes the generated dial to the custom watch directory as "wota0000" and sends it. Null,
     * empty or unwritable bytes are reported to listeners as ERR_DATA_EMPTY. When replacing, the
     * file is renamed by replaceWatchDialInner after a device list refresh; otherwise
     * checkDialName becomes "wota0000" (id 0) before sendWatchFile.
     */
    fun writeAndSendDialBytes(bytes: ByteArray?, replaceWatchDial: Boolean) {
        if (bytes == null || bytes.isEmpty()) {
            notifyPushFail(PushErr.ERR_DATA_EMPTY.value)
            return
        }
        val path = FileUtils.getCustomWatchDir(context).absolutePath + File.separator + watchName
        val isWrite = FileUtils.writeBytesToFile(path, bytes)
        if (isWrite) {
            LogUtils.logDebug("writeBytes2File success replaceWatchDial $replaceWatchDial")
            if (replaceWatchDial)
                replaceWatchDialInner(path)
            else {
                LogUtils.logErrorMessage("JLWatchPush sendData setCheckDialName,当前设置的checkDialName=$watchName")
                setCheckDialName(watchName)
                sendWatchFile(path)
            }
        } else {
            LogUtils.logDebug("writeBytes2File fail")
            notifyPushFail(PushErr.ERR_DATA_EMPTY.value)
        }
    }

    /**
     * Builds the file name from the dial id in lowercase hex, padding only three-digit results.
     * For example, id 282 is "11a", which becomes "011a" and the path ".../wota011a". A four-digit
     * id such as 0x1234 gives "wota1234". This must match the file that watchfaceCreate wrote into
     * newPath.
     */
    fun sendDataNew(ruDialInfoBean: RuDialInfoBean, newPath: String, checkId: Int) {
        val hexStr = Integer.toHexString(ruDialInfoBean.id)
        val hex = if (hexStr.length == 3) {
            "0$hexStr"
        } else {
            hexStr
        }
        val path = newPath + File.separator + "wota" + hex
        LogUtils.logDebug("sendDataNew path----------->$path")
        replaceWatchDialNew(path, "wota$hex", checkId)
    }

    /**
     * Gets the watch operator, refreshes the device file list, then lets
     * ReplaceWatchDialNewCallback set checkDialName to name and send the file. A missing operator
     * completes the push as failed without notifying listeners.
     */
    fun replaceWatchDialNew(filePath: String, name: String, checkId: Int) {
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp == null) {
                    pushResult?.complete(false)
                    return
                }
                watchOp.listWatchList(ReplaceWatchDialNewCallback(this@JLWatchPush, watchOp, filePath, name, checkId))
            }
        })
    }

    /**
     * Applies only to widgets of type "11". It returns false for other types and when jpgPath is
     * empty or missing. It reuses the first resource, or creates one, and stores the whole file as
     * hex. runBlocking blocks the calling thread until the file has been read.
     */
    fun modifyBG(widgetBean: RuDialInfoBean.Widget, jpgPath: String): Boolean {
        if (widgetBean.type == "11") {
            if (StringUtils.isEmptyOrNull(jpgPath)) {
                return false
            }
            if (!File(jpgPath).exists()) {
                return false
            }
            var resList = widgetBean.res
            if (resList == null) {
                resList = ArrayList<RuDialInfoBean.Res>()
                widgetBean.res = resList
            }
            val res: RuDialInfoBean.Res
            if (resList.isEmpty()) {
                res = RuDialInfoBean.Res()
                resList.add(res)
            } else {
                res = widgetBean.res[0]
            }
            res.file_name = watchBgName
            runBlocking(Dispatchers.IO) {
                res.data = bytesToHex(FileUtils.readLargeFileBytes(jpgPath))
            }
            return true
        }
        return false
    }

    /**
     * Returns true whenever the widget type matches, even with no image: a missing jpgPath leaves
     * file_name set and data "", which the 701 callers use to drop an empty background. Preview
     * images are reshaped first and written back over jpgPath as JPEG, so the source file is
     * modified.
     */
    fun modifyBGByType(
        widgetBean: RuDialInfoBean.Widget, jpgPath: String, type: String, imgName: String,
        screenType: String?, radius: Int, watchWidth: Int, watchHeight: Int
    ): Boolean {
        if (widgetBean.type == type) {
            var resList = widgetBean.res
            if (resList == null) {
                resList = ArrayList<RuDialInfoBean.Res>()
                widgetBean.res = resList
            }
            val res: RuDialInfoBean.Res
            if (resList.isEmpty()) {
                res = RuDialInfoBean.Res()
                resList.add(res)
            } else {
                res = widgetBean.res[0]
            }
            if (StringUtils.isEmptyOrNull(jpgPath) || !File(jpgPath).exists()) {
                res.file_name = imgName
                res.data = ""
                return true
            }
            res.file_name = imgName
            if (TextUtils.equals(type, TYPE_PREVIEW)) {
                var bitmap: Bitmap? = ImageUtils.decodeFileWithSampleSize(jpgPath, 1)
                if (bitmap != null) {
                    // screenType "0" resizes and rounds corners with the radius scaled to the
                    // widget; "1" resizes and rounds by half the width; "2" resizes only; any
                    // other value leaves the bitmap untouched.
                    if (!TextUtils.equals(screenType, "0") && !TextUtils.equals(screenType, "1")) {
                        if (TextUtils.equals(screenType, "2")) {
                            bitmap = ImageUtils.resizeBitmap(bitmap, widgetBean.width, widgetBean.hight)
                        }
                    } else {
                        bitmap = ImageUtils.resizeBitmap(bitmap, widgetBean.width, widgetBean.hight)
                        if (TextUtils.equals(screenType, "0")) {
                            // The watch corner radius is scaled to the widget. For example, radius
                            // 40, widget width 227 and watchWidth 454 give 40 * 227 / 454 = 20 px.
                            // Integer division happens before toFloat.
                            bitmap = ImageUtils.roundBitmapCorners(bitmap, (radius * widgetBean.width / watchWidth).toFloat())
                        } else if (TextUtils.equals(screenType, "1")) {
                            bitmap = ImageUtils.roundBitmapCorners(bitmap, (widgetBean.width / 2).toFloat())
                        }
                    }
                    FileUtils.saveBitmapFile(bitmap, jpgPath, Bitmap.CompressFormat.JPEG)
                    bitmap?.recycle()
                }
            }
            // Reads back the file just written, so the hex holds the reshaped image for previews
            // and the original bytes for backgrounds.
            runBlocking(Dispatchers.IO) {
                res.data = bytesToHex(FileUtils.readLargeFileBytes(jpgPath))
            }
            return true
        }
        return false
    }

    /**
     * 707 counterpart of modifyBGByType. Besides filling the RuDialInfoBean resource, it places
     * the image in the bin: it sets the layout widget position, takes ++resNum, records offset and
     * length, and appends mRes and curWidgetNew itself. The caller therefore must not add them
     * again when this returns true.
     */
    fun modifyBG707(
        widgetBean: RuDialInfoBean.Widget, jpgPath: String, type: String, imgName: String,
        screenType: String?, radius: Int, watchWidth: Int, watchHeight: Int, mRes: CustomDialResourceBean.Res,
        jlDialFileEntryBeanList: List<JLDialFileEntryBean>, resource: MutableList<CustomDialResourceBean.Res>,
        curWidgetNew: CustomDialLayoutBean.Widget, newWidgets: MutableList<CustomDialLayoutBean.Widget>
    ): Boolean {
        if (widgetBean.type == type) {
            var resList = widgetBean.res
            if (resList == null) {
                resList = ArrayList<RuDialInfoBean.Res>()
                widgetBean.res = resList
            }
            val res: RuDialInfoBean.Res
            if (resList.isEmpty()) {
                res = RuDialInfoBean.Res()
                resList.add(res)
            } else {
                res = widgetBean.res[0]
            }
            // With no image file it still returns true but adds no resource and no layout widget,
            // so the background or preview is absent from layout.json.
            if (StringUtils.isEmptyOrNull(jpgPath) || !File(jpgPath).exists()) {
                res.file_name = imgName
                res.data = ""
                return true
            }
            res.file_name = imgName
            if (TextUtils.equals(type, TYPE_PREVIEW)) {
                var bitmap: Bitmap? = ImageUtils.decodeFileWithSampleSize(jpgPath, 1)
                if (bitmap != null) {
                    if (!TextUtils.equals(screenType, "0") && !TextUtils.equals(screenType, "1")) {
                        if (TextUtils.equals(screenType, "2")) {
                            bitmap = ImageUtils.resizeBitmap(bitmap, widgetBean.width, widgetBean.hight)
                        }
                    } else {
                        bitmap = ImageUtils.resizeBitmap(bitmap, widgetBean.width, widgetBean.hight)
                        if (TextUtils.equals(screenType, "0")) {
                            bitmap = ImageUtils.roundBitmapCorners(bitmap, (widgetBean.width * radius / watchWidth).toFloat())
                        } else if (TextUtils.equals(screenType, "1")) {
                            bitmap = ImageUtils.roundBitmapCorners(bitmap, (widgetBean.width / 2).toFloat())
                        }
                    }
                    LogUtils.logErrorMessage("LX612JLWatchPush---modifyBGNew，更换背景或预览图---saveBitmapFile保存指定格式的预览图片，jpgPath=$jpgPath")
                    // Saved as PNG, unlike the JPEG written by modifyBGByType.
                    FileUtils.saveBitmapFile(bitmap, jpgPath, Bitmap.CompressFormat.PNG)
                    bitmap?.recycle()
                }
            }
            runBlocking(Dispatchers.IO) {
                // The !! throws if the file cannot be read.
                val fileBytes = FileUtils.readLargeFileBytes(jpgPath)!!
                curWidgetNew.x = widgetBean.x
                curWidgetNew.y = widgetBean.y
                curWidgetNew.res = ++resNum
                mRes.res_type = 1
                val basic = CustomDialResourceBean.Basic()
                basic.width = widgetBean.width
                basic.height = widgetBean.hight
                val p = CustomDialResourceBean.Private()
                // The offset is taken before curLeng grows. For example, if 3000 bytes are already
                // placed and this image is 5000 bytes, the offset is 3000 and curLeng becomes
                // 8000.
                p.offset = curLeng
                p.len = fileBytes.size
                curLeng += fileBytes.size
                mRes.basic = basic
                mRes.privatee = p
                resource.add(mRes)
                newWidgets.add(curWidgetNew)
                allBytesLength += fileBytes.size
                // Hex is appended in the same order as the offsets are assigned, so each offset
                // points to the start of that image in the decoded bin.
                allBytesBuffer?.append(bytesToHex(fileBytes))
            }
            return true
        }
        return false
    }

    /**
     * Adjusts every template widget for the 701 bin. The first matching step applies: background,
     * then preview. Otherwise the widget goes through health filtering, pointer placement or
     * removal, watchType 1 filtering, positioning from layout details, and filling its resources
     * from entryBeans. Widgets to drop are collected and removed after the loop, because removing
     * while iterating the same list would throw.
     */
    fun analysisCustomFile701(
        ruDialInfoBean: RuDialInfoBean, ruDialFormatBean: RuDialFormatBean,
        entryBeans: List<NordicFileEntryBean>, jpgPath: String, previewPath: String,
        watchDialElementBean: WatchDialElementBean
    ) {
        val curDetails = CustomWatchDialHelper.getDetailsByLocation(ruDialFormatBean, watchDialElementBean.timePosition)

        val widgetBeans = ruDialInfoBean.widget

        val removeWidgets = arrayListOf<RuDialInfoBean.Widget>()
        // When watchType is not 0 there is no week anchor, so weekX and weekY start at 0 and only
        // change if a week widget is met later.
        val weekDetail = if (watchDialElementBean.watchType == 0)
            CustomWatchDialHelper.findDetailByType(curDetails, TYPE_WEEK) else null
        var weekX = weekDetail?.x ?: 0
        var weekY = weekDetail?.y ?: 0
        if (!widgetBeans.isNullOrEmpty()) {
            for (widgetBean in widgetBeans) {
                //替换背景图片
                val bgModified = modifyBGByType(
                    widgetBean,
                    jpgPath,
                    "11",
                    watchBgName,
                    watchDialElementBean.screenType,
                    watchDialElementBean.watchRadius,
                    watchDialElementBean.watchWidth,
                    watchDialElementBean.watchHeight
                )
                var modifyPreview = false
                if (bgModified) {
                    //背景没有数据时移除
                    if (TextUtils.isEmpty(widgetBean.res[0].data)) {
                        removeWidgets.add(widgetBean)
                    }
                } else {
                    //staticPreview
                    modifyPreview = modifyBGByType(
                        widgetBean,
                        previewPath,
                        TYPE_PREVIEW,
                        defaultPreviewName,
                        watchDialElementBean.screenType,
                        watchDialElementBean.watchRadius,
                        watchDialElementBean.watchWidth,
                        watchDialElementBean.watchHeight
                    )
                }
                if (!bgModified && !modifyPreview) {
                    //心率  血氧等类型处理
                    if (isHealthType(widgetBean.type)) {
                        if (!watchDialElementBean.isHasHealthFunction) {
                            removeWidgets.add(widgetBean)
                            continue
                        }
                        // With watchType 1 this variant keeps health widgets at their template
                        // positions and skips the health-type check. They are then dropped by the
                        // watchType 1 filter below, which does not exempt health types, unlike the
                        // Ext variant.
                        if (watchDialElementBean.watchType != 1) {
                            val currentHealthType = watchDialElementBean.healthType
                            if (!isCurrentHealthType(currentHealthType, widgetBean.type)) {
                                removeWidgets.add(widgetBean)
                                continue
                            }

                            //x,y
                            if (isHealthIcon(widgetBean.type)) {
                                //图标
                                widgetBean.x = watchDialElementBean.healthIconX
                                widgetBean.y = watchDialElementBean.healthIconY
                            } else if (isHealthValue(widgetBean.type)) {
                                widgetBean.x = watchDialElementBean.healthValueX
                                widgetBean.y = watchDialElementBean.healthValueY
                            }
                        }

                    }

                    //指针表盘类型
                    if (isPointerWatchDial(widgetBean.type)) {
                        if (watchDialElementBean.watchType != 1) {
                            removeWidgets.add(widgetBean)
                            continue
                        } else {
                            //x,y
                            if (TextUtils.equals(widgetBean.type, TYPE_POINTER_HOUR)) {
                                // Centres the hand horizontally and puts its lower end at the
                                // screen centre plus the offset. For example, with watchWidth 454
                                // and a 20 px wide hand, x = 227 - 10 = 217.
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + HOUR_OFFSET
                            } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_MIN)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + MIN_OFFSET
                            } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_SEC)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y =
                                    watchDialElementBean.watchHeight / 2 - widgetBean.hight + getSecondPointerOffset(
                                        watchDialElementBean.watchWidth,
                                        watchDialElementBean.watchHeight
                                    )
                            } else if (customDialNewVersion20 && widgetBean.type.uppercase() == TYPE_POINTER_CENTER) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                // The center piece is centred on both axes. For example, a 30x30
                                // image on a 454x454 screen gets x = y = 227 - 15 = 212.
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight / 2
                            }
                        }
                    } else {
                        // In watchType 1 only pointers and the preview survive without
                        // customDialNewVersion20. With it, date types also survive.
                        if (watchDialElementBean.watchType == 1 && !TextUtils.equals(widgetBean.type, TYPE_PREVIEW)) {
                            if (!customDialNewVersion20) {
                                removeWidgets.add(widgetBean)
                                continue
                            }
                            if (!isDateType(widgetBean.type)) {
                                removeWidgets.add(widgetBean)
                                continue
                            }
                        }
                        // Reached only when the center type is not a pointer
                        // (customDialNewVersion20 false), so the center piece is dropped in that
                        // mode.
                        if (widgetBean.type.uppercase() == TYPE_POINTER_CENTER) {
                            removeWidgets.add(widgetBean)
                            continue
                        }
                    }
                    // User time position: each widget with a matching detail takes that detail's
                    // absolute coordinates.
                    if (watchDialElementBean.isUserTimePosition) {
                        val detail = CustomWatchDialHelper.findDetailByType(curDetails, widgetBean.type)
                        if (watchDialElementBean.watchType != 1 && detail != null) {
                            widgetBean.x = detail.x
                            widgetBean.y = detail.y
                        }
                    } else {
                        // Without a user time position, the week widget moves to weekX and weekY,
                        // and in the old format each other widget keeps its offset from the week
                        // detail. For example, weekX 100, week detail x 80 and a date detail x 60
                        // give 100 + 60 - 80 = 80. Negative results are clamped to 0.
                        val detail = CustomWatchDialHelper.findDetailByType(curDetails, widgetBean.type)
                        if (watchDialElementBean.watchType != 1 && detail != null) {
                            if (TextUtils.equals(widgetBean.type, TYPE_WEEK)) {
                                weekX = detail.x
                                weekY = detail.y
                                widgetBean.x = watchDialElementBean.weekX
                                widgetBean.y = watchDialElementBean.weekY
                            } else if (!customDialNewVersion20) {
                                var x = watchDialElementBean.weekX + detail.x - weekX
                                x = if (x < 0) {
                                    0
                                } else {
                                    x
                                }
                                var y = watchDialElementBean.weekY + detail.y - weekY
                                y = if (y < 0) {
                                    0
                                } else {
                                    y
                                }
                                widgetBean.x = x
                                widgetBean.y = y
                            }
                        }
                    }

                    //替换内容和图片内容
                    for (res in widgetBean.res) {
                        // When health colours are set one by one, the image named file_name plus
                        // "_a" is used instead of file_name. Empty or missing data keeps the
                        // resource's existing data.
                        val data = if (isHealthType(widgetBean.type) && watchDialElementBean.isHealthFunctionColorSetSinglely) CustomWatchDialHelper.getFileDataByName(
                            entryBeans, res.file_name + "_a"
                        ) else CustomWatchDialHelper.getFileDataByName(
                            entryBeans, res.file_name
                        )
                        if (!StringUtils.isEmptyOrNull(data)) {
                            res.data = data
                        }
                    }

                    //重置res的文件名为 类型_序号.bmp
                    if (isHealthValue(widgetBean.type)) {
                        renameResFiles(widgetBean)
                    }
                }
            }
        }
        // Removals are applied here, after iteration, to the same list that is later serialized.
        widgetBeans.removeAll(removeWidgets)
    }

    /**
     * Same pipeline as analysisCustomFile701, except that health widgets are always checked
     * against healthType and moved to the user's health positions, and the watchType 1 filter
     * exempts health types. So pointer dials keep their health data.
     */
    fun analysisCustomFileExt701(
        ruDialInfoBean: RuDialInfoBean, ruDialFormatBean: RuDialFormatBean,
        entryBeans: List<NordicFileEntryBean>, jpgPath: String, previewPath: String,
        watchDialElementBean: WatchDialElementBean
    ) {
        val curDetails = CustomWatchDialHelper.getDetailsByLocation(ruDialFormatBean, watchDialElementBean.timePosition)

        val widgetBeans = ruDialInfoBean.widget
        val removeWidgets = arrayListOf<RuDialInfoBean.Widget>()
        val weekDetail = if (watchDialElementBean.watchType == 0)
            CustomWatchDialHelper.findDetailByType(curDetails, TYPE_WEEK) else null
        var weekX = weekDetail?.x ?: 0
        var weekY = weekDetail?.y ?: 0
        if (!widgetBeans.isNullOrEmpty()) {
            for (widgetBean in widgetBeans) {
                //替换背景图片
                val bgModified = modifyBGByType(
                    widgetBean,
                    jpgPath,
                    "11",
                    watchBgName,
                    watchDialElementBean.screenType,
                    watchDialElementBean.watchRadius,
                    watchDialElementBean.watchWidth,
                    watchDialElementBean.watchHeight
                )
                var modifyPreview = false
                if (bgModified) {
                    //背景没有数据时移除
                    if (TextUtils.isEmpty(widgetBean.res[0].data)) {
                        removeWidgets.add(widgetBean)
                    }
                } else {
                    //staticPreview
                    modifyPreview = modifyBGByType(
                        widgetBean,
                        previewPath,
                        TYPE_PREVIEW,
                        defaultPreviewName,
                        watchDialElementBean.screenType,
                        watchDialElementBean.watchRadius,
                        watchDialElementBean.watchWidth,
                        watchDialElementBean.watchHeight
                    )
                }
                if (!bgModified && !modifyPreview) {
                    //心率  血氧等类型处理
                    if (isHealthType(widgetBean.type)) {
                        if (!watchDialElementBean.isHasHealthFunction) {
                            removeWidgets.add(widgetBean)
                            continue
                        }
                        val currentHealthType = watchDialElementBean.healthType
                        if (!isCurrentHealthType(currentHealthType, widgetBean.type)) {
                            removeWidgets.add(widgetBean)
                            continue
                        }

                        //x,y
                        if (isHealthIcon(widgetBean.type)) {
                            //图标
                            widgetBean.x = watchDialElementBean.healthIconX
                            widgetBean.y = watchDialElementBean.healthIconY
                        } else if (isHealthValue(widgetBean.type)) {
                            //其他
                            widgetBean.x = watchDialElementBean.healthValueX
                            widgetBean.y = watchDialElementBean.healthValueY
                        }
                    }

                    //指针表盘类型
                    if (isPointerWatchDial(widgetBean.type)) {
                        if (watchDialElementBean.watchType != 1) {
                            removeWidgets.add(widgetBean)
                            continue
                        } else {
                            //x,y
                            if (TextUtils.equals(widgetBean.type, TYPE_POINTER_HOUR)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + HOUR_OFFSET
                            } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_MIN)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + MIN_OFFSET
                            } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_SEC)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y =
                                    watchDialElementBean.watchHeight / 2 - widgetBean.hight + getSecondPointerOffset(
                                        watchDialElementBean.watchWidth,
                                        watchDialElementBean.watchHeight
                                    )
                            } else if (customDialNewVersion20 && widgetBean.type.uppercase() == TYPE_POINTER_CENTER) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight / 2
                            }
                        }
                    } else {
                        if (watchDialElementBean.watchType == 1 && !TextUtils.equals(widgetBean.type, TYPE_PREVIEW)
                            && !isHealthType(widgetBean.type)
                        ) {
                            if (!customDialNewVersion20) {
                                removeWidgets.add(widgetBean)
                                continue
                            }
                            if (!isDateType(widgetBean.type)) {
                                removeWidgets.add(widgetBean)
                                continue
                            }
                        }
                        if (widgetBean.type.uppercase() == TYPE_POINTER_CENTER) {
                            removeWidgets.add(widgetBean)
                            continue
                        }
                    }
                    if (watchDialElementBean.isUserTimePosition) {
                        val detail = CustomWatchDialHelper.findDetailByType(curDetails, widgetBean.type)
                        if (watchDialElementBean.watchType != 1 && detail != null) {
                            widgetBean.x = detail.x
                            widgetBean.y = detail.y
                        }
                    } else {
                        val detail = CustomWatchDialHelper.findDetailByType(curDetails, widgetBean.type)
                        if (watchDialElementBean.watchType != 1 && detail != null) {
                            if (TextUtils.equals(widgetBean.type, TYPE_WEEK)) {
                                weekX = detail.x
                                weekY = detail.y
                                widgetBean.x = watchDialElementBean.weekX
                                widgetBean.y = watchDialElementBean.weekY
                            } else if (!customDialNewVersion20) {
                                var x = watchDialElementBean.weekX + detail.x - weekX
                                x = if (x < 0) {
                                    0
                                } else {
                                    x
                                }
                                var y = watchDialElementBean.weekY + detail.y - weekY
                                y = if (y < 0) {
                                    0
                                } else {
                                    y
                                }
                                widgetBean.x = x
                                widgetBean.y = y
                            }
                        }
                    }

                    //替换内容和图片内容
                    for (res in widgetBean.res) {
                        val data = if (isHealthType(widgetBean.type) && watchDialElementBean.isHealthFunctionColorSetSinglely) CustomWatchDialHelper.getFileDataByName(
                            entryBeans, res.file_name + "_a"
                        ) else CustomWatchDialHelper.getFileDataByName(
                            entryBeans, res.file_name
                        )
                        if (!StringUtils.isEmptyOrNull(data)) {
                            res.data = data
                        }
                    }

                    //重置res的文件名为 类型_序号.bmp
                    if (isHealthValue(widgetBean.type)) {
                        renameResFiles(widgetBean)
                    }
                }
            }
        }
        widgetBeans.removeAll(removeWidgets)
    }


    /**
     * Chooses the health-aware or plain widget pass, serializes the edited bean and has native
     * code build the bin. writeAndSendDialBytes then reports ERR_DATA_EMPTY if the native call
     * returned nothing.
     */
    fun analysisAndSend701(
        ruDialInfoBean: RuDialInfoBean, ruDialFormatBean: RuDialFormatBean,
        entryBeans: List<NordicFileEntryBean>, jpgPath: String, previewPath: String,
        watchDialElementBean: WatchDialElementBean, pointerCanAddHealthData: Boolean
    ) {
        if (pointerCanAddHealthData) {
            LogUtils.logErrorMessage("JLWatchPush analysisCustomFileExt701")
            analysisCustomFileExt701(ruDialInfoBean, ruDialFormatBean, entryBeans, jpgPath, previewPath, watchDialElementBean)
        } else {
            LogUtils.logErrorMessage("JLWatchPush analysisCustomFile701")
            analysisCustomFile701(ruDialInfoBean, ruDialFormatBean, entryBeans, jpgPath, previewPath, watchDialElementBean)
        }
        val replaceWatchDial = watchDialElementBean.isReplaceWatchDial
        //序列化
        val json = gson.toJson(ruDialInfoBean)
        if (json != null) {
            LogUtils.logDebug("CustomWatchDialNative.makeJsonToWatchBin start")
            val watchBytes = CustomWatchDialNative.makeJsonToWatchBin(json)
            LogUtils.logDebug("sendData start")
            writeAndSendDialBytes(watchBytes, replaceWatchDial)
        }
    }

    /**
     * pointerCanAddHealthData true routes to analysisCustomFileExt707, which only edits
     * ruDialInfoBean in place. Layout files, the native build and the send happen only on the
     * analysisCustomFile707 branch.
     */
    fun analysisAndSend707(
        watchFileEntryBean: JLWatchEntryBean, ruDialInfoBean: RuDialInfoBean, ruDialFormatBean: RuDialFormatBean,
        entryBeans: List<JLDialFileEntryBean>, jpgPath: String, previewPath: String,
        watchDialElementBean: WatchDialElementBean, pointerCanAddHealthData: Boolean, curIntColor: Int, checkId: Int
    ) {
        if (pointerCanAddHealthData) {
            LogUtils.logErrorMessage("JLWatchPushanalysisCustomFileExt707")
            analysisCustomFileExt707(
                watchFileEntryBean, ruDialInfoBean, ruDialFormatBean, entryBeans, jpgPath, previewPath, watchDialElementBean,
                curIntColor, checkId
            )
        } else {
            LogUtils.logErrorMessage("JLWatchPushanalysisCustomFile707")
            analysisCustomFile707(
                watchFileEntryBean, ruDialInfoBean, ruDialFormatBean, entryBeans, jpgPath, previewPath, watchDialElementBean,
                curIntColor, checkId
            )
        }
    }

    /**
     * Builds the 707 dial. Each surviving widget yields a CustomDialLayoutBean widget and usually
     * a CustomDialResourceBean.Res whose images are copied from jlWatchEntryBean.list in list
     * order into one hex bin, with offsets from curLeng. The files layout.json and resource.json
     * go into the WatchFace707 storage directory. watchfaceCreate turns them into a dial file, and
     * sendDataNew sends it. Failures after the loop complete the push as false without notifying
     * listeners.
     */
    fun analysisCustomFile707(
        jlWatchEntryBean: JLWatchEntryBean, ruDialInfoBean: RuDialInfoBean, ruDialFormatBean: RuDialFormatBean,
        entryBeans: List<JLDialFileEntryBean>, jpgPath: String, previewPath: String,
        watchDialElementBean: WatchDialElementBean, curIntColor: Int, checkId: Int
    ) {
        val curDetails = CustomWatchDialHelper.getDetailsByLocation(ruDialFormatBean, watchDialElementBean.timePosition)

        val widgetBeans = ruDialInfoBean.widget
        val removeWidgets = arrayListOf<RuDialInfoBean.Widget>()
        val weekDetail = if (watchDialElementBean.watchType == 0)
            CustomWatchDialHelper.findDetailByType(curDetails, TYPE_WEEK) else null
        var weekX = weekDetail?.x ?: 0
        var weekY = weekDetail?.y ?: 0
        val newWidgets = ArrayList<CustomDialLayoutBean.Widget>()
        val resource = ArrayList<CustomDialResourceBean.Res>()
        val jlDialFileEntryBeanList = jlWatchEntryBean.list
        // All four counters are per build. Without this reset, offsets and resource numbers from
        // the previous dial would carry into this one.
        curLeng = 0
        allBytesLength = 0
        allBytesBuffer = StringBuffer()
        resNum = 0
        // Inner class, so its updates to resNum, curLeng and the byte buffer are the same fields
        // used here.
        val healthWidgetProcessor = ProcessHealthWidget707()
        if (!widgetBeans.isNullOrEmpty()) {
            for (widgetBean in widgetBeans) {
                LogUtils.logDebug("widgetBean.type = " + widgetBean.type)
                val curWidgetNew = CustomDialLayoutBean.Widget()
                curWidgetNew.width = widgetBean.width
                curWidgetNew.height = widgetBean.hight
                val mRes = CustomDialResourceBean.Res()
                //替换背景图片
                var node = modifyBG707(
                    widgetBean,
                    jpgPath,
                    "11",
                    watchBgName,
                    watchDialElementBean.screenType,
                    watchDialElementBean.watchRadius,
                    watchDialElementBean.watchWidth,
                    watchDialElementBean.watchHeight,
                    mRes,
                    jlDialFileEntryBeanList!!,
                    resource,
                    curWidgetNew,
                    newWidgets
                )
                //staticPreview
                if (!node) {
                    node = modifyBG707(
                        widgetBean,
                        previewPath,
                        TYPE_PREVIEW,
                        defaultPreviewName,
                        watchDialElementBean.screenType,
                        watchDialElementBean.watchRadius,
                        watchDialElementBean.watchWidth,
                        watchDialElementBean.watchHeight,
                        mRes,
                        jlDialFileEntryBeanList,
                        resource,
                        curWidgetNew,
                        newWidgets
                    )
                }
                // node is true when a background or preview was handled; modifyBG707 has already
                // added its widget and resource.
                if (!node) {
                    //心率  血氧等类型处理
                    if (isHealthType(widgetBean.type)) {
                        val b = healthWidgetProcessor.processHealthWidget707(
                            widgetBean, watchDialElementBean, removeWidgets, curWidgetNew,
                            jlDialFileEntryBeanList, mRes, curIntColor
                        )
                        LogUtils.logDebug("processHealthWidget707 b=$b")
                        // false means the processor already put the widget into removeWidgets, so
                        // it gets no layout entry.
                        if (!b) {
                            continue
                        }
                        // In watchType 1 the processor returns true without building anything, so
                        // no resource is added, but the widget continues down the normal path.
                        if (watchDialElementBean.watchType != 1) {
                            resource.add(mRes)
                        }
                    }
                    //指针表盘类型
                    if (isPointerWatchDial(widgetBean.type)) {
                        if (watchDialElementBean.watchType != 1) {
                            removeWidgets.add(widgetBean)
                            continue
                        } else {
                            //x,y
                            if (TextUtils.equals(widgetBean.type, TYPE_POINTER_HOUR)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + HOUR_OFFSET
                                if (TextUtils.equals(watchDialElementBean.screenType, "1")) {
                                    //圆形
                                    curWidgetNew.x = widgetBean.x + 5
                                    curWidgetNew.y = widgetBean.x + 5
                                } else {
                                    curWidgetNew.x = widgetBean.x + 3
                                    curWidgetNew.y = (1.183f * (widgetBean.x + 3)).toInt()
                                }
                                curWidgetNew.res = ++resNum
                                // The layout types 15, 16, 17 and 18 used for the four pointer
                                // parts are written as given into layout.json.
                                curWidgetNew.type = 15
                                val ext = ArrayList<JSONObject>()
                                // The rotation pivot is given in image coordinates: the horizontal
                                // middle and the lower end plus the offset. For example, a 20x200
                                // hand gives the pivot (10, 201).
                                val pointerDetail = CustomDialLayoutBean.createRotation(widgetBean.width / 2, widgetBean.hight + HOUR_OFFSET)
                                ext.add(pointerDetail)
                                curWidgetNew.ext = ext
                                mRes.res_type = 1
                                val basic = CustomDialResourceBean.Basic()
                                basic.width = widgetBean.width
                                basic.height = widgetBean.hight
                                val p = CustomDialResourceBean.Private()
                                // Collects every entry named "97.png", ignoring case. totalSize
                                // sizes the buffer, and p keeps the metadata of the last match.
                                // With one match at curLeng 5000 and fileSize 1800, p gets offset
                                // 5000 and len 1800, and curLeng becomes 6800.
                                if (jlDialFileEntryBeanList.isNotEmpty()) {
                                    var totalSize = 0
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        if (jlDialFileEntryBean.fileName.equals("97.png", ignoreCase = true)) {
                                            totalSize += jlDialFileEntryBean.fileSize
                                        }
                                    }
                                    val bytes = ByteArray(totalSize)
                                    var curCopyStartLength = 0
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        if (jlDialFileEntryBean.fileName.equals("97.png", ignoreCase = true)) {
                                            basic.pixel_format = jlDialFileEntryBean.pixelFormat
                                            p.compress_mode = jlDialFileEntryBean.compressMode
                                            p.cult_format = jlDialFileEntryBean.algorithm
                                            p.offset = curLeng
                                            p.len = jlDialFileEntryBean.fileSize
                                            curLeng += jlDialFileEntryBean.fileSize
                                            System.arraycopy(
                                                jlDialFileEntryBean.dataBytes!!,
                                                0,
                                                bytes,
                                                curCopyStartLength,
                                                jlDialFileEntryBean.dataBytes!!.size
                                            )
                                            curCopyStartLength += jlDialFileEntryBean.dataBytes!!.size
                                        }
                                    }
                                    // allBytesLength grows by the same sum as curLeng, so bin.len
                                    // matches the end of the last offset.
                                    allBytesLength += totalSize
                                    allBytesBuffer!!.append(bytesToHex(bytes))
                                }
                                mRes.basic = basic
                                mRes.privatee = p
                                resource.add(mRes)
                            } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_MIN)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + MIN_OFFSET
                                if (TextUtils.equals(watchDialElementBean.screenType, "1")) {
                                    //圆形
                                    curWidgetNew.x = widgetBean.x + 5
                                    curWidgetNew.y = widgetBean.x + 5
                                } else {
                                    curWidgetNew.x = widgetBean.x + 3
                                    curWidgetNew.y = (1.183f * (widgetBean.x + 3)).toInt()
                                }
                                curWidgetNew.res = ++resNum
                                curWidgetNew.type = 16
                                val ext = ArrayList<JSONObject>()
                                val pointerDetail = CustomDialLayoutBean.createRotation(widgetBean.width / 2, widgetBean.hight + MIN_OFFSET)
                                ext.add(pointerDetail)
                                curWidgetNew.ext = ext
                                mRes.res_type = 1
                                val basic = CustomDialResourceBean.Basic()
                                basic.width = widgetBean.width
                                basic.height = widgetBean.hight
                                val p = CustomDialResourceBean.Private()
                                if (jlDialFileEntryBeanList.isNotEmpty()) {
                                    var totalSize = 0
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        if (jlDialFileEntryBean.fileName.equals("98.png", ignoreCase = true)) {
                                            totalSize += jlDialFileEntryBean.fileSize
                                        }
                                    }
                                    val bytes = ByteArray(totalSize)
                                    var curCopyStartLength = 0
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        if (jlDialFileEntryBean.fileName.equals("98.png", ignoreCase = true)) {
                                            basic.pixel_format = jlDialFileEntryBean.pixelFormat
                                            p.compress_mode = jlDialFileEntryBean.compressMode
                                            p.cult_format = jlDialFileEntryBean.algorithm
                                            p.offset = curLeng
                                            p.len = jlDialFileEntryBean.fileSize
                                            curLeng += jlDialFileEntryBean.fileSize
                                            System.arraycopy(
                                                jlDialFileEntryBean.dataBytes!!,
                                                0,
                                                bytes,
                                                curCopyStartLength,
                                                jlDialFileEntryBean.dataBytes!!.size
                                            )
                                            curCopyStartLength += jlDialFileEntryBean.dataBytes!!.size
                                        }
                                    }
                                    allBytesLength += totalSize
                                    allBytesBuffer!!.append(bytesToHex(bytes))
                                }
                                mRes.basic = basic
                                mRes.privatee = p
                                resource.add(mRes)
                            } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_SEC)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + getSecondPointerOffset(
                                    watchDialElementBean.watchWidth,
                                    watchDialElementBean.watchHeight
                                )
                                if (TextUtils.equals(watchDialElementBean.screenType, "1")) {
                                    //圆形
                                    curWidgetNew.x = widgetBean.x + 5
                                    curWidgetNew.y = widgetBean.x + 5
                                } else {
                                    curWidgetNew.x = widgetBean.x + 3
                                    curWidgetNew.y = (1.183f * (widgetBean.x + 3)).toInt()
                                }
                                curWidgetNew.res = ++resNum
                                curWidgetNew.type = 17
                                val ext = ArrayList<JSONObject>()
                                // The pivot's y is the hand height minus a width-dependent amount,
                                // mirroring getSecondPointerOffset: 34 at 400 px or wider, 24 from
                                // 240 to 399, and 18 below. For example, a 220 px hand on a 454 px
                                // wide watch pivots at y 186.
                                val pointerDetail = CustomDialLayoutBean.createRotation(
                                    widgetBean.width / 2,
                                    when {
                                        watchDialElementBean.watchWidth >= 412 -> widgetBean.hight - 34
                                        watchDialElementBean.watchWidth >= 400 -> widgetBean.hight - 34
                                        watchDialElementBean.watchWidth >= 360 -> widgetBean.hight - 24
                                        watchDialElementBean.watchWidth >= 320 -> widgetBean.hight - 24
                                        watchDialElementBean.watchWidth >= 240 -> widgetBean.hight - 24
                                        else -> widgetBean.hight - 18
                                    }
                                )
                                ext.add(pointerDetail)
                                curWidgetNew.ext = ext
                                mRes.res_type = 1
                                val basic = CustomDialResourceBean.Basic()
                                basic.width = widgetBean.width
                                basic.height = widgetBean.hight
                                val p = CustomDialResourceBean.Private()
                                if (jlDialFileEntryBeanList.isNotEmpty()) {
                                    var totalSize = 0
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        if (jlDialFileEntryBean.fileName.equals("99.png", ignoreCase = true)) {
                                            totalSize += jlDialFileEntryBean.fileSize
                                        }
                                    }
                                    val bytes = ByteArray(totalSize)
                                    var curCopyStartLength = 0
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        if (jlDialFileEntryBean.fileName.equals("99.png", ignoreCase = true)) {
                                            basic.pixel_format = jlDialFileEntryBean.pixelFormat
                                            p.compress_mode = jlDialFileEntryBean.compressMode
                                            p.cult_format = jlDialFileEntryBean.algorithm
                                            p.offset = curLeng
                                            p.len = jlDialFileEntryBean.fileSize
                                            curLeng += jlDialFileEntryBean.fileSize
                                            System.arraycopy(
                                                jlDialFileEntryBean.dataBytes!!,
                                                0,
                                                bytes,
                                                curCopyStartLength,
                                                jlDialFileEntryBean.dataBytes!!.size
                                            )
                                            curCopyStartLength += jlDialFileEntryBean.dataBytes!!.size
                                        }
                                    }
                                    allBytesLength += totalSize
                                    allBytesBuffer!!.append(bytesToHex(bytes))
                                }
                                mRes.basic = basic
                                mRes.privatee = p
                                resource.add(mRes)
                            } else if (customDialNewVersion20 && widgetBean.type.uppercase() == TYPE_POINTER_CENTER) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight / 2
                                curWidgetNew.x = 172
                                curWidgetNew.y = 172
                                curWidgetNew.res = ++resNum
                                curWidgetNew.type = 18
                                mRes.res_type = 1
                                val basic = CustomDialResourceBean.Basic()
                                basic.width = widgetBean.width
                                basic.height = widgetBean.hight
                                val p = CustomDialResourceBean.Private()
                                if (jlDialFileEntryBeanList.isNotEmpty()) {
                                    var totalSize = 0
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        if (jlDialFileEntryBean.fileName.equals("100.png", ignoreCase = true)) {
                                            totalSize += jlDialFileEntryBean.fileSize
                                        }
                                    }
                                    val bytes = ByteArray(totalSize)
                                    var curCopyStartLength = 0
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        if (jlDialFileEntryBean.fileName.equals("100.png", ignoreCase = true)) {
                                            basic.pixel_format = jlDialFileEntryBean.pixelFormat
                                            p.compress_mode = jlDialFileEntryBean.compressMode
                                            p.cult_format = jlDialFileEntryBean.algorithm
                                            p.offset = curLeng
                                            p.len = jlDialFileEntryBean.fileSize
                                            curLeng += jlDialFileEntryBean.fileSize
                                            System.arraycopy(
                                                jlDialFileEntryBean.dataBytes!!,
                                                0,
                                                bytes,
                                                curCopyStartLength,
                                                jlDialFileEntryBean.dataBytes!!.size
                                            )
                                            curCopyStartLength += jlDialFileEntryBean.dataBytes!!.size
                                        }
                                    }
                                    allBytesLength += totalSize
                                    allBytesBuffer!!.append(bytesToHex(bytes))
                                }
                                mRes.basic = basic
                                mRes.privatee = p
                                resource.add(mRes)
                            }
                        }
                    } else {
                        // Same watchType 1 filter as analysisCustomFile701: health widgets are not
                        // exempt, and without customDialNewVersion20 only pointers and the preview
                        // remain.
                        if (watchDialElementBean.watchType == 1 && !TextUtils.equals(widgetBean.type, TYPE_PREVIEW)) {
                            if (!customDialNewVersion20) {
                                removeWidgets.add(widgetBean)
                                continue
                            }
                            if (!isDateType(widgetBean.type)) {
                                removeWidgets.add(widgetBean)
                                continue
                            }
                        }
                        if (widgetBean.type.uppercase() == TYPE_POINTER_CENTER) {
                            removeWidgets.add(widgetBean)
                            continue
                        }
                    }

                    LogUtils.logDebug("watchDialElementBean.isUserTimePosition=" + watchDialElementBean.isUserTimePosition)
                    // With a user time position, widgets are only moved. No resource is built on
                    // this branch, so such widgets enter layout.json without bin data of their
                    // own.
                    if (watchDialElementBean.isUserTimePosition) {
                        val detail = CustomWatchDialHelper.findDetailByType(curDetails, widgetBean.type)
                        if (watchDialElementBean.watchType != 1 && detail != null) {
                            widgetBean.x = detail.x
                            widgetBean.y = detail.y
                            curWidgetNew.x = widgetBean.x
                            curWidgetNew.y = widgetBean.y
                        }
                    } else {
                        val detail = CustomWatchDialHelper.findDetailByType(curDetails, widgetBean.type)
                        if (watchDialElementBean.watchType != 1 && detail != null) {
                            // The week widget becomes layout type 6 with res_type 2: one Private
                            // entry per matching image "31.png" to "37.png". The entries follow
                            // the order of the file list, not the order of the names, so the list
                            // must already be in the order the watch expects.
                            if (TextUtils.equals(widgetBean.type, TYPE_WEEK)) {
                                weekX = detail.x
                                weekY = detail.y
                                widgetBean.x = watchDialElementBean.weekX
                                widgetBean.y = watchDialElementBean.weekY
                                curWidgetNew.x = widgetBean.x
                                curWidgetNew.y = widgetBean.y
                                LogUtils.logErrorMessage("没有用isUserTimePosition，数字Widget，类型=" + widgetBean.type + "---" + "设置 weekX=" + weekX + "---设置 weekY=" + weekY)
                                curWidgetNew.res = ++resNum
                                curWidgetNew.type = 6
                                mRes.res_type = 2
                                val basic = CustomDialResourceBean.Basic()
                                basic.width = widgetBean.width
                                basic.height = widgetBean.hight
                                val p_s = ArrayList<CustomDialResourceBean.Private>()
                                if (jlDialFileEntryBeanList.isNotEmpty()) {
                                    var totalSize = 0
                                    val xingqiList: MutableList<String> = ArrayList()
                                    xingqiList.add("31.png")
                                    xingqiList.add("32.png")
                                    xingqiList.add("33.png")
                                    xingqiList.add("34.png")
                                    xingqiList.add("35.png")
                                    xingqiList.add("36.png")
                                    xingqiList.add("37.png")
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        for (temp in xingqiList) {
                                            if (jlDialFileEntryBean.fileName.equals(temp, ignoreCase = true)) {
                                                totalSize += jlDialFileEntryBean.fileSize
                                            }
                                        }
                                    }
                                    val bytes = ByteArray(totalSize)
                                    var curCopyStartLength = 0
                                    for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                        for (temp in xingqiList) {
                                            if (jlDialFileEntryBean.fileName.equals(temp, ignoreCase = true)) {
                                                val p = CustomDialResourceBean.Private()
                                                basic.pixel_format = jlDialFileEntryBean.pixelFormat
                                                p.compress_mode = jlDialFileEntryBean.compressMode
                                                p.cult_format = jlDialFileEntryBean.algorithm
                                                p.offset = curLeng
                                                p.len = jlDialFileEntryBean.fileSize
                                                curLeng += jlDialFileEntryBean.fileSize
                                                p_s.add(p)
                                                System.arraycopy(
                                                    jlDialFileEntryBean.dataBytes!!,
                                                    0,
                                                    bytes,
                                                    curCopyStartLength,
                                                    jlDialFileEntryBean.dataBytes!!.size
                                                )
                                                curCopyStartLength += jlDialFileEntryBean.dataBytes!!.size
                                            }
                                        }
                                    }
                                    LogUtils.logErrorMessage("JLWatchPush 星期  curCopyStartLength=" + curCopyStartLength + "---" + "xingqiBytes.length=" + totalSize)
                                    allBytesLength += totalSize
                                    allBytesBuffer!!.append(bytesToHex(bytes))
                                }
                                mRes.basic = basic
                                mRes.privatee = p_s
                                resource.add(mRes)
                            } else if (!customDialNewVersion20) {
                                var x = watchDialElementBean.weekX + detail.x - weekX
                                x = if (x < 0) {
                                    0
                                } else {
                                    x
                                }
                                var y = watchDialElementBean.weekY + detail.y - weekY
                                y = if (y < 0) {
                                    0
                                } else {
                                    y
                                }
                                widgetBean.x = x
                                widgetBean.y = y
                                curWidgetNew.x = widgetBean.x
                                curWidgetNew.y = widgetBean.y
                                LogUtils.logErrorMessage("非customDialNewVersion20，没有用isUserTimePosition，数字Widget，类型=" + widgetBean.type + "---" + "widgetBean.setX=" + x + "---widgetBean.setY=" + y)
                                if (widgetBean.type.equals(TYPE_DATE, ignoreCase = true)) {
                                    curWidgetNew.res = ++resNum
                                    curWidgetNew.type = 32
                                    val ext = ArrayList<JSONObject>()
                                    // The colour is forced to full alpha and written as 8 hex
                                    // digits. For example, curIntColor 0x00FF8800 becomes
                                    // 0xFFFF8800, which gives "#ffff8800".
                                    val color = "#" + Integer.toHexString(-0x1000000 or (curIntColor and 0xFFFFFF)).substring(0)
                                    val dateStyleDetail = CustomDialLayoutBean.createNumDetail("%02d", color)
                                    ext.add(dateStyleDetail)
                                    curWidgetNew.ext = ext
                                    LogUtils.logErrorMessage("---analysisCustomFile1New，日期curWidgetNew.setExt，类型=" + widgetBean.type)
                                    mRes.res_type = 3
                                    val basic = CustomDialResourceBean.Basic()
                                    basic.width = widgetBean.width
                                    basic.height = widgetBean.hight
                                    val num_ps = ArrayList<CustomDialResourceBean.num_private>()
                                    val sym_ps = ArrayList<CustomDialResourceBean.symbol_private>()
                                    val symbols = ArrayList<Int>()
                                    if (jlDialFileEntryBeanList.isNotEmpty()) {
                                        var totalSize = 0
                                        val riqiList: MutableList<String> = ArrayList()
                                        riqiList.add("20.png")
                                        riqiList.add("21.png")
                                        riqiList.add("22.png")
                                        riqiList.add("23.png")
                                        riqiList.add("24.png")
                                        riqiList.add("25.png")
                                        riqiList.add("26.png")
                                        riqiList.add("27.png")
                                        riqiList.add("28.png")
                                        riqiList.add("29.png")
                                        // Digit images "20.png" to "29.png" form the number
                                        // resource (res_type 3). Each match adds a num_private, in
                                        // file-list order, with its own offset.
                                        for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                            for (temp in riqiList) {
                                                if (jlDialFileEntryBean.fileName.equals(temp, ignoreCase = true)) {
                                                    totalSize += jlDialFileEntryBean.fileSize
                                                }
                                            }
                                        }
                                        val bytes = ByteArray(totalSize)
                                        var curCopyStartLength = 0
                                        for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                            for (temp in riqiList) {
                                                if (jlDialFileEntryBean.fileName.equals(temp, ignoreCase = true)) {
                                                    val num_p = CustomDialResourceBean.num_private()
                                                    basic.pixel_format = jlDialFileEntryBean.pixelFormat
                                                    num_p.compress_mode = jlDialFileEntryBean.compressMode
                                                    num_p.cult_format = jlDialFileEntryBean.algorithm
                                                    num_p.offset = curLeng
                                                    num_p.len = jlDialFileEntryBean.fileSize
                                                    curLeng += jlDialFileEntryBean.fileSize
                                                    num_ps.add(num_p)
                                                    System.arraycopy(
                                                        jlDialFileEntryBean.dataBytes!!,
                                                        0,
                                                        bytes,
                                                        curCopyStartLength,
                                                        jlDialFileEntryBean.dataBytes!!.size
                                                    )
                                                    curCopyStartLength += jlDialFileEntryBean.dataBytes!!.size
                                                }
                                            }
                                        }
                                        // After the digits comes one symbol entry with no image
                                        // data (offset 0, length 0, width 18); it is the only
                                        // symbol for the date.
                                        val sym_p = CustomDialResourceBean.symbol_private()
                                        sym_p.compress_mode = 0
                                        sym_p.cult_format = 0
                                        sym_p.offset = 0
                                        sym_p.len = 0
                                        sym_p.width = 18
                                        sym_ps.add(sym_p)
                                        LogUtils.logErrorMessage("JLWatchPush 日期  curCopyStartLength=" + curCopyStartLength + "---" + "riqiBytes.length=" + totalSize)
                                        allBytesLength += totalSize
                                        allBytesBuffer!!.append(bytesToHex(bytes))
                                    }
                                    // Nine flags with only index 7 set: [0,0,0,0,0,0,0,1,0].
                                    for (i in 0..8) {
                                        if (i == 7) {
                                            symbols.add(1)
                                        } else {
                                            symbols.add(0)
                                        }
                                    }
                                    mRes.basic = basic
                                    mRes.num_private = num_ps
                                    mRes.symbol_private = sym_ps
                                    mRes.symbol = symbols
                                    resource.add(mRes)
                                }
                                if (widgetBean.type.equals("87", ignoreCase = true)) {
                                    curWidgetNew.res = ++resNum
                                    curWidgetNew.type = 5
                                    val ext = ArrayList<JSONObject>()
                                    val color = "#" + Integer.toHexString(-0x1000000 or (curIntColor and 0xFFFFFF)).substring(0)
                                    val dateStyleDetail = CustomDialLayoutBean.createNumDetail("%02d:%02d", color)
                                    ext.add(dateStyleDetail)
                                    curWidgetNew.ext = ext
                                    LogUtils.logErrorMessage("LX612JLWatchPush---analysisCustomFile1New，日期curWidgetNew.setExt，类型=" + widgetBean.type)
                                    mRes.res_type = 3
                                    val basic = CustomDialResourceBean.Basic()
                                    basic.width = widgetBean.width
                                    basic.height = widgetBean.hight
                                    val num_ps = ArrayList<CustomDialResourceBean.num_private>()
                                    val sym_ps = ArrayList<CustomDialResourceBean.symbol_private>()
                                    val symbols = ArrayList<Int>()
                                    if (jlDialFileEntryBeanList.isNotEmpty()) {
                                        var totalSize = 0
                                        val shijianList: MutableList<String> = ArrayList()
                                        shijianList.add("00.png")
                                        shijianList.add("01.png")
                                        shijianList.add("02.png")
                                        shijianList.add("03.png")
                                        shijianList.add("04.png")
                                        shijianList.add("05.png")
                                        shijianList.add("06.png")
                                        shijianList.add("07.png")
                                        shijianList.add("08.png")
                                        shijianList.add("09.png")
                                        shijianList.add("10.png")
                                        for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                            for (temp in shijianList) {
                                                if (jlDialFileEntryBean.fileName.equals(temp, ignoreCase = true)) {
                                                    totalSize += jlDialFileEntryBean.fileSize
                                                }
                                            }
                                        }
                                        val bytes = ByteArray(totalSize)
                                        var curCopyStartLength = 0
                                        // Digits "00.png" to "09.png" become num_private entries,
                                        // and "10.png" becomes a symbol with its real width. Both
                                        // advance curLeng and the copy position in file-list
                                        // order, so every offset still matches its bytes.
                                        for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                            //数字图片
                                            for (temp in shijianList.subList(0, 10)) {
                                                if (jlDialFileEntryBean.fileName.equals(temp, ignoreCase = true)) {
                                                    val num_p = CustomDialResourceBean.num_private()
                                                    basic.pixel_format = jlDialFileEntryBean.pixelFormat
                                                    num_p.compress_mode = jlDialFileEntryBean.compressMode
                                                    num_p.cult_format = jlDialFileEntryBean.algorithm
                                                    num_p.offset = curLeng
                                                    num_p.len = jlDialFileEntryBean.fileSize
                                                    curLeng += jlDialFileEntryBean.fileSize
                                                    num_ps.add(num_p)
                                                    System.arraycopy(
                                                        jlDialFileEntryBean.dataBytes!!,
                                                        0,
                                                        bytes,
                                                        curCopyStartLength,
                                                        jlDialFileEntryBean.dataBytes!!.size
                                                    )
                                                    curCopyStartLength += jlDialFileEntryBean.dataBytes!!.size
                                                }
                                            }
                                            //时间冒号
                                            if (jlDialFileEntryBean.fileName.equals("10.png", ignoreCase = true)) {
                                                basic.pixel_format = jlDialFileEntryBean.pixelFormat
                                                val sym_p = CustomDialResourceBean.symbol_private()
                                                sym_p.compress_mode = jlDialFileEntryBean.compressMode
                                                sym_p.cult_format = jlDialFileEntryBean.algorithm
                                                sym_p.offset = curLeng
                                                sym_p.len = jlDialFileEntryBean.fileSize
                                                sym_p.width = jlDialFileEntryBean.width
                                                LogUtils.logErrorMessage("JLWatchPush 时间冒号的真实宽度=${jlDialFileEntryBean.width}")
                                                curLeng += jlDialFileEntryBean.fileSize
                                                sym_ps.add(sym_p)
                                                System.arraycopy(
                                                    jlDialFileEntryBean.dataBytes!!,
                                                    0,
                                                    bytes,
                                                    curCopyStartLength,
                                                    jlDialFileEntryBean.dataBytes!!.size
                                                )
                                                curCopyStartLength += jlDialFileEntryBean.dataBytes!!.size
                                            }
                                        }
                                        // The same empty width-18 symbol is appended after the
                                        // real one, giving two symbol entries.
                                        val sym_p = CustomDialResourceBean.symbol_private()
                                        sym_p.compress_mode = 0
                                        sym_p.cult_format = 0
                                        sym_p.offset = 0
                                        sym_p.len = 0
                                        sym_p.width = 18
                                        sym_ps.add(sym_p)
                                        LogUtils.logErrorMessage("JLWatchPush 时间  curCopyStartLength=" + curCopyStartLength + "---" + "shijianBytes.length=" + totalSize)
                                        allBytesLength += totalSize
                                        allBytesBuffer!!.append(bytesToHex(bytes))
                                    }
                                    // Flags at indexes 1 and 7: [0,1,0,0,0,0,0,1,0].
                                    for (i in 0..8) {
                                        if (i == 1 || i == 7) {
                                            symbols.add(1)
                                        } else {
                                            symbols.add(0)
                                        }
                                    }
                                    mRes.basic = basic
                                    mRes.num_private = num_ps
                                    mRes.symbol_private = sym_ps
                                    mRes.symbol = symbols
                                    resource.add(mRes)
                                }
                                if (widgetBean.type.equals("83", ignoreCase = true)) { //AMPM
                                    curWidgetNew.res = ++resNum
                                    curWidgetNew.type = 4
                                    mRes.res_type = 2
                                    val basic = CustomDialResourceBean.Basic()
                                    basic.width = widgetBean.width
                                    basic.height = widgetBean.hight
                                    val ps = ArrayList<CustomDialResourceBean.Private>()
                                    // "40.png" and "41.png" become two Private entries of a
                                    // res_type 2 resource, in file-list order.
                                    if (jlDialFileEntryBeanList.isNotEmpty()) {
                                        var totalSize = 0
                                        for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                            if (jlDialFileEntryBean.fileName.equals("40.png", ignoreCase = true) || jlDialFileEntryBean.fileName.equals(
                                                    "41.png",
                                                    ignoreCase = true
                                                )
                                            ) {
                                                totalSize += jlDialFileEntryBean.fileSize
                                            }
                                        }
                                        val bytes = ByteArray(totalSize)
                                        var curCopyStartLength = 0
                                        for (jlDialFileEntryBean in jlDialFileEntryBeanList) {
                                            if (jlDialFileEntryBean.fileName.equals("40.png", ignoreCase = true) || jlDialFileEntryBean.fileName.equals(
                                                    "41.png", ignoreCase = true
                                                )
                                            ) {
                                                basic.pixel_format = jlDialFileEntryBean.pixelFormat
                                                val p = CustomDialResourceBean.Private()
                                                p.compress_mode = jlDialFileEntryBean.compressMode
                                                p.cult_format = jlDialFileEntryBean.algorithm
                                                p.offset = curLeng
                                                p.len = jlDialFileEntryBean.fileSize
                                                curLeng += jlDialFileEntryBean.fileSize
                                                ps.add(p)
                                                System.arraycopy(
                                                    jlDialFileEntryBean.dataBytes!!,
                                                    0,
                                                    bytes,
                                                    curCopyStartLength,
                                                    jlDialFileEntryBean.dataBytes!!.size
                                                )
                                                curCopyStartLength += jlDialFileEntryBean.dataBytes!!.size
                                            }
                                        }
                                        LogUtils.logErrorMessage("JLWatchPush AMPM  curCopyStartLength=" + curCopyStartLength + "---" + "ampmBytes.length=" + totalSize)
                                        allBytesLength += totalSize
                                        allBytesBuffer!!.append(bytesToHex(bytes))
                                    }
                                    mRes.basic = basic
                                    mRes.privatee = ps
                                    resource.add(mRes)
                                }
                            }
                        }
                    }

                    LogUtils.logDebug("processHealthWidget707 other")
                    // Also fills the RuDialInfoBean resources from entryBeans, using the "_a" name
                    // when health colours are set one by one. The layout and resource JSON are
                    // built from newWidgets and resource, not from these fields.
                    for (res in widgetBean.res) {
                        val data = if (isHealthType(widgetBean.type) && watchDialElementBean.isHealthFunctionColorSetSinglely)
                            CustomWatchDialHelper.getJlFileDataByName(
                                entryBeans, res.file_name + "_a"
                            ) else CustomWatchDialHelper.getJlFileDataByName(
                            entryBeans, res.file_name
                        )
                        if (!StringUtils.isEmptyOrNull(data)) {
                            res.data = data
                        }
                    }

                    //重置res的文件名为 类型_序号.bmp
                    if (isHealthValue(widgetBean.type)) {
                        renameResFiles(widgetBean)
                    }
                    // Every widget that reaches this point enters the layout, whether or not it
                    // produced a resource.
                    newWidgets.add(curWidgetNew)
                }
            }
        }
        widgetBeans.removeAll(removeWidgets)
        try {
            val layoutBean = CustomDialLayoutBean()
            layoutBean.id = ruDialInfoBean.id
            // The source bean's wight and hight fields become the layout's width and height.
            layoutBean.width = ruDialInfoBean.wight
            layoutBean.height = ruDialInfoBean.hight
            layoutBean.ver = ruDialInfoBean.ver
            layoutBean.widget = newWidgets

            val jsonLayout = gson.toJson(layoutBean)
            val dir = FileUtils.getStorageDir(context, "WatchFace707")
            val path = dir.absolutePath + File.separator + "layout.json"
            BufferedWriter(OutputStreamWriter(FileOutputStream(path), "UTF-8")).use { writer ->
                writer.write(jsonLayout)
                LogUtils.logErrorMessage("CustomDialLayoutBean JSON successfully written to the file")
            }

            val resourceBean = CustomDialResourceBean()
            val bin = CustomDialResourceBean.Bin()
            bin.len = allBytesLength
            // The bin carries all images as one hex string, with len counted in bytes, so its
            // character count is twice len.
            bin.data = allBytesBuffer.toString()
            resourceBean.bin = bin
            resourceBean.res = resource
            val resourceJson = gson.toJson(resourceBean)
            LogUtils.logErrorMessage("CustomDialResourceBean jasonResourceOK----------->$resourceJson")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val resourceJsonPath = dir.absolutePath + File.separator + "resource.json"
            BufferedWriter(OutputStreamWriter(FileOutputStream(resourceJsonPath), "UTF-8")).use { writer ->
                writer.write(resourceJson)
                LogUtils.logErrorMessage("CustomDialResourceBean JSON successfully written to the file")
            }
            // The code treats 0 as success. sendDataNew then expects the dial file at dir/"wota"
            // plus the hex id.
            val workPath = CustomWatchDialNative.watchfaceCreate(dir.absolutePath)
            if (workPath == 0) {
                LogUtils.logErrorMessage("CustomWatchDialNative.watchfaceCreate,283 创建表盘成功，开始推送表盘数据")
                sendDataNew(ruDialInfoBean, dir.absolutePath, checkId)
            } else {
                LogUtils.logErrorMessage("CustomWatchDialNative.watchfaceCreate,283 创建表盘失败")
                pushResult?.complete(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            pushResult?.complete(false)
        }
    }

    /**
     * Icon entries set iconPicName and widgetType. Value entries set valueFormat, valueWidgetType,
     * the ten digit images and any symbol images. processHealthWidget707 treats a config that has
     * neither pair as unusable.
     */
    data class HealthTypeConfig(
        val typeCode: String,
        val iconPicName: String? = null,
        val widgetType: Int? = null,
        val valueFormat: String? = null,
        val valueWidgetType: Int? = null,
        val valuePicNames: List<String> = emptyList(),
        val symbolPicNames: List<String> = emptyList()
    )

    /**
     * A new instance is created for each 707 build. It writes straight into the outer resNum,
     * curLeng, allBytesLength and allBytesBuffer, so its resources join the same offset sequence
     * as the others.
     */
    inner class ProcessHealthWidget707 {
        /**
         * Matched against the uppercased widget type, and the first match wins. A health type with
         * no entry here makes processHealthWidget707 drop the widget.
         */
        private val configs: List<HealthTypeConfig> = listOf(
            HealthTypeConfig("44", iconPicName = "44.png", widgetType = 2),
            HealthTypeConfig("41", iconPicName = "41.png", widgetType = 2),
            HealthTypeConfig("47", iconPicName = "47.png", widgetType = 2),
            HealthTypeConfig("51", iconPicName = "51.png", widgetType = 2),
            HealthTypeConfig("54", iconPicName = "54.png", widgetType = 2),
            HealthTypeConfig("57", iconPicName = "57.png", widgetType = 2),
            HealthTypeConfig(
                "45",
                valueWidgetType = 13,
                valueFormat = "%05.02f",
                valuePicNames = listOf("20.png", "21.png", "22.png", "23.png", "24.png", "25.png", "26.png", "27.png", "28.png", "29.png"),
                symbolPicNames = listOf("30.png")
            ),
            HealthTypeConfig(
                "42",
                valueWidgetType = 11,
                valueFormat = "%05d",
                valuePicNames = listOf("20.png", "21.png", "22.png", "23.png", "24.png", "25.png", "26.png", "27.png", "28.png", "29.png")
            ),
            HealthTypeConfig(
                "48",
                valueWidgetType = 12,
                valueFormat = "%04d",
                valuePicNames = listOf("20.png", "21.png", "22.png", "23.png", "24.png", "25.png", "26.png", "27.png", "28.png", "29.png")
            ),
            HealthTypeConfig(
                "52",
                valueWidgetType = 8,
                valueFormat = "%03d",
                valuePicNames = listOf("20.png", "21.png", "22.png", "23.png", "24.png", "25.png", "26.png", "27.png", "28.png", "29.png")
            ),
            HealthTypeConfig(
                "55",
                valueWidgetType = 9,
                valueFormat = "%03d/%03d",
                valuePicNames = listOf("20.png", "21.png", "22.png", "23.png", "24.png", "25.png", "26.png", "27.png", "28.png", "29.png"),
                symbolPicNames = listOf("60.png")
            ),
            HealthTypeConfig(
                "58",
                valueWidgetType = 10,
                valueFormat = "%02d",
                valuePicNames = listOf("20.png", "21.png", "22.png", "23.png", "24.png", "25.png", "26.png", "27.png", "28.png", "29.png")
            )
        )

        /**
         * Replaces any earlier basic on mRes with a fresh one that carries only the size;
         * pixel_format is not set here.
         */
        fun setBasicSize(mRes: CustomDialResourceBean.Res, width: Int, height: Int) {
            val basic = CustomDialResourceBean.Basic()
            basic.width = width
            basic.height = height
            mRes.basic = basic
        }

        /**
         * The same empty width-18 symbol that the date and time branches append inline. It always
         * goes last in a value resource.
         */
        fun createDefaultSymbol(): CustomDialResourceBean.symbol_private {
            return CustomDialResourceBean.symbol_private().apply {
                compress_mode = 0
                cult_format = 0
                offset = 0
                len = 0
                width = 18
            }
        }

        /**
         * Nine flags: index 7 is always set, index 2 is set when "60.png" is a symbol, and index 0
         * when "30.png" is. For example, "55" gives [0,0,1,0,0,0,0,1,0], "45" gives
         * [1,0,0,0,0,0,0,1,0], and "42" sets only index 7.
         */
        fun buildSymbols(config: HealthTypeConfig): List<Int> {
            return ArrayList<Int>().apply {
                repeat(9) {
                    add(if (it == 7 || (it == 2 && config.symbolPicNames.contains("60.png")) || (it == 0 && config.symbolPicNames.contains("30.png"))) 1 else 0)
                }
            }
        }

        /**
         * Same colour rule as the date branch: the alpha is forced to FF and the RGB comes from
         * curIntColor.
         */
        fun buildNumExt(format: String, curIntColor: Int): MutableList<JSONObject> {
            val color = "#" + Integer.toHexString(-0x1000000 or (curIntColor and 0xFFFFFF))
            return mutableListOf(CustomDialLayoutBean.createNumDetail(format, color))
        }

        /**
         * resNum advances and the size is set before the images are looked for. If none match,
         * mRes keeps no private data and no res_type, but the caller still adds it to the resource
         * list.
         */
        fun processIcon(
            widgetBean: RuDialInfoBean.Widget,
            config: HealthTypeConfig,
            curWidgetNew: CustomDialLayoutBean.Widget,
            jlDialFileEntryBeanList: List<JLDialFileEntryBean>,
            mRes: CustomDialResourceBean.Res
        ) {
            curWidgetNew.res = ++resNum
            curWidgetNew.type = config.widgetType!!
            setBasicSize(mRes, widgetBean.width, widgetBean.hight)
            val fileData = collectPicBytes(config.iconPicName!!, jlDialFileEntryBeanList) ?: return
            val (data, private) = fileData
            mRes.privatee = private
            mRes.res_type = 1
            allBytesLength += data.size
            allBytesBuffer?.append(bytesToHex(data))
        }

        /**
         * The layout widget gets the number format and colour even when no digit images are found;
         * in that case mRes keeps only its size and the bin is unchanged.
         */
        fun processValue(
            widgetBean: RuDialInfoBean.Widget,
            config: HealthTypeConfig,
            curWidgetNew: CustomDialLayoutBean.Widget,
            jlDialFileEntryBeanList: List<JLDialFileEntryBean>,
            mRes: CustomDialResourceBean.Res,
            curIntColor: Int
        ) {
            curWidgetNew.res = ++resNum
            curWidgetNew.type = config.valueWidgetType!!
            curWidgetNew.ext = buildNumExt(config.valueFormat!!, curIntColor)
            setBasicSize(mRes, widgetBean.width, widgetBean.hight)
            val fileData = collectValueAndSymbolBytes(config, jlDialFileEntryBeanList) ?: return
            val (data, numPs, symPs) = fileData
            mRes.res_type = 3
            mRes.num_private = numPs
            mRes.symbol_private = symPs
            mRes.symbol = buildSymbols(config)
            allBytesLength += data.size
            allBytesBuffer?.append(bytesToHex(data))
        }

        /**
         * Returns true to keep the widget, false after putting it into needRemoveHealthWidget. The
         * checks run in order: health function present; watchType 1 (kept without building a
         * resource); known type; type selected by the user. Icons then take the icon position and
         * values the value position.
         */
        fun processHealthWidget707(
            widgetBean: RuDialInfoBean.Widget,
            watchDialElementBean: WatchDialElementBean,
            needRemoveHealthWidget: MutableList<RuDialInfoBean.Widget>,
            curWidgetNew: CustomDialLayoutBean.Widget,
            jlDialFileEntryBeanList: List<JLDialFileEntryBean>,
            mRes: CustomDialResourceBean.Res,
            curIntColor: Int
        ): Boolean {
            if (!watchDialElementBean.isHasHealthFunction) {
                needRemoveHealthWidget.add(widgetBean)
                return false
            }
            if (watchDialElementBean.watchType == 1) {
                return true
            }

            // uppercase lets lowercase template types match the upper-case codes.
            val config = configs.firstOrNull { it.typeCode == widgetBean.type.uppercase() }
            if (config == null) {
                needRemoveHealthWidget.add(widgetBean)
                return false
            }
            if (!isCurrentHealthType(watchDialElementBean.healthType, widgetBean.type)) {
                needRemoveHealthWidget.add(widgetBean)
                return false
            }
            LogUtils.logDebug("isCurrentHealthType healthType=" + watchDialElementBean.healthType + ", type=" + widgetBean.type)
            if (!config.iconPicName.isNullOrEmpty() && config.widgetType != null) {
                processIcon(widgetBean, config, curWidgetNew, jlDialFileEntryBeanList, mRes)
                widgetBean.x = watchDialElementBean.healthIconX
                widgetBean.y = watchDialElementBean.healthIconY
                curWidgetNew.x = widgetBean.x
                curWidgetNew.y = widgetBean.y
                return true
            }
            if (config.valueFormat == null || config.valueWidgetType == null) {
                needRemoveHealthWidget.add(widgetBean)
                return false
            }
            processValue(widgetBean, config, curWidgetNew, jlDialFileEntryBeanList, mRes, curIntColor)
            widgetBean.x = watchDialElementBean.healthValueX
            widgetBean.y = watchDialElementBean.healthValueY
            curWidgetNew.x = widgetBean.x
            curWidgetNew.y = widgetBean.y
            return true
        }

        /**
         * Returns the bytes of every entry named picName together with one Private for them, or
         * null when the list is empty or the matching size is 0. The metadata, offset and length
         * come from the first matching entry only.
         */
        fun collectPicBytes(
            picName: String,
            jlDialFileEntryBeanList: List<JLDialFileEntryBean>
        ): Pair<ByteArray, CustomDialResourceBean.Private>? {
            if (jlDialFileEntryBeanList.isEmpty()) {
                return null
            }
            val list = jlDialFileEntryBeanList.filter { it.fileName.equals(picName, true) }
            val totalSize = list.sumOf { it.fileSize }
            if (totalSize == 0) {
                return null
            }
            val bytes = ByteArray(totalSize)
            var offset = 0
            var privateInfo: CustomDialResourceBean.Private? = null
            list.forEach {
                if (privateInfo == null) {
                    privateInfo = CustomDialResourceBean.Private().apply {
                        compress_mode = it.compressMode
                        cult_format = it.algorithm
                        this.offset = curLeng
                        len = it.fileSize
                    }
                    curLeng += it.fileSize
                }
                System.arraycopy(it.dataBytes, 0, bytes, offset, it.dataBytes.size)
                offset += it.dataBytes.size
            }
            return privateInfo?.let { bytes to it }
        }

        /**
         * Copies all digit images first and then the symbol images, each group in file-list order,
         * so offsets rise in that order. For example, ten 300-byte digits from curLeng 0 get
         * offsets 0 to 2700, and a 120-byte "30.png" gets 3000, for a 3120-byte buffer. Null when
         * the list is empty or nothing matches.
         */
        fun collectValueAndSymbolBytes(
            config: HealthTypeConfig,
            jlDialFileEntryBeanList: List<JLDialFileEntryBean>
        ): Triple<ByteArray, MutableList<CustomDialResourceBean.num_private>, MutableList<CustomDialResourceBean.symbol_private>>? {
            if (jlDialFileEntryBeanList.isEmpty()) {
                return null
            }
            val valuePics = config.valuePicNames
            val symbolPics = config.symbolPicNames
            val matched = jlDialFileEntryBeanList.filter { file ->
                valuePics.any { file.fileName.equals(it, true) } || symbolPics.any { file.fileName.equals(it, true) }
            }
            val totalSize = matched.sumOf { it.fileSize }
            if (totalSize == 0) {
                return null
            }
            val bytes = ByteArray(totalSize)
            var offset = 0
            val numPs = mutableListOf<CustomDialResourceBean.num_private>()
            val symPs = mutableListOf<CustomDialResourceBean.symbol_private>()
            matched.filter { file -> valuePics.any { file.fileName.equals(it, true) } }.forEach { file ->
                numPs.add(CustomDialResourceBean.num_private().apply {
                    compress_mode = file.compressMode
                    cult_format = file.algorithm
                    this.offset = curLeng
                    len = file.fileSize
                })
                curLeng += file.fileSize
                System.arraycopy(file.dataBytes, 0, bytes, offset, file.dataBytes.size)
                offset += file.dataBytes.size
            }
            matched.filter { file -> symbolPics.any { file.fileName.equals(it, true) } }.forEach { file ->
                val m = CustomDialResourceBean.symbol_private().apply {
                    compress_mode = file.compressMode
                    cult_format = file.algorithm
                    this.offset = curLeng
                    len = file.fileSize
                    width = file.width
                }
                symPs.add(m)
                curLeng += file.fileSize
                System.arraycopy(file.dataBytes, 0, bytes, offset, file.dataBytes.size)
                offset += file.dataBytes.size
            }
            // The empty default symbol is appended even when the config has no symbol images, so
            // value resources always carry at least one symbol entry.
            symPs.add(createDefaultSymbol())
            return Triple(bytes, numPs, symPs)
        }
    }

    /**
     * Sends the file "aiview" from previewDirPath under the name "aiview" through the image push
     * path.
     */
    fun sendAIPreViewData(previewDirPath: String) {
        val path = previewDirPath + File.separator + "aiview"
        replaceWatchDialForImage(path, "aiview")
    }

    /**
     * Sends the file "workout" from dirPath under the name "workout" through the image push path.
     */
    fun sendTrackData(dirPath: String) {
        val workPath = dirPath + File.separator + "workout"
        LogUtils.logDebug("sendTrackData---path----------->$workPath")
        replaceWatchDialForImage(workPath, "workout")
    }

    /**
     * The sequence is runPushTask, then the watch operator, then ReplaceWatchDialForImageOp, which
     * refreshes the device list, renames the file to type and sends it through
     * sendRenameTrackImage.
     */
    fun replaceWatchDialForImage(watchFilePath: String, type: String) {
        runPushTask { JLWatchSystemManager.getInstance().get(catchWatchOp = ReplaceWatchDialForImageOp(this, watchFilePath, type)) }
    }

    /**
     * Same widget pass as analysisCustomFileExt701, but resource data comes from the 707 entries
     * through getJlFileDataByName. It only edits ruDialInfoBean; it builds no layout or resource
     * files.
     */
    fun analysisCustomFileExt707(
        watchFileEntryBean: JLWatchEntryBean, ruDialInfoBean: RuDialInfoBean, ruDialFormatBean: RuDialFormatBean,
        entryBeans: List<JLDialFileEntryBean>, jpgPath: String, previewPath: String,
        watchDialElementBean: WatchDialElementBean, curIntColor: Int, checkId: Int
    ) {
        val curDetails = CustomWatchDialHelper.getDetailsByLocation(ruDialFormatBean, watchDialElementBean.timePosition)

        val widgetBeans = ruDialInfoBean.widget
        val removeWidgets = arrayListOf<RuDialInfoBean.Widget>()
        val weekDetail = if (watchDialElementBean.watchType == 0)
            CustomWatchDialHelper.findDetailByType(curDetails, TYPE_WEEK) else null
        var weekX = weekDetail?.x ?: 0
        var weekY = weekDetail?.y ?: 0
        if (!widgetBeans.isNullOrEmpty()) {
            for (widgetBean in widgetBeans) {
                //替换背景图片
                val bgModified = modifyBGByType(
                    widgetBean,
                    jpgPath,
                    "11",
                    watchBgName,
                    watchDialElementBean.screenType,
                    watchDialElementBean.watchRadius,
                    watchDialElementBean.watchWidth,
                    watchDialElementBean.watchHeight
                )
                var modifyPreview = false
                if (bgModified) {
                    //背景没有数据时移除
                    if (TextUtils.isEmpty(widgetBean.res[0].data)) {
                        removeWidgets.add(widgetBean)
                    }
                } else {
                    //staticPreview
                    modifyPreview = modifyBGByType(
                        widgetBean,
                        previewPath,
                        TYPE_PREVIEW,
                        defaultPreviewName,
                        watchDialElementBean.screenType,
                        watchDialElementBean.watchRadius,
                        watchDialElementBean.watchWidth,
                        watchDialElementBean.watchHeight
                    )
                }
                if (!bgModified && !modifyPreview) {
                    //心率  血氧等类型处理
                    if (isHealthType(widgetBean.type)) {
                        if (!watchDialElementBean.isHasHealthFunction) {
                            removeWidgets.add(widgetBean)
                            continue
                        }
                        val currentHealthType = watchDialElementBean.healthType
                        if (!isCurrentHealthType(currentHealthType, widgetBean.type)) {
                            removeWidgets.add(widgetBean)
                            continue
                        }

                        //x,y
                        if (isHealthIcon(widgetBean.type)) {
                            //图标
                            widgetBean.x = watchDialElementBean.healthIconX
                            widgetBean.y = watchDialElementBean.healthIconY
                        } else if (isHealthValue(widgetBean.type)) {
                            widgetBean.x = watchDialElementBean.healthValueX
                            widgetBean.y = watchDialElementBean.healthValueY
                        }
                    }
                    //指针表盘类型
                    if (isPointerWatchDial(widgetBean.type)) {
                        if (watchDialElementBean.watchType != 1) {
                            removeWidgets.add(widgetBean)
                            continue
                        } else {
                            //x,y
                            if (TextUtils.equals(widgetBean.type, TYPE_POINTER_HOUR)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + HOUR_OFFSET
                            } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_MIN)) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + MIN_OFFSET
                            } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_SEC)) {
                                LogUtils.logWarn("TYPE_POINTER_SEC analysis")
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight + getSecondPointerOffset(
                                    watchDialElementBean.watchWidth,
                                    watchDialElementBean.watchHeight
                                )
                            } else if (customDialNewVersion20 && widgetBean.type.uppercase() == TYPE_POINTER_CENTER) {
                                widgetBean.x = watchDialElementBean.watchWidth / 2 - widgetBean.width / 2
                                widgetBean.y = watchDialElementBean.watchHeight / 2 - widgetBean.hight / 2
                            }
                        }
                    } else {
                        if (watchDialElementBean.watchType == 1 && !TextUtils.equals(widgetBean.type, TYPE_PREVIEW)
                            && !isHealthType(widgetBean.type)
                        ) {
                            if (!customDialNewVersion20) {
                                removeWidgets.add(widgetBean)
                                continue
                            }
                            if (!isDateType(widgetBean.type)) {
                                removeWidgets.add(widgetBean)
                                continue
                            }
                        }
                        if (widgetBean.type.uppercase() == TYPE_POINTER_CENTER) {
                            removeWidgets.add(widgetBean)
                            continue
                        }
                    }
                    if (watchDialElementBean.isUserTimePosition) {
                        val detail = CustomWatchDialHelper.findDetailByType(curDetails, widgetBean.type)
                        if (watchDialElementBean.watchType != 1 && detail != null) {
                            widgetBean.x = detail.x
                            widgetBean.y = detail.y
                        }
                    } else {
                        val detail = CustomWatchDialHelper.findDetailByType(curDetails, widgetBean.type)
                        if (watchDialElementBean.watchType != 1 && detail != null) {
                            if (TextUtils.equals(widgetBean.type, TYPE_WEEK)) {
                                weekX = detail.x
                                weekY = detail.y
                                widgetBean.x = watchDialElementBean.weekX
                                widgetBean.y = watchDialElementBean.weekY
                            } else if (!customDialNewVersion20) {
                                var x = watchDialElementBean.weekX + detail.x - weekX
                                x = if (x < 0) {
                                    0
                                } else {
                                    x
                                }
                                var y = watchDialElementBean.weekY + detail.y - weekY
                                y = if (y < 0) {
                                    0
                                } else {
                                    y
                                }
                                widgetBean.x = x
                                widgetBean.y = y
                            }
                        }
                    }

                    //替换内容和图片内容
                    for (res in widgetBean.res) {
                        val data = if (isHealthType(widgetBean.type) && watchDialElementBean.isHealthFunctionColorSetSinglely) CustomWatchDialHelper.getJlFileDataByName(
                            entryBeans, res.file_name + "_a"
                        ) else CustomWatchDialHelper.getJlFileDataByName(
                            entryBeans, res.file_name
                        )
                        if (!StringUtils.isEmptyOrNull(data)) {
                            res.data = data
                        }
                    }

                    //重置res的文件名为 类型_序号.bmp
                    if (isHealthValue(widgetBean.type)) {
                        renameResFiles(widgetBean)
                    }
                }
            }
        }
        widgetBeans.removeAll(removeWidgets)
    }

    /**
     * Renames each resource to the widget type in decimal, padded to three digits, plus a
     * two-digit index. For example, type "42" is 0x42 = 66, giving "066_00.bmp", "066_01.bmp", and
     * so on. A type of "64" or more in hex gives three digits with no pad. A non-hex type throws
     * NumberFormatException.
     */
    fun renameResFiles(widgetBean: RuDialInfoBean.Widget) {
        val resList = widgetBean.res
        val size = resList.size
        for (i in 0 until size) {
            val res = resList[i]
            val iType = widgetBean.type.toInt(16)
            val newFileName = if (iType < 100) "0$iType" else iType.toString()
            res.file_name = "${newFileName}_${if (i < 10) "0$i" else i}.bmp"
        }
    }

    /**
     * Overwrites filePath with renameBytes and uploads it. A successful transfer then makes it the
     * current dial before pushSuccess. The 707 platform always passes true and carries checkId;
     * others pass notCheckFile. Empty bytes, a failed write or a missing operator only complete
     * the push as false, without listener callbacks.
     */
    fun sendRenameFile(renameBytes: ByteArray?, filePath: String, checkId: Int) {
        if (renameBytes == null || renameBytes.isEmpty()) {
            pushResult?.complete(false)
            return
        }
        val isWrite = FileUtils.writeBytesToFile(filePath, renameBytes)
        if (!isWrite) {
            pushResult?.complete(false)
            return
        }
        LogUtils.logErrorMessage("$TAG sendRenameFile createWatchFile---notCheckFile=$notCheckFile")
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp == null) {
                    pushResult?.complete(false)
                    return
                }
                if (BleMcuHelper.isJl707Platform()) {
                    watchOp.createWatchFile(filePath, true, SendRenameFileCallback1(this@JLWatchPush, watchOp, filePath, checkId))
                } else {
                    watchOp.createWatchFile(filePath, notCheckFile, SendRenameFileCallback2(this@JLWatchPush, watchOp, filePath))
                }
            }
        })
    }

    /**
     * Same upload as sendRenameFile for track and AI-preview images. On 707 success is reported
     * right after transfer; on other platforms the file is first set as the current watch.
     */
    fun sendRenameTrackImage(renameBytes: ByteArray?, filePath: String) {
        if (renameBytes == null || renameBytes.isEmpty()) {
            pushResult?.complete(false)
            return
        }
        val isWrite = FileUtils.writeBytesToFile(filePath, renameBytes)
        if (!isWrite) {
            pushResult?.complete(false)
            return
        }
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp == null) {
                    pushResult?.complete(false)
                    return
                }
                if (BleMcuHelper.isJl707Platform()) {
                    watchOp.createWatchFile(filePath, true, SendRenameTrackImageCallback1(this@JLWatchPush, watchOp))
                } else {
                    watchOp.createWatchFile(filePath, notCheckFile, SendRenameTrackImageCallback2(this@JLWatchPush, watchOp, filePath))
                }
            }
        })
    }

    /**
     * Wraps replaceWatchDialInner in runPushTask, so it is ignored while another push is active.
     */
    fun replaceWatchDial(watchFilePath: String) {
        runPushTask { replaceWatchDialInner(watchFilePath) }
    }

    /**
     * The operator is fetched only to fail fast when none is available; sendWatchFile itself does
     * not use it.
     */
    fun startPush(watchFilePath: String, checkId: Int) {
        runPushTask {
            JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
                override fun onWatchOp(watchOp: JLWatchOp?) {
                    if (watchOp == null) {
                        pushResult?.complete(false)
                        return
                    }
                    sendWatchFile(watchFilePath, checkId)
                }
            })
        }
    }

    /**
     * Not wrapped in runPushTask, because writeAndSendDialBytes calls it from inside an already
     * running push.
     */
    fun replaceWatchDialInner(watchFilePath: String) {
        //获取系统中所有的表盘列表
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp == null) {
                    pushResult?.complete(false)
                    return
                }
                watchOp.listWatchList(ReplaceWatchDialCallback(this@JLWatchPush, watchOp, watchFilePath))
            }
        })
    }

    /**
     * On 707 the file keeps its own name; elsewhere it is renamed to checkDialName, or to
     * "wota011a" when none is set. The !! throws if renaming fails; ReplaceWatchDialCallback
     * catches that and fails the push.
     */
    fun replaceWatchFileByName(watchOp: JLWatchOp, watchFilePath: String) {
        val newPath = FileUtils.renameFile(watchFilePath, if (BleMcuHelper.isJl707Platform()) File(watchFilePath).name else getDefaultDialName())
        sendWatchFile(newPath!!)
    }

    /**
     * An empty name falls back to "wota011a" and stores it. checkDialId is not updated here, so
     * the rename1 step uses whatever id was set before.
     */
    fun getDefaultDialName(): String {
        if (TextUtils.isEmpty(checkDialName)) {
            checkDialName = "wota011a"
            return "wota011a".lowercase(Locale.ROOT)
        }

        return checkDialName!!.lowercase(Locale.ROOT)
    }

    /**
     * A non-empty name is stored and returned in lowercase. An empty one returns the previously
     * stored name, and throws if none was ever set.
     */
    fun getReplacedFatFileNameNew(watchDialBinName: String): String {
        if (!TextUtils.isEmpty(watchDialBinName)) {
            checkDialName = watchDialBinName
            LogUtils.logErrorMessage("LX612JLWatchPush getReplacedFatFileNameNew---111,当前设置的checkDialName=$checkDialName")
            return checkDialName!!.lowercase(Locale.ROOT)
        }
        LogUtils.logErrorMessage("LX612JLWatchPush getReplacedFatFileNameNew---222,当前设置的checkDialName=$checkDialName")
        return checkDialName!!.lowercase(Locale.ROOT)
    }

    /**
     * An empty type fails the push. Otherwise the file is renamed to type and sent as an image.
     */
    fun replaceWatchDialByType(watchFilePath: String, type: String) {
        if (TextUtils.isEmpty(type)) {
            LogUtils.logErrorMessage("JLWatchPush watch dial needed to be replaced is not exist")
            pushResult?.complete(false)
            return
        }
        val newPath = FileUtils.renameFile(watchFilePath, type)
        renameThreadForImage(newPath!!)
    }

    /**
     * Renames the built dial to the requested name, or to the last stored name, and sends it with
     * checkId.
     */
    fun replaceWatchFileNew(watchOp: JLWatchOp, watchFilePath: String, watchDialBinName: String, checkId: Int) {
        val fatFileName = getReplacedFatFileNameNew(watchDialBinName)
        if (TextUtils.isEmpty(fatFileName)) {
            LogUtils.logErrorMessage("JLWatchPush replaceWatchFileNew watch dial needed to be replaced is not exist")
            pushResult?.complete(false)
            return
        }
        val newPath = FileUtils.renameFile(watchFilePath, fatFileName)
        sendWatchFile(newPath!!, checkId)
    }

    /**
     * Unlike runPushAdjustColor, missing input is reported to listeners as ERR_DATA_EMPTY instead
     * of being thrown. The widget pass runs without health support for pointer dials.
     */
    fun startPushWithDragTimeAdjustColor(
        watchFileEntryBean: RuWatchEntryBean, jpgPath: String,
        previewPath: String, watchDialElementBean: WatchDialElementBean
    ) {
        val fileInfoList = watchFileEntryBean.list
        val ruDialInfoBean = watchFileEntryBean.ruDialInfoBean
        val ruDialFormatBean = watchFileEntryBean.ruDialFormatBean
        if (fileInfoList.isEmpty() || ruDialInfoBean == null || ruDialFormatBean == null) {
            notifyPushFail(PushErr.ERR_DATA_EMPTY.value)
            return
        }

        runPushTask {
            analysisAndSend701(
                ruDialInfoBean, ruDialFormatBean, fileInfoList, jpgPath, previewPath, watchDialElementBean, false
            )
        }
    }

    /**
     * Checks the input like the 701 variant, then runs the 707 build and send inside runPushTask.
     */
    fun startPushWithDragTimeAdjustColor707(
        watchFileEntryBean: JLWatchEntryBean, jpgPath: String,
        previewPath: String, watchDialElementBean: WatchDialElementBean,
        curIntColor: Int, checkId: Int
    ) {
        val fileInfoList = watchFileEntryBean.list
        val ruDialInfoBean = watchFileEntryBean.ruDialInfoBean
        val ruDialFormatBean = watchFileEntryBean.ruDialFormatBean
        if (fileInfoList.isEmpty() || ruDialInfoBean == null || ruDialFormatBean == null) {
            notifyPushFail(PushErr.ERR_DATA_EMPTY.value)
            return
        }
        runPushTask {
            analysisAndSend707(
                watchFileEntryBean, ruDialInfoBean, ruDialFormatBean, fileInfoList, jpgPath, previewPath,
                watchDialElementBean, false, curIntColor, checkId
            )
        }
    }

    /**
     * Stores the format flag before the push starts, so every widget pass of this and later pushes
     * on this instance uses it.
     */
    fun startPushAdjustColor(
        watchFileEntryBean: RuWatchEntryBean, jpgPath: String,
        previewPath: String, watchDialElementBean: WatchDialElementBean,
        customDialNewVersion20: Boolean
    ) {
        this.customDialNewVersion20 = customDialNewVersion20
        runPushAdjustColor(watchFileEntryBean, jpgPath, previewPath, watchDialElementBean)
    }

    /**
     * Runs the health-aware 701 pass inside runPushTask. Invalid input throws
     * IllegalArgumentException to the caller before any push starts.
     */
    private fun runPushAdjustColor(
        watchFileEntryBean: RuWatchEntryBean, jpgPath: String,
        previewPath: String, watchDialElementBean: WatchDialElementBean
    ) {
        val fileInfoList = watchFileEntryBean.list
        val ruDialInfoBean = watchFileEntryBean.ruDialInfoBean
        val ruDialFormatBean = watchFileEntryBean.ruDialFormatBean

        if (fileInfoList.isEmpty() || ruDialInfoBean == null || ruDialFormatBean == null) {
            throw  IllegalArgumentException("list.isEmpty() || watchFileEntryBean.ruDialInfoBean == null || watchFileEntryBean.ruDialFormatBean == null")
        }

        runPushTask {
            analysisAndSend701(
                ruDialInfoBean, ruDialFormatBean, fileInfoList,
                jpgPath, previewPath, watchDialElementBean, true
            )
        }
    }


    /**
     * Deletes every cached WOTA file whose uppercased name is in watchNames, then refreshes the
     * cache from the device. It returns silently when the cache is empty or no operator is
     * available.
     */
    fun deleteWatchDial(watchNames: List<String>) {
        if (customDevFatFileList.isEmpty()) {
            LogUtils.logErrorMessage("JLWatchPush deleteWatch() customDevFatFileList == null")
            return
        }
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp != null) {
                    var hasChangeList = false
                    for (index in customDevFatFileList.indices) {
                        val name = customDevFatFileList[index].name
                        if (findWatchName(watchNames, name)) {
                            deleteWatchFileNew(watchOp, customDevFatFileList[index].path)
                            hasChangeList = true
                        }
                    }
                    if (hasChangeList) {
                        listFatFileList(context, watchOp)
                    }
                }
            }
        })
    }

    /**
     * Pairs customWatchIds[i] with customDevFatFileList[i]. For example, ids ["3","7"] and
     * watchIds [7] delete the second cached file. The file list must be at least as long as the id
     * list, or indexing throws.
     */
    fun deleteWatch(watchIds: List<Int>) {
        if (customDevFatFileList.isEmpty()) {
            LogUtils.logErrorMessage("JLWatchPush deleteWatch() customDevFatFileList == null")
            return
        }
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp != null) {
                    val watchIdList = customWatchIds
                    val customWatchIdCount = watchIdList?.size ?: 0
                    var hasChangeList = false
                    for (i in 0 until customWatchIdCount) {
                        val watchId = customWatchIds!![i]
                        if (findWatchId(watchIds, watchId)) {
                            deleteWatchFileNew(watchOp, customDevFatFileList[i].path)
                            hasChangeList = true
                        }
                    }
                    if (hasChangeList) {
                        listFatFileList(context, watchOp)
                    }
                }
            }
        })
    }


    /**
     * Enables a custom background for the file at fatFilePath. On success the current WatchInfo is
     * refreshed and its customBgFatPath set before callback.onSuccess receives the FatFile.
     */
    fun enableWatchCustomBg(fatFilePath: String?, callback: OnWatchOpCallback<FatFile>?) {
        val catchWatchOp = EnableWatchCustomBgOp(fatFilePath, this, callback)
        JLWatchSystemManager.getInstance().get(catchWatchOp = catchWatchOp)
    }

    /**
     * At most one push per instance: while pushJob is active, new requests are dropped without any
     * callback. pushResult is replaced before either job starts, so the block's callbacks complete
     * this push's deferred. Once a result arrives, pushJob cancels the work job and clears the
     * pushing flag.
     */
    private fun runPushTask(block: () -> Unit) {
        if (pushJob?.isActive == true) {
            LogUtils.logDebug("startPush() isPushing")
            return
        }

        LogUtils.logDebug("startPush()")

        pushResult = CompletableDeferred()
        pushJob = getScope().launchTask {
            pushing = true
            val result = pushResult?.await()
            // Stops any work still running in the block once the outcome is known, for example
            // after a timeout.
            pushTaskJob?.cancel()
            LogUtils.logDebug("startPush end")
            pushing = false
        }

        pushTaskJob = getScope().launchTask {
            block()
        }
    }

    fun stopPush() {
    }

    /**
     * After delay milliseconds, completes the push that was current when this was called as
     * failed unless it already has a result. Failure listeners are notified only in that case.
     */
    fun pushFail5(delay: Long) {
        val result = pushResult
        failJob = getScope().launchTask {
            delay(delay)
            if (result?.complete(false) == true) {
                notifyPushFail(PushErr.ERR_PUSH_TIMEOUT.value)
            }
        }
    }

    /**
     * On 707 the file's bytes are sent unchanged, together with checkId. On other platforms native
     * rename1 first rewrites them with checkDialId, and checkId is replaced by 0. The non-707
     * branch throws if the file cannot be read.
     */
    fun sendWatchFile(path: String, checkId: Int = 0) {
        if (BleMcuHelper.isJl707Platform()) {
            val fileBytes = FileUtils.readLargeFileBytes(path)
            val bean = NordicFileEntryBean()
            bean.dataBytes = fileBytes
            bean.fileName = path
            sendRenameFile(bean.dataBytes, bean.fileName, checkId)
        } else {
            val fileBytes = FileUtils.readLargeFileBytes(path)!!
            val renameBytes = CustomWatchDialNative.rename1(fileBytes, fileBytes.size, checkDialId)
            val bean = NordicFileEntryBean()
            bean.dataBytes = renameBytes
            bean.fileName = path
            sendRenameFile(bean.dataBytes, bean.fileName, 0)
        }
    }

    /**
     * Completes the push as failed without notifying listeners. The transfer itself is cancelled
     * only if a 707 image transfer has set watchOp.
     */
    fun stopPushPreview() {
        pushResult?.complete(false)
        watchOp?.cancelTransfer()
    }

    /**
     * Image counterpart of sendWatchFile: the same platform split, then sendRenameTrackImage.
     */
    fun renameThreadForImage(path: String) {
        if (BleMcuHelper.isJl707Platform()) {
            val fileBytes = FileUtils.readLargeFileBytes(path)
            val bean = NordicFileEntryBean()
            bean.dataBytes = fileBytes
            bean.fileName = path
            sendRenameTrackImage(bean.dataBytes, bean.fileName)
        } else {
            val fileBytes = FileUtils.readLargeFileBytes(path)!!
            val renameBytes = CustomWatchDialNative.rename1(fileBytes, fileBytes.size, checkDialId)
            val bean = NordicFileEntryBean()
            bean.dataBytes = renameBytes
            bean.fileName = path
            sendRenameTrackImage(bean.dataBytes, bean.fileName)
        }
    }

    /**
     * Everything after the first four characters is parsed as hex. For example, "wota011a" gives
     * "011a" = 282. A name shorter than four characters, or a non-hex tail, throws.
     */
    fun setCheckDialName(checkDialName: String) {
        this.checkDialName = checkDialName
        LogUtils.logErrorMessage("JLWatchPush setCheckDialName,当前设置的checkDialName=$checkDialName")
        val checkDialId = checkDialName.substring(4, checkDialName.length)
        this.checkDialId = checkDialId.toInt(16)
    }

    /**
     * The event is posted at once. Listener calls and the completion of pushResult run through
     * launchCallback, and the listeners are called before pushResult completes.
     */
    fun pushSuccess() {
        EventDispatcher.getInstance().post(OtherEventNew(2053))
        getScope().launchCallback {
            LogUtils.logDebug("pushSuccess")
            for (pushDialListener in pushDialListeners.values) {
                pushDialListener.onPushDialSuccess()
            }
            pushResult?.complete(true)
        }
    }

    /**
     * The freshly created exception is printed only to log the caller's stack. Listeners get the
     * code first; pushResult is completed with false afterwards.
     */
    fun notifyPushFail(errorCode: Int) {
        IllegalArgumentException().printStackTrace()
        LogUtils.logErrorMessage("JLWatchPush Error! code:$errorCode")
        getScope().launchCallback {
            for (pushDialListener in pushDialListeners.values) {
                LogUtils.logDebug("JLWatchPush entry:$pushDialListener")
                pushDialListener.onPushDialFail(errorCode)
            }
            pushResult?.complete(false)
        }
    }

    /**
     * Posts the progress event immediately, then calls every listener through launchCallback.
     */
    fun notifyPushProgress(max: Int, pro: Int) {
        val progressEvent = OtherEventNew(2054)
        val progressBean = ProgressBean()
        progressBean.max = max
        progressBean.pro = pro
        progressEvent.progressBean = progressBean
        EventDispatcher.getInstance().post(progressEvent)

        getScope().launchCallback {
            for (pushDialListener in pushDialListeners.values) {
                pushDialListener.onPushDialProgress(max, pro)
            }
        }
    }

    /**
     * Adds the listener or replaces the one stored under the same key.
     */
    fun setPushDialListener(key: Any, l: PushDialListener) {
        pushDialListeners[key] = l
        LogUtils.logDebug("setPushDialListener size=" + pushDialListeners.size)
    }

    /**
     * Keeps watchInfoList in step with the device: a success replaces the whole cache, and a
     * failure empties it before the caller hears either result.
     */
    inner class CustomListWatchFileListCallback(mCallback: OnWatchOpCallback<ArrayList<WatchInfo>>) : OnWatchOpCallback<ArrayList<WatchInfo>> {
        private val delegate: OnWatchOpCallback<ArrayList<WatchInfo>> = mCallback
        override fun onSuccess(result: ArrayList<WatchInfo>) {
            watchInfoList.clear()
            watchInfoList.addAll(result)
            delegate.onSuccess(result)
        }

        override fun onFailed(error: BaseError?) {
            watchInfoList.clear()
            delegate.onFailed(error)
        }
    }

    /**
     * Upload listener used on 707. A finished transfer sets the uploaded file as the current dial,
     * and SendRenameFileDialIdCallback then reports success. A non-zero result is passed to
     * listeners as the error code.
     */
    class SendRenameFileCallback1(
        private val push: JLWatchPush,
        private val op: JLWatchOp,
        private val path: String,
        private val dialId: Int,
    ) : OnFatFileProgressListener {

        override fun onProgress(progress: Float) {
            // Maps the float progress to 1 to 100. For example, 0.0 gives 1, 42.7 gives 43, and
            // 99.5 gives 100 after the cap.
            var i = (progress + 1).toInt()
            if (i > 100) i = 100
            push.notifyPushProgress(100, i)
        }

        override fun onStart(filePath: String?) {
            push.notifyPushProgress(100, 1)
        }

        override fun onStop(result: Int) {
            if (result == 0) {
                op.setCurrentWatchInfo(
                    FatUtil.getFatFilePath(path),
                    SendRenameFileDialIdCallback(
                        dialId,
                        push,
                    )
                )
            } else {
                push.notifyPushFail(result)
            }
        }
    }

    /**
     * Non-707 upload listener: the same progress mapping, and on success the file is set as the
     * current dial without a dial id.
     */
    class SendRenameFileCallback2(
        private val push: JLWatchPush,
        private val op: JLWatchOp,
        private val path: String,
    ) : OnFatFileProgressListener {

        override fun onProgress(progress: Float) {
            var i = (progress + 1).toInt()
            if (i > 100) i = 100
            push.notifyPushProgress(100, i)
        }

        override fun onStart(filePath: String?) {
            push.notifyPushProgress(100, 1)
        }

        override fun onStop(result: Int) {
            if (result == 0) {
                op.setCurrentWatchInfo(
                    FatUtil.getFatFilePath(path),
                    SendRenameFileDoneCallback(
                        push,
                    )
                )
            } else {
                push.notifyPushFail(result)
            }
        }

    }

    class SendRenameFileDialIdCallback(
        private val dialId: Int,
        private val push: JLWatchPush,
    ) : OnWatchOpCallback<FatFile> {
        /**
         * dialId only affects logging; both branches report success.
         */
        override fun onSuccess(result: FatFile?) {
            if (dialId != 0) {
                LogUtils.logDebug(" sendRenameFile deleteWatchDial---DialId=$dialId")
            }
            push.pushSuccess()
        }

        override fun onFailed(baseError: BaseError) {
            push.notifyPushFail(PushErr.ERR_SET_CURRENT_DIAL.value)
        }

    }

    class SendRenameFileDoneCallback(
        private val push: JLWatchPush,
    ) : OnWatchOpCallback<FatFile> {
        override fun onSuccess(result: FatFile?) {
            push.pushSuccess()
        }

        override fun onFailed(baseError: BaseError) {
            push.notifyPushFail(PushErr.ERR_SET_CURRENT_DIAL.value)
        }

    }

    /**
     * Publishes the operator while the transfer runs so stopPushPreview can cancel it, and reports
     * success straight after transfer without setting a current dial.
     */
    class SendRenameTrackImageCallback1(
        private val push: JLWatchPush,
        private val op: JLWatchOp,
    ) : OnFatFileProgressListener {

        override fun onProgress(progress: Float) {
            var i = (progress + 1).toInt()
            if (i > 100) i = 100
            push.notifyPushProgress(100, i)
        }

        override fun onStart(filePath: String?) {
            push.watchOp = op
            push.notifyPushProgress(100, 1)
        }

        override fun onStop(result: Int) {
            push.watchOp = null
            if (result == 0) {
                push.pushSuccess()
            } else {
                push.notifyPushFail(result)
            }
        }
    }

    class SendRenameTrackImageCallback2(
        private val push: JLWatchPush,
        private val op: JLWatchOp,
        private val path: String,
    ) : OnFatFileProgressListener {

        override fun onProgress(progress: Float) {
            var i = (progress + 1).toInt()
            if (i > 100) i = 100
            push.notifyPushProgress(100, i)
        }

        override fun onStart(filePath: String?) {
            push.notifyPushProgress(100, 1)
        }

        override fun onStop(result: Int) {
            // Unlike SendRenameTrackImageCallback1, success first sets the file as current dial
            // before it is reported.
            if (result == 0) {
                op.setCurrentWatchInfo(
                    FatUtil.getFatFilePath(path),
                    SendRenameTrackImageDoneCallback(
                        push,
                    )
                )
            } else {
                push.notifyPushFail(result)
            }
        }

    }

    /**
     * Finishes the non-707 image push once the image is the current watch; failure becomes
     * ERR_SET_CURRENT_DIAL.
     */
    class SendRenameTrackImageDoneCallback(
        private val push: JLWatchPush,
    ) : OnWatchOpCallback<FatFile> {

        override fun onSuccess(result: FatFile?) {
            push.pushSuccess()
        }

        override fun onFailed(baseError: BaseError) {
            push.notifyPushFail(PushErr.ERR_SET_CURRENT_DIAL.value)
        }
    }

    class ReplaceWatchDialNewCallback(
        private val push: JLWatchPush,
        private val op: JLWatchOp,
        private val path: String,
        private val name: String,
        private val dialId: Int,
    ) : OnWatchOpCallback<ArrayList<FatFile>> {

        /**
         * The cache is refreshed before the rename and send. Any exception from them is not caught
         * here, unlike in ReplaceWatchDialCallback.
         */
        override fun onSuccess(result: ArrayList<FatFile>) {
            push.updateCustomDevFatFileList(result)
            push.replaceWatchFileNew(op, path, name, dialId)
        }

        override fun onFailed(baseError: BaseError) {
            LogUtils.logErrorMessage("JLWatchPush replaceWatchDialNew---listWatchList,onFailed---baseError=$baseError")
            push.pushResult?.complete(false)
        }

    }

    class ReplaceWatchDialCallback(
        private val push: JLWatchPush,
        private val op: JLWatchOp,
        private val path: String,
    ) : OnWatchOpCallback<ArrayList<FatFile>> {

        /**
         * Exceptions from renaming or sending, such as a failed rename, are turned into a failed
         * push here instead of escaping into the SDK callback.
         */
        override fun onSuccess(result: ArrayList<FatFile>) {
            push.updateCustomDevFatFileList(result)
            try {
                push.replaceWatchFileByName(op, path)
            } catch (e: Exception) {
                e.printStackTrace()
                push.pushResult?.complete(false)
            }
        }

        override fun onFailed(baseError: BaseError) {
            LogUtils.logErrorMessage("JLWatchPush replaceWatchDial---listWatchList,onFailed---baseError=$baseError")
            push.pushResult?.complete(false)
        }

    }

    /**
     * dialName holds the file path given to replaceWatchDialForImage, and dialType is the new file
     * name.
     */
    class ReplaceWatchDialForImageOp(
        private val push: JLWatchPush,
        private val dialName: String,
        private val dialType: String
    ) : CatchWatchOp {
        override fun onWatchOp(watchOp: JLWatchOp?) {
            if (watchOp == null) {
                push.pushResult?.complete(false)
                return
            }
            watchOp.listWatchList(object : OnWatchOpCallback<ArrayList<FatFile>> {
                override fun onSuccess(result: ArrayList<FatFile>) {
                    push.updateCustomDevFatFileList(result)
                    push.replaceWatchDialByType(dialName, dialType)
                }

                override fun onFailed(baseError: BaseError) {
                    LogUtils.logErrorMessage("JLWatchPush replaceWatchDialForAIPreView---listWatchList,onFailed---baseError=" + baseError)
                    push.pushResult?.complete(false)
                }
            })
        }
    }

    /**
     * jieli enable custom background catch watch op
     */
    class EnableWatchCustomBgOp(
        private val path: String?,
        private val push: JLWatchPush,
        private val callback: OnWatchOpCallback<FatFile>?
    ) : CatchWatchOp {

        /**
         * With no operator, nothing happens and the callback is never called.
         */
        override fun onWatchOp(watchOp: JLWatchOp?) {
            watchOp?.enableCustomWatchBg(
                path,
                EnableCustomBgCallback(push, watchOp, path, callback)
            )
        }
    }

    /**
     * jieli enable custom background callback
     */
    class EnableCustomBgCallback(
        private val push: JLWatchPush,
        private val op: JLWatchOp,
        private val path: String?,
        private val callback: OnWatchOpCallback<FatFile>?
    ) : OnWatchOpCallback<FatFile> {

        /**
         * The background is enabled first. The current dial details are then fetched so their
         * cached WatchInfo can record the background path.
         */
        override fun onSuccess(result: FatFile?) {
            push.getCurrentWatchMsg(op, EnableCustomBgInfoCallback(path, callback, result))
        }

        override fun onFailed(error: BaseError?) {
            callback?.onFailed(error)
        }
    }

    /**
     * jieli enable custom background of info callback
     */
    class EnableCustomBgInfoCallback(
        private val path: String?,
        private val callback: OnWatchOpCallback<FatFile>?,
        private val file: FatFile?
    ) : OnWatchOpCallback<WatchInfo> {
        /**
         * result is the cached WatchInfo from watchInfoList, so setting customBgFatPath updates
         * the cache itself.
         */
        override fun onSuccess(result: WatchInfo) {
            result.customBgFatPath = path
            LogUtils.logDebug("JLWatchPush  -enableWatchCustomBg- result = $result")
            callback?.onSuccess(file)
        }

        override fun onFailed(error: BaseError?) {
            this@EnableCustomBgInfoCallback.callback?.onFailed(error)
        }

    }

    /**
     * jieli current watch list callback
     */
    class GetCurrentWatchMsgCallback(
        private val op: JLWatchOp,
        private val callback: OnWatchOpCallback<WatchInfo>,
        private val push: JLWatchPush
    ) : OnWatchOpCallback<ArrayList<WatchInfo>> {
        /**
         * An empty watch list fails with error 4097 without asking the device for its current
         * dial.
         */
        override fun onSuccess(result: ArrayList<WatchInfo>) {
            if (result.isNotEmpty()) {
                op.getCurrentWatchInfo(CurrentWatchFileCallback(push, callback))
            } else callback.onFailed(BaseError(4097, "not found watch info."))
        }

        override fun onFailed(error: BaseError?) {
            callback.onFailed(error)
        }
    }

    /**
     * jieli current watch file callback
     */
    class CurrentWatchFileCallback(
        private val push: JLWatchPush,
        private val callback: OnWatchOpCallback<WatchInfo>
    ) : OnWatchOpCallback<FatFile> {
        /**
         * A current dial whose path is not in the cache also fails with error 4097.
         */
        override fun onSuccess(result: FatFile?) {
            LogUtils.logDebug("JLWatchPush  -getCurrentWatchMsg- result = $result")
            val watchInfo = push.getWatchInfoByFatFile(result)
            if (watchInfo != null) {
                callback.onSuccess(watchInfo)
            } else {
                callback.onFailed(BaseError(4097,"not found watch info."))
            }
        }

        override fun onFailed(error: BaseError?) {
            callback.onFailed(error)
        }

    }

    /**
     * jieli delete watch file progress listener
     */
    class DeleteWatchWithPathCallback : OnFatFileProgressListener {
        override fun onProgress(progress: Float) {
            LogUtils.logDebug("JLWatchPush  -deleteWatch-111  onProgress = $progress")
        }

        override fun onStart(filePath: String?) {
            LogUtils.logInfo("JLWatchPush  -deleteWatch- 111 onStart = $filePath")
        }

        /**
         * Deletion results are only logged; deleteWatchDial and deleteWatch refresh the list
         * without waiting for them.
         */
        override fun onStop(result: Int) {
            LogUtils.logFileOnly("JLWatchPush  -deleteWatch- 111 onStop = $result")
        }
    }

    /**
     * onFinish clears watchMsgTask only when the finished thread is the one stored. A newer task
     * started in the meantime is not forgotten, and getListDevFatFileList can start a new task
     * once it is cleared.
     */
    class JLWatchListWatchFileListTask(val push: JLWatchPush) : ThreadStateListener {

        override fun onStart(threadId: Long) {

        }

        override fun onFinish(threadId: Long) {
            push.run {
                watchMsgTask?.let {
                    if (it.id == threadId) {
                        watchMsgTask = null
                    }
                }
            }
        }
    }

    /**
     * jieli photo convert basic listener
     */
    class ConvertPhotoBasicListener(
        private val listener: JLBmpConvertListener?,
        private val convert: BmpConvert
    ) : OnConvertListener {

        /**
         * The Boolean callback reports to the listener. The converter is released in a new
         * coroutine, outside the converter's own callback.
         */
        override fun onStop(result: Boolean, output: String?) {
            listener?.run {
                if (result) {
                    onComplete(output)
                } else onError()
            }
            getScope().launchCoroutine {
                convert.release()
            }
        }

        /**
         * The ConvertResult callback only releases the converter; the listener hears from the
         * Boolean callback.
         */
        override fun onStop(result: ConvertResult?, outFilePath: String?) {
            getScope().launchCoroutine {
                convert.release()
            }
        }

        override fun onStart(path: String?) {

        }
    }

    /**
     * jieli photo convert listener
     */
    class ConvertPhotoListener(
        private val listener: OnJLBmpConvertListener?,
        private val name: String?,
        private val convert: BmpConvert
    ) : OnConvertListener {

        /**
         * Same as ConvertPhotoBasicListener, but the source name is passed back to onComplete.
         */
        override fun onStop(result: Boolean, output: String?) {
            listener?.run {
                if (result) {
                    onComplete(output, name)
                } else onError()
            }
            getScope().launchCoroutine {
                convert.release()
            }
        }

        override fun onStop(result: ConvertResult?, outFilePath: String?) {
            getScope().launchCoroutine {
                convert.release()
            }
        }

        override fun onStart(path: String?) {

        }
    }

    /**
     * jieli photo convert new listener
     */
    class ConvertPhotoNewListener(
        private val convert: BmpConvert,
        private val listener: NewJLBmpConvertListener?
    ) : OnConvertListener {
        /**
         * In this listener the Boolean callback only releases the converter; results come from the
         * ConvertResult callback.
         */
        override fun onStop(result: Boolean, output: String?) {
            getScope().launchCoroutine {
                convert.release()
            }
        }

        /**
         * A result value of 1 is treated as success, and its conversion details are passed on. Any
         * other value calls onError.
         */
        override fun onStop(result: ConvertResult, outFilePath: String?) {
            LogUtils.logDebug("LX627[bitmapConvert][onStop] >>> $result, outFilPath = $outFilePath")
            listener?.run {
                if (result.result == 1) {
                    onComplete(outFilePath, result.algorithm, result.pixelFormat, result.compressMode, result.bufSize)
                } else onError()
            }
            getScope().launchCoroutine {
                convert.release()
            }
        }

        override fun onStart(path: String?) {

        }
    }
}
