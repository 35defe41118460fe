/*
 * Builds an AI dial preview from the bitmap once the watch reports the preview width, height and
 * size limit. onPreViewParams saves the bitmap as a timestamped JPEG through ImageManager. It then
 * writes a one-widget layout.json into the previewAiImage folder under the bin directory,
 * compresses the JPEG stepwise and passes the result to sendPreViewResource. That companion method
 * converts the image with JLWatchPush and writes resource.json with the converted bytes as hex
 * plus their total length. It then runs CustomWatchDialNative.aiviewCreate on the folder and, only
 * on result 0, sends the folder through manager.watchDialHandle. layout.json is written before
 * resource.json, so both files are in place when aiviewCreate runs.
 */
package com.rd.tengfei.manager

import android.graphics.Bitmap
import com.rd.rdnordic.listener.NewJLBmpConvertListener
import com.rd.rdnordic.platform.jieli.FilePushManager
import com.rd.rdnordic.platform.jieli.JLWatchPush
import com.rd.rdnordic.ruwatchdial.rudialbean.CustomAIPreViewLayoutBean
import com.rd.rdnordic.ruwatchdial.rudialbean.CustomDialResourceBean
import com.rd.rdnordic.watchdial.CustomWatchDialNative
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.image.ImageComUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import kotlin.jvm.internal.Ref

class WatchArtAIManagerPreViewListener(private val manager: WatchArtAIManager,private val bitmap:Bitmap): FilePushManager.OnAiPreViewParamListener {
    override fun onPreViewParams(width: Int, height: Int,size: Int) {
        // The folder path is fixed, so each call overwrites the same layout.json and resource.json
        // rather than creating a new folder.
        val aiPreViewParentDir = FileUtils.getBinDir(manager.application).absolutePath+"/previewAiImage/"
        FileUtils.makeDirs(aiPreViewParentDir)

        // Both are created fresh for each onPreViewParams call and filled only inside
        // sendPreViewResource, which turns them into cres.len and cres.data.
        val totalSize = Ref.IntRef()
        val buffer = StringBuffer()


        // The millisecond timestamp gives each preview its own JPEG name; the path is kept on the
        // shared ImageManager instance and read back below as aiPreViewPath.
        ImageManager.getInstance().iconParam = (
            ImageParam(
                FileUtils.getWatchAIPreViewDir(manager.application).absolutePath + File.separator + System.currentTimeMillis() + ".jpg",
                Bitmap.CompressFormat.JPEG
            )
        )
        ImageManager.getInstance().iconParam.saveBitmap(bitmap)

        LogUtils.logErrorMessage("WatchArtAIManagerb=${bitmap}")
        /*******布局*********/
        val layout = CustomAIPreViewLayoutBean()
        layout.ver = 101
        layout.width = width
        layout.height = height
        // One widget placed at (0,0) with the full preview width and height, so a 240x280 preview
        // gets a single 240x280 widget.
        val widget_list = mutableListOf<CustomAIPreViewLayoutBean.Widgets>()
        val widget:CustomAIPreViewLayoutBean.Widgets = CustomAIPreViewLayoutBean.Widgets()
        widget.res = 0
        widget.type = 1
        widget.width = width
        widget.height = height
        widget.x = 0
        widget.y = 0
        widget_list.add(widget)
        layout.widgets = widget_list
        val layoutJson = manager.gson.toJson(layout)

        val layoutFile = "${aiPreViewParentDir}${"layout.json"}"
        // A failed write is printed and the preview is not built without layout.json.
        try {
            // use closes the writer even if write throws, and FileOutputStream truncates any
            // layout.json left by an earlier call.
            BufferedWriter(OutputStreamWriter(FileOutputStream(layoutFile),"UTF-8")).use { writer -> writer.write(layoutJson) }
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }


        /***************资源***************/
        var res_list = mutableListOf<CustomDialResourceBean.Res>()
        var res = CustomDialResourceBean.Res()

        // The path of the JPEG saved above, because iconParam was replaced at the start of this
        // call.
        val aiPreViewPath = ImageManager.getInstance().iconParam.path

        LogUtils.logErrorMessage("WatchArtAIManager ---startSendFileNew---convertPhotoNew杰里图片转换 aiPreViewPath:${aiPreViewPath}")
        try {
            // size is taken in kilobytes: size 200 gives limitMaxBytes 204800 bytes. The callback
            // hands the same path, the shared res and res_list, and the running totals on to
            // sendPreViewResource.
            ImageComUtils().limitMaxBytes(size*1024).setSize(width,height).startStepwise(aiPreViewPath) {
                sendPreViewResource(aiPreViewPath,res,width,height,totalSize,buffer,res_list, manager,aiPreViewParentDir)
            }
        } catch (e: Exception) {
            // An exception thrown while setting up compression is only printed, and no preview is
            // sent for this call.
            e.printStackTrace()
        }

    }

