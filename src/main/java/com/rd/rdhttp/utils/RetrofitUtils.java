/*
 * Same caching scheme as RetrofitSDKUtils: getRetrofit reads the address from the SERVER_PROPERTY
 * system property, with a different default, and rebuilds Retrofit when that address changes. Both
 * classes read the same property, so setting it redirects both. Here the OkHttpClient is built by
 * the getInstance() singleton, with 600-second timeouts, and is passed through
 * SSLUtils.configureSsl, which needs the context stored on that singleton. setContext must
 * therefore run before the first getRetrofit call, or before an address change, when the address
 * uses https.
 */
package com.rd.rdhttp.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.rdhttp.callback.OnResponseInterceptor;
import com.rd.rdhttp.impl.HeaderParams;
import com.rd.rdhttp.interceptor.HeaderInterceptor;
import com.rd.rdhttp.interceptor.LoggingInterceptor;
import com.rd.rdutils.LogUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    public static final String TAG = "HTTP_LOG";

    /**
     * 系统属性: 服务器地址 (如本机的替代服务器), 未设置时用正式地址
     */
    public static final String SERVER_PROPERTY = "rdhttp.server";

    public static final Gson gson = new Gson();

    /**
     * Read by createOkHttpClient for the TLS setup; it stays null until setContext is called.
     */
    public Context context;

    public HeaderParams headerParams;

    public OnResponseInterceptor responseInterceptor;

    public static RetrofitUtils instance;

    public static Retrofit retrofit;

    public static String baseUrl = "";

    public static Retrofit getRetrofit() {
        String newBaseUrl = getBaseUrl();
        //地址变化时重新创建 Retrofit
        if (retrofit == null || !newBaseUrl.equals(baseUrl)) {
            baseUrl = newBaseUrl;

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getInstance().createOkHttpClient(baseUrl))
                    .build();
        }

        return retrofit;
    }

    /**
     * 单例模式， 获取实体
     */
    public static RetrofitUtils getInstance() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    /**
     * 将 Object 转成 Map<String, String>
     */
    public static <T> Map<String, String> toMap(T obj) {
        String json = gson.toJson(obj);
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = gson.fromJson(json, type);

        final Set<Map.Entry<String, String>> entries = map.entrySet();
        //获取所有的条目  也就是所有的key和value
        for (Map.Entry<String, String> entry : entries) {
            //把每一个key Value的值打印到Log里
            LogUtils.logNetwork(TAG + " MapParams ==> key:" + entry.getKey() + " Value:" + entry.getValue());
        }

        return map;
    }

    /**
     * 获取 BaseUrl
     */
    public static String getBaseUrl() {
        // The property wins whenever it is set, even to a string Retrofit would reject.
        return System.getProperty(SERVER_PROPERTY, "http://api.example");

    }

    public HeaderParams getHeaderParams() {
        return headerParams;
    }

    /**
     * 创建 OkHttpClient
     */
    public final OkHttpClient createOkHttpClient(String baseUrl) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(LoggingInterceptor.getInstance().getLogger());
        builder.addInterceptor(new HeaderInterceptor());

        builder.connectTimeout(600, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS);

        // Only changes the builder for https addresses; on failure the builder keeps the
        // platform's default TLS settings.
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
