/*
 * Issues device-related calls on the default Retrofit client from BaseImpl: Alipay whitelist MAC
 * lookup, NFC card images, firmware checks, location, SMS lists, AI image styles, the Vosk model,
 * weather and device registration. Most methods flatten the request bean with RetrofitUtils.toMap,
 * while a few hand the bean or a plain string to the service method unchanged. Each returns the
 * Disposable from request, and results reach the callback on the main thread.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.DeviceApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.device.AIWatchDialStyleReq;
import com.rd.rdhttp.bean.http.device.AlipayWhiteListMacReq;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.DeviceRegisterReq;
import com.rd.rdhttp.bean.http.device.DeviceRegisterRes;
import com.rd.rdhttp.bean.http.device.SmsListReq;
import com.rd.rdhttp.bean.http.device.VoskModelReq;
import com.rd.rdhttp.bean.http.device.VoskModelRes;
import com.rd.rdhttp.bean.http.device.WeatherNowReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareReq;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.http.gps.LocationReq;
import com.rd.rdhttp.bean.http.gps.LocationRes;
import com.rd.rdhttp.bean.http.nfc.NfcCardListReq;
import com.rd.rdhttp.bean.other.AlipayMacBean;
import com.rd.rdhttp.bean.other.ConStateImageData;
import com.rd.rdhttp.bean.other.MetSettingData;
import com.rd.rdhttp.bean.other.NfcCardImage;
import com.rd.rdhttp.bean.other.SmsData;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DeviceImpl extends BaseImpl<DeviceApi> {

    @Override
    public DeviceApi createApi() {
        return retrofit.create(DeviceApi.class);
    }

    public Disposable requestAlipayWhiteListMac(AlipayWhiteListMacReq reqBean, NetworkCallback<Response<AlipayMacBean>> onNetworkCallback) {
        return request(api.getMacAddress(RetrofitUtils.toMap(reqBean)), onNetworkCallback);
    }

    public Disposable requestNfcCards(NfcCardListReq cardListReq, NetworkCallback<Response<List<NfcCardImage>>> networkCallback) {
        // Card images arrive as a list inside Response, so a code the interceptor claims leaves
        // the callback silent.
        return request(api.getDeviceImages(RetrofitUtils.toMap(cardListReq)), networkCallback);
    }

    public Disposable reportCustomerStatistics(CustomerStatisticsBean statisticsBean,
                                               NetworkCallback<Response<String>> networkCallback) {
        // Unlike the map-based calls, the statistics bean is passed to the service method as is,
        // not through RetrofitUtils.toMap.
        return request(api.collectCustomerStatistics(statisticsBean), networkCallback);
    }

    public Disposable requestConStateImage(String carName, NetworkCallback<Response<ConStateImageData>> networkCallback) {

        // carName is forwarded unchanged to getDeviceInfo; null or empty values are not checked
        // here.
        return request(api.getDeviceInfo(carName), networkCallback);
    }

    public Disposable requestFirmwareUpdate(FirmwareUpdateReq updateReq, NetworkCallback<Response<FirmwareUpdateRes>> networkCallback) {

        // Firmware update checks and requestJlFirmware both flatten their bean with
        // RetrofitUtils.toMap, and both results arrive wrapped in Response.
        return request(api.checkFirmwareUpdate(RetrofitUtils.toMap(updateReq)), networkCallback);
    }

    public Disposable requestJlFirmware(JLFirmwareReq jlFirmwareReq, NetworkCallback<Response<JLFirmwareRes>> networkCallback) {

        return request(api.getFirmware(RetrofitUtils.toMap(jlFirmwareReq)), networkCallback);
    }

    public Disposable requestLocation(LocationReq locationReq, NetworkCallback<LocationRes> networkCallback) {
        // The callback takes a bare LocationRes, not Response<LocationRes> as the other methods
        // here do.
        return request(api.getLocation(RetrofitUtils.toMap(locationReq)), networkCallback);
    }

    public Disposable requestMetSettings(NetworkCallback<Response<List<MetSettingData>>> networkCallback) {
        // No request parameters are sent. The settings list comes back inside Response and is
        // subject to the interceptor.
        return request(api.getMetSettings(), networkCallback);
    }

    public Disposable requestSmsList(SmsListReq smsListReq, NetworkCallback<Response<List<SmsData>>> networkCallback) {
        return request(api.getSmsList(RetrofitUtils.toMap(smsListReq)), networkCallback);
    }

    public Disposable requestAiImageStyles(AIWatchDialStyleReq req, NetworkCallback<Response<List<AIImageStyleBean>>> networkCallback) {
        return request(api.getAiImageStyles(RetrofitUtils.toMap(req)), networkCallback);
    }

    public Disposable requestVoskModel(VoskModelReq voskModelReq, NetworkCallback<Response<VoskModelRes>> networkCallback) {
        return request(api.getAsrResult(RetrofitUtils.toMap(voskModelReq)), networkCallback);
    }

    public Disposable requestWeather(WeatherNowReq weatherNowReq, NetworkCallback<Response<ArrayList<WeatherData>>> networkCallback) {
        // The weather bean is passed as is, and the result is typed as ArrayList rather than List,
        // so the callback must declare that exact type.
        return request(api.getWeatherForecast(weatherNowReq), networkCallback);
    }

    public Disposable registerDevice(DeviceRegisterReq deviceRegisterReq, NetworkCallback<Response<DeviceRegisterRes>> networkCallback) {
        // Registration passes the bean directly, like reportCustomerStatistics and requestWeather.
        return request(api.registerDevice(deviceRegisterReq), networkCallback);
    }
}
