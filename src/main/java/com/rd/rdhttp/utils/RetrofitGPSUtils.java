/*
 * Builds and caches a Retrofit for the GPS server, using Gson and RxJava2 and adding the caller's
 * interceptor when it builds a client. The address falls back to the GPS default only when the
 * shared SERVER_PROPERTY is unset.
 */
package com.rd.rdhttp.utils;

import com.rd.rdhttp.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * gps 域名的 Retrofit, 额外加上调用方给的拦截器
 */
public class RetrofitGPSUtils {

    public static Retrofit retrofit;

    public static String baseUrl = "";

    public static Retrofit getRetrofit(Interceptor interceptor) {
        String newBaseUrl = getBaseUrl();
        //地址变化时重新创建 Retrofit
        if (retrofit == null || !newBaseUrl.equals(baseUrl)) {
            baseUrl = newBaseUrl;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(LoggingInterceptor.getInstance().getLogger());
            builder.addInterceptor(interceptor);
            // The three 60-second limits apply separately to connecting, reading and writing, so a
            // slow upload can take longer than 60 seconds in total.
            builder.connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build();
        }
        return retrofit;
    }

    /**
     * 获取 BaseUrl
     */
    public static String getBaseUrl() {
        return System.getProperty(RetrofitUtils.SERVER_PROPERTY, "http://gps.example");
    }
}
