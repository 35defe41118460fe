/*
 * Holds a presenter's view and an optional WeakHandler. detachView clears both, after which
 * isViewDetached reports true.
 */
package com.rd.rdpresenter.base;

import android.os.Message;

import com.rd.rdpresenter.utils.WeakHandler;

/**
 * base Presenter
 */
public abstract class BasePresenter<V extends BaseView, P extends BasePresenter> {
    public V view;
    public WeakHandler<P> weakHandler;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        if (weakHandler != null) {
            weakHandler.clearPresenter();
            weakHandler = null;
        }
        view = null;
    }

    public abstract void onDestroy();

    /**
     * Does nothing by default; subclasses override it to handle messages.
     */
    public void handleMessage2(Message msg) {

    }

    /**
     * Creates the handler only once, so later calls keep the first presenter.
     */
    public void attachHandler(P presenter) {
        if (weakHandler == null) {
            weakHandler = new WeakHandler<>(presenter);
        }
    }

    public boolean isViewDetached() {
        return view == null;
    }

}
