/*
 * Two argument-free callbacks signal whether a feedback submission succeeded or failed.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface FeedbackView extends BaseView {

    void onFeedbackSuccess();

    void onFeedbackFail();
}
