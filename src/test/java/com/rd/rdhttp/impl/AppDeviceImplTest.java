/*
 * Each test seeds LocalServer and then exercises one rdhttp call or presenter. Direct calls go
 * through HttpRoundTrip.call, which fails the test on a FailBean and otherwise returns the typed
 * response. Presenter tests pass a FakeView proxy and wait with StartRunner.await until the view
 * method they expect has been recorded. LocalServer also keeps what it received (adsEvents,
 * devices, feedback, statistics), so the tests check the server side as well as the reply.
 */
package com.rd.rdhttp.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.apn.ApnReq;
import com.rd.rdhttp.bean.http.apn.ApnRes;
import com.rd.rdhttp.bean.http.app.AdsCollect;
import com.rd.rdhttp.bean.http.app.AdsConfigReq;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.rdhttp.bean.http.chatgpt.AdsCollectReq;
import com.rd.rdhttp.bean.http.device.DeviceRegisterReq;
import com.rd.rdhttp.bean.http.device.DeviceRegisterRes;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.gps.LocationReq;
import com.rd.rdhttp.bean.http.gps.LocationRes;
import com.rd.rdhttp.bean.http.user.FeedbackReq;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdpresenter.FakeView;
import com.rd.rdpresenter.presenter.MainDevicePresenter;
import com.rd.rdpresenter.presenter.fourthgeneration.FourthGenerationPresenter;
import com.rd.rdpresenter.view.FourthGeneration.FouthGenerationView;
import com.rd.rdpresenter.view.MainDeviceView;
import com.rd.rdutils.firmware.FirmwareInfoBean;
import com.rd.tengfei.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDeviceImplTest {

    @Test
    public void appVersionCheckAnswersOnlyANewerRelease() {
        // Before any release is added, the answer carries null data.
        assertNull(HttpRoundTrip.<Response<AppVersionResBean>>call(cb -> new AppImpl().requestAppVersion(cb)).getData());
        LocalServer.addAppRelease("4.0.8", 427, 0, new byte[]{1});
        LocalServer.addAppRelease("4.1.1", 430, 1, new byte[]{2});
        // Two releases exist, with codes 427 and 430; the answer is the 4.1.1 release with code
        // 430 and its force flag of 1.
        AppVersionResBean release = HttpRoundTrip.<Response<AppVersionResBean>>call(cb -> new AppImpl().requestAppVersion(cb)).getData();
        assertEquals("4.1.1", release.getVersion());
        assertEquals(1, release.getForceUpgrade());
    }

    /** Job: the device tab's firmware check offers the newer release of the watch's own type. */
    @Test
    public void firmwareCheckOffersANewerReleaseOfTheWatchsType() {
        LocalServer.addFirmware("3", "RD_W2_V1.0.3_X_240501", new byte[]{9});
        // Same platform "3" but another watch type, so it must not be offered to a W2 watch
        // running V1.0.2.
        LocalServer.addFirmware("3", "RD_W9_V2.0.0_X_250101", new byte[]{9}); // another watch
        ChangesDeviceEvent event = new ChangesDeviceEvent();
        event.getBleBase().setFirmwareVersionInfo("RD_W2_V1.0.2_X_240501");
        event.getBleBase().setFirmwarePlatform(3);
        event.getBleStatus().setState(3); // authenticated
        FakeView fake = new FakeView();
        fake.answers.put("getChangesDeviceEvent3", event);
        // The result only says the request started; the answer arrives asynchronously, so the test
        // waits for hideLoading.
        assertTrue(new MainDevicePresenter(fake.of(MainDeviceView.class, RuntimeEnvironment.getApplication())).requestOtaVersion());
        StartRunner.await(() -> fake.last("hideLoading") != null);
        Object[] tip = fake.lastArgs("showFirmwareUpgradeTip");
        // The second argument ends with the platform, a dash and the release string:
        // "3-RD_W2_V1.0.3_X_240501.bin".
        assertTrue(((String) tip[1]).endsWith("3-RD_W2_V1.0.3_X_240501.bin"));
        // The version name "V1.0.3" is the third underscore-separated part of the release string.
        assertEquals("V1.0.3", ((FirmwareInfoBean) tip[2]).getVersionName());
    }

    @Test
    public void adsConfigAndCollect() {
        AdsConfigRes config = new AdsConfigRes();
        LocalServer.addAdsConfig(config);
        List<AdsConfigRes> configs = HttpRoundTrip.<Response<List<AdsConfigRes>>>call(cb -> new AppImpl().requestAdsConfig(new AdsConfigReq(), cb)).getData();
        // Only the one empty config was added, so exactly one comes back.
        assertEquals(1, configs.size());
        AdsCollectReq collect = new AdsCollectReq();
        collect.setType(1);
        collect.setFirmwareVersion("F1");
        // adsEvents is counted first, so the check holds whatever entries it already has.
        int before = LocalServer.adsEvents.size();
        assertEquals(200, HttpRoundTrip.<Response<AdsCollect>>call(cb -> new AdsImpl().collectAds(collect, cb)).getCode());
        assertEquals(before + 1, LocalServer.adsEvents.size());
    }

    @Test
    public void deviceRegister() {
        DeviceRegisterReq req = new DeviceRegisterReq();
        req.setMac("AA:BB:CC:00:11:22");
        req.setFirmwareVersion("F1");
        assertEquals("AA:BB:CC:00:11:22", HttpRoundTrip.<Response<DeviceRegisterRes>>call(cb -> new DeviceImpl().registerDevice(req, cb)).getData().getMac());
        // LocalServer.devices maps each registered MAC to the firmware version it was sent.
        assertEquals("F1", LocalServer.devices.get("AA:BB:CC:00:11:22"));
    }

    @Test
    public void feedbackAndStatisticsAreKept() {
        FeedbackReq req = new FeedbackReq();
        req.setDetail("screen flickers");
        assertEquals(200, HttpRoundTrip.<Response<String>>call(cb -> new UserImpl().submitFeedback(req, cb)).getCode());
        // The last stored feedback entry must contain the submitted detail text.
        assertTrue(LocalServer.feedback.get(LocalServer.feedback.size() - 1).contains("screen flickers"));
        CustomerStatisticsBean bean = new CustomerStatisticsBean("AA:01", "F1");
        bean.setCityName("Lund");
        assertEquals(200, HttpRoundTrip.<Response<String>>call(cb -> new DeviceImpl().reportCustomerStatistics(bean, cb)).getCode());
        assertTrue(LocalServer.statistics.get(LocalServer.statistics.size() - 1).contains("Lund"));
    }

    /** The GPS host's requests carry the app's token (AuthInterceptor): with none positioning answers, an unknown one is refused. */
    @Test
    public void gpsHostGetsTheTokenFromAuthInterceptor() {
        LocalServer.addPlace("460,0,1,2", "113.93,22.54", "Shenzhen");
        LocationReq req = new LocationReq();
        // The bts string has one more field, -60, than the place key, yet the place is still
        // found.
        req.setBts("460,0,1,2,-60");
        assertEquals("113.93,22.54", HttpRoundTrip.<LocationRes>call(cb -> new GpsImpl().requestLocation(req, cb)).getResult().getLocation());
        HttpRoundTrip.useToken("stale");
        try {
            // With the unknown token "stale", the call itself succeeds but its result is null.
            assertNull(HttpRoundTrip.<LocationRes>call(cb -> new GpsImpl().requestLocation(req, cb)).getResult());
        } finally {
            // Runs even if the assertion fails, so later requests go out without the stale token.
            HttpRoundTrip.useToken(null);
        }
    }

    @Test
    public void apnLookupAnswersANewerFileOnly() {
        LocalServer.addApn("3", "<apns/>".getBytes());
        ApnReq apn = new ApnReq();
        apn.setVersion("2");
        // The stored file is version "3"; asking as version "2" returns it, while asking as "3"
        // returns null data.
        assertEquals("3", HttpRoundTrip.<Response<ApnRes>>call(cb -> new ApnImpl().requestApn(apn, cb)).getData().getVersion());
        apn.setVersion("3");
        assertNull(HttpRoundTrip.<Response<ApnRes>>call(cb -> new ApnImpl().requestApn(apn, cb)).getData());
    }

    /** Job: the 4G screen looks up the module's FOTA and the SIM's VoLTE file; with none newer it resets. */
    @Test
    public void fourthGenerationFotaAndVolteLookups() {
        LocalServer.addFota("7", "2.0", new byte[]{1});
        LocalServer.addVolte("460", "01", 2, new byte[]{1});
        FakeView fake = new FakeView();
        FourthGenerationPresenter presenter = new FourthGenerationPresenter(fake.of(FouthGenerationView.class, RuntimeEnvironment.getApplication()));
        presenter.requestFota("7", "1.9");
        StartRunner.await(() -> fake.last("showApnName") != null);
        // Module "7" is on "1.9" and the server holds "2.0", so the view receives a string ending
        // in "fota/7-2.0.bin]".
        assertTrue(fake.last("showApnName").endsWith("fota/7-2.0.bin]"));
        // The stored VoLTE file for 460/01 is version 2, so asking as version 1 shows APN
        // settings, while asking as version 2 resets.
        presenter.requestVolte("460", "01", 1);
        StartRunner.await(() -> fake.last("showApnSettings") != null);
        assertNotNull(fake.last("showApnSettings"));
        presenter.requestVolte("460", "01", 2);
        StartRunner.await(() -> fake.last("onApnReset") != null);
        assertNotNull(fake.last("onApnReset"));
    }
}
