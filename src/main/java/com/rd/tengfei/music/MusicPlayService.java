/*
 * Plays a playlist of local or streamed tracks with MediaPlayer as a bound service, keeps a
 * foreground notification with pause, next and previous buttons, and reports each state change to
 * one registered listener. Clients call action() on the binder with a numeric code and a string
 * datum. A play request with JSON replaces the playlist and index, and playCurrent then stops the
 * old track, redraws the notification and calls playSong. The binder, the notification's broadcast
 * receiver, audio focus changes and two Timers all drive the same methods and share currentIndex,
 * playlist, playing and lastPlayerAction. A listener must be registered before any action that
 * reports back, since sendToListener calls it without a null check.
 */
package com.rd.tengfei.music;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rd.rdbluetooth.bean.MusicBean;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.LogUtils;
import com.rd.tengfei.bdnotification.IMusicPlayer;
import com.rd.tengfei.bdnotification.IMusicPlayerListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.music.LocalMusicActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The player's error and completion callbacks are set on each new MediaPlayer in initPlayer, and
 * onCreate registers this service as the focus listener.
 */
public class MusicPlayService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = MusicPlayService.class.getSimpleName();
    public static final String BROADCAST_NAME = "com.ldw.music.broadcast";
    /**
     * These three actions are sent by the notification buttons and are the only actions
     * registerControlReceiver filters on.
     */
    private static final String PAUSE_BROADCAST_NAME = "com.ldw.music.pause.broadcast";
    private static final String NEXT_BROADCAST_NAME = "com.ldw.music.next.broadcast";
    private static final String PRE_BROADCAST_NAME = "com.ldw.music.pre.broadcast";
    /**
     * Extras put on the intent that opens LocalMusicActivity from the notification, carrying the
     * current index and the playing flag.
     */
    public static final String MUSIC_ID = "music_id";
    public static final String MUSIC_STATE = "music_state";


    /**
     * Action codes are passed to action(), and they also serve as Message.what and as the action
     * code handed to the listener. Any code that matches no case there falls through to
     * setPlayMode.
     */
    public static final int MUSIC_ACTION_PLAY = 0xff;//255

    public static final int MUSIC_ACTION_PREVIOUS = 0x100;//256

    public static final int MUSIC_ACTION_NEXT = 0x101;

    public static final int MUSIC_ACTION_MUTE = 0x102;

    public static final int MUSIC_ACTION_PAUSE = 0x103;

    public static final int MUSIC_ACTION_STOP = 0x104;

    public static final int MUSIC_ACTION_CLOUND_LOADING = 0x10f;//271

    public static final int MUSIC_ACTION_MUSICINFO = 0x110;//272

    public static final int MUSIC_ACTION_SEEK_PLAY = 0x10e;//270

    public static final int MUSIC_ACTION_SET_PLAYTIME = 0x111;//273

    public static final int MUSIC_ACTION_GET_PLAYSTATE = 0x113;//275

    public static final int MUSIC_ACTION_PLAYACTIVITY_STOP = 0x114;//276

    public static final int MUSIC_ACTION_CANCEL_NOTIFICATION = 0x115;//277
    public static final int MUSIC_ACTION_CHANGE_TO_SPEAKER = 0x116;
    public static final int MUSIC_ACTION_CHANGE_TO_HEADSET = 0x117;

    public static final int MUSIC_ACTION_CONTINUE_PLAY = 0x118;

    public static final String BLUETOOTH_CONNECTED = "bluetooth_connected";
    public static final String BLUETOOTH_DISCONNECTED = "bluetooth_disconnected";

    //播放进度 回传
    public static final int PLAYER_LISTENER_ACTION_NORMAL = 0x3e9;
    public static final int PLAYER_LISTENER_ACTION_DANGER = 0x3ed;

    /**
     * Values of the "FLAG" extra on the notification button intents, decoded in
     * ControlBroadcast.onReceive.
     */
    private static final int PAUSE_FLAG = 0x01;
    private static final int NEXT_FLAG = 0x02;
    private static final int PRE_FLAG = 0x03;

    /**
     * Null after a permanent focus loss, after MUSIC_ACTION_PLAYACTIVITY_STOP while not playing,
     * and after onDestroy. playSong creates a new one when it finds null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Refreshed only by progress reports, so it holds the position sampled at most about one
     * second before a pause. resumePlayback seeks back to it.
     */
    public int playPosition;
    public int duration;

    //播放进度  回调
    public RemoteCallbackList<IMusicPlayerListener> listeners = new RemoteCallbackList<>();


    /**
     * Index into playlist. playCurrent, pausePlayback, refreshNotification and others call
     * playlist.get on it, so it must be a valid index whenever they run.
     */
    public volatile int currentIndex;

    public ArrayList<MusicBean> playlist;

    /**
     * Created lazily by startProgressTimer. stopPlayback, handler message 1 and onDestroy cancel
     * it and set it to null.
     */
    public Timer progressTimer;

    /**
     * Holds only the most recently registered callback, and unregisterListener does not clear it.
     */
    public IMusicPlayerListener musicPlayerListener;
    /**
     * Set true by playSong before a streamed track has finished preparing, so it can be true while
     * nothing is audible yet.
     */
    public boolean playing;//播放状态

    public static final int MUSIC_PLAY_MODE_RANDOM = 0x7d1;
    public static final int MUSIC_PLAY_MODE_REPEAT = 0x7d2;
    public static final int MUSIC_PLAY_MODE_SINGLE = 0x7d3;

    /**
     * Static, so the mode is shared by all instances. It starts as single-track repeat.
     */
    public static int playMode = MUSIC_PLAY_MODE_SINGLE;
    /**
     * resumePlayback reads MUSIC_ACTION_STOP here to choose a full reload over seek and start.
     */
    public static int lastPlayerAction = -1;

    public static int unusedCounter;
    public Timer sleepTimer;
    /**
     * True only from arming a nonzero sleep time until that timer fires or is cancelled.
     * onCompletion reads it to decide whether to start another track.
     */
    public boolean autoAdvance;

    /**
     * The playlist starts empty with index 0, so playCurrent needs a play request with a list
     * before it can fetch a track.
     */
    public MusicPlayService() {
        playlist = new ArrayList<>();
        currentIndex = 0;
    }

    /**
     * Returned from onBind. Its methods run on whatever thread delivers the binder call, not on
     * the handler's thread.
     */
    public Binder mBinder = new IMusicPlayer.Stub() {


        /**
         * 注册Activity播放历史
         *
         * @param callback IMusicPlayerListener
         */
        @Override
        public void registerListener(IMusicPlayerListener callback) throws RemoteException {
            // A null callback is ignored and the earlier listener stays in place.
            if (callback != null) {
                musicPlayerListener = callback;
            }
        }

        // Does nothing, so the callback set by registerListener stays in use.
        @Override
        public void unregisterListener(IMusicPlayerListener callback) throws RemoteException {
        }

        // The datum depends on the action: JSON for play, a connection string for speaker routing,
        // a 0 to 100 percent for seek, "hours:minutes" for the sleep time. Other actions ignore
        // it.
        @Override
        public void action(int action, String datum) throws RemoteException {
            //具体的播放曲目1以json格式传到 播放服务  2给服务发送播放指令
            switch (action) {
                case MUSIC_ACTION_PLAY://开始播放
                    LogUtils.logDebug(TAG + " MUSIC_ACTION_PLAY");
                    onActionPlay(datum);
                    break;
                case MUSIC_ACTION_CHANGE_TO_SPEAKER:
                    // Only the exact BLUETOOTH_CONNECTED string selects communication mode. Any
                    // other value, null included, selects normal mode.
                    routeAudioToBluetooth(TextUtils.equals(datum, BLUETOOTH_CONNECTED));
                    break;
                case MUSIC_ACTION_CHANGE_TO_HEADSET:
                    // Passing null keeps audio focus and only restores the saved mode and turns
                    // speaker and SCO off.
                    disposeAudioManager(null);
                    break;
                case MUSIC_ACTION_CONTINUE_PLAY:
                    resumePlayback();
                    break;
                case MUSIC_ACTION_PREVIOUS:
                    playPreviousFrom(currentIndex);
                    break;
                case MUSIC_ACTION_NEXT:
                    playNextFrom(currentIndex);
                    break;
                case MUSIC_ACTION_MUTE:
                    // Volume comes back only when focus is regained, which sets it to 1.0. A player
                    // already released has nothing to mute.
                    if (mediaPlayer != null)
                        mediaPlayer.setVolume(0.0f, 0.0f);
                    break;
                case MUSIC_ACTION_SEEK_PLAY:
                    // A datum that is not an integer makes parseInt throw out of action().
                    seekToPercent(Integer.parseInt(datum));
                    break;
                case MUSIC_ACTION_PAUSE:
                    pausePlayback();
                    break;
                case MUSIC_ACTION_STOP:
                    stopPlayback();
                    break;
                case MUSIC_ACTION_GET_PLAYSTATE://获取播放状态
                    sendPlayState();
                    break;
                case MUSIC_ACTION_PLAYACTIVITY_STOP://修改所播放音乐的播放状态
                    // The player is released and the service stopped only when a player is there
                    // and nothing is playing. Otherwise this call does nothing.
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                        stopSelf();
                    }
                    break;
                case MUSIC_ACTION_CANCEL_NOTIFICATION:
                    cancelNotification();
                    break;
                case MUSIC_ACTION_SET_PLAYTIME:
                    // The datum needs at least two parts split on ":". For "1:30", (1*3600 +
                    // 30*60)*1000 gives 5,400,000 ms, and "0:0" gives 0, which cancels any armed
                    // sleep timer.
                    String[] split = datum.split(":");
                    Log.e("-----定制的起床时间", "小时为：" + split[0] + ",分钟为：" + split[1]);
                    int time = (Integer.parseInt(split[0]) * 60 * 60 + Integer.parseInt(split[1]) * 60) * 1000;
                    scheduleSleep(time);
                    break;

                default:
                    // The three mode codes switch playMode, and any other unmatched code leaves it
                    // unchanged.
                    setPlayMode(action);
            }
        }

        public final void setPlayMode(int mode) {
            switch (mode) {
                case MUSIC_PLAY_MODE_SINGLE:
                    playMode = MUSIC_PLAY_MODE_SINGLE;
                    break;
                case MUSIC_PLAY_MODE_REPEAT:
                    playMode = MUSIC_PLAY_MODE_REPEAT;
                    break;
                case MUSIC_PLAY_MODE_RANDOM:
                    playMode = MUSIC_PLAY_MODE_RANDOM;
                    break;
            }
        }

        // A delay of 0 disarms the timer and clears autoAdvance. A nonzero delay arms auto-advance
        // until the pause fires.
        public void scheduleSleep(int delay) { // delay in millisecond
            if (delay == 0) {
                if (sleepTimer != null) {
                    autoAdvance = false;
                    sleepTimer.cancel();
                    sleepTimer = null;
                }
                return;
            }
            if (sleepTimer != null) {
                sleepTimer.cancel();
            }
            sleepTimer = new Timer();
            autoAdvance = true;
            // Each nonzero call schedules its task on a new Timer. The task of an earlier time was
            // dropped with the old Timer, so only the newest time pauses playback.
            sleepTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    autoAdvance = false;
                    // The pause goes through uiHandler as message 0, so pausePlayback runs on the
                    // handler's thread instead of the Timer thread.
                    uiHandler.sendEmptyMessage(0);
                }
            }, delay);
        }
    };
    //设置音频模式
    public static void setCallAudioMode(Context context) {
        // Turns the speakerphone off and switches the device to communication mode for the given
        // context.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }


    /**
     * The first report comes 2 s after the call and then one each second. If a timer still exists,
     * another repeating task is added to it, and all of them run until it is cancelled.
     */
    public final void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendProgressMessage(); //把当前进度发送出去
            }
        }, 2000, 1000);
    }


    /**
     * An empty or null datum replays the current index from the existing playlist. Malformed JSON
     * is logged, and the playlist, index and playback stay as they were.
     */
    public final void onActionPlay(String datum) {
        LogUtils.logDebug(TAG + " MediaPlayer onActionPlay datum:" + datum);
        if (!TextUtils.isEmpty(datum)) {
            try {
                MusicServiceBean musicServiceBean = new Gson().fromJson(datum, MusicServiceBean.class);
                // The JSON "status" field is taken as the index of the first track, and
                // "musicList" replaces the whole playlist.
                currentIndex = musicServiceBean.status;
                playlist.clear();
                playlist.addAll(musicServiceBean.musicList);
                LogUtils.logDebug(TAG + " MediaPlayer onActionPlay play");
                playCurrent();
            } catch (JsonSyntaxException e) {
                LogUtils.logErrorMessage(TAG + " MediaPlayer onActionPlay play e=" + e.getMessage());
            }
        } else {
            playCurrent();
        }
    }

    /**
     * Runs on the progress Timer thread. It sends position in arg1 and duration in arg2, both in
     * milliseconds, and it skips silently while the player is released.
     */
    public final void sendProgressMessage() {
        if (mediaPlayer == null) {
            return;
        }
        playPosition = mediaPlayer.getCurrentPosition();
        duration = mediaPlayer.getDuration();
        Message message = Message.obtain();
        message.what = MUSIC_ACTION_SEEK_PLAY;
        message.arg1 = playPosition;
        message.arg2 = duration;
        sendToListener(PLAYER_LISTENER_ACTION_NORMAL, message);
    }

    /**
     * Sent only for streamed paths while prepareAsync is buffering.
     */
    public final void sendCloudLoading() {
        Message message = Message.obtain();
        message.what = MUSIC_ACTION_CLOUND_LOADING;
        message.arg1 = 1;
        sendToListener(MUSIC_ACTION_CLOUND_LOADING, message);
    }

    /**
     * arg2 carries the playlist index of the track about to play.
     */
    public final void sendTrackInfo(int index) {
        Message message = Message.obtain();
        message.what = MUSIC_ACTION_MUSICINFO;
        message.arg1 = 1;
        message.arg2 = index;
        sendToListener(MUSIC_ACTION_MUSICINFO, message);
    }

    /**
     * obj carries a Boolean playing flag and arg1 the index. With an empty playlist the reply is
     * false and -1.
     */
    public final void sendPlayState() {
        Message message = Message.obtain();
        message.what = MUSIC_ACTION_GET_PLAYSTATE;
        if (playlist.size() > 0) {
            message.obj = playing;
            message.arg1 = (int) getCurrentTrackIndex();
        } else {
            message.obj = false;
            message.arg1 = -1;
        }
        sendToListener(MUSIC_ACTION_GET_PLAYSTATE, message);
    }

    /**
     * arg1 is always 1. pausePlayback sends this before checking state, so the listener hears a
     * pause even when nothing was playing.
     */
    public void sendPauseMessage() {
        Message message = Message.obtain();
        message.what = MUSIC_ACTION_PAUSE;
        message.arg1 = 1;
        sendToListener(MUSIC_ACTION_PAUSE, message);
    }

    public final void sendPlayingMessage() {
        Message message = Message.obtain();
        message.what = MUSIC_ACTION_PLAY;
        message.arg1 = 1;
        sendToListener(MUSIC_ACTION_PLAY, message);
    }

    /**
     * 发送播放停止消息
     */
    public final void sendStopMessage() {
        Message message = Message.obtain();
        message.what = MUSIC_ACTION_STOP;
        message.arg1 = 1;
        sendToListener(MUSIC_ACTION_STOP, message);
    }

    /**
     * Every report goes to the single musicPlayerListener. A RemoteException, such as one from a
     * dead client process, is printed and swallowed.
     */
    public final void sendToListener(int action, Message message) {
        try {
            musicPlayerListener.response(action, message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 歌曲改变进度
     *
     * @param progress 进度0-100
     */
    public void seekToPercent(int progress) {
        // Seeking is ignored while the player is released, paused or still preparing.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        // With a 200,000 ms duration and progress 25, the seek goes to 50,000 ms. The int product
        // fits only while duration times progress stays below about 2.1 billion.
        int msec = mediaPlayer.getDuration() * progress / 100;
        mediaPlayer.seekTo(msec);
    }

    /**
     * 暂停歌曲
     */
    public void pausePlayback() {
        sendPauseMessage();
        // The pause message has already gone out, so only the player state below depends on
        // actually playing.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        playing = false;
        // Passing MUSIC_ACTION_STOP makes updateNotification show the play icon.
        updateNotification(MUSIC_ACTION_STOP, playlist.get(currentIndex));
        lastPlayerAction = MUSIC_ACTION_PAUSE;
        // Message 1 cancels the progress timer on the handler thread, so playPosition keeps the
        // last sampled value for resumePlayback.
        uiHandler.sendEmptyMessage(1);
    }

    /**
     * 继续播放歌曲
     */
    public void resumePlayback() {
        // A player that was stopped, ran to the end or was released cannot seek and start again,
        // so the current track is loaded anew.
        if (mediaPlayer == null || lastPlayerAction == MUSIC_ACTION_STOP) {
            playCurrent();
            return;
        }
        // A player that is already playing is left alone, so a second resume does not restart the
        // track.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            return;
        }
        LogUtils.logDebug(TAG + " currentTime:" + playPosition + " totalDuration:" + mediaPlayer.getDuration());
        // Seeks to the last sampled position, which can be up to one report interval before the
        // point where the pause happened.
        mediaPlayer.seekTo(playPosition);
        mediaPlayer.start();
        playing = true;
        updateNotification(MUSIC_ACTION_PLAY, playlist.get(currentIndex));
        startProgressTimer();
        lastPlayerAction = MUSIC_ACTION_PLAY;
        sendPlayingMessage();
    }


    public final void playPreviousFrom(int from) {
        // Steps back with wrap-around: from 0 in a 5-track list gives 4. Any track whose path
        // contains "http" is skipped by recursing from that index, until the walk is back on the
        // current track.
        from = from > 0 ? from - 1 : playlist.size() - 1;
        // Needs a nonempty playlist. Checking for "http" also covers "https" paths, since they
        // contain "http".
        String path = playlist.get(from).getPath();

        if ((path.contains("http") || path.contains("https")) && from != currentIndex) {
            playPreviousFrom(from);
        } else {
            int nowPlaying = from;
            // A one-track list walks straight back to index 0 and returns without replaying. So
            // does a list whose other tracks are all streamed.
            if (nowPlaying == currentIndex) {
                return;
            }
            currentIndex = nowPlaying;
            playCurrent();
            // playCurrent has already sent track info and drawn the notification, and this sends
            // them again with the current playing state.
            refreshNotification();
        }
    }

    public final void playNextFrom(int currentPosition) {
        currentPosition = currentPosition + 1;
        // Wraps past the end: from 4 in a 5-track list, 5 becomes 0. Tracks with "http" in the
        // path are skipped by recursing from that index, until the walk is back on the current
        // track.
        currentPosition = currentPosition >= playlist.size() ? 0 : currentPosition;
        // The same "http" test as playPreviousFrom, and again it needs a nonempty playlist.
        String path = playlist.get(currentPosition).getPath();

        if ((path.contains("http") || path.contains("https")) && currentPosition != currentIndex) {
            playNextFrom(currentPosition);
        } else {
            int nowPlaying = currentPosition;
            // Reaching the current index again means no other local track exists, and nothing
            // changes.
            if (nowPlaying == currentIndex) {
                return;
            }
            currentIndex = nowPlaying;
            playCurrent();
            refreshNotification();
        }
    }

    /**
     * 播放当前位置的音乐
     */
    public final void playCurrent() {
        LogUtils.logDebug(TAG + " MediaPlayer play currentPosition:" + currentIndex);
        // The order matters: track info first, then stopPlayback ends the old track and reports
        // stop, then the notification switches to the pause icon, then the new path loads.
        MusicBean currentMusic = playlist.get(currentIndex);
        String path = currentMusic.getPath();

        sendTrackInfo(currentIndex);
        stopPlayback();
        LogUtils.logDebug(TAG + " MediaPlayer notification before");
        // show notification
        updateNotification(MUSIC_ACTION_PLAY, currentMusic);
        LogUtils.logDebug(TAG + " MediaPlayer notification after");
        playSong(path);
    }

    /**
     * 播放指定路径的音乐
     */
    public void playSong(String path) {
        // Local paths are prepared synchronously on the calling thread. Streamed paths prepare
        // asynchronously and send a loading message. Any exception is printed, and the state lines
        // after it are skipped.
        try {
            LogUtils.logDebug(TAG + " MediaPlayer playSong path:" + path);
            if (mediaPlayer == null) {
                initPlayer();
                // The player was released, e.g. on losing focus for good, so focus is asked again.
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            // MediaPlayer accepts setDataSource only in its idle state, so a reused player is
            // reset first.
            mediaPlayer.reset();//把各项参数恢复到初始状态
            if (path.contains("http") || path.contains("https")) {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();//进行缓冲
                sendCloudLoading();
            } else {
                LogUtils.logDebug(TAG + " MediaPlayer setDataSource");
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();//预缓冲

            }
            // This lambda replaces the service's own onPrepared listener from initPlayer. It
            // starts playback and progress reporting once the player is prepared.
            mediaPlayer.setOnPreparedListener(mp -> {
                LogUtils.logDebug(TAG + " MediaPlayer onPrepared start");
                mp.start();
                startProgressTimer();
            });
            // The playing state is set and reported right away, before a streamed track has
            // actually started.
            lastPlayerAction = MUSIC_ACTION_PLAY;
            sendPlayingMessage();
            playing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        LogUtils.logDebug(TAG + " MediaPlayer stopSong");
        sendStopMessage();
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            LogUtils.logDebug(TAG + " mMediaPlayer.stop()");

            // Draws the notification with the play icon, because the track has ended.
            updateNotification(MUSIC_ACTION_STOP, playlist.get(currentIndex));

            playing = false;
            lastPlayerAction = MUSIC_ACTION_STOP;

            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            uiHandler.sendEmptyMessage(1);
        }
    }

    public final void updateNotification(int musicAction, MusicBean currentMusic) {
        // The notification image is always the launcher icon, not the track's artwork.
        Bitmap icon = ImageUtils.drawableToBitmap(getResources().getDrawable(R.mipmap.ic_launcher));

        // 只有停止时显示播放图标，其余状态显示暂停图标
        int playOrPause = musicAction != MusicPlayService.MUSIC_ACTION_STOP ? R.mipmap.ic_music_pause : R.mipmap.ic_music_play;
        showForegroundNotification(icon, currentMusic.getTitle(), currentMusic.getArtist(), playOrPause);
    }

    public AudioManager audioManager;
    /**
     * Stays -1 until onCreate reads the device mode. disposeAudioManager restores the mode only
     * when it is 0 or more.
     */
    public int savedAudioMode = -1;
    public NotificationManager notificationManager;
    /**
     * Used by both startForeground and cancelNotification, so every update replaces the same
     * notification.
     */
    public int notificationId = 100;

    /**
     * Each call rebuilds the channel, views and all four PendingIntents, then calls
     * startForeground again, which reposts the notification with the current title, artist and
     * button icon.
     */
    public final void showForegroundNotification(Bitmap icon, String title, String text, int playOrPause) {
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            channel = new NotificationChannel("service", "service", NotificationManager.IMPORTANCE_NONE);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
        intent.setAction("notification_cancelled");
        intent.putExtra("type", 3);
        intent.putExtra("message", "message");
        // Swiping the notification away sends this to NotificationBroadcastReceiver with type 3.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String packageName = getPackageName();
        notificationViews = new RemoteViews(packageName, R.layout.notification);
        if (icon != null) {
            notificationViews.setImageViewBitmap(R.id.image, icon);
        } else {
            notificationViews.setImageViewResource(R.id.image, R.mipmap.ic_launcher);
        }

        if (playOrPause != 0) {
            notificationViews.setImageViewResource(R.id.iv_pause, playOrPause);
        }
        notificationViews.setTextViewText(R.id.title, title);
        notificationViews.setTextViewText(R.id.text, text);
        int flagmutable = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        Intent pauseIntet = new Intent(PAUSE_BROADCAST_NAME);
        pauseIntet.putExtra("FLAG", PAUSE_FLAG);
        // Each button has its own action and request code, 0 to 2, so the three PendingIntents
        // stay distinct.
        PendingIntent pausePI = PendingIntent.getBroadcast(this, 0, pauseIntet, flagmutable);
        notificationViews.setOnClickPendingIntent(R.id.iv_pause, pausePI);

        Intent nextIntet = new Intent(NEXT_BROADCAST_NAME);
        nextIntet.putExtra("FLAG", NEXT_FLAG);
        PendingIntent nextPI = PendingIntent.getBroadcast(this, 1, nextIntet, flagmutable);
        notificationViews.setOnClickPendingIntent(R.id.iv_next, nextPI);

        Intent preIntet = new Intent(PRE_BROADCAST_NAME);
        preIntet.putExtra("FLAG", PRE_FLAG);
        PendingIntent prePI = PendingIntent.getBroadcast(this, 2, preIntet, flagmutable);
        notificationViews.setOnClickPendingIntent(R.id.iv_previous, prePI);


        Intent contentIntent = new Intent(getApplicationContext(), LocalMusicActivity.class);
        contentIntent.putExtra(MUSIC_ID, currentIndex);
        contentIntent.putExtra(MUSIC_STATE, playing);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT refreshes the index and playing extras on the existing PendingIntent
        // with request code 3.
        PendingIntent nofityPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0x03, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "service")
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MIN)
                .setCategory("service")
                .setContentIntent(nofityPendingIntent)
                .setDeleteIntent(pendingIntent)
                .setCustomContentView(notificationViews);
        Notification notification = mBuilder.build();
        // Runs on every notification update, which keeps the service in the foreground while the
        // notification is shown.
        startForeground(notificationId, notification);
    }


    /**
     * Holds the views of the last notification built. ControlBroadcast changes the pause button
     * icon on this object.
     */
    public RemoteViews notificationViews;


    /**
     * Restores the mode saved in onCreate, turns the speaker off, ends Bluetooth SCO if it is on
     * and unloads sound effects. Audio focus is abandoned only when a listener is passed.
     */
    @SuppressLint("WrongConstant")
    public void disposeAudioManager(AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener) {
        if (savedAudioMode >= 0) {
            audioManager.setMode(savedAudioMode);
        }
        audioManager.setSpeakerphoneOn(false);
        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        audioManager.unloadSoundEffects();
        if (mAudioFocusChangeListener != null)
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
    }

    /**
     * Communication mode with Bluetooth SCO on and the speaker off.
     */
    public void setBluetoothAudio() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);

    }

    /**
     * Whatever the argument, SCO is stopped and the speaker turned on. The argument only chooses
     * between communication and normal mode.
     */
    public void routeAudioToBluetooth(boolean isBluetoothConnected) {
        audioManager.setMode(isBluetoothConnected ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        // 设置蓝牙模式为 false, 音频扬声器为 true
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
    }


    /**
     * Widened to long. sendPlayState casts it back to int for arg1.
     */
    public long getCurrentTrackIndex() {
        return currentIndex;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Either state gives the pause icon, because updateNotification switches to the play icon only
     * for STOP. For example, playing false passes PAUSE and still shows pause.
     */
    public final void refreshNotification() {
        MusicBean currentMusic = playlist.get(currentIndex);
        sendTrackInfo(currentIndex);
        updateNotification(playing ? MUSIC_ACTION_PLAY : MUSIC_ACTION_PAUSE, currentMusic);
    }

    /**
     * Built with the looper of the thread that constructs the service, the main thread. Message 0
     * pauses when the sleep timer fires, and message 1 cancels the progress timer.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pausePlayback();
                    break;
                case 1:
                    if (progressTimer != null) {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                    break;
            }

        }
    };

    @Override
    public void onCompletion(MediaPlayer mp) {
        // autoAdvance is only true while a sleep timer is armed. Without one, a finished track
        // is marked and shown stopped, stop is reported and nothing further plays.
        if (autoAdvance)
            advanceByPlayMode();
        else {
            playing = false;
            lastPlayerAction = MUSIC_ACTION_STOP;
            // Passing STOP shows the play icon, and lastPlayerAction STOP makes the next resume
            // reload the track from the start.
            updateNotification(MUSIC_ACTION_STOP, playlist.get(currentIndex));
            sendStopMessage();
        }
    }

    /**
     * Single replays the same index. Random may pick the same index again. Repeat moves to the
     * next local track, and with a one-track list it stops because playNextFrom returns.
     */
    public final void advanceByPlayMode() {
        switch (playMode) {
            case MUSIC_PLAY_MODE_SINGLE:
                playCurrent();
                break;
            case MUSIC_PLAY_MODE_RANDOM:
                if (playlist != null && playlist.size() > 0) {
                    currentIndex = new Random().nextInt(playlist.size());
                    playCurrent();
                }
                break;
            case MUSIC_PLAY_MODE_REPEAT:
                playNextFrom(currentIndex);
                break;
            default:
                break;
        }
    }

    /**
     * 准备后
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCreate() {
        // The order matters: the player exists before focus is requested, since onAudioFocusChange
        // returns early on a null player. The mode is saved before any routing action changes it.
        initPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested at creation. Losing it for good releases the player, and the next
        // playSong creates a new one and requests focus again.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        savedAudioMode = audioManager.getMode();
        // cancelNotification does nothing until this is set.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        registerControlReceiver();
        super.onCreate();
    }

    /**
     * The button PendingIntents send implicit broadcasts with these actions, and this receiver is
     * what turns them into playback calls.
     */
    public final void registerControlReceiver() {
        controlReceiver = new ControlBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PAUSE_BROADCAST_NAME);
        intentFilter.addAction(NEXT_BROADCAST_NAME);
        intentFilter.addAction(PRE_BROADCAST_NAME);
        // From Android 13 the export flag is passed explicitly so the broadcasts from the
        // notification reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(controlReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(controlReceiver,intentFilter);
        }
    }

    /**
     * 初始化MediaPlayer
     */
    public final void initPlayer() {
        // Creates a fresh player and wires this service's error, prepared and completion callbacks
        // to it. playSong calls this only when mediaPlayer is null.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public ControlBroadcast controlReceiver;

    public class ControlBroadcast extends BroadcastReceiver {

        /**
         * Private, so only registerControlReceiver creates instances.
         */
        private ControlBroadcast() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the extra yields -1 and matches no case.
            int flag = intent.getIntExtra("FLAG", -1);
            switch (flag) {
                case PAUSE_FLAG:
                    // Toggles on the playing flag, then sets the button icon on the views built by
                    // the pause or resume call just made.
                    if (playing) {
                        pausePlayback();
                        notificationViews.setImageViewResource(R.id.iv_pause, R.mipmap.ic_music_play);
                    } else {
                        resumePlayback();
                        notificationViews.setImageViewResource(R.id.iv_pause, R.mipmap.ic_music_pause);
                    }
                    break;
                case NEXT_FLAG:
                    playNextFrom(currentIndex);
                    break;
                case PRE_FLAG:
                    playPreviousFrom(currentIndex);
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        // Stops and releases the player, removes the foreground notification and cancels progress
        // reporting.
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        cancelNotification();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion for it.
        return true;
    }


    public void cancelNotification() {
        if (notificationManager == null) {
            return;
        }
        // stopForeground(true) also removes the notification, and the cancel then clears any
        // notification left under the same id.
        stopForeground(true);
        notificationManager.cancel(notificationId);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (mediaPlayer == null) {// 资源为空，不再重新播放
            LogUtils.logDebug(TAG + " onAudioFocusChange mMediaPlayer = null");
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:// 失去焦点
                // Releases the player for good, so playSong must build a new one and ask for focus
                // again.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                // Playback ended with the focus, so the flag, the notification and the listener
                // show it stopped.
                if (playing) {
                    playing = false;
                    updateNotification(MUSIC_ACTION_STOP, playlist.get(currentIndex));
                    sendStopMessage();
                }
                break;
            // Pauses without clearing playing, so a later AUDIOFOCUS_GAIN resumes playback.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 短暂失去焦点
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:// 获取焦点
                // Regaining focus restarts only playback that a loss paused, not one the user
                // paused or stopped.
                if (playing)
                    mediaPlayer.start();
                // Also undoes the 0.1 duck volume and the mute action.
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            // Ducking drops the volume to 10 percent until focus comes back.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.setVolume(0.1f, 0.1f);
                }
                break;
        }
    }

    /**
     * Returns the service's flag, not the player's state, so it can be true while a streamed track
     * is still buffering.
     */
    public boolean isPlaying() {
        return playing;
    }
}
