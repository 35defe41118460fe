/*
 * Declares three Retrofit GET endpoints for device configuration: firmware-over-the-air versions,
 * VoLTE/VoWiFi settings and APN settings. Each takes its query as a string map and emits one
 * Response-wrapped result through an RxJava Observable.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.apn.ApnRes;
import com.rd.rdhttp.bean.http.apn.FotaRes;
import com.rd.rdhttp.bean.http.apn.VolteRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ApnApi {

    //获取固件版本(云端固件升级)
    @GET("/api/version/open/fota")
    Observable<Response<FotaRes>> getFotaUpdate(@QueryMap Map<String, String> map);
    //获取VOLTE/VOWIFI
    @GET("/api/system/open/getVolte")
    Observable<Response<VolteRes>> getVolte(@QueryMap Map<String, String> map);

    //获取APN配置
    @GET("/api/version/open/apn")
    Observable<Response<ApnRes>> getApn(@QueryMap Map<String, String> map);


}
