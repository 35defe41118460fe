/*
 * Reports the init outcome and the firmware-incomplete state, which JLWatchSystemManager also
 * replays to late listeners.
 */
package com.rd.rdnordic.platform.jieli

interface OnWatchSystemInitListener {
    fun onWatchSystemInit(finished: Boolean)
    fun onFirmNotComplete()
}
