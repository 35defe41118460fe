/*
 * Contributes no methods, so it serves only as a typed BaseView.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface QrCodeSetView extends BaseView {



}
