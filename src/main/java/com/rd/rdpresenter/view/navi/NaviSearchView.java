/*
 * Adds no methods of its own beyond those it inherits from BaseView.
 */
package com.rd.rdpresenter.view.navi;

import com.rd.rdpresenter.base.BaseView;

public interface NaviSearchView extends BaseView {



}
