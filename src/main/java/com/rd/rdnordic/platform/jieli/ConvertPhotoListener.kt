package com.rd.rdnordic.platform.jieli

import com.jieli.bmp_convert.BmpConvert
import com.jieli.bmp_convert.ConvertResult
import com.jieli.bmp_convert.OnConvertListener
import com.rd.rdnordic.listener.OnJLBmpConvertListener
import com.rd.rdutils.launchCoroutine

/**
 * jieli photo convert listener
 */
internal class ConvertPhotoListener(
    private val listener: OnJLBmpConvertListener?,
    private val name: String?,
    private val convert: BmpConvert
) : OnConvertListener {

    /**
     * Listener hears the outcome, with the name passed back, before release is scheduled. Release
     * runs even when no listener was given.
     */
    override fun onStop(result: Boolean, output: String?) {
        listener?.run {
            if (result) {
                onComplete(output, name)
            } else onError()
        }
        JLWatchPush.scope.launchCoroutine {
            convert.release()
        }
    }

    /**
     * This variant only releases the converter. The listener never hears about this outcome.
     */
    override fun onStop(result: ConvertResult?, outFilePath: String?) {
        JLWatchPush.scope.launchCoroutine {
            convert.release()
        }
    }

    override fun onStart(path: String?) {

    }
}
