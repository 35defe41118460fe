package com.rd.rdnordic.listener

import com.rd.rdnordic.bean.other.NordicWatchPushBean

/**
 * The watch's acks while a dial is pushed over the RD protocol (03 32).
 */
fun interface RDWatchPushDialListener {
    fun onWatchPushDial(bean: NordicWatchPushBean)
}
