package com.rd.tengfei.ui.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.rd.rdpresenter.base.BasePresenter;

/**
 * Base of the IR remote screens: the binding is inflated by inflateBinding, the views are set up in
 * initViews, and fetchInitialData then asks for the remote's models.
 */
public abstract class BaseRemoteControlActivity<P extends BasePresenter, B extends ViewBinding>
        extends BasePresenterActivity<P, B> {

    public abstract B inflateBinding();

    public abstract View getRootView();

    public abstract void initViews();

    public abstract void fetchInitialData();

    @Override
    public B createBinding() {
        return inflateBinding();
    }

    @Override
    public View getContentView() {
        return getRootView();
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void initData() {
        fetchInitialData();
    }
}
