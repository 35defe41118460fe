/*
 * Fetches ad configuration, the app version and cue words through the default Retrofit client from
 * BaseImpl. Each observable is passed to request, so results reach the callback on the main
 * thread.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.AppApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AdsConfigReq;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.rdhttp.bean.http.chatgpt.CueWordReq;
import com.rd.rdhttp.bean.http.chatgpt.CueWordRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AppImpl extends BaseImpl<AppApi> {


    @Override
    public AppApi createApi() {
        return retrofit.create(AppApi.class);
    }

    public Disposable requestAdsConfig(AdsConfigReq adsConfigReq, NetworkCallback<Response<List<AdsConfigRes>>> onNetworkCallback) {
        // The ad configuration comes back as a list inside Response, so the response interceptor
        // can still suppress it.
        return request(api.getAdsConfig(RetrofitUtils.toMap(adsConfigReq)), onNetworkCallback);
    }

    public Disposable requestAppVersion(NetworkCallback<Response<AppVersionResBean>> onNetworkCallback) {
        // Every call sends the same fixed arguments 0, "428" and "1"; the caller cannot vary them,
        // and changing them here changes every version check.
        return request(api.checkAppVersion(0, "428", "1"), onNetworkCallback);
    }

    public Disposable requestCueWords(CueWordReq cueWordReq, NetworkCallback<Response<List<CueWordRes>>> onNetworkCallback) {
        return request(api.getCueWords(RetrofitUtils.toMap(cueWordReq)), onNetworkCallback);
    }
}
