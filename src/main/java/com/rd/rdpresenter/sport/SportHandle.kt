/*
 * Runs sport-screen work in coroutines from the supplied scope provider and passes every result to
 * the SportStopView. It builds map track segments for drawing, loads stored sport records by date
 * and mode, and turns a dial preview into a shaped JPEG. The largest flow builds a workout package
 * in the watch track folder: a background JPEG, layout.json, and resource.json holding the
 * converted image bytes as hex, all fed to the native workoutCreate. The view then gets the folder
 * path on success or an empty string on failure. The gson instance and the application context are
 * shared by these flows.
 */
package com.rd.rdpresenter.sport

import android.app.Application
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import com.google.gson.Gson
import com.rd.rdlitepal.bean.table.SportBean
import com.rd.rdlitepal.db.WatchSportDB
import com.rd.rdnordic.listener.NewJLBmpConvertListener
import com.rd.rdnordic.platform.jieli.JLWatchPush
import com.rd.rdnordic.ruwatchdial.rudialbean.CustomDialResourceBean
import com.rd.rdnordic.ruwatchdial.rudialbean.CustomDialTrackLayoutBean
import com.rd.rdnordic.watchdial.CustomWatchDialNative
import com.rd.rdpresenter.R
import com.rd.rdpresenter.bean.DialInfoBean
import com.rd.rdpresenter.bean.SportSumBean
import com.rd.rdpresenter.view.sport.SportStopView
import com.rd.rdutils.AppProvider
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.DateUtils
import com.rd.rdutils.FileUtils
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.UnitUtils
import com.rd.rdutils.launchTask
import com.rd.rdutils.launchTaskWithResult
import com.rd.tengfei.ui.chatgpt.HandleRelease
import com.rd.tengfei.ui.chatgpt.TaskHandle
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Background work goes through launchTask or launchTaskWithResult with scopeProvider(). Results
 * come back through the view's callbacks: drawTrack, showSportResult, onDataReceived and
 * onMessageReceived.
 */
class SportHandle(  scope: () -> CoroutineScope,val view: SportStopView) : TaskHandle(scope), HandleRelease {
    companion object{
        const val  TAG="SportHandle"
    }
    /**
     * One Gson serializes both the layout bean and the resource bean when a workout package is
     * built.
     */
    private val gson = Gson()
    private val application: Application = AppProvider.getApplication()
    //资源释放
    override fun release() {
        // Cancels running work before clearing, so no task started by this handle is still running
        // when its records are cleared.
        cancelAll()
        clearAll()
    }
    /**
     * 生成轨迹线段
     * */
    fun getPolyline(pointsList: List<LatLng>) {
        // The segments are computed inside the task, and the finished list goes to view.drawTrack.
        // Each pair of neighbouring points becomes its own PolylineOptions, so n points give n-1
        // segments. An empty or one-point list makes the range empty, and an empty list is drawn.
        launchTaskWithResult(scopeProvider(), {
            val polylineOptions: MutableList<PolylineOptions> = ArrayList(1)
            val counts = pointsList.size - 1
            for (i in 0 until counts) {
                val start = pointsList[i]
                val end = pointsList[i + 1]
                val polylineOption: PolylineOptions
                // calculateLineDistance gives metres. For example, a 150 m gap is drawn as a
                // dotted segment, while a gap of exactly 100 m stays solid because the test is
                // strictly greater than.
                val calculateLineDistance = AMapUtils.calculateLineDistance(start, end)
                //两点距离超过100时用虚线
                polylineOption = if (calculateLineDistance > 100) {
                    createPolyline(true)
                } else {
                    createPolyline(false)
                }
                polylineOption.add(start)
                polylineOption.add(end)
                polylineOptions.add(polylineOption)
            }
            polylineOptions
        }, {
            view.drawTrack(it)
        })
    }

    /**
     * 绘制线路
     *
     */
    private fun createPolyline(isDottedLine: Boolean): PolylineOptions {
        // A new options object is made for every segment, because add() adds points to whatever
        // object it is called on. Reusing one object would join every segment into a single line.
        // Width is 20 and the colour comes from colorAccent.
        val polylineOptions = PolylineOptions()
        polylineOptions.width(20f)
        polylineOptions.color(
            ContextCompat.getColor(
                AppProvider.getApplication(),
                R.color.colorAccent
            )
        );//设置线条颜色
        polylineOptions.setDottedLine(isDottedLine);
        return polylineOptions;
    }

    /**
     * 获取本地运动数据
     * */
    fun getSportData(sportDate:Long,sportModel:Int){
        // The SportSumBean only carries the two arguments here. totalTime holds the sport date and
        // totalCount holds the sport mode, and both are read back as the database query keys.
        val sumBean=SportSumBean()
        sumBean.setTotalTime(sportDate)
        sumBean.setTotalCount(sportModel)
        //任务执行
        launchTaskWithResult(scopeProvider(),{
            // Gets the phone-recorded sport rows matching that date and mode, and hands them to
            // view.showSportResult.
            WatchSportDB.getPhoneSportByDateModel(sumBean.totalTime, sumBean.totalCount)
        },{
            view.showSportResult(it)
        })
    }

