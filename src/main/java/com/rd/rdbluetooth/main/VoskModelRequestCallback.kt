/*
 * Receives the model URL from the server and starts downloading it as a zip into a sibling _temp
 * directory. VoskModelDownloadCallback unzips the file once the download finishes.
 */
package com.rd.rdbluetooth.main

import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.Response
import com.rd.rdhttp.callback.NetworkCallback
import com.rd.rdhttp.download.IDownloadManager
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils

internal class VoskModelRequestCallback(
    private val modelPath: String,
    private val modelName: String,
) : NetworkCallback<Response<String>> {

    /**
     * A failure is only logged, and no download starts.
     */
    override fun onFailure(fail: FailBean) {
        LogUtils.logErrorMessage("Failed to get Vosk model: ${fail.message}")
    }

    override fun onSuccess(data: Response<String>?) {
        data?.let {
            LogUtils.logDebug("Vosk model path: ${it.data}")
            // A null response or null URL starts no download. The directory and file name here
            // must match the path that VoskModelDownloadCallback rebuilds.
            it.data?.let { url ->
                IDownloadManager.instance.download(
                    AppProvider.getContext(), url,
                    "$modelPath${"_temp"}",
                    "$modelName.zip",
                    VoskModelDownloadCallback(modelPath, modelName)
                )
            }
        }
    }

}
