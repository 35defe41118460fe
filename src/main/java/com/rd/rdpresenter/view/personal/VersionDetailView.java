/*
 * Has no methods of its own and only extends BaseView.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface VersionDetailView extends BaseView {



}
