/*
 * Pairs a callback carrying an AppVersionResBean with a failure callback carrying a FailBean.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.rdpresenter.base.BaseView;

public interface AboutView extends BaseView {

    void showAppVersion(AppVersionResBean appVersionResBean);

    void showAppVersionFail(FailBean failBean);
}
