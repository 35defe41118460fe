/*
 * Checks the MTK text protocol in both directions: frames from MtkSendUtils are captured through
 * the WearableManager link, and incoming frames are parsed by DataAnalysisUtils, either directly
 * through parse or via WearableManager.receive to the EXCDController listener. Every frame is a
 * header, the body length, a space and the body. GET frames with this header are answered with a
 * RET,GET ack in sent, while the SET, SEND and RET frames parsed here and the foreign-header frame
 * are not.
 */
package com.rd.rdmtk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.mediatek.wearable.WearableManager;
import com.rd.rdmtk.MtkBase;
import com.rd.rdmtk.bean.agreement.MtkBatteryBean;
import com.rd.rdmtk.bean.agreement.MtkBean;
import com.rd.rdmtk.bean.agreement.MtkBeanEnum;
import com.rd.rdmtk.bean.agreement.MtkEcgBean;
import com.rd.rdmtk.bean.agreement.MtkUnitBean;
import com.rd.rdmtk.bean.agreement.MtkWatchInfoBean;
import com.rd.rdmtk.bean.agreement.WatchDialDownloadBean;
import com.rd.rdmtk.bean.send.MtkUserBean;
import com.rd.rdmtk.listener.MtkListener;
import com.rd.rdmtk.utils.EXCDController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The MTK text protocol: frames sent through MtkSendUtils and frames parsed by DataAnalysisUtils. */
@RunWith(RobolectricTestRunner.class)
public class MtkWireFormatTest {
    private static final String HEAD = MtkBase.HEAD_RDFit + " 0 0 ";
    /**
     * Decoded as US-ASCII; for the weather frame only its ASCII header and length are compared.
     */
    private final List<String> sent = new ArrayList<>();
    private Context context;
    private EXCDController controller;
    private DataAnalysisUtils parser;

    @Before
    public void connectStandInWatch() {
        context = RuntimeEnvironment.getApplication();
        MtkBase.head = MtkBase.HEAD_RDFit;
        controller = EXCDController.obtainInstance(context);
        WearableManager manager = WearableManager.w();
        manager.f(controller);
        manager.setLink(frame -> sent.add(new String(frame, StandardCharsets.US_ASCII)), 0);
        manager.N(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        manager.m();
        // The parser sends its own acks: GET frames given to parse show up in sent too.
        parser = new DataAnalysisUtils(context);
    }

    @After
    public void disconnect() {
        // Clears the listener from frameFromWatchReachesListenerAsBean so it keeps no link to that
        // test's list.
        controller.setListener(null);
        WearableManager.w().r();
        WearableManager.w().L(controller);
    }

    private MtkBean parse(String body) {
        return parser.parseReceivedData((HEAD + body.length() + " " + body).getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void settingIsFramedAsHeaderAndAsciiCommand() {
        MtkSendUtils.setUser(context, new MtkUserBean(8000, 1, 175, 70));
        // The body SET,20,8000|1|175|70 is 20 chars, giving HEAD + "20 "; the user fields follow
        // the constructor order.
        assertEquals(Arrays.asList(HEAD + "20 SET,20,8000|1|175|70"), sent);
    }

    @Test
    public void frameFromWatchReachesListenerAsBean() {
        final List<MtkBean> beans = new ArrayList<>();
        controller.setListener(new MtkListener() {
            @Override public void onProgress(int progress, int max) { }
            @Override public void onBeanReceived(MtkBean data) { beans.add(data); }
        });
        String body = "GET,0,1.2.3|5|1,101100000000011,2|3|0|0,3900|3|0,8000|1|175|70,1|8|0|22|0|30";
        // Sent through WearableManager.receive, so the bean reaches the listener by way of the
        // controller, not by a direct parse.
        WearableManager.w().receive((HEAD + body.length() + " " + body).getBytes(StandardCharsets.US_ASCII));

        MtkWatchInfoBean info = (MtkWatchInfoBean) beans.get(0);
        assertEquals("1.2.3", info.firmwareVersion());
        assertTrue(info.isStepSupported() && info.isSleepSupported() && info.isBleBondSupported());
        assertEquals(false, info.isSportSupported());
        assertEquals(175, info.getUserBean().height_cm);
        assertEquals(30, info.autoHeart().time);
        // GET replies are acknowledged with the command word and index.
        assertEquals(Arrays.asList(HEAD + "9 RET,GET,0"), sent);
    }

    @Test
    public void setSendAndRetBranches() {
        MtkUnitBean unit = (MtkUnitBean) parse("SET,45,1|0");
        assertEquals(1, unit.measureUnit());
        assertEquals(0, unit.tempUnit());

        MtkBatteryBean battery = (MtkBatteryBean) parse("SEND,23,3|1");
        // Level 3 reads back as 60.
        assertEquals(60, battery.getLevel());
        // SET,45, parsed above, also left nothing, so neither frame was acked.
        assertTrue("SEND data is not acknowledged", sent.isEmpty());

        final List<WatchDialDownloadBean> dial = new ArrayList<>();
        parser.setListener(dial::add);
        // RET frames go to the listener set on the parser, and parse returns a plain MtkBean.
        assertEquals(MtkBeanEnum.MtkBean, parse("RET,SET,81,3,1").getType());
        // dataList is the whole body split at commas, with RET and SET included.
        assertEquals(Arrays.asList("RET", "SET", "81", "3", "1"), dial.get(0).dataList);
    }

    @Test
    public void ecgPacketsAreJoinedAndEachAcknowledged() {
        MtkEcgBean first = (MtkEcgBean) parse("GET,30,2,1,#2026-12-15|10:00:00|12,15");
        assertTrue(first.getDataList().isEmpty());
        MtkEcgBean last = (MtkEcgBean) parse("GET,30,2,2,20");

        assertEquals(1, last.getDataList().size());
        // 12 and 15 from the first packet and 20 from the second join into one record; the fields
        // before 12 are not among the values.
        assertEquals(Arrays.asList(12, 15, 20), last.getDataList().get(0).values);
        // Each packet is acked with the command word and its first three fields, 14 chars.
        assertEquals(Arrays.asList(HEAD + "14 RET,GET,30,2,1", HEAD + "14 RET,GET,30,2,2"), sent);
    }

    @Test
    public void ecgMinimumKeepsAZeroSample() {
        MtkEcgBean ecg = (MtkEcgBean) parse("GET,30,1,1,#2026-12-15|10:00:00|0,5,3");
        // The min is 0, so a zero sample is counted and not skipped as empty.
        assertEquals(0, ecg.getDataList().get(0).getMin());
        assertEquals(5, ecg.getDataList().get(0).getMax());
    }

    @Test
    public void weatherLengthCountsUtf8Bytes() {
        MtkSendUtils.setWeather(context, "北京|25");
        // WEATHER;北京|25 is 15 chars but 17 UTF-8 bytes, since each of the two CJK characters takes
        // 3, so the length field must read 17.
        assertTrue(sent.get(0), sent.get(0).startsWith(HEAD + "WEATHER;北京|25".getBytes(StandardCharsets.UTF_8).length + " "));
    }

    @Test
    public void frameWithOtherHeaderGivesDefaultBean() {
        // The header differs from HEAD_RDFit, so the GET,20 body gives only the default bean and
        // no ack.
        MtkBean bean = parser.parseReceivedData("TI_BAND ti_band 0 0 6 GET,20".getBytes(StandardCharsets.US_ASCII));
        assertEquals(MtkBeanEnum.MtkBean, bean.getType());
        assertTrue(sent.isEmpty());
    }
}
