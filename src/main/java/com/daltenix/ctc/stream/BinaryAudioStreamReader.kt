/*
 * Feeds audio to the Speech SDK pull callback: writeByBytes passes bytes into a ConversionStream,
 * the SDK's read calls fill their buffer from it, and close and the start/close hooks are
 * forwarded to it.
 */
package com.daltenix.ctc.stream

import androidx.annotation.Keep
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback
import java.io.IOException

@Keep
open class BinaryAudioStreamReader @Throws(IOException::class) constructor(
    size: Int = 1024
) : PullAudioInputStreamCallback() {
    private var mConversionStream: ConversionStream? = ConversionStream(size)

    @Throws(IOException::class)
    override fun close() {
        mConversionStream?.close()
    }

    fun onEventChange(
        start: () -> Unit,
        close: () -> Unit
    ): BinaryAudioStreamReader {
        mConversionStream?.onEventChange(start, close)
        // Returning this lets the hooks be set in a chain right after construction.
        return this
    }

    override fun read(dataBuffer: ByteArray): Int {
        // A null stream or an IOException both yield a count of 0, so a read failure is only
        // printed and never thrown to the SDK.
        val readCount: Int = try {
            mConversionStream?.read(dataBuffer, 0, dataBuffer.size) ?: 0
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
        return readCount
    }

    @Throws(IOException::class)
    fun writeByBytes(bytes: ByteArray) {
        mConversionStream?.write(bytes)
    }
}
