/*
 * Reports unfinished firmware or resource updates, which JLWatchSystemManager relays and replays
 * in get.
 */
package com.rd.rdnordic.platform.jieli

interface OnWatchSystemListener {
    fun onFirmWareUpdateUnfinished()
    fun onResourceUpdateUnfinished()
}
