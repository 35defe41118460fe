/*
 * Downloads one file from the watch's card storage into the local record directory and reports the
 * outcome through OnDownloadCallback. init must run first, since it stores the application context
 * and the FileReadManager. startDownloadFile takes the FileStruct at a position in that manager's
 * list and gets a JLWatchOp asynchronously. It then builds a DownloadFileByClusterTask through its
 * Factory and registers this object as the task's INextTask. The task reports back through the two
 * next overloads, which turn error codes and progress into the callback methods.
 */
package com.rd.rdnordic.platform.jieli

import android.content.Context
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils

class FileDownloadManager private constructor() : INextTask {
    private var fileReadManager: FileReadManager? = null
    private var downloadTask: IDownloadTask? = null
    private var context: Context? = null
    private var downloadCallback: OnDownloadCallback? = null

    fun init(activity: Context?) {
        if (activity == null) {
            LogUtils.logErrorMessage("$TAG  init() context == null")
            return
        }
        // Stores the application context rather than the passed one, so the long-lived singleton
        // keeps no reference to an Activity.
        context = activity.applicationContext
        // Fetched only once, so later init calls keep the same FileReadManager.
        if (fileReadManager == null) {
            fileReadManager = FileReadManager.instance
        }
    }

    /**
     * The start downloads a file
     *
     * @param position
     */
    fun startDownloadFile(position: Int) {
        // Each guard in this method logs and returns without calling any OnDownloadCallback
        // method, so the caller receives no error event for these cases.
        if (fileReadManager == null) {
            LogUtils.logErrorMessage("$TAG startDownloadFile fileReadManager == null")
            return
        }
        val structs: List<FileStruct>? = fileReadManager!!.fileStructs
        if (structs == null) {
            LogUtils.logErrorMessage("$TAG startDownloadFile fileStructs == null")
            return
        }
        // With three structs, positions 0 to 2 pass and 3 or -1 are rejected.
        if (position < 0 || position >= structs.size) {
            LogUtils.logErrorMessage("$TAG startDownloadFile position < 0 || position >= fileStructs.size()")
            return
        }
        val cardBean: SDCardBean? = fileReadManager!!.sdCardBean
        if (cardBean == null) {
            LogUtils.logErrorMessage("$TAG startDownloadFile sdCardBean == null")
            return
        }
        val fileStruct: FileStruct? = structs[position]
        if (fileStruct == null) {
            LogUtils.logErrorMessage("$TAG startDownloadFile fileStruct == null")
            return
        }
        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {
            override fun onWatchOp(watchOp: JLWatchOp?) {
                if (watchOp == null) {
                    LogUtils.logErrorMessage("$TAG startDownloadFile jlWatchOp == null")
                    return
                }
                // Non-null here because fileReadManager passed its check, and init sets it only
                // after storing a non-null context.
                val savaDir: String = FileUtils.getRecordDir(context!!).absolutePath
                val downloadFactory: IDownloadFactory = DownloadFileByClusterTask.Factory(
                    watchOp, cardBean, fileStruct, savaDir
                )
                // Overwrites any earlier task reference, so stopDownload acts only on the most
                // recent task.
                downloadTask = downloadFactory.create()
                // Registered before startDownload, so results the task sends once started reach
                // the next overloads below.
                downloadTask!!.setINextTask(this@FileDownloadManager)
                downloadTask!!.startDownload()
            }
        })
    }

    fun stopDownload() {
        if (downloadTask != null) {
            downloadTask!!.stopDownload()
        }
    }


    interface OnDownloadCallback {
        fun onSuccess(savePath: String?)
        fun onError()
        fun onCancel()
        fun onProgress(progress: Int)
    }

    /**
     * Sets download callback
     *
     * @param callback
     */
    fun setOnDownloadCallback(callback: OnDownloadCallback?) {
        downloadCallback = callback
    }

    /**
     * Code -4 maps to onCancel and 0 to onSuccess; every other code logs its message if present
     * and maps to onError.
     */
    override fun next(error: TransferError) {
        when (error.code) {
            -4 -> {
                LogUtils.logDebug("FileDownloadManager onDownloadCancel")
                if (downloadCallback != null) {
                    downloadCallback!!.onCancel()
                }
            }
            0 -> {
                LogUtils.logDebug("FileDownloadManager onDownloadSuccess")
                if (downloadCallback != null) {
                    // On success the message is forwarded as the save path given to onSuccess.
                    downloadCallback!!.onSuccess(error.getMsg())
                }
            }
            else -> {
                if (error.msg != null) {
                    LogUtils.logErrorMessage("FileDownloadManager TransferError msg:" + error.msg)
                }
                if (downloadCallback != null) {
                    downloadCallback!!.onError()
                }
            }
        }
    }

    override fun next(transferProgress: TransferProgress) {
        if (downloadCallback != null) {
            // The task index is forwarded unchanged as the progress value.
            downloadCallback!!.onProgress(transferProgress.getTaskIndex())
        }
    }

    companion object {
        @JvmStatic
        val instance: FileDownloadManager by lazy {
            FileDownloadManager()
        }
        private const val TAG:String="FileDownloadManager"
    }
}
