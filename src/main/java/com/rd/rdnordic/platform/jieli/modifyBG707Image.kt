/*
 * Turns one dial image into a device resource by wrapping the callback-based
 * JLWatchPush.convertImage in a suspending call that resumes with an empty string when conversion
 * ends. On success the converted bytes are stored as hex in res.data. If imgName is 017_00.res
 * they are then described as the background widget and resource; otherwise they become a type 4
 * thumbnail, copied once per 53.png entry in jlDialFileEntryBeanList. Both branches share push's
 * running state: curLeng gives each resource's offset and grows by its length, while
 * allBytesLength and allBytesBuffer collect the data, so images must be converted in the order
 * their data should appear.
 */
package com.rd.rdnordic.platform.jieli

import com.rd.rdnordic.bean.other.JLDialFileEntryBean
import com.rd.rdnordic.ruwatchdial.rudialbean.CustomDialLayoutBean
import com.rd.rdnordic.ruwatchdial.rudialbean.CustomDialResourceBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * @Description 表盘图片转换
 */
internal  suspend fun modifyBG707Image(
    jpgPath: String,
    res: RuDialInfoBean.Res ,
    imgName: String,
    push: JLWatchPush,
    curWidgetNew: CustomDialLayoutBean.Widget,
    widgetBean: RuDialInfoBean.Widget,
    newWidgets: MutableList<CustomDialLayoutBean.Widget>,
    mRes: CustomDialResourceBean.Res,
    resource: MutableList<CustomDialResourceBean.Res>,
    jlDialFileEntryBeanList: List<JLDialFileEntryBean>
): String = suspendCancellableCoroutine { continuation ->
    com.rd.rdnordic.platform.jieli.JLWatchPush.Companion.convertImage(jpgPath, object :
        com.rd.rdnordic.listener.NewJLBmpConvertListener {

        // Receives the converted file path and the format values, which are copied into basic and
        // p below.
        override fun onComplete(
            outPath: String?,
            algorithm: Int,
            pixelFormat: Int,
            compressMode: Int,
            bufSize: Int
        ) {
            // If outPath yields no bytes, nothing is recorded, but the coroutine is still resumed
            // below.
            val pictureBytes = com.rd.rdutils.ByteUtils.readFileToBytes(outPath)
            pictureBytes?.let {
                res.data = com.rd.rdutils.ByteUtils.bytesToHex(it)

                val targetName = "017_00.res"
                // The match ignores case, so 017_00.RES also takes the background branch; any
                // other name becomes a thumbnail resource.
                if (imgName.equals(targetName, true)) {
                    push.resNum = 1
                    curWidgetNew.res = 1 // 背景图
                    curWidgetNew.type = 1
                    curWidgetNew.width = widgetBean.width
                    curWidgetNew.height = widgetBean.hight
                    curWidgetNew.x = 0
                    curWidgetNew.y = 0
                    newWidgets.add(curWidgetNew)
                    //更新对应背景图的数据
                    mRes.res_type = 1 // 背景图
                    val basic = CustomDialResourceBean.Basic()
                    basic.width = widgetBean.width
                    basic.height = widgetBean.hight
                    com.rd.rdutils.LogUtils.logDebug(
                        "LX612JLWatchPush---convertPhotoNew 杰里图片转换,onComplete，背景图宽=" +
                                widgetBean.width + "---高=" + widgetBean.hight
                    )

                    val p = CustomDialResourceBean.Private()
                    push.bgDataBytes =  ByteArray(it.size)
                    basic.pixel_format = pixelFormat
                    p.compress_mode = compressMode
                    p.cult_format = algorithm
                    // The offset is taken before curLeng grows: with curLeng 0 and 5000 bytes,
                    // offset is 0 and the next resource starts at 5000.
                    p.offset = push.curLeng
                    p.len = it.size
                    push.curLeng = push.curLeng + it.size
                    System.arraycopy(
                        it,
                        0,
                        push.bgDataBytes,
                        0,
                        it.size
                    )

                    push.allBytesLength = push.allBytesLength + push.bgDataBytes.size
                    // The caller must already have set allBytesBuffer, otherwise the !! throws.
                    push.allBytesBuffer!!.append(com.rd.rdnordic.platform.jieli.JLWatchPush.Companion.encodeBytes(push.bgDataBytes))
                    mRes.basic = basic
                    mRes.privatee = p
                    resource.add(mRes)
                } else {
                    mRes.res_type = 4
                    val basic = CustomDialResourceBean.Basic()
                    basic.width = widgetBean.width
                    basic.height = widgetBean.hight
                    com.rd.rdutils.LogUtils.logDebug(
                        "LX612JLWatchPush---convertPhotoNew 杰里图片转换,onComplete，缩略图宽=" +
                                widgetBean.width + "---高=" + widgetBean.hight
                    )
                    val p = CustomDialResourceBean.Private()

                    //预览图数据
                    if (jlDialFileEntryBeanList.isNotEmpty()) {
                        // The first pass sizes the buffer: each entry named 53.png adds the full
                        // converted size, so two such entries with 100 bytes give 200.
                        var previewLength = 0
                        for (i in jlDialFileEntryBeanList.indices) {
                            val previewFileInfo: JLDialFileEntryBean = jlDialFileEntryBeanList.get(i)
                            val fileName: String? = previewFileInfo.getFileName()
                            //预览图
                            if (fileName.equals("53.png", ignoreCase = true)) {
                                previewLength = previewLength + (it.size)
                            }
                        }
                        var curCopyStartLength = 0
                        // With no 53.png entry this array is empty, allBytesLength grows by zero,
                        // and p keeps its defaults.
                        val previewDataBytes = ByteArray(previewLength)
                        for (i in jlDialFileEntryBeanList.indices) {
                            val previewFileInfo: JLDialFileEntryBean = jlDialFileEntryBeanList.get(i)
                            val fileName: String? = previewFileInfo.getFileName()
                            if (fileName.equals("53.png", ignoreCase = true)) {
                                basic.pixel_format = pixelFormat
                                p.compress_mode = compressMode
                                p.cult_format = algorithm
                                // Each match rewrites offset and len, so p describes only the last
                                // copy while curLeng advances past every copy.
                                p.offset = push.curLeng
                                p.len = it.size
                                push.curLeng = push.curLeng + it.size
                                System.arraycopy(it, 0, previewDataBytes, curCopyStartLength, it.size)
                                curCopyStartLength += (it.size)
                            }
                        }
                        com.rd.rdutils.LogUtils.logErrorMessage(
                            "JLWatchPush 预览图  curCopyStartLength=" + curCopyStartLength +
                                    "---previewDataBytes.length=" + previewDataBytes.size
                        )
                        push.allBytesLength = push.allBytesLength + previewDataBytes.size
                        push.allBytesBuffer!!.append(com.rd.rdnordic.platform.jieli.JLWatchPush.Companion.encodeBytes(previewDataBytes))
                    }
                    // When jlDialFileEntryBeanList is empty, the thumbnail resource is still added
                    // with only its width and height set.
                    mRes.basic = basic
                    mRes.privatee = p
                    resource.add(mRes)
                }
            }



            // The result is always the empty string, and callers get everything through the
            // objects passed in. The empty lambda is the cancellation handler for a value that
            // arrives after cancellation.
            continuation.resume("") { e, scope, c ->

            }
        }

        // A failed conversion resumes with the same empty string and leaves every passed object
        // unchanged.
        override fun onError() {
            continuation.resume("") { e, scope, c ->

            }
        }
    })


    continuation.invokeOnCancellation {
        continuation.resume("") { e, scope, c ->

        }
    }


}
