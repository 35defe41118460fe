/*
 * Builds and caches one Retrofit for the app and rebuilds it when the base URL, read from a system
 * property, changes. buildRetrofit uses the lazily created singleton's buildClient to make an
 * OkHttp client with HeaderInterceptor, long timeouts and SSL settings from SSLUtils. The
 * singleton also holds the Context, header parameters and response interceptor that callers set.
 * setContext must run before the first buildRetrofit, or configureSsl receives no Context for that
 * client. toMap turns an object into a string map through a Gson round trip.
 */
package com.rd.rdhttp.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.rdhttp.callback.OnResponseInterceptor;
import com.rd.rdhttp.impl.HeaderParams;
import com.rd.rdhttp.interceptor.HeaderInterceptor;
import com.rd.rdutils.LogUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RetrofitDial封装
 */
public class RetrofitDial {
    public static final Gson gson = new Gson();
    /**
     * Cached instance; it is replaced only when the base URL changes.
     */
    public static Retrofit retrofit;
    public static RetrofitDial instance;
    /**
     * URL the cached Retrofit was built with, compared against the property on each build.
     */
    public static String baseUrl = "";
    public static final String TAG = "HTTP_LOG";
    public HeaderParams headerParams;
    public OnResponseInterceptor responseInterceptor;
    public Context context;

    public static Retrofit buildRetrofit() {
        // This local holds the current property value and shadows the static field, which still
        // holds the URL of the cached build.
        String baseUrl = getBaseUrl();
        // Rebuilds only on first use or after the property changes. For example, if it moves from
        // URL A to URL B, the next call builds for B and later calls reuse that build.
        if (retrofit == null || !baseUrl.equals(RetrofitDial.baseUrl)) {
            RetrofitDial.baseUrl = baseUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(RetrofitDial.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getInstance().buildClient(RetrofitDial.baseUrl))
                    .build();
        }
        return retrofit;
    }

    public static RetrofitDial getInstance() {
        if (instance == null) {
            instance = new RetrofitDial();
        }
        return instance;
    }

    /**
     * Serializes t to JSON with Gson and parses the JSON back as Map<String, String>, so the keys
     * are t's serialized field names.
     */
    public static <T> Map<String, String> toMap(T t) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = gson.fromJson(gson.toJson(t), type);
        // Logs each key and value pair as a debug line under the HTTP tag.
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            LogUtils.debug(TAG + " MapParams ==> key:" + stringStringEntry.getKey() + " Value:" + stringStringEntry.getValue());
        }
        return map;
    }

    public static String getBaseUrl() {
        // Falls back to a fixed default URL when the property is unset.
        return System.getProperty(RetrofitUtils.SERVER_PROPERTY, "http://watch.example");
    }
    public HeaderParams getHeaderParams() {
        return headerParams;
    }
    public final OkHttpClient buildClient(String baseUrl) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new HeaderInterceptor());
        // Connect, read and write timeouts are each 600 seconds.
        builder.connectTimeout(600L, TimeUnit.SECONDS);
        builder.readTimeout(600L, TimeUnit.SECONDS);
        builder.writeTimeout(600L, TimeUnit.SECONDS);

        // Passes the stored Context and the base URL so SSL setup can depend on the target server.
        SSLUtils.getInstance().configureSsl(context, builder, baseUrl);
        return builder.build();
    }

    public OnResponseInterceptor getResponseInterceptor() {
        return responseInterceptor;
    }

    public void setHeaderParams(HeaderParams headerParams) {
        this.headerParams = headerParams;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    public void setResponseInterceptor(OnResponseInterceptor responseInterceptor) {
        this.responseInterceptor = responseInterceptor;
    }
}
