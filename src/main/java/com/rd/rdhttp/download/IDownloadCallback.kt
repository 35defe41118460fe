/*
 * Receives the Rx subscription handle and every status update that IDownloadObserver forwards for
 * one download.
 */
package com.rd.rdhttp.download

import io.reactivex.rxjava3.disposables.Disposable

/**
 * description： IDownloadCallback
 */
interface IDownloadCallback {
    fun onSubscribed(disposable: Disposable)
    fun onDownloadUpdated(info: IDownloadInfo)

}
