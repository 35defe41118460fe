/*
 * View contract where the presenter reads the nickname back through getNickname and signals
 * refresh, logout and load completion.
 */
package com.rd.rdpresenter.view;

import com.rd.rdpresenter.base.BaseView;

public interface MainMineView extends BaseView{
    void refreshUserInfo();
    String getNickname();
    void onLogoutSuccess();
    void onUserInfoLoaded();
}
