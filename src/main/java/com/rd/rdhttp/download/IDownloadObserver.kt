/*
 * Bridges the Rx download stream to an IDownloadCallback on the main thread, stamping each
 * IDownloadInfo with a status string before forwarding it. It keeps the latest info from onNext so
 * that onComplete and onError can report on it. Until the first onNext arrives, that info has an
 * empty url and is reported as DOWNLOAD_ERROR.
 */
package com.rd.rdhttp.download

import com.rd.rdutils.LogUtils
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 观察者
 */
class IDownloadObserver(callback: IDownloadCallback) : Observer<IDownloadInfo> {

    private val callback: IDownloadCallback
    val TAG = "IDownloadObserver"

    init {
        this.callback = callback
    }

    /**
     * Placeholder with an empty url, so a terminal event before any onNext is caught by
     * handleEmptyUrl.
     */
    private var downloadInfo: IDownloadInfo = IDownloadInfo("")

    /**
     下载状态： 如果url为空，回调错误并返回true
     */
    private fun handleEmptyUrl(onTagMsg: String):Boolean {
        if (downloadInfo.url == "") {
            LogUtils.logNetwork("$TAG $onTagMsg  url == null")
            downloadInfo.cacheDir = IDownloadManager.DOWNLOAD_ERROR
            callback!!.onDownloadUpdated(downloadInfo)
            return true
        }
        return false
    }

    override fun onNext(info:IDownloadInfo) {
        downloadInfo = info

        if (handleEmptyUrl("onNext()")) return

        LogUtils.logNetwork("$TAG onNext() progress:${downloadInfo.totalLength}")
        downloadInfo.cacheDir = IDownloadManager.DOWNLOAD

        callback.let {
            callback.onDownloadUpdated(downloadInfo)
        }
    }

    override fun onComplete() {
        if (handleEmptyUrl("onComplete()")) return
        LogUtils.logNetwork("$TAG onComplete()")
        downloadInfo.cacheDir = IDownloadManager.DOWNLOAD_OVER

        callback.let {
            callback!!.onDownloadUpdated(downloadInfo)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (handleEmptyUrl("onError()")) return

        // True only while the Call is still registered, for example after an HTTP failure. A pause
        // or cancel has already removed it, so the callback then sees the cacheDir that
        // pauseDownload or cancelDownload set.
        var isDuplicate = IDownloadManager.instance.isDuplicateUrl(downloadInfo.url)
        LogUtils.logNetwork("$TAG onError: $isDuplicate")
        if (isDuplicate) {
            IDownloadManager.instance.pauseDownload(downloadInfo.url)
            downloadInfo.cacheDir = IDownloadManager.DOWNLOAD_ERROR
        }
        callback!!.onDownloadUpdated(downloadInfo)
    }

    override fun onSubscribe(disposable: Disposable) {
        LogUtils.logNetwork("$TAG onSubscribe()")
        callback.onSubscribed(disposable)

    }
}
