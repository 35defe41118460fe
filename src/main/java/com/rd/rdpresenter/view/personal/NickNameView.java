/*
 * Delivers an integer service code from a nickname request, or a FailBean on failure.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdpresenter.base.BaseView;

public interface NickNameView extends BaseView {

    void onNickNameResult(int serviceCode);

    void onNickNameFail(FailBean failBean);
}
