package com.rd.rdhttp.callback;

import com.rd.rdhttp.bean.FailBean;

/**
 * 网络请求回调接口，用于处理请求的成功和失败情况
 */
public interface NetworkCallback<T> {

    /**
     * 请求成功且未被拦截时调用
     */
    void onSuccess(T response);

    /**
     * 请求失败时调用（网络异常）
     */
    void onFailure(FailBean errorResponse);
}
