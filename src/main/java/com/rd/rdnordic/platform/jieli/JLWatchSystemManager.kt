/*
 * Keeps one shared JLWatchOp and relays its events to registered listeners. init and
 * initFirmNotComplete each release any existing op, build a new one, and keep at most one
 * CatchWatchOp waiting until that op reports back. init's callbacks also rebuild the
 * JLWatchRecordManager on success and latch the update-unfinished and firmware-incomplete states.
 * get and setOnWatchSystemInitListener replay those latched states to callers who arrive late, and
 * release resets them. The op is replaced under the instance lock, but the callback bodies take no
 * lock themselves.
 */
package com.rd.rdnordic.platform.jieli

import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.rd.rdnordic.listener.RecordDecodeListener
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class JLWatchSystemManager {
    /**
     * Replaced with a new instance on each successful init result and cleared by release; callers
     * can read it but cannot assign it.
     */
    var mJLWatchRecordManager: JLWatchRecordManager? = null
        private set
    private var watchOp: JLWatchOp? = null

    /**
     * Both update flags are set only by init's listener and reset only by release, so they survive
     * across get calls.
     */
    private var resourceUpdateUnfinished = false
    private var firmwareUpdateUnfinished = false
    /**
     * Set when init's op reports onFirmNotComplete; setOnWatchSystemInitListener replays it to
     * listeners registered afterwards.
     */
    private var initPending = false

    /**
     * Keyed by a caller-chosen object, so registering again with the same key overwrites the
     * earlier listener; this is a plain HashMap, not a concurrent one.
     */
    private val initListeners = HashMap<Any, OnWatchSystemInitListener>()
    private val systemListeners = CopyOnWriteArraySet<OnWatchSystemListener>()
    val mListeners = CopyOnWriteArrayList<RecordDecodeListener?>()


    private val watchOps =CopyOnWriteArraySet<CatchWatchOp>()

    /**
     * Holds at most one callback, because init and initFirmNotComplete each clear it before
     * adding.
     */
    private val pendingWatchOps  = mutableListOf<CatchWatchOp>()


    @JvmOverloads
    fun get(listener: OnWatchSystemListener? = null, catchWatchOp: CatchWatchOp? = null) {
        synchronized(this) {
            listener?.let { systemListeners.add(it) }
            catchWatchOp?.onWatchOp(watchOp)
            if(watchOp ==null){
                LogUtils.logErrorMessage("get jlWatchOp == null")
            }
            // Replays to every registered listener, not only the new one, so earlier listeners
            // hear the same notice again.
            if (resourceUpdateUnfinished) notifyResourceUpdateUnfinished();
            if (firmwareUpdateUnfinished) notifyFirmwareUpdateUnfinished();
        }
    }

    /**
     * 获取WatchOps实例
     *
     */
    @JvmOverloads
    fun init(callback: CatchWatchOp? = null) {
        // Holding the lock while the old op is released and the new one is created keeps two
        // concurrent init calls from interleaving.
        synchronized(this)//需同步
        {
            pendingWatchOps.clear()
            callback?.let { pendingWatchOps.add(it) }
            //更新到最后的，只预留一个。
            watchOp?.apply {
                release()
            }
            watchOp = JLWatchOp(AppProvider.getContext(), 1, object : OnWatchSystemListener {
                override fun onFirmWareUpdateUnfinished() {
                    notifyFirmwareUpdateUnfinished()
                    // Listeners are notified before the flag is set, so a get call racing with
                    // this callback may miss the replay.
                    firmwareUpdateUnfinished = true;
                }
                override fun onResourceUpdateUnfinished() {
                    notifyResourceUpdateUnfinished();
                    resourceUpdateUnfinished = true;
                }
            }, object : OnWatchSystemInitListener {
                override fun onWatchSystemInit(success: Boolean) {
                    LogUtils.logDebug( "JLWatchSystemManager onWatchSystemInit finished=$success")
                    //如果有回调未处理则处理，只会处理一个。
                    if (success) {
                        mJLWatchRecordManager?.release()
                        mJLWatchRecordManager = JLWatchRecordManager()
                        watchOp?.let {
                            mJLWatchRecordManager?.init(it)
                        }
                    }
                    // Only the first pending callback is served. On failure it receives null and
                    // the op is released and dropped, so isInitWatchOK then returns false.
                    if(pendingWatchOps.isNotEmpty()){
                        val op = pendingWatchOps.first();
                        if (success) {
                            op.onWatchOp(watchOp)
                        } else {
                            op.onWatchOp(null);
                            watchOp?.release()
                            watchOp = null;
                        }
                    }


                    // The list is emptied whether or not a callback was served, and every init
                    // listener hears the result.
                    pendingWatchOps.clear()
                    notifyInitResult(success);
                }

                override fun onFirmNotComplete() {
                    initPending = true;
                    notifyInitFirmNotComplete();
                }
            })
        }
    }

    @JvmOverloads
    fun initFirmNotComplete(callback: CatchWatchOp? = null) {
        synchronized(this)//需同步
        {
            pendingWatchOps.clear()
            callback?.let { pendingWatchOps.add(it) }

            //更新到最后的，只预留一个。
            watchOp?.apply {
                release()
            }
            watchOp = JLWatchOp(AppProvider.getContext(), 1, object : OnWatchSystemListener {
                override fun onFirmWareUpdateUnfinished() {
                    LogUtils.logDebug( "initFirmNotComplete onFirmWareUpdateUnfinished")
                    if (pendingWatchOps.isNotEmpty()) {
                        pendingWatchOps.first().apply {
                            onWatchOp(watchOp)
                        }
                        pendingWatchOps.clear();
                    }
                }

                override fun onResourceUpdateUnfinished() {
                    LogUtils.logDebug( "initFirmNotComplete onResourceUpdateUnfinished")
                    if (pendingWatchOps.isNotEmpty()) {
                        pendingWatchOps.first().apply {
                            onWatchOp(watchOp)
                        }
                        pendingWatchOps.clear()
                    }
                }
            }, object : OnWatchSystemInitListener {
                override fun onWatchSystemInit(success: Boolean) {
                    LogUtils.logDebug( "JLWatchSystemManager onWatchSystemInit finished=$success")
                }
                override fun onFirmNotComplete() {
                }
            })
        }
    }

    /**
     * Empties watchOps only; the op, the listeners and the pending callbacks are left as they are.
     */
    fun clear(){
        LogUtils.logDebug("JLWatchSystemManager clear")
        watchOps.clear()
    }

    private fun notifyFirmwareUpdateUnfinished() {
        for (listener in systemListeners) {
            listener?.onFirmWareUpdateUnfinished();
        }
    }

    private fun notifyResourceUpdateUnfinished() {
        for (listener in systemListeners) {
            listener?.onResourceUpdateUnfinished();
        }
    }

    private fun notifyInitResult(success: Boolean) {
        for (entry in initListeners) {
            entry.value.onWatchSystemInit(success)
        }
    }


    private fun notifyInitFirmNotComplete() {
        for (entry in initListeners) {
            entry.value.onFirmNotComplete();
        }
    }

    fun isInitWatchOK(): Boolean {
        // Returns false while no op exists.
        return watchOp?.isWatchSystemOk ?: false
    }

    fun registerListener(listener: RecordDecodeListener?) {
        // The contains check keeps entries unique; a null listener can be stored once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }

    /**
     * Listeners and pendingWatchOps are kept, so a later init reuses them.
     */
    fun release() {
        LogUtils.logDebug("JLWatchSystemManager release")
        initPending = false
        mJLWatchRecordManager?.release()
        mJLWatchRecordManager = null
        watchOp?.release()
        watchOp = null
        resourceUpdateUnfinished = false
        firmwareUpdateUnfinished = false
    }

    fun removeOnWatchSystemInitListener(key: Any) {
        initListeners.remove(key)
    }

    fun removeOnWatchSystemListener(listener: OnWatchSystemListener?) {
        listener?.also {
            if (systemListeners.contains(it)) {
                systemListeners.remove(listener);
            }
        }
    }

    /**
     * Reports the current readiness at once (false when no op exists or it is not ready), then
     * onFirmNotComplete if that state is latched.
     */
    fun setOnWatchSystemInitListener(key: Any, onWatchSystemInitListener: OnWatchSystemInitListener) {
        initListeners[key] = onWatchSystemInitListener
        if (watchOp?.isWatchSystemReady() == true) {
            onWatchSystemInitListener.onWatchSystemInit(true)
        } else {
            onWatchSystemInitListener.onWatchSystemInit(false)
        }
        if (initPending) {
            onWatchSystemInitListener.onFirmNotComplete()
        }
    }

    fun unregisterListener(listener: RecordDecodeListener?) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener)
        }
    }

    companion object {
        const val TAG = "JLWatchSystemManager"

        /**
         * Kotlin's default lazy is synchronized, so the single instance is created once on the
         * first getInstance call.
         */
        private val instanceLazy by lazy { createInstance() }
        private fun createInstance() = JLWatchSystemManager()

        @JvmStatic
        fun getInstance(): JLWatchSystemManager {
            return instanceLazy
        }

        @JvmStatic
        fun reset(){

        }
    }
}
