package com.rd.tengfei.ui.aiwatchdial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.server.LocalServer;
import com.rd.tengfei.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the AI dial screen opens from the Device tab once the bound watch told its dial size in its sync, offers
 * the server's image styles, and keeps the one picked for the watch's AI dials.
 */
@RunWith(RobolectricTestRunner.class)
public class AIWatchDialActivity1Test {

    @Test
    public void opensWithTheWatchsDialSizeAndKeepsThePickedStyle() throws Exception {
        LocalServer.start(); // no one signed in
        LocalServer.addAiStyle(1, "Ink", "ink");
        LocalServer.addAiStyle(2, "Oil", "oil");
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.bind(main);
        StartRunner.await(() -> BleSpUtils.getInstance().getWatchDial().getWidth() > 0);
        AIWatchDialActivity1 activity = (AIWatchDialActivity1) StartRunner.click(StartRunner.click(main, "tab_device"), "mi_ai_watchdial");
        RecyclerView list = activity.getBinding().layoutAiWatchDialStyle.binding.recyclerViewStyle;
        StartRunner.await(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        StartRunner.tap(list.getChildAt(1));
        assertEquals("oil", BleSpUtils.getInstance().getAiWatchDialStyleBean().getStyle());
    }
}
