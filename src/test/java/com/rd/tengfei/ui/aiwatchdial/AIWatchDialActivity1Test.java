package com.rd.tengfei.ui.aiwatchdial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AI dial screen offers the server's image styles; the one picked is kept for the watch's AI dials. */
@RunWith(RobolectricTestRunner.class)
public class AIWatchDialActivity1Test {

    @Test
    public void pickedStyleIsKept() {
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        BleSpUtils.getInstance().saveWatchDial(new Gson().fromJson("{\"width\":466,\"height\":466}", WatchDialBean.class));
        HttpRoundTrip.registerAndUse("aidial");
        LocalServer.addAiStyle(1, "Ink", "ink");
        LocalServer.addAiStyle(2, "Oil", "oil");
        AIWatchDialActivity1 activity = Robolectric.buildActivity(AIWatchDialActivity1.class).setup().get();
        RecyclerView list = activity.getBinding().layoutAiWatchDialStyle.binding.recyclerViewStyle;
        long end = System.currentTimeMillis() + 30000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        assertEquals("oil", BleSpUtils.getInstance().getAiWatchDialStyleBean().getStyle());
    }
}
