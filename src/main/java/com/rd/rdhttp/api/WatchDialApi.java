/*
 * Reads the watch-face market: dial lists, newest dials, categories, details, banners, the default
 * dial, paged dials and previews. A POST records a dial download. All results are
 * Response-wrapped, but the list type varies between ArrayList and List per endpoint, and callers
 * receive exactly the declared type.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.watchdial.CustomDialDataRes;
import com.rd.rdhttp.bean.http.watchdial.DialBannerRes;
import com.rd.rdhttp.bean.http.watchdial.DialDownloadStatisticsReq;
import com.rd.rdhttp.bean.http.watchdial.DialMarketListRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.bean.other.DialPreviewData;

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
 * getDialPreviewList marks dialId as encoded, so Retrofit inserts it as given: a value already
 * containing %20 stays %20 instead of becoming %2520.
 */
public interface WatchDialApi {
    //获取表盘列表
    @GET("/api/dial/auth/getDialList")
    Observable<Response<ArrayList<DialData>>> getDialList(@QueryMap Map<String, String> map);

    /**
     * Returns the same ArrayList<DialData> shape as getDialList, from the /new path. SDKApi has a
     * /api/client/dial/new counterpart.
     */
    @GET("/api/dial/auth/new")
    Observable<Response<ArrayList<DialData>>> getNewDials(@QueryMap Map<String, String> map);

    //获取表盘分类列表
    @GET("/api/dial/auth/getDialMarketList")
    Observable<Response<ArrayList<DialMarketListRes>>> getDialMarketList(@QueryMap Map<String, String> map);

    //获取表盘详情列表
    @GET("/api/dial/auth/getDialDetail")
    Observable<Response<ArrayList<DialData>>> getDialDetail(@QueryMap Map<String, String> map);

    //获取表盘Banner
    @GET("/api/dial/auth/getDialBanner")
    Observable<Response<ArrayList<DialBannerRes>>> getDialBanners(@Query("app") String app);

    //获取默认表盘
    @GET("/api/dial/auth/getDefaultDial")
    Observable<Response<CustomDialDataRes>> getDefaultDial(@QueryMap Map<String, String> map);

    /**
     * Paged listing whose paging keys come from the map; SDKApi.getDialPage mirrors it under
     * /api/client/dial/page.
     */
    @GET("/api/dial/auth/page")
    Observable<Response<List<DialData>>> getDialPage(@QueryMap Map<String, String> map);

    //表盘预览
    @GET("/api/dial/auth/list")
    Observable<Response<List<DialPreviewData>>> getDialPreviewList(@Query(encoded = true, value = "dialId") String dialId);

    //表盘下载统计
    @POST("/api/dial/auth/downloadDial")
    Observable<Response<String>> downloadDial(@Body DialDownloadStatisticsReq req);

}
