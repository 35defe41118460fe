/*
 * Asks the server for the current app version through AppImpl and shows either the version data or
 * a failure on an AboutView. Both callbacks return early once the view has been detached.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.AppImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.AboutView;

public class AboutPresenter extends BasePresenter<AboutView,AboutPresenter> {
    public AboutPresenter(AboutView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void checkAppVersion() {
        new AppImpl().requestAppVersion(new NetworkCallback<Response<AppVersionResBean>>() {
            @Override
            public void onFailure(FailBean errorBean) {
                if (isViewDetached()) {
                    return;
                }
                // A null failure bean is replaced by one carrying NetworkError, so the view always
                // receives an error code.
                if (errorBean == null) {
                    errorBean = new FailBean();
                    errorBean.setErrorCode(ErrorCode.NetworkError);
                }
                view.showAppVersionFail(errorBean);
            }

            @Override
            public void onSuccess(Response<AppVersionResBean> response) {
                if (isViewDetached()) {
                    return;
                }
                // Only a non-null response whose code equals ErrorCode.Ok counts as success. Any
                // other code, or a null response, is shown as a NetworkError failure.
                if (response!=null &&  response.getCode() == ErrorCode.Ok.getCode()) {
                    view.showAppVersion(response.getData());
                } else {
                    final FailBean failBean = new FailBean();
                    failBean.setErrorCode(ErrorCode.NetworkError);
                    view.showAppVersionFail(failBean);
                }
            }
        });
    }
}
