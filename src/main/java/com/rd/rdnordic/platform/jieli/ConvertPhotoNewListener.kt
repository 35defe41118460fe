package com.rd.rdnordic.platform.jieli

import com.jieli.bmp_convert.BmpConvert
import com.jieli.bmp_convert.ConvertResult
import com.jieli.bmp_convert.OnConvertListener
import com.rd.rdnordic.listener.NewJLBmpConvertListener
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchCoroutine

/**
 * jieli photo convert new listener
 */
internal class ConvertPhotoNewListener(
    private val convert: BmpConvert,
    private val listener: NewJLBmpConvertListener?
) : OnConvertListener {
    /**
     * This variant only releases the converter. Results reach the listener only through the
     * ConvertResult variant.
     */
    override fun onStop(result: Boolean, output: String?) {
        JLWatchPush.scope.launchCoroutine {
            convert.release()
        }
    }

    override fun onStop(result: ConvertResult, outFilePath: String?) {
        LogUtils.logDebug("LX627[bitmapConvert][onStop] >>> $result, outFilPath = $outFilePath")
        listener?.run {
            // Only a result code of 1 counts as success. Any other value reports onError with no
            // details.
            if (result.result == 1) {
                onComplete(
                    outPath = outFilePath,
                    format = result.algorithm,
                    color = result.pixelFormat,
                    compress = result.compressMode,
                    bufSize = result.bufSize
                )
            } else onError()
        }
        // Release is scheduled after the listener call, whether or not a listener was given.
        JLWatchPush.scope.launchCoroutine {
            convert.release()
        }
    }

    override fun onStart(path: String?) {

    }
}
