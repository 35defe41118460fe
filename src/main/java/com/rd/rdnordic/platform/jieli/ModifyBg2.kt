/*
 * Works like modifyBg1 but converts through JLWatchPush.convertBmp: the output file is read and
 * hex-encoded into res.data, and each path resumes with an empty string.
 */
package com.rd.rdnordic.platform.jieli

import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean
import com.rd.rdutils.ByteUtils
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun modifyBg2(jpgPath: String, res: RuDialInfoBean.Res) = suspendCancellableCoroutine<String> { cont ->
    JLWatchPush.convertBmp(jpgPath,object : JLBmpConvertListener {
        override fun onComplete(outPath: String) {
            val bs = ByteUtils.readFileToBytes(outPath)
            // Hex text of the whole output file replaces res.data.
            res.data = ByteUtils.bytesToHex(bs)
            cont.resume(""){_,_ ,_->}
        }
        override fun onError() {
            cont.resume(""){_,_ ,_->}
        }
    })
    cont.invokeOnCancellation {
        cont.resume("") { _, _, _ -> }
    }
}
