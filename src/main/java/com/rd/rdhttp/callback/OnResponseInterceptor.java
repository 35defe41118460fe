package com.rd.rdhttp.callback;

/**
 * 返回 true 表示该响应已被拦截，不再回调给调用方
 */
public interface OnResponseInterceptor {
    /**
     * Only Response bodies reach this; returning true means the caller gets no callback at all.
     */
    boolean shouldIntercept(int code);
}
