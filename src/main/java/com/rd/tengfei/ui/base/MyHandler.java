package com.rd.tengfei.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that hands its messages to an activity it does not keep alive; once
 * the activity is gone or finishing, messages are dropped.
 */
public class MyHandler extends Handler {
    private final WeakReference<BaseActivity> activity;

    public MyHandler(BaseActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        BaseActivity act = activity.get();
        if (act != null && !act.isFinishing()) {
            act.onHandlerMessage(msg);
        }
    }
}
