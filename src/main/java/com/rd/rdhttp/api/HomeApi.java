/*
 * Fetches banner images from the getDeviceImg path, which DeviceApi.getDeviceImages also calls but
 * parses into NfcCardImage items.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.other.BannerImage;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeApi {
    //获取Banner图片
    @GET("/api/system/open/getDeviceImg")
    Observable<Response<List<BannerImage>>> getBannerImages(@QueryMap Map<String, String> map);
}
