/*
 * Builds a watch-face package from a dial description and user-chosen images, turns it into binary
 * through native code, and streams it to the watch in numbered packets. Each start method goes
 * through launchPush, which registers serviceListener with BleMcuHelper, creates finishDeferred
 * and launches two jobs: one builds the entry and sends the file header, and the other waits for
 * the deferred and then cleans up. After the header, the watch's replies arrive as
 * NordicWatchPushBean events in handleServiceEvent, which sends the next packet, reports progress,
 * or ends the push with success or failure. Packet state (dataBytes, frameCount, sendIndex,
 * packetSize) is shared by sendFileHeader, sendData and the event handler, and reset clears it
 * once a push ends.
 */
package com.rd.rdnordic.ruwatchdial

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.bean.other.NordicWatchPushBean
import com.rd.rdnordic.listener.PushDialListener
import com.rd.rdnordic.listener.RDWatchPushDialListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean
import com.rd.rdnordic.ruwatchdial.rudialbean.WatchDialElementBean
import com.rd.rdnordic.utils.CRC32
import com.rd.rdnordic.utils.PushErr
import com.rd.rdnordic.watchdial.CustomWatchDialHelper
import com.rd.rdnordic.watchdial.CustomWatchDialNative
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.launchTask

import java.io.File
import java.util.ArrayList

import kotlin.math.ceil

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 自定义表盘推送处理类
 */
class RuWatchPush() {

    /**
     * Holds the widget type codes used to sort widgets, the layout offsets, the packet size, and
     * the event dispatcher and started flag shared by every RuWatchPush instance.
     */
    companion object {

        val TAG = "RuWatchDialUtils"
        /**
         * Exactly the twelve codes of healthValueTypes and healthIconTypes together, so
         * isHealthType is true for any code that isHealthIcon or isHealthValue accepts.
         */
        private val healthTypes = arrayOf("41",
            "42",
            "44",
            "45",
            "47",
            "48",
            "51",
            "52",
            "57",
            "58",
            "54",
            "55")//监测图标和值类型
        /**
         * Widgets with these codes get the user's health value position and have their res files
         * renamed by assignResFileNames.
         */
        private val healthValueTypes = arrayOf("42", "45", "48", "52", "58", "55")//监测值类型
        /**
         * Widgets with these codes get the user's health icon position.
         */
        private val healthIconTypes = arrayOf("41", "44", "47", "51", "57", "54")//监测图标类型
        private const val TYPE_PREVIEW = "01"//预览图
        private const val TYPE_WEEK = "61"//星期
        /**
         * isPointerWatchDial upper-cases the type before comparing, so "9a" also matches the last
         * entry.
         */
        private val pointerTypes = arrayOf("97", "98", "99", "9A")//指针类型 时、分、秒、中心
        private const val TYPE_POINTER_HOUR = "97"//时针
        private const val TYPE_POINTER_MIN = "98"//分针
        private const val TYPE_POINTER_SEC = "99"//秒针
        private const val TYPE_POINTER_CENTER = "9A"//轴

        /**
         * Read only by getHandOffset: widths below 240 use 18, widths 240 to 399 use 24, and wider
         * dials use 34.
         */
        private val radiusOffsets = intArrayOf(18, 24, 34)//秒针y位置偏移，按表盘宽度区分
        /**
         * Added to the hour hand's y after the hand's height has been subtracted from the dial
         * centre.
         */
        private const val HOUR_OFFSET = 1 //指针时针y位置
        private const val MIN_OFFSET = 1//指针分针y位置
        /**
         * Each data packet is this size: a 4-byte packet header plus up to 188 payload bytes, as
         * computed in sendFileHeader.
         */
        private const val mtuSize = 192


        /**
         * Runs for every event that serviceListener receives and drives the packet loop. Each
         * packet is sent only after the watch replies to the previous one, and the push ends when
         * the watch reports a final status. Events matching no branch are ignored.
         */
        private fun handleServiceEvent(push: RuWatchPush, event: NordicWatchPushBean) {
            LogUtils.logInfo(TAG + "onServiceEventMainThread -> : " + Gson().toJson(event))
            // index and receivedIndex are compared with fixed 16-bit status values below. The
            // receivedIndex values 0xFFFD, 0xFFFE and 0xFFFF (with index 0xFFFF) mean start, fail
            // and success.
            val index = event.index

            val rIndex = event.receivedIndex

            // The watch accepted the header, so sending restarts from packet 0.
            if (index == 0xFFFF && rIndex == 0xFFFD) {//开始发送DialBin
                push.sendIndex = 0
                push.sendData()
            } else if (index == 0xFFFF && rIndex < push.frameCount) {//发送下一包
                push.onPushProgress()
                push.sendData()
            } else if (index == 0xFFFE && rIndex == 0) {
                LogUtils.logErrorMessage(TAG + " onServiceEventMainThread -> : " + "单包失败！")
                // Completing finishDeferred with false wakes the watch job in launchPush, which
                // then stops and resets the push.
                push.onPushFail(PushErr.ERR_PUSH_PACKAGE_FAIL.value)
            } else if (index == 0xFFFF && rIndex == 0xFFFE) {
                LogUtils.logErrorMessage(TAG + " onServiceEventMainThread -> : " + "表盘推送失败！")
                // The watch rejected the whole dial, so the push ends with ERR_PUSH_FAIL.
                push.onPushFail(PushErr.ERR_PUSH_FAIL.value)
            } else if (index == 0xFFFF && rIndex == 0xFFFF) {
                LogUtils.logErrorMessage(TAG + " onServiceEventMainThread -> : " + "表盘推送成功！")
                // Notifies the listener first, then completes finishDeferred with true so the
                // cleanup job runs stopPush.
                push.onPushSuccess()
            }
        }

        /**
         * Lives in the companion, so a single flag is shared by all RuWatchPush instances. The
         * watch job in launchPush sets it to true, and stopPush and the end of that job set it
         * back to false.
         */
        var started: Boolean = false

        @JvmStatic
        val isStarted: Boolean
            get() = started
    }


    /**
     * File name written into the preview widget's res entry by replaceWidgetImage.
     */
    val previewImageName: String = "53.bmp"
    /**
     * File name written into the background widget's res entry by the three background-replacing
     * methods; it is public and can be changed before a push.
     */
    var watchBgName: String? = "255.jpg"

