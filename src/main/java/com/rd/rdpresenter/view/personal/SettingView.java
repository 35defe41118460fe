/*
 * Declares nothing further; implementers need only meet BaseView.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface SettingView extends BaseView {



}
