package com.rd.tengfei.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.rd.rdhttp.server.LocalServer;
import com.rd.rdutils.FileUtils;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.adapter.record.RecordListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** From the start, with the JieLi watch bound from the scan: its recordings listed; a tapped one the watch allows is downloaded and played; Play/Pause pauses and resumes it. */
@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {

    @Test
    public void aRecordingOfTheWatchIsDownloadedAndPlayed() throws Exception {
        LocalServer.start();
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.bind(main, true);
        StartRunner.click(main, "tab_device");
        RecordListActivity activity = (RecordListActivity) StartRunner.click(main, "mi_record");
        // The watch's RECORD folder, browsed to its end: the wait dialog gone, the list saved for the player screen.
        StartRunner.awaitRunning(() -> activity.recordList != null && activity.recordList.size() == 1 && !activity.waitDialog.isShowing());
        assertEquals("REC1.MP3", activity.recordList.get(0).getName());
        assertFalse("No recordings under a listed recording", activity.binding.tvNoData.isShown());

        StartRunner.drain();
        ShadowLooper.idleMainLooper();
        // Her tap on the row: not on the phone, so the watch is asked (02 1F 01) and allows it.
        StartRunner.tap(((RecordListAdapter.DataViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.clRecord);
        StartRunner.awaitRunning(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("position", -1));

        File saved = new File(FileUtils.getRecordDir(activity), "REC1.MP3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        RecordPlayActivity player = (RecordPlayActivity) StartRunner.follow(activity);
        StartRunner.awaitRunning(() -> player.mediaPlayer != null && player.mediaPlayer.isPlaying());
        assertEquals("REC1", new String(Files.readAllBytes(saved.toPath())));
        assertTrue(player.mediaPlayer.isPlaying());
        StartRunner.tap(player.binding.ivPlay); // Play/Pause
        assertFalse(player.mediaPlayer.isPlaying());
        StartRunner.tap(player.binding.ivPlay);
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
