/*
 * Finishes a Vosk model download. When an update marks completion, it unzips the downloaded
 * archive into the model directory and then deletes the zip.
 */
package com.rd.rdbluetooth.main

import com.rd.rdhttp.download.IDownloadCallback
import com.rd.rdhttp.download.IDownloadInfo
import com.rd.rdutils.FileZipUtils
import com.rd.rdutils.LogUtils
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File

internal class VoskModelDownloadCallback(
    private val modelPath: String,
    private val modelName: String,
) : IDownloadCallback {

    override fun onSubscribed(d: Disposable) {
    }

    override fun onDownloadUpdated(info: IDownloadInfo) {
        // Completion is signalled by cacheDir equal to "over", and every other update is ignored.
        if (info.cacheDir == "over") {
            LogUtils.logDebug("Vosk model download complete, unzipping...")
            // For modelPath /m/vosk and modelName en, this is /m/vosk_temp/en.zip, the location
            // VoskModelRequestCallback downloads to.
            val tempZip = "$modelPath${"_temp"}/$modelName.zip"
            FileZipUtils.unzipFileChecked(tempZip, modelPath)
            File(tempZip).delete()
        }
    }

}
