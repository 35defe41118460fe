/*
 * Runs resumable file downloads through Retrofit and RxJava, keeping each running request so it
 * can be paused or cancelled by url. download checks connectivity, drops urls that are already
 * running or pending, fetches the remote length, reads how many bytes are already on disk, and
 * then DownloadSubscribe requests the remaining byte range and appends it to the file while
 * emitting progress. Work runs on the IO scheduler, and results reach IDownloadObserver on the
 * main thread. downloadTasks maps each active IDownloadInfo to its Call and is the lock for itself
 * and for pendingUrls; pause and cancel cancel that Call and drop the entry.
 */
package com.rd.rdhttp.download

import android.content.Context
import com.rd.rdhttp.api.FileApi
import com.rd.rdhttp.impl.BaseImpl
import com.rd.rdhttp.utils.NetUtil
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * description： IDownloadManager
 */
class IDownloadManager : BaseImpl<FileApi>() {

    private val TAG = "IDownloadManager"

    /**
     * Holds an entry only while a ranged request is running. IDownloadInfo is a plain class, so
     * keys use identity equality and every lookup by url scans the keys.
     */
    private val downloadTasks: HashMap<IDownloadInfo, Call<ResponseBody>>

    /** Urls accepted by download and not yet finished; guarded by downloadTasks. */
    private val pendingUrls = HashSet<String>()

    init {
        downloadTasks = HashMap()
    }


    /** 每次缓冲8KB */
    private val bufferSize = 8 * 1024
    /**
     * Time of the last progress emission, shared by every DownloadSubscribe of this singleton. It
     * is reset to 0 when a transfer starts, so the first chunk always passes the 500 ms check.
     */
    private var lastUpdateTime: Long = 0

    /**
     * 下载控制： 下载、暂停下载、取消下载
     */
    companion object {
        /** 下载错误，断网，链接超时等等*/
        const val TOTAL_ERROR: Long = -1

        /** 下载状态： 下载    同 IDownloadObserver */
        const val DOWNLOAD = "download"

        /** 下载状态： 错误 */
        const val DOWNLOAD_ERROR = "error"

        /** 下载状态： 暂停  同 IDownloadObserver*/
        const val DOWNLOAD_PAUSE = "pause"

        /** 下载状态： 下载完成  同 IDownloadObserver*/
        const val DOWNLOAD_OVER = "over"

        /** 下载状态： 删除，取消下载 */
        const val DOWNLOAD_CANCEL = "cancel"

        /**
         * One process-wide manager, created on first access under a lock so that concurrent first
         * callers get the same instance.
         */
        @JvmStatic
        val instance: IDownloadManager by lazy(mode=LazyThreadSafetyMode.SYNCHRONIZED) {
            IDownloadManager()
        }
    }

    /**
     * Builds the FileApi service from the inherited retrofit instance.
     */
    override fun createApi(): FileApi = retrofit.create(FileApi::class.java)


