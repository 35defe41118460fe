/*
 * Shows the installed version and the rows for the app's documents. Tapping the version row asks
 * AboutPresenter for the latest release, and the answer comes back through showAppVersion or
 * showAppVersionFail. Each document row opens PrivacyPolicyActivity, with an extra that names the
 * document to show.
 */
package com.rd.tengfei.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.rdpresenter.presenter.personal.AboutPresenter;
import com.rd.rdpresenter.view.personal.AboutView;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.BuildConfig;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAboutBinding;
import com.rd.tengfei.dialog.PromptDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * App version, the version check against the server, and the app's documents.
 */
public class AboutActivity extends BasePresenterActivity<AboutPresenter, ActivityAboutBinding> implements AboutView {

    @Override
    public ActivityAboutBinding createBinding() {
        return ActivityAboutBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.init(this, R.string.about, true);
        binding.ivIcon.setImageResource(R.mipmap.ic_launcher);
        // Prefixes the build's version name, so a version name of 1.2.3 is shown as V1.2.3.
        binding.tvVersion.setText("V" + BuildConfig.VERSION_NAME);
        binding.tvProvider.setText(R.string.app_provider);
        binding.textAppCopyright.setText(R.string.app_copyright);
        binding.miVersion.setName(R.string.version);
        binding.miPrivacyPolicy.setName(R.string.privacy_policy);
        binding.miUserAgreement.setName(R.string.user_agreement);
        binding.miUserPersonalInformation.setName(R.string.personal_information_list);
        binding.miUserThirdpartyInformation.setName(R.string.thirdparty_information_list);
        // No result is handled here; the presenter answers through the AboutView callbacks below.
        binding.miVersion.setOnClickListener(v -> presenter.checkAppVersion());
        binding.miPrivacyPolicy.setOnClickListener(v -> openDocument(PrivacyPolicyActivity.TYPE_PRIVACY_POLICY));
        binding.miUserAgreement.setOnClickListener(v -> openDocument(PrivacyPolicyActivity.TYPE_USER_AGREEMENT));
        binding.miUserPersonalInformation.setOnClickListener(v -> openDocument(PrivacyPolicyActivity.TYPE_PERSONAL_INFORMATION));
        binding.miUserThirdpartyInformation.setOnClickListener(v -> openDocument(PrivacyPolicyActivity.TYPE_THIRDPARTY_INFORMATION));
    }

    @Override
    public void initData() {
    }

    /**
     * Puts the PrivacyPolicyActivity type constant under TYPE_KEY, so one screen serves all four
     * documents.
     */
    private void openDocument(int type) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class).putExtra(PrivacyPolicyActivity.TYPE_KEY, type));
    }

    /**
     * A newer release is offered for download (its file opens in the system's viewer); otherwise
     * the app is up to date.
     */
    @Override
    public void showAppVersion(AppVersionResBean appVersionResBean) {
        // A null response counts as up to date, and the && stops getVersion() from being called on
        // null.
        boolean newer = appVersionResBean != null && StringUtils.isNewerVersion(appVersionResBean.getVersion());
        // The row's point shows the result of the latest check and is cleared again when no newer
        // release exists.
        binding.miVersion.setPoint(newer);
        if (!newer) {
            RDToast.showTextRes(R.string.latest_version);
            return;
        }
        PromptDialog dialog = new PromptDialog(this, true);
        dialog.setContent(R.string.new_version_alert);
        dialog.setOnSelectListener(confirmed -> {
            if (confirmed) {
                // The lambda uses appVersionResBean safely, because this code runs only when newer
                // is true, which requires a non-null bean; the download opens only after the user
                // confirms.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersionResBean.getFilePath())));
            }
        });
        dialog.showDialog();
    }

    @Override
    public void showAppVersionFail(FailBean failBean) {
        // A failed check changes nothing on the row, and the point keeps its previous state.
        RDToast.showTextRes(R.string.request_fail);
    }
}
