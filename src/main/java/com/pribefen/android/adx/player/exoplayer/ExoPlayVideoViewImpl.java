/*
 * Shows an ExoPlayer video inside a LinearLayout: initView inflates the layout, builds a
 * VideoPlayerManager around the PlayerView and makes this view the listener for player events,
 * which it forwards to playListener. A ProgressHandler polls the player every 800 ms and reports
 * the 25, 50 and 75 percent milestones once each per view, then stops polling. Window visibility
 * drives the lifecycle: becoming visible rebuilds a released player or resumes the current one
 * unless manualPause is set, and becoming hidden pauses without setting it. Detaching and
 * completing both release the player and the handler, and completion also sets manualPause.
 */
package com.pribefen.android.adx.player.exoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pribefen.android.adx.R;
import com.pribefen.android.adx.core.model.AdxNativeAd;
import com.pribefen.android.adx.core.model.PlayVideo;
import com.pribefen.android.adx.player.AdxVideoView;
import com.pribefen.android.adx.service.AdxAppContext;
import com.pribefen.android.adx.thirdpart.exoplayer.core.SimpleExoPlayer;
import com.pribefen.android.adx.thirdpart.exoplayer.ui.PlayerView;
import com.pribefen.android.adx.utils.AdxLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Callers control it through PlayVideo, it receives poll starts through VideViewProgressListener,
 * and it receives player events through VideoPlayWholeListener, which it relays to playListener
 * when one is set.
 */
