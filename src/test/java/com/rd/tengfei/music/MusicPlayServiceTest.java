/*
 * Robolectric tests for MusicPlayService that drive it through binder actions, a broadcast and its
 * audio-focus callback. Most start from playingService, which registers a 1 s local track, gives
 * every player made afterwards device-like wrong-state handling, queues the track and runs the
 * main looper until it plays. Each test then runs one sequence of actions and checks the player's
 * state, the current index, the sleep Timer or the last focus request.
 */
package com.rd.tengfei.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.media.AudioManager;

import com.rd.rdbluetooth.bean.MusicBean;
import com.rd.tengfei.bdnotification.IMusicPlayer;
import com.rd.tengfei.bdnotification.IMusicPlayerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

/** Next and previous skip remote tracks; play, pause, stop and audio focus keep the player usable. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {

    private static final String PATH = "/sdcard/Music/a.mp3";

    private static MusicBean track(String path) {
        MusicBean bean = new MusicBean();
        bean.path = path;
        return bean;
    }

    /** A service playing one local 1 s track, whose players treat calls in a wrong state as a device does. */
    private static MusicPlayService playingService() throws Exception {
        // MediaInfo takes a duration and a preparation delay: 1000 ms and 0 here, so the track
        // prepares on the next idle and ends after 1 s of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The create listener fires for every player made from now on, so players the service
        // creates later get this behaviour too.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class).create().get();
        ((IMusicPlayer) service.mBinder).registerListener(new IMusicPlayerListener.Default());
        service.playlist.add(track(PATH));
        service.playCurrent();
        // The player reports the track prepared from the main looper, which starts it.
        shadowMainLooper().idle();
        return service;
    }

    @Test
    public void nextAndPreviousInAllRemoteListKeepTheTrack() {
        // Built without create(), so the service's onCreate never runs; only the playlist and
        // index fields are used.
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class).get();
        service.playlist.add(track("http://example.com/a.mp3"));
        service.playlist.add(track("https://example.com/b.mp3"));
        service.playlist.add(track("http://example.com/c.mp3"));
        service.currentIndex = 1;
        // Starting from the middle entry, a step forward then a step back must leave the index at
        // 1; each call is passed the index the previous one left.
        service.playNextFrom(service.currentIndex);
        service.playPreviousFrom(service.currentIndex);
        assertEquals(1, service.currentIndex);
    }

    @Test
    public void notificationPlayButtonPlaysAgainAfterTheTrackEnded() throws Exception {
        MusicPlayService service = playingService();
        // 1000 ms of looper time matches the track's length, so the player reaches its end before
        // the button is pressed.
        shadowMainLooper().idleFor(Duration.ofMillis(1000));
        service.sendBroadcast(new Intent("com.ldw.music.pause.broadcast").putExtra("FLAG", 1));
        shadowMainLooper().idle();
        // True only if the broadcast started the ended track again.
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void changedSleepTimeDropsTheEarlierOne() throws Exception {
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class).create().get();
        IMusicPlayer player = (IMusicPlayer) service.mBinder;
        player.action(MusicPlayService.MUSIC_ACTION_SET_PLAYTIME, "1:00");
        // Kept so the test can probe this Timer after the second setting replaces it.
        Timer first = service.sleepTimer;
        player.action(MusicPlayService.MUSIC_ACTION_SET_PLAYTIME, "2:00");
        // Only a cancelled Timer refuses a task, and cancelling it discarded the 1:00 pause.
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void permanentFocusLossShowsStoppedAndPlayingAgainRequestsFocus() throws Exception {
        MusicPlayService service = playingService();
        Object focusAtStart = shadowOf(service.audioManager).getLastAudioFocusRequest();
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.isPlaying());
        ((IMusicPlayer) service.mBinder).action(MusicPlayService.MUSIC_ACTION_CONTINUE_PLAY, "");
        // A new request object shows that continuing asked for focus again after the permanent
        // loss.
        assertNotSame(focusAtStart, shadowOf(service.audioManager).getLastAudioFocusRequest());
    }

    @Test
    public void focusBackAfterAShortLossLeavesAPausedTrackPaused() throws Exception {
        MusicPlayService service = playingService();
        ((IMusicPlayer) service.mBinder).action(MusicPlayService.MUSIC_ACTION_PAUSE, "");
        // The pause comes first, so the gain that ends the short loss must not resume a track that
        // was paused on purpose.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(service.mediaPlayer.isPlaying());
    }

    @Test
    public void continuePlayAfterStopPlaysAgain() throws Exception {
        MusicPlayService service = playingService();
        IMusicPlayer player = (IMusicPlayer) service.mBinder;
        player.action(MusicPlayService.MUSIC_ACTION_STOP, "");
        player.action(MusicPlayService.MUSIC_ACTION_CONTINUE_PLAY, "");
        // Continuing after a stop has to prepare the player again, which completes only when the
        // main looper runs.
        shadowMainLooper().idle();
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void actionsAfterFocusLossReleasedThePlayerDoNotThrow() throws Exception {
        // Created without playingService, so no track is set up before focus is lost.
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class).create().get();
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        IMusicPlayer player = (IMusicPlayer) service.mBinder;
        player.action(MusicPlayService.MUSIC_ACTION_PLAYACTIVITY_STOP, "");
        player.action(MusicPlayService.MUSIC_ACTION_MUTE, "");
        // A null player shows the loss released it and that neither action made a new one.
        assertNull(service.mediaPlayer);
    }
}
