/*
 * Sends ad collection reports through a Retrofit client from RetrofitAdsUtils that carries an
 * AuthInterceptor, using the BaseImpl request and callback flow.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.AppApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AdsCollect;
import com.rd.rdhttp.bean.http.chatgpt.AdsCollectReq;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.interceptor.AuthInterceptor;
import com.rd.rdhttp.utils.RetrofitAdsUtils;

import io.reactivex.disposables.Disposable;

public class AdsImpl extends BaseImpl<AppApi> {

    public AdsImpl() {
        // BaseImpl's field initializers have already built a default retrofit and api. This swaps
        // in the ads client, and api must be rebuilt afterwards or calls keep using the default
        // one.
        retrofit = RetrofitAdsUtils.getRetrofit(new AuthInterceptor());
        api = createApi();

    }

    public Disposable collectAds(AdsCollectReq req, NetworkCallback<Response<AdsCollect>> onCallback) {
        return request(api.uploadAdsCollect(req), onCallback);
    }

    @Override
    public AppApi createApi() {
        return retrofit.create(AppApi.class);
    }
}