@SuppressWarnings("FieldCanBeLocal")
public class ExoPlayVideoViewImpl extends LinearLayout
        implements PlayVideo, AdxVideoView.VideViewProgressListener, AdxNativeAd.VideoPlayWholeListener {

    /**
     * Each view has its own map. Once a milestone is set to true it stays true, so each milestone
     * fires at most once per view.
     */
    public final HashMap<Integer, Boolean> progressFlags = new HashMap<>();
    public AdxNativeAd.AdInteractionListener interactionListener;
    public AdxNativeAd.VideoPlayWholeListener playListener;
    /**
     * Created by initView when absent and set to null by release, by detach and once all
     * milestones are reported; each poll step reschedules only while this is non-null, so nulling
     * it ends polling.
     */
    public ProgressHandler progressHandler;
    /**
     * Null means released: pause, reStart, stop, start and setVolume then do nothing, and the next
     * visible transition rebuilds the player.
     */
    public VideoPlayerManager playerManager;
    public String videoUrl;
    public boolean autoPlay;
    /**
     * Set by pause(manual) and by onVideoPlayComplete; while true, becoming visible neither
     * rebuilds nor resumes playback.
     */
    public boolean manualPause;

    {
        // Only these three keys start false, and tryMarkProgress acts only on FALSE values. The
        // map is never reset, so milestones already reported are not reported again after a
        // rebuild.
        progressFlags.put(25, false);
        progressFlags.put(50, false);
        progressFlags.put(75, false);
    }

    public ExoPlayVideoViewImpl(Context context, String videoUrl,
                                boolean autoPlay,
                                AdxNativeAd.AdInteractionListener listener,
                                AdxNativeAd.VideoPlayWholeListener playListener) {
        super(context);
        // setup must run before initView, because initView passes videoUrl, autoPlay and
        // interactionListener on to VideoPlayerManager.bind.
        setup(videoUrl, autoPlay, listener, playListener);
        initView(context);
    }

    public final void setup(String videoUrl,
                            boolean autoPlay,
                            AdxNativeAd.AdInteractionListener listener,
                            AdxNativeAd.VideoPlayWholeListener playListener) {
        this.videoUrl = videoUrl;
        this.autoPlay = autoPlay;
        this.interactionListener = listener;
        this.playListener = playListener;
    }

    @Override
    public final void onAttachedToWindow() {
        AdxLog.log("onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdxLog.log("onDetachedFromWindow");
        // This leaves playerManager null, so if the view is attached again and becomes visible, a
        // new player is built through initView.
        release();
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
            progressHandler.removeCallbacks(null);
        }
        progressHandler = null;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean isShow;
        if (visibility == VISIBLE) {
            isShow = true;
        } else {
            isShow = false;
        }
        AdxLog.logInfo("onWindowVisibilityChanged  isShow = " + isShow
                + " , isManualPause = " + manualPause
                + " isRelease = " + (playerManager == null)
                + " - " + hashCode());
        if (isShow) {
            if (!manualPause) {
                // A null manager means the player was released, for example on detach. It is
                // rebuilt with the application context and played from position 0.
                if (playerManager == null) {
                    AdxLog.logInfo("onWindowVisibilityChanged init and start " + hashCode());
                    initView(AdxAppContext.appContext);
                    VideoPlayerManager manager = playerManager;
                    AdxLog.log("start " + manager.mediaSource);
                    // Without a media source the player is only told to play when ready, with no
                    // seek or prepare.
                    if (manager.mediaSource != null) {
                        manager.player.seekTo(0L);
                        manager.player.prepare(manager.mediaSource);
                    }
                    manager.player.setPlayWhenReady(true);
                } else {
                    // Resumes the existing player and queues the next progress tick 800 ms later.
                    reStart();
                    if (progressHandler != null) {
                        progressHandler.removeCallbacks(null);
                        progressHandler.sendEmptyMessageDelayed(1, 800L);
                    }
                }
            }
        } else {
            if (playerManager != null) {
                SimpleExoPlayer player = playerManager.player;
                if (player != null && player.getPlayWhenReady()) {
                    // pause(false) leaves manualPause false, so becoming visible again resumes
                    // playback on its own.
                    pause(false);
                }
            }
        }
    }

    @SuppressWarnings("SuspiciousAccessorMethodCalls")
    public static final class ProgressHandler extends Handler {

        /**
         * Held softly, so queued messages do not keep the view strongly reachable; once get()
         * returns null the tick does nothing and is not rescheduled.
         */
        public final SoftReference<ExoPlayVideoViewImpl> viewRef;

        public ProgressHandler(ExoPlayVideoViewImpl ref) {
            viewRef = new SoftReference<>(ref);
        }

        @Override
        public final void dispatchMessage(Message msg) {
            // Runs for every message sent to this handler, whatever its what value, after the base
            // dispatch.
            super.dispatchMessage(msg);
            if (viewRef.get() != null) {
                final ExoPlayVideoViewImpl impl = viewRef.get();
                // 25/50/75 三个进度都已上报后停止轮询
                if (Boolean.TRUE.equals(impl.progressFlags.get(25)) && Boolean.TRUE.equals(impl.progressFlags.get(50))
                        && Boolean.TRUE.equals(impl.progressFlags.get(75))) {
                    AdxLog.log("hasUpload success");
                    if (impl.progressHandler != null) {
                        impl.progressHandler.removeMessages(1);
                        impl.progressHandler.removeCallbacks(null);
                    }
                    // A null handler also skips the reschedule at the end of this tick.
                    impl.progressHandler = null;
                }
                if (impl.playerManager == null) {
                    AdxLog.log("playerManager is null");
                } else {
                    SimpleExoPlayer player = impl.playerManager.player;
                    // With no player, pos and duration both stay 1, so progress works out to 100
                    // and the next unmarked milestone is reported.
                    long duration = 1L;
                    long pos = (player == null ? 1L : player.getCurrentPosition());
                    // Milestones are checked and marked only while a playListener is set; without
                    // one the flags stay false and polling goes on.
                    if (impl.playListener != null) {
                        SimpleExoPlayer durationPlayer = impl.playerManager.player;
                        if (durationPlayer != null) {
                            duration = durationPlayer.getDuration();
                        }
                        if (duration > 0L) {
                            // Whole percent, truncated: 7,499 ms of 30,000 ms gives 24, so 25 is
                            // not reached yet, while 7,500 ms gives 25. A duration of 0 or a
                            // negative unknown value skips reporting for this tick.
                            long progress = pos * 100L / duration;
                            // The else-if chain reports at most one milestone per tick. A
                            // milestone is reported on the first tick at or past it, so a tick
                            // that jumps past it still reports it.
                            if (impl.tryMarkProgress(25, progress)) {
                                impl.playListener.onVideoProgress(25);
                                AdxLog.log("onVideoProgress 25");
                            } else if (impl.tryMarkProgress(50, progress)) {
                                impl.playListener.onVideoProgress(50);
                                AdxLog.log("onVideoProgress 50");
                            } else if (impl.tryMarkProgress(75, progress)) {
                                impl.playListener.onVideoProgress(75);
                                AdxLog.log("onVideoProgress 75");
                                if (impl.progressHandler != null) {
                                    impl.progressHandler.removeMessages(1);
                                    impl.progressHandler.removeCallbacks(null);
                                }
                                // After 75 is reported the handler is dropped, so the reschedule
                                // below is skipped and polling ends.
                                impl.progressHandler = null;
                            }
                        }
                    }
                }
                // This reschedule is what makes the poll repeat: one new tick 800 ms later, as
                // long as the view still holds a handler.
                ExoPlayVideoViewImpl current = viewRef.get();
                if (current.progressHandler != null) {
                    current.progressHandler.removeCallbacks(null);
                    current.progressHandler.sendEmptyMessageDelayed(1, 800L);
                }
            }
        }
    }

    @Override
    public final void initProgress(int post) {
    }

    @Override
    public final void startProgress(int pos) {
        AdxLog.log("startProgress pos " + pos);
        // The pos argument is only logged. A null handler, after release or after all milestones,
        // makes this do nothing.
        if (progressHandler != null) {
            progressHandler.removeCallbacks(null);
            progressHandler.sendEmptyMessageDelayed(1, 800L);
        }
    }

    @Override
    public final void pause(boolean manual) {
        // manualPause stays true until pause is called again with false; reStart does not clear
        // it.
        manualPause = manual;
        if (playerManager != null) {
            SimpleExoPlayer player = playerManager.player;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void reStart() {
        if (playerManager != null) {
            SimpleExoPlayer player = playerManager.player;
            if (player != null) {
                // Resumes from the current position without seeking, and leaves manualPause as it
                // is.
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public final void stop() {
        if (playerManager != null) {
            SimpleExoPlayer player = playerManager.player;
            if (player != null) {
                player.stop();
            }
        }
    }


    @Override
    public final void release() {
        if (playerManager != null) {
            SimpleExoPlayer player = playerManager.player;
            if (player != null) {
                player.release();
            }
            AdxLog.log("EXOPLAYER_STATE_RELEASE");
            // After this, pause, reStart, stop, start and setVolume do nothing until initView
            // builds a new manager.
            playerManager = null;
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
            progressHandler.removeCallbacks(null);
        }
        progressHandler = null;
    }

    @Override
    public void setVolume(boolean isMute) {
        if (playerManager != null) {
            SimpleExoPlayer player = playerManager.player;
            if (player != null) {
                if (isMute) {
                    // Mute is volume 0 and unmute is full volume 1; there is no level in between.
                    player.setVolume(0.0F);
                } else {
                    player.setVolume(1.0F);
                }
            }
        }
    }

    @Override
    public final void start() {
        if (playerManager != null) {
            AdxLog.log("start " + playerManager.mediaSource);
            // With a media source, playback restarts from the beginning; without one, the player
            // only resumes.
            if (playerManager.mediaSource != null) {
                playerManager.player.seekTo(0L);
                playerManager.player.prepare(playerManager.mediaSource);
            }
            playerManager.player.setPlayWhenReady(true);
        }
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public final int status() {
        return 0;
    }

    @Override
    public int getCurrentTime() {
        return 0;
    }

    @Override
    public int getTotalTime() {
        return 0;
    }

    @Override
    public final void onVideoPlayReady() {
        if (playListener != null) {
            playListener.onVideoPlayReady();
        }
    }

    @Override
    public final void onVideoPlayComplete() {
        // manualPause is set before release, so the next visible transition neither rebuilds the
        // player nor replays the finished video.
        manualPause = true;
        release();
        if (playListener != null) {
            playListener.onVideoPlayComplete();
        }
    }

    @Override
    public final void onVideoPlayError(int errorCode, int errorExtra) {
        if (playListener != null) {
            playListener.onVideoPlayError(errorCode, errorExtra);
        }
    }

    @Override
    public final void onVideoPlayStart() {
        if (playListener != null) {
            playListener.onVideoPlayStart();
        }
    }

    @Override
    public final void onVideoPlayResume() {
        if (playListener != null) {
            playListener.onVideoPlayResume();
        }
    }

    @Override
    public final void onVideoPlayPause() {
        if (playListener != null) {
            playListener.onVideoPlayPause();
        }
    }

    @Override
    public final void onVideoProgress(int progress) {
        if (playListener != null) {
            playListener.onVideoProgress(progress);
        }
    }

    @SuppressLint("MissingInflatedId")
    public final void initView(Context context) {
        // A rebuild after release drops the earlier views, so the lookup below finds the new one.
        removeAllViews();
        // With attachToRoot true, inflate returns this layout itself, so findViewById searches its
        // newly added children.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.adx_exo_video_view_layout, this, true);
        // An existing handler is kept across rebuilds; a new one is made only after release or
        // detach has set it to null.
        if (progressHandler == null) {
            progressHandler = new ProgressHandler(this);
        }
        final PlayerView playerView = (PlayerView) view.findViewById(R.id.myPlayer);
        // Each call builds a new manager. This view is passed to bind twice as a listener, so the
        // player can call back into its progress and play-event methods.
        playerManager = new VideoPlayerManager(context);
        playerManager.bind(context, playerView, this.videoUrl, this.autoPlay, this, interactionListener, this);
    }

    /**
     * Returns true only on the first tick whose percent is at least progressNum, and it flips this
     * view's flag so later ticks return false.
     */
    public boolean tryMarkProgress(int progressNum, long progress) {
        // Boolean.FALSE.equals also covers missing keys: get(30) returns null, so 30 never marks.
        // With progress 60 and all flags false, 25 is marked on this tick and 50 on the next,
        // because the caller's else-if chain asks in order.
        if (Boolean.FALSE.equals(progressFlags.get(progressNum)) && progress >= progressNum) {
            progressFlags.put(progressNum, true);
            return true;
        }
        return false;
    }
}
