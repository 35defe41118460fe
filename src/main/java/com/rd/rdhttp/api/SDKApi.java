/*
 * Exposes the endpoints an SDK client uses: firmware version and FOTA lookups, dial lists, VoLTE
 * settings, chat and speech tokens, weather and an AIGC signature. Most paths sit under
 * /api/client/ and run parallel to similar paths in ApnApi, DeviceApi and WatchDialApi. The
 * updateVersion, getAIStyle and weather/auth/3d paths match DeviceApi exactly. The three
 * chat-related POSTs all send RDChatGPTTokenReq as the body, and the token and speech-token calls
 * both parse into BaiduChatGPTTokenRes.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.apn.FotaRes;
import com.rd.rdhttp.bean.http.apn.VolteRes;
import com.rd.rdhttp.bean.http.chatgpt.BaiduAigcSignRes;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenRes;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.http.sdk.RDChatGPTTokenReq;
import com.rd.rdhttp.bean.http.sdk.RDWeatherNowReq;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.bean.other.WeatherData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * getWeatherForecast posts RDWeatherNowReq, while DeviceApi posts WeatherNowReq to the same
 * weather/auth/3d path, so that server path receives either request class. getNewDials yields an
 * ArrayList, whereas getDialPage yields a List.
 */
public interface SDKApi {

    //获取固件版本
    @GET("/api/client/version/getFirmware")
    Observable<Response<JLFirmwareRes>> getFirmwareVersion(@QueryMap Map<String, String> map);

    //获取最新表盘列表
    @GET("/api/client/dial/new")
    Observable<Response<ArrayList<DialData>>> getNewDials(@QueryMap Map<String, String> map);
    //云端固件升级
    @GET("/api/client/version/fota")
    Observable<Response<FotaRes>> getFota(@QueryMap Map<String, String> map);
    //强制更新-升级检测
    @GET("/api/version/open/updateVersion")
    Observable<Response<FirmwareUpdateRes>> checkFirmwareUpdate(@QueryMap Map<String, String> map);
        //AI生成图片样式获取
    @GET("/api/dial/auth/getAIStyle")
    Observable<Response<List<AIImageStyleBean>>> getAiImageStyles(@QueryMap Map<String, String> map);

    //获取VOLTE/VOWIFI
    @GET("/api/client/version/getVolte")
    Observable<Response<VolteRes>> getVolte(@QueryMap Map<String, String> map);

    //获取表盘列表
    @GET("/api/client/dial/page")
    Observable<Response<List<DialData>>> getDialPage(@QueryMap Map<String, String> map);

    /**
     * 获取百度ChatGPT token
     */
    @POST("/api/dcschat/open/token")
    Observable<Response<BaiduChatGPTTokenRes>> getChatGptToken(@Body RDChatGPTTokenReq tokenReq);

    /**
     * 获取百度语音识别TOKEN
     */
    @POST("/api/dcschat/open/speechToken")
    Observable<Response<BaiduChatGPTTokenRes>> getSpeechToken(@Body RDChatGPTTokenReq tokenReq);

    /**
     * 获取天气
     */
    @POST("/api/weather/auth/3d")
    Observable<Response<ArrayList<WeatherData>>> getWeatherForecast(@Body RDWeatherNowReq req);

    //获取AIGC签名
    @POST("/api/client/dcschat/aiSign")
    Observable<Response<BaiduAigcSignRes>> getAigcSign(@Body RDChatGPTTokenReq tokenReq);
}
