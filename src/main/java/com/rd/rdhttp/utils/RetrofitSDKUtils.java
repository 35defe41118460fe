/*
 * Builds and caches one Retrofit instance for the address held in the system property named by
 * RetrofitUtils.SERVER_PROPERTY, falling back to its own default address when the property is
 * unset. Each getRetrofit call re-reads the property and rebuilds Retrofit, with a fresh
 * OkHttpClient, whenever the value differs from the cached baseUrl. The client carries logging and
 * header interceptors and 180-second timeouts, with no custom TLS setup. A lazily created
 * singleton holds the context, header params and response interceptor that callers set. toMap
 * flattens any object into string pairs through a Gson round trip.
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

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSDKUtils {

    public static final String TAG = "RetrofitChatGPTUtils";

    public static final Gson gson = new Gson();

    /**
     * Set on the getInstance() singleton through the setters below; within this class only the
     * getters read these fields back.
     */
    public Context context;

    public HeaderParams headerParams;

    public OnResponseInterceptor responseInterceptor;

    public static RetrofitSDKUtils instance;

    /**
     * Shared cache pair: retrofit was built for exactly the address stored in baseUrl, and
     * getRetrofit updates both together.
     */
    public static Retrofit retrofit;

    public static Interceptor interceptor;

    public static String baseUrl = "";

    public static Retrofit getRetrofit() {
        String newBaseUrl = getBaseUrl();
        //地址变化时重新创建 Retrofit
        if (retrofit == null || !newBaseUrl.equals(baseUrl)) {
            baseUrl = newBaseUrl;

            // Retrofit.Builder rejects an address it cannot parse, and one with a path that does
            // not end in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(createOkHttpClient(baseUrl))
                    .build();

        }

        return retrofit;
    }

    /**
     * 单例模式， 获取实体
     */
    public static RetrofitSDKUtils getInstance() {
        if (instance == null) {
            instance = new RetrofitSDKUtils();
        }
        return instance;
    }

    /**
     * 将 Object 转成 Map<String, String>
     */
    public static <T> Map<String, String> toMap(T obj) {
        String json = gson.toJson(obj);
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type, so Gson
        // knows the target type at runtime.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // Gson reads number and boolean JSON values as strings, so a field age = 3 comes back as
        // "3". A nested object or array cannot be read as a string and makes fromJson throw.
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
     * 创建 OkHttpClient
     */
    public static OkHttpClient createOkHttpClient(String baseUrl) {

        // Every call builds a separate client, so each address change also gets new interceptor
        // instances.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(LoggingInterceptor.getInstance().getLogger());
        builder.addInterceptor(new HeaderInterceptor());

        builder.connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS);


        return builder.build();
    }

    /**
     * 获取 BaseUrl
     */
    public static String getBaseUrl() {
        //正式地址
        return System.getProperty(RetrofitUtils.SERVER_PROPERTY, "http://sdk.example");

    }

    public HeaderParams getHeaderParams() {
        return headerParams;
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
