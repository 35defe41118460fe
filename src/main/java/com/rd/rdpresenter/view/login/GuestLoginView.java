package com.rd.rdpresenter.view.login;

import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 游客
 */
public interface GuestLoginView extends BaseView {
}
