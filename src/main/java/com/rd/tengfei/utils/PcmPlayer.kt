/*
 * Streams raw PCM audio chunks to an AudioTrack in stream mode. start builds and plays the track,
 * then launches a coroutine that drains pendingChunks, writing each chunk and waiting 10 ms
 * whenever the queue is empty. enqueue accepts data only while playing. stop just sets a flag, so
 * the loop plays out the queued chunks before releaseTrack tears everything down and fires
 * onStopped.
 */
package com.rd.tengfei.utils

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.util.Log
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.launchTask
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.delay

class PcmPlayer(
    private val sampleRate: Int = 16000,
    private val channelConfig: Int = AudioFormat.CHANNEL_OUT_MONO,
    private val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT
) {
    private val pendingChunks = ConcurrentLinkedQueue<ByteArray>()
    private var track: AudioTrack? = null

    @Volatile
    private var isPlaying = false

    @Volatile
    private var stopRequested = false

    /**
     * Twice the platform minimum for the configured rate, channel mask and encoding, computed once
     * on first start.
     */
    private val bufferSize: Int by lazy {
        AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) * 2
    }

    var onStopped: (() -> Unit)? = null

    fun enqueue(data: ByteArray) {
        // Chunks arriving before start or after release are dropped, and empty arrays are ignored.
        if (!isPlaying) return
        if (data.isNotEmpty()) pendingChunks.offer(data)
    }


    private fun releaseTrack() {
        try {
            track?.apply {
                stop()
                release()
            }
        } catch (e: Exception) {
            Log.e("PcmPlayer", "释放 AudioTrack 异常", e)
        } finally {
            // The finally block resets state and clears the queue even if stop or release throws,
            // so a later start can build a new track.
            track = null
            isPlaying = false
            pendingChunks.clear()
            onStopped?.invoke()
        }
    }


    fun start() {
        // A repeated start while playing is ignored, so only one drain loop runs.
        if (isPlaying) return
        stopRequested = false

        track = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelConfig)
                    .setEncoding(audioFormat)
                    .build()
            )
            .setBufferSizeInBytes(bufferSize)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()

        track?.play()
        isPlaying = true

        launchTask(AndroidScope.getInstance().getScope()) {
            while (isPlaying) {
                val data = pendingChunks.poll()
                if (data != null) {
                    track?.write(data, 0, data.size)
                } else if (stopRequested) {
                    break
                } else {
                    delay(10)
                }
            }

            // 收尾释放
            releaseTrack()
        }
    }

    // 外部调用，仅发起停止请求
    fun stop() {
        stopRequested = true
    }

}
