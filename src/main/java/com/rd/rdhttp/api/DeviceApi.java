/*
 * Collects device-facing endpoints: firmware update checks, location, AI image styles, MET
 * settings, speech recognition models, weather, device images, MAC lookup, registration, SMS lists
 * and device info. Retrofit generates the implementation, and each returned Observable stays cold
 * until something subscribes, so no request is sent before then. Most results come wrapped in
 * Response, but getLocation emits LocationRes directly. Some paths are shared with other
 * interfaces: position with GPSApi, updateVersion and getAIStyle with SDKApi, and getDeviceImg
 * with HomeApi, which parses it into a different element type.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.DeviceRegisterReq;
import com.rd.rdhttp.bean.http.device.DeviceRegisterRes;
import com.rd.rdhttp.bean.http.device.VoskModelRes;
import com.rd.rdhttp.bean.http.device.WeatherNowReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.http.gps.LocationRes;
import com.rd.rdhttp.bean.other.AlipayMacBean;
import com.rd.rdhttp.bean.other.ConStateImageData;
import com.rd.rdhttp.bean.other.MetSettingData;
import com.rd.rdhttp.bean.other.NfcCardImage;
import com.rd.rdhttp.bean.other.SmsData;
import com.rd.rdhttp.bean.other.WeatherData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path segment the base URL carries. getMetSettings sends no parameters, and
 * getDeviceInfo sends only firmwareType.
 */
public interface DeviceApi {
    //强制更新-升级检测
    @GET("/api/version/open/updateVersion")
    Observable<Response<FirmwareUpdateRes>> checkFirmwareUpdate(@QueryMap Map<String, String> map);

    //获取固件版本
    @GET("/api/version/open/getFirmware")
    Observable<Response<JLFirmwareRes>> getFirmware(@QueryMap Map<String, String> map);

    //获取GPS数据
    @GET("/api/amap/auth/position")
    Observable<LocationRes> getLocation(@QueryMap Map<String, String> map);


    //AI生成图片样式获取
    @GET("/api/dial/auth/getAIStyle")
    Observable<Response<List<AIImageStyleBean>>> getAiImageStyles(@QueryMap Map<String, String> map);


    //获取MET设置列表
    @GET("/api/system/open/getMet")
    Observable<Response<List<MetSettingData>>> getMetSettings();

    //客户统计上报
    @POST("/api/system/open/collect")
    Observable<Response<String>> collectCustomerStatistics(@Body CustomerStatisticsBean customerBean);
    //获取ASR
    @GET("/api/system/open/getAsr")
    Observable<Response<VoskModelRes>> getAsrResult(@QueryMap Map<String, String> conditions);
    //获取天气
    @POST("/api/weather/auth/3d")
    Observable<Response<ArrayList<WeatherData>>> getWeatherForecast(@Body WeatherNowReq weatherNowBean);
    //获取设备图片
    @GET("/api/system/open/getDeviceImg")
    Observable<Response<List<NfcCardImage>>> getDeviceImages(@QueryMap Map<String, String> conditions);

    //获取MAC地址
    @GET("/api/system/open/getMac")
    Observable<Response<AlipayMacBean>> getMacAddress(@QueryMap Map<String, String> conditions);

    //设备注册
    @POST("/api/system/open/deviceRegister")
    Observable<Response<DeviceRegisterRes>> registerDevice(@Body DeviceRegisterReq deviceRegisterBean);
    //获取短信列表
    @GET("/api/system/open/getSms")
    Observable<Response<List<SmsData>>> getSmsList(@QueryMap Map<String, String> conditions);
    //获取设备信息
    @GET("/api/system/open/deviceInfo")
    Observable<Response<ConStateImageData>> getDeviceInfo(@Query("firmwareType") String firmwareType);

}
