/*
 * Groups app-level calls: an app version check, chat cue words, advert configuration and advert
 * usage reporting. The reads are GETs with Response-wrapped results, and the advert report is a
 * POST that serializes its request object as the body.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AdsCollect;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.rdhttp.bean.http.chatgpt.AdsCollectReq;
import com.rd.rdhttp.bean.http.chatgpt.CueWordRes;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Only checkAppVersion names its query keys (type, version, app). The other GETs send whatever
 * keys the caller puts in the map.
 */
public interface AppApi {


    //查询App版本
    @GET("/api/version/open/checkApp")
    Observable<Response<AppVersionResBean>> checkAppVersion(@Query("type") int type, @Query("version") String version, @Query("app") String appName);

    //获取chatgpt引导词
    @GET("/api/dcschat/open/cueWord")
    Observable<Response<List<CueWordRes>>> getCueWords(@QueryMap Map<String, String> map);

    //获取广告配置
    @GET("/api/system/open/advertConfig")
    Observable<Response<List<AdsConfigRes>>> getAdsConfig(@QueryMap Map<String, String> map);

    //广告收集上报
    @POST("/api/system/open/advertCollect")
    Observable<Response<AdsCollect>> uploadAdsCollect(@Body AdsCollectReq adsCollectReq);
}
