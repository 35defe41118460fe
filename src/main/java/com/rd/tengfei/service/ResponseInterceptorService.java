/*
 * Response interceptor that declines to intercept any response, whatever its code.
 */
package com.rd.tengfei.service;

import com.rd.rdhttp.callback.OnResponseInterceptor;

public class ResponseInterceptorService implements OnResponseInterceptor {

    @Override
    public boolean shouldIntercept(int code) {
        return false;
    }
}
