package com.rd.tengfei.ui.record;

import com.rd.rdbluetooth.main.WatchLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.rd.rdbluetooth.event.RecordStatusEvent;
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.reposity.EventDispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The watch's recordings are listed; a tapped one not on the phone is downloaded from the watch and played. */
@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {

    private static Object field(Class<?> c, Object o, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @SuppressWarnings("unchecked")
    private static void connectJieliWatchHolding(String... recordings) throws Exception {
        WatchLink.connectJieli();
        // The watch records these itself; the session stand-in only knows files it holds.
        Object session = field(WatchOpImpl.class, null, "session");
        Map<String, FatFile> files = (Map<String, FatFile>) field(WatchOpImpl.class, session, "fatFiles");
        for (String name : recordings) files.put("/RECORD/" + name, new FatFile("/RECORD/" + name, name.getBytes()));
    }

    @After
    public void release() {
        JLWatchSystemManager.getInstance().release();
    }

    @Test
    public void recordingsOfTheWatchAreListedAndATappedOneIsDownloadedAndPlayed() throws Exception {
        connectJieliWatchHolding("REC1.MP3", "REC2.MP3");
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // folder browse, first page, end of paging

        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("REC2.MP3", activity.recordList.get(1).getName());
        assertEquals(2, activity.getBleSpUtils().getRecordList().size());

        activity.recordAdapter.itemClickListener.onItemClick(1); // not on the phone: the watch is asked first
        EventDispatcher.getInstance().post(new RecordStatusEvent(0)); // the watch allows it
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, play.getIntExtra("position", -1));

        File saved = new File(FileUtils.getRecordDir(activity), "REC2.MP3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        RecordPlayActivity player = Robolectric.buildActivity(RecordPlayActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("REC2.MP3", player.binding.tvName.getText().toString());
        assertEquals("REC2.MP3", new String(Files.readAllBytes(saved.toPath())));
        assertEquals("REC2.MP3", activity.getBleSpUtils().getDownloadedRecords().get(0).getName());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("00:05", player.binding.tvDuration.getText().toString());
    }
}
