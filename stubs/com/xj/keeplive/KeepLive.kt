/*
 * Stand-in for the keep-alive library com.xj.keeplive.KeepLive (JitPack only, not served by the
 * registry). The library's process keep-alive tricks belong to the host system and are not rebuilt:
 * start/stop only record whether keep-alive is wanted, so EventManagerService's calls run.
 */
package com.xj.keeplive

import android.app.Application

class KeepLive private constructor() {
    companion object {
        @JvmStatic
        val instance: KeepLive by lazy { KeepLive() }
    }

    @Volatile
    var isRunning = false
        private set

    /** Keeps the app's process alive while a watch is bound. */
    fun start(application: Application) {
        isRunning = true
    }

    fun stop(application: Application) {
        isRunning = false
    }
}
