/*
 * Packs the feedback text, contact and device MAC into a FeedbackReq and submits it with UserImpl.
 * It then tells a FeedbackView whether the submission worked. Both callbacks return early once the
 * view has been detached, and every non-success outcome ends in onFeedbackFail with no error
 * detail.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.FeedbackReq;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.FeedbackView;
import com.rd.rdutils.LogUtils;

public class FeedbackPresenter extends BasePresenter<FeedbackView, FeedbackPresenter> {
    private static final String TAG = "FeedbackPresenter";

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void uploadFeedback(String content, String contact, String mac) {
        FeedbackReq req = new FeedbackReq();
        req.setDetail(content);
        req.setContact(contact);
        req.setMac(mac);

        // The debug log contains all three request fields exactly as they were passed in.
        LogUtils.logDebug(TAG + " uploadFeedback content:" + content + " contact:" + contact + " mac:" + mac);
        new UserImpl().submitFeedback(req, new NetworkCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean errorBean) {
                if (isViewDetached()) {
                    return;
                }
                LogUtils.logErrorMessage(TAG + " uploadFeedback onFail messeage:" + errorBean.getMessage());
                view.onFeedbackFail();
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) {
                    return;
                }
                // A null response is reported as a failure, the same as a network error.
                if (response == null) {
                    LogUtils.logDebug(TAG + " uploadFeedback data = null");
                    view.onFeedbackFail();
                    return;
                }
                LogUtils.logDebug(TAG + " uploadFeedback onResponse code:" + response.getCode());
                // Success is judged by the literal code 200, not by an ErrorCode constant; any
                // other code is a failure.
                if (response.getCode() == 200) {
                    LogUtils.logDebug(TAG + " onResponse onCommitSuccess");
                    view.onFeedbackSuccess();
                } else {
                    view.onFeedbackFail();
                }
            }
        });
    }
}
