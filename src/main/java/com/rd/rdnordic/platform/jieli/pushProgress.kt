/*
 * Logs pro, then forwards it to each registered dial listener, passing max first and pro second.
 */
package com.rd.rdnordic.platform.jieli

import com.rd.rdutils.LogUtils

/**
 * 通知推送进度
 */
private fun pushProgress(pro:Int,push: JLWatchPush,max:Int){
    LogUtils.logDebug("pushProgress pro="+pro)
    for (pushDialListener in push.pushDialListeners.values) {
        pushDialListener.onPushDialProgress(max, pro)
    }
}
