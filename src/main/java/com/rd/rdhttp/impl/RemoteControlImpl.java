/*
 * Wraps the remote-control service: brand, model, device and key lists, key event sending,
 * registration and a zip download. Every request method first writes
 * RetrofitRemoteControlUtils.primaryKey into the caller's request bean with setAk. It then
 * flattens the bean with RetrofitUtils.toMap and passes the observable to request. The callback
 * types are the service's own beans or lists rather than Response<...>.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.RemoteControlApi;
import com.rd.rdhttp.bean.http.remotecontrol.BrandReq;
import com.rd.rdhttp.bean.http.remotecontrol.BrandRes;
import com.rd.rdhttp.bean.http.remotecontrol.DeviceReq;
import com.rd.rdhttp.bean.http.remotecontrol.DeviceRes;
import com.rd.rdhttp.bean.http.remotecontrol.DownloadReq;
import com.rd.rdhttp.bean.http.remotecontrol.KeyBean;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventReq;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyReq;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelReq;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterReq;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.utils.RetrofitRemoteControlUtils;
import com.rd.rdhttp.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RemoteControlImpl extends BaseImpl<RemoteControlApi> {

    public RemoteControlImpl() {
        // BaseImpl's initializers have already built the default client and an api from it. This
        // swaps in the remote-control client, and api must be rebuilt afterwards or calls would
        // still go through the default one.
        retrofit = RetrofitRemoteControlUtils.getRetrofit();
        api = createApi();
    }

    public static String getAppKey() {
        return RetrofitRemoteControlUtils.getBaseUrl();
    }

    @Override
    public RemoteControlApi createApi() {
        return retrofit.create(RemoteControlApi.class);
    }

    public Disposable requestDownload(DownloadReq downloadReq, NetworkCallback<RegisterRes> networkCallback) {
        // setAk changes the caller's bean and must come before toMap so the key is part of the map
        // that is sent. A reused bean keeps the key set.
        downloadReq.setAk(RetrofitRemoteControlUtils.primaryKey);
        return request(api.downloadVipZip(RetrofitUtils.toMap(downloadReq)), networkCallback);
    }

    public Disposable requestBrands(BrandReq brandReq, NetworkCallback<List<BrandRes>> networkCallback) {

        brandReq.setAk(RetrofitRemoteControlUtils.primaryKey);
        // Brand, device and model lists come back as bare lists rather than inside Response.
        return request(api.getBrandList(RetrofitUtils.toMap(brandReq)), networkCallback);
    }

    public Disposable sendKeyEvent(KeyEventReq keyEventReq, NetworkCallback<KeyEventRes> networkCallback) {

        keyEventReq.setAk(RetrofitRemoteControlUtils.primaryKey);
        // sendKeyEvent and sendKeyEventRecord take the same KeyEventReq but call different service
        // methods, sendLrKeyEvent and sendCirKeyEvent.
        return request(api.sendLrKeyEvent(RetrofitUtils.toMap(keyEventReq)), networkCallback);
    }

    public Disposable requestDevices(DeviceReq deviceReq, NetworkCallback<List<DeviceRes>> networkCallback) {
        deviceReq.setAk(RetrofitRemoteControlUtils.primaryKey);
        return request(api.getDeviceList(RetrofitUtils.toMap(deviceReq)), networkCallback);
    }

    public Disposable sendKeyEventRecord(KeyEventReq keyEventReq, NetworkCallback<KeyEventRes> networkCallback) {

        keyEventReq.setAk(RetrofitRemoteControlUtils.primaryKey);
        return request(api.sendCirKeyEvent(RetrofitUtils.toMap(keyEventReq)), networkCallback);
    }

    public Disposable requestKeys(KeyEventReq keyEventReq, NetworkCallback<KeyBean> networkCallback) {


        keyEventReq.setAk(RetrofitRemoteControlUtils.primaryKey);
        // requestKeys shares KeyEventReq with the send methods but reads through getCirKeyEvent
        // and expects a single KeyBean.
        return request(api.getCirKeyEvent(RetrofitUtils.toMap(keyEventReq)), networkCallback);
    }

    public Disposable requestKeyInfo(KeyReq keyReq, NetworkCallback<KeyRes> networkCallback) {
        keyReq.setAk(RetrofitRemoteControlUtils.primaryKey);
        return request(api.getKeyList(RetrofitUtils.toMap(keyReq)), networkCallback);
    }

    public Disposable requestModels(ModelReq modelReq, NetworkCallback<List<ModelRes>> networkCallback) {


        modelReq.setAk(RetrofitRemoteControlUtils.primaryKey);
        return request(api.getModelList(RetrofitUtils.toMap(modelReq)), networkCallback);
    }

    public Disposable registerRemote(RegisterReq registerReq, NetworkCallback<RegisterRes> networkCallback) {
        registerReq.setAk(RetrofitRemoteControlUtils.primaryKey);
        return request(api.registerRemote(RetrofitUtils.toMap(registerReq)), networkCallback);
    }
}
