/*
 * Loads banner images through the default Retrofit client from BaseImpl, flattening the request
 * bean with RetrofitUtils.toMap.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.HomeApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.banner.BannerListReq;
import com.rd.rdhttp.bean.other.BannerImage;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeImpl extends BaseImpl<HomeApi> {
    @Override
    public HomeApi createApi() {
        return retrofit.create(HomeApi.class);
    }

    public Disposable requestBanners(BannerListReq reqBean, NetworkCallback<Response<List<BannerImage>>> onNetworkCallback){

        // The banner list arrives inside Response, so the global response interceptor may withhold
        // it from the callback.
        return request(api.getBannerImages(RetrofitUtils.toMap(reqBean)), onNetworkCallback);
    }
}
