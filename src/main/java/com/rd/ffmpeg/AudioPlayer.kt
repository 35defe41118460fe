/*
 * Plays audio from a file path, URL, asset or raw resource through one MediaPlayer owned by a
 * process-wide singleton, and reports events to a single OnPlayListener. Each play method releases
 * the previous player and builds a new one. initPlayer attaches callbacks that start playback once
 * the player is prepared and run a once-per-second progress Handler. pause stores the position in
 * currentPosition, and resume seeks back to it before starting. Events reach only a listener set
 * through setOnPlayListener, and release clears both the player and the listener.
 */
package com.rd.ffmpeg

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.PowerManager
import java.io.File
import java.io.IOException

/**
 * 音频播放封装类：支持本地/网络/assets/raw资源播放
 */
class AudioPlayer private constructor(private val context: Context) {
    private val TAG = "AudioPlayer"

    // 播放器实例
    private var mediaPlayer: MediaPlayer? = null

    // 进度更新定时器
    private var progressTimer: Handler? = null

    // 当前暂停位置
    private var currentPosition = 0

    // 播放状态监听接口
    interface OnPlayListener {
        fun onPrepared() // 准备完成并开始播放
        fun onCompletion() // 播放完成
        fun onError(errorCode: Int) // 播放错误
        fun onProgressUpdate(current: Int, duration: Int) // 进度更新（每秒刷新）
    }

    /**
     * Only one listener is held; a new one replaces the old, and after release no events arrive
     * until setOnPlayListener is called again.
     */
    private var onPlayListener: OnPlayListener? = null

    // 每秒回调一次进度，定时器被清空后不再继续投递
    private val progressRunnable = object : Runnable {
        override fun run() {
            // Reads fall back to 0 when the player is null, so a late tick reports 0 of 0.
            val current = mediaPlayer?.currentPosition ?: 0
            val total = mediaPlayer?.duration ?: 0
            onPlayListener?.onProgressUpdate(current, total)
            progressTimer?.postDelayed(this, 1000L)
        }
    }

    companion object {
        // 单例模式
        @Volatile
        private var instance: AudioPlayer? = null
        /**
         * The volatile read skips the lock once the instance exists, and only the application
         * context is stored.
         */
        fun getInstance(context: Context): AudioPlayer {
            return instance ?: synchronized(this) {
                instance ?: AudioPlayer(context.applicationContext).also { instance = it }
            }
        }

        // 错误码定义
        const val ERROR_FILE_NOT_EXIST = 1001      // 文件不存在
        const val ERROR_DATA_SOURCE = 1002        // 数据源错误
        const val ERROR_ASSET_LOAD = 1003         // assets加载失败
    }

    /**
     * 播放本地文件
     */
    fun playLocalFile(filePath: String) {
        val file = File(filePath)
        // A missing file is reported before any player is touched, so the current player keeps
        // playing.
        if (!file.exists()) {
            onPlayListener?.onError(ERROR_FILE_NOT_EXIST)
            return
        }
        val uri = Uri.fromFile(file)
        play(uri)
    }

