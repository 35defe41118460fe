package com.rd.tengfei.ui.ads.listener;

import java.lang.ref.WeakReference;

/**
 * Base of the ad listeners: holds its owner (a splash screen or the hot-splash manager) weakly, so
 * a late ad callback neither keeps it alive nor reaches it once it is gone.
 */
public abstract class AbsListener<T> {
    private final WeakReference<T> target;

    public AbsListener(T target) {
        this.target = new WeakReference<>(target);
    }

    public T getTarget() {
        return target.get();
    }
}
