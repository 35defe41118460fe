/*
 * Plays audio through one Android MediaPlayer, shared as a lazily built singleton. It can play a
 * single path, with remote paths prepared asynchronously and local ones synchronously, a byte
 * array written to a temp file, or a FIFO queue of files fed by addData. In queue mode the head
 * file stays queued while it plays; each completion polls and deletes the head, starts the next,
 * and once the queue is empty clears isDataPlaying and notifies the OnCompleteListener. The
 * shouldPlay flag is checked in prepared callbacks, so a stop requested before preparation ends
 * releases that player instead of starting it. A timer samples the position every 500 ms, so
 * play() can resume a paused path.
 */
package com.rd.tengfei.media

import android.annotation.SuppressLint
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.text.TextUtils
import com.rd.rdlitepal.bean.table.AIChatBean
import com.rd.rdutils.AppProvider
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.mmkv.RdSpUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.LinkedBlockingQueue

@SuppressLint("StaticFieldLeak")
class MediaManager : OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Null after stopPlayer; play, playBytes, playPath and playFile call initPlayer to recreate it
     * when it is null.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var progressTimer: Timer? = null
    /**
     * Last position in milliseconds sampled by the progress timer, used by play() to seek when the
     * same path is requested again.
     */
    private var position = 0
    private var currentPath: String? = null
    /**
     * True while queued files are being played; addData starts the queue only when this is false,
     * and onCompleteListener fires only after it drops back to false.
     */
    @Volatile
    var isDataPlaying: Boolean = false
    private var onCompleteListener: OnCompleteListener? = null
    /**
     * The head is the file currently playing; it is only peeked when started and is removed and
     * deleted on completion.
     */
    private val fileQueue: LinkedBlockingQueue<File> = LinkedBlockingQueue<File>()
    @Volatile
    private var shouldPlay: Boolean = true
    private var continueNextPlay: Boolean = false
    /**
     * Matched against each chat bean's sessionId on completion to find the record whose playing
     * flag is cleared.
     */
    private var playSessionId: String? = ""
    private val chatBeans = mutableListOf<AIChatBean>()

    init {
        initPlayer()
    }

    /**
     * shouldPlay is cleared before the player is released. The queue is emptied without deleting
     * its files from disk.
     */
    fun clearState() {
        shouldPlay = false
        stopPlayer()
        currentPath = ""
        fileQueue.clear()
        this.isDataPlaying = false
        chatBeans.clear()
    }

    fun resetPlayState() {
        LogUtils.logDebug("$TAG resetPlayState")
        clearState()
    }

    /**
     * Same non-empty path as before: with no player it restarts from zero, while playing it does
     * nothing, otherwise it seeks back to the sampled position, e.g. paused at 3.2 s after a 3.0 s
     * sample resumes at 3000 ms. A different path always starts from the beginning via playPath.
     */
    fun play(path: String) {
        if (!TextUtils.isEmpty(currentPath) && TextUtils.equals(currentPath, path)) {
            if (mediaPlayer == null) {
                initPlayer()
                playPath(path)
                return
            }
            if (mediaPlayer!!.isPlaying) {
                return
            }
            mediaPlayer!!.seekTo(position)
            mediaPlayer!!.start()
            startProgressTimer()
        } else {
            playPath(path)
        }
    }

    /**
     * stop() throws in states where stopping is not allowed, so release() runs in finally either
     * way, and its own failure is swallowed too.
     */
    private fun releasePlayer(mp: MediaPlayer?) {
        mp?.apply {
            try {
                setOnPreparedListener(null)
                stop()
            } catch (_: Exception) {
            } finally {
                try {
                    release()
                } catch (_: Exception) {
                }
            }
        }
    }

    fun setContinueNextPlay(completionContinueNextPlay: Boolean) {
        continueNextPlay = completionContinueNextPlay
    }

    fun setPlaySessionId(playSessionId: String?) {
        this.playSessionId = playSessionId
    }

    /**
     * Releases and nulls the player, so every later play call builds a new one. The timer is
     * cancelled even when no player existed.
     */
    fun stopPlayer() {
        shouldPlay = false
        if (mediaPlayer != null) {
            LogUtils.logDebug("$TAG stop")
            try {
                mediaPlayer!!.setOnPreparedListener(null)
                mediaPlayer!!.stop()
            } catch (e: IllegalStateException) {
                LogUtils.logErrorMessage("$TAG stop IllegalStateException:" + e.message)
            } finally {
                try {
                    mediaPlayer!!.release()
                } catch (e: Exception) {
                    LogUtils.logErrorMessage("$TAG release Exception:" + e.message)
                }
            }
            mediaPlayer = null
        }
        cancelProgressTimer()
    }

    fun addChatBean(chatBean: AIChatBean?) {
        if (chatBean != null) {
            chatBeans.add(chatBean)
        }
    }

    /**
     * Null or nonexistent paths are ignored. Only a call that finds isDataPlaying false starts the
     * head; e.g. adding A starts A, adding B just queues it, and A's completion deletes A and
     * plays B.
     */
    fun addData(filePath: String?) {
        LogUtils.logDebug("$TAG addData")
        if (filePath == null) {
            return
        }
        val tempFile = File(filePath)
        if (!tempFile.exists()) {
            LogUtils.logDebug("$TAG addData tempFile = null")
            return
        }
        try {
            fileQueue.add(tempFile)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        LogUtils.logDebug("$TAG addData isDataPlaying=${this.isDataPlaying}")
        if (!this.isDataPlaying && !fileQueue.isEmpty()) {
            this.isDataPlaying = true
            LogUtils.logDebug("$TAG addData handPostPlay")
            playQueueHead()
        }
    }

    private fun cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer!!.cancel()
            progressTimer = null
        }
    }

    fun getCurrentPath(): String? {
        return currentPath
    }

    /**
     * With isRemove true the head is polled and its file deleted before the queue is checked. An
     * empty queue ends queue playback; otherwise the new head is played.
     */
    private fun playNext(isRemove: Boolean) {
        LogUtils.logDebug(
            "$TAG handPostNextPlay isRemove:${isRemove} file size:${fileQueue.size}"
        )
        if (isRemove) {
            if (!fileQueue.isEmpty()) {
                val file = fileQueue.poll()
                if (file!!.exists()) {
                    file.delete()
                }
            }
        }

        if (fileQueue.isEmpty()) {
            //播放完成
            LogUtils.logDebug("$TAG handPostNextPlay files.isEmpty")
            this.isDataPlaying = false
            return
        }
        this.isDataPlaying = true
        playQueueHead()

    }


    /**
     * peek rather than poll keeps the playing file at the head, so playNext(true) removes the
     * right file when it finishes.
     */
    private fun playQueueHead() {
        LogUtils.logDebug("$TAG handPostPlay files size:${fileQueue.size}")
        if (!fileQueue.isEmpty()) {
            val file = fileQueue.peek()
            LogUtils.logDebug("$TAG [handPostPlay]")
            if (file == null) {
                playNext(true)
            } else {
                playFile(file)
            }
        }
    }


    interface OnCompleteListener {
        fun onComplete()
    }

    /**
     * Completion of any playback, including playPath and playBytes, advances the file queue.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        LogUtils.logDebug("$TAG onCompletion")
        var size = chatBeans.size
        // Stops at the first bean whose sessionId matches; the break also avoids indexing past the
        // list after removeAt shortens it.
        for (i in 0 until size) {
            val chatBean = chatBeans[i]
            if (chatBean.sessionId == playSessionId) {
                chatBean.setPlaying(false)
                chatBean.save()
                chatBeans.removeAt(i)
                break
            }
        }
        playNext(
            true
        )
        // The listener fires only when playNext found the queue empty, not between queued files.
        if (onCompleteListener != null) {
            if (!this.isDataPlaying) {
                onCompleteListener!!.onComplete()
            }
        }
    }

    /**
     * Returning false makes MediaPlayer call onCompletion afterwards, so a failed file is still
     * removed and the queue moves on.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogUtils.logDebug("$TAG onError")
        this.isDataPlaying = false
        return false
    }

    /**
     * Every new player plays on the music stream and reports completion and errors to this
     * instance.
     */
    private fun initPlayer() {
        shouldPlay = true
        mediaPlayer = MediaPlayer()

        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setOnCompletionListener(this)
        mediaPlayer!!.setOnErrorListener(this)
    }

    /**
     * An existing Timer is reused, and each call schedules one more task that first runs after 500
     * ms and repeats every 500 ms. The task cancels the timer once the player is gone.
     */
    private fun startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = Timer()
        }
        progressTimer!!.schedule(object : TimerTask() {
            override fun run() {
                try {
                    if (mediaPlayer != null) {
                        position = mediaPlayer!!.currentPosition
                    } else {
                        cancelProgressTimer()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 500, 500)
    }

    /**
     * Reflects only the current MediaPlayer, unlike isDataPlaying, which tracks the queue.
     */
    val isPlaying: Boolean
        get() {
            val player = mediaPlayer ?: return false
            return player.isPlaying
        }

    fun setOnCompleteListener(
        onCompleteListener: OnCompleteListener?,
    ) {
        this.onCompleteListener = onCompleteListener
    }

    /**
     * Cancelling the timer leaves position at its last sample for play() to seek to.
     */
    fun pause() {
        if (mediaPlayer != null) {
            mediaPlayer!!.pause()
        }
        cancelProgressTimer()
    }

    /**
     * Does nothing without a player or while it is already playing; volume is set back to full on
     * each resume.
     */
    fun resume() {
        val player = mediaPlayer
        if (player != null && !player.isPlaying) {
            player.start()
            player.setVolume(1f, 1f)
            startProgressTimer()
        }
    }

    fun playBytes(data: ByteArray?, time: Long) {
        if (mediaPlayer == null) {
            initPlayer()
        }
        // Each call overwrites the same temp.wav in the app's bin directory; deleteOnExit only
        // marks it for removal when the process exits.
        val tempFile = File(
            FileUtils.getBinDir(AppProvider.getApp())
                .absolutePath + File.separator + "temp.wav"
        )
        tempFile.deleteOnExit()
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(tempFile)
            fos.write(data)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }

        try {
            val fis = FileInputStream(tempFile)
            mediaPlayer!!.reset()
            // The descriptor may be closed once setDataSource returns, so use closes the stream
            // right away.
            fis.use { mediaPlayer!!.setDataSource(it.fd) }
            mediaPlayer!!.prepare()
            mediaPlayer!!.setOnPreparedListener { mp -> mp.start() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false only if reset, setDataSource or prepare throws. For remote paths true means
     * preparation began, not that playback started.
     */
    fun playPath(path: String): Boolean {
        if (mediaPlayer == null) {
            initPlayer()
        }
        shouldPlay = true
        currentPath = path
        try {
            mediaPlayer!!.reset()
            mediaPlayer!!.setOnPreparedListener { mp: MediaPlayer? ->
                if (shouldPlay) {
                    LogUtils.logDebug(
                        "$TAG MediaPlayer onPrepared start---111"
                    )
                    mp!!.start()
                    startProgressTimer()
                } else {
                    releasePlayer(mp)
                }
            }
            // Any path containing "http" counts as remote and is prepared off the calling thread.
            if (path.contains("http") || path.contains("https")) {
                //网络资源
                mediaPlayer!!.setDataSource(path)
                mediaPlayer!!.prepareAsync()
            } else {
                //本地资源
                LogUtils.logDebug("$TAG MediaPlayer setDataSource")
                mediaPlayer!!.setDataSource(path)
                mediaPlayer!!.prepare()
                // Local sources are ready after the synchronous prepare, so playback starts here
                // while shouldPlay still holds.
                if (shouldPlay && !mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.start()
                    startProgressTimer()
                }
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * An existing player is always stopped and replaced, so each queued file gets a fresh player.
     * stopPlayer clears shouldPlay and initPlayer sets it again.
     */
    private fun playFile(file: File) {
        if (mediaPlayer == null) {
            initPlayer()
        }else{
            stopPlayer()
            initPlayer()
        }
        shouldPlay = true

        try {
            val fis = FileInputStream(file)

            //重置播放，使其可以重新读取音频。
            mediaPlayer!!.reset()
            LogUtils.logDebug("$TAG playFile filePath:${file.absolutePath}")
            LogUtils.logDebug("$TAG playFile size:${file.length()}")
            fis.use { mediaPlayer!!.setDataSource(it.fd) }
            mediaPlayer!!.setOnPreparedListener { player ->
                this@MediaManager.run {
                    if (shouldPlay) {
                        LogUtils.logDebug(
                            "$TAG MediaPlayer onPrepared start---222"
                        )
                        // With a record type of 0 the prepared file is never started, so no
                        // completion arrives and the queue stays on this head with isDataPlaying
                        // true.
                        if (RdSpUtils.getInstance().getRecordType() == 0) {
                            LogUtils.logDebug(
                                "$TAG 设备结束问答 return---不播放"
                            )
                            return@run
                        }
                        player.start()
                    } else {
                        releasePlayer(player)
                    }
                }
            }
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            // The head file stays queued, so the next addData that sees isDataPlaying false
            // retries it.
            this.isDataPlaying = false
            LogUtils.logDebug("$TAG playFile Exception:${e.message}")
        }
    }

    companion object {
        private const val TAG = "MediaManager"

        @JvmStatic
        val sharedInstance by lazy { MediaManager() }
    }
}
