package com.rd.rdnordic.platform.jieli

import com.jieli.bmp_convert.BmpConvert
import com.jieli.bmp_convert.ConvertResult
import com.jieli.bmp_convert.OnConvertListener
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.launchCoroutine

/**
 * jieli photo convert basic listener
 */
internal class ConvertPhotoBasicListener(
    private val listener: JLBmpConvertListener?,
    private val convert: BmpConvert
) : OnConvertListener {

    /**
     * Listener is told first, then release is scheduled. Release still runs when no listener was
     * given.
     */
    override fun onStop(result: Boolean, output: String?) {
        listener?.run {
            if (result) {
                onComplete(output)
            } else onError()
        }
        JLWatchPush.scope.launchCoroutine {
            convert.release()
        }
    }

    /**
     * This variant only releases the converter and never reaches the listener.
     */
    override fun onStop(result: ConvertResult?, outFilePath: String?) {
        JLWatchPush.scope.launchCoroutine {
            convert.release()
        }
    }

    override fun onStart(path: String?) {

    }
}