    /**
     * 获取绘制好的background
     * */
    fun startSendFile(infoBean: DialInfoBean){
        launchTask(scopeProvider()) {
            // The target size is the dial size times infoBean.scale, cut down to whole pixels. For
            // example, a 240-wide dial at scale 1.5 becomes 360 px.
            var mapBitmap = ImageUtils.resizeBitmapSync(
                infoBean.getPreview(),
                (infoBean.dialBean.width * infoBean.scale).toInt(),
                (infoBean.dialBean.height * infoBean.scale).toInt()
            )

            // Shape 1 is cropped to a circle. Other shapes get corners rounded by 10 dp unless the
            // dial is square, in which case the bitmap is left as is.
            if (infoBean.dialBean.shape == 1) {
                mapBitmap = ImageUtils.cropCircle(mapBitmap)
            } else {
                if (!infoBean.dialBean.isSquare) {
                    mapBitmap = ImageUtils.roundCorners(
                        mapBitmap,
                        UnitUtils.dp2px(AppProvider.getApplication(), 10f).toFloat()
                    )
                }
            }
            LogUtils.logErrorMessage("devuser---startSendFile---mapBitmap.getWidth()=" + mapBitmap!!.width + "---mapBitmap.getHeight()=" + mapBitmap.height);
            // The shaped bitmap is encoded as JPEG, and the bytes go to view.onDataReceived.
            // Nothing is written to disk in this flow.
            val bs = ImageUtils.toJpegBytes(
                mapBitmap,
            )
            view.onDataReceived(bs)
        }
    }