    /**
     * 播放assets目录下的文件
     */
    fun playAssetFile(assetPath: String) {
        try {
            // The old player is released only after openFd succeeds, so a failed open leaves it
            // untouched and reports ERROR_ASSET_LOAD.
            val afd = context.assets.openFd(assetPath)
            stopProgressUpdate()
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer().apply {
                try {
                    // The descriptor is closed in finally whether or not setDataSource succeeded;
                    // on failure the new player is released and the exception reaches the outer
                    // catch.
                    setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                } catch (e: IOException) {
                    release()
                    throw e
                } finally {
                    afd.close()
                }
                initPlayer(this)
                prepareAsync()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            onPlayListener?.onError(ERROR_ASSET_LOAD)
        }
    }

    /**
     * 播放raw目录下的资源文件
     */
    fun playRawResource(resId: Int) {
        mediaPlayer?.release()
        // MediaPlayer.create()返回时内部已完成prepare
        mediaPlayer = MediaPlayer.create(context, resId)?.apply {
            initPlayer(this)
        }
        if (mediaPlayer == null) {
            onPlayListener?.onError(ERROR_DATA_SOURCE)
            return
        }
        // 已准备好的播放器不会再回调onPrepared，这里直接开始播放
        mediaPlayer?.start()
        currentPosition = 0
        onPlayListener?.onPrepared()
        startProgressUpdate()
    }

    /**
     * 播放网络URL
     */
    fun playNetworkUrl(url: String) {
        val uri = Uri.parse(url)
        play(uri)
    }

    /**
     * 核心播放逻辑
     */
    private fun play(uri: Uri) {
        stopProgressUpdate()
        mediaPlayer?.release()
        // Preparation is asynchronous; playback begins in the prepared callback set by initPlayer.
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(context, uri)
                initPlayer(this)
                prepareAsync()
            } catch (e: IOException) {
                e.printStackTrace()
                onPlayListener?.onError(ERROR_DATA_SOURCE)
            }
        }
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer(player: MediaPlayer) {
        // 设置音频属性
        val audioAttrs = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        player.setAudioAttributes(audioAttrs)

        // 播放时保持CPU唤醒
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)

        // 单曲播放（不循环）
        player.isLooping = false

        // MediaPlayer生命周期回调
        player.setOnPreparedListener {
            // Resetting currentPosition here means a resume without a prior pause restarts from 0.
            it.start()
            currentPosition = 0
            onPlayListener?.onPrepared()
            startProgressUpdate()
        }

        player.setOnCompletionListener {
            currentPosition = 0
            onPlayListener?.onCompletion()
            stopProgressUpdate()
        }

        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        player.setOnErrorListener { _, what, _ ->
            onPlayListener?.onError(what)
            stopProgressUpdate()
            true
        }

        player.setOnSeekCompleteListener {
            player.currentPosition
        }
    }

    /**
     * 暂停播放，记录当前位置
     */
    fun pause() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                // The position is saved before pausing, so pausing at 12000 ms stores 12000 and
                // resume seeks there.
                currentPosition = it.currentPosition
                it.pause()
            }
        }
    }

    /**
     * 恢复播放：从记录的位置继续
     */
    fun resume() {
        mediaPlayer?.let {
            // This also runs after completion, when currentPosition is 0, so playback restarts
            // from the beginning.
            if (!it.isPlaying) {
                it.seekTo(currentPosition)
                it.start()
                startProgressUpdate()
            }
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        mediaPlayer?.let {
            it.stop()
            // The player is released and dropped, so resume, pause and seekTo do nothing after a
            // stop. Only a new play call can play again.
            it.reset() // 重置状态
            it.release()
        }
        mediaPlayer = null
        currentPosition = 0
        stopProgressUpdate()
    }

    /**
     * 跳转到指定位置（毫秒）
     */
    fun seekTo(progress: Int) {
        mediaPlayer?.let {
            // Out-of-range targets are ignored; with a duration of 30000 ms, seekTo(31000) changes
            // nothing.
            if (progress >= 0 && progress <= it.duration) {
                currentPosition = progress
                it.seekTo(progress)
            }
        }
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    /**
     * 设置播放监听
     */
    fun setOnPlayListener(listener: OnPlayListener?) {
        this.onPlayListener = listener
    }

    /**
     * 开始进度更新（每秒刷新一次）
     */
    private fun startProgressUpdate() {
        stopProgressUpdate()
        // Handler() binds to the calling thread's Looper, so callers need a Looper thread, and
        // ticks run on that thread.
        progressTimer = Handler().apply {
            post(progressRunnable)
        }
    }

    private fun stopProgressUpdate() {
        // Nulling the timer stops a running tick from reposting, since it posts through
        // progressTimer.
        progressTimer?.removeCallbacks(progressRunnable)
        progressTimer = null
    }

    /**
     * 释放资源
     */
    fun release() {
        // Unlike stop, release keeps currentPosition; the singleton can play again later.
        stopProgressUpdate()
        mediaPlayer?.release()
        mediaPlayer = null
        onPlayListener = null
    }
}
