/*
 * Checks MyWatchHandle on its own: a local server holds system dial 4501, the saved watch dial
 * record lists 4501 as a system dial with no custom images, and a stub view records each
 * showDialList call. applyDialList with one cloud dial must return true and lead to exactly one
 * list for the view, after which the handle is released.
 */
package com.rd.tengfei.ui.watchdial.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdpresenter.view.dial.MyWatchDialView;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.tengfei.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** The watch's dials listed from the server's previews. */
@RunWith(RobolectricTestRunner.class)
public class MyWatchHandleTest {
    /**
     * The handle reaches this IO scope through the supplier lambda passed to it.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /** A watch with a system dial and no custom dials: the fetched previews still end in a list for the view. */
    @Test
    public void aSystemDialWithoutCustomDialsEndsInAList() {
        HttpRoundTrip.useToken(null);
        // MMKV is set up with the application before the watch dial record is saved.
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        LocalServer.addDial("4501", "System", "1", "F9", "0", "1", new byte[]{1});
        // JSON naming 4501 as the only system dial and an empty customWatchImgPath map.
        BleSpUtils.getInstance().saveWatchDial(new Gson().fromJson(
                "{\"systemWatchIds\":[4501],\"customWatchImgPath\":{}}", WatchDialBean.class));
        List<ArrayList<DialData>> shown = new ArrayList<>();
        MyWatchHandle handle = new MyWatchHandle(() -> scope, new MyWatchDialView() {
            @Override
            public void showDialList(ArrayList<DialData> list) {
                shown.add(list);
            }
        });
        DialData cloud = new DialData();
        cloud.setDialId("4502");

        // Wrapped in an ArrayList because List.of gives an unmodifiable list.
        assertTrue(handle.applyDialList(new ArrayList<>(List.of(cloud))));
        StartRunner.await(() -> !shown.isEmpty());
        // Exactly one showDialList call is expected.
        assertEquals(1, shown.size());
        handle.release();
    }
}
