/*
 * Connects the translation screen to storage, the watch, downloads and the AI service. Each public
 * method gathers its inputs, calls TranslateDB, WatchSendUtils, IDownloadManager or the shared
 * AIManager, and reports results back through the TranslateView it was given. Database reads run
 * in the coroutine scope supplied by the owner, while speech and translation results arrive
 * through AIManager listeners. Languages are read from BleSpUtils and fall back to the device's
 * comma-separated supported-language list when no source language is saved. release() pauses every
 * download and then calls cancelTasks and clearTasks.
 */
package com.rd.tengfei.ui.translate

import android.text.TextUtils

import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.download.IDownloadCallback
import com.rd.rdhttp.download.IDownloadInfo
import com.rd.rdhttp.download.IDownloadManager
import com.rd.rdlitepal.db.TranslateDB
import com.rd.ctc.ai.AIManager
import com.rd.rdnordic.ai.AIUtils
import com.rd.ctc.ai.bean.ArtAsrSilkyModel
import com.rd.ctc.ai.bean.ArtTranslateBody
import com.rd.rdpresenter.bean.TranslateBean
import com.rd.rdpresenter.view.translate.TranslateView
import com.rd.rdutils.AppProvider
import com.rd.rdutils.ExceptionLogUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.launchWithResult
import com.rd.tengfei.ui.chatgpt.HandleRelease
import com.rd.tengfei.ui.chatgpt.TaskHandle

import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * The scope is a function, so getDayData invokes scope() each time it launches work.
 */
