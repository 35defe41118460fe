/*
 * Declares no callbacks and serves only as a typed BaseView.
 */
package com.rd.rdpresenter.view.sport;

import com.rd.rdpresenter.base.BaseView;

public interface SportView extends BaseView {



}
