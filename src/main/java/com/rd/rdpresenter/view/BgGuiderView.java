/*
 * Adds no methods to BaseView, so a presenter typed against it can use only BaseView's calls.
 */
package com.rd.rdpresenter.view;

import com.rd.rdpresenter.base.BaseView;

public interface BgGuiderView extends BaseView {

}
