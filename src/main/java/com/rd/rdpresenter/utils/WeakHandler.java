/*
 * A Handler that reaches its presenter only through a weak reference and passes each message to
 * handleMessage2, dropping the message once the presenter is collected or clearPresenter has run.
 */
package com.rd.rdpresenter.utils;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.rd.rdpresenter.base.BasePresenter;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends BasePresenter> extends Handler {

    public final WeakReference<T> presenterRef;

    public WeakHandler(T presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    public void clearPresenter() {
        // Messages already queued stay queued and are simply ignored.
        presenterRef.clear();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        T presenter = presenterRef.get();
        if (presenter != null) {
            presenter.handleMessage2(msg);
        }
    }
}
