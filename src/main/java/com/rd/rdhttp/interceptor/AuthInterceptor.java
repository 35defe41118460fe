/*
 * OkHttp interceptor that copies one header, token, from the shared HeaderParams onto each request
 * and leaves out every other header held there.
 */
package com.rd.rdhttp.interceptor;

import androidx.annotation.NonNull;

import com.rd.rdhttp.impl.HeaderParams;
import com.rd.rdhttp.utils.RetrofitUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 给广告、定位等单独域名的请求带上登录 token
 */
public class AuthInterceptor implements Interceptor {

    public static final String TOKEN = "token";

    @NonNull
    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HeaderParams headerParams = RetrofitUtils.getInstance().getHeaderParams();
        // A missing HeaderParams, a missing map or a missing token each leave the request
        // unchanged rather than sending an empty header.
        HashMap<String, String> headers = headerParams == null ? null : headerParams.getHeaders();
        String token = headers == null ? null : headers.get(TOKEN);
        if (token != null) {
            // header() replaces any token header the request already carried.
            request = request.newBuilder().header(TOKEN, token).build();
        }
        return chain.proceed(request);
    }
}
