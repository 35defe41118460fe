/*
 * OkHttp interceptor that copies every entry of the shared HeaderParams map onto each request. The
 * map is read again on every call, so a token set after login is picked up by the next request.
 */
package com.rd.rdhttp.interceptor;

import androidx.annotation.NonNull;

import com.rd.rdhttp.impl.HeaderParams;
import com.rd.rdhttp.utils.RetrofitUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 给每个请求加上公共 header (如登录后的 token)
 */
public class HeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        HeaderParams headerParams = RetrofitUtils.getInstance().getHeaderParams();
        HashMap<String, String> headers = headerParams == null ? null : headerParams.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Null keys and values are skipped because OkHttp rejects them. header() replaces
                // an existing header of the same name rather than adding a second one.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