    /**
     * When offline, returns with no callback at all. When the filter drops a duplicate url, the
     * stream completes empty, and the observer then reports DOWNLOAD_ERROR for its blank
     * placeholder info.
     */
    fun download(
        context: Context,
        url: String,
        path: String,
        fileName: String,
        dowCallback: IDownloadCallback
    ) {
        if (!NetUtil.instance.isNetworkConnected()) {
            LogUtils.logNetwork("$TAG Not connect network!")
            return
        }

        // Records whether this call claimed url in pendingUrls, so doFinally removes only an entry
        // it added and never one owned by an earlier call for the same url.
        var pending = false
        // buildDownloadInfo makes a blocking request for the remote length, so subscribeOn below
        // keeps it, and the ranged transfer, off the main thread.
        Observable.just(url)
            .filter { synchronized(downloadTasks) { !isDuplicateUrl(it) && pendingUrls.add(it) }.also { pending = it } }  // 判空 去重  过滤重复的url
            .flatMap { Observable.just(buildDownloadInfo(it, path, fileName)) } // 构建下载信息，并获取文件总长度
            .map { info: IDownloadInfo -> resolveLocalLength(info) } // 解析本地缓存的文件长度，更新downloadInfo中的进度
            .flatMap { info:IDownloadInfo -> Observable.create(DownloadSubscribe(info)) }
            .doFinally { if (pending) synchronized(downloadTasks) { pendingUrls.remove(url) } }
            .subscribeOn(Schedulers.io())           // 在IO线程执行请求以及DownloadSubscribe
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())    // 主线程 update UI element
            .subscribe(IDownloadObserver(dowCallback))

    }

    /**
     * Bytes already written stay on disk, so a later download of the same url resumes from their
     * length. Nothing happens for an empty url or for a url with no registered Call.
     */
    fun pauseDownload(url:String) {

        if (url == "") return

        var downloadInfo = findDownloadInfo(url)
        if (downloadInfo != null) {
            cancelTask(downloadInfo)
            downloadInfo.cacheDir = DOWNLOAD_PAUSE
        }
    }

    /**
     * Cancels every registered Call but, unlike pauseDownload, leaves each cacheDir unchanged.
     */
    fun pauseAll() {
        if (!downloadTasks.isEmpty()) {
            // 遍历副本，cancelTask 会从 downloadTasks 中移除任务
            for ((key, value) in synchronized(downloadTasks) { HashMap(downloadTasks) }) {
                val downloadInfo = key
                cancelTask(downloadInfo)
            }
        }
    }

    /**
     * Also deletes the partial file and sets the local byte count to 0, so the next download of
     * this url starts from the first byte.
     */
    fun cancelDownload(url:String) {

        if (url == "") return

        var downloadInfo = findDownloadInfo(url)
        if (downloadInfo != null) {
            cancelTask(downloadInfo)

            FileUtils.deleteFile(downloadInfo.savePath, downloadInfo.fileName)
            downloadInfo.totalLength = 0
            downloadInfo.cacheDir = DOWNLOAD_CANCEL
        }

    }

    /**
     * Scans a snapshot of the active keys and returns the first info whose url matches, or null.
     */
    private fun findDownloadInfo(url: String):IDownloadInfo? {
        var downloadInfo: IDownloadInfo? = null
        var downloads = listDownloadInfos()
        if (!downloads.isEmpty()) {
            for (info in downloads) {
                if (info.url == url) {
                    downloadInfo = info
                    break
                }
            }
        }
        return downloadInfo
    }

    /**
     查询当前url是否已经在下载任务中
     */
    fun isDuplicateUrl(url: String):Boolean {
        // Only urls with a registered Call count here; urls still between the filter and the
        // ranged request are tracked in pendingUrls instead.
        var downloads = listDownloadInfos()
        if (!downloads.isEmpty()) {
            for (info in downloads) {
                if (info.url == url) {
                    LogUtils.logNetwork("IDownloadManager 相同的下载地址：" + url)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 下载状态： 解析本地缓存的文件长度，更新downloadInfo中的进度
     */
    private fun resolveLocalLength(downloadInfo: IDownloadInfo):IDownloadInfo {
        var localLength: Long

        var savePath = downloadInfo.savePath
        val fileName = downloadInfo.fileName
        var downloadDir = File(savePath)
        if (!downloadDir.exists()) {
            downloadDir.mkdir()
            localLength = 0
        } else {
            var localFile = File(savePath, fileName)
            localLength = if (localFile.isFile) {
                localFile.length()
            } else {
                0
            }
        }
        downloadInfo.totalLength = localLength
        return downloadInfo
    }

    /**
     * 执行下载，把数据追加写入本地文件并通知进度
     */
    inner class DownloadSubscribe(downloadInfo: IDownloadInfo): ObservableOnSubscribe<IDownloadInfo> {

        val downloadInfo: IDownloadInfo
        init {
            this.downloadInfo = downloadInfo
        }

        /**
         * Emits the starting state, finishes at once if the file is already complete, and
         * otherwise streams the remaining bytes while emitting throttled progress. Exceptions
         * thrown here reach the observer's onError.
         */
        @Throws(IOException::class)
        override fun subscribe(emitter: ObservableEmitter<IDownloadInfo>) {

            val downloadUrl = downloadInfo.url
            // localLength is the on-disk count set by resolveLocalLength, and fileSize is the
            // remote size set by buildDownloadInfo.
            val localLength = downloadInfo.totalLength
            val fileSize = downloadInfo.downloadedLength


            // This first emission reports the resume point before any network I/O.
            emitter.onNext(downloadInfo)

            // 若已经下载完成则直接结束
            if (fileSize != TOTAL_ERROR && localLength >= fileSize) {
                // Reached when the remote size is known and the disk already holds at least that
                // many bytes, for example 10000 of 10000. With TOTAL_ERROR the request always
                // runs.
                emitter.onComplete()
                return
            }
            // Asks only for the bytes after those already on disk, which are appended below.
            val call = api.downloadFileRange(downloadUrl, "bytes=$localLength-")
            // The Call is registered before execute, so pause or cancel on another thread can
            // cancel it while it blocks.
            synchronized(downloadTasks) { downloadTasks[downloadInfo] = call }

            var file = File(downloadInfo.savePath, downloadInfo.fileName)

            var input: InputStream? = null
            var output: FileOutputStream? = null
            var currLen = localLength

            try {
                // Blocks this IO thread. A cancel from cancelTask makes execute or the read loop
                // throw an IOException, which propagates to onError.
                val response = call.execute()
                if (!response.isSuccessful) {
                    // A non-2xx status, such as 416 when the range starts past the end of the
                    // file, ends in onError.
                    throw IOException("HTTP " + response.code())
                }
                // A null body returns before any streaming; the finally block still runs, with
                // both streams null.
                val body = response.body() ?: return
                input = body.byteStream()
                // Opens in append mode so new bytes follow the partial file, which matches the
                // range start requested above.
                output = FileOutputStream(file, true)
                lastUpdateTime = 0
                val buffer = ByteArray(bufferSize)
                var len = -1

                while (input.read(buffer).also { len = it } != -1) {
                    output.write(buffer, 0, len)
                    currLen +=len

                    downloadInfo.totalLength = currLen
                    val nowTime = System.currentTimeMillis()

                    // 每隔500毫秒通知一次进度，下载完成时也通知
                    if (nowTime - lastUpdateTime >= 500 || currLen == fileSize) {
                        // For example, with chunks arriving 200 ms apart, about every third chunk
                        // is emitted. The currLen == fileSize test forces the final emission only
                        // when the remote size is known.
                        emitter.onNext(downloadInfo)
                        lastUpdateTime = nowTime
                    }

                }
                output.flush()
                // Removed only after the stream is fully read; a paused or cancelled Call is
                // removed by cancelTask instead.
                synchronized(downloadTasks) { downloadTasks.remove(downloadInfo) }
            } finally {
                closeAll(input, output)
            }
            emitter.onComplete()
        }
    }

    /**
     * Closes each non-null stream and logs close failures instead of throwing them, so one failure
     * neither skips the rest nor replaces an exception already propagating from the try block.
     */
    private fun closeAll(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Issues a blocking full request and uses only the body's contentLength, closing the body
     * unread. Returns TOTAL_ERROR on an exception, a null body, a non-success status or zero
     * length; an unknown length is -1 in OkHttp, which equals TOTAL_ERROR anyway.
     */
    fun  fetchContentLength(downloadUrl: String):Long {
        val call = api.downloadFile(downloadUrl)
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                val responseBody = response.body() ?: return TOTAL_ERROR
                val fileSize = responseBody.contentLength()
                responseBody.close()
                if (fileSize == 0L) {
                    return TOTAL_ERROR
                }
                return fileSize
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return TOTAL_ERROR
    }

    /**
     * Puts the remote size into downloadedLength, which DownloadSubscribe compares with the local
     * count.
     */
    private fun buildDownloadInfo(url:String, path:String, fileName:String):IDownloadInfo {
        var downloadInfo = IDownloadInfo(url)
        downloadInfo.downloadedLength = fetchContentLength(url)
        downloadInfo.fileName = fileName
        downloadInfo.savePath = path
        return downloadInfo
    }

    // 在本地目录中判断是否已有同名且已下完的文件，有则换一个带序号的文件名
    private fun resolveFileName(downloadInfo: IDownloadInfo): IDownloadInfo {

        val nameFile = downloadInfo.fileName
        val fileSize = downloadInfo.downloadedLength

        var dir = File(downloadInfo.savePath)
        if (!dir.exists()) {
            dir.mkdir()
        }

        var fileCount = 0
        var newFileName: String
        var file = File(dir, nameFile)
        var currLen = if (file.exists()) file.length() else 0L

        // 本地文件已下完，换下一个带序号的文件名
        while (currLen >= fileSize) {
            // Each pass tries the name with -N before the extension, N being fileCount + 1; for
            // example a.apk, then a-1.apk, then a-2.apk, until a file shorter than fileSize turns
            // up. A missing file has length 0, which ends the loop.
            val dotIndex = nameFile.lastIndexOf(".")
            newFileName = if (dotIndex == -1) {
                nameFile
            } else {
                val fileNameNotFormat = nameFile.substring(0, dotIndex)
                val fileFormat = nameFile.substring(dotIndex)
                fileNameNotFormat + "-" + (fileCount + 1) + fileFormat
            }
            file = File(dir, newFileName)
            currLen = file.length()
            fileCount++
        }

        // The chosen file's length becomes the resume point.
        downloadInfo.totalLength = currLen

        // 返回带序号的文件名
        val newFileName2 = file.name
        downloadInfo.fileName = newFileName2

        return downloadInfo
    }

    /**
     * Copies the keys while holding the lock, so callers iterate without holding it and without
     * racing puts or removes.
     */
    fun listDownloadInfos():ArrayList<IDownloadInfo> {
        var downloades: ArrayList<IDownloadInfo> = ArrayList()
        synchronized(downloadTasks) {
            if (!downloadTasks.isEmpty()) {
                for (downloadInfo in downloadTasks.keys) {
                    downloades.add(downloadInfo)
                }
            }
        }
        return downloades
    }

    /**
     * The lookup and the removal take the lock separately; call is null when nothing is
     * registered, and then only the removal runs.
     */
    private fun cancelTask(downloadInfo: IDownloadInfo) {
        var call = synchronized(downloadTasks) { downloadTasks[downloadInfo] }
        call?.let {
            call.cancel()
        }
        synchronized(downloadTasks) { downloadTasks.remove(downloadInfo) }
    }
}
