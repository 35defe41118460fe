/*
 * Base for API wrappers whose Retrofit client is not the default. It declares api and retrofit but
 * leaves both null, so a subclass constructor must assign retrofit and then api from createApi
 * before any request runs. request subscribes a service observable on the IO scheduler and
 * delivers on the Android main thread. It routes results through RequestObserver, which applies
 * the global response interceptor from RetrofitUtils to Response results and turns every error
 * into a FailBean with a network error code.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.utils.RetrofitUtils;
import com.rd.rdutils.GsonUtils;
import com.rd.rdutils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 网络请求基类，封装通用请求逻辑和状态处理
 */
public abstract class BaseAPIImpl<A> {
    public A api;
    public Retrofit retrofit;

    public abstract A createApi();

    public <T> Disposable request(Observable<T> api, NetworkCallback<T> onCallback) {
        RequestObserver<T> requestObserver = new RequestObserver<>(onCallback);
        api.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestObserver);
        // In RxJava 2, subscribeOn and observeOn pass onSubscribe through synchronously inside
        // subscribe(), so the disposable is already set here. Disposing it stops further delivery
        // to the callback.
        return requestObserver.getDisposable();
    }

    /**
     * 自定义 Observer，封装网络请求回调逻辑
     */
    public static class RequestObserver<T> implements Observer<T> {
        public final NetworkCallback<T> callback;
        public Disposable disposable;

        public RequestObserver(NetworkCallback<T> onCallback) {
            this.callback = onCallback;
        }

        public Disposable getDisposable() {
            return disposable;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
            LogUtils.logNetwork("HTTP_LOG onSubscribe");
        }

        @Override
        public void onNext(T o) {
            try {
                LogUtils.logNetwork("HTTP_LOG onNext: " + (callback != null));
                if (callback != null) {
                    if (o instanceof Response) {
                        Response res = (Response) o;
                        int code = res.getCode();
                        LogUtils.logNetwork("HTTP_LOG code===== " + code);
                        LogUtils.logNetwork("HTTP_LOG result===== " + GsonUtils.toJson(res.getData()));
                        // The interceptor is looked up on every result, so installing or clearing
                        // it also affects later responses. When shouldIntercept(code) returns
                        // true, the callback gets neither onSuccess nor onFailure for this
                        // request.
                        if (RetrofitUtils.getInstance().getResponseInterceptor() == null) {
                            callback.onSuccess(o);
                        } else {
                            if (RetrofitUtils.getInstance().getResponseInterceptor().shouldIntercept(code)) {
                                // 如果返回true，表示被拦截了
                            } else {
                                callback.onSuccess(o);
                            }
                        }
                    } else {
                        // Results that are not Response instances bypass the interceptor entirely.
                        callback.onSuccess(o);
                    }
                }
            } catch (Exception e) {
                // Any exception from logging or from the caller's onSuccess is swallowed here, so
                // it never turns into onFailure.
                e.printStackTrace();
                LogUtils.logNetwork("HTTP_LOG Exception " + e.getMessage());
            }
        }


        @Override
        public void onError(Throwable e) {
            try {
                LogUtils.logNetwork("HTTP_LOG onError: " + (e != null ? e.getMessage() : "error is null"));
                if (callback != null) {
                    FailBean errorResponse = new FailBean();
                    //网络异常
                    errorResponse.setErrorCode(ErrorCode.NetworkError);
                    if (e != null) {
                        errorResponse.setMessage(e.getMessage());
                    }
                    callback.onFailure(errorResponse);
                }
            } catch (Exception e2) {
                LogUtils.logNetwork("HTTP_LOG Exception " + e2.getMessage());
            }
        }

        @Override
        public void onComplete() {
            LogUtils.logNetwork("HTTP_LOG onComplete-------------");
        }
    }

}
