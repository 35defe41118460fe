/*
 * View contract reporting file-send progress as max and current counts, along with success or
 * failure, plus a showLoading3 call.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdpresenter.base.BaseView;

public interface CameraView extends BaseView {

    void showLoading3();

    void onSendFileFail();

    void onSendFileProgress(int max,int progress);

    void onSendFileSuccess();

}
