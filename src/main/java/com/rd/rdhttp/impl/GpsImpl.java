/*
 * Fetches a location through a Retrofit client from RetrofitGPSUtils that carries an
 * AuthInterceptor. It is built on BaseAPIImpl, so no default client is created first.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.GPSApi;
import com.rd.rdhttp.bean.http.gps.LocationReq;
import com.rd.rdhttp.bean.http.gps.LocationRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.interceptor.AuthInterceptor;
import com.rd.rdhttp.utils.RetrofitGPSUtils;
import com.rd.rdhttp.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

public class GpsImpl extends BaseAPIImpl<GPSApi> {
    public GpsImpl() {
        retrofit = RetrofitGPSUtils.getRetrofit(new AuthInterceptor());
        // api must be created after retrofit is assigned, because createApi reads retrofit and
        // both fields start null.
        api = createApi();
    }

    @Override
    public GPSApi createApi() {
        return retrofit.create(GPSApi.class);
    }

    public Disposable requestLocation(LocationReq locationReq, NetworkCallback<LocationRes> networkCallback) {
        return request(api.getLocation(RetrofitUtils.toMap(locationReq)), networkCallback);
    }
}
