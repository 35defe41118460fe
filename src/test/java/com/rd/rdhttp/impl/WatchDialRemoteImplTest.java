/*
 * Tests the dial-market and IR remote-control requests against LocalServer, plus one path through
 * the presenter. Dials are seeded with addDial and IR models with addIrModel. They are then read
 * back through WatchDialImpl, RemoteControlImpl and direct OkHttp downloads. The presenter test
 * drives MainDevicePresenter with a FakeView, which returns prepared answers by key and records
 * each view call so the test can wait for it and read its arguments.
 */
package com.rd.rdhttp.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.remotecontrol.BrandReq;
import com.rd.rdhttp.bean.http.remotecontrol.BrandRes;
import com.rd.rdhttp.bean.http.remotecontrol.DeviceReq;
import com.rd.rdhttp.bean.http.remotecontrol.DeviceRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventReq;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyReq;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelReq;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterReq;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterRes;
import com.rd.rdhttp.bean.http.watchdial.DialDownloadStatisticsReq;
import com.rd.rdhttp.bean.http.watchdial.DialListByStyleReq;
import com.rd.rdhttp.bean.http.watchdial.DialMarketListReq;
import com.rd.rdhttp.bean.http.watchdial.DialMarketListRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.server.LocalServer;
import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdpresenter.FakeView;
import com.rd.rdpresenter.presenter.MainDevicePresenter;
import com.rd.rdpresenter.view.MainDeviceView;
import com.rd.tengfei.StartRunner;
import com.rd.rdpresenter.utils.TokenUtils;
import com.rd.rdutils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class WatchDialRemoteImplTest {

    /** Job: the device tab lists the server's new dials for the watch's firmware type. */
    @Test
    public void deviceTabListsTheDialsOfTheWatchsType() {
        // The two dials differ only in firmware type. The watch's firmware version string begins
        // with RD_W7, so only n1 should reach the view.
        LocalServer.addDial("n1", "Mine", "sport", "RD_W7", "0", "1", new byte[]{1});
        LocalServer.addDial("n2", "Other", "sport", "RD_W8", "0", "1", new byte[]{2});
        ChangesDeviceEvent event = new ChangesDeviceEvent();
        event.getBleBase().setFirmwareVersionInfo("RD_W7_V1.0.2_X_240501");
        event.getBleStatus().setState(3); // authenticated
        FakeView fake = new FakeView();
        // FakeView returns this event when the presenter asks the view under this key, which gives
        // the presenter the watch's firmware version and connection state.
        fake.answers.put("getChangesDeviceEvent3", event);
        new MainDevicePresenter(fake.of(MainDeviceView.class, RuntimeEnvironment.getApplication()))
                .loadDialList(new Gson().fromJson("{\"shape\":1,\"width\":240,\"height\":280}", WatchDialBean.class));
        // The list arrives asynchronously, so the test waits until showDialList has been recorded
        // before it reads that call's first argument.
        StartRunner.await(() -> fake.last("showDialList") != null);
        @SuppressWarnings("unchecked") List<DialData> shown = (List<DialData>) fake.lastArgs("showDialList")[0];
        assertEquals(1, shown.size());
        assertEquals("n1", shown.get(0).getDialId());
    }

    @Test
    public void dialListMarketDownloadAndMd5() throws Exception {
        byte[] zip = "dial-zip-bytes".getBytes(StandardCharsets.UTF_8);
        // d1 and d2 share firmware F1 but differ in style, and d3 is on F2. Querying F1 with style
        // sport should therefore return d1 alone.
        LocalServer.addDial("d1", "Sun", "sport", "F1", "0", "1", zip);
        LocalServer.addDial("d2", "Moon", "classic", "F1", "1", "1", new byte[]{7});
        LocalServer.addDial("d3", "Other", "sport", "F2", "0", "1", new byte[]{8});
        DialListByStyleReq req = new DialListByStyleReq();
        req.setFirmwareType("F1");
        req.setDialStyle("sport");
        ArrayList<DialData> list = HttpRoundTrip.<Response<ArrayList<DialData>>>call(cb -> new WatchDialImpl().fetchDialsByStyle(req, cb)).getData();
        assertEquals(1, list.size());
        DialData dial = list.get(0);
        // The listed file path is downloaded and written to a temporary file so that MD5Utils.md5
        // of the file can be compared with the md5 the server listed for the dial.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(dial.getFilePath()).build()).execute().body().bytes();
        java.io.File file = java.io.File.createTempFile("dial", ".zip");
        java.nio.file.Files.write(file.toPath(), served);
        assertEquals(dial.getMd5(), MD5Utils.md5(file));

        DialMarketListReq market = new DialMarketListReq();
        market.setFirmwareType("F1");
        List<DialMarketListRes> groups = HttpRoundTrip.<Response<ArrayList<DialMarketListRes>>>call(cb -> new WatchDialImpl().fetchDialMarketList(market, cb)).getData();
        // For F1 the market list is expected to hold 2 groups, one for each of sport (d1) and
        // classic (d2); d3 on F2 is left out.
        assertEquals(2, groups.size());

        DialDownloadStatisticsReq stat = new DialDownloadStatisticsReq();
        stat.setDialId("d1");
        // Reporting one download for d1 raises its downNum from 0 to 1, which the next style query
        // shows.
        HttpRoundTrip.<Response<String>>call(cb -> new WatchDialImpl().reportDialDownload(stat, cb));
        assertEquals(1, HttpRoundTrip.<Response<ArrayList<DialData>>>call(cb -> new WatchDialImpl().fetchDialsByStyle(req, cb)).getData().get(0).getDownNum());
    }

    @Test
    public void remoteControlListsKeysAndVipDownload() throws Exception {
        // LinkedHashMap keeps power before vol+, and the expected download text at the end depends
        // on that order.
        Map<String, String> keys = new LinkedHashMap<>();
        keys.put("power", "0xA1");
        keys.put("vol+", "0xA2");
        LocalServer.addIrModel(2, "TV", "b7", "Acme", "kf42", keys);
        RegisterReq register = new RegisterReq();
        register.setSn("SN1");
        register.setMac("MAC1");
        // Registration by sn and mac returns an ir_key whose mac is expected to be 12 characters
        // long.
        assertEquals(12, HttpRoundTrip.<RegisterRes>call(cb -> new RemoteControlImpl().registerRemote(register, cb)).getIr_key().getMac().length());
        List<DeviceRes> devices = HttpRoundTrip.call(cb -> new RemoteControlImpl().requestDevices(new DeviceReq(), cb));
        assertTrue(devices.stream().anyMatch(d -> "TV".equals(d.getDevice_name())));
        BrandReq brand = new BrandReq();
        brand.setDevice_id("2");
        // Brands are found by the device id "2" passed to addIrModel, and models by that device id
        // together with brand b7.
        assertEquals("b7", HttpRoundTrip.<List<BrandRes>>call(cb -> new RemoteControlImpl().requestBrands(brand, cb)).get(0).getId());
        ModelReq model = new ModelReq();
        model.setDevice_id("2");
        model.setBrand_id("b7");
        assertEquals("kf42", HttpRoundTrip.<List<ModelRes>>call(cb -> new RemoteControlImpl().requestModels(model, cb)).get(0).getId());
        KeyReq key = new KeyReq();
        key.setKfid("kf42");
        // Both keys given to addIrModel come back, so the list size is 2; sending vol+ below
        // returns its stored data, 0xA2.
        assertEquals(2, HttpRoundTrip.<KeyRes>call(cb -> new RemoteControlImpl().requestKeyInfo(key, cb)).getKeylist().size());
        KeyEventReq event = new KeyEventReq();
        event.setKfid("kf42");
        event.setKeyid("vol+");
        assertEquals("0xA2", HttpRoundTrip.<KeyEventRes>call(cb -> new RemoteControlImpl().sendKeyEvent(event, cb)).getIrdata());

        // The download URL is built by hand from the app-key base, primaryKey, the sn and mac used
        // at registration, the model's kfid, and TokenUtils.getToken(sn, kfid). The server is
        // expected to answer with one key=value line per key, in insertion order.
        String url = RemoteControlImpl.getAppKey() + "dmp/lr/vipdownloadz?ak=" + com.rd.rdhttp.utils.RetrofitRemoteControlUtils.primaryKey
                + "&sn=SN1&mac=MAC1&kfid=kf42&tokens=" + TokenUtils.getToken("SN1", "kf42");
        String bin = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertEquals("power=0xA1\nvol+=0xA2\n", bin);
    }
}
