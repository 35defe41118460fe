/*
 * Suspends until JLWatchPush.convertPhoto calls back and, on success, writes the converted file
 * into res.data; every path resumes with an empty string, so callers see the outcome only through
 * res.data.
 */
package com.rd.rdnordic.platform.jieli

import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean
import com.rd.rdutils.ByteUtils
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun modifyBg1(jpgPath: String, res: RuDialInfoBean.Res) = suspendCancellableCoroutine<String> { cont ->
    JLWatchPush.convertPhoto(jpgPath,object : JLBmpConvertListener{
        override fun onComplete(outPath: String) {
            val bs = ByteUtils.readFileToBytes(outPath)
            res.data = ByteUtils.bytesToHex(bs)
            cont.resume(""){_,_ ,_->}
        }
        override fun onError() {
            // On failure res.data keeps its previous value.
            cont.resume("") { _, _, _ -> }
        }
    })
    cont.invokeOnCancellation {
        cont.resume("") { _, _, _ -> }
    }
}
