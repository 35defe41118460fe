/*
 * Declares one GET for position data, which emits LocationRes directly without the Response
 * wrapper.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.http.gps.LocationRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GPSApi {
    //获取GPS数据
    @GET("/api/amap/auth/position")
    Observable<LocationRes> getLocation(@QueryMap Map<String, String> map);

}
