package com.rd.rdnordic.listener

import com.rd.rdnordic.bean.agreement.NordicFileStartBean
import com.rd.rdnordic.bean.other.NordicWatchPushBean

/**
 * The watch's acks while a file is pushed over the RD protocol: the start reply (03 44) and the
 * per-frame acks (03 45).
 */
interface RDWatchPushFileListener {
    fun onWatchPushData(bean: NordicWatchPushBean)

    fun onWatchPushDataStart(bean: NordicFileStartBean)
}