class TranslateHandle(scope: () -> CoroutineScope, val view: TranslateView) : TaskHandle(scope),
    HandleRelease {
    /**
     * release() disposes this only when it is set and not already disposed.
     */
    var disposable: Disposable? = null

    private val aiManager = AIManager.getInstance()


    // 删除指定设备地址下某个会话的翻译记录
    fun deleteAsrTranslate(address: String?, sessionId: String?) {
        TranslateDB.deleteAsrTranslateBean(address, sessionId)
    }

    // 该方法用于释放资源，确保不会有资源泄漏
    override fun release() {
        // 判断 disposable 是否不为空
        disposable?.let {
            // 如果 disposable 未被释放
            if (!it.isDisposed) {
                // 释放该 Disposable 对象，防止资源泄漏
                disposable?.dispose()
            }
        }
        // 使用单例模式获取下载管理器的实例，并调用 pauseAll 方法暂停所有下载任务
        IDownloadManager.instance.pauseAll()
        // 调用父类的 cancelTasks 与 clearTasks 方法，执行释放资源的额外操作
        cancelTasks()
        clearTasks()
    }


    // 定义伴生对象
    companion object {
        private const val TAG: String = "TranslateHandle"
        // 获取日志标签
        fun getTag(): String {
            return TAG
        }
    }


    fun download(url: String,path: String,fileName: String,sessionId:String?){
        // The callback receives the joined local file path, not the remote url. For example, path
        // "/a" and name "b.mp3" give "/a/b.mp3", and that path is what later reaches
        // view.onDownloadSuccess.
        IDownloadManager.instance.download(AppProvider.getApp(),url,path,fileName, DownloadCallback(path+File.separator+fileName,sessionId))
    }

    /**
     * Its url parameter holds the local path built in download. sessionId passes through
     * unchanged, so the view can tie the file to its session.
     */
    inner class DownloadCallback(val url:String?,val sessionId:String?) : IDownloadCallback{
        override fun onSubscribed(d: Disposable) {

        }

        override fun onDownloadUpdated(info: IDownloadInfo) {
             // The download state is read from cacheDir. Only "over" calls the view, "error" only
             // logs, and the remaining states do nothing.
             when (info.cacheDir) {
                 "download" -> {}
                 "cancel" -> {}
                 "error" -> {
                     LogUtils.logDebug(getTag()+" onDownloadFail")
                 }
                 "over" -> {
                     LogUtils.logDebug(TranslateHandle.getTag()+" onDownloadSuccess url:$url")
                     view.onDownloadSuccess(url,sessionId)
                 }
                 "pause" -> {}
             }
        }


    }

    fun getDayData(date:String?){
       // A null or empty date returns without launching anything, so the view gets no onDayData
       // callback.
       if(StringUtils.isEmptyOrNull(date)){
          return
      }

       scope().launchWithResult({
           // Reads the records for the cached device address, from a fixed lower bound up to date.
           val dayList=TranslateDB.getDayAsrTranslateBeanList(getBleSpUtils().getCacheDeviceMac(),"2024-09-23",date)
           val list=ArrayList<TranslateBean>()
           // The loop starts at max(size-5, 0), so only the last five entries in list order are
           // shown. For example, 8 records give indices 3..7 and 3 records give 0..2.
           for (i in (if (dayList.size - 5 > 0) dayList.size - 5 else 0) until   dayList.size){
              val sportBean=dayList[i]
               val translateBean = TranslateBean()
               // The language fields go into original and phonetic, and the two contents into
               // translated and pronunciation. sessionId goes into note, and the view must read
               // the bean with this mapping.
               translateBean.original = (sportBean.fromLanguage)
               translateBean.translated = (sportBean.fromContent)

               translateBean.phonetic = (sportBean.toLanguage)
               translateBean.pronunciation = (sportBean.toContent)
               translateBean.note = sportBean.sessionId
               list.add(translateBean)
           }

           // Entries before the last five are deleted by session id. For example, 8 records delete
           // indices 0..2, which leaves at most five in this range.
           if (dayList.size>5) {
               for (i in 0 until dayList.size - 5) {
                   val sportBean = dayList[i]
                   TranslateDB.deleteAsrTranslateBean(
                       getBleSpUtils().getCacheDeviceMac(),
                       sportBean.sessionId
                   )
               }
           }


           // One extra bean carries only the current language pair, so the list is always one
           // longer than the records shown.
           val translateBean = TranslateBean()
           val bleSpUtils = BleSpUtils.getInstance()
           var translateFromLanguage: String? = bleSpUtils.getTranslateFromLanguage()
           var translateToLanguage: String? = bleSpUtils.getTranslateToLanguage()
           if (TextUtils.isEmpty(translateFromLanguage)) {
               val deviceSupportLanguages = bleSpUtils.getDeviceSupportLanguages()
               // dropLastWhile strips trailing empty pieces, so "en,zh," becomes ["en","zh"]. With
               // fewer than two entries, the saved values stay in place.
               val deviceSupportLanguagesList = deviceSupportLanguages.split(",".toRegex()).dropLastWhile { it.isEmpty() }
               if (deviceSupportLanguagesList.size > 1) {
                   translateFromLanguage = deviceSupportLanguagesList[0]
                   translateToLanguage = deviceSupportLanguagesList[1]
               }
           }
           translateBean.original = translateFromLanguage
           translateBean.phonetic = translateToLanguage
           list.add(translateBean)
           // launchWithResult passes this list to its second lambda, which hands it to
           // view.onDayData.
           return@launchWithResult list

       },{
           list->
           view.onDayData(list)
       })
    }

    //从设备选择翻译的语言
    fun sendLanguages(from: String?, to: String?) {
        LogUtils.logDebug("$TAG from:${from} to:${to}")

        WatchSendUtils.setTranslateLanguages(from,to)
    }

    fun recognizeSpeech(inputStream: InputStream?){
        val bleSpUtils = BleSpUtils.getInstance()
        var fromLanguage: String? = bleSpUtils.getTranslateFromLanguage()
        
        // With no saved source language, the first supported language is used, but only when the
        // device lists at least two. Otherwise fromLanguage stays null or empty when it is
        // converted.
        if (fromLanguage.isNullOrEmpty()) {
            val supportLanguages = bleSpUtils.getDeviceSupportLanguages()
            val deviceSupportLanguagesList = supportLanguages.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            val size = deviceSupportLanguagesList.size
            if (size > 1) {
                fromLanguage =  deviceSupportLanguagesList[0]
            }
        }


        var artAsrSilkyBody=ArtAsrSilkyModel()
        // The ASR code comes from getTranslateAsrLanguage, which is a separate mapping from the
        // getTranslateLanguage used for text translation.
        artAsrSilkyBody.language=AIUtils.getTranslateAsrLanguage(fromLanguage)

        aiManager.startInternalAsr(inputStream,artAsrSilkyBody,object : AIManager.OnAsrResultListener{
            override fun onAsrInterResult(result: String?, tid: String?) {
                LogUtils.logDebug(getTag() +" startInternalAsr result:${result} -->translateWithBody")
                // The recognized text goes to the view as is, and this method does not translate
                // it.
                view.onAsrResult(result)
            }
        })
    }

    fun translateText(content:String?,from:String?,to:String?,sessionId:String?,chatGPTId:Long){

        LogUtils.logDebug("$TAG translateWithBody from:$from, to:$to, content:$content")

        // 检查必要参数是否为空
        if (content.isNullOrEmpty()) {
            LogUtils.logDebug("$TAG content isEmpty")
            return
        }
        if (from.isNullOrEmpty()) {
            LogUtils.logDebug( "$TAG from isEmpty")
            return
        }
        if (to.isNullOrEmpty()) {
            LogUtils.logDebug("$TAG to isEmpty")
            return
        }
        // 将语言代码转换为API所需格式
        val fromLanguageCode = AIUtils.getTranslateLanguage(from)
        val toLanguageCode = AIUtils.getTranslateLanguage(to)

        val artTranslateBody= ArtTranslateBody()
        // Line breaks become spaces before sending, so "hi\nthere" is sent as "hi there".
        artTranslateBody.text=content.replace("\n"," ")
        artTranslateBody.from=fromLanguageCode
        artTranslateBody.to=toLanguageCode
        artTranslateBody.type=2
        artTranslateBody.tid="tid"
        LogUtils.logDebug("$TAG translateWithBody fromLanguageCode:$fromLanguageCode, toLanguageCode:$toLanguageCode, content:$content")

        aiManager.translateWithBody(artTranslateBody,object : AIManager.OnTranslateListener{
            override fun onTranslateFail() {
                LogUtils.logDebug(getTag() +" translateWithBody onTranslateFail")
                // A failure carries no detail to the view beyond the callback itself.
                view.onTranslateFail()
            }

            override fun onTranslateResult(result: String?) {
                LogUtils.logDebug(getTag() +" translateWithBody result:${result}")
                // Success returns the original content and the unconverted from and to values
                // rather than the API codes, together with sessionId and chatGPTId unchanged.
                view.onTranslateSuccess(content,result,sessionId,from,to,chatGPTId)
            }
        })
    }


    // 用于向内部 ASR (自动语音识别) 写入字节数据的方法
    fun writeAsrInternalByBytes(data: ByteArray, isFinished: Boolean) {
        LogUtils.logDebug("writeAsrInternalByBytes thread=${Thread.currentThread()}")
        // runBlocking holds the calling thread until the write returns, so each chunk is handed
        // over before the caller continues.
        runBlocking {
            try{
                aiManager.writeAsrInternalByBytes(data, isFinished)
            }catch (e:Exception){
                LogUtils.logErrorTaggedForce("CoroutineError", "处理异常: ${e.message}")
                ExceptionLogUtils.logException("CoroutineError",e)
            }
        }
    }
}
