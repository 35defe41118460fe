/*
 * Wraps an IjkMediaPlayer in one lazily created shared manager with three playback routes. A path
 * or URL is prepared and held paused for a later start or resume; a single byte array is written
 * to a fixed temp file; a queue of byte chunks is saved as separate timestamped files. A
 * one-second Timer polls the player and reports length and position in whole seconds through
 * OnMediaPlayListener, with the ACTION_ codes as message types. currentPath and currentPosition
 * let resume continue the same path where it stopped, and most entry points rebuild the player
 * through initPlayer when it is null.
 */
package com.rd.tengfei.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/***
 * 播放(同一段文字，如果是同一份音频文件，就接着上次的进度播放，如果音文不同步 就是重头开始)
 * url path不同，重头开始
 */
public class IJKMediaPlayManager implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    private static final String TAG = "IJKMediaPlayManager";
    public IjkMediaPlayer player;
    public IJKMediaPlayHandler handler;
    public Context context;
    public static IJKMediaPlayManager instance;
    public String currentPath;
    /**
     * Last polled position in milliseconds. Only a non-zero value together with an unchanged path
     * lets resume seek back to it instead of restarting.
     */
    public long currentPosition = 0;
    /**
     * Files waiting to play, head first. playNextInQueue only peeks, so the head stays queued
     * while it plays until finishCurrent polls and deletes it.
     */
    public final LinkedBlockingQueue<File> pendingFiles = new LinkedBlockingQueue<>();
    /**
     * True while the queue is being worked through. addData starts playback only when this is
     * false, so chunks arriving mid-playback just wait in the queue.
     */
    public volatile boolean queuePlaying = false;
    public boolean keepAlive = false;


    /**
     * The context passed on the first call is kept for the life of the instance; contexts passed
     * on later calls are ignored.
     */
    public static IJKMediaPlayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IJKMediaPlayManager.class) {
                if (instance == null) {
                    instance = new IJKMediaPlayManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Holds its manager weakly and pauses it on ACTION_PLAY_DURATION; every other code is ignored.
     */
    public class IJKMediaPlayHandler extends Handler {
        public WeakReference<IJKMediaPlayManager> managerRef;

        private IJKMediaPlayHandler(IJKMediaPlayManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Returns early once the manager has been garbage collected, since the reference is
            // weak.
            IJKMediaPlayManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            switch (msg.what) {
                case IJKMediaPlayManager.ACTION_PLAY_DURATION: {
                    manager.pause();
                }
                break;
                default:
                    break;
            }
        }
    }

    public IJKMediaPlayManager(Context context) {
        this.context = context;
        this.handler = new IJKMediaPlayHandler(this);
        initPlayer();
    }

    /**
     * Builds a fresh player and registers this manager for completion and error callbacks, without
     * releasing any previous player. playFile releases first; the other callers invoke it only
     * when player is null.
     */
    public final void initPlayer() {
        player = new IjkMediaPlayer();
        // 设置音频流类型(这里建议放在prepare()和prepareAsync()的前面)
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);

        // Zeroing the duration makes the next publishProgress tick fetch and report it again.
        totalDuration = 0;
    }


    /**
     * Message codes for listener updates. 0 carries the total length and 1 the current position,
     * both as strings of seconds; the handler pauses on 0.
     */
    public static final int ACTION_PLAY_DURATION = 0;
    public static final int ACTION_SEEK_PLAY = 1;


    public long totalDuration = 0;
    public Timer progressTimer;


    /**
     * First tick comes after one second, then one every second. Each call adds another task to the
     * same Timer, which is why restartPlayback stops the timer before starting it.
     */
    public final void startTimer() {
        if (null == progressTimer) {
            progressTimer = new Timer();
        }
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                publishProgress();
            }
        }, 1000, 1000);
    }

    public final void stopTimer() {
        if (null != progressTimer) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Runs on the Timer thread. Exceptions are caught and printed so a failing player call does
     * not end the Timer thread.
     */
    public final void publishProgress() {
        try {
            if (null == player) {
                stopTimer();
                return;
            }
            // Stored even when no listener is set, so resume still has a position to seek to.
            currentPosition = player.getCurrentPosition();
            if (listener == null) {
                return;
            }
            // Duration is fetched on the first tick after it was reset to zero, and is sent once
            // before the position update.
            if (totalDuration == 0) {
                totalDuration = player.getDuration();
                Message message = Message.obtain();
                message.what = ACTION_PLAY_DURATION;
                // Milliseconds become seconds by truncating and adding one: 65432 ms gives 65 + 1
                // = "66", and an exact 60000 ms gives "61".
                message.obj = String.valueOf(totalDuration / 1000 + 1);
                LogUtils.logDebug(TAG + " totalDuration:" + message.obj);
                listener.onProgressUpdate(message);
            }
            Message message = Message.obtain();
            message.what = ACTION_SEEK_PLAY;
            // Same conversion, so position 0 is reported as "1" here, while publishInitialProgress
            // reports "0".
            message.obj = String.valueOf(currentPosition / 1000 + 1);
            LogUtils.logDebug(TAG + " currentTime:" + message.obj);
            listener.onProgressUpdate(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置要播放的文件路径
     *
     * @return 是否设置成功
     */
    public boolean playPath(String path) {
        if (player == null) {
            initPlayer();
        }

        if (TextUtils.isEmpty(path)) {
            LogUtils.logErrorMessage(TAG + " play path isEmpty");
            return false;
        }
        // A new path discards the saved position and stops polling. The same path keeps
        // currentPosition for resume.
        if (!TextUtils.equals(this.currentPath, path)) {
            currentPosition = 0;
            stopTimer();
        }
        this.currentPath = path;
        try {
            // 重置播放器
            player.reset();
            // Paths containing "http" go straight to the player. This branch sets no prepared
            // listener, so nothing here pauses the stream or publishes its first progress when it
            // is ready.
            if (path.contains("http") || path.contains("https")) {
                // 如果是链接
                // 设置播放源
                player.setDataSource(path);
                player.prepareAsync();
            } else {
                LogUtils.logDebug(TAG + " MediaPlayer setDataSource");
                // 设置播放源
                player.setDataSource(path);
                // 设置音频流类型(这里建议放在prepare()和prepareAsync()的前面)
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // 准备播放
                player.prepareAsync();
                // Once prepared, the player is held paused and the listener gets the length plus a
                // position of "0". Sound begins only through startPlayback or resume.
                player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer second) {
                        LogUtils.logDebug(TAG + " MediaPlayer onPrepared start");
                        second.pause();
                        publishInitialProgress();
                    }
                });

            }

        } catch (Exception e) {
            // Any failure in reset, setDataSource or prepareAsync returns false, but currentPath
            // already holds the new path.
            return false;
        }

        return true;
    }

    /**
     * Stores the duration even without a listener, so later progress ticks skip refetching it.
     */
    public final void publishInitialProgress() {
        totalDuration = player.getDuration();
        if (listener == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_PLAY_DURATION;
        message.obj = String.valueOf(totalDuration / 1000 + 1);
        LogUtils.logDebug(TAG + " totalDuration:" + message.obj);
        listener.onProgressUpdate(message);

        Message currentTipMessage = Message.obtain();
        currentTipMessage.what = ACTION_SEEK_PLAY;
        currentTipMessage.obj = String.valueOf(0);
        LogUtils.logDebug(TAG + " currentTime:" + currentTipMessage.obj);
        listener.onProgressUpdate(currentTipMessage);
    }

    /**
     * 开始播放
     */
    public void startPlayback() {
        // The isPlaying guard keeps a second call from restarting the player or adding a second
        // timer task.
        if (player != null && !player.isPlaying()) {
            // 开始播放
            player.start();
            // 设置音量
            player.setVolume(1f, 1f);
            startTimer();
        }
    }

    /**
     * Always discards and recreates the player, so each queued file starts on a fresh instance
     * with currentPosition and totalDuration zeroed by releasePlayer.
     */
    public void playFile(File file) {
        if (player == null) {
            initPlayer();
        } else {
            releasePlayer();
            initPlayer();
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            LogUtils.logDebug(TAG + " playFile fd:" + fileInputStream.getFD());
            // The descriptor is handed over before prepareAsync, and the stream is closed in
            // finally right after prepareAsync returns.
            player.setDataSource(fileInputStream.getFD());
            player.prepareAsync();
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer second) {
                    LogUtils.logDebug(TAG + " MediaPlayer onPrepared start");
                    // Starts as soon as it is ready, unlike playPath, and this route starts no
                    // progress timer.
                    second.start();
                }
            });
        } catch (Exception e) {
            // Clearing the flag lets the next addData call start the queue again, with the failed
            // file still at the head.
            queuePlaying = false;
            e.printStackTrace();
        } finally {
            closeQuietly(fileInputStream);
        }
    }

    /**
     * Every call overwrites the same temp.wav in the bin directory. A write failure is only
     * printed, and the player is still pointed at whatever the file holds.
     */
    public void playBytes(byte[] bytes, long timeMs) {
        if (player == null) {
            initPlayer();
        }
        File tempFile = new File(FileUtils.getBinDir(context).getAbsolutePath() +
                File.separator + "temp" + ".wav");
        // Only registers removal at normal JVM exit, so the file stays between calls.
        tempFile.deleteOnExit();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(tempFile);
            // Reuses the existing player after reset instead of recreating it as playFile does.
            player.reset();
            player.setDataSource(fileInputStream.getFD());
            player.prepareAsync();
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer second) {
                    LogUtils.logDebug(TAG + " MediaPlayer onPrepared start");
                    second.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileInputStream);
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Stops polling even when the player is null. currentPosition keeps its last polled value
        // for resume.
        if (player != null) {
            player.pause();
        }
        stopTimer();
    }

    public void restartPlayback() {
        if (player != null) {
            // Always goes back to zero and does nothing when player is null.
            player.seekTo(0);
            // 开始播放
            player.start();
            stopTimer();
            startTimer();
        }
    }

    // 清空媒体资源
    public void releasePlayer() {
        // Progress is zeroed first, so a following resume on the same path restarts instead of
        // seeking.
        currentPosition = 0;
        totalDuration = 0;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        stopTimer();
    }

    /**
     * Removes queued entries from the queue without deleting their files, unlike finishCurrent.
     */
    public void releaseAndClear() {
        releasePlayer();
        if (pendingFiles != null) {
            pendingFiles.clear();
        }
    }

    public void stopQueuePlayback() {
        releaseAndClear();
        // Clearing the flag lets the next addData start a new run through the queue.
        queuePlaying = false;
    }

    /**
     * 播放完
     */
    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        // Resets progress so a later resume restarts from zero. The queue head is not removed
        // here; finishCurrent does that.
        LogUtils.logDebug(TAG + " onCompletion");
        currentPosition = 0;
        totalDuration = 0;
        stopTimer();
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * 出现错误
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Errors are only logged, and progress and queue state are left as they were.
        LogUtils.logDebug(TAG + " onError var1:" + what + " var2:" + extra);
        return false;
    }

    public void addData(byte[] bytes) {
        File tempFile = null;
        try {
            // Each chunk gets its own file named by the current time in milliseconds.
            tempFile = new File(FileUtils.getBinDir(context).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".wav");
            LogUtils.logDebug(TAG + " tempFileName:" + tempFile.getAbsolutePath());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempFile == null) {
            LogUtils.logDebug(TAG + " addData tempFile = null");
            return;
        }

        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            fos.write(bytes);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        try {
            pendingFiles.add(tempFile);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The queuePlaying check keeps chunks added during playback from starting a second
        // playback.
        if (queuePlaying || pendingFiles.size() <= 0) {
            return;
        }
        queuePlaying = true;

        LogUtils.logDebug(TAG + " addData handPostPlay");
        playNextInQueue();
    }

    /**
     * Plays the head without removing it; the file leaves the queue only through finishCurrent.
     */
    public final void playNextInQueue() {
        if (pendingFiles.size() <= 0) {
            return;
        }
        File first = pendingFiles.peek();

        LogUtils.logDebug(TAG + " [" + "handPostPlay" + "]");

        // A null head after the size check, as when another thread has cleared the queue, is
        // treated as finished so the flag can be reset.
        if (first == null) {
            finishCurrent(true);
            return;
        }
        playFile(first);
    }

    /**
     * With removedFile true, polls the head and deletes its file. It then clears queuePlaying if
     * nothing remains, or plays the new head; with false the head stays and is played again.
     */
    public final void finishCurrent(boolean removedFile) {
        if (removedFile) {
            if (pendingFiles.size() > 0) {
                File first = pendingFiles.poll();
                if (first.exists()) {
                    first.delete();
                }
            }
        }

        if (pendingFiles.isEmpty()) {
            queuePlaying = false;
            return;
        }
        playNextInQueue();
    }

    public void setOnMediaPlayListener(OnMediaPlayListener listener) {
        this.listener = listener;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public interface OnMediaPlayListener {

        void onProgressUpdate(Message message);

        void onComplete();
    }

    /**
     * Seeks only when the same path has a saved non-zero position. For example, after pausing at
     * 12000 ms, resume on that path seeks to 12000, while a different path goes to
     * restartPlayback, which plays the current source from 0 or does nothing if the player is
     * null.
     */
    public void resume(String path) {
        if (!TextUtils.equals(currentPath, path) || currentPosition == 0) {
            LogUtils.logDebug(TAG + " resume start");
            restartPlayback();
            return;
        }

        if (player == null) {
            initPlayer();
        }
        // Already playing: returns without seeking or adding a timer task.
        if (player.isPlaying()) {
            return;
        }
        LogUtils.logDebug(TAG + " resume seekTo");
        player.seekTo(currentPosition);
        player.start();
        startTimer();
    }

    /**
     * One listener, replaced on each setOnMediaPlayListener call. While it is null, no progress or
     * completion callbacks are made.
     */
    public OnMediaPlayListener listener;

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * An inner class, so each instance holds this manager; the lint warning about that is
     * suppressed. It plays raw 11025 Hz stereo 16-bit PCM read as big-endian shorts.
     */
    @SuppressLint("StaticFieldLeak")
    public class AudioPlayTask extends AsyncTask<Void, Integer, Void> {
        public String filePath;

        public AudioPlayTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public Void doInBackground(Void... params) {
            DataInputStream dis = null;
            AudioTrack player = null;
            try {
                int bufferSize = AudioTrack.getMinBufferSize(11025, // 设置音频数据的采样率
                        AudioFormat.CHANNEL_OUT_STEREO, // 设置输出声道为双声道⽴体声
                        AudioFormat.ENCODING_PCM_16BIT); // 设置⾳频数据块是8位还是16位
                // getMinBufferSize returns bytes, and the array gets a quarter of that count in
                // shorts. For example, 4096 bytes gives 1024 shorts, which is 2048 bytes per
                // write.
                short[] data = new short[bufferSize / 4];
                dis = new DataInputStream(new BufferedInputStream(new FileInputStream(filePath)));
                player = new AudioTrack(AudioManager.STREAM_MUSIC, 11025, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);

                player.play();
                while (dis.available() > 0) {
                    int i = 0;
                    // Fills the array one readShort at a time, each joining two bytes big-endian
                    // as DataInputStream defines. An odd trailing byte makes readShort throw
                    // EOFException, which the IOException handler catches.
                    while (dis.available() > 0 && i < data.length) {
                        data[i] = dis.readShort();
                        i++;
                    }
                    // Writes only the i shorts filled, so a short final batch is not padded with
                    // old samples.
                    player.write(data, 0, i);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(dis);
                if (player != null) {
                    player.release();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void a) {
            super.onPostExecute(a);
        }
    }
}
