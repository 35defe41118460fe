/*
 * Carries no extra callbacks beyond those inherited from BaseView.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface QrCodeView extends BaseView {



}
