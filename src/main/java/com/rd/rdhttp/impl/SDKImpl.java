/*
 * Wraps the device-SDK endpoints of SDKApi as callback-style calls: firmware, FOTA and VoLTE
 * lookups, weather, watch dial lists, AI dial styles, and chat, speech and AIGC tokens or
 * signatures. An instance initializer installs the Retrofit instance from RetrofitSDKUtils and
 * builds the api proxy from it. Each public method then passes one SDKApi call, with the caller's
 * NetworkCallback, to the inherited request helper and returns that helper's Disposable.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.SDKApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.apn.FotaRes;
import com.rd.rdhttp.bean.http.apn.VolteRes;
import com.rd.rdhttp.bean.http.chatgpt.BaiduAigcSignRes;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTTokenRes;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.http.firmware.JLFirmwareRes;
import com.rd.rdhttp.bean.http.sdk.RDAIWatchDialStyleReq;
import com.rd.rdhttp.bean.http.sdk.RDChatGPTTokenReq;
import com.rd.rdhttp.bean.http.sdk.RDFirmwareUpdateReq;
import com.rd.rdhttp.bean.http.sdk.RDFotaReq;
import com.rd.rdhttp.bean.http.sdk.RDJLFirmwareReq;
import com.rd.rdhttp.bean.http.sdk.RDVolteReq;
import com.rd.rdhttp.bean.http.sdk.RDWatchDialNewReq;
import com.rd.rdhttp.bean.http.sdk.RDWatchDialPageReq;
import com.rd.rdhttp.bean.http.sdk.RDWeatherNowReq;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.utils.RetrofitSDKUtils;
import com.rd.rdhttp.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK实现
 *
 */
public class SDKImpl extends BaseImpl<SDKApi> {

    {
        // Assigned first because createApi on the next line calls create on retrofit; swapping the
        // two lines would build the proxy from the value retrofit held before this assignment.
        retrofit = RetrofitSDKUtils.getRetrofit();
        api = createApi();
    }

    @Override
    public SDKApi createApi() {
        return retrofit.create(SDKApi.class);
    }


    /**
     * Most methods flatten their request bean through RetrofitUtils.toMap before calling the API.
     * fetchWeatherNow and the three token or sign methods pass the bean object itself, so a new
     * endpoint must take whichever form its SDKApi method declares.
     */
    public Disposable fetchFirmwareUpdate(RDFirmwareUpdateReq request, NetworkCallback<Response<FirmwareUpdateRes>> callback) {
        return request(api.checkFirmwareUpdate(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchJlFirmware(RDJLFirmwareReq request, NetworkCallback<Response<JLFirmwareRes>> callback) {
        return request(api.getFirmwareVersion(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchFota(RDFotaReq request, NetworkCallback<Response<FotaRes>> callback) {
        return request(api.getFota(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchVolte(RDVolteReq request, NetworkCallback<Response<VolteRes>> callback) {
        return request(api.getVolte(RetrofitUtils.toMap(request)), callback);
    }

    /**
     * Unlike its neighbours, this passes the RDWeatherNowReq object unconverted to
     * getWeatherForecast, and the payload is a list of WeatherData.
     */
    public Disposable fetchWeatherNow(RDWeatherNowReq request, NetworkCallback<Response<ArrayList<WeatherData>>> callback) {
        return request(api.getWeatherForecast(request), callback);
    }

    public Disposable fetchDialNewList(RDWatchDialNewReq request, NetworkCallback<Response<ArrayList<DialData>>> callback) {
        return request(api.getNewDials(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchDialPage(RDWatchDialPageReq request, NetworkCallback<Response<List<DialData>>> callback) {
        return request(api.getDialPage(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchAiDialStyles(RDAIWatchDialStyleReq request, NetworkCallback<Response<List<AIImageStyleBean>>> callback) {
        return request(api.getAiImageStyles(RetrofitUtils.toMap(request)), callback);
    }

    /**
     * This and fetchBaiduChatGptToken take the same request and response types but call different
     * endpoints: getChatGptToken here and getSpeechToken in the next method.
     */
    public Disposable fetchChatGptToken(RDChatGPTTokenReq request, NetworkCallback<Response<BaiduChatGPTTokenRes>> callback) {
        return request(api.getChatGptToken(request), callback);
    }
    public Disposable fetchBaiduChatGptToken(RDChatGPTTokenReq request, NetworkCallback<Response<BaiduChatGPTTokenRes>> callback) {
        return request(api.getSpeechToken(request), callback);
    }

    /**
     * Reuses RDChatGPTTokenReq as its request, but the payload is parsed as BaiduAigcSignRes
     * rather than a token.
     */
    public Disposable fetchBaiduAigcSign(RDChatGPTTokenReq request, NetworkCallback<Response<BaiduAigcSignRes>> callback) {
        return request(api.getAigcSign(request), callback);
    }
}
