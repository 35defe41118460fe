/*
 * Plays audio through a single Android MediaPlayer, mainly by saving incoming byte chunks as
 * temporary .wav files and playing them in arrival order. addData writes each chunk to disk,
 * appends it to pendingFiles and, when idle, calls playPending, which hands the queue head to
 * playFile. When playback ends, onCompletion reports currentId to the listener and onFileFinished
 * deletes the head, then either plays the next file or clears isBusy. The same player also serves
 * one-off playback from bytes or a URL, with a timer sampling the position so playOrResume can
 * continue a URL where it left off. stop releases the player and discards everything queued.
 */
package com.rd.tengfei.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 管理音频播放.
 * Class NaviAudioManager
 */

public class NaviAudioManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "NaviAudioManager";
    public static NaviAudioManager instance;

    /**
     * 单例
     */
    public static NaviAudioManager getInstance(Context appctx) {
        // Checked again inside the lock so two threads that both saw null build only one instance;
        // the Context from the first call is kept and later arguments are ignored.
        if (instance == null) {
            synchronized (NaviAudioManager.class) {
                if (instance == null) {
                    instance = new NaviAudioManager(appctx);
                }
            }
        }
        return instance;
    }

    public OnNaviAudioCompletionListener completionListener;
    public Context context;
    public String currentId;
    /**
     * Files waiting to play, oldest first; the head is the file now playing and is removed only
     * when it finishes, not when it starts.
     */
    public final LinkedBlockingQueue<File> pendingFiles = new LinkedBlockingQueue<>();
    /**
     * True while the queue is being played, so addData starts playback only when it is false;
     * cleared when the queue drains, by stop, by onError and when playFile fails.
     */
    public volatile boolean isBusy;
    public NaviAudioManager(Context ctx) {
        context = ctx;
        initPlayer();
    }

    /**
     * 添加一个音频数据块.
     */
    public void addData(byte[] data) {

        File tempFile = null;
        try {
            // Each chunk gets its own file with a unique name starting with the current time in
            // milliseconds, so chunks queue up instead of overwriting each other.
            tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".wav", FileUtils.getBinDir(context));
            LogUtils.logDebug("NaviAudioManager addData tempFileName:" + tempFile.getAbsolutePath());
        } catch (Exception e) {
            LogUtils.logDebug("NaviAudioManager addData Exception:" + e);
            e.printStackTrace();
        }

        // Only a fallback, since onFileFinished or stop normally delete the file first.
        tempFile.deleteOnExit();
        FileOutputStream tempFileOS = null;
        try {
            tempFileOS = new FileOutputStream(tempFile);
            tempFileOS.write(data);
            tempFileOS.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (tempFileOS != null)
                try {
                    tempFileOS.close();
                    tempFileOS = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        try {
            pendingFiles.add(tempFile);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Starts playback only when idle; otherwise the chunk just waits. For example, chunks a,
        // b, c added while a plays leave the queue as [a, b, c]; a's completion removes a and
        // plays b.
        if (!isBusy && pendingFiles.size() > 0) {
            isBusy = true;
            LogUtils.logDebug("NaviAudioManager addData handPostPlay");
            playPending();
        }
    }

    public void release() {
        LogUtils.logDebug("NaviAudioManager NaviAudioManager release，调用 stop()");
        stop();
    }

    public void stop(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            LogUtils.logDebug("NaviAudioManager NaviAudioManager stop，释放 mMediaPlayer");

        }

        // Removes the queued files from disk and empties the queue; with nothing playing, the next
        // addData starts playback again.
        for (File f : pendingFiles) {
            if (f != null && f.exists())
                f.delete();
        }
        pendingFiles.clear();
        isBusy = false;
        stopTimer();
    }
    public void setOnNaviAudioCompletionListener(OnNaviAudioCompletionListener listener) {
        completionListener = listener;

    }

    public interface OnNaviAudioCompletionListener {
        public void onAudioCompleted(String id);
    }

    public final void playPending() {
        if (pendingFiles.size() > 0) {
            // Peek rather than poll, so the file stays at the head until onFileFinished removes
            // it.
            final File nextFile = pendingFiles.peek();
            LogUtils.logDebug("NaviAudioManager [handPostPlay]");
            // The queue holds no nulls, so this happens only if it was emptied between the size
            // check and the peek.
            if (nextFile == null) {
                onFileFinished(true);
            } else {
                playFile(nextFile);
            }
        }
    }

    public final void onFileFinished(boolean delete) {
        // Removes the finished head; with delete false the head would stay and playPending would
        // play the same file again.
        if (delete && pendingFiles.size() > 0) {
            File f = pendingFiles.poll();
            if (f.exists()) {
                f.delete();
            }
        }
        if (pendingFiles.isEmpty()) {
            isBusy = false;
        } else {
            isBusy = true;
            playPending();
        }
    }

    public MediaPlayer mediaPlayer;
    public String currentUrl;
    /**
     * Last sampled playback position in milliseconds, updated by the timer and used by
     * playOrResume to seek.
     */
    public int position;
    public Timer positionTimer;

    public final void stopTimer() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }

    }

    public final void initPlayer() {
        mediaPlayer = new MediaPlayer();
        // Plays on the music stream, so the media volume controls it.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public final void startPositionTimer() {
        if (positionTimer == null) {
            positionTimer = new Timer();
        }
        // First sample after 1000 ms, then every 1000 ms, so position can lag by up to a second;
        // each call without stopTimer adds another task to the same Timer.
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the caller's.
                position = mediaPlayer.getCurrentPosition();
            }
        }, 1000, 1000);
    }

    public void pause() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
        // Stopping the timer keeps position at its last sample while paused.
        stopTimer();
    }

    public void resume() {
        if (mediaPlayer != null)
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                mediaPlayer.setVolume(1.0f, 1.0f);
                startPositionTimer();
            }
    }

    /**
     * stop() deletes all queued files and empties the queue, so this call replaces any chunk
     * playback; isBusy is left false.
     */
    public void playBytes(final String id, byte[] bytes, final long pos) {
        currentId = id;
        if (mediaPlayer == null)
            initPlayer();
        else {
            stop();
            initPlayer();
        }
        // Fixed file name, so each call overwrites the previous bytes.
        File tempFile = new File(FileUtils.getBinDir(context).getAbsolutePath() + File.separator + "temp.wav");
        tempFile.deleteOnExit();
        FileOutputStream tempFileOS = null;
        try {
            tempFileOS = new FileOutputStream(tempFile);
            tempFileOS.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (tempFileOS != null)
                try {
                    tempFileOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // Queued so that onCompletion, through onFileFinished, polls and deletes it like a chunk
        // file.
        pendingFiles.add(tempFile);
        try {
            FileInputStream is= new FileInputStream(tempFile);
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(is.getFD());
            } finally {
                is.close();
            }

            mediaPlayer.prepareAsync();
            LogUtils.logDebug("NaviAudioManager play方法，tempFileName:" + tempFile.getAbsolutePath());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    LogUtils.logDebug("NaviAudioManager play方法，MediaPlayer onPrepared start");
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            LogUtils.logDebug("NaviAudioManager play方法，Exception=" + e);
            e.printStackTrace();

        }

    }

    /**
     * 播放音频.
     *
     * @param url 播放网络地址、本地文件.
     * @return 是否播放成功.
     */
    public boolean playUrl(String url) {
        if (mediaPlayer == null)
            initPlayer();
        currentUrl = url;
        try {
            mediaPlayer.reset();
            // Any URL containing "http", which includes https, streams with prepareAsync;
            // everything else is prepared synchronously on the calling thread.
            if (url.contains("http")||url.contains("https") ) {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } else {
                LogUtils.logDebug("NaviAudioManager MediaPlayer setDataSource");
                /**如果是本地文件**/
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    LogUtils.logDebug("NaviAudioManager 222 play方法，MediaPlayer onPrepared start");
                    mediaPlayer.start();
                    startPositionTimer();
                }
            });
        } catch (Exception e) {
            LogUtils.logErrorMessage("NaviAudioManager 222 play方法，Exception=" + e);
            // False only when a call above throws; true means preparation was started or finished,
            // not that sound was heard.
            return false;
        }
        return true;
    }

    public void playFile(File fileName) {
        //初始化播放器

        if (mediaPlayer == null) {
            initPlayer();
        } else {
            // Every file gets a brand-new player: the old one is released before
            // initPlayer builds a fresh one.
            mediaPlayer.release();
            initPlayer();
        }

        try {
            FileInputStream fis= new FileInputStream(fileName);
            try {
                LogUtils.logDebug("NaviAudioManager playFile fd:"+fis.getFD());
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                // Closing the stream right after setDataSource(FileDescriptor) returns is allowed,
                // as MediaPlayer keeps its own reference.
                fis.close();
            }
            // Playback begins in onPrepared; playPending returns before any sound starts.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    LogUtils.logDebug("NaviAudioManager playFile方法，MediaPlayer onPrepared start");
                    mediaPlayer.start();
                }
            });


        } catch (Exception e) {
            LogUtils.logErrorMessage("NaviAudioManager playFile方法，Exception=" + e);
            // The file stays at the queue head, so the next addData calls playPending, which tries
            // that same file again.
            isBusy=false;
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.logDebug("NaviAudioManager NaviAudioManager onCompletion");
        if (completionListener != null) {
            // currentId is set only by playBytes, so chunks queued by addData report the last id
            // given there, or null.
            completionListener.onAudioCompleted(currentId);
        }
        // Advances the queue: deletes the finished head and plays the next file, if any.
        onFileFinished(true);
    }

    public void playOrResume(String url) {
        // TextUtils.equals treats two nulls as equal; a repeated URL seeks to the last sampled
        // position instead of preparing the source again.
        if (TextUtils.equals(currentUrl, url)) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
                mediaPlayer.start();
                startPositionTimer();
            }
        } else {
            playUrl(url);
        }
    }



    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        isBusy = false;
        LogUtils.logDebug("NaviAudioManager onError var1:" + what + " var2:" + extra);
        // Returning false makes MediaPlayer call onCompletion next, which moves the queue past the
        // failed file.
        return false;
    }
}
