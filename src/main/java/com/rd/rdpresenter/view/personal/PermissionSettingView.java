/*
 * Empty marker interface that inherits everything it requires from BaseView.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface PermissionSettingView extends BaseView {



}
