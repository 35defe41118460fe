/*
 * Exposes watch-dial endpoints of WatchDialApi as callback methods: banners, paged and new dial
 * lists, details, previews, market lists, custom dial data, style-filtered lists and download
 * reporting. Each method passes one WatchDialApi call, with the caller's NetworkCallback, to the
 * inherited request helper and returns its Disposable. createApi builds the proxy from the
 * inherited retrofit field, which this class does not assign.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.WatchDialApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.WatchDialNewReq;
import com.rd.rdhttp.bean.http.device.WatchDialPageReq;
import com.rd.rdhttp.bean.http.watchdial.CustomDialDataReq;
import com.rd.rdhttp.bean.http.watchdial.CustomDialDataRes;
import com.rd.rdhttp.bean.http.watchdial.DialBannerReq;
import com.rd.rdhttp.bean.http.watchdial.DialBannerRes;
import com.rd.rdhttp.bean.http.watchdial.DialDetailReq;
import com.rd.rdhttp.bean.http.watchdial.DialDownloadStatisticsReq;
import com.rd.rdhttp.bean.http.watchdial.DialListByStyleReq;
import com.rd.rdhttp.bean.http.watchdial.DialMarketListReq;
import com.rd.rdhttp.bean.http.watchdial.DialMarketListRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.bean.other.DialPreviewData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘相关http实现
 *
 */
public class WatchDialImpl extends BaseImpl<WatchDialApi> {

    @Override
    public WatchDialApi createApi() {
        return retrofit.create(WatchDialApi.class);
    }

    public Disposable fetchDialBanners(DialBannerReq request, NetworkCallback<Response<ArrayList<DialBannerRes>>> callback) {
        // Only request.getApp() is sent, so any other field of DialBannerReq never reaches the
        // server. A null request throws NullPointerException here before any call is made.
        return request(api.getDialBanners(request.getApp()), callback);
    }

    public Disposable fetchWatchDialPage(WatchDialPageReq request, NetworkCallback<Response<List<DialData>>> callback) {
        return request(api.getDialPage(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchNewDials(WatchDialNewReq request, NetworkCallback<Response<ArrayList<DialData>>> callback) {
        return request(api.getNewDials(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchDialDetail(DialDetailReq request, NetworkCallback<Response<ArrayList<DialData>>> callback) {
        // Even for a single dial's detail, the payload is typed as a list of DialData.
        return request(api.getDialDetail(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchDialPreviews(String dialId, NetworkCallback<Response<List<DialPreviewData>>> callback) {
        // Takes the dial id as a plain string rather than a request bean and passes it unchanged
        // to getDialPreviewList.
        return request(api.getDialPreviewList(dialId), callback);
    }

    public Disposable fetchDialMarketList(DialMarketListReq request, NetworkCallback<Response<ArrayList<DialMarketListRes>>> callback) {
        return request(api.getDialMarketList(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable fetchCustomDialData(CustomDialDataReq request, NetworkCallback<Response<CustomDialDataRes>> callback) {
        // Despite the method name, this calls getDefaultDial, and the payload is a single
        // CustomDialDataRes rather than a list.
        return request(api.getDefaultDial(RetrofitUtils.toMap(request)), callback);
    }

    /**
     * 根据样式获取表盘
     *
     * @param request  样式参数
     * @param callback 网络回调
     */
    public Disposable fetchDialsByStyle(DialListByStyleReq request, NetworkCallback<Response<ArrayList<DialData>>> callback) {
        return request(api.getDialList(RetrofitUtils.toMap(request)), callback);
    }

    public Disposable reportDialDownload(DialDownloadStatisticsReq request, NetworkCallback<Response<String>> callback) {
        // Passes the DialDownloadStatisticsReq object itself to downloadDial instead of flattening
        // it through RetrofitUtils.toMap like the list queries above.
        return request(api.downloadDial(request), callback);
    }
}
