/*
 * initView picks a title and an HTML page from one int extra and loads that page from the app's
 * assets into the WebView. The four TYPE_ constants are the values that callers put under
 * TYPE_KEY.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdpresenter.presenter.personal.PrivacyPolicyPresenter;
import com.rd.rdpresenter.view.personal.PrivacyPolicyView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityPrivacyPolicyBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * Shows one of the app's documents (assets/html): the int extra {@link #TYPE_KEY} picks it,
 * the privacy policy when absent (the start's consent dialog opens it that way).
 */
public class PrivacyPolicyActivity extends BasePresenterActivity<PrivacyPolicyPresenter, ActivityPrivacyPolicyBinding> implements PrivacyPolicyView {
    public static final String TYPE_KEY = "type";
    /**
     * Callers pass values 1 to 4; 2 is also what a missing extra turns into.
     */
    public static final int TYPE_USER_AGREEMENT = 1;
    public static final int TYPE_PRIVACY_POLICY = 2;
    public static final int TYPE_PERSONAL_INFORMATION = 3;
    public static final int TYPE_THIRDPARTY_INFORMATION = 4;

    @Override
    public ActivityPrivacyPolicyBinding createBinding() {
        return ActivityPrivacyPolicyBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public PrivacyPolicyPresenter createPresenter() {
        return new PrivacyPolicyPresenter(this);
    }

    @Override
    public void initView() {
        int title;
        String page;
        // The default branch covers TYPE_PRIVACY_POLICY, a missing extra and any unknown value
        // alike, so every caller gets a page.
        switch (getIntent().getIntExtra(TYPE_KEY, TYPE_PRIVACY_POLICY)) {
            case TYPE_USER_AGREEMENT:
                title = R.string.user_agreement;
                page = "user_agreement";
                break;
            case TYPE_PERSONAL_INFORMATION:
                title = R.string.personal_information_list;
                page = "personal_information";
                break;
            case TYPE_THIRDPARTY_INFORMATION:
                title = R.string.thirdparty_information_list;
                page = "thirdparty_information";
                break;
            default:
                title = R.string.privacy_policy;
                page = "privacy_policy";
        }
        binding.titleBar.init(this, title, true);
        // The page name becomes the file name under assets/html, so TYPE_PERSONAL_INFORMATION
        // loads personal_information.html.
        binding.webView.loadUrl("file:///android_asset/html/" + page + ".html");
    }

    @Override
    public void initData() {
    }
}