    /**
     * One byte, so sendFileHeader fails with ERR_DATA_EMPTY unless an entry has supplied real
     * data.
     */
    private var dataBytes: ByteArray = ByteArray(1)
    private var listener: PushDialListener? = null
    /**
     * Computed in sendFileHeader as ceil(fileSize / packetSize) and also sent in the header, so
     * the watch and sendData agree on the count.
     */
    private var frameCount: Int = 0//总发包数
    /**
     * Index of the next packet to send; sendData writes it into the packet header and then
     * increments it.
     */
    private var sendIndex: Int = 0//发包index
    private var fileSize: Int = 0//DialBin文件大小
    private var packetSize: Int = 0//每包字节数

    private val gson: Gson = Gson()

    /**
     * Set by the caller before a push; its low 16 bits make up the last two bytes of the file
     * header.
     */
    var checkDialId: Int = 0//表盘id
    /**
     * Runs the build-and-header task passed to launchPush.
     */
    private var pushJob: Job? = null
    /**
     * Waits for finishDeferred and then calls stopPush. launchPush refuses to start another push
     * while this job is active.
     */
    private var watchJob: Job? = null
    /**
     * Completed with true by onPushSuccess and with false by onPushFail or stopPush. Its
     * completion is what ends the watch job.
     */
    var finishDeferred: CompletableDeferred<Boolean>? = null


    /**
     * Kept as a field so the same instance is registered in launchPush and unregistered in reset;
     * a new lambda would not match on removal.
     */
    private val serviceListener = RDWatchPushDialListener { event ->
        handleServiceEvent(this, event)
    }

    /**
     * 推送表盘文件列表中的第一个文件
     * */
    fun startPush(watchFileEntryBean: RuWatchEntryBean) {
        // Sends the first file of the entry list unchanged, with no JSON rebuild.
        launchPush {
            pushFirstEntry(watchFileEntryBean, this)
        }
    }

    /**
     * 修改表盘背景图
     *
     * @param jpgPath 传入jpg的路径
     *
     * @param timeLocation 时间显示的位置
     * */
    fun startPush(watchFileEntryBean: RuWatchEntryBean, jpgPath: String, timeLocation: Int) {
        // Rebuilds the monochrome dial JSON with the jpg background and the time layout chosen by
        // timeLocation, then pushes it.
        launchPush {
            pushWithJpg(watchFileEntryBean, this, jpgPath, timeLocation)
        }
    }

    //适用于彩屏和有背景修改的黑白屏表盘推送
    fun startPushWithDragTimeAdjustColor(
        watchFileEntryBean: RuWatchEntryBean,
        jpgPath: String,
        previewPath: String,
        watchDialElementBean: WatchDialElementBean,
        needBmp: Boolean = false
    ) {
        // Uses buildDragColorEntry. Unlike startPushAdjustColor, it repositions health widgets
        // only on non-pointer dials and drops them on pointer dials.
        launchPush {
            pushDragTimeAdjustColorTask(
                watchFileEntryBean,
                this,
                jpgPath,
                previewPath,
                watchDialElementBean,
                needBmp
            )
        }
    }

    /**
     * Cancels both jobs and completes the deferred with false, but does not call the listener's
     * fail callback. reset then clears the listener and packet state and unregisters
     * serviceListener. The watch job also calls this after any success or failure.
     */
    fun stopPush() {
        watchJob?.cancel()
        pushJob?.cancel()
        finishDeferred?.complete(false)
        started = false
        reset()
        RDNordicSendUtils.stopPushWatchDial()
    }

    fun stopPushPreview() {

    }


    /**
     * 构建黑白屏表盘配置
     * @param ruDialInfoBean 表盘配置文件
     *
     * @param ruDialFormatBean 定位配置文件
     *
     * @param jpgPath jpg路径
     *
     * @param timeLocation 时间位置
     * */
    fun buildEntryNoColor(
        ruDialInfoBean: RuDialInfoBean,
        ruDialFormatBean: RuDialFormatBean,
        entryBeans: List<NordicFileEntryBean>,
        jpgPath: String,
        timeLocation: Int
    ): NordicFileEntryBean {

        // Edits ruDialInfoBean in place; the returned entry carries only its JSON, and fileName is
        // left empty.
        val fileEntryBean = NordicFileEntryBean()
        // Picks the layout details for the requested time position; each widget below takes its x
        // and y from the detail whose type matches.
        val details = CustomWatchDialHelper.getDetailsByLocation(ruDialFormatBean, timeLocation)

        val widgets = ruDialInfoBean.widget

        for (widgetBean in widgets) {
            // A background widget with a readable jpg is fully handled by replaceBgImage. If the
            // path is empty or missing, replaceBgImage returns false and the widget falls through
            // to normal placement and file lookup.
            if (replaceBgImage(widgetBean, jpgPath)) continue
            val detail = CustomWatchDialHelper.findDetailByType(details, widgetBean.type)
            if (detail != null) {
                widgetBean.x = detail.x
                widgetBean.y = detail.y
            }
            // Fills each resource's data from the entry file with the same file_name. Data already
            // in the resource is overwritten only when a non-empty match is found.
            for (detailBean in widgetBean.res) {
                val data = CustomWatchDialHelper.getFileDataByName(entryBeans, detailBean.file_name)
                if (!StringUtils.isEmptyOrNull(data)) {
                    detailBean.data = data
                }
            }
        }
        fileEntryBean.jsonBean = gson.toJson(ruDialInfoBean)
        fileEntryBean.fileName = ""
        return fileEntryBean

    }

