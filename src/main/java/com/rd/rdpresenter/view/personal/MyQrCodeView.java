/*
 * Declares no members; only the BaseView contract applies to implementers.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface MyQrCodeView extends BaseView {

}