    override fun onPreViewFailed() {
    }


    companion object{
        // Converts the preview image, writes resource.json and builds the AI preview from the directory
        fun sendPreViewResource(path: String, res:CustomDialResourceBean.Res, width:Int, height:Int,ref:Ref.IntRef,buffer: StringBuffer,res_list:MutableList<CustomDialResourceBean.Res>,manager: WatchArtAIManager,aiPreViewParentDir:String) {
            // Results arrive through the listener: onComplete builds and sends the preview, while
            // onError only logs.
            JLWatchPush.convertPhotoNew(path, object : NewJLBmpConvertListener {
                override fun onComplete(outPath: String, algorithm: Int, pixelFormat: Int, compressMode: Int, bufSize: Int, ) {
                    // The bin!! below throws NullPointerException if the converted file cannot be
                    // read.
                    val bin = ByteUtils.readFileToBytes(outPath)
                    res.res_type = 1

                    val basic = CustomDialResourceBean.Basic()
                    basic.width = width
                    basic.height = height

                    val priv = CustomDialResourceBean.Private()
                    var src = ByteArray(bin!!.size)


                    basic.pixel_format = pixelFormat
                    priv.compress_mode = compressMode
                    priv.cult_format = algorithm
                    // Offset 0 and len bin.size describe this resource's place in the hex blob.
                    priv.offset = 0
                    priv.len = bin.size
                    System.arraycopy(bin,0,src,0,bin.size)
                    // Running totals: cres.len takes ref.element and cres.data takes the whole
                    // buffer, so one converted resource of 3000 bytes gives len 3000.
                    ref.element += src.size
                    buffer.append(JLWatchPush.bytesToHex(src))

                    res.basic = basic
                    res.privatee = priv
                    res_list.add(res)
                    val resVal = CustomDialResourceBean()
                    val cres = CustomDialResourceBean.Bin()
                    cres.len = ref.element
                    cres.data = buffer.toString()
                    resVal.bin = cres
                    resVal.res = res_list
                    val resJson = manager.gson.toJson(resVal)

                    val resFile = "${aiPreViewParentDir}${"resource.json"}"
                    // FileOutputStream replaces any earlier resource.json; an IOException here is
                    // not caught inside onComplete.
                    BufferedWriter(OutputStreamWriter(FileOutputStream(resFile),"UTF-8")).use { writer -> writer.write(resJson) }
                    LogUtils.logErrorMessage("WatchArtAIManager previewDirPath=${aiPreViewParentDir}")

                    // aiviewCreate is given the folder holding layout.json and resource.json; only
                    // a return of 0 leads to sendAiPreviewData, and any other value is just
                    // logged.
                    val createResult = CustomWatchDialNative.aiviewCreate(aiPreViewParentDir)
                    if (createResult == 0) {
                        manager.watchDialHandle.sendAiPreviewData(aiPreViewParentDir)

                    }
                    LogUtils.logErrorMessage("WatchArtAIManager previewDirPath it=${createResult}")
                    LogUtils.logErrorMessage("WatchArtAIManager previewDirPath=${aiPreViewParentDir} end")

                }

                override fun onError() {
                    LogUtils.logErrorMessage("WatchArtAIManager onError")
                }

            })
        }


    }
}
