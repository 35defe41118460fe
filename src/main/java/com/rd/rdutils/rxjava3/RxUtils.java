/*
 * Every overload funnels into run, which wraps the callback's background part in a Callable and
 * its onComplete in a Consumer. Each call returns the Disposable of its subscription; disposing it
 * before the work finishes means onComplete is never called.
 */
package com.rd.rdutils.rxjava3;

import com.rd.rdutils.LogUtils;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs a callback's background part on RxJava's I/O scheduler and hands its result to onComplete
 * on the main thread. A failure in the background part is logged and onComplete is skipped. The
 * method names are synonyms kept for their callers; all behave the same.
 */
public class RxUtils {
    /** Carries a result that may be null through Single, which refuses null. */
    private static final class Result<T> {
        final T value;

        Result(T value) {
            this.value = value;
        }
    }

    private static <T> Disposable run(Callable<T> work, Consumer<T> done) {
        // The result is boxed before it leaves the callable, so a callback returning null still
        // reaches onComplete as null instead of failing the Single.
        return Single.fromCallable(() -> new Result<>(work.call()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> done.accept(result.value),
                        error -> LogUtils.logErrorMessage("RxUtils background work failed: " + error));
    }

    public static Disposable execute(RxCallback callback) {
        // doInBackground returns void, so the callable returns Boolean.TRUE to give Single a
        // value, which the completion consumer ignores.
        return run(() -> {
            callback.doInBackground();
            return Boolean.TRUE;
        }, ignored -> callback.onComplete());
    }

    public static <T> Disposable execute(RxCallbackWithData<T> callback, String data) {
        // data is passed unchanged to doInBackground on the I/O thread, and the result of type T
        // then flows to onComplete.
        return run(() -> callback.doInBackground(data), callback::onComplete);
    }

    public static <T> Disposable execute(RxCallbackWithData<T> callback) {
        // Without data, doInBackground receives null, as in each method below that takes no data.
        return execute(callback, null);
    }

    public static <R, P> Disposable execute(RxCallbackParam<R, P> callback, P param) {
        // param is captured when the call is made and read later on the I/O thread, so a mutable
        // param changed afterwards may be seen changed.
        return run(() -> callback.doInBackground(param), callback::onComplete);
    }

    public static Disposable doOnIo(RxCallback callback) {
        return execute(callback);
    }

    public static Disposable runInBackground(RxCallback callback) {
        return execute(callback);
    }

    public static <T> Disposable runInBackground(RxCallbackWithData<T> callback) {
        return execute(callback, null);
    }

    public static <T> Disposable runInBackground(RxCallbackWithData<T> callback, String data) {
        return execute(callback, data);
    }

    public static <T> Disposable executeWithData(RxCallbackWithData<T> callback) {
        return execute(callback, null);
    }

    public static <T> Disposable executeWithData(RxCallbackWithData<T> callback, String data) {
        return execute(callback, data);
    }

    public static <T> Disposable runWithData(RxCallbackWithData<T> callback) {
        return execute(callback, null);
    }

    public static <T> Disposable runWithData(RxCallbackWithData<T> callback, String data) {
        return execute(callback, data);
    }

    public static <T> Disposable runAsync(RxCallbackWithData<T> callback) {
        return execute(callback, null);
    }

    public static <T> Disposable runAsync(RxCallbackWithData<T> callback, String data) {
        return execute(callback, data);
    }

    public static <R, P> Disposable runAsync(RxCallbackParam<R, P> callback, P param) {
        return execute(callback, param);
    }

    public static <R, P> Disposable executeWithParam(RxCallbackParam<R, P> callback, P param) {
        return execute(callback, param);
    }

    public static <R, P> Disposable runWithParam(RxCallbackParam<R, P> callback, P param) {
        return execute(callback, param);
    }
}
