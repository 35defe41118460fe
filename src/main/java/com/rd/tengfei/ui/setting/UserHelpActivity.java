/*
 * Loads the bundled help page into the WebView as the screen is built; no data is fetched and
 * initData does nothing.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdpresenter.presenter.personal.UserHelpPresenter;
import com.rd.rdpresenter.view.personal.UserHelpView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityUserHelpBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * The help page (assets/html/user_help.html), from the Me tab.
 */
public class UserHelpActivity extends BasePresenterActivity<UserHelpPresenter, ActivityUserHelpBinding> implements UserHelpView {

    @Override
    public ActivityUserHelpBinding createBinding() {
        return ActivityUserHelpBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public UserHelpPresenter createPresenter() {
        return new UserHelpPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.init(this, R.string.user_help, true);
        binding.webView.loadUrl("file:///android_asset/html/user_help.html");
    }

    @Override
    public void initData() {
    }
}
