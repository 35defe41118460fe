/*
 * Mixes callbacks for logout, cache clearing and refresh with a getter for the user name.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface PersonalView extends BaseView {

    void onLogout();

    void onClearCache();

    String getUserName();

    void refreshUserInfo();
}
