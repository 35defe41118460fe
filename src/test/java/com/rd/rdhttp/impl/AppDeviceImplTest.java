package com.rd.rdhttp.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.apn.ApnReq;
import com.rd.rdhttp.bean.http.apn.ApnRes;
import com.rd.rdhttp.bean.http.apn.FotaReq;
import com.rd.rdhttp.bean.http.apn.FotaRes;
import com.rd.rdhttp.bean.http.apn.VolteReq;
import com.rd.rdhttp.bean.http.apn.VolteRes;
import com.rd.rdhttp.bean.http.app.AdsCollect;
import com.rd.rdhttp.bean.http.app.AdsConfigReq;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.rdhttp.bean.http.chatgpt.AdsCollectReq;
import com.rd.rdhttp.bean.http.device.DeviceRegisterReq;
import com.rd.rdhttp.bean.http.device.DeviceRegisterRes;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.gps.LocationReq;
import com.rd.rdhttp.bean.http.gps.LocationRes;
import com.rd.rdhttp.bean.http.user.FeedbackReq;
import com.rd.rdhttp.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDeviceImplTest {

    @Test
    public void appVersionCheckAnswersOnlyANewerRelease() {
        assertNull(HttpRoundTrip.<Response<AppVersionResBean>>call(cb -> new AppImpl().requestAppVersion(cb)).getData());
        LocalServer.addAppRelease("427", 0, new byte[]{1});
        LocalServer.addAppRelease("430", 1, new byte[]{2});
        AppVersionResBean release = HttpRoundTrip.<Response<AppVersionResBean>>call(cb -> new AppImpl().requestAppVersion(cb)).getData();
        assertEquals("430", release.getVersion());
        assertEquals(1, release.getForceUpgrade());
    }

    @Test
    public void firmwareCheckByPlatformAndVersion() {
        LocalServer.addFirmware("4", "1.0.10", new byte[]{9});
        FirmwareUpdateReq req = new FirmwareUpdateReq();
        req.setWareSoft(4);
        req.setVersion("1.0.9");
        FirmwareUpdateRes res = HttpRoundTrip.<Response<FirmwareUpdateRes>>call(cb -> new DeviceImpl().requestFirmwareUpdate(req, cb)).getData();
        assertEquals("1.0.10", res.getVersion());
        req.setVersion("1.0.10");
        assertNull(HttpRoundTrip.<Response<FirmwareUpdateRes>>call(cb -> new DeviceImpl().requestFirmwareUpdate(req, cb)).getData());
        req.setWareSoft(6);
        req.setVersion("0.1");
        assertNull(HttpRoundTrip.<Response<FirmwareUpdateRes>>call(cb -> new DeviceImpl().requestFirmwareUpdate(req, cb)).getData());
    }

    @Test
    public void adsConfigAndCollect() {
        AdsConfigRes config = new AdsConfigRes();
        LocalServer.addAdsConfig(config);
        List<AdsConfigRes> configs = HttpRoundTrip.<Response<List<AdsConfigRes>>>call(cb -> new AppImpl().requestAdsConfig(new AdsConfigReq(), cb)).getData();
        assertEquals(1, configs.size());
        AdsCollectReq collect = new AdsCollectReq();
        collect.setType(1);
        collect.setFirmwareVersion("F1");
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
        assertEquals("F1", LocalServer.devices.get("AA:BB:CC:00:11:22"));
    }

    @Test
    public void feedbackAndStatisticsAreKept() {
        FeedbackReq req = new FeedbackReq();
        req.setDetail("screen flickers");
        assertEquals(200, HttpRoundTrip.<Response<String>>call(cb -> new UserImpl().submitFeedback(req, cb)).getCode());
        assertTrue(LocalServer.feedback.get(LocalServer.feedback.size() - 1).contains("screen flickers"));
        CustomerStatisticsBean bean = new CustomerStatisticsBean("AA:01", "F1");
        bean.setCityName("Lund");
        assertEquals(200, HttpRoundTrip.<Response<String>>call(cb -> new DeviceImpl().reportCustomerStatistics(bean, cb)).getCode());
        assertTrue(LocalServer.statistics.get(LocalServer.statistics.size() - 1).contains("Lund"));
    }

    @Test
    public void gpsHostGetsTheTokenFromAuthInterceptor() {
        LocationReq req = new LocationReq();
        req.setBts("460,0,1,2,-60");
        assertNull(HttpRoundTrip.<LocationRes>call(cb -> new GpsImpl().requestLocation(req, cb)).getResult());
        HttpRoundTrip.registerAndUse("gps@example.org");
        try {
            assertEquals("460,0,1,2,-60", HttpRoundTrip.<LocationRes>call(cb -> new GpsImpl().requestLocation(req, cb)).getResult().getDesc());
        } finally {
            HttpRoundTrip.useToken(null);
        }
    }

    @Test
    public void apnVolteFota() {
        LocalServer.addApn("3", "<apns/>".getBytes());
        LocalServer.addFota("ICCID", "2.0", new byte[]{1});
        LocalServer.addVolte("460", "01", 2, new byte[]{1});
        ApnReq apn = new ApnReq();
        apn.setVersion("2");
        assertEquals("3", HttpRoundTrip.<Response<ApnRes>>call(cb -> new ApnImpl().requestApn(apn, cb)).getData().getVersion());
        FotaReq fota = new FotaReq();
        fota.setType("ICCID");
        fota.setVersion("1.9");
        assertEquals("2.0", HttpRoundTrip.<Response<FotaRes>>call(cb -> new ApnImpl().requestFotaUpdate(fota, cb)).getData().getVersion());
        VolteReq volte = new VolteReq();
        volte.setMcc("460");
        volte.setMnc("01");
        volte.setVersion(2);
        assertNull(HttpRoundTrip.<Response<VolteRes>>call(cb -> new ApnImpl().requestVolte(volte, cb)).getData());
    }
}
