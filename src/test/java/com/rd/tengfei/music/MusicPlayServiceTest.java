package com.rd.tengfei.music;

import static org.junit.Assert.assertEquals;

import com.rd.rdbluetooth.bean.MusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Next and previous skip remote tracks. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {

    private static MusicBean track(String path) {
        MusicBean bean = new MusicBean();
        bean.path = path;
        return bean;
    }

    @Test
    public void nextAndPreviousInAllRemoteListKeepTheTrack() {
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class).get();
        service.playlist.add(track("http://example.com/a.mp3"));
        service.playlist.add(track("https://example.com/b.mp3"));
        service.playlist.add(track("http://example.com/c.mp3"));
        service.currentIndex = 1;
        service.playNextFrom(service.currentIndex);
        service.playPreviousFrom(service.currentIndex);
        assertEquals(1, service.currentIndex);
    }
}
