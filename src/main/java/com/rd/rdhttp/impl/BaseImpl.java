/*
 * Base for API wrappers that use the default Retrofit client from RetrofitUtils; its field
 * initializers build retrofit and then api via the subclass createApi. request subscribes a
 * service observable on the IO scheduler, delivers on the Android main thread and hands results to
 * RequestObserver. RequestObserver passes Response results through the global response interceptor
 * and maps any error to a FailBean marked as a network error. Subclasses that need another client
 * reassign retrofit and api in their constructors.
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
public abstract class BaseImpl<A> {
    public Retrofit retrofit = RetrofitUtils.getRetrofit();
    /**
     * createApi runs during superclass initialization, before any subclass field initializer or
     * constructor body. It may therefore rely only on retrofit, which is why retrofit is declared
     * first.
     */
    public A api = createApi();

    public abstract A createApi();

    public <T> Disposable request(Observable<T> api, NetworkCallback<T> onCallback) {
        RequestObserver<T> requestObserver = new RequestObserver<>(onCallback);
        api.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestObserver);
        // onSubscribe runs synchronously within subscribe(), so the returned disposable is already
        // assigned.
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
                        // The interceptor is read for each result. If shouldIntercept(code)
                        // returns true, the caller receives neither onSuccess nor onFailure for
                        // this request.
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
                        // Results that are not Response instances are delivered without consulting
                        // the interceptor.
                        callback.onSuccess(o);
                    }
                }
            } catch (Exception e) {
                // Exceptions from logging or from onSuccess are swallowed, so they never reach
                // onError.
                e.printStackTrace();
                LogUtils.logNetwork("HTTP_LOG Exception " + e.getMessage());
            }
        }


        @Override
        public void onError(Throwable e) {
            try {
                LogUtils.logNetwork("HTTP_LOG onError: " + (e != null ? e.getMessage() : "error is null"));
                // Any Throwable, whatever its cause, is reported as ErrorCode.NetworkError; the
                // message stays unset when e is null.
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
