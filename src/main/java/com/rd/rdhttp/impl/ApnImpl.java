/*
 * Requests VoLTE, FOTA update and APN data through the default Retrofit client set up by BaseImpl.
 * Each method flattens its request bean into a map with RetrofitUtils.toMap and hands the
 * observable to request. It returns the Disposable so the caller can cancel the call.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.ApnApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.apn.ApnReq;
import com.rd.rdhttp.bean.http.apn.ApnRes;
import com.rd.rdhttp.bean.http.apn.FotaReq;
import com.rd.rdhttp.bean.http.apn.FotaRes;
import com.rd.rdhttp.bean.http.apn.VolteReq;
import com.rd.rdhttp.bean.http.apn.VolteRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

public class ApnImpl extends BaseImpl<ApnApi> {

    public Disposable requestVolte(VolteReq apnReq, NetworkCallback<Response<VolteRes>> onNetworkCallback) {
        // Results arrive wrapped in Response, so the global response interceptor can withhold them
        // from onSuccess.
        return request(api.getVolte(RetrofitUtils.toMap(apnReq)), onNetworkCallback);
    }

    public Disposable requestFotaUpdate(FotaReq fotaReq, NetworkCallback<Response<FotaRes>> onNetworkCallback) {

        return request(api.getFotaUpdate(RetrofitUtils.toMap(fotaReq)), onNetworkCallback);
    }

    public Disposable requestApn(ApnReq apnReq, NetworkCallback<Response<ApnRes>> onNetworkCallback) {

        return request(api.getApn(RetrofitUtils.toMap(apnReq)), onNetworkCallback);
    }

    @Override
    public ApnApi createApi() {
        return retrofit.create(ApnApi.class);
    }
}
