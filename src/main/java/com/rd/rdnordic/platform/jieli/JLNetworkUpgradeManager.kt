/*
 * Starts a network OTA upgrade on the connected watch from a local file and passes its events on
 * to an OnUpgradeListener. startUpgrade stores the path and listener, gets a JLWatchOp
 * asynchronously and wraps it in a NetworkOpImpl. It returns without starting anything if an OTA
 * is already running; otherwise it starts one with an OTAParam built from the path. SDK callbacks
 * are mapped so that onStop becomes onSuccess, while onCancel and onError both become onFail.
 */
package com.rd.rdnordic.platform.jieli

import android.content.Context
import android.text.TextUtils
import com.jieli.jl_rcsp.impl.NetworkOpImpl
import com.jieli.jl_rcsp.interfaces.network.OnNetworkOTACallback
import com.jieli.jl_rcsp.model.network.OTAParam
import com.rd.rdutils.LogUtils

class JLNetworkUpgradeManager {
    private val tag: String = "JLNetworkUpgradeManager"
    private var context: Context? = null
    private var upgradeListener: OnUpgradeListener? = null
    private var networkOpImpl: NetworkOpImpl? = null
    /**
     * Overwritten by every startUpgrade call, including with an empty or null path; the OTA itself
     * reads the parameter, not this field.
     */
    private var filePath: String? = ""

    fun initUpgrade(mContext: Context?) {
        if (mContext == null) {
            LogUtils.logErrorMessage("$tag  initUpgrade() context == null")
            return
        }
        context = mContext.applicationContext
    }

    fun release() {
        // Clears only the stored listener field; the NetworkOpImpl and any running upgrade are
        // left untouched.
        upgradeListener = null
    }


    interface OnUpgradeListener {
        fun onStart()
        fun onSuccess()
        fun onUpgradeProgress(progress: Int)
        fun onFail()
    }

    fun startUpgrade(filePath: String?, listener: OnUpgradeListener?) {
        this.filePath = filePath
        upgradeListener = listener
        // An empty or null path logs and returns without calling the listener, though the listener
        // and path fields have already been replaced.
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.logErrorMessage("$tag startUpgrade filePath isEmpty")
            return
        }

        JLWatchSystemManager.getInstance().get(catchWatchOp = object : CatchWatchOp {

            override fun onWatchOp(jlWatchOp: JLWatchOp?) {
                // The listener is not notified here either; only a debug line records the missing
                // watch system.
                if (jlWatchOp == null) {
                    LogUtils.logDebug("$tag Watch System not init")
                    return
                }
                networkOpImpl = NetworkOpImpl.instance(jlWatchOp)
                // When an OTA is already in progress this call returns without any listener event,
                // and this listener gets no events from the running upgrade through this call.
                if (networkOpImpl!!.isNetworkOTA) {
                    LogUtils.logDebug("$tag startUpgrade isNetworkOTA")
                    return
                }
                // The callbacks report to the listener given to this call, even after release()
                networkOpImpl!!.startNetworkOTA(
                    jlWatchOp.connectedDevice,
                    OTAParam(filePath),
                    object : OnNetworkOTACallback {
                        override fun onStart() {
                            LogUtils.logDebug("$tag onStart")
                            if (listener != null) {
                                listener.onStart()
                            }
                        }

                        override fun onStop() {
                            LogUtils.logDebug("$tag onStop")
                            if (listener != null) {
                                listener.onSuccess()
                            }
                        }

                        override fun onCancel() {
                            LogUtils.logDebug("$tag onCancel")
                            if (listener != null) {
                                listener.onFail()
                            }
                        }

                        // The code and message are only logged; the listener receives a plain
                        // onFail without them.
                        override fun onError(code: Int, message: String?) {
                            LogUtils.logDebug("$tag onError code:$code message:$message")
                            if (listener != null) {
                                listener.onFail()
                            }
                        }

                        override fun onProgress(progress: Int) {
                            LogUtils.logDebug("$tag onProgress progress:$progress")
                            if (listener != null) {
                                listener.onUpgradeProgress(progress)
                            }
                        }

                    })
            }

        })
    }

    companion object {

        /**
         * Lazily created shared instance; the constructor is public, so separately built instances
         * keep their own context, path and listener.
         */
        @JvmStatic
        val instance: JLNetworkUpgradeManager by lazy {
            JLNetworkUpgradeManager()
        }
    }
}
