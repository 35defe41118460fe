/*
 * Checks that the feedback text is not empty, then shows the loading view and hands the text, the
 * contact field and the cached watch address to the presenter. The answer arrives in
 * onFeedbackSuccess, which closes the screen, or in onFeedbackFail, which keeps it open.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdpresenter.presenter.personal.FeedbackPresenter;
import com.rd.rdpresenter.view.personal.FeedbackView;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityFeedbackBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * Sends the user's feedback, a contact and the bound watch's address to the server.
 */
public class FeedbackActivity extends BasePresenterActivity<FeedbackPresenter, ActivityFeedbackBinding> implements FeedbackView {

    @Override
    public ActivityFeedbackBinding createBinding() {
        return ActivityFeedbackBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.init(this, R.string.feedback, true);
        binding.btCommit.setOnClickListener(v -> commit());
    }

    @Override
    public void initData() {
    }

    private void commit() {
        // Trimmed first, so text made only of whitespace counts as empty.
        String content = binding.etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            RDToast.showTextRes(R.string.input_cannot_empty);
            return;
        }
        showLoading();
        // The contact may be empty; only the content is checked.
        presenter.uploadFeedback(content, binding.etContact.getText().toString().trim(),
                getBleSpUtils().getCacheDeviceMac());
    }

    @Override
    public void onFeedbackSuccess() {
        dismissLoading();
        RDToast.showTextRes(R.string.feedback_success);
        finish();
    }

    @Override
    public void onFeedbackFail() {
        dismissLoading();
        // The typed text stays on screen, so the user can send it again.
        RDToast.showTextRes(R.string.request_fail);
    }
}
