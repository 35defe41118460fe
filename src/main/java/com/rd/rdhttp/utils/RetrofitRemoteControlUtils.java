/*
 * Builds and caches a Retrofit for the infrared remote-control cloud. It uses only the logging
 * interceptor, Gson and RxJava2, with no header interceptors.
 */
package com.rd.rdhttp.utils;

import com.rd.rdhttp.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 红外遥控码云端的 Retrofit; 接口路径是相对的 (dmp/...), 所以地址以 / 结尾
 */
public class RetrofitRemoteControlUtils {

    /**
     * 云端分配的 ak, 每个请求都带上
     */
    public static String primaryKey = "YOUR_REMOTE_CONTROL_AK";

    public static Retrofit retrofit;

    public static String baseUrl = "";

    public static Retrofit getRetrofit() {
        String newBaseUrl = getBaseUrl();
        //地址变化时重新创建 Retrofit
        if (retrofit == null || !newBaseUrl.equals(baseUrl)) {
            baseUrl = newBaseUrl;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(LoggingInterceptor.getInstance().getLogger())
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }

    /**
     * 获取 BaseUrl (以 / 结尾)
     */
    public static String getBaseUrl() {
        return System.getProperty(RetrofitUtils.SERVER_PROPERTY, "http://ir.example") + "/";
    }
}