    /**
     * 运动结束,将轨迹布局与轨迹背景图合并发给手表
     * */
    fun startSendFileNew(infoBean: DialInfoBean,sportBean: SportBean,sportDate:Long){
        // Steps run in a fixed order. First the shaped background is prepared, then the track
        // folder is cleared and the JPEG is saved. Next layout.json is written, the JPEG is
        // converted, and resource.json is written from the conversion result. Only after that does
        // workoutCreate run on the folder.
        launchTask(scopeProvider()) {
            val watchTrackFilePath =
                FileUtils.getWatchTrackDir(application).absolutePath
            val folder = File(watchTrackFilePath)
            // These two values build up the bin section of resource.json. There is only one
            // resource, so they end up as that image's byte count and its hex text.
            var levelBytesLength = 0
            val digestBuffer = StringBuffer()
            var mapBitmap = ImageUtils.resizeBitmapSync(
                infoBean.getPreview(),
                (infoBean.dialBean.width * infoBean.scale).toInt(),
                (infoBean.dialBean.height * infoBean.scale).toInt()
            )

            if (infoBean.dialBean.shape == 1) {
                mapBitmap = ImageUtils.cropCircle(mapBitmap)
            } else {
                if (!infoBean.dialBean.isSquare) {
                    mapBitmap = ImageUtils.roundCorners(
                        mapBitmap,
                        UnitUtils.dp2px(application, 10f).toFloat()
                    )
                }
            }

            //清空轨迹文件夹
            FileUtils.deleteRecursively(
                FileUtils.getWatchTrackDir(
                    application
                )
            )

            // The folder was just cleared, so the timestamp-named JPEG is the only image in it.
            // This path is also the input handed to convertPhotoNew.
            val trackImgPath =
                FileUtils.getWatchTrackDir(application).absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
            LogUtils.logErrorMessage("SportStopPresenter---startSendFileNew---trackImgPath=$trackImgPath")

            //保存轨迹背景图
            FileUtils.saveBitmap(mapBitmap, trackImgPath, Bitmap.CompressFormat.JPEG)
            //创建CustomDialTrackLayoutBean
            val customDialTrackLayoutBean = CustomDialTrackLayoutBean()
            // The layout header uses a fixed version of 101 and a fixed 288×288 canvas. The widget
            // below instead takes the real bitmap size.
            customDialTrackLayoutBean.ver = 101
            customDialTrackLayoutBean.width = 288
            customDialTrackLayoutBean.height = 288

            //创建WorkoutData实例
            val workoutData = CustomDialTrackLayoutBean.WorkoutData()
            // If any step in this block throws, the rest of the fields are skipped. workoutData is
            // still attached and sent with whatever had been set before the failure.
            try {
                workoutData.setMode(sportBean.sportMode)

                val startTime = DateUtils.formatDateTimeSlashSecond(sportDate)
                LogUtils.logErrorMessage("SportStopPresenter 707推送给手表的---运动开始时间=$startTime")

                // 从字符串中提取年份、月份、日期等信息
                val year = startTime!!.substring(0, 4).toInt()
                val month = startTime.substring(5, 7).toInt()
                val day = startTime.substring(8, 10).toInt()
                val hour = startTime.substring(11, 13).toInt()
                val minute = startTime.substring(14, 16).toInt()
                val second = startTime.substring(17, 19).toInt()
                LogUtils.logErrorMessage("SportStopPresenterSportStopPresenter---year=$year---month=$month---day=$day---hour=$hour---minute=$minute---second=$second")
                workoutData.setYear(year)
                workoutData.setMonth(month)
                workoutData.setDay(day)
                workoutData.setHour(hour)
                workoutData.setMinute(minute)
                workoutData.setSecond(second)

                workoutData.setMovement_time(sportBean.sportTime)
                //原始距离
                workoutData.setDistance(sportBean.distance.toInt())
                LogUtils.logErrorMessage("SportStopPresenter 707推送给手表的---原始距离=" + sportBean.distance)
                LogUtils.logErrorMessage("SportStopPresenter 707推送给手表的---最后距离=" + workoutData.distance)
                // Calories are sent multiplied by 1000 and truncated. For example, 12.5 becomes
                // 12500.
                workoutData.setCalorie((sportBean.calorie * 1000).toInt())
                LogUtils.logErrorMessage("SportStopPresenter 707推送给手表的---原始卡路里=" + sportBean.calorie)
                LogUtils.logErrorMessage("SportStopPresenter 707推送给手表的---最后卡路里=" + workoutData.calorie)

                workoutData.setStep(sportBean.step.toInt())
                val aveCurrentSpeed = sportBean.aveCurrentSpeed
                val mCurrentSpeed = sportBean.getmCurrentSpeed()
                //配速按 分'秒 拆分后转换成秒
                LogUtils.logErrorMessage("SportStopPresenter---aveCurrentSpeed=" + aveCurrentSpeed + "---mCurrentSpeed=" + mCurrentSpeed)
                // The pace text is minutes'seconds. For example, 5'30 becomes "5 30", then
                // ["5","30"], then 5*60+30 = 330 seconds. If there is no apostrophe, reading index
                // 1 throws, and speed and step frequency are not set.
                val seporateSpeed =
                    mCurrentSpeed!!.replace("'", " ").split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                var currentSpeed = (seporateSpeed[0]
                    .toInt() * 60 + seporateSpeed[1].toInt())
                LogUtils.logErrorMessage("SportStopPresenter---当前int配速=$currentSpeed")
                workoutData.setSpeed(currentSpeed)
                workoutData.setStep_freq(sportBean.getAveBp())
            } catch (e: Exception) {
                LogUtils.logErrorMessage("SportStopPresenter---workoutData,Exception=$e")
                e.printStackTrace()
            }
            customDialTrackLayoutBean.setWorkoutData(workoutData)

            //创建Widget列表
            val widgets: MutableList<CustomDialTrackLayoutBean.Widgets> =
                ArrayList<CustomDialTrackLayoutBean.Widgets>()
            // The only widget uses res 0 and type 1. It is placed at the origin and sized to the
            // full background bitmap.
            val widget = CustomDialTrackLayoutBean.Widgets()
            widget.setRes(0)
            widget.setType(1)
            widget.setWidth(mapBitmap!!.width)
            widget.setHeight(mapBitmap.height)
            widget.setX(0)
            widget.setY(0)
            widgets.add(widget)
            customDialTrackLayoutBean.setWidgets(widgets)


            //保存layout到json
            val jasonLayoutOK = gson.toJson(customDialTrackLayoutBean)
            LogUtils.logErrorMessage("SportStopPresenter---startSendFileNew---CustomDialLayoutBean jasonLayoutOK----------->$jasonLayoutOK")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val layoutFilePath = watchTrackFilePath + File.separator + "layout.json"
            // A write failure here is only printed, and the flow goes on to the image conversion
            // anyway.
            try {
                BufferedWriter(
                    OutputStreamWriter(
                        FileOutputStream(layoutFilePath),
                        "UTF-8"
                    )
                ).use { writer ->
                    // 写入JSON字符串
                    writer.write(jasonLayoutOK)
                    LogUtils.logErrorMessage("SportStopPresenter---startSendFileNew---customDialTrackLayoutBean JSON successfully written to the file")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }


            //创建CustomDialResourceBean
            val resList: MutableList<CustomDialResourceBean.Res> =
                ArrayList<CustomDialResourceBean.Res>()
            val res = CustomDialResourceBean.Res()
            LogUtils.logErrorMessage("SportStopPresenter---startSendFileNew---convertPhotoNew杰里图片转换 trackImgPath:$trackImgPath")

            // runBlocking holds the task's thread until the conversion callback resumes. The
            // result is either the track folder path or an empty string.
            runBlocking{
                // 使用 suspendCancellableCoroutine 将异步回调转换为同步操作
                val path = suspendCancellableCoroutine<String> { continuation ->
                    JLWatchPush.convertPhotoNew(
                        trackImgPath, object : NewJLBmpConvertListener {
                            override fun onComplete(
                                outPath: String,
                                algorithm: Int,
                                pixelFormat: Int,
                                compressMode: Int,
                                bufSize: Int
                            ) {
                                LogUtils.logDebug("SportStopPresenter---convertPhotoNew 杰里图片转换,onComplete，outPath:$outPath");
                                // 转换完成后，使用路径读取转换后的数据
                                val bgDataBytes = ByteUtils.readFileToBytes(outPath)
                                res.setRes_type(1)
                                val basic: CustomDialResourceBean.Basic
                                basic =
                                    CustomDialResourceBean.Basic()
                                basic.setWidth(mapBitmap.width)
                                basic.setHeight(mapBitmap.height)
                                LogUtils.logDebug("SportStopPresenter---convertPhotoNew 杰里图片转换,onComplete，背景图宽=" + mapBitmap.width
                                        .toString() + "---高=" + mapBitmap.height
                                );

                                val aPrivate = CustomDialResourceBean.Private()
                                val bgDataBytesLength = bgDataBytes!!.size // 背景图长度

                                // The image is stored whole as one resource, so offset is 0 and
                                // len is the full byte count. Its copy is hex-encoded and added to
                                // digestBuffer to become the bin data.
                                val byteArray = ByteArray(bgDataBytesLength) // 创建字节数组，长度为背景图数据的长度
                                basic.setPixel_format(pixelFormat)
                                aPrivate.setCompress_mode(compressMode)
                                aPrivate.setCult_format(algorithm)
                                aPrivate.setOffset(0)
                                aPrivate.setLen(bgDataBytes.size)

                                System.arraycopy(bgDataBytes, 0, byteArray, 0, bgDataBytes.size);
                                LogUtils.logErrorMessage("SportStopPresenter---轨迹背景图------bgDataBytes.length=$bgDataBytesLength")

                                // With one resource, bin len equals this image's size. For
                                // example, a 4096-byte conversion gives a bin len of 4096.
                                levelBytesLength += bgDataBytesLength
                                digestBuffer.append(JLWatchPush.bytesToHex(byteArray))

                                res.setBasic(basic)
                                res.setPrivatee(aPrivate)
                                resList.add(res)


                                // resource.json is written inside the callback, after conversion,
                                // because it needs the converted bytes and format values. That
                                // puts it in the folder before workoutCreate reads it.
                                val resource = CustomDialResourceBean()
                                val bin = CustomDialResourceBean.Bin()

                                bin.setLen(levelBytesLength)
                                bin.setData(digestBuffer.toString())
                                resource.setBin(bin)
                                resource.setRes(resList)

                                val jasonResourceOK = gson.toJson(resource)
                                LogUtils.logErrorMessage("SportStopPresenter---startSendFileNew---CustomDialResourceBean jasonResourceOK----------->$jasonResourceOK")
                                //保存json
                                if (!folder.exists()) {
                                    folder.mkdirs()
                                }
                                val resourceFilePath =
                                    watchTrackFilePath + File.separator + "resource.json"
                                BufferedWriter(
                                    OutputStreamWriter(
                                        FileOutputStream(resourceFilePath),
                                        "UTF-8"
                                    )
                                ).use { writer -> // 写入JSON字符串
                                    writer.write(jasonResourceOK) //写入json
                                }
                                // workoutCreate works on the whole folder, which holds layout.json
                                // and resource.json. A return of 0 resumes with the folder path,
                                // and any other value resumes with an empty string.
                                val result = CustomWatchDialNative.workoutCreate(
                                    watchTrackFilePath!!
                                )
                                LogUtils.logDebug("result =$result")
                                if (result == 0) {
                                    continuation.resume(watchTrackFilePath) { cause, _, _ ->
                                    }
                                } else {
                                    continuation.resume("") { cause, _, _ ->
                                    }
                                }
                            }

                            // A failed conversion resumes with an empty string, so the waiting
                            // code carries on and reports failure. It does not wait forever.
                            override fun onError() {
                                continuation.resume("") { cause, _, _ ->
                                }
                            }
                        })
                        continuation.invokeOnCancellation {
                            continuation.resume("") { cause, _, _ ->
                            }
                        }
                    }
                LogUtils.logDebug("path =$path")
                // Both branches call onMessageReceived. The view tells success from failure by
                // whether the text is empty.
                if(!TextUtils.isEmpty(path)){
                    view.onMessageReceived(path)
                }else{
                    view.onMessageReceived("")
                }
            }
        }
    }


}