    /**
     * 构建彩屏表盘配置，健康数据位置仅在非指针表盘时调整
     * @param ruDialInfoBean 表盘配置文件
     *
     * @param ruDialFormatBean 定位配置文件
     *
     * @param watchDialElementBean 自定义表盘配置
     *
     * @param needBmp 是否需要将原始图片解码成bitmap后重新编码
     * */
    fun buildDragColorEntry(
        ruDialInfoBean: RuDialInfoBean,
        ruDialFormatBean: RuDialFormatBean,
        entryBeans: List<NordicFileEntryBean>,
        jpgPath: String,
        previewPath: String,
        watchDialElementBean: WatchDialElementBean,
        needBmp: Boolean = false
    ): NordicFileEntryBean {

        // Edits ruDialInfoBean in place. Widgets to drop are collected in removedList and removed
        // after the loop, so the list is not changed while it is being iterated.
        val fileEntryBean = NordicFileEntryBean()
        val details = CustomWatchDialHelper.getDetailsByLocation(ruDialFormatBean, 0)
        val widgets = ruDialInfoBean.widget
        val removedList = ArrayList<RuDialInfoBean.Widget>()

        // Only digital dials (watchType 0) get a starting anchor from the week widget's default
        // position. dw and dh hold the origin that the other widgets are shifted against, and they
        // stay 0 otherwise.
        var detail: RuDialFormatBean.Detail? = if (watchDialElementBean.getWatchType() == 0) {
            CustomWatchDialHelper.findDetailByType(details, TYPE_WEEK)
        } else {
            null
        }

        var dw: Int = detail?.x ?: 0
        var dh: Int = detail?.y ?: 0

        for (widgetBean in widgets) {

            //表盘背景
            if (replaceWidgetImage(
                    widgetBean, jpgPath, "11",
                    watchBgName,
                    watchDialElementBean.getScreenType(),
                    watchDialElementBean.getWatchRadius(),
                    needBmp
                )
            ) {
                // The background is dropped when replaceWidgetImage left empty data, which happens
                // when jpgPath is empty or the file is missing.
                if (TextUtils.isEmpty(widgetBean.res[0].data)) {
                    removedList.add(widgetBean)
                }
                continue
            }

            //预览图
            if (replaceWidgetImage(
                    widgetBean,
                    previewPath,
                    TYPE_PREVIEW,
                    previewImageName,
                    watchDialElementBean.getScreenType(),
                    watchDialElementBean.getWatchRadius(),
                    needBmp
                )
            ) {
                // The preview widget is kept even when its image could not be loaded, and it skips
                // all placement below.
                continue
            }

            if (isHealthType(widgetBean.type)) {


                // Removes every health widget when the dial has no health function.
                if (!watchDialElementBean.isHasHealthFunction) {
                    removedList.add(widgetBean)
                    continue
                }

                // In this variant, health filtering and placement happen only on non-pointer
                // dials. On pointer dials, health widgets fall through to the branch below, which
                // removes every non-preview widget.
                if (watchDialElementBean.getWatchType() != 1) {
                    var typeObjects = watchDialElementBean.healthType

                    // Keeps only the health codes the user selected in healthType.
                    var healthTypeResult = isCurrentHealthType(typeObjects, widgetBean.type)
                    if (!healthTypeResult) {
                        removedList.add(widgetBean)
                        continue
                    }

                    if (isHealthIcon(widgetBean.type)) {
                        widgetBean.x = watchDialElementBean.getHealthIconX()
                        widgetBean.y = watchDialElementBean.getHealthIconY()
                    } else if (isHealthValue(widgetBean.type)) {
                        widgetBean.x = watchDialElementBean.getHealthValueX()
                        widgetBean.y = watchDialElementBean.getHealthValueY()
                    }
                }
            }


            // Pointer widgets are kept only on pointer dials (watchType 1) and are centred
            // horizontally. Their bottom edge sits at the dial centre, plus a per-hand offset.
            if (isPointerWatchDial(widgetBean.type)) {
                if (watchDialElementBean.watchType != 1) {
                    //指针类型如果不是指针表盘就不发
                    removedList.add(widgetBean)
                    continue
                } else {
                    //指针表盘


                    if (TextUtils.equals(widgetBean.type, TYPE_POINTER_HOUR)) {
                        //时针
                        widgetBean.x =
                            watchDialElementBean.getWatchWidth() / 2 - widgetBean.width / 2
                        // Example: on a 240x240 dial, a 10x100 hour hand gets x = 120 - 5 = 115
                        // and y = 120 - 100 + 1 = 21.
                        widgetBean.y =
                            watchDialElementBean.getWatchHeight() / 2 - widgetBean.hight + HOUR_OFFSET
                    } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_MIN)) {
                        //分针
                        widgetBean.x =
                            watchDialElementBean.getWatchWidth() / 2 - widgetBean.width / 2
                        widgetBean.y =
                            watchDialElementBean.getWatchHeight() / 2 - widgetBean.hight + MIN_OFFSET
                    } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_SEC)) {
                        //秒针
                        widgetBean.x =
                            watchDialElementBean.getWatchWidth() / 2 - widgetBean.width / 2
                        // The second hand's offset depends on dial width. For a 240-wide dial with
                        // a 120-high hand, getHandOffset gives 24, so y = 120 - 120 + 24 = 24.
                        widgetBean.y =
                            watchDialElementBean.getWatchHeight() / 2 - widgetBean.hight + getHandOffset(
                                watchDialElementBean.getWatchWidth()
                            )
                    } else if (TextUtils.equals(
                            widgetBean.type.uppercase(),
                            TYPE_POINTER_CENTER
                        )
                    ) {
                        //中心轴
                        widgetBean.x =
                            watchDialElementBean.getWatchWidth() / 2 - widgetBean.width / 2
                        // The centre cap gets no offset; its bottom edge lies on the dial's centre
                        // line.
                        widgetBean.y = watchDialElementBean.getWatchHeight() / 2 - widgetBean.hight
                    }
                }
            } else {
                //普通表盘
                if (watchDialElementBean.watchType == 1) {
                    //如果是指针表盘就只发预览图
                    if (!TextUtils.equals(widgetBean.type, TYPE_PREVIEW)) {
                        // On a pointer dial, every other non-pointer widget is removed; only the
                        // preview survives here, as the background was already handled above.
                        removedList.add(widgetBean)
                        continue
                    }
                }

                if (TextUtils.equals(widgetBean.type.uppercase(), TYPE_POINTER_CENTER)) {
                    removedList.add(widgetBean)
                    continue
                }

            }

            // With a user time position, non-pointer dials take each widget's x and y directly
            // from the layout detail for its type. Widgets with no detail keep their current
            // coordinates.
            if (watchDialElementBean.isUserTimePosition) {
                detail = CustomWatchDialHelper.findDetailByType(details, widgetBean.type)
                if (watchDialElementBean.watchType != 1 && detail != null) {
                    widgetBean.x = detail.x
                    widgetBean.y = detail.y
                }
            } else {
                // Without a user time position, the week widget moves to the user's week point and
                // the other widgets keep their layout offset from the week detail.
                detail = CustomWatchDialHelper.findDetailByType(details, widgetBean.type)
                if (watchDialElementBean.watchType != 1 && detail != null) {
                    if (TextUtils.equals(widgetBean.type, TYPE_WEEK)) {
                        dw = detail.x
                        dh = detail.y
                        widgetBean.x = watchDialElementBean.getWeekX()
                        widgetBean.y = watchDialElementBean.getWeekY()
                    } else {
                        // Example: the week detail is at (50, 60) and the user's week point is
                        // (70, 90); a widget whose detail is at (100, 60) goes to (70 + 100 - 50,
                        // 90 + 60 - 60) = (120, 90). Negative results are clamped to 0.
                        var w = watchDialElementBean.getWeekX() + detail.x - dw
                        if (w < 0) {
                            w = 0
                        }
                        var h = watchDialElementBean.getWeekY() + detail.y - dh
                        if (h < 0) {
                            h = 0
                        }
                        widgetBean.x = w
                        widgetBean.y = h
                    }
                }
            }

            for (resBean in widgetBean.res) {

                // When health colours are set separately, health resources read the entry file
                // named file_name plus "_a"; all others read file_name as is.
                var data: String? = null;
                if (isHealthType(widgetBean.type)) {
                    if (watchDialElementBean.isHealthFunctionColorSetSinglely) {
                        data = CustomWatchDialHelper.getFileDataByName(
                            entryBeans,
                            resBean.file_name + "_a"
                        )
                    } else {
                        data = CustomWatchDialHelper.getFileDataByName(
                            entryBeans,
                            resBean.file_name
                        )
                    }
                } else {
                    data = CustomWatchDialHelper.getFileDataByName(
                        entryBeans,
                        resBean.file_name
                    )
                }

                if (!StringUtils.isEmptyOrNull(data)) {
                    resBean.data = data
                }
            }
            // Renaming happens after the data lookup above, which still needs the original file
            // names.
            if (isHealthValue(widgetBean.type)) {
                assignResFileNames(widgetBean)
            }
        }

        // Every collected widget is dropped here in one pass, before the edited bean is turned
        // into JSON.
        widgets.removeAll(removedList)
        fileEntryBean.jsonBean = gson.toJson(ruDialInfoBean)
        fileEntryBean.fileName = ""
        return fileEntryBean

    }


    /**
     * 构建彩屏表盘配置
     * @param ruDialInfoBean 表盘配置文件
     *
     * @param ruDialFormatBean 定位配置文件
     *
     * @param watchDialElementBean 自定义表盘配置
     *
     * @param needBmp 是否需要将原始图片解码成bitmap后重新编码
     * */
    fun buildColorEntry(
        ruDialInfoBean: RuDialInfoBean,
        ruDialFormatBean: RuDialFormatBean,
        entryBeans: List<NordicFileEntryBean>,
        jpgPath: String,
        previewPath: String,
        watchDialElementBean: WatchDialElementBean,
        needBmp: Boolean = false
    ): NordicFileEntryBean {

        // Same flow as buildDragColorEntry, except that health widgets are filtered and placed on
        // every dial type and pointer dials keep them. Widgets are edited in place, and dropped
        // widgets are removed after the loop.
        val fileEntryBean = NordicFileEntryBean()
        val details = CustomWatchDialHelper.getDetailsByLocation(ruDialFormatBean, 0)
        val widgets = ruDialInfoBean.widget
        val removedList = ArrayList<RuDialInfoBean.Widget>()

        // Only digital dials (watchType 0) get a starting anchor from the week widget's default
        // position; otherwise dw and dh start at 0.
        var detail: RuDialFormatBean.Detail? = if (watchDialElementBean.getWatchType() == 0) {
            CustomWatchDialHelper.findDetailByType(details, TYPE_WEEK)
        } else {
            null
        }

        var dw: Int = detail?.x ?: 0
        var dh: Int = detail?.y ?: 0

        for (widgetBean in widgets) {

            //表盘背景
            if (replaceWidgetImage(
                    widgetBean, jpgPath, "11",
                    watchBgName,
                    watchDialElementBean.getScreenType(),
                    watchDialElementBean.getWatchRadius(),
                    needBmp
                )
            ) {
                // The background is dropped when its data is empty, which happens when jpgPath is
                // empty or the file does not exist.
                if (TextUtils.isEmpty(widgetBean.res[0].data)) {
                    removedList.add(widgetBean)
                }
                continue
            }

            //预览图
            if (replaceWidgetImage(
                    widgetBean,
                    previewPath,
                    TYPE_PREVIEW,
                    previewImageName,
                    watchDialElementBean.getScreenType(),
                    watchDialElementBean.getWatchRadius(),
                    needBmp
                )
            ) {
                // The preview is kept whether or not its image loaded, and it takes no part in
                // placement.
                continue
            }

            if (isHealthType(widgetBean.type)) {


                // Every health widget is removed when the dial has no health function.
                if (!watchDialElementBean.isHasHealthFunction) {
                    removedList.add(widgetBean)
                    continue
                }

                var typeObjects = watchDialElementBean.healthType

                // Health widgets not in the user's selected codes are removed; the rest move to
                // the user's icon or value position.
                var healthTypeResult = isCurrentHealthType(typeObjects, widgetBean.type)
                if (!healthTypeResult) {
                    removedList.add(widgetBean)
                    continue
                }

                if (isHealthIcon(widgetBean.type)) {
                    widgetBean.x = watchDialElementBean.getHealthIconX()
                    widgetBean.y = watchDialElementBean.getHealthIconY()
                } else if (isHealthValue(widgetBean.type)) {
                    widgetBean.x = watchDialElementBean.getHealthValueX()
                    widgetBean.y = watchDialElementBean.getHealthValueY()
                }
            }


            // Pointer widgets are centred horizontally and are dropped on non-pointer dials. The y
            // formulas match buildDragColorEntry.
            if (isPointerWatchDial(widgetBean.type)) {
                if (watchDialElementBean.watchType != 1) {
                    //指针类型如果不是指针表盘就不发
                    removedList.add(widgetBean)
                    continue
                } else {
                    //指针表盘


                    if (TextUtils.equals(widgetBean.type, TYPE_POINTER_HOUR)) {
                        //时针
                        widgetBean.x =
                            watchDialElementBean.getWatchWidth() / 2 - widgetBean.width / 2
                        // Example: on a 240x240 dial, a 10x100 hour hand lands at x = 115 and y =
                        // 120 - 100 + 1 = 21.
                        widgetBean.y =
                            watchDialElementBean.getWatchHeight() / 2 - widgetBean.hight + HOUR_OFFSET
                    } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_MIN)) {
                        //分针
                        widgetBean.x =
                            watchDialElementBean.getWatchWidth() / 2 - widgetBean.width / 2
                        widgetBean.y =
                            watchDialElementBean.getWatchHeight() / 2 - widgetBean.hight + MIN_OFFSET
                    } else if (TextUtils.equals(widgetBean.type, TYPE_POINTER_SEC)) {
                        //秒针
                        widgetBean.x =
                            watchDialElementBean.getWatchWidth() / 2 - widgetBean.width / 2
                        // getHandOffset picks 18, 24 or 34 by dial width, so a 454-wide dial
                        // shifts the second hand down by 34.
                        widgetBean.y =
                            watchDialElementBean.getWatchHeight() / 2 - widgetBean.hight + getHandOffset(
                                watchDialElementBean.getWatchWidth()
                            )
                    } else if (TextUtils.equals(
                            widgetBean.type.uppercase(),
                            TYPE_POINTER_CENTER
                        )
                    ) {
                        //中心轴
                        widgetBean.x =
                            watchDialElementBean.getWatchWidth() / 2 - widgetBean.width / 2
                        // The centre cap's bottom edge sits on the horizontal centre line.
                        widgetBean.y = watchDialElementBean.getWatchHeight() / 2 - widgetBean.hight
                    }
                }
            } else {
                //普通表盘
                if (watchDialElementBean.watchType == 1) {
                    //如果是指针表盘就只发预览图和健康数据
                    if (!TextUtils.equals(widgetBean.type, TYPE_PREVIEW)) {
                        // On a pointer dial, health widgets survive here with the positions set
                        // above, and every other non-preview widget is removed.
                        if (!isHealthType(widgetBean.type)) {
                            removedList.add(widgetBean)
                            continue
                        }
                    }
                } else {
                    if (TextUtils.equals(widgetBean.type.uppercase(), TYPE_POINTER_CENTER)) {
                        removedList.add(widgetBean)
                        continue
                    }
                }


            }

            // On non-pointer dials, each widget takes its layout detail position; on pointer
            // dials, the positions set above stand.
            if (watchDialElementBean.isUserTimePosition) {
                detail = CustomWatchDialHelper.findDetailByType(details, widgetBean.type)
                if (watchDialElementBean.watchType != 1) {
                    if (detail != null) {
                        widgetBean.x = detail.x
                        widgetBean.y = detail.y
                    }
                }
            } else {
                // The week widget goes to the user's week point and the others keep their layout
                // offset from the week detail. Example: week detail (50, 60), user week (70, 90)
                // and a widget detail at (30, 40) give (50, 70); values below 0 become 0.
                detail = CustomWatchDialHelper.findDetailByType(details, widgetBean.type)
                if (watchDialElementBean.watchType != 1) {
                    if (detail != null) {
                        if (TextUtils.equals(widgetBean.type, TYPE_WEEK)) {
                            dw = detail.x
                            dh = detail.y
                            widgetBean.x = watchDialElementBean.getWeekX()
                            widgetBean.y = watchDialElementBean.getWeekY()
                        } else {
                            var w = watchDialElementBean.getWeekX() + detail.x - dw
                            if (w < 0) {
                                w = 0
                            }
                            var h = watchDialElementBean.getWeekY() + detail.y - dh
                            if (h < 0) {
                                h = 0
                            }
                            widgetBean.x = w
                            widgetBean.y = h
                        }
                    }
                }
            }

            for (resBean in widgetBean.res) {

                // With separate health colours, health resources load the file_name plus "_a"
                // variant; if that lookup returns empty, the existing data is left as it is.
                var data: String? = null;
                if (isHealthType(widgetBean.type)) {
                    if (watchDialElementBean.isHealthFunctionColorSetSinglely) {
                        data = CustomWatchDialHelper.getFileDataByName(
                            entryBeans,
                            resBean.file_name + "_a"
                        )
                    } else {
                        data = CustomWatchDialHelper.getFileDataByName(
                            entryBeans,
                            resBean.file_name
                        )
                    }
                } else {
                    data = CustomWatchDialHelper.getFileDataByName(
                        entryBeans,
                        resBean.file_name
                    )
                }

                if (!StringUtils.isEmptyOrNull(data)) {
                    resBean.data = data
                }
            }
            // Called only after the data lookup, which matches on the original file names.
            if (isHealthValue(widgetBean.type)) {
                assignResFileNames(widgetBean)
            }
        }

        // All widgets marked for removal are dropped together, after iteration has finished.
        widgets.removeAll(removedList)
        fileEntryBean.jsonBean = gson.toJson(ruDialInfoBean)
        fileEntryBean.fileName = ""
        return fileEntryBean

    }

    /**
     * reset clears this listener after every push ends, so init must be called again before the
     * next push to receive callbacks.
     */
    fun init(listener: PushDialListener) {
        this.listener = listener
    }


    /**
     * Plain membership test using TextUtils.equals. It returns false for an empty array and also
     * when type is null.
     */
    fun isCurrentHealthType(
        currentTypes: Array<String>,
        type: String?
    ): Boolean {

        for (currentType in currentTypes) {
            if (TextUtils.equals(currentType, type)) {
                return true
            }
        }
        return false
    }


    /**
     * True only for the six icon codes in healthIconTypes; no case folding is done.
     */
    fun isHealthIcon(type: String?): Boolean {
        for (resultYype in healthIconTypes) {
            if (TextUtils.equals(resultYype, type)) {
                return true
            }
        }
        return false
    }

    /**
     * True for any of the twelve codes in healthTypes; a null type never matches.
     */
    fun isHealthType(type: String?): Boolean {
        for (resultYype in healthTypes) {
            if (TextUtils.equals(type, resultYype)) {
                return true
            }
        }
        return false
    }

    /**
     * True only for the six value codes in healthValueTypes.
     */
    fun isHealthValue(type: String?): Boolean {
        for (resultYype in healthValueTypes) {
            if (TextUtils.equals(resultYype, type)) {
                return true
            }
        }
        return false
    }


    /**
     * Clears the listener and packet state so the next push starts from scratch. dataBytes returns
     * to one byte, so it cannot pass the size check in sendFileHeader. Also unregisters
     * serviceListener, so late events from the watch no longer reach this instance.
     */
    private fun reset() {
        LogUtils.logWarn("$TAG clear()")
        listener = null
        dataBytes = ByteArray(1)
        frameCount = 0
        sendIndex = 0
        fileSize = 0
        packetSize = 0

        BleMcuHelper.getInstance().cancelWatchPushDialListener(serviceListener)
    }


    /**
     * Example: width 200 gives 18, width 240 or 399 gives 24, and width 400 or more gives 34.
     */
    private fun getHandOffset(watchWidth: Int): Int {
        return when {
            watchWidth < 240 -> radiusOffsets[0]
            watchWidth in 240..399 -> radiusOffsets[1]
            else -> radiusOffsets[2]
        }
    }

    /**
     * 判断是否为指针类型控件
     */
    fun isPointerWatchDial(type: String): Boolean {
        // Upper-cases the type so a lower-case "9a" is still seen as the centre pointer.
        val curType = type.uppercase()
        for (resultYype in pointerTypes) {
            if (TextUtils.equals(resultYype, curType)) {
                return true
            }
        }
        return false
    }

    private fun getScope(): CoroutineScope = AndroidScope.instance.scope

    /**
     * 修改背景图
     *
     * @param widgetBean 找到对应的图片对象去进行转码操作
     *
     * @param jpgPath 传入的jpg路径
     * */
    private fun replaceBgImage(widgetBean: RuDialInfoBean.Widget, jpgPath: String): Boolean {
        // Returns false, leaving the widget untouched, when jpgPath is empty or the file is
        // missing; the caller then treats the widget like any other.
        if (widgetBean.type == "11") {//背景图
            if (StringUtils.isEmptyOrNull(jpgPath)) {
                Log.e(TAG, "Error! modifyBG() jpgPath isEmpty.")
                return false
            }
            val jpgFile = File(jpgPath)
            if (!jpgFile.exists()) {
                Log.e(TAG, "Error! modifyBG() jpgFile not exists.")
                return false
            }
            // A null res list is replaced with a new one, and an empty list gets one new Res, so
            // res[0] below always exists.
            val listRes = widgetBean.res ?: run {
                val newList = ArrayList<RuDialInfoBean.Res>()
                widgetBean.res = newList
                newList
            }
            val resBean = if (listRes.isEmpty()) {
                RuDialInfoBean.Res().also { listRes.add(it) }
            } else {
                widgetBean.res[0]
            }
            resBean.file_name = watchBgName
            // The jpg bytes are stored unchanged as a hex string.
            resBean.data = ByteUtils.bytesToHex(ByteUtils.readFileToBytes(jpgPath))
            return true
        }
        return false
    }

    /**
     * Returns true whenever the widget has the given type, even when the image is unavailable. In
     * that case file_name is set and data is emptied, so callers can detect and drop it. Returns
     * false for any other type, leaving the widget untouched.
     */
    private fun replaceWidgetImage(
        widgetBean: RuDialInfoBean.Widget,
        jpgPath: String, type: String, imgName: String?, screenType: String, radius: Int,
        needBmp: Boolean = false
    ): Boolean {
        if (widgetBean.type == type) {//指定类型图片
            val listRes = widgetBean.res ?: run {
                val newList = ArrayList<RuDialInfoBean.Res>()
                widgetBean.res = newList
                newList
            }
            val resBean = if (listRes.isEmpty()) {
                RuDialInfoBean.Res().also { listRes.add(it) }
            } else {
                widgetBean.res[0]
            }
            if (StringUtils.isEmptyOrNull(jpgPath)) {
                Log.e(TAG, "Error! modifyBG() jpgPath isEmpty.")
                resBean.file_name = imgName
                resBean.data = ""
                return true
            }
            val jpgFile = File(jpgPath)
            if (!jpgFile.exists()) {
                Log.e(TAG, "Error! modifyBG() jpgFile not exists.")
                resBean.file_name = imgName
                resBean.data = ""
                return true
            }
            resBean.file_name = imgName
            // The preview is decoded, resized to the widget's width and hight, given rounded
            // corners and re-encoded as jpeg. If decoding returns null, only file_name is updated
            // and any existing data is kept.
            if (TextUtils.equals(type, "01")) {
                val decodeSampledBitmapFile =
                    ImageUtils.decodeFileWithSampleSize(jpgPath, 1)
                if (decodeSampledBitmapFile != null) {
                    val bmp =
                        ImageUtils.resizeBitmap(decodeSampledBitmapFile, widgetBean.width, widgetBean.hight)
                    var daimage = bmp
                    // Screen type "0" rounds by the dial's corner radius; any other screen type
                    // rounds by half the widget width, which gives a circular preview for a square
                    // widget.
                    if (TextUtils.equals(screenType, "0")) {
                        daimage = ImageUtils.roundCorners(
                            bmp,
                            radius.toFloat()
                        )
                    } else {
                        val circleRadius = widgetBean.width / 2
                        daimage = ImageUtils.roundCorners(
                            bmp, circleRadius.toFloat()
                        )
                    }
                    resBean.data = ByteUtils.bytesToHex(ImageUtils.toJpegBytes(daimage))
                }

            } else {
                LogUtils.logDebug("modifyBG jpgPath:$jpgPath")
                // With needBmp, the file is decoded to an ARGB_8888 bitmap and re-encoded as jpeg;
                // without it, the raw file bytes are sent as they are.
                if (needBmp) {
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888

                    resBean.data = ByteUtils.bytesToHex(
                        ImageUtils.toJpegBytes(
                            BitmapFactory.decodeFile(
                                jpgPath,
                                options
                            )
                        )
                    )
                } else {
                    resBean.data = ByteUtils.bytesToHex(ByteUtils.readFileToBytes(jpgPath))
                }

            }

            return true
        }
        return false
    }

    /**
     * Same as replaceBgImage, except that an empty or missing path still returns true with empty
     * data instead of returning false.
     */
    private fun replaceBgImageNoBmp(widgetBean: RuDialInfoBean.Widget, jpgPath: String): Boolean {
        if (widgetBean.type == "11") {//背景图
            val listRes = widgetBean.res ?: run {
                val newList = ArrayList<RuDialInfoBean.Res>()
                widgetBean.res = newList
                newList
            }
            val resBean = if (listRes.isEmpty()) {
                RuDialInfoBean.Res().also { listRes.add(it) }
            } else {
                widgetBean.res[0]
            }
            if (StringUtils.isEmptyOrNull(jpgPath)) {
                Log.e(TAG, "Error! modifyBG() jpgPath isEmpty.")
                resBean.file_name = watchBgName
                resBean.data = ""
                return true
            }
            val jpgFile = File(jpgPath)
            if (!jpgFile.exists()) {
                Log.e(TAG, "Error! modifyBG() jpgFile not exists.")
                resBean.file_name = watchBgName
                resBean.data = ""
                return true
            }
            resBean.file_name = watchBgName
            resBean.data = ByteUtils.bytesToHex(ByteUtils.readFileToBytes(jpgPath))
            return true
        }
        return false
    }


    //将res资源文件用统一的规则进行重命名
    private fun assignResFileNames(widgetBean: RuDialInfoBean.Widget) {
        // Each value resource is renamed from its widget type, read as hex, and its position.
        // Example: type "42" is 66, so index 3 becomes "066_03.bmp"; type "58" is 88, so index 0
        // becomes "088_00.bmp".
        for ((resIndex, detailBean) in widgetBean.res.withIndex()) {
            val type = widgetBean.type.toInt(16)
            val typeStr = checkTypeString(type)
            val resIndexStr = checkResIndexString(resIndex)
            detailBean.file_name = "${typeStr}_${resIndexStr}.bmp"
        }
    }

    private fun checkTypeString(iType: Int): String {
        // Adds one leading zero below 100: 66 becomes "066", while 100 and above are left
        // unchanged.
        return if (iType < 100) "0${iType}" else iType.toString()
    }

    /**
     * Pads indexes below 10 to two digits: 3 becomes "03" and 12 stays "12".
     */
    private fun checkResIndexString(num: Int): String {
        return if (num < 10) "0$num" else num.toString()
    }


    /**
     * The listener is told first; completing the deferred then lets the watch job run stopPush,
     * which clears the listener.
     */
    private fun onPushFail(errCode: Int) {
        IllegalStateException().printStackTrace()
        LogUtils.logErrorTagged("$TAG", " Error! code:$errCode")
        listener?.onPushDialFail(errCode)
        finishDeferred?.complete(false)
    }

    /**
     * Listener first, deferred second, for the same reason as in onPushFail.
     */
    private fun onPushSuccess() {
        listener?.onPushDialSuccess()
        finishDeferred?.complete(true)
    }

    /**
     * 适用于彩屏和有背景修改的黑白屏表盘推送
     * */
    fun startPushAdjustColor(
        watchFileEntryBean: RuWatchEntryBean,
        jpgPath: String,
        previewPath: String,
        watchDialElementBean: WatchDialElementBean,
        needBmp: Boolean
    ) {
        // Uses buildColorEntry, which keeps health widgets on pointer dials, and then pushes the
        // resulting JSON like the other start methods.
        launchPush {
            pushAdjustColorTask(
                watchFileEntryBean,
                this,
                jpgPath,
                previewPath,
                watchDialElementBean,
                needBmp
            )
        }
    }

    /**
     * Reports the total packet count and the number of packets sent so far.
     */
    private fun onPushProgress() {
        listener?.onPushDialProgress(frameCount, sendIndex)
    }


    //发送每一包DialBin（在发送前一包成功后调用）
    private fun sendData(): Boolean {
        // Sends the packet at sendIndex with a 4-byte big-endian header holding the packet index
        // and payload length. Returns false when all packets are sent or no chunk is available;
        // handleServiceEvent ignores the result.
        LogUtils.logWarn("${TAG}sendData -> : sendIndex:" + sendIndex + "  frame:" + frameCount)
        if (sendIndex < frameCount) {

            // The chunk for this packet is taken from dataBytes using sendIndex and the payload
            // size.
            val byteArray = ByteUtils.getByteChunk(dataBytes, sendIndex, packetSize)
            if (byteArray == null) {
                Log.e(TAG, " ---------->sendData()  dataBytes==null")
                return false
            }
            val packetLen = byteArray.size
            // Example: packet 300 with 188 bytes of payload gets the header bytes 0x01 0x2C 0x00
            // 0xBC.
            val packetHeader = byteArrayOf(
                ((sendIndex shr 8) and 0xFF).toByte(),
                ((sendIndex) and 0xFF).toByte(),
                ((packetLen shr 8) and 0xFF).toByte(),
                ((packetLen) and 0xFF).toByte()
            )

            RDNordicSendUtils.pushWatchDial(ByteUtils.concatBytes(packetHeader, byteArray))

            // Incremented only after the packet has been handed to RDNordicSendUtils, so progress
            // and the next call see the updated count.
            sendIndex++
            return true
        }
        return false
    }

    /**
     * Starts a push unless one is already running; a second call while watchJob is active is
     * dropped with only a log line. finishDeferred is created and the listener registered before
     * either job starts, so no early event or failure is lost.
     */
    private fun launchPush(block: () -> Unit) {
        if (watchJob?.isActive == true) {
            LogUtils.logDebug("startPush() isPushing")
            return
        }
        LogUtils.logDebug("startPush()")
        finishDeferred = CompletableDeferred()
        BleMcuHelper.getInstance().setWatchPushDialListener(serviceListener)
        watchJob = getScope().launchTask {
            started = true
            // 等待推送结束（成功或失败）后统一清理
            finishDeferred?.await()
            pushJob?.cancel()
            LogUtils.logDebug("startPush end")
            stopPush()
            started = false
            watchJob?.cancel()
        }
        pushJob = getScope().launchTask {
            LogUtils.logDebug("startPush start")
            // Runs the build task, which ends by sending the file header; the packets that follow
            // are driven by watch events, not by this job.
            block()
        }
    }

    //发送DialBin头信息，后续调用sendData()方法发包
    private fun sendFileHeader(
        entryBean: NordicFileEntryBean
    ) {
        // Example: mtuSize 192 leaves 188 payload bytes, so a 1000-byte file needs ceil(1000 /
        // 188) = 6 packets.
        packetSize = mtuSize - 4 // 每包预留4字节包头
        fileSize = entryBean.fileSize
        frameCount = ceil(fileSize * 1.0 / packetSize).toInt()
        dataBytes = entryBean.dataBytes
        // Rejects empty data, including the one-byte placeholder left by reset, and fails the push
        // before anything is sent.
        if (dataBytes.size < 2) {
            onPushFail(PushErr.ERR_DATA_EMPTY.value)
            return
        }

        // The checksum is taken over fileSize bytes from the start of dataBytes, so the entry's
        // fileSize must match its data.
        val crcHex = CRC32.update(dataBytes, 0, fileSize)

        LogUtils.logDebug("$TAG WATCH_PUSH ------------> frame:$frameCount  fileSize:$fileSize  crc32:${Integer.toHexString(crcHex.toInt())}")
        // A 14-byte big-endian header: two zero bytes, a 2-byte frame count, a 4-byte file size, a
        // 4-byte CRC32 and a 2-byte dial id.
        val packetHeader = byteArrayOf(
            (0 shr 8 and 0xFF).toByte(),
            (0 and 0xFF).toByte(),  // 低位字节
            (frameCount shr 8 and 0xFF).toByte(),  // 高位字节
            (frameCount and 0xFF).toByte(),  // 低位字节
            (fileSize shr 24 and 0xFF).toByte(),  // 高位字节
            (fileSize shr 16 and 0xFF).toByte(),
            (fileSize shr 8 and 0xFF).toByte(),
            (fileSize and 0xFF).toByte(),  // 低位字节
            (crcHex shr 24 and 0xFF).toByte(),  // 高位字节
            (crcHex shr 16 and 0xFF).toByte(),
            (crcHex shr 8 and 0xFF).toByte(),
            (crcHex and 0xFF).toByte(),
            (checkDialId shr 8 and 0xFF).toByte(),  // 表盘id
            (checkDialId and 0xFF).toByte()
        )
        // Once the watch replies with index 0xFFFF and receivedIndex 0xFFFD, handleServiceEvent
        // starts sending packets from 0.
        RDNordicSendUtils.pushWatchDial(packetHeader)
    }


    /**
     * Turns the entry's JSON into watch binary through native code, stores it as the entry's data
     * and then sends the header.
     */
    fun pushEntryWithJson(sendFile: NordicFileEntryBean) {
        val json = sendFile.jsonBean
        sendFile.dataBytes = CustomWatchDialNative.makeJsonToWatchBin(json)
        sendFileHeader(sendFile)
    }

    private fun pushFirstEntry(watchFileEntryBean: RuWatchEntryBean, push: RuWatchPush) {
        // Only the first file of the list is sent, and it must be a NordicFileEntryBean for the
        // cast below to succeed.
        val list = watchFileEntryBean.list
        if (list.isEmpty()) {
            Log.e(TAG, "Error! startPush() watchFileEntryBean.getList().isEmpty()!")
            push.onPushFail(PushErr.ERR_DATA_EMPTY.value)
            return
        }

        val fileEntryBean = list[0] as NordicFileEntryBean
        push.sendFileHeader(
            fileEntryBean
        )
    }

    private fun pushWithJpg(
        watchFileEntryBean: RuWatchEntryBean,
        push: RuWatchPush,
        jpgPath: String,
        timeLocation: Int
    ) {
        val infoBean = watchFileEntryBean.ruDialInfoBean
        val formatBean = watchFileEntryBean.ruDialFormatBean
        val list = watchFileEntryBean.list
        // A missing list, info bean or format bean fails the push with ERR_DATA_EMPTY, and nothing
        // is sent.
        if (list.isEmpty() || infoBean == null || formatBean == null) {
            push.onPushFail(PushErr.ERR_DATA_EMPTY.value)
            return
        }
        val fileEntryBean = push.buildEntryNoColor(infoBean, formatBean, list, jpgPath, timeLocation)
        push.pushEntryWithJson(fileEntryBean)
    }

    private fun pushAdjustColorTask(
        bean: RuWatchEntryBean,
        push: RuWatchPush,
        jpgPath: String,
        previewPath: String,
        watchDialElementBean: WatchDialElementBean,
        needBmp: Boolean
    ) {
        val infoBean = bean.ruDialInfoBean
        val formatBean = bean.ruDialFormatBean
        val list = bean.list
        // Fails with ERR_DATA_EMPTY unless the list, info bean and format bean are all present.
        if (list.isEmpty() || infoBean == null || formatBean == null) {
            push.onPushFail(PushErr.ERR_DATA_EMPTY.value)
            return
        }
        val fileEntryBean =
            push.buildColorEntry(
                infoBean,
                formatBean,
                list,
                jpgPath,
                previewPath,
                watchDialElementBean,
                needBmp
            )
        push.pushEntryWithJson(fileEntryBean)
    }

    private fun pushDragTimeAdjustColorTask(
        bean: RuWatchEntryBean,
        push: RuWatchPush,
        jpgPath: String,
        previewPath: String,
        watchDialElementBean: WatchDialElementBean,
        needBmp: Boolean
    ) {
        val infoBean = bean.ruDialInfoBean
        val formatBean = bean.ruDialFormatBean
        val list = bean.list
        // Fails with ERR_DATA_EMPTY when any input is missing; otherwise the drag layout is built
        // and pushed through pushEntryWithJson.
        if (list.isEmpty() || infoBean == null || formatBean == null) {
            push.onPushFail(PushErr.ERR_DATA_EMPTY.value)
            return
        }
        val fileEntryBean =
            push.buildDragColorEntry(
                infoBean,
                formatBean,
                list,
                jpgPath,
                previewPath,
                watchDialElementBean,
                needBmp
            )
        push.pushEntryWithJson(fileEntryBean)
    }
}
