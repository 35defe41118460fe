/*
 * Mutable record of one download, built from its url and then filled in and updated in place by
 * IDownloadManager and IDownloadObserver.
 */
package com.rd.rdhttp.download

class IDownloadInfo(urls: String) {

    /** 下载的url地址 */
    var url = urls

    /** 本地保存的文件名 */
    var fileName = ""

    /** 下载状态 */
    var cacheDir = ""

    /** 本地保存的文件夹路径 */
    var savePath = ""

    /** 文件总长度 */
    var downloadedLength:Long = 0

    /** 本地已经下载的文件length */
    var totalLength:Long = 0
}
